/*
 * Builds a themed Auth0 Lock screen for log-in and sign-up from the Auth0Entry held by the app's
 * user controller. getLock is the entry point, and each call runs authMethodSetup, which builds a
 * new Lock with scope, audience, sign-up fields, allowed connections and terms and privacy URLs,
 * then applies a theme from ColorManager and IconManager. On successful authentication the access
 * token is wrapped in a UserLoginJob and queued on the app's job manager; errors are logged and
 * cancel does nothing.
 */
package com.fentazo.auctions.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.node.Auth0Entry;
import com.auth0.android.Auth0;
import com.auth0.android.lock.AuthenticationCallback;
import com.auth0.android.lock.Lock;
import com.auth0.android.lock.internal.configuration.Theme;
import com.auth0.android.lock.utils.CustomField;
import com.auth0.android.lock.utils.LockException;
import com.auth0.android.result.Credentials;

import java.util.ArrayList;
import java.util.List;

public class Auth0Login {

    private static final String SCOPE = "openid profile email address";
    private static final String U_P_AUTHENTICATION = "Username-Password-Authentication";
    private static final String MFA_CONNECTION = "mfa-connection";
    private static final String WITH_STRENGTH = "with-strength";
    private static final String HTTPS = "demo";
    private static final String WITH_AUDIENCE = "https://%s/userinfo";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";

    private Context context;
    /**
     * Replaced by a newly built Lock on every getLock call.
     */
    private Lock lock;

    public Auth0Login(Context context) {
        this.context = context;
    }

    private void authMethodSetup() {
        Auth0Entry auth0Entry = BaseApplication.getAppInstance().getUserController().auth0;
        String auth0Domain = auth0Entry.getAuth0Domain();
        String auth0Conn = auth0Entry.getAuth0Connection();

        String customUrlApp = BaseApplication.getAppInstance().getString(R.string.com_auth0_domain, auth0Domain);
        Auth0 auth0 = new Auth0(auth0Entry.getAuth0ClientId(), auth0Domain, null);
        auth0.setOIDCConformant(true);
        auth0.setLoggingEnabled(true);

        Lock.Builder b = Lock.newBuilder(auth0,

                new AuthenticationCallback() {
                    @Override
                    public void onAuthentication(Credentials credentials) {
                        // Hand the received credentials to the server login job
                        UserLoginJob job = new UserLoginJob(context, credentials.getAccessToken());
                        // The job is queued on the job manager rather than run inside the
                        // callback.
                        BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
                    }

                    @Override
                    public void onError(LockException error) {
                        Log.e("Error", error.getMessage());
                    }

                    @Override
                    public void onCanceled() {

                    }

                });

        b.withScope(SCOPE);
        b.withAudience(String.format(WITH_AUDIENCE, auth0Domain));

        // Two extra sign-up fields, keyed first_name and last_name, each showing the person icon.
        List<CustomField> signUpFields = new ArrayList<>();
        signUpFields.add(new CustomField(R.drawable.ic_person, 0, FIRST_NAME, R.string.first_name_label, 1));
        signUpFields.add(new CustomField(R.drawable.ic_person, 0, LAST_NAME, R.string.last_name_label, 1));
        b.withSignUpFields(signUpFields);
        b.withScheme(HTTPS);
        b.closable(true);
        b.useLabeledSubmitButton(true);
        b.loginAfterSignUp(true);
        b.withUsernameStyle(2);
        b.allowLogIn(true);
        b.allowSignUp(true);
        b.allowForgotPassword(true);
        b.initialScreen(0);
        b.setShowTerms(true);
        b.setTermsURL(getTermAndCondition());
        b.setPrivacyURL(getPrivacyPolicy());
        b.setMustAcceptTerms(true);
        // Three fixed connection names plus the entry's own connection are allowed, and the
        // entry's connection is also set as the default database connection.
        List<String> connectionFilters = new ArrayList<>();
        connectionFilters.add(U_P_AUTHENTICATION);
        connectionFilters.add(MFA_CONNECTION);
        connectionFilters.add(WITH_STRENGTH);
        connectionFilters.add(auth0Conn);
        b.allowedConnections(connectionFilters);
        b.setDefaultDatabaseConnection(auth0Conn);
        b.hideMainScreenTitle(true);

        // The theme is applied through getOptions only after build, because it needs the built
        // Lock.
        lock = b.build(context);

        //Lock Branding
        ColorManager colorManager = StringUtil.getColorManager();
        IconManager imageManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();
        StateListDrawable stateListDrawable = colorManager.getThemedButtonBackground(R.drawable.shape_filter_viewmode, "TYPE_COLOR_LOGIN_REGISTER_BUTTON");
        Theme theme = new Theme(R.string.app_name, R.mipmap.ic_launcher, imageManager.getLogoFile(),
                colorManager.getThemeColor(),
                colorManager.getThemeColor(),
                colorManager.getBtnThemeColor(),
                colorManager.getBtnThemePressedColor(),
                colorManager.getBtnThemeColor(),
                colorManager.getLoginBGColor(),
                stateListDrawable);
        lock.getOptions().withTheme(theme);
    }

    /**
     * A non-empty custom policy URL wins; otherwise the server URL is followed either by the
     * brand-formatted policy path, when static pages are automated, or by the fixed app_privacy
     * string.
     */
    @SuppressLint("StringFormatInvalid")
    private String getPrivacyPolicy() {
        boolean isAutomatedStaticPages = AuthController.getInstance().isAutomatedStaticPages();
        String brand = AuthController.getInstance().getBrandName();
        String customPrivacyPolicy = DefaultBuildRules.getInstance().customPrivacyPolicy();
        return TextUtils.isEmpty(customPrivacyPolicy) ?
                Utils.getServerUrl() + (isAutomatedStaticPages ?
                        String.format(BaseApplication.getAppInstance().getString(R.string.app_privacy_policy), brand) :
                        BaseApplication.getAppInstance().getString(R.string.app_privacy)) :
                customPrivacyPolicy;
    }

    /**
     * The custom terms URL is used whenever it is non-null, even if empty; otherwise the server
     * URL is combined with the branded or the fixed terms path, as in getPrivacyPolicy.
     */
    private String getTermAndCondition() {
        boolean isAutomatedStaticPages = AuthController.getInstance().isAutomatedStaticPages();
        String brand = AuthController.getInstance().getBrandName();
        return DefaultBuildRules.getInstance().customTermsAndConditionsUrl() != null ? DefaultBuildRules.getInstance().customTermsAndConditionsUrl() :
                Utils.getServerUrl() + (isAutomatedStaticPages ?
                        String.format(BaseApplication.getAppInstance().getString(R.string.app_terms_automation), brand) :
                        BaseApplication.getAppInstance().getString(R.string.app_terms));
    }

    /**
     * Rebuilds the Lock on each call, so configuration changes made since the last call take
     * effect.
     */
    public Lock getLock() {
        authMethodSetup();
        return lock;
    }
}
