/*
 * Keeps the app's login state in one process-wide instance: auth type, token and a 30-day expiry,
 * mirrored into the "auth" SharedPreferences so they survive restarts, along with credentials
 * encrypted through KeyStoreHelper. init must be called before getInstance, which returns null
 * until then. The brand name and the automated-static-pages flag live only in memory and feed the
 * terms and privacy URLs that Auth0Login builds. shouldRefreshToken combines the token, the stored
 * version number and the expiry.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

public class AuthController {
    private static final String TAG = AuthController.class.getSimpleName();
    
    private static final String PREFS = "auth";
    private static final String PREFS_TOKEN = "token";
    private static final String PREFS_TYPE = "type";
    private static final String PREFS_USER = "user";
    private static final String PREFS_PASS = "pass";
    private static final String PREFS_VERSION = "version";
    private static final String PREFS_EXPIRES_IN = "expires_in";
    private static final String TYPE_EMAIL = "email";
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TYPE_AZURE = "azure";

    private static AuthController sInstance;
    private final SharedPreferencesHelper preferences;
    private final KeyStoreHelper keyStoreHelper;

    private String authToken;
    private Date expiresDate;
    private String authType;

    private boolean isAutomatedStaticPages;
    private String brandName;

    private static AuthController instance = null;

    public static AuthController getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; the contexts passed in later calls are ignored.
     */
    public static AuthController init(Context context) {
        if (instance == null) {
            instance = new AuthController(context);
        }

        return instance;
    }

    /**
     * Restores type and token from preferences, and parses the expiry only when a stored date
     * string exists.
     */
    private AuthController(Context context) {
        preferences = SharedPreferencesHelper.create(context, PREFS);
        keyStoreHelper = BaseApplication.getAppInstance().getKeyStoreHelper();
        authType = preferences.getString(PREFS_TYPE);
        authToken = preferences.getString(PREFS_TOKEN);
        String tmpDate = preferences.getString(PREFS_EXPIRES_IN);
        if (tmpDate != null) {
            expiresDate = DateUtils.getDateFromServerDateString(tmpDate);
        }
    }

    /**
     * Registration depends only on the auth type being set, not on having a token.
     */
    public boolean isRegistered() {
        return authType != null;
    }
    public boolean isRegularUser() {
        return TYPE_EMAIL.equals(authType);
    }

    /**
     * Expiry is now plus 30 days, so a token set on 1 March expires on 31 March; the type argument
     * is not stored.
     */
    public void setAuthToken(String token, String type) {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        expiresDate = calendar.getTime();
        String tmpDate = DateUtils.convertDateStringToServerDate(expiresDate);
        preferences.putString(PREFS_EXPIRES_IN, tmpDate);
        this.authToken = token;
        preferences.putString(PREFS_TOKEN, this.authToken);
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Resets type and token in memory and removes every stored key, including the encrypted
     * credentials and the version.
     */
    public void clearTokens() {
        this.authType = null;
        this.authToken = null;
        preferences.remove(PREFS_TOKEN);
        preferences.remove(PREFS_TYPE);
        preferences.remove(PREFS_USER);
        preferences.remove(PREFS_PASS);
        preferences.remove(PREFS_VERSION);
        preferences.remove(PREFS_EXPIRES_IN);
    }

    public void setAutomatedStaticPages(boolean isAutomatedStaticPages) {
        this.isAutomatedStaticPages = isAutomatedStaticPages;
    }

    public boolean isAutomatedStaticPages() {
        return isAutomatedStaticPages;
    }

    public void saveBrandName(String brandName){
        this.brandName = brandName;
    }

    public String getBrandName(){
        return brandName;
    }
    public void setAzureAuthType() {
        this.authType = TYPE_AZURE;
        // The azure type is stored too, so it is restored after a restart.
        preferences.putString(PREFS_TYPE, this.authType);
    }

    /**
     * Marks the user as email type; a null user or password leaves any previously stored value in
     * place, and version 95 is always written.
     */
    public void saveCredentials(String user, String pass) {
        this.authType = TYPE_EMAIL;
        preferences.putString(PREFS_TYPE, this.authType);

        if (user != null) {
            String encryptedData = keyStoreHelper.encrypt(user);
            preferences.putString(PREFS_USER, encryptedData);
        }

        if (pass != null) {
            String encryptedData = keyStoreHelper.encrypt(pass);
            preferences.putString(PREFS_PASS, encryptedData);
        }
        preferences.putInt(PREFS_VERSION, 95);
    }

    /**
     * Returns the stored user after decrypting it with the key store.
     */
    public String getUser() {
        String encryptedData = preferences.getString(PREFS_USER);
        String decryptedData = keyStoreHelper.decrypt(encryptedData);
        return decryptedData;
    }

    public String getPassword() {
        String encryptedData = preferences.getString(PREFS_PASS);
        String decryptedData =  keyStoreHelper.decrypt(encryptedData);
        return decryptedData;
    }

    /**
     * True only when a token exists, a stored version below 95 is present and the expiry is still
     * in the future; for example version 90 with expiry tomorrow gives true, while anything saved
     * through saveCredentials (version 95) gives false.
     */
    public boolean shouldRefreshToken() {
        boolean result = false;
        if (!TextUtils.isEmpty(authToken) && preferences.contains(PREFS_VERSION)
                && preferences.getInt(PREFS_VERSION) < 95 && expiresDate != null && expiresDate.after(new Date())) {
            result = true;
        }
        LogUtil.LOGD(TAG, "ShouldRefreshToken: " + result);
        return result;
    }
}
