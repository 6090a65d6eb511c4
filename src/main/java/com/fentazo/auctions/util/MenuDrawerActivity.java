/*
 * Base class for screens that share a side navigation drawer. onCreate inflates the drawer layout,
 * wires the toolbar toggle, sets up each menu entry by brand rules, and places the subclass
 * content into the root content view. A menu tap goes through onClick, which records analytics and
 * starts the target screen after a short delay; from any screen but home, the current activity
 * finishes itself first. Entries that need an account open a login prompt, and onActivityResult
 * reopens the chosen screen once login returns RESULT_OK. A local broadcast receiver shows pushed
 * messages in a dialog while this screen is in front.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auction.ui.AuctionQueryFragment;
import app.ui.handlers.ShowDialogOnUiThread;
import app.ui.handlers.PushMessageClearer;
import app.ui.handlers.DismissDialogListener;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ActivityMenudrawerBinding;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.retail.ui.RetailActivity;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.ui.AuthActivity;
import com.fentazo.auctions.ui.BrowseActivity;
import com.fentazo.auctions.ui.CalendarActivity;
import com.fentazo.auctions.ui.FlashAuctionsActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.ui.PastAuctionsActivity;
import com.fentazo.auctions.ui.SchedulePickupActivity;
import com.fentazo.auctions.ui.SellProcessActivity;
import com.fentazo.auctions.ui.UserBidsAuctionsActivity;
import com.fentazo.auctions.ui.WatchedArtistsActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.ui.WebViewActivity;
import com.fentazo.auctions.ui.widget.MenuItemView;

/**
 * Subclasses supply their layout through getContentView and may override
 * getSelectedMenuDrawerOption, isHomeActivity, isAuthActivity and the drawer hooks. The class is
 * its own click listener for every drawer entry.
 */
public abstract class MenuDrawerActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Names the drawer entry a screen belongs to; setActiveItem turns it into the matching menu
     * view, and getValue returns the number passed to the constructor.
     */
    public static enum MenuDrawerOption {

        FLASH_AUCTIONS(0),
        UPCOMING_AUCTIONS(1),
        PAST_AUCTIONS(2),
        CALENDAR(3),
        BROWSE(4),
        DEPARTMENTS(5),
        LOGIN(6),
        CONSIGN(7),
        WATCHED_LOTS(8),
        WATCHED_ARTISTS(9),
        USER_BIDS(10),
        USER_PAST_BIDS(11),
        TERMS(12),
        ABOUT_US(13),
        HELP(14),
        SCHEDULEPICKUP(15),
        BUYINGANDSELLING(16),
        ACCOUNTSETTINGS(17),
        RATEUS(18),
        RETAIL(19),
        PRICE_GUIDE(16);

        private int value;

        MenuDrawerOption(int value) {
            this.value = value;
        }

        /**
         * Returns the number given at construction, not the ordinal, so the two can differ.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * The simple name of this base class, not of the subclass, so onStart reports the same view
     * name for every screen.
     */
    public static final String TAG = MenuDrawerActivity.class.getSimpleName();
    /**
     * Local broadcast action that onCreate registers for; the receiver reads its "message" string
     * extra.
     */
    public static final String DATA_PUSH_NOTIFICATION_EVENT = "data_push_notification_event";

    /**
     * Bundle key under which onSaveInstanceState stores mTitle and onRestoreInstanceState reads it
     * back.
     */
    public static final String EXTRA_SELECTED_SCREEN_TITLE = "MenuDrawerActivity.screenTitle";

    /**
     * Created only in setupMenuDrawer, so it stays null when the layout has no root_drawer; most
     * uses check for null first.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * View id of the highlighted menu entry, set by setActiveItem; onClick ignores taps on this
     * id. It stays 0 until an entry is found.
     */
    private int mSelectedMenuDrawerId;
    /**
     * Last title passed to either setTitle overload, kept so it survives a configuration change.
     */
    private String mTitle;
    private Toolbar mToolbar;
    /**
     * The DrawerLayout found in onCreate; closeMenuDrawer, openMenuDrawer and isMenuDrawerVisible
     * use it without a null check.
     */
    public DrawerLayout mMenuDrawer;

    // for USER_BIDS_ACTIVITY
    public static final int USER_BIDS_ACTIVITY_REQUEST = 1459;

    // for USER_PAST_BIDS_ACTIVITY
    public static final int USER_PAST_BIDS_ACTIVITY_REQUEST = 7412;

    // for WATCHED_ARTISTS_ACTIVITY
    public static final int WATCHED_ARTISTS_ACTIVITY_REQUEST = 8527;

    // for WATCHED_LOTS_ACTIVITY
    public static final int WATCHED_LOTS_ACTIVITY_REQUEST = 1254;

    // for SELLPROCESS_ACTIVITY
    public static final int SELLPROCESS_ACTIVITY_REQUEST = 2343;

    // for SCHEDULE_PICKUP_ACTIVITY
    public static final int SCHEDULE_PICKUP_ACTIVITY_REQUEST = 3695;

    /**
     * Hides the soft keyboard for the view that has focus; does nothing when no view is focused.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Layout resource that onCreate inflates into root_content when useDataBinding returns false.
     */
    public abstract int getContentView();

    /**
     * Null by default; a non-null value makes setupMenuView highlight that entry and makes
     * setupMenuDrawer enable the drawer indicator.
     */
    public MenuDrawerOption getSelectedMenuDrawerOption() {
        return null;
    }

    /**
     * Used by launchHome to decide whether to open HomeActivity from the login screen.
     */
    public boolean isAuthActivity() {
        return false;
    }

    /**
     * Text shown in the drawer's build version label: empty when the brand check is true,
     * otherwise the fixed string.
     */
    private String prepareBuildVersion() {
        DefaultBuildRules buildRules = DefaultBuildRules.getInstance();
        if (buildRules.isPhillipsBrand()) {
            return "";
        }
        return "49ffc231ff";
    }

    /**
     * Picks the login entry text from login state, called from onResume and after an Auth0 login.
     * With no name it shows the login text; with a name, a configured account title, translated
     * when possible, wins; otherwise it shows the user name or the upper-cased "my account"
     * string, as the build rules choose.
     */
    private void prepareLoginMenuItem() {
        // Change text of login menu depends on login status.
        final String unknownError = null;
        UserController userController = getUserController();
        View view = findViewById(R.id.lblLogin);

        CustomerDetailRecord detailRecord = userController.customerDetails;
        // With no customer details the name is null, so TextUtils.isEmpty routes to the login
        // label.
        String userDisplayName = detailRecord != null ? detailRecord.getName() : unknownError;

        ConfigurationManager configurationManager = BaseApplication.getAppInstance()
                .getBrandingController().getConfigurationManager();
        String title = "";
        if (configurationManager != null) {
            title = configurationManager.getTitleForAccountMenu();
        }

        // MenuItemView is tested first and any other TextView gets the same three texts; a view of
        // some other type is left as is.
        if (view instanceof MenuItemView) {
            MenuItemView menuItemView = (MenuItemView) view;
            if (TextUtils.isEmpty(userDisplayName)) {
                menuItemView.setText(R.string.menudrawer_login);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    String translatedTitle = ResourceUtils.getTranslatedString(this, title);
                    menuItemView.setText(translatedTitle != null ? translatedTitle : title);
                } else {
                    // Example: name "Ann", empty account title and name display turned off gives
                    // the upper-cased my-account string, not "Ann".
                    menuItemView.setText(!DefaultBuildRules.getInstance().isShowingNameInMenuDrawer() ? getString(R.string.menudrawer_my_account).toUpperCase() : userDisplayName);
                }
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (TextUtils.isEmpty(userDisplayName)) {
                textView.setText(R.string.menudrawer_login);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    String translatedTitle = ResourceUtils.getTranslatedString(this, title);
                    textView.setText(translatedTitle!= null ? translatedTitle : title);
                } else {
                    textView.setText(!DefaultBuildRules.getInstance().isShowingNameInMenuDrawer() ? getString(R.string.menudrawer_my_account).toUpperCase() : userDisplayName);
                }
            }
        }
    }

    /**
     * Only direct children of containerMenuDrawer are cleared, so an entry nested deeper keeps its
     * selected state.
     */
    private void setActiveView(View view) {
        ViewGroup containerView = (ViewGroup) findViewById(R.id.containerMenuDrawer);
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View viewItem = containerView.getChildAt(i);
            viewItem.setSelected(false);
        }
        view.setSelected(true);
        if (DefaultBuildRules.getInstance().isUsingCustomizedMenuSelectionTextColor()) setCustomizedMenuSelectionTextColor(view);
    }

    /**
     * Gives the selected MenuItemView the theme color and its left selection marker; other view
     * types are not changed.
     */
    private void setCustomizedMenuSelectionTextColor(View view) {
        if (view instanceof MenuItemView) {
            MenuItemView menuItemView = (MenuItemView) view;
            menuItemView.setMenuTextColor(ContextCompat.getColor(this, R.color.theme_color));
            menuItemView.setViewLeftSelection(true);
        }
    }

    /**
     * Shows a dialog asking the user to log in before opening a guarded screen. requestCode is
     * passed to startActivityForResult so onActivityResult can reopen that screen when login ends
     * with RESULT_OK.
     */
    private void showNeedToLoginDialog(final int requestCode, int messageId) {
        String title = getString(R.string.error_title_unknown);

        String message = getString(messageId);
        // The message goes through the hybrid text transform and, when an artist title is
        // configured, the artist wording transform.
        message = BrandingController.transformToHybridText(message);

        ConfigurationManager configurationManager = BaseApplication.getAppInstance()
                .getBrandingController().getConfigurationManager();

        if (configurationManager != null) {
            BrandedString titleCar = configurationManager.getTitleForArtist();
            if (titleCar != null) {
                message = BrandingController.transformArtistText(message, titleCar);
            }
        }

        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.btnLogin, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Auth0 path uses plain startActivity, so no result comes back and the guarded
                // screen is not reopened on its own.
                if (DefaultBuildRules.getInstance().isFeatureAuth0Login()
                        && !AuthController.getInstance().isRegistered()) {
                    MenuDrawerActivity.this.startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(MenuDrawerActivity.this));
                } else {
                    // ARG_RETURN_TO_CALLER is set so the login screen returns to this activity
                    // with a result.
                    Intent intent = new Intent(MenuDrawerActivity.this, AuthActivity.class);
                    intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                    MenuDrawerActivity.this.startActivityForResult(intent, requestCode);
                }
            }
        }).setNeutralButton(R.string.btnCancel, null).show();
    }

    /**
     * Opens the consignment flow, using a brand-specific subclass when that class exists and
     * SellProcessActivity otherwise.
     */
    private void showSellprocessScreen() {
        String tag = SellProcessActivity.TAG;
        Class clazz;
        // Class.forName throws ClassNotFoundException when the brand class is absent from the
        // build, which selects the default class.
        try {
            clazz = Class.forName("com.fentazo.auctions.ui.branding.SellProcessActivityBrandImpl");
        } catch (ClassNotFoundException e) {
            clazz = SellProcessActivity.class;
        }
        Intent intent = new Intent(MenuDrawerActivity.this, clazz);
        startActivityWithDelay(wrapActivityIntentWithFlags(intent));
    }

    /**
     * Opens the bids list with AuctionQueryFragment mode 0; showUserPastBidsScreen uses mode 2 on
     * the same activity.
     */
    private void showUserBidsScreen() {
        Intent intent = new Intent(MenuDrawerActivity.this, UserBidsAuctionsActivity.class);
        intent.putExtra(AuctionQueryFragment.ARG_MODE, 0);
        startActivityWithDelay(wrapActivityIntentWithFlags(intent));
        overridePendingTransition(0, 0);
    }

    private void showUserPastBidsScreen() {
        Intent intent = new Intent(MenuDrawerActivity.this, UserBidsAuctionsActivity.class);
        intent.putExtra(AuctionQueryFragment.ARG_MODE, 2);
        startActivityWithDelay(wrapActivityIntentWithFlags(intent));
        overridePendingTransition(0, 0);
    }

    /**
     * Opens watched artists, preferring a brand-specific class when one can be loaded by name.
     */
    private void showWatchedArtistsScreen() {
        Class clazz;
        try {
            clazz = Class.forName("com.fentazo.auctions.ui.branding.WatchedArtistsActivityBrandImpl");
        } catch (ClassNotFoundException e) {
            clazz = WatchedArtistsActivity.class;
        }
        startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, clazz)));
    }

    /**
     * Opens watched lots, preferring a brand-specific class when one can be loaded by name.
     */
    private void showWatchedLotsScreen() {
        int defaultTabIndex = WatchedLotsActivity.DEFAULT_TAB_INDEX;
        Class clazz;
        try {
            clazz = Class.forName("com.fentazo.auctions.ui.branding.WatchedLotsActivityBrandImpl");
        } catch (ClassNotFoundException e) {
            clazz = WatchedLotsActivity.class;
        }
        startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, clazz)));
    }

    /**
     * Every drawer navigation goes through here. The work runs 300 ms later on the calling
     * thread's looper, after onClick has already asked the drawer to close.
     */
    private void startActivityWithDelay(final Intent intent) {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Non-home screens finish themselves with no animation before the new screen
                // starts, so drawer screens do not pile up over each other; the home screen stays
                // in the stack.
                if (!isHomeActivity()) {
                    MenuDrawerActivity.this.finish();
                    MenuDrawerActivity.this.overridePendingTransition(0, 0);
                }
                MenuDrawerActivity.this.startActivity(intent);
            }
        }, 300);
    }

    /**
     * Closes the drawer on the start side; mMenuDrawer must be non-null.
     */
    public void closeMenuDrawer() {
        mMenuDrawer.closeDrawer(GravityCompat.START);
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return mActionBarDrawerToggle;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * False when there is no toggle, so callers need no null check of their own.
     */
    public boolean isActionBarDrawerIndicatorEnabled() {
        return mActionBarDrawerToggle != null && mActionBarDrawerToggle.isDrawerIndicatorEnabled();
    }

    public boolean isActiveView(View view) {
        return view.isSelected();
    }

    public boolean isHomeActivity() {
        return false;
    }

    /**
     * Reports whether the start drawer is visible at all, including while it slides; mMenuDrawer
     * must be non-null.
     */
    public boolean isMenuDrawerVisible() {
        return mMenuDrawer.isDrawerVisible(GravityCompat.START);
    }

    /**
     * A screen counts as top level when its fragment back stack is empty; showMenuDrawerIndicator
     * uses this to choose hamburger or back arrow.
     */
    public boolean isTopLevel() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Returns to the home screen. From a login screen in a build that starts with it, HomeActivity
     * is started once with FLAG_ACTIVITY_CLEAR_TOP; any non-home screen then finishes so the
     * screen below it shows.
     */
    public void launchHome() {

        // pendingFlag on the shared UserController is set before starting, so a second call does
        // not open HomeActivity again.
        if (!getUserController().pendingFlag && isAuthActivity()
                && DefaultBuildRules.getInstance().isApplicationStartsWithAuthActivity()) {
            getUserController().pendingFlag = true;
            Intent openMainActivity = new Intent(this, HomeActivity.class);
            openMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(openMainActivity);
        }

        if (!isHomeActivity()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens the retail screen through the delayed path, so a non-home screen finishes itself
     * first.
     */
    public void launchRetail() {
        Intent openRetailActivity = new Intent(this, RetailActivity.class);
        openRetailActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithDelay(openRetailActivity);
        overridePendingTransition(0, 0);
    }

    /**
     * Completes the login-first flow of showNeedToLoginDialog: on RESULT_OK the request code
     * chooses which guarded screen to open. Any other result, or an unknown code, does nothing
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // watched lots
            if (requestCode == WATCHED_LOTS_ACTIVITY_REQUEST) {
                showWatchedLotsScreen();
            } else if (requestCode == WATCHED_ARTISTS_ACTIVITY_REQUEST) {
                showWatchedArtistsScreen();
            } else if (requestCode == USER_BIDS_ACTIVITY_REQUEST) {
                showUserBidsScreen();
            } else if (requestCode == USER_PAST_BIDS_ACTIVITY_REQUEST) {
                showUserPastBidsScreen();
            } else if (requestCode == SELLPROCESS_ACTIVITY_REQUEST) {
                showSellprocessScreen();
            } else if (requestCode == SCHEDULE_PICKUP_ACTIVITY_REQUEST) {
                startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, SchedulePickupActivity.class)));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open left drawer and consumes the press; only a closed drawer lets
        // back reach the default handling.
        if (mMenuDrawer != null && mMenuDrawer.isDrawerOpen(Gravity.LEFT)) {
            mMenuDrawer.closeDrawer(Gravity.LEFT);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Handles taps on every drawer entry that setupMenuView wired. The drawer always closes first,
     * and a tap on the current screen's entry does nothing else.
     */
    @Override
    public void onClick(View view) {

        if (mMenuDrawer != null) {
            mMenuDrawer.closeDrawers();
        }

        int viewId = view.getId();

        // Example: on the calendar screen mSelectedMenuDrawerId is the lblCalendar id, so tapping
        // Calendar only closes the drawer.
        if (mSelectedMenuDrawerId == viewId) return;

        switch (viewId) {
        // The alternative upcoming entry and the regular upcoming label share one case below, so
        // both return home.
        case R.id.menuItemRetail:
            launchRetail();
            break;
        case R.id.lblFlashAuctions:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "FlashAuctions", null);
            startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(
                    MenuDrawerActivity.this, FlashAuctionsActivity.class)));
            overridePendingTransition(0, 0);
            break;
        case R.id.menuItemAltUpcoming:
        case R.id.lblUpcomingAuctions:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "UpcomingSales", null);
            launchHome();
            break;
        case R.id.lblAuctionResults:
            showPastSales();
            break;
        case R.id.lblAboutUs:
        	showAboutUs();
            break;
        case R.id.lblLogin:
            // The analytics label follows login state: "UserProfile" for a registered user,
            // "Login" otherwise.
            String loginLabelAction;
            if (AuthController.getInstance().isRegistered()) {
                loginLabelAction = "UserProfile";
            } else {
                loginLabelAction = "Login";
            }
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu", loginLabelAction, null);

            boolean isAuth0Login = DefaultBuildRules.getInstance().isFeatureAuth0Login();

            Intent intent;
            // Unregistered users in Auth0 builds get the Auth0 login intent; everyone else goes to
            // AuthActivity, which also serves registered users.
            if (isAuth0Login && !AuthController.getInstance().isRegistered()) {
                intent = BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this);
            } else {
                intent = new Intent(MenuDrawerActivity.this, AuthActivity.class);
            }
            startActivityWithDelay(wrapActivityIntentWithFlags(intent));
            break;
        case R.id.lblWatchedLots:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "WatchedLots", null);
            if (AuthController.getInstance().isRegistered()) {
                showWatchedLotsScreen();
            } else {
                showNeedToLoginDialog(WATCHED_LOTS_ACTIVITY_REQUEST, R.string.dialog_login_required_watch_list);
            }
            break;
        case R.id.lblHelp:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu", "Help", null);
            // A brand help activity class takes precedence; with none, WebViewActivity opens the
            // help page with its own menu drawer turned on.
            Class wrapperActivityClass = DefaultBuildRules.getInstance().getHelpActivityClass();
            if (wrapperActivityClass != null) {
                Intent helpIntent = new Intent(MenuDrawerActivity.this, wrapperActivityClass);
                startActivityWithDelay(helpIntent);
            } else {
                intent = new Intent(MenuDrawerActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.ARG_MENU_DRAWER_ENABLED, true);
                intent.putExtra(WebViewActivity.ARG_PAGE, "how-bidding-works");
                startActivityWithDelay(intent);
            }
            break;
        case R.id.lblMyBids:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "User bids", null);
            // My Bids also needs a loaded profile with a non-null registrations list; otherwise
            // the login prompt shows even for a registered user.
            if (AuthController.getInstance().isRegistered()
                    && getUserProfile() != null
                    && getUserProfile().getRegistrations() != null) {
                showUserBidsScreen();
            } else {
                // we will go to the Auth page, then return to this one
                showNeedToLoginDialog(USER_BIDS_ACTIVITY_REQUEST, R.string.dialog_login_required_user_bids);
            }
            break;
        case R.id.lblMyPastBids:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "User past bids", null);
            if (AuthController.getInstance().isRegistered()) {
                showUserPastBidsScreen();
            } else {
                // we will go to the Auth page, then return to this one
                showNeedToLoginDialog(USER_PAST_BIDS_ACTIVITY_REQUEST, R.string.dialog_login_required_user_past_bids);
            }
            break;
        case R.id.lblWatchedArtists:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "WatchedArtists", null);
            if (AuthController.getInstance().isRegistered()) {
                showWatchedArtistsScreen();
            } else {
                showNeedToLoginDialog(WATCHED_ARTISTS_ACTIVITY_REQUEST, R.string.dialog_login_required_watch_artists);
            }
            break;
        case R.id.lblTerms:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "Terms and Conditions", null);
            intent = new Intent(MenuDrawerActivity.this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.ARG_PAGE, "terms-and-conditions-root");
            startActivityWithDelay(intent);
            break;
        case R.id.lblBuyingAndSelling:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "Buying and Selling", null);
            Intent buyingAndSellingIntent = wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, WebViewActivity.class));
            buyingAndSellingIntent.putExtra(WebViewActivity.ARG_PAGE, "buying-and-selling");
            startActivityWithDelay(buyingAndSellingIntent);
            overridePendingTransition(0, 0);
            break;
        case R.id.lblDepartments:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "Departments", null);
            intent = wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, WebViewActivity.class));
            intent.putExtra(WebViewActivity.ARG_PAGE, "departments");
            startActivityWithDelay(intent);
            overridePendingTransition(0, 0);
            break;
        case R.id.lblSell:
            onClickSell();
            break;
        case R.id.lblCalendar:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "Calendar", null);
            startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(
                    MenuDrawerActivity.this, CalendarActivity.class)));
            overridePendingTransition(0, 0);
            break;
        case R.id.lblBrowse:
            AnalyticsUtils.getInstance().trackEvent(
                    "UI",
                    "NavigationMenu",
                    "Browse", null);
            Intent browseIntent = new Intent(MenuDrawerActivity.this, BrowseActivity.class);
            startActivityWithDelay(wrapActivityIntentWithFlags(browseIntent));
            overridePendingTransition(0, 0);
            break;
        case R.id.lblSchedulePickup:
            // With the external-link resource flag set, the pickup entry opens the configured URL
            // in a browser right away: no delay, no analytics and this screen stays open.
            boolean externalLinkForSchedulePickup = getResources().getBoolean(R.bool.feature_schedule_pickup_external_link);
            if (externalLinkForSchedulePickup) {
                // Without the flag the screen needs a registered user with a profile; the login
                // prompt passes SCHEDULE_PICKUP_ACTIVITY_REQUEST so onActivityResult can open it
                // later.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.schedule_pickup_external_link)));
                startActivity(browserIntent);
            } else {
                AnalyticsUtils.getInstance().trackEvent(
                        "UI",
                        "NavigationMenu",
                        "SchedulePickup", null);
                if (AuthController.getInstance().isRegistered()
                        && getUserProfile() != null) {
                    startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(MenuDrawerActivity.this, SchedulePickupActivity.class)));
                } else {
                    // we will go to the Auth page, then return to this one
                    showNeedToLoginDialog(SCHEDULE_PICKUP_ACTIVITY_REQUEST, R.string.dialog_login_required_to_schedule_pickup);
                }
            }
            break;
        case R.id.lblRateUs:
            // Opens this app's store page through a market URI, keyed by the package name.
            final String appPackageName = this.getPackageName(); // getPackageName() from Context or Activity obj
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + appPackageName));
                startActivity(marketIntent);
            } catch (ActivityNotFoundException anfe) {
                new AlertDialog.Builder(this).setTitle(R.string.error_title_unknown).setMessage(R.string.no_google_play).setNeutralButton(R.string.btnOK, null).show();
            }
            break;
        // Opens the "price-guide" page in WebViewActivity; the custom price guide URL is used only
        // in setupMenuView to decide whether this entry shows.
        case R.id.lblPriceGuide:
            intent = new Intent(MenuDrawerActivity.this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.ARG_PAGE, "price-guide");
            startActivityWithDelay(intent);
            break;
        }
    }

    /**
     * Final, so subclasses can start consignment with the same analytics and login check as the
     * drawer entry.
     */
    public final void onClickSell() {
        AnalyticsUtils.getInstance().trackEvent(
                "UI",
                "NavigationMenu",
                "ConsignAnItem", null);
        if (AuthController.getInstance().isRegistered()) {
            showSellprocessScreen();
        } else {
            showNeedToLoginDialog(SELLPROCESS_ACTIVITY_REQUEST, R.string.dialog_login_required_consign);
        }
    }

    /**
     * The toggle needs the new configuration so its indicator follows the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mActionBarDrawerToggle != null) mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters here: the toolbar becomes the support action bar before the toggle is built
     * with it, and menu entries are wired after the drawer exists. Subclass content goes in only
     * after the drawer shell is in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ColorManager colorManager = StringUtil.getColorManager();
        IconManager iconManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();

        // Data binding sets the whole drawer shell as the content view and gives it the color and
        // icon managers for its bindings.
        ActivityMenudrawerBinding menudrawerBinding = DataBindingUtil.setContentView(this, R.layout.activity_menudrawer);
        menudrawerBinding.setColorManager(colorManager);
        menudrawerBinding.setIconManager(iconManager);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        // The drawer and its toggle are set up only when the layout contains root_drawer.
        mMenuDrawer = (DrawerLayout) findViewById(R.id.root_drawer);
        if (mMenuDrawer != null) {
            setupMenuDrawer();
        }
        setupMenuView();

        ViewGroup contentView = (ViewGroup) findViewById(R.id.root_content);

        // When useDataBinding returns false, the subclass layout from getContentView is inflated
        // into root_content.
        if (!useDataBinding(contentView))
            View.inflate(this, getContentView(), contentView);

        // update the drawer indicator whenever the back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(this::showMenuDrawerIndicator);
        // The back stack listener covers later changes; this call sets the first state and
        // replaces the choice setupMenuDrawer made from getSelectedMenuDrawerOption.
        showMenuDrawerIndicator();
        
        // With no color manager the method returns here, so theming, arrow colors and the push
        // receiver registration are all skipped.
        if (colorManager == null) {
            return;
        }
        // The white theme is applied to the toolbar's context and popup before the back arrow and
        // toolbar are colored.
        if (colorManager.isUsingWhiteTheme()) {
            Context toolBarContext = getToolbar().getContext();
            toolBarContext.setTheme(R.style.AppTheme_Toolbar_White);
            getToolbar().setPopupTheme(R.style.AppTheme_Toolbar_White_Popup);
        }
        setDarkBackArrow();
        colorizeToolbar();

        //after binding the message this wil listen for it
        LocalBroadcastManager.getInstance(this).registerReceiver(dataMessageReceiver, new IntentFilter(DATA_PUSH_NOTIFICATION_EVENT));

    }

    /**
     * Shows a pushed message from a DATA_PUSH_NOTIFICATION_EVENT broadcast; it is registered in
     * onCreate and removed in onDestroy.
     */
    private final BroadcastReceiver dataMessageReceiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.FROYO)
        @Override
        public void onReceive(Context context, Intent intent) {

            BaseApplication application = (BaseApplication)getApplication();
            Activity currentActivity = application.getCurrentActivity();
            SharedPreferencesHelper sharedPreferencesHelper = application.getSharedPreferences();

            // Only the activity the application reports as current shows the dialog, and only
            // while the app is in the foreground, so other open screens with this receiver stay
            // quiet.
            if(application.isAppInForeground()
                    && currentActivity != null
                    && currentActivity.equals(getActivity())) {
                String message = intent.getStringExtra("message");

                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity)
                        .setTitle(getString(R.string.dialog_push_message_title))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.btnOK), DismissDialogListener.INSTANCE);

                AlertDialog dialog = builder.create();
                // PushMessageClearer gets the shared preferences helper and runs when the dialog
                // is shown.
                dialog.setOnShowListener(new PushMessageClearer(sharedPreferencesHelper));

                // Showing is posted to a Handler, so the dialog appears after onReceive returns.
                new Handler().post(new ShowDialogOnUiThread(MenuDrawerActivity.this, dialog));
            }
        }
    };

    /**
     * Unregisters before super.onDestroy so the receiver stops getting broadcasts once the
     * activity is going away.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataMessageReceiver);
        super.onDestroy();
    }

    /**
     * Called on login success, update menu
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        // Only Auth0 builds refresh here; otherwise the login entry text is updated in onResume.
        if (DefaultBuildRules.getInstance().isFeatureAuth0Login()) {
            prepareLoginMenuItem();
        }
    }

    /**
     * Empty hooks that the drawer toggle calls; subclasses override them to react to drawer
     * events.
     */
    public void onMenuDrawerClosed() {
    }

    public void onMenuDrawerOpened() {
    }

    public void onMenuDrawerStateChanged(int newState) {
    }

    public void onMenuDrawerToggleClick(MenuItem item) {
    }

    /**
     * The home button first goes to onMenuDrawerToggleClick, then to the toggle, which consumes it
     * while the hamburger indicator is on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onMenuDrawerToggleClick(item);
        }
        if (mActionBarDrawerToggle != null && mActionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * syncState runs after onRestoreInstanceState so the indicator matches whether the drawer was
     * restored open or closed.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mActionBarDrawerToggle != null) mActionBarDrawerToggle.syncState();
    }

    /**
     * Hides the refresh action while the drawer is open; the toggle calls invalidateOptionsMenu on
     * open and close, which re-runs this.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mMenuDrawer != null && mMenuDrawer.isDrawerOpen(Gravity.LEFT);
        MenuItem menuRefresh = menu.findItem(R.id.menu_refresh);
        if (menuRefresh != null) {
            menuRefresh.setVisible(!drawerOpen);
        }
        colorizeToolbar();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * A restored non-empty title is put back on the support action bar, which must exist by then.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(EXTRA_SELECTED_SCREEN_TITLE);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            getSupportActionBar().setTitle(mTitle);
        }
    }

    /**
     * Refreshes the login entry on every resume, so a login or logout on another screen shows when
     * returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        prepareLoginMenuItem();
    }

    /**
     * mTitle is written before super so it is saved with the rest of the state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_SELECTED_SCREEN_TITLE, mTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtils.getInstance().trackView(TAG);
    }

    public void openMenuDrawer() {
        mMenuDrawer.openDrawer(GravityCompat.START);
    }

    /**
     * Does nothing when there is no drawer toggle.
     */
    public void setActionBarDrawerIndicatorEnabled(boolean enabled) {
        if (mActionBarDrawerToggle != null) {
            mActionBarDrawerToggle.setDrawerIndicatorEnabled(enabled);
        }
    }

    /**
     * Highlights the menu view for the option and records its id so onClick ignores taps on it.
     * The option must not be null, since the switch dereferences it.
     */
    public void setActiveItem(MenuDrawerOption selectedMenuDrawerOption) {
        View menuItemView = null;
        switch (selectedMenuDrawerOption) {

        case FLASH_AUCTIONS: {
            menuItemView = findViewById(R.id.lblFlashAuctions);
            break;
        }

        // In retail mode the upcoming entry lives in the alternative container, so that view is
        // selected instead of the standard label.
        case UPCOMING_AUCTIONS: {
            boolean isRealRetailMode = DefaultBuildRules.getInstance().isUsingRetailModule();
            if (isRealRetailMode) {
                menuItemView = findViewById(R.id.menuItemAltUpcoming);
            } else {
                menuItemView = findViewById(R.id.lblUpcomingAuctions);
            }
            break;
        }

        case PAST_AUCTIONS: {
            menuItemView = findViewById(R.id.lblAuctionResults);
            break;
        }

        case CALENDAR: {
            menuItemView = findViewById(R.id.lblCalendar);
            break;
        }

        case BROWSE: {
            menuItemView = findViewById(R.id.lblBrowse);
            break;
        }

        case DEPARTMENTS: {
            menuItemView = findViewById(R.id.lblDepartments);
            break;
        }

        case LOGIN: {
            menuItemView = findViewById(R.id.lblLogin);
            break;
        }

        case CONSIGN: {
            menuItemView = findViewById(R.id.lblSell);
            break;
        }

        case WATCHED_LOTS: {
            menuItemView = findViewById(R.id.lblWatchedLots);
            break;
        }

        case WATCHED_ARTISTS: {
            menuItemView = findViewById(R.id.lblWatchedArtists);
            break;
        }

        case USER_BIDS: {
            menuItemView = findViewById(R.id.lblMyBids);
            break;
        }

        case USER_PAST_BIDS: {
            menuItemView = findViewById(R.id.lblMyPastBids);
            break;
        }

        case TERMS: {
            menuItemView = findViewById(R.id.lblTerms);
            break;
        }

        case ABOUT_US: {
            menuItemView = findViewById(R.id.lblAboutUs);
            break;
        }

        case HELP: {
            menuItemView = findViewById(R.id.lblHelp);
            break;
        }

        case SCHEDULEPICKUP: {
            menuItemView = findViewById(R.id.lblSchedulePickup);
            break;
        }

        case RETAIL: {
            menuItemView = findViewById(R.id.menuItemRetail);
            break;
        }

        case PRICE_GUIDE: {
            menuItemView = findViewById(R.id.lblPriceGuide);
            break;
        }

        // BUYINGANDSELLING, ACCOUNTSETTINGS and RATEUS reach here, so no entry is highlighted and
        // mSelectedMenuDrawerId keeps its old value.
        default:
            break;

        }
        // findViewById returns null when the layout lacks the entry, which also leaves selection
        // untouched.
        if (menuItemView != null) {
            setActiveView(menuItemView);
            mSelectedMenuDrawerId = menuItemView.getId();
        }
    }

    public boolean shouldOverlayMenuDrawer() {
        return true;
    }

	/**
	 * Opens the "about-us" page in WebViewActivity through the delayed path.
	 */
	public void showAboutUs() {
		AnalyticsUtils.getInstance().trackEvent(
		        "UI",
		        "NavigationMenu",
		        "AboutUs", null);
		Intent intent = new Intent(MenuDrawerActivity.this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.ARG_PAGE, "about-us");
		startActivityWithDelay(intent);
	}

    /**
     * Setup hamburger icon (drawer indicator). Once we have enabled
     * {@link DrawerLayout} in this theme then you may use ActionBarDrawerToggle
     * to connect the {@link DrawerLayout} to the {@link Toolbar} using
     * ActionBarDrawerToggle's Hamburger toggle icon. Create and set new
     * ActionBarDrawerToggle instance for {@link DrawerLayout}
     */
    public void setupMenuDrawer() {
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mMenuDrawer,
                mToolbar,
                R.string.drawer_open,
                R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                // invalidateOptionsMenu re-runs onPrepareOptionsMenu so the refresh action comes
                // back once the drawer has closed.
                invalidateOptionsMenu();
                onMenuDrawerClosed();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
                AnalyticsUtils.getInstance().trackEvent(
                        "UI",
                        "ViewNavigationMenu", null, null);
                onMenuDrawerOpened();
                // Hiding the keyboard on open keeps it from covering the drawer list.
                hideKeyboard();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                onMenuDrawerStateChanged(newState);
            }
        };
        // The toggle is the drawer listener, so its overridden callbacks get every open, close and
        // state change.
        mMenuDrawer.setDrawerListener(mActionBarDrawerToggle);
        // Screens without a selected drawer option start with the indicator off and the drawer
        // locked closed.
        setMenuDrawerEnabled(getSelectedMenuDrawerOption() != null);
    }

    /**
     * Wires each drawer entry to onClick and shows or hides it by the build rules. Several lookups
     * are not null-checked (past results, about us, watched lots, build version and the upcoming
     * group), so the layout must contain them.
     */
    public void setupMenuView() {
        ViewGroup menuList = (ViewGroup) findViewById(R.id.menu_drawer);
        LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.layout_schedule_pickup);
        View view;

        DefaultBuildRules brand = DefaultBuildRules.getInstance();

        // Flash auctions gets a listener only when enabled; otherwise it is hidden and never
        // clickable.
        view = menuList.findViewById(R.id.lblFlashAuctions);
        if (view != null) {
            boolean enable = DefaultBuildRules.getInstance().isFlashAuctionsEnabled();
            if (enable) {
                view.setOnClickListener(this);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        View labelAuctionsHeader = menuList.findViewById(R.id.lblAuctionsHeader);
        View labelUpcomingAuctions = menuList.findViewById(R.id.lblUpcomingAuctions);
        View containerAltUpcomings = menuList.findViewById(R.id.containerAlternativeUpcomingsAndRetailItems);
        View menuItemAltUpcoming = menuList.findViewById(R.id.menuItemAltUpcoming);
        View menuItemRetail = menuList.findViewById(R.id.menuItemRetail);
        // Retail mode hides the auctions header and standard upcoming label and shows a container
        // with alternative upcoming and retail entries. Otherwise the header shows unless a brand
        // check is true.
        boolean isRealRetailMode = DefaultBuildRules.getInstance().isUsingRetailModule();
        if (isRealRetailMode) {
            labelAuctionsHeader.setVisibility(View.GONE);
            labelUpcomingAuctions.setVisibility(View.GONE);
            containerAltUpcomings.setVisibility(View.VISIBLE);
            menuItemAltUpcoming.setOnClickListener(this);
            menuItemRetail.setOnClickListener(this);
        } else {
            if (!DefaultBuildRules.getInstance().isPhillipsBrand()){
                labelAuctionsHeader.setVisibility(View.VISIBLE);
            }
            labelUpcomingAuctions.setVisibility(View.VISIBLE);
            labelUpcomingAuctions.setOnClickListener(this);
            containerAltUpcomings.setVisibility(View.GONE);
        }

        // Past results is always clickable but visible only when past auctions are enabled.
        view = menuList.findViewById(R.id.lblAuctionResults);
        view.setOnClickListener(this);
        view.setVisibility(DefaultBuildRules.getInstance().isPastAuctionsEnabled() ? View.VISIBLE : View.GONE);

        view = menuList.findViewById(R.id.lblAboutUs);
        view.setOnClickListener(this);

        view = menuList.findViewById(R.id.lblLogin);
        if (view != null) {
            view.setOnClickListener(this);
        }

        view = menuList.findViewById(R.id.lblWatchedLots);
        view.setOnClickListener(this);

        // Rate us shows only when a brand check is true; its listener is set either way.
        View rateusView = menuList.findViewById(R.id.lblRateUs);
        if(rateusView != null){
            rateusView.setVisibility(DefaultBuildRules.getInstance().isBonhamsBrand() ? View.VISIBLE : View.GONE);
            rateusView.setOnClickListener(this);
        }

        // The schedule pickup entry and its surrounding layout share one visibility from
        // isSchedulePickupEnabled.
        view = menuList.findViewById(R.id.lblSchedulePickup);
        if (view != null) {
            view.setOnClickListener(this);
            boolean enable = brand.isSchedulePickupEnabled();
            view.setVisibility(enable ? View.VISIBLE : View.GONE);
            if (scheduleLayout != null) {
                scheduleLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
            }
        }

        view = menuList.findViewById(R.id.lblWatchedArtists);
        if (view != null) {
            ConfigurationManager configurationManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();
            if (configurationManager != null) {
                BrandedString brandedString = configurationManager.getTitleForArtist();
                if (brandedString != null) {
                    // A singular artist title equal to "make", any case, swaps in the cars icon;
                    // this cast needs the entry to be a MenuItemView.
                    if (brandedString.getSingular().equalsIgnoreCase("make")) {
                        ((MenuItemView) view).setImage(R.drawable.ic_cars_watched_artists);
                    }
                }
            }
            if (DefaultBuildRules.getInstance().isArtistsEnabled()) {
                view.setOnClickListener(this);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        View helpView = menuList.findViewById(R.id.lblHelp);
        if (helpView != null) {
            helpView.setOnClickListener(this);
        }

        // My Bids and My Past Bids both depend on live sales being enabled.
        view = menuList.findViewById(R.id.lblMyBids);
        if (view != null) {
            if (DefaultBuildRules.getInstance().isLiveSalesEnabled()) {
                view.setOnClickListener(this);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        view = menuList.findViewById(R.id.lblMyPastBids);
        if (view != null) {
            if (DefaultBuildRules.getInstance().isLiveSalesEnabled()) {
                view.setOnClickListener(this);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        // Terms is looked up on the whole activity rather than within the menu list.
        view = findViewById(R.id.lblTerms);
        if (view != null) {
            boolean isTermsAvailable = DefaultBuildRules.getInstance().isTermsAvailable();
            view.setVisibility(isTermsAvailable ? View.VISIBLE : View.GONE);
            view.setOnClickListener(this);
        }

        // The highlight is applied here, after the earlier entries are wired; later entries get
        // listeners and visibility but are not touched by selection.
        MenuDrawerOption selectedControl = getSelectedMenuDrawerOption();
        if (selectedControl != null) {
            setActiveItem(selectedControl);
        }

        view = menuList.findViewById(R.id.lblBrowse);
        if (view != null) {
            view.setOnClickListener(this);
            if (brand.isBrowseEnabled()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        // Real estate hybrid builds hide the calendar even when it is enabled.
        boolean isRealEstateHybrid = brand.isRealEstateHybrid();

        view = menuList.findViewById(R.id.lblCalendar);
        if (view != null) {
            view.setOnClickListener(this);
            if (brand.isCalendarEnabled() && !isRealEstateHybrid) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        view = menuList.findViewById(R.id.lblDepartments);
        if (view != null) {
            view.setOnClickListener(this);
            if (brand.isDepartmentsEnabled()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        view = menuList.findViewById(R.id.lblSell);
        if (view != null) {
            view.setOnClickListener(this);
            if (brand.isConsignmentEnabled()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        view = menuList.findViewById(R.id.lblBuyingAndSelling);
        if (view != null) {
            view.setOnClickListener(this);
            view.setVisibility(brand.isBuyingAndSellingMenuOptionEnabled() ? View.VISIBLE : View.GONE);
        }

        // The help entry and its divider take one visibility together, from
        // isMenuDrawerHelpEnabled.
        boolean isMenuDrawerHelpEnabled = brand.isMenuDrawerHelpEnabled();

        if (helpView != null) {
            if (isMenuDrawerHelpEnabled) {
                helpView.setVisibility(View.VISIBLE);
                view = menuList.findViewById(R.id.dividerHelp);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                helpView.setVisibility(View.GONE);
                view = menuList.findViewById(R.id.dividerHelp);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        ColorManager colorManager = StringUtil.getColorManager();

        // The version label is always visible, even when prepareBuildVersion returns an empty
        // string, and takes the drawer tint color when a color manager exists.
        String buildVersionString = prepareBuildVersion();
        TextView buildVersionView = (TextView) menuList.findViewById(R.id.lblBuildVersion);
        buildVersionView.setText(buildVersionString);

        if (colorManager != null) {
            buildVersionView.setTextColor(colorManager.getMenuDrawerItemTintColor());
        }

        buildVersionView.setVisibility(View.VISIBLE);

        // Price guide shows only with a non-empty custom URL and gets a trailing navigate icon 10
        // dp from its text; otherwise its visibility is left as the layout sets it.
        view = menuList.findViewById(R.id.lblPriceGuide);
        if (view != null && !TextUtils.isEmpty(brand.customPriceGuideUrl())) {
            TextView textView = (TextView)view.findViewById(R.id.lblMenuItem);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_navigate, 0);
            textView.setCompoundDrawablePadding(Utils.convertDpToPx(10));
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
    }

    /**
     * Top-level screens get the hamburger and an unlocked drawer; with fragments on the back stack
     * the drawer locks and the up arrow shows.
     */
    public void showMenuDrawerIndicator() {
        if (isTopLevel()) {
            setMenuDrawerEnabled(true);
        } else {
            setMenuDrawerEnabled(false);
        }
    }

    /**
     * Opens past auctions with the analytics event, through the delayed path.
     */
    public void showPastSales() {
        AnalyticsUtils.getInstance().trackEvent(
                "UI",
                "NavigationMenu",
                "PastSales", null);
        startActivityWithDelay(wrapActivityIntentWithFlags(new Intent(
                MenuDrawerActivity.this, PastAuctionsActivity.class)));
        overridePendingTransition(0, 0);
    }

    /**
     * Turns the drawer indicator on or off and sets the drawer lock mode to match.
     */
    public void setMenuDrawerEnabled(boolean enabled) {
        if (mActionBarDrawerToggle != null) {
            mActionBarDrawerToggle.setDrawerIndicatorEnabled(enabled);
            mMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // When disabling, the theme's up indicator is set and the toolbar is set again as the
        // support action bar before the back arrow is darkened, and the drawer is locked closed so
        // it cannot be swiped open.
        if (!enabled) {
            if (mActionBarDrawerToggle != null) {
                mActionBarDrawerToggle.setHomeAsUpIndicator(getDrawerToggleDelegate().getThemeUpIndicator());
            }
            setSupportActionBar(mToolbar);
            setDarkBackArrow();
            mMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // With no color manager the arrow keeps its current color.
        ColorManager colorManager = StringUtil.getColorManager();
        if (colorManager == null) {
            return;
        }
        int navigationColor = colorManager.getNavigationBarTextColor();
        DrawerArrowDrawable drawable = mActionBarDrawerToggle.getDrawerArrowDrawable();
        // The arrow is recolored to the navigation bar text color only when it differs, which
        // avoids a redraw when it already matches.
        if (navigationColor != drawable.getPaint().getColor()) {
            drawable.getPaint().setColor(navigationColor);
            drawable.invalidateSelf();
        }
    }

    /**
     * Stores the title so it can be saved; the action bar is updated only when one is set.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title.toString();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Resolves the resource into mTitle so the saved title is text, while the action bar gets the
     * resource id.
     */
    @Override
    public void setTitle(int titleId) {
        mTitle = getString(titleId);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleId);
        }
    }

    /**
     * Returns the same intent object unchanged; every caller goes on with the intent it passed in.
     */
    private Intent wrapActivityIntentWithFlags(Intent intent) {
        return intent;
    }

}
