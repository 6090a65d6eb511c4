/*
 * Base screen for reviewing a single auction lot that subclasses extend by supplying the lot
 * fragment, the shown lot and auction, and the options menu. onCreateOptionsMenu asks the subclass
 * to inflate the menu, then sets up the watch icon, the share or search item and the search view,
 * whose submitted query opens catalog results. Fragment callbacks and menu taps lead into
 * watching, image viewers, condition-report email and bidding. Bidding runs placeBidClick, then
 * checkForUserRegistrationStatus, then either a direct buy-now bid or a place-bid screen whose
 * result returns through onActivityResult. Request codes ARG_AUTH_REQUEST and ARG_PLACEBID_REQUEST
 * link each started screen to its result branch.
 */
package com.fentazo.auctions.ui;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import app.auction.ui.ItemReviewFragment2;
import app.auction.ui.LotDetailFragment;
import app.auction.fcm.BidRequestTracker;
import app.callbacks.BasePlaceBidActivity;
import app.callbacks.SearchFocusChangeListener;
import app.jobs.auction.SubmitBidsJob;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.LotQueryFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.svc.api.live.LiveAuctionService;
import com.fentazo.auctions.svc.err.AuctionRegistrationRequiredException;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.Lot360ImagesRecord;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.EmailUtil;
import com.fentazo.auctions.util.MenuDrawerActivity;
import com.fentazo.auctions.util.StaticNavigationHandler;
import com.fentazo.auctions.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Abstract: subclasses must provide getLotItemReviewFragment and onWatchLot, and may override the
 * null-returning getters and empty hooks such as onSearchClick, onSearchViewClose and
 * userLoggedIn.
 */
public abstract class ItemReviewBaseActivity extends MenuDrawerActivity implements LotItemReviewFragment.LotItemActionListener,
LotQueryFragment.LotItemClickCallback {

    public static final String TAG = ItemReviewBaseActivity.class.getName();

    // Returns a LotItem or Flash auction hash
    public static final String ARG_ITEM_TYPE = TAG + ".ItemType";

    /**
     * Item-type value put under ARG_ITEM_TYPE when onLotItemClick opens a lot; it is TAG with the
     * fragment's simple name appended directly, with no separator between them.
     */
    public static final String ARG_ITEM_TYPE_LOT = TAG + LotItemReviewFragment.class.getSimpleName();

    public static final String ARG_ITEM_TYPE_FLASH_AUCTION = TAG + ItemReviewFragment2.TAG;

    /**
     * Set only in onCreateOptionsMenu when the menu has a search item, so it stays null before the
     * menu is built or when there is no search item; onBackPressed checks for null.
     */
    public SearchView mSearchView;

    /**
     * Request code for the login screen; onActivityResult matches it with RESULT_OK to refresh the
     * lot and call userLoggedIn.
     */
    public static final int ARG_AUTH_REQUEST = 123;

    /**
     * Request code for the place-bid screen; onActivityResult matches it with RESULT_OK to show
     * the updated lot summary it returns.
     */
    public static final int ARG_PLACEBID_REQUEST = 122;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // enabling progress on actionbar while onCreate
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // The progress window feature is requested before super.onCreate because Android requires
        // window features to be requested before any content is added to the window.
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook that subclasses override to inflate their menu and return true; while it returns false,
     * onCreateOptionsMenu returns false and no menu is shown.
     */
    public boolean createOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!createOptionsMenu(menu)) {
            return false;
        }
        // The watch icon is set from the fragment's state each time the menu is built, so
        // invalidateOptionsMenu elsewhere refreshes it.
        MenuItem itemWatch = menu.findItem(R.id.menu_watch);
        if (itemWatch != null) {
            initWatchActionBarItem(itemWatch);
        }

        MenuItem itemShare = menu.findItem(R.id.menu_share);
        if (itemShare!=null) {
            // When sharing is enabled the search item is hidden so the two do not both take up the
            // action bar; the search view below is still configured.
            if (DefaultBuildRules.getInstance().isShareActionBarItemEnabled()) {
                itemShare.setVisible(true);
                MenuItem searchItem = menu.findItem(R.id.menu_search);
                if (searchItem!=null) {
                    searchItem.setVisible(false);
                }
            } else {
                itemShare.setVisible(false);
            }
        }

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            mSearchView = (SearchView) searchItem.getActionView();
            mSearchView.setQueryHint(getResources().getString(R.string.actionbar_search_hint));
            // Branded builds grey the hint text and shrink the search hint icon to zero bounds
            // through reflection on the SearchView's private field; any failure is printed and
            // ignored, leaving the icon visible.
            if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
                EditText searchEditText = (EditText) mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
                searchEditText.setHintTextColor(getResources().getColor(R.color.grey_transparent33));

                // hide the search hint icon
                try {
                    Field mSearchHintIcon = SearchView.class.getDeclaredField("mSearchHintIcon");
                    mSearchHintIcon.setAccessible(true);
                    Drawable mSearchHintIconDrawable = (Drawable) mSearchHintIcon.get(mSearchView);
                    mSearchHintIconDrawable.setBounds(0, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Collapsing first closes the search field before the results screen opens,
                    // which also detaches the view and fires onSearchViewClose.
                    searchItem.collapseActionView();

                    Intent i = new Intent(ItemReviewBaseActivity.this, CatalogResultsActivity.class);
                    i.putExtra(CatalogBaseActivity.ARG_AUCTION, ItemReviewBaseActivity.this.getAuction());
                    i.putExtra(CatalogResultsActivity.searchQueryKey, query);
                    startActivity(i);
                    // Returning false leaves the SearchView free to run its default submit
                    // handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    onSearchViewQueryTextChange(mSearchView.isIconified(), newText);
                    return false;
                }

            });
            mSearchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this, searchItem));
            // The action view is attached when the search item expands and detached when it
            // collapses, so these two callbacks run the onSearchClick and onSearchViewClose hooks.
            mSearchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mSearchView.setFocusable(true);
                    mSearchView.requestFocusFromTouch();
                    onSearchClick();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onSearchViewClose();
                }
            });
        }
        return true;
    }

    public void onSearchViewQueryTextChange(boolean iconified, String newText) {

    }
    public void onSearchClick() {

    }

    public void onSearchViewClose() {

    }

    @Override
    public void onBackPressed() {
        // An open search view is closed first, so Back only collapses the search; it leaves the
        // screen only once the search view is iconified or absent.
        if ((mSearchView != null) && (!mSearchView.isIconified())) {
            hideKeyboard();
            mSearchView.onActionViewCollapsed();
            onSearchViewClose();
        } else {
            // On leaving, the current lot summary (null unless a subclass overrides the getter) is
            // attached to this activity's own launch intent and returned as RESULT_OK.
            Bundle bundle = new Bundle();                           // Return the current lot summary entry to the caller
            bundle.putParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY, getAuctionLotSummaryEntry());
            Intent i = getIntent();
            i.putExtras(bundle);
            setResult(RESULT_OK, i);
            super.onBackPressed();
        }
    }

    private void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused there is no keyboard to hide
        // and the step is skipped.
        View view = this.getCurrentFocus();                     // Hide the soft keyboard
        if(view != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the AuctionLotSummaryEntry shown by this activity, or <code>null</code> if there is none.
     */
    public AuctionLotSummaryEntry getAuctionLotSummaryEntry() {
        return null;
    }

    public abstract LotItemReviewFragment getLotItemReviewFragment();

    /**
     * Returns the AuctionSummaryEntry shown by this activity, or <code>null</code> if there is none.
     */
    public AuctionSummaryEntry getAuction() {
        return null;
    }

    /**
     * Chooses among four icons: watched or unwatched, each in a dark form when the branding uses
     * the white theme, so the icon stays visible on a light action bar.
     */
    private void setActionBarItemWatchIcon(MenuItem item, boolean isWatched) {
        BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();
        boolean usingWhiteTheme = brandingController.getColorManager().isUsingWhiteTheme();

        if (isWatched) {
            item.setIcon(usingWhiteTheme ? R.drawable.icon_menu_watched_dark : R.drawable.icon_menu_watched);
        } else {
            item.setIcon(usingWhiteTheme ? R.drawable.icon_menu_watch_dark : R.drawable.icon_menu_watch);
        }
    }

    /**
     * The fragment's isBidAllowed() result is passed as the watched state; with no fragment the
     * icon is left as inflated.
     */
    public void initWatchActionBarItem(final MenuItem item) {
        LotItemReviewFragment itemReviewFragment = getLotItemReviewFragment();
        if (itemReviewFragment != null) {
            setActionBarItemWatchIcon(item, itemReviewFragment.isBidAllowed());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        LotItemReviewFragment itemReviewFragment = getLotItemReviewFragment();
        switch (item.getItemId()) {
            case R.id.menu_search:
                // Only records analytics; returning false leaves expanding the search item to the
                // default handling.
                AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar", "Search", null);
                return false;
            case R.id.menu_watch:
                if (itemReviewFragment != null) {
                    boolean isRegistered = AuthController.getInstance().isRegistered();
                    boolean isConnected = Utils.isNetworkAvailable(this);

                    // Watching needs both a registered user and a network; registered users
                    // without a network and everyone offline get the no-network alert, and
                    // connected but unregistered users get the login prompt.
                    if (isRegistered && isConnected) {
                        // The icon is flipped right away to the opposite of the current state,
                        // before the fragment acts on it.
                        onLotWatchStatusChanged(item, !itemReviewFragment.isBidAllowed());
                        if (itemReviewFragment.isBidAllowed()) {
                            itemReviewFragment.onLotUnavailable();
                            AnalyticsUtils.getInstance().trackUnwatchLotEvent();
                        } else {
                            final AuctionLotSummaryEntry lotSummaryEntry = itemReviewFragment.getLotDetail();
                            if (lotSummaryEntry != null) {
                                // The confirmation uses either an icon crouton with the branded
                                // fixed "following lot" text or a plain crouton built from the
                                // lot's title; nothing is shown when the fragment has no lot
                                // detail.
                                if (DefaultBuildRules.getInstance().isUsingIconCroutonMessage()) {
                                    final String followingLotMessage = getString(R.string.you_following_lot);
                                    CroutonWrapper.showAlertWithIcon(this, DefaultBuildRules.getInstance().watchArtistLotsCroutonMessage(BrandingController.transformToHybridText(followingLotMessage)));
                                } else {
                                    CroutonWrapper.showAlert(this, DefaultBuildRules.getInstance().watchArtistLotsCroutonMessage(lotSummaryEntry.getTitle()));
                                }
                            }
                            itemReviewFragment.reloadLot();
                            AnalyticsUtils.getInstance().trackWatchLotEvent();
                        }
                    }
                    else if (isConnected) {
                        new AlertDialog.Builder(this)
                        .setTitle(R.string.error_title_unknown)
                        .setMessage(getString(R.string.dialog_login_required_to_watch))
                        .setPositiveButton(R.string.btnLogin, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same login choice as startAuthActivity: the in-app auth screen
                                // (with a result) unless the Auth0 feature is on and the user is
                                // not registered, in which case the Auth0 lock intent starts
                                // without a result.
                                if (!DefaultBuildRules.getInstance().isFeatureAuth0Login() ||
                                        AuthController.getInstance().isRegistered()) {
                                    Intent intent = new Intent(ItemReviewBaseActivity.this, AuthActivity.class);
                                    intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
                                    startActivityForResult(intent, ARG_AUTH_REQUEST);
                                } else {
                                    startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(ItemReviewBaseActivity.this));
                                }
                            }
                        }).setNeutralButton(R.string.btnCancel, null).show();
                    } else {
                        CroutonWrapper.showAlert(this, R.string.error_no_network);
                    }
                }
                break;
            case R.id.menu_refresh:
                // With swipeable lot details only the single-pane activity is handled, through its
                // own fragment getter; other subclasses do nothing in that mode.
                if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
                    if (ItemReviewBaseActivity.this instanceof ItemReviewSinglePaneActivity) {
                        LotItemReviewFragment lotItemFragment = ((ItemReviewSinglePaneActivity) this).getLotItemReviewFragment();
                        if (lotItemFragment != null) {
                            lotItemFragment.refresh();
                        }
                    }
                } else {
                    if (itemReviewFragment != null) {
                        itemReviewFragment.refresh();
                    }
                }
                AnalyticsUtils.getInstance().trackEvent("UI", "ActionBar", "Refresh", null);
                break;
            case R.id.menu_share:
                // Sharing here only hides the fragment's loading indicator, choosing the fragment
                // the same way as refresh.
                if (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
                    if (ItemReviewBaseActivity.this instanceof ItemReviewSinglePaneActivity) {
                        LotItemReviewFragment lotItemFragment = ((ItemReviewSinglePaneActivity) this).getLotItemReviewFragment();
                        if (lotItemFragment != null) {
                            lotItemFragment.hideLoading();
                        }
                    }
                } else {
                    if (itemReviewFragment != null) {
                        itemReviewFragment.hideLoading();
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void onLotWatchStatusChanged(final MenuItem item, final boolean isWatched) {
        setActionBarItemWatchIcon(item, isWatched);
    }

    @Override
    public void onShowGroupDetailsClick(AuctionLotDetailEntry lot) {
        BidEntry bid = lot.getBidEntry();
        UserController ui = getUserController();
        // Takes the first registration for the lot's auction and looks up the bid's group in its
        // either-or set; if the lookup gives null, a GroupEntry is built from the bid's group id
        // with "1" and 1 as its other values.
        GroupEntry selectedGroup = ui.customerDetails.getRegistrations(lot.getAuction().getId())[0].getEitherOr().getGroup(bid.getGroupId());
        if (selectedGroup ==  null) {
            selectedGroup = new GroupEntry(bid.getGroupId(), "1", 1);
        }

        Intent intent = new Intent(this, GroupDetailsActivity.class);
        intent.putExtra("com.fentazo.auctions.ui.auctionLotSummaryEntry", lot);
        intent.putExtra("com.fentazo.auctions.ui.selectedGroupEntry", selectedGroup);
        startActivity(intent);
    }

    @Override
    public void openGroupDetails(AuctionLotDetailEntry lot) {

    }

    @Override
    public void onItemThumbnailClick(final LotImageRecord[] images, final ImageView imageView, int currentIndex) {
        Utils.openImageViewer(this, imageView, images, currentIndex);
    }

    @Override
    public void onDescriptionClick(View v, AuctionLotDetailEntry details) {
        if(details!=null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The tapped view's on-screen y coordinate (location[1]) is handed to the detail
            // dialog, which is shown with the tag "dialog".
            LotDetailFragment.newInstance(details, location[1]).show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onLotDetailResponse(AuctionLotDetailEntry details) {
        // Rebuilding the menu re-runs onCreateOptionsMenu so the watch icon reflects the newly
        // loaded lot; the error callback below does the same.
        invalidateOptionsMenu();
    }

    @Override
    public abstract void onWatchLot(AuctionLotSummaryEntry lot, boolean isWatched);

    @Override
    public void onWatchArtistError(Exception error) {

    }

    @Override
    public void onWatchLotError(Exception error) {
        // The alert is followed by a menu rebuild, which resets the watch icon optimistically
        // flipped in onOptionsItemSelected back to the fragment's state.
        CroutonWrapper.showAlert(this, R.string.details_watch_item_error);
        invalidateOptionsMenu();
    }

    @Override
    public void onLotDetailErrorResponse(Exception error) {
        invalidateOptionsMenu();
    }

    @Override
    public void onPlaceBidClick(AuctionLotDetailEntry lot, boolean required) {
        // The four bid entry points differ only in flags: plain bid has all three false, buy now
        // sets buyNow, proxy sets proxyBid and jump-the-bid sets jumpTheBid.
        placeBidClick(lot, required, false, false, false);
    }

    @Override
    public void onBuyNowClick(AuctionLotDetailEntry lotDetail, boolean required) {
        placeBidClick(lotDetail, required, false, false, true);
    }

    @Override
    public void onPlaceProxyBidClick(AuctionLotDetailEntry lot, boolean required) {
        placeBidClick(lot, required, true, false, false);
    }

    @Override
    public void onJumpTheBidClick(AuctionLotDetailEntry lot, boolean required) {
        placeBidClick(lot, required, false, true, false);
    }

    public void onRequestConditionReportClick(AuctionLotDetailEntry lot) {
        AuctionSummaryEntry auction = lot.getAuction();
        String email = auction.getContactConditionReportEmail();
        String auctionTitle = auction.getTitle();
        String lotNumber = lot.getLotNumber();
        // Without a condition-report email on the auction the tap does nothing; the lookups above
        // run first, so the lot's auction must not be null.
        if(email == null){
            return;
        }
        String subject = getString(R.string.request_condition_report_email_subject_format, lotNumber, auctionTitle);
        String text = getString(R.string.request_condition_report_email_text_format, lotNumber, auctionTitle);
        // Subject and body are formatted with the lot number and auction title, then passed
        // through the hybrid-text branding transform before the email is sent with an empty fourth
        // text argument.
        subject = BrandingController.transformToHybridText(subject);
        text = BrandingController.transformToHybridText(text);
        EmailUtil.sendEmail(this, email,subject,text, "");
    }

    public void callContactUsNumber() {
        String uri = "tel:" + DefaultBuildRules.getInstance().getContactPhoneNumber();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        startActivity(i);
    }


    public void sendContactUsEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email; only the recipient
        // is filled in.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DefaultBuildRules.getInstance().getContactEmailAddress()});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_title)));

    }


    /**
     * Called after the user has logged in through the auth screen started by this activity.
     */
    public void userLoggedIn() {

    }

    /**
     * The in-app auth screen returns a result under ARG_AUTH_REQUEST, while the Auth0 lock intent
     * is started without one, so userLoggedIn is only reached through the first path.
     */
    public void startAuthActivity() {
        // if auth0 , start the new intent, otherwise use old one
        if (!DefaultBuildRules.getInstance().isFeatureAuth0Login() ||
                AuthController.getInstance().isRegistered()) {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra(AuthActivity.ARG_RETURN_TO_CALLER, true);
            startActivityForResult(intent, ARG_AUTH_REQUEST);
        } else {
            startActivity(BaseApplication.getAppInstance().getAuthLogin().getLock().newIntent(this));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final LotItemReviewFragment itemReviewFragment = getLotItemReviewFragment();

        if ((requestCode == ARG_AUTH_REQUEST) && (resultCode == RESULT_OK)) {
            if (itemReviewFragment != null) {
                // Re-showing the same lot detail lets the fragment redraw controls that depend on
                // login before the userLoggedIn hook runs.
                itemReviewFragment.showLotDetail(itemReviewFragment.getLotDetail());
            }
            userLoggedIn();
        } else if ((requestCode == ARG_PLACEBID_REQUEST) && (resultCode == RESULT_OK)) {

            // update summary entry with updated version in bid request
            AuctionLotSummaryEntry lotEntry = (AuctionLotSummaryEntry) data.getParcelableExtra(BasePlaceBidActivity.EXTRA_LOT_SUMMARY);
            if (itemReviewFragment != null) {
                itemReviewFragment.showLotSummary(lotEntry);
                itemReviewFragment.showLoading();
            }
        }
    }


    /**
     * If the user is not logged in, prompts for login {@link #startAuthActivity}. If the user is logged in,
     * checks the user's registration for the lot's auction and either continues to bidding or starts the
     * bidder registration.
     */
    public void placeBidClick(AuctionLotSummaryEntry lot, boolean required, boolean proxyBid, boolean jumpTheBid, boolean buyNow) {
        // Registration is checked in order: a build that bypasses bidder registration treats
        // everyone as APPROVED, then an existing registration supplies its own state, then unified
        // registration uses NONE; otherwise the user is sent to register.
        if (AuthController.getInstance().isRegistered()) {
            String auctionId = lot.getAuction().getId();
            UserController uiController = getUserController();
            boolean hasRegistration = uiController.hasRegistration(auctionId);
            if(DefaultBuildRules.getInstance().isBypassingBidderRegistration()) {
                checkForUserRegistrationStatus(RegistrationEntry.PendingRegistrationState.APPROVED, proxyBid, jumpTheBid, buyNow);
            } else if(hasRegistration) {
                checkForUserRegistrationStatus(uiController.findRegistration(auctionId).getPendingRegistrationState(), proxyBid, jumpTheBid, buyNow);
            } else {
                if(DefaultBuildRules.getInstance().useUnifiedRegistration()){
                    checkForUserRegistrationStatus(RegistrationEntry.PendingRegistrationState.NONE, proxyBid, jumpTheBid, buyNow);
                }else {
                    String featureRegistrationURL = DefaultBuildRules.getInstance().getFeatureAuctionRegistrationUrl();
                    // A configured registration URL opens in the browser, formatted with that URL
                    // and the auction id; otherwise the in-app bidder registration screen opens
                    // with registration type 0. Both count as a RegisterToBid analytics event.
                    if (!TextUtils.isEmpty(featureRegistrationURL)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String url = String.format(getString(R.string.registration_url), featureRegistrationURL, lot.getAuction().getId());
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, BidderRegistrationActivity.class);
                        intent.putExtra(LiveAuctionService.AUCTION_KEY, lot.getAuction());
                        intent.putExtra("registrationType", 0);
                        startActivity(intent);
                    }
                    AnalyticsUtils.getInstance().trackEvent("App", "ItemDetails", "RegisterToBid", null);
                }
            }
        } else if(required) {
            startAuthActivity();
        } else {
            new AlertDialog.Builder(this)
            .setTitle(R.string.error_title_unknown)
            .setMessage(R.string.dialog_login_required_placebid)
            .setPositiveButton(R.string.btnLogin, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startAuthActivity();
                }
            }).setNeutralButton(R.string.btnCancel, null).show();
        }
    }

    @Override
    public void onLotItemClick(final int position, final AuctionLotSummaryEntry item) {
        // Opens the tapped lot in a new single-pane review screen only when lot review is enabled;
        // otherwise the tap is ignored.
        if (DefaultBuildRules.getInstance().isLotItemReviewEnabled()) {
            Intent i = new Intent(this, ItemReviewSinglePaneActivity.class);
            i.putExtra(ARG_ITEM_TYPE, ARG_ITEM_TYPE_LOT);
            i.putExtra(LotItemReviewFragment.LOT_ITEM, item);
            startActivity(i);
        }
    }

    public void on360ImageDisplayClick(AuctionLotDetailEntry details, int defaultImagePosition) {
        Lot360ImagesRecord[] records = details.get360ImagesRecords();
        // The record array is copied into an ArrayList because putParcelableArrayListExtra accepts
        // only an ArrayList.
        ArrayList<Lot360ImagesRecord> arrayList = new ArrayList<Lot360ImagesRecord>(records.length);
        Collections.addAll(arrayList, records);

        Intent intent = new Intent(this, Lot360ImagesRecordsActivity.class);
        intent.putParcelableArrayListExtra(Lot360ImagesRecordsActivity.EXTRA_RECORDS, arrayList);
        intent.putExtra(Lot360ImagesRecordsActivity.EXTRA_SELECTED_POSITION, defaultImagePosition);
        startActivity(intent);
    }

    /**
     * Handle it every time Bid Submission is failing with error.
     * @param event
     */
    public void onEventMainThread(final BidSubmitErrorEvent event) {
        // Registration-required errors use the build's own message when one is set and otherwise
        // their own; server and bid-submit errors show as they are; any other error is replaced by
        // the generic unknown-error text.
        if (event.getError() instanceof AuctionRegistrationRequiredException) {
            String errorMessage = DefaultBuildRules.getInstance().errorMessageAuctionRegistrationRequired();
            if (!TextUtils.isEmpty(errorMessage)) {
                ClientErrorWrapper.showErrorCrouton(this, new Throwable(errorMessage));
            } else {
                ClientErrorWrapper.showErrorCrouton(this, event.getError());
            }
        }
        else if ((event.getError() instanceof ServerException)
                || (event.getError() instanceof SubmitBidsJob.BidSubmitException)) {
            ClientErrorWrapper.showErrorCrouton(this, event.getError());
        } else {
            ClientErrorWrapper.showErrorCrouton(this, new Throwable(getString(R.string.error_unknown)));
        }
    }

    public void showDeclinedRegistrationDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.registration_declined_title);
        String message = getString(R.string.registration_declined_dialog_message, getString(R.string.app_name));

        dialogBuilder.setMessage(message)
        .setNeutralButton(R.string.btnOK, null);

        // A contact detail counts as present whenever it is non-null, so an empty string still
        // adds its button.
        boolean hasPhone = DefaultBuildRules.getInstance().getContactPhoneNumber() != null;
        boolean hasEmail = DefaultBuildRules.getInstance().getContactEmailAddress() != null;

        DialogInterface.OnClickListener callClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callContactUsNumber();
            }
        };

        DialogInterface.OnClickListener emailClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendContactUsEmail();
            }
        };

        //there is either a phone number and/or a email address so now add the button(s)
        if (hasPhone || hasEmail) {
            int positiveButtonText = hasPhone ? R.string.registration_contact_us : R.string.registration_contact_us_email;
            DialogInterface.OnClickListener positiveClickListener = hasPhone ? callClickListener : emailClickListener;
            dialogBuilder.setPositiveButton(positiveButtonText, positiveClickListener);

            //now check if we have both phone and email. If so, then we want to add the email as the negative button
            if (hasPhone && hasEmail) {
                dialogBuilder.setNegativeButton(R.string.registration_contact_us_email, emailClickListener);
            }
        }

        dialogBuilder.show();
    }

    /**
     * PENDING, NONE and APPROVED all lead to bidding, DECLINED shows the declined dialog, and any
     * other state does nothing. Bidding prefers the fragment's lot detail and otherwise uses
     * getAuctionLotSummaryEntry.
     */
    public void checkForUserRegistrationStatus(RegistrationEntry.PendingRegistrationState state, boolean proxyBid, boolean jumpTheBid, boolean buyNow) {
        switch(state) {
            case PENDING:
            case NONE:
            case APPROVED:
                if (getLotItemReviewFragment() != null && getLotItemReviewFragment().getLotDetail() != null) {
                    AuctionLotSummaryEntry details = getLotItemReviewFragment().getLotDetail();
                    AuctionSummaryEntry auctionSummaryEntry = details.getAuction();
                    // The real-estate check holds only for a hybrid build whose auction has
                    // exactly one lot and is timed; for example a timed auction with 12 lots skips
                    // both checks below.
                    boolean isCurrentLotTimedTypeRealEstateBranding = DefaultBuildRules.getInstance().isRealEstateHybrid() && auctionSummaryEntry != null
                            && auctionSummaryEntry.getLotCount() == 1 && auctionSummaryEntry.isTimedAuction();
                    // Under that check a pending registration gets the pending dialog instead of
                    // bidding, and an auction not yet started (and not timed-then-live) gets a
                    // warning; NONE and APPROVED still reach the started check.
                    if (isCurrentLotTimedTypeRealEstateBranding && state == RegistrationEntry.PendingRegistrationState.PENDING) {
                        StaticNavigationHandler.showPendingRegistrationDialog(this);
                    } else if (isCurrentLotTimedTypeRealEstateBranding && !auctionSummaryEntry.isStarted() && !auctionSummaryEntry.isTimedThenLiveAuction()) {
                        // show not started yet warning message
                       CroutonWrapper.showAlert(this, R.string.auction_not_started_yet);
                    } else if (buyNow) {
                        // Buy now skips the bid screen: bid and maximum bid are both set to the
                        // lot's minimum auto-sell price and sent through the shared bid controller
                        // for this auction and lot id.
                        final String price = details.getMinimumAutoSellPrice().getValue();

                        BidRequestTracker bidController = BaseApplication.getAppInstance().getBidController();
                        BidEntry bidEntry = new BidEntry();
                        bidEntry.setBid(price);
                        bidEntry.setMaxBid(price);

                        bidController.placeBid(details.getAuction().getId(), details.getId(), bidEntry);
                    } else {
                        // use the brand's place bid screen when the build includes one
                        Class<?> placeBidActivityClass;
                        // The brand's place-bid class is looked up by name at run time, so builds
                        // without it fall back to the standard PlaceBidActivity.
                        try {
                            placeBidActivityClass = Class.forName("com.fentazo.auctions.ui.branding.PlaceBidActivityBrandImpl");
                        } catch (ClassNotFoundException e) {
                            placeBidActivityClass = PlaceBidActivity.class;
                        }
                        Intent placeBidIntent = new Intent(this, placeBidActivityClass);
                        if (getLotItemReviewFragment() != null && getLotItemReviewFragment().getLotDetail() != null) {
                            placeBidIntent.putExtra("auction_info", getLotItemReviewFragment().getLotDetail());
                        } else {
                            placeBidIntent.putExtra("auction_info", getAuctionLotSummaryEntry());
                        }
                        // Mode 2 marks a proxy bid and 1 any other; for example onJumpTheBidClick
                        // gives mode 1 with the jump-the-bid extra true.
                        placeBidIntent.putExtra(".mode", proxyBid ? 2 : 1);
                        placeBidIntent.putExtra(BasePlaceBidActivity.EXTRA_IS_JUMP_THE_BID, jumpTheBid);

                        startActivityForResult(placeBidIntent, ARG_PLACEBID_REQUEST);
                    }
                } else {
                    // Same flow as above, driven by the subclass's lot summary because the
                    // fragment has no lot detail.
                    AuctionLotSummaryEntry auctionLotSummaryEntry = getAuctionLotSummaryEntry();
                    AuctionSummaryEntry auctionSummaryEntry = auctionLotSummaryEntry.getAuction();
                    boolean isCurrentLotTimedTypeRealEstateBranding = DefaultBuildRules.getInstance().isRealEstateHybrid() && auctionSummaryEntry != null
                            && auctionSummaryEntry.getLotCount() == 1 && auctionSummaryEntry.isTimedAuction();
                    if (isCurrentLotTimedTypeRealEstateBranding && state == RegistrationEntry.PendingRegistrationState.PENDING) {
                        StaticNavigationHandler.showPendingRegistrationDialog(this);
                    } else if (isCurrentLotTimedTypeRealEstateBranding && !auctionSummaryEntry.isStarted() && !auctionSummaryEntry.isTimedThenLiveAuction()) {
                        // show not started yet warning message
                        CroutonWrapper.showAlert(this, R.string.auction_not_started_yet);
                    } else if (buyNow) {
                        final String price = auctionLotSummaryEntry.getMinimumAutoSellPrice().getValue();

                        BidRequestTracker bidController = BaseApplication.getAppInstance().getBidController();
                        BidEntry bidEntry = new BidEntry();
                        bidEntry.setBid(price);
                        bidEntry.setMaxBid(price);

                        bidController.placeBid(auctionLotSummaryEntry.getAuction().getId(), auctionLotSummaryEntry.getId(), bidEntry);
                    } else {
                        // use the brand's place bid screen when the build includes one
                        Class<?> placeBidActivityClass;
                        try {
                            placeBidActivityClass = Class.forName("com.fentazo.auctions.ui.branding.PlaceBidActivityBrandImpl");
                        } catch (ClassNotFoundException e) {
                            placeBidActivityClass = PlaceBidActivity.class;
                        }
                        Intent placeBidIntent = new Intent(this, placeBidActivityClass);
                        if (getLotItemReviewFragment() != null && getLotItemReviewFragment().getLotDetail() != null) {
                            placeBidIntent.putExtra("auction_info", getLotItemReviewFragment().getLotDetail());
                        } else {
                            placeBidIntent.putExtra("auction_info", getAuctionLotSummaryEntry());
                        }
                        placeBidIntent.putExtra(".mode", proxyBid ? 2 : 1);
                        placeBidIntent.putExtra(BasePlaceBidActivity.EXTRA_IS_JUMP_THE_BID, jumpTheBid);

                        startActivityForResult(placeBidIntent, ARG_PLACEBID_REQUEST);
                    }
                }
            break;
            case DECLINED:
                // A declined registration never reaches bidding; the user only gets the contact
                // options.
                showDeclinedRegistrationDialog();
            break;
            default:
                break;
        }
    }
}
