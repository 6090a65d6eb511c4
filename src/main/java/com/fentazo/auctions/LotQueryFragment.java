/*
 * Shows auction lots from a lot-query URL as a paged list or grid, and keeps those lots current
 * with live timed-auction messages. loadPage stores the in-flight URL in requestUrl. Each
 * LotQueryResponseEvent or LotQueryErrorEvent is matched against requestUrl, jumpToLotRequestUrl
 * or baseUrl before items are appended or an error is shown. After each response the fragment
 * binds TimedAuctionService and registers the on-screen lots of timed auctions, so socket events
 * can patch the matching adapter items in place. initGridView creates smartPaginationHelper, which
 * most methods dereference, so it has to run first.
 */
package com.fentazo.auctions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtil;
import app.auction.ui.ListNudgeRunnable;
import app.auction.ui.MenuItemClickListener;
import app.auction.core.controller.SearchController;
import app.auction.fcm.LotManager;
import app.lot_group.details.LotGroupDetailsFragment;
import app.jobs.savedsearch.SaveSearchJob;
import app.ui.cancel.Cancelable;
import timber.log.Timber;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListAdapterFactory;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapterHeadersImpl;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapterTimedGroupHeadersImpl;
import com.fentazo.auctions.event.AuctionRegistrationFailedEvent;
import com.fentazo.auctions.event.AuctionRegistrationSuccessEvent;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.event.LotQueryErrorEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.SaveSearchErrorEvent;
import com.fentazo.auctions.event.SaveSearchSuccessEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.svc.OrderByField;
import com.fentazo.auctions.svc.OrderValue;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionGroupLotsItem;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.ItemEntry;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupEndMessage;
import com.fentazo.auctions.svc.node.RTAuctionLotGroupExtendedEndTime;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTOutbid;
import com.fentazo.auctions.svc.node.RTRegisterAuctionLotsMap;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.svc.node.SavedSearchEntry;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.CatalogResultsActivity;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.SearchFiltersActivity;
import com.fentazo.auctions.ui.WatchedArtistLotsActivity;
import com.fentazo.auctions.ui.WatchedLotsActivity;
import com.fentazo.auctions.ui.widget.EmptyResultsInfo;
import com.fentazo.auctions.ui.widget.fastscroller.VerticalFastScroller;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationHelper;
import com.fentazo.auctions.ui.widget.smartrecyclerview.SmartPaginationRecyclerAdapter;
import com.fentazo.auctions.util.AuctionMessagesUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.SearchFilterParameters;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Acts as the scroll, place-bid and watch listener for its own adapter, and forwards the adapter's
 * taps to whichever callback interfaces the host activity implements.
 */
public class LotQueryFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, LotListRecyclerAdapter.PlaceBidItemListener, LotListRecyclerAdapter.WatchLotItemListener {

    /**
     * The host activity implements this to receive taps on a lot row. onAttach picks it up through
     * an instanceof check, and taps are dropped when the host does not implement it.
     */
    public interface LotItemClickCallback {
        public void onLotItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * Receives watch taps that the adapter reports through onWatchLotItemClick; a null host
     * callback drops them.
     */
    public interface WatchLotItemCallback {
        public void onWatchLotItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * Receives place-bid taps that the adapter reports through onPlaceBidItemClick; a null host
     * callback drops them.
     */
    public interface PlaceBidCallback {
        public void onPlaceBidItemClick(int position, AuctionLotSummaryEntry item);
    }

    /**
     * When the host implements this, onClick hands it every tap on the empty view, ahead of the
     * built-in close-or-retry handling.
     */
    public interface EmptyViewCallback {
        void onEmptyViewClick();
    }

    /**
     * onViewSearchesClick runs when a saved search already exists; onSavedSearchSaved runs after a
     * SaveSearchSuccessEvent arrives.
     */
    public interface SavedSearchesCallback {
        void onViewSearchesClick();
        void onSavedSearchSaved();
    }

    private static final String TAG = LotQueryFragment.class.getSimpleName();

    /**
     * Base URL of the lot query.
     */
    public static final String ARG_BASE_URL = StringUtil.concat(TAG, ".baseUrl");

    /**
     * Lot display mode.
     */
    public static final String ARG_MODE = StringUtil.concat(TAG, ".mode");

    /**
     * Bundle key for the category label read in onCreate. When it is set, response headers use the
     * category text formats instead of the search-term formats.
     */
    public static final String ARG_CATEGORY = StringUtil.concat(TAG, ".category");

    /**
     * Bundle key for the all-lost flag. When true, initGridView replaces the mode's layout code
     * with 1.
     */
    public static final String ARG_ALL_LOST = StringUtil.concat(TAG, ".allLost");

    /**
     * Bundle key for the search term that is shown in header texts and used to build a new
     * SavedSearchEntry.
     */
    public static final String ARG_SEARCH_TERM = StringUtil.concat(TAG, ".searchTerm");

    /**
     * Display modes are stored under ARG_MODE. initGridView maps each mode to an adapter layout
     * code, and modes its switch does not list, such as this one, MODE_AUCTION_RESULTS or
     * MODE_AUCTION_INFO, get layout code 2.
     */
    public static final int MODE_AUCTION_LOTS = 0;

    public static final int MODE_AUCTION_RESULTS = 1;

    public static final int MODE_AUCTION_SEARCH_LOTS = 2;

    public static final int MODE_AUCTION_SEARCH_PAST_LOTS = 3;

    public static final int MODE_AUCTION_LOT_IMAGE_GRID = 4;

    public static final int MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID = 5;

    /**
     * initGridView maps this mode to layout code 8.
     */
    public static final int MODE_AUCTION_LOT_GROUP = 6;

    public static final int MODE_AUCTION_RESULTS_PAST = 8;

    public static final int MODE_AUCTION_PAST_LOTS = 11;

    /**
     * This mode and MODE_AUCTION_RESULTS_WITH_HEADER both map to layout code 4 in initGridView.
     */
    public static final int MODE_AUCTION_LOTS_WITH_HEADER = 100;

    /**
     * Maps to layout code 9, and onActivityCreated never replaces this mode with the host
     * activity's mode.
     */
    public static final int MODE_AUCTION_LOTS_WITH_TIMED_GROUP_HEADER = 101;

    public static final int MODE_AUCTION_RESULTS_WITH_HEADER = 200;

    public static final int MODE_AUCTION_INFO = 12;

    /**
     * Gets layout code 5. That check runs after the all-lost override, so this mode wins even when
     * isAllLost is true.
     */
    public static final int MODE_BIDDING_ROOM = 10;

    /**
     * Built by initGridView through LotListAdapterFactory and replaced whenever the mode changes,
     * so code that keeps a reference to it must refetch after setMode.
     */
    private LotListRecyclerAdapter lotListRecyclerAdapter;

    /**
     * The fragment's own copy of every lot appended from matched responses. Its size bounds the
     * positions accepted by updateItem and removeItem, and its emptiness picks the empty-results
     * path. refresh and setMode clear it.
     */
    private List<AuctionLotSummaryEntry> lotItems;

    /**
     * URL of the first page, and the base on which loadNextPage and
     * callLoadPageWithVisibleItemPosition build offset URLs. A response whose id equals it is
     * appended even when it is not the current request.
     */
    private String baseUrl;

    /**
     * URL of the next page to load.
     */
    private String nextUrl;

    /**
     * Used for detecting if a request has been made, and for differentiating between replies.
     */
    private String requestUrl;

    /**
     * Created in onCreate only under one brand build rule; otherwise it is first set by
     * onSearchFiltersApplied. setSortByValue writes into it, so it must be non-null before a sort
     * menu item is picked.
     */
    private SearchFilterParameters mSearchFilterParams;

    /**
     * The RecyclerView found under R.id.list that shows the lots in every mode.
     */
    private RecyclerView gridView;

    private LotItemClickCallback callbacks;

    private PlaceBidCallback placebidCallbacks;

    private WatchLotItemCallback watchLotItemCallback;

    private EmptyViewCallback emptyViewCallback;

    private SavedSearchesCallback savedSearchesCallback;

    /**
     * Created by initGridView and null before it runs. refresh and refreshWithUrl check for null;
     * the other methods use it directly.
     */
    public SmartPaginationHelper smartPaginationHelper;

    /**
     * -1 means not yet set. onCreate fills it from saved state first, then from the arguments.
     */
    private int mode = -1;

    /**
     * Chooses the filter variants of the header texts and the empty-results messages in the
     * response handler.
     */
    private boolean isFiltered = false;

    /**
     * Decides whether the saved-search button opens the saved-search list or saves the current
     * search.
     */
    private boolean isSavedSearch = false;

    private boolean isAllLost = false;

    /**
     * Set by jumpToLot while the fragment is not resumed. onResume then sends the stored jump
     * request and callJumpToLotRequest clears the flag.
     */
    private boolean isNeededToScrollToActiveOnResume = false;

    private ProgressBar progressBar;

    private LinearLayout linearProgress;

    private TextView header;

    private ViewGroup headerContainer;

    private String searchTerms;

    /**
     * Updated by jumpToLot, setAuction, the first lot of a matched response and
     * AuctionResponseEvent. Timed-cache replay and AuctionEnd handling need it to be non-null and
     * for this auction.
     */
    private AuctionSummaryEntry auction;

    /**
     * URL that asks for one lot with goToLot. A response with this id scrolls the list instead of
     * replacing its contents.
     */
    private String jumpToLotRequestUrl;

    /**
     * True between onResume and onPause; jumpToLot reads it to decide whether to send now or
     * defer.
     */
    private boolean isResumed;

    /**
     * Set when the service connects and cleared when it disconnects. Every registration call
     * checks it for null first.
     */
    private TimedAuctionService timedAuctionService;

    /**
     * Handle for the latest page fetch. loadPage cancels it before starting another fetch.
     */
    private Cancelable getLotsCanceller = null;

    private Cancelable jumpToLotCanceller = null;

    /**
     * Set when a visible active lot has no id. The next lot response consumes the flag and rescans
     * or re-registers.
     */
    private boolean wantsToGetVisibleLotIdFromApi;

    /**
     * Distinct auctions of the visible active lots. getVisibleLotIds clears it and
     * removeDuplicates refills it on each scan.
     */
    private List<AuctionSummaryEntry> auctionSummaryEntryList;

    /**
     * One map per timed auction on screen, listing its visible lot ids, as last sent to the timed
     * service. scrollRecyclerViewIfNeeded and onDestroy send it again.
     */
    private List<RTRegisterAuctionLotsMap> rtRegisterAuctionLotsMaps;

    /**
     * Visible, active, not-yet-ended lots that have an id, collected on each scan.
     */
    private ArrayList<AuctionLotSummaryEntry> visibleLotIdList;

    private int lastVisibleItemPosition;

    private int firstVisibleItemPosition;

    private String category;

    private SavedSearchEntry savedSearchEntry;

    private Button savedSearchActionButton;

    /**
     * The first cached auction-end message whose row id equals the auction's id. Once set it is
     * not replaced, and every later cache replay sends it again.
     */
    private RTAuctionEnd mRtAuctionEnd;

    private boolean isBound;

    /**
     * Read once in onCreate from the registration state and passed to fetchLots for page requests.
     */
    private boolean useSession;

    /**
     * True when the saved search has no entry or no period. In that case the notification hint
     * stays hidden.
     */
    private boolean isNotificationNever;

    private View savedSearchStatusView;

    private View savedSearchHintView;

    /**
     * Detail of the auction from AuctionResponseEvent. It is passed to every showError call.
     */
    private AuctionDetailEntry auctionDetailEntry;

    /**
     * Picked in the response handler from flags in the request URL, or given by the host through
     * setEmptyResultsInfo; showError displays it.
     */
    private EmptyResultsInfo emptyResultsInfo;

    /**
     * Set by matched errors and by empty results, cleared by a matched successful response.
     * hasMoreData reads it and onActivityCreated can show it again.
     */
    private Exception lastError;

    /**
     * Page size from the last pagination callback, reused when the visible page is reloaded after
     * an outbid. It is zero until that callback first runs.
     */
    private int itemsPerPage;

    private int totalVisibleItemCount;

    private boolean refreshHeaders = false;

    /**
     * Length, in milliseconds, of the fade-in on the list when a matched response leaves the
     * adapter empty.
     */
    private static final int FADE_DURATION = 400;

    /**
     * Delay, in milliseconds, before ListNudgeRunnable runs in the catalog and watched-lots
     * screens.
     */
    private static final int DELAY_INTERVAL = 500;

    /**
     * Appends a response page to lotItems and hands it to the pagination adapter at the page's
     * start offset. The response's total result count sets the adapter's total. It also hides the
     * progress view and shows the list.
     */
    private void appendItemsAndSetNextUrl(LotQueryResponseEvent event) {
        QueryInfo queryInfo = event.queryInfo;

        Collection<AuctionLotSummaryEntry> items = event.lots;
        lotItems.addAll(items);

        smartPaginationHelper.adapter.setTotalItems(queryInfo.getTotalResultCount());
        smartPaginationHelper.adapter.addItems((List<AuctionLotSummaryEntry>) items, queryInfo.getPageStartOffset());
        linearProgress.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);

        // Under this brand rule a missing next-page URL keeps the previous nextUrl. Otherwise
        // nextUrl becomes null on the last page, which hasMoreData reports as no more data once an
        // error is recorded.
        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            if (queryInfo.getNextPageURL() != null) {
                nextUrl = queryInfo.getNextPageURL();
            }
        } else {
            nextUrl = queryInfo.getNextPageURL();
        }

        // Clearing requestUrl lets loadPage start again. A duplicate response carrying the same id
        // then no longer matches the first branch of the response handler.
        requestUrl = null;
    }

    /**
     * getParameters applies the chosen sort through setSortByValue before the parameters are
     * stored in the result intent, so the sort is applied here and also returned to the caller as
     * RESULT_OK.
     */
    private void applyFilter(MenuItem item) {
        mSearchFilterParams = getParameters(item);
        Intent intent = new Intent();
        intent.putExtra(SearchFiltersActivity.FILTER_PARAMS_KEY, mSearchFilterParams);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Cancels any earlier jump request so that only the newest jump's response is in flight. It
     * fetches with the session flag forced to true and clears the deferred-jump flag so onResume
     * does not send it again.
     */
    private void callJumpToLotRequest() {
        if (jumpToLotCanceller != null) {
            jumpToLotCanceller.cancel();
        }
        jumpToLotCanceller = BaseApplication.getAppInstance().getLotController().fetchLots(jumpToLotRequestUrl, true);
        isNeededToScrollToActiveOnResume = false;
    }

    /**
     * Clears requestUrl first so an in-flight load cannot block this one. It then requests one
     * page starting at the first visible position: with firstVisibleItemPosition 8 and
     * itemsPerPage 20 the URL asks for offset 8 and page size 20.
     */
    private void callLoadPageWithVisibleItemPosition() {
        requestUrl = null;
        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);
        builder.setOffset(firstVisibleItemPosition);
        builder.setPageSize(itemsPerPage);

        String loadMoreUrl = builder.build();
        loadPage(loadMoreUrl);
    }

    private void cancelGetLotsCanceller() {
        if (getLotsCanceller != null) {
            getLotsCanceller.cancel();
        }
    }

    /**
     * Overload with no search term and the all-lost flag false.
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode) {
        return createInstance(baseUrl, mode, null, false);
    }

    /**
     * Binds with BIND_AUTO_CREATE. isBound changes only when bindService returns true. The
     * connection callback then stores the service and registers the visible lots. This runs after
     * every lot response.
     */
    private void doBindService() {
        if (requireActivity().bindService(
                new Intent(getContext(), TimedAuctionService.class),
                serviceConnection, Context.BIND_AUTO_CREATE)) {
            isBound = true;
        }
    }

    /**
     * Guarded by isBound, so unbindService runs only after a successful bind, and the flag is
     * reset afterwards.
     */
    private void doUnbindService() {
        if (isBound) {
            requireActivity().unbindService(serviceConnection);
            isBound = false;
        }
    }

    /**
     * Applies the menu item's sort to mSearchFilterParams through setSortByValue and returns the
     * same object.
     */
    private SearchFilterParameters getParameters(MenuItem item) {
        setSortByValue(item);
        return mSearchFilterParams;
    }

    /**
     * Recomputes which loaded lots are on screen and registers those of running timed auctions
     * with TimedAuctionService. It copies the adapter items and, for header adapters, inserts a
     * blank placeholder at each header position so indexes line up with layout-manager positions.
     * It then scans the visible window for active lots whose auction has not effectively ended. It
     * builds one RTRegisterAuctionLotsMap per timed or timed-then-live auction, and sends them
     * only when bound and at least one visible lot id was found.
     */
    @SuppressLint("NewApi")
    private void getVisibleLotIds() {
        // Each scan starts from empty lists, so a registration reflects only the current window
        // and not lots that have scrolled away.
        visibleLotIdList.clear();
        auctionSummaryEntryList.clear();
        rtRegisterAuctionLotsMaps.clear();

        List<AuctionLotSummaryEntry> lotItems = new ArrayList<>(((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems());

        boolean hasHeaders = smartPaginationHelper.adapter instanceof LotListRecyclerAdapterHeadersImpl || smartPaginationHelper.adapter instanceof LotListRecyclerAdapterTimedGroupHeadersImpl;
        if (hasHeaders && lotItems.size() > 0) {
            Set<Integer> headerPositions;
            if (smartPaginationHelper.adapter instanceof LotListRecyclerAdapterHeadersImpl) {
                headerPositions = ((LotListRecyclerAdapterHeadersImpl) smartPaginationHelper.adapter).headerPositions;
            } else {
                // Copying into a LinkedHashSet keeps the timed-group adapter's position order and
                // drops repeated positions, so a header is inserted at most once per position.
                headerPositions = new LinkedHashSet<>(((LotListRecyclerAdapterTimedGroupHeadersImpl) smartPaginationHelper.adapter).headerPositions);
            }

            for (Integer position : headerPositions) {
                if (smartPaginationHelper.adapter instanceof LotListRecyclerAdapterTimedGroupHeadersImpl && position == -1) {
                    position = 0;
                }
                // Placeholder entries stand in for header rows, so the lot indexes below match
                // adapter positions.
                lotItems.add(position, new AuctionLotSummaryEntry());
            }
        }

        // Holds one auction per qualifying lot, repeats included. removeDuplicates merges them
        // into auctionSummaryEntryList.
        ArrayList<AuctionSummaryEntry> auctionsEntry = new ArrayList<>();
        lastVisibleItemPosition = smartPaginationHelper.layoutManager.findLastVisibleItemPosition();
        totalVisibleItemCount = smartPaginationHelper.layoutManager.getChildCount();
        // Worked example: a value of 15 from findLastVisibleItemPosition() and 6 from getChildCount() gives 9, lowered by one to 8.
        // Results of zero or less start at 0.
        firstVisibleItemPosition = lastVisibleItemPosition - totalVisibleItemCount;
        firstVisibleItemPosition = firstVisibleItemPosition <= 0 ? 0 : firstVisibleItemPosition - 1;

        // The loop's upper bound is exclusive. With headers it moves one past the value from findLastVisibleItemPosition();
        // without headers it moves one below it.
        if (hasHeaders) {
            lastVisibleItemPosition = lastVisibleItemPosition + 1;
        } else {
            lastVisibleItemPosition = lastVisibleItemPosition - 1;
        }


        // Without headers, a last visible position of 15 and 6 children give the window 8 to 13
        // inclusive. With headers the same values give 8 to 15.
        if (lotItems.size() > 0) {
            for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition; i++) {
                if (lotItems.get(i) != null && lotItems.get(i).isActive() && lotItems.get(i).getAuction() != null && !lotItems.get(i).getAuction().isEffectiveEndTimePassed()) {
                    String id = lotItems.get(i).getId();

                    auctionsEntry.add(lotItems.get(i).getAuction());

                    // A qualifying lot with an empty id sets the flag for a later retry. Without
                    // headers the scan stops at that lot; with headers it goes on to the rest of
                    // the window.
                    if (!TextUtils.isEmpty(id)) {
                        visibleLotIdList.add(lotItems.get(i));
                    } else {
                        wantsToGetVisibleLotIdFromApi = true;
                        if (!hasHeaders) break;
                    }
                }
            }
        }

        removeDuplicates(auctionsEntry);

        if ((this.auctionSummaryEntryList != null) && !this.auctionSummaryEntryList.isEmpty()) {
            for (int i = 0; i < this.auctionSummaryEntryList.size(); i++) {
                AuctionSummaryEntry entry = this.auctionSummaryEntryList.get(i);
                // Only timed and timed-then-live auctions get a map. A map is still added when
                // none of its lots are in view, and then setLotIds is never called on it.
                if (entry != null && (entry.isTimedAuction() || entry.isTimedThenLiveAuction())) {
                    RTRegisterAuctionLotsMap map = new RTRegisterAuctionLotsMap();
                    ArrayList<String> visibleLotIds = new ArrayList<>();
                    map.setAuctionId(entry.getId());

                    // collect the visible lots of this auction
                    for (int j = 0; j < visibleLotIdList.size(); j++) {
                        // Auction ids are compared without regard to case. setLotIds receives the
                        // same growing list on each match, so the map ends with every matching lot
                        // id.
                        if (entry.getId().equalsIgnoreCase(visibleLotIdList.get(j).getAuction().getId()) && !entry.isEffectiveEndTimePassed()) {
                            visibleLotIds.add(visibleLotIdList.get(j).getId());
                            map.setLotIds(visibleLotIds);
                        }
                    }
                    rtRegisterAuctionLotsMaps.add(map);
                }
            }

            if (timedAuctionService != null && visibleLotIdList.size() > 0 && isBound && rtRegisterAuctionLotsMaps != null && !rtRegisterAuctionLotsMaps.isEmpty()) {
                // Uses an empty user id when the fragment is detached or no customer details are
                // loaded.
                String userId = ((getActivity() == null) || (getUserController().customerDetails == null)) ? "" : getUserController().customerDetails.getId();
                timedAuctionService.registerAuctionLots(rtRegisterAuctionLotsMaps, userId);
            }
        }
    }

    /**
     * Reads the layout positions and then rescans. getVisibleLotIds reads the same positions again
     * itself.
     */
    private void getVisibleLotsOnScroll() {
        lastVisibleItemPosition = smartPaginationHelper.layoutManager.findLastVisibleItemPosition();
        totalVisibleItemCount = smartPaginationHelper.layoutManager.getChildCount();
        getVisibleLotIds();
    }

    /**
     * Replays socket messages held in TimedResponseCache through the same handlers, so lots loaded
     * after the messages arrived still show them. Nothing runs until the auction is known and lots
     * are loaded. For timed-then-live auctions only bids are replayed. For timed auctions the
     * order is outbids, bids, group extended end times, lot ends, group end messages, then the
     * auction end.
     */
    private synchronized void handleTimedResponseCache() {
        if ((auction != null) && !(lotItems.isEmpty()) && auction.isTimedThenLiveAuction()) {
            List<RTTimedBid> rtTimedBidList = TimedResponseCache.getInstance().getRTTimedBidList();
            synchronized (Collections.unmodifiableList(rtTimedBidList)) {
                for (final RTTimedBid bid : rtTimedBidList) {
                    onEventMainThread(new TimedAuctionEvent.Bid(bid));
                }
            }
        }

        if ((auction != null) && !(lotItems.isEmpty()) && auction.isTimedAuction()) {
            // Each cached outbid also reloads the visible page through
            // callLoadPageWithVisibleItemPosition, so N cached outbids trigger N reload attempts.
            for (final RTOutbid outbid : TimedResponseCache.getInstance().getRTOutbidList()) {
                onEventMainThread(new TimedAuctionEvent.Outbid(outbid));
            }

            List<RTTimedBid> rtTimedBidList = TimedResponseCache.getInstance().getRTTimedBidList();
            synchronized (Collections.unmodifiableList(rtTimedBidList)) {
                for (final RTTimedBid bid : rtTimedBidList) {
                    onEventMainThread(new TimedAuctionEvent.Bid(bid));
                }
            }

            for (final RTAuctionLotGroupExtendedEndTime extendedEndTime : TimedResponseCache.getInstance().getRTAuctionLotGroupExtendedEndTimeList()) {
                onEventMainThread(new TimedAuctionEvent.AuctionLotGroupExtendedEndTime(extendedEndTime));
            }

            for (final RTAuctionLotEnd lotEnd : TimedResponseCache.getInstance().getRTAuctionLotEndList()) {
                onEventMainThread(new TimedAuctionEvent.AuctionLotEnd(lotEnd));
            }

            for (final RTAuctionLotGroupEndMessage lotGroupEndMessage : TimedResponseCache.getInstance().getRtAuctionLotGroupEndMessages()) {
                onEventMainThread(new TimedAuctionEvent.AuctionLotGroupEndMessage(lotGroupEndMessage));
            }

            // Keeps the first cached end whose row id equals this auction's id. Once it is found,
            // later entries are ignored, and the stored end is replayed on every call, which
            // refreshes the list.
            for (RTAuctionEnd rtAuctionEnd : TimedResponseCache.getInstance().getRTAuctionEndList()) {
                if (rtAuctionEnd != null && mRtAuctionEnd == null) {
                    if (rtAuctionEnd.getRowId().equals(auction.getId())) {
                        mRtAuctionEnd = rtAuctionEnd;
                    }
                }
            }
            if (mRtAuctionEnd != null) {
                onEventMainThread(new TimedAuctionEvent.AuctionEnd(mRtAuctionEnd));
            }
        }
    }

    /**
     * Despite its name, total_pages is used as the page size and is stored in itemsPerPage. The
     * offset is totalItemCount times page: page 2 with totalItemCount 20 gives offset 40. When
     * that passes the adapter's item count it is pulled back. With 30 items and page size 20, API
     * 24 and later give max(20, 10) = 20, while older releases give 30 - 20 = 10. With 10 items
     * both give 20.
     */
    private void loadNextPage(int page, int total_pages, int totalItemCount) {
        itemsPerPage = total_pages;
        int offset = totalItemCount * page;

        int itemCount = smartPaginationHelper.adapter.getItems().size();
        if (offset > itemCount) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                offset = Math.max(total_pages, itemCount - total_pages);
            } else {
                offset = itemCount - total_pages;
                if (offset < 0)
                    offset = total_pages;
            }
        }

        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);
        builder.setOffset(offset);
        builder.setPageSize(total_pages);

        String loadMoreUrl = builder.build();
        loadPage(loadMoreUrl);
    }

    /**
     * The popup is anchored to the activity view whose id equals the menu item's id. Time-left
     * sorting is offered only when lots are loaded and the first lot's auction is timed, and
     * artist sorting follows a build rule. Choices go to a MenuItemClickListener built with this
     * fragment.
     */
    private void onClickMenuFilters(final MenuItem item) {
        Context wrapper = new ContextThemeWrapper(getContext(), R.style.AppTheme_PopupMenu_White);

        PopupMenu filterMenu = new PopupMenu(wrapper, getBaseActivity().findViewById(item.getItemId()));
        filterMenu.getMenuInflater().inflate(R.menu.filter_menu, filterMenu.getMenu());
        MenuItem timeLeft = filterMenu.getMenu().findItem(R.id.menu_time_left);
        if (timeLeft != null)
            timeLeft.setVisible(getLots().size() > 0 && getLots().get(0).getAuction().isTimedAuction());

        MenuItem artist = filterMenu.getMenu().findItem(R.id.menu_artist);

        if (artist != null) {
            artist.setVisible(DefaultBuildRules.getInstance().isArtistsEnabled());
        }

        filterMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        filterMenu.show();
    }

    /**
     * Switches to list or image-grid mode to match the view-mode choice. setMode with false still
     * calls refresh unless the brand rule checked there applies. setBaseUrl below then refreshes
     * again with the newly built URL.
     */
    private void onSearchFiltersApplied(SearchFilterParameters searchFilterParams) {
        mSearchFilterParams = searchFilterParams;

        if (mSearchFilterParams.isViewModeList()) {
            setMode(MODE_AUCTION_LOTS, false);
        } else {
            setMode(MODE_AUCTION_LOT_IMAGE_GRID, false);
        }

        // Builds on the current auction's lot URL, so auction must be set before filters are
        // applied.
        String baseUrl = auction.getLotUrl();

        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(baseUrl);

        builder.setCategories(mSearchFilterParams.getCategories());

        // Turns the chosen sort into an order clause. Only high-estimate, vintage-descending,
        // most-recently-listed and bids-high-to-low sort in descending order, and an unknown value
        // adds no order at all.
        switch (mSearchFilterParams.getSortBy()) {
            case SearchFilterParameters.SORT_BY_LOT_NUM:
                builder.orderBy(OrderByField.LOT_NUMBER, OrderValue.ASC);
                break;
            case SearchFilterParameters.SORT_BY_ARTIST:
                builder.orderBy(OrderByField.ARTIST_NAME, OrderValue.ASC);
                break;
            case SearchFilterParameters.SORT_BY_ESTIMATE_LOW:
                builder.orderBy(OrderByField.ESTIMATE_LOW, OrderValue.ASC);
                break;
            case SearchFilterParameters.SORT_BY_ESTIMATE_HIGH:
                builder.orderBy(OrderByField.ESTIMATE_HIGH, OrderValue.DESC);
                break;
            case SearchFilterParameters.SORT_BY_TIME_LEFT:
                builder.orderBy(OrderByField.TIME_LEFT_ACTIVE, OrderValue.ASC);
                break;
            case SearchFilterParameters.SORT_BY_VINTAGE_ASC:
                builder.orderBy(OrderByField.VINTAGE, OrderValue.ASC);
                break;
            case SearchFilterParameters.SORT_BY_VINTAGE_DESC:
                builder.orderBy(OrderByField.VINTAGE, OrderValue.DESC);
                break;
            case SearchFilterParameters.SORT_BY_MOST_RECENTLY_LISTED:
                builder.orderBy(OrderByField.CREATED, OrderValue.DESC);
                break;
            case SearchFilterParameters.SORT_BY_BIDS_HIGH_TO_LOW:
                builder.orderBy(OrderByField.CURRENT_BID, OrderValue.DESC);
                break;
            case SearchFilterParameters.SORT_BY_BIDS_LOW_TO_HIGH:
                builder.orderBy(OrderByField.CURRENT_BID, OrderValue.ASC);
                break;
            default:
                break;
        }

        if (mSearchFilterParams.getBottleType() != null && !mSearchFilterParams.getBottleType().isEmpty()) {
            builder.setBottleSize(mSearchFilterParams.getBottleType());
        }
        if (mSearchFilterParams.isIncludeMixedLots()) {
            builder.setMixedLots();
        }
        if (mSearchFilterParams.isCardboardOnlyLots()) {
            builder.setPackageType();
        }

        if (mSearchFilterParams.getMaxVintageYear() != null) {
            builder.setVintageRangeHigh(mSearchFilterParams.getMaxVintageYear());
        }

        if (mSearchFilterParams.isSingleBottleLots()) {
            builder.setSingleBottleLots();
        }

        if (mSearchFilterParams.getMinVintageYear() != null) {
            builder.setVintageRangeLow(mSearchFilterParams.getMinVintageYear());
        }

        // Passes the literal text null for both vintage-year bounds when wines without a vintage
        // are wanted. This is separate from the range bounds set above.
        if (mSearchFilterParams.isWinesWithNoVintage()) {
            builder.setVintageYearHigh("null");
            builder.setVintageYearLow("null");
        }
        // The search term becomes empty text while the current isFiltered value is kept.
        String searchTerm = "";
        setBaseUrl(builder.build(), searchTerm, isFiltered);
    }

    /**
     * Adds the auctions of the given list that are not yet in auctionSummaryEntryList.
     */
    private void removeDuplicates(List<AuctionSummaryEntry> inList) {
        for (AuctionSummaryEntry newAuction : inList) {
            boolean contains = false;
            for (AuctionSummaryEntry existing : auctionSummaryEntryList) {
                // Entries with a null or empty id never count as a match, so a non-null auction
                // with an empty id is appended every time this runs.
                if ((newAuction != null) && !TextUtils.isEmpty(newAuction.getId()) &&
                        (existing != null) && !TextUtils.isEmpty(existing.getId())) {
                    if (existing.getId().equals(newAuction.getId()) || existing.equals(newAuction)) {
                        contains = true;
                        break;
                    }
                }
            }

            if (!contains && (newAuction != null)) {
                auctionSummaryEntryList.add(newAuction);
            }
        }
    }

    /**
     * In the catalog-results and watched-lots screens it posts ListNudgeRunnable after
     * DELAY_INTERVAL on a Handler tied to the calling thread's looper. Elsewhere it sends the last
     * registration maps again without rescanning.
     */
    private void scrollRecyclerViewIfNeeded() {
        if (getActivity() instanceof CatalogResultsActivity || getActivity() instanceof WatchedLotsActivity) {
            new Handler().postDelayed(new ListNudgeRunnable(this), DELAY_INTERVAL);
        } else {
            if (timedAuctionService != null && rtRegisterAuctionLotsMaps != null && !rtRegisterAuctionLotsMaps.isEmpty()) {
                String userId = (getActivity() == null) || (getUserController().customerDetails == null) ? "" : getUserController().customerDetails.getId();
                timedAuctionService.registerAuctionLots(rtRegisterAuctionLotsMaps, userId);
            }
        }
    }

    /**
     * Maps the popup's menu ids to sort constants; any other id leaves the sort unchanged. Under
     * the custom-menu-filter rule the host AuctionLotsActivity's presenter applies the sort;
     * otherwise onSearchFiltersApplied rebuilds the query here.
     */
    private void setSortByValue(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_lots) {
            mSearchFilterParams.setSortBy(SearchFilterParameters.SORT_BY_LOT_NUM);
        } else if (id == R.id.menu_artist) {
            mSearchFilterParams.setSortBy(SearchFilterParameters.SORT_BY_ARTIST);
        } else if (id == R.id.menu_low_estimate) {
            mSearchFilterParams.setSortBy(SearchFilterParameters.SORT_BY_ESTIMATE_LOW);
        } else if (id == R.id.menu_high_estimate) {
            mSearchFilterParams.setSortBy(SearchFilterParameters.SORT_BY_ESTIMATE_HIGH);
        } else if (id == R.id.menu_time_left) {
            mSearchFilterParams.setSortBy(SearchFilterParameters.SORT_BY_TIME_LEFT);
        }

        if (DefaultBuildRules.getInstance().isUsingCustomMenuFilterEnabled()) {
            if (getActivity() instanceof AuctionLotsActivity) {
                AuctionLotsActivity activity = ((AuctionLotsActivity) getActivity());
                if (activity != null) {
                    activity.presenter.updateSortingResult(mSearchFilterParams);
                }
            }
        } else {
            onSearchFiltersApplied(mSearchFilterParams);
        }
    }

    /**
     * Copies each extended end time from the bid's timer-update list onto the adapter item with
     * the same id, stopping at the first match per item. The counter i tracks the adapter position
     * passed to updateItem. Nothing happens when the update list is null or empty.
     */
    private void updateGroupBidTimers(RTTimedBid timedBid) {
        List<AuctionLotSummaryEntry> lotItems = ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems();
        int i = 0;

        List<AuctionGroupLotsItem> auctionLotsItems = timedBid.getLotTimerUpdateAuctionItems();
        if (auctionLotsItems != null && auctionLotsItems.size() > 0) {
            for (AuctionLotSummaryEntry item : lotItems) {
                for (AuctionGroupLotsItem updateAuctionItem : auctionLotsItems) {
                    if (Utils.equals(updateAuctionItem.getId(), item.getId())) {
                        item.setExtendedEndTime(updateAuctionItem.getExtendedEndTime());
                        updateItem(i, item);
                        break;
                    }
                }
                i++;
            }
            // On the single-pane review screen showing LotGroupDetailsFragment, the countdown
            // restarts from the first lot's extended time left, so the adapter must hold at least
            // one item.
            if (getActivity() instanceof ItemReviewSinglePaneActivity) {
                lotItems = ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems();
                ItemReviewSinglePaneActivity activity = (ItemReviewSinglePaneActivity) getActivity();
                if (activity.currentFragment instanceof LotGroupDetailsFragment) {
                    activity.startCountdown(lotItems.get(0).getExtendedTimeLeftInMillis());
                }
            }
        }
    }

    /**
     * Empties only the adapter and clears requestUrl; lotItems keeps its contents.
     */
    public void clearAllItems() {
        requestUrl = null;
        smartPaginationHelper.adapter.removeAll();
        smartPaginationHelper.adapter.notifyDataSetChanged();
    }

    /**
     * Returns true to mark the filter selection as handled.
     */
    public boolean onFilterItemSelected(MenuItem item) {
        applyFilter(item);
        return true;
    }

    /**
     * Returns the adapter index of the lot with this number. It falls back to the numeric value of
     * lotNumber when it reaches an item with no lot number or finds no match. If lot "12" sits at
     * index 11 the result is 11; if it is not loaded the result is 12. Non-numeric text throws
     * NumberFormatException.
     */
    public int getLotIndex(String lotNumber) {
        for (int i = 0; i < smartPaginationHelper.adapter.getItems().size(); i++) {
            String number = ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems().get(i).getLotNumber();

            if (number == null) {
                return Integer.parseInt(lotNumber);
            }

            if (number.equals(lotNumber)) {
                return i;
            }
        }

        return Integer.parseInt(lotNumber);
    }

    /**
     * Searches the adapter's items, or the given list when the adapter is empty. It returns null
     * when no entry's id matches.
     */
    @Nullable
    public AuctionLotSummaryEntry getLotWithId(String lotId, List<AuctionLotSummaryEntry> lots) {
        List<AuctionLotSummaryEntry> items = ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems();
        List<AuctionLotSummaryEntry> entries = (items.size() != 0) ? items : lots;

        for (AuctionLotSummaryEntry entry : entries) {
            if (entry.getId().equals(lotId)) {
                return entry;
            }
        }

        return null;
    }

    public List<AuctionLotSummaryEntry> getLots() {
        return ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Reads the order_by parameter of baseUrl and replaces any spaces in the decoded value with
     * '+'.
     */
    public String getOrderByValue() {
        return Uri.parse(baseUrl).getQueryParameter("order_by").replaceAll(" ", "+");
    }

    public String getOrderValue() {
        return Uri.parse(baseUrl).getQueryParameter("order").replaceAll(" ", "+");
    }

    /**
     * Returns false only when an error is recorded and there is either no next page or the next
     * page is still the first one. After an empty first page, nextUrl still equals baseUrl, so
     * onResume does not reload.
     */
    public boolean hasMoreData() {
        if (lastError != null) {
            if (nextUrl == null || nextUrl.equals(baseUrl)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new adapter and SmartPaginationHelper for the current mode. The mode becomes a
     * factory layout code, and the column count is 4 for the two image-grid codes, 2 under the
     * premium-layout rule, and otherwise the resource value. It wires item, watch, bid and
     * pagination listeners, then attaches the fast scroller and a scroll listener to gridView.
     */
    public void initGridView() {
        int gridMode;

        switch (mode) {
            case MODE_AUCTION_LOT_IMAGE_GRID:
                gridMode = 3;
                break;
            case MODE_AUCTION_LOTS_WITH_HEADER:
            case MODE_AUCTION_RESULTS_WITH_HEADER:
                gridMode = 4;
                break;
            case MODE_AUCTION_PAST_LOTS:
            case MODE_AUCTION_SEARCH_LOTS:
            case MODE_AUCTION_SEARCH_PAST_LOTS:
                gridMode = 6;
                break;
            case MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID:
                gridMode = 7;
                break;
            case MODE_AUCTION_LOT_GROUP:
                gridMode = 8;
                break;
            case MODE_AUCTION_LOTS_WITH_TIMED_GROUP_HEADER:
                gridMode = 9;
                break;
            default:
                gridMode = 2;
                break;
        }

        // The all-lost list layout replaces whatever code the mode chose, except for
        // MODE_BIDDING_ROOM, which is checked next.
        if (isAllLost == true) {
            gridMode = 1;
        }

        if (mode == MODE_BIDDING_ROOM) {
            gridMode = 5;
        }

        int numberOfColumns;

        if (gridMode == 3 || gridMode == 7) {
            numberOfColumns = 4;
        } else if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
            numberOfColumns = 2;
        } else {
            numberOfColumns = getResources().getInteger(R.integer.lot_list_number_of_columns);
        }

        this.lotListRecyclerAdapter = LotListAdapterFactory.createAdapterInstance(getActivity(), getChildFragmentManager(), this.auction, gridMode);
        lotListRecyclerAdapter.setWatchLotItemListener(this);
        lotListRecyclerAdapter.setPlaceBidItemListener(this);

        this.smartPaginationHelper = new SmartPaginationHelper(getActivity(), gridView, numberOfColumns, lotListRecyclerAdapter);
        // The pagination callback passes the page, page size and count into loadNextPage, which
        // turns them into an offset URL.
        smartPaginationHelper.setPaginationListener((page, total_pages, totalItemCount) -> {
            loadNextPage(page, total_pages, totalItemCount);
        });

        // Lot taps reach the host only through LotItemClickCallback; with no such host they are
        // ignored.
        SmartPaginationRecyclerAdapter.ItemClickListener itemClickListener = smartPaginationHelper.itemClickListener = (position, item) -> {
            if (callbacks != null) {
                callbacks.onLotItemClick(position, item);
            }
        };
        smartPaginationHelper.adapter.setOnItemClickListener(itemClickListener);
        smartPaginationHelper.adapter.setSmartAdapterPaginationListener(smartPaginationHelper.paginationListener);

        VerticalFastScroller fastScroller = getView().findViewById(R.id.fastscroll);
        fastScroller.setRecyclerView(gridView);
        // Visible-lot registration is recomputed whenever scrolling settles. onScrolled also fires
        // without a state change, for example after scrollToPosition, and is handled the same way
        // while idle.
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @SuppressLint("NewApi")
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleLotsOnScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleLotsOnScroll();
                }
            }
        });
    }

    public boolean isFiltered() {
        return isFiltered;
    }

    /**
     * Keys that are not integers are ignored silently, and zero or negative numbers only hide the
     * keyboard. For key "45" it builds a one-lot goToLot URL, sends it now or defers it to
     * onResume, and when baseUrl is set also requests the base query with goToLot and a page size
     * of 45. loadPage ignores that second request while another is in flight.
     */
    public void jumpToLot(String key, AuctionSummaryEntry item) {

        try {
            int number = Integer.valueOf(key);

            if (number > 0) {
                this.auction = item;
                jumpToLotRequestUrl =
                        new AuctionsApiUrlParamBuilder(item.getLotUrl())
                                .goToLot(key)
                                .setPageSize(1)
                                .build();
                if (isResumed) {
                    callJumpToLotRequest();
                } else {
                    isNeededToScrollToActiveOnResume = true;
                }

                if (baseUrl != null) {
                    // for showing a result with the right lot.
                    loadPage(new AuctionsApiUrlParamBuilder(baseUrl)
                            .goToLot(key)
                            .setPageSize(number)
                            .build());

                    // getLotIndex falls back to the lot number itself when the lot is not in the
                    // adapter yet.
                    gridView.scrollToPosition(getLotIndex(key));
                }
            } else {
                hideKeyboard();
            }
        } catch (NumberFormatException ignored) {
            /* no-op */
        }
    }

    /**
     * Starts one page fetch unless another is in flight. The progress view replaces the list only
     * while the adapter is empty. Under one brand rule, auction details are requested alongside
     * the lots. The build rule's fieldsets are added unless the URL already names one.
     */
    public void loadPage(String url) {
        if (requestUrl != null) {
            return;
        }

        if (smartPaginationHelper.adapter.getCount() == 0) {
            this.linearProgress.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        this.requestUrl = url;

        // A null URL records ClientEmptyResultsException instead of fetching. If nextUrl became
        // null on the last page, the next hasMoreData call then returns false.
        if (this.requestUrl == null) {
            lastError = new ClientEmptyResultsException();
            return;
        }

        if (auction != null && auction.getId() != null && auction.getDetailUrl() != null &&
                DefaultBuildRules.getInstance().isPhillipsBrand()) {
            getBaseApplication().getAuctionController().requestAuctionFrom(auction.getId(), auction.getDetailUrl());
        }

        AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(requestUrl);
        Fieldset[] fieldsets = DefaultBuildRules.getInstance().getLotQueryFieldsets();
        if (fieldsets != null && !requestUrl.contains("fieldset")) {
            List<Fieldset> fields = Arrays.asList(fieldsets);
            builder.setFieldset(fields);
        }

        // requestUrl holds the rebuilt URL that fetchLots receives, so a response must carry this
        // exact id to match.
        requestUrl = builder.build();

        LotManager lotController = getLotController();
        if (lotController != null) {
            // Cancelling the earlier fetch means a superseded page does not arrive under a stale
            // id.
            cancelGetLotsCanceller();
            getLotsCanceller = lotController.fetchLots(requestUrl, useSession);
        }
    }

    /**
     * Picks up the host activity's mode, builds the grid, and shows a stored error right away when
     * the build rule asks for it. smartPaginationHelper exists only after initGridView runs here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // use the hosting activity's display mode unless this fragment's mode has to be kept
        if ((getActivity() instanceof AuctionLotsActivity) && mode != MODE_AUCTION_LOTS_WITH_TIMED_GROUP_HEADER) {
            // Under this brand rule, search, past-search and plain-lots modes keep the fragment's
            // own mode. Under the other brand rule checked here the fragment always keeps its
            // mode. Every other build takes the activity's mode.
            if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
                if ((mode != MODE_AUCTION_SEARCH_LOTS) && (mode != MODE_AUCTION_SEARCH_PAST_LOTS) && (mode != MODE_AUCTION_LOTS)) {
                    this.mode = ((AuctionLotsActivity) getActivity()).mode;
                }
            } else if (!DefaultBuildRules.getInstance().isPhillipsBrand()) {
                this.mode = ((AuctionLotsActivity) getActivity()).mode;
            }
        }

        initGridView();

        if (DefaultBuildRules.getInstance().shouldShowErrorMessageImmediately() && lastError != null) {
            lotListRecyclerAdapter.showError(headerContainer, mode, emptyResultsInfo, baseUrl, this, lastError, auctionDetailEntry);
        }
    }

    /**
     * Stores each callback interface the activity implements. Interfaces it does not implement
     * leave their field null, and the matching taps are dropped.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof LotItemClickCallback) {
            callbacks = (LotItemClickCallback) activity;
        }

        if (activity instanceof PlaceBidCallback) {
            placebidCallbacks = (PlaceBidCallback) activity;
        }

        if (activity instanceof WatchLotItemCallback) {
            watchLotItemCallback = (WatchLotItemCallback) activity;
        }

        if (activity instanceof EmptyViewCallback) {
            emptyViewCallback = (EmptyViewCallback) activity;
        }

        if (activity instanceof SavedSearchesCallback) {
            savedSearchesCallback = (SavedSearchesCallback) activity;
        }
    }

    /**
     * The saved-search button acts only when the host implements SavedSearchesCallback. An
     * existing save opens the list. Otherwise a new entry for the current terms with a seven-day
     * ISO 8601 period (P7D) is queued as a background SaveSearchJob, and the result arrives as a
     * SaveSearch event.
     */
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btnSavedSearchesAction:
                if (savedSearchesCallback != null) {
                    if (isSavedSearch) {
                        savedSearchesCallback.onViewSearchesClick();
                    } else {
                        if (savedSearchEntry == null) {
                            savedSearchEntry = new SavedSearchEntry(null, searchTerms);
                            savedSearchEntry.setPeriod("P7D");
                        }

                        SearchController searchController = BaseApplication.getAppInstance().getSearchController();
                        searchController.jobManager.addJobInBackground(new SaveSearchJob(savedSearchEntry));
                    }
                }
                break;

            // Empty-view taps go to the host callback first. For the zero-lots and zero-watched
            // messages the screen closes, and the watched-artist screen returns home with
            // clear-top and no transition. Any other message retries through refresh.
            case R.id.emptyViewLayout:
                if (emptyViewCallback != null) {
                    emptyViewCallback.onEmptyViewClick();
                } else if (emptyResultsInfo != null && (emptyResultsInfo.getMessageTextResId() == R
                        .string.empty_zero_watched_lots
                        ||
                        emptyResultsInfo.getMessageTextResId() == R.string.empty_zero_lots)) {
                    if (getActivity() instanceof WatchedArtistLotsActivity) {
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        getActivity().finish();
                    }
                } else {
                    refresh();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Saved state is read before the arguments, so a mode changed by setMode survives recreation.
     * nextUrl starts at baseUrl so the first resume loads page one, and the lists are created here
     * because event handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt(ARG_MODE, -1);
        }

        if (args != null) {
            if (mode == -1) {
                mode = args.getInt(ARG_MODE, MODE_AUCTION_LOTS);
            }

            this.baseUrl = args.getString(ARG_BASE_URL);
            this.nextUrl = this.baseUrl;
            this.category = args.getString(ARG_CATEGORY);
            this.isAllLost = args.getBoolean(ARG_ALL_LOST, false);
            this.searchTerms = args.getString(ARG_SEARCH_TERM, null);
        }

        this.useSession = AuthController.getInstance().isRegistered();
        this.lotItems = new ArrayList<>();
        this.visibleLotIdList = new ArrayList<>();
        this.auctionSummaryEntryList = new ArrayList<AuctionSummaryEntry>();
        this.rtRegisterAuctionLotsMaps = new ArrayList<RTRegisterAuctionLotsMap>();

        if (DefaultBuildRules.getInstance().isBonhamsBrand()) {
            mSearchFilterParams = new SearchFilterParameters();
        }
    }

    /**
     * Binds the layout's views. The saved-search button is shown only when that feature is on and
     * the mode is MODE_AUCTION_SEARCH_LOTS, and only then is isNotificationNever computed, from a
     * missing entry or a missing period.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_lot_list, container, false);
        gridView = (RecyclerView) rootView.findViewById(R.id.list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        linearProgress = (LinearLayout) rootView.findViewById(R.id.linearProgress);
        header = (TextView) rootView.findViewById(R.id.lots_header);
        headerContainer = (ViewGroup) rootView.findViewById(R.id.headerContainer);
        savedSearchStatusView = rootView.findViewById(R.id.lblSavedSearchSavedStatus);
        savedSearchActionButton = (Button) rootView.findViewById(R.id.btnSavedSearchesAction);
        savedSearchHintView = rootView.findViewById(R.id.headerNotificationHint);
        savedSearchActionButton.setOnClickListener(this);

        if (DefaultBuildRules.getInstance().isSavedSearchesEnabled() && mode == MODE_AUCTION_SEARCH_LOTS) {
            savedSearchActionButton.setVisibility(View.VISIBLE);
            this.isNotificationNever = (savedSearchEntry == null || savedSearchEntry.getPeriod() == null);
        }

        return rootView;
    }

    /**
     * Before unbinding, it clears visibleLotIdList and sends the current registration maps once
     * more with the same empty-id fallback for the user.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timedAuctionService != null && rtRegisterAuctionLotsMaps != null && !rtRegisterAuctionLotsMaps.isEmpty()) {
            visibleLotIdList.clear();
            String userId = (getActivity() == null) || (getUserController().customerDetails == null) ? "" : getUserController().customerDetails.getId();
            timedAuctionService.registerAuctionLots(rtRegisterAuctionLotsMaps, userId);
        }
        doUnbindService();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
        placebidCallbacks = null;
        watchLotItemCallback = null;
        emptyViewCallback = null;
        savedSearchesCallback = null;
    }

    /**
     * Routes a lot response by its id. A match with requestUrl appends the page and updates the
     * empty state and headers. A match with jumpToLotRequestUrl scrolls to the lot. A match with
     * baseUrl only appends. Other responses are not applied. Every response, matched or not, then
     * binds the timed service and may rescan visible lots.
     */
    @SuppressLint("NewApi")
    public synchronized void onEventMainThread(LotQueryResponseEvent event) {
        String reqUrl = event.lotQueryId;
        Timber.d("onResponse reqUrl=%s", reqUrl);
        int page_start_offset = event.queryInfo.page_start_offset;
        if (reqUrl.equals(this.requestUrl)) {
            lastError = null;
            appendItemsAndSetNextUrl(event);
            // Checked after appending, so the fade-in runs only when the adapter still reports no
            // rows.
            if (smartPaginationHelper.adapter.getItemCount() == 0) {
                gridView.setAlpha(0);
                gridView.animate().setDuration(FADE_DURATION).alpha(1).start();
            }

            if (getActivity() instanceof AuctionLotsActivity) {
                AuctionLotsActivity activity = ((AuctionLotsActivity) getActivity());
                if (activity != null) {
                    activity.presenter.updateMenuItems(activity.searchFilters);
                }
            }

            QueryInfo info = event.queryInfo;
            // lotItems is empty only when no matched page has brought lots yet. The message then
            // comes from URL flags: filtered watched lots, filtered bid status (which wins when
            // both flags appear), search with terms, or unfiltered watched lots. Other cases keep
            // any message set through setEmptyResultsInfo.
            if (lotItems.isEmpty()) {
                lastError = new ClientEmptyResultsException();
                if (isFiltered) {
                    if (reqUrl.contains("is_watched_lot=always")) {
                        int watchedresId = R.drawable.empty_watchlist_grey;
                        // Both the watched and bid images use their grey variant when the
                        // blank-background build rule is on.
                        if (!DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                            watchedresId = R.drawable.empty_watchlist;
                        }

                        emptyResultsInfo = new EmptyResultsInfo(R.string.empty_zero_watched_lots,
                                R.string.empty_zero_watched_lots_more, watchedresId);
                    }
                    if (reqUrl.contains("bid_status=all")) {
                        int bidresId = R.drawable.empty_bidlots;
                        if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                            bidresId = R.drawable.empty_bidslots_grey;
                        }

                        emptyResultsInfo = new EmptyResultsInfo(R.string.empty_no_placed_bids,
                                R.string.empty_no_placed_bids_more, bidresId);
                    }
                } else if (reqUrl.contains("q=") && !TextUtils.isEmpty(searchTerms)) {
                    int resid = R.drawable.ico_nodata_search;
                    if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                        resid = R.drawable.ico_nodata_search_grey;
                    }

                    emptyResultsInfo = new EmptyResultsInfo(R.string.empty_zero_search_results,
                            R.string.empty_zero_search_results_more, resid);
                    header.setText(String.format(getResources().getString(R.string.header_lots_search),
                            info.total_num_results, searchTerms));
                } else if (reqUrl.contains("is_watched_lot=always")) {
                    int watchedresId = R.drawable.empty_watchlist_grey;
                    if (!DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                        watchedresId = R.drawable.empty_watchlist;
                    }

                    emptyResultsInfo = new EmptyResultsInfo(R.string.empty_zero_watched_lots,
                            R.string.empty_zero_watched_lots_more, watchedresId);
                }

                lotListRecyclerAdapter.showError(headerContainer, mode, emptyResultsInfo, baseUrl, this, lastError, auctionDetailEntry);
            } else {
                // The first lot's auction becomes the fragment's auction, which timed-cache replay
                // and AuctionEnd matching rely on.
                auction = lotItems.get(0).getAuction();
            }
            // Search modes always show the header, using the filter text when filtered, the search
            // text when there is no category, and the category text otherwise. Other modes show it
            // only when filtered or when a category is set.
            if (isAdded() && DefaultBuildRules.getInstance().shouldShowDefaultSearchLotCountItem()) {
                if (mode == MODE_AUCTION_SEARCH_LOTS || mode == MODE_AUCTION_SEARCH_PAST_LOTS || mode == MODE_AUCTION_SEARCH_LOTS_IMAGE_GRID) {
                    if (isFiltered) {
                        header.setText(String.format(getResources().getString(R.string.header_lots_search_filter),
                                info.total_num_results,
                                searchTerms));
                    } else if (category == null || category.isEmpty()) {
                        header.setText(String.format(getResources().getString(R.string.header_lots_search),
                                info.total_num_results,
                                searchTerms));
                    } else {
                        header.setText(String.format(getResources().getString(R.string.header_lots_search_category),
                                info.total_num_results,
                                category));
                    }
                    headerContainer.setVisibility(View.VISIBLE);
                } else {
                    if (this.category == null || this.category.isEmpty()) {
                        if (isFiltered) {
                            header.setText(String.format(getResources().getString(R.string.header_lots_filter),
                                    info.total_num_results));
                            headerContainer.setVisibility(View.VISIBLE);
                        } else {
                            headerContainer.setVisibility(View.GONE);
                        }
                    } else {
                        if (isFiltered) {
                            header.setText(String.format(getResources().getString(R.string.header_lots_search_filter),
                                    info.total_num_results,
                                    searchTerms));
                        } else {
                            header.setText(String.format(getResources().getString(R.string.header_lots_search_category),
                                    info.total_num_results,
                                    category));

                        }

                        headerContainer.setVisibility(View.VISIBLE);
                    }
                }

                // Runs only when a saved-search entry exists. The button reads View Searches once
                // saved and Save Search before that.
                if (savedSearchEntry != null) {
                    savedSearchActionButton.setText(isSavedSearch ? getString(R.string.view_searches) : getString(R.string.save_search));
                    savedSearchStatusView.setVisibility(isSavedSearch ? View.VISIBLE : View.GONE);
                    savedSearchHintView.setVisibility(isNotificationNever ? View.GONE : View.VISIBLE);
                }
            }
        } else if (reqUrl.equals(jumpToLotRequestUrl)) {
            if (event.queryInfo.getTotalResultCount() > 0) {
                hideKeyboard();

                // When the lot lies past the loaded lots, "n=20" in nextUrl is swapped for the
                // missing count plus one. An offset of 57 with 40 loaded gives n=18. A nextUrl
                // without "n=20" is requested unchanged.
                if (page_start_offset > lotItems.size()) {
                    String replacement = String.format(Locale.US, "n=%d", ((page_start_offset - lotItems.size()) + 1));
                    loadPage(nextUrl.replace("n=20", replacement));
                }

                smoothScrollToActiveLot(page_start_offset);
            }
        } else if (this.baseUrl != null && this.baseUrl.equals(reqUrl)) {
            appendItemsAndSetNextUrl(event);
        }

        doBindService();

        // A pending retry for id-less lots re-sends the last registration maps for the headers
        // adapter and rescans for the others; the catalog-results screen is nudged instead.
        if (this.wantsToGetVisibleLotIdFromApi) {
            this.wantsToGetVisibleLotIdFromApi = false;
            if (smartPaginationHelper.adapter instanceof LotListRecyclerAdapterHeadersImpl) {
                scrollRecyclerViewIfNeeded();
            } else {
                getVisibleLotIds();
            }
        } else if (getActivity() instanceof CatalogResultsActivity) {
            scrollRecyclerViewIfNeeded();
        }
    }

    /**
     * Returns true for every item, so this fragment reports all option selections as handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (DefaultBuildRules.getInstance().isUsingCustomMenuFilterEnabled()) {
            if (menuItem.getItemId() == R.id.menu_filters) {
                onClickMenuFilters(menuItem);
            }
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        ArrayList<View> viewList = new ArrayList<View>();
        View layout = getView();
        layout.findViewsWithText(viewList, "4 LOTS", View.FIND_VIEWS_WITH_TEXT);

        // From here until onResume, jumpToLot defers its request instead of sending it.
        isResumed = false;
    }

    public void onPlaceBidItemClick(int position, AuctionLotSummaryEntry item) {
        if (placebidCallbacks != null) {
            placebidCallbacks.onPlaceBidItemClick(position, item);
        }
    }

    /**
     * Loads nextUrl when hasMoreData allows; this is the first page on the first resume. It then
     * sends any deferred jump, replays cached socket messages, reattaches lotListRecyclerAdapter
     * and re-registers or nudges. isResumed is set after the load, before the deferred jump.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        if (hasMoreData()) {
            loadPage(nextUrl);
        }

        isResumed = true;

        if (isNeededToScrollToActiveOnResume) {
            callJumpToLotRequest();
        }

        handleTimedResponseCache();

        smartPaginationHelper.adapter.notifyDataSetChanged();
        smartPaginationHelper.adapter.setAdapter(lotListRecyclerAdapter);
        scrollRecyclerViewIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the mode lets onCreate prefer it over the original argument after recreation.
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_MODE, mode);
    }

    /**
     * Loads the next page once the last visible row passes the total minus 3. With 24 rows and 6
     * visible, a first row of 15 reaches 21 and does not trigger, while 16 reaches 22 and does.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int position = firstVisibleItem + visibleItemCount;

        if (visibleItemCount > 0 && position > totalItemCount - 3 && hasMoreData()) {
            loadPage(nextUrl);
        }
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        /* no-op */
    }

    /**
     * Handlers on both the app event bus and the timed-auction socket bus receive events only
     * between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().unregister(this);
    }

    public void onWatchLotItemClick(int position, AuctionLotSummaryEntry item) {
        if (watchLotItemCallback != null) {
            watchLotItemCallback.onWatchLotItemClick(position, item);
        }
    }

    /**
     * Clears requestUrl so the reload cannot be blocked, and returns before initGridView has run.
     * It hides the header, clears error data, and empties the adapter and lotItems before loading
     * baseUrl again. nextUrl is left as it was.
     */
    public void refresh() {
        Timber.d("Entered refresh()");
        if (requestUrl != null) {
            // load reset
            requestUrl = null;
        }

        if (smartPaginationHelper == null) {
            return;
        }

        headerContainer.setVisibility(View.GONE);
        lotListRecyclerAdapter.clearErrorData();

        if (smartPaginationHelper.adapter != null) {
            smartPaginationHelper.adapter.removeAll();
        }

        lotItems.clear();
        loadPage(baseUrl);
    }

    /**
     * Replaces baseUrl and scrolls to the top before refreshing. Unlike setBaseUrl it leaves
     * nextUrl, the search terms and the saved-search entry untouched.
     */
    public void refreshWithUrl(String url) {
        if (smartPaginationHelper == null) {
            return;
        }

        baseUrl = url;
        gridView.smoothScrollToPosition(0);
        refresh();
    }

    /**
     * Checks the visible window, both ends included, and asks the lot controller to load details
     * for each row whose id matches.
     */
    public void reloadItemIfVisible(String lotId) {
        int startIdx = smartPaginationHelper.layoutManager.findFirstVisibleItemPosition();
        int lastIdx = smartPaginationHelper.layoutManager.findLastVisibleItemPosition();

        for (int i = startIdx; i <= lastIdx; i++) {
            ItemEntry item = smartPaginationHelper.adapter.getItemAtPosition(i);
            if (item != null
                    && Utils.equals(item.getId(), lotId)) {
                getLotController().loadLotDetails(item.getDetailUrl());
            }
        }
    }

    /**
     * The bounds check uses lotItems, but only the adapter loses the item; lotItems keeps it.
     */
    public void removeItem(int position, AuctionLotSummaryEntry item) {
        if (lotItems.size() > 0 && position < lotItems.size()) {
            smartPaginationHelper.adapter.removeItem(item);
            smartPaginationHelper.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes by adapter position with the same lotItems bounds check; no notify call is made
     * here.
     */
    public void removeItemIfNeeded(int position) {
        if (lotItems.size() > 0 && position < lotItems.size()) {
            smartPaginationHelper.adapter.removeItem(position);
        }
    }

    public void setAuction(AuctionSummaryEntry auction) {
        this.auction = auction;
    }

    /**
     * Starts a new query. nextUrl is reset to the new base, the saved-search entry is dropped, and
     * refresh loads page one.
     */
    public void setBaseUrl(String url, String searchTerms, boolean isFilterUrl) {
        this.baseUrl = url;
        this.nextUrl = baseUrl;
        this.savedSearchEntry = null;
        this.searchTerms = searchTerms;
        this.isFiltered = isFilterUrl;

        refresh();
    }

    public void setEmptyResultsInfo(EmptyResultsInfo description) {
        this.emptyResultsInfo = description;
    }

    /**
     * Rebuilds the grid for the new mode. Under the brand rule checked here, reloading happens
     * only when isNeededReload is true; every other build always reloads.
     */
    public void setMode(int mode, boolean isNeededReload) {
        this.mode = mode;
        lotItems.clear();
        initGridView();
        if (DefaultBuildRules.getInstance().isCNGBrand()) {
            if (isNeededReload) {
                refresh();
            }
        } else {
            refresh();
        }
    }

    public void setRefreshHeaders(boolean isRefresh) {
        this.refreshHeaders = isRefresh;
    }

    public void setSavedSearchEntry(SavedSearchEntry item, boolean isSaved) {
        this.isSavedSearch = isSaved;
        this.savedSearchEntry = item;
    }

    public void setSearchTerms(String searchTerms, boolean isFilterUrl) {
        this.searchTerms = searchTerms;
        this.isFiltered = isFilterUrl;
    }

    /**
     * In MODE_AUCTION_LOTS, and when the tab-refresh build rule is on, becoming visible reloads
     * baseUrl, unless a request is already in flight.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (DefaultBuildRules.getInstance().shouldLotsTabsRefresh() && isVisibleToUser && this.mode == MODE_AUCTION_LOTS) {
            // force an update
            loadPage(baseUrl);
        }
    }

    /**
     * True only when baseUrl sorts by lot number and has no q or categories parameter. A
     * lot-number sort inside a keyword search returns false.
     */
    public boolean shouldShowJumpToLotPopup() {
        Uri baseUri = Uri.parse(baseUrl);
        Set<String> keys = baseUri.getQueryParameterNames();
        String sortBy = AuctionsApiUrlParamBuilder.getValue(OrderByField.LOT_NUMBER);
        String sortParam = baseUri.getQueryParameter("order_by");
        return sortBy.equals(sortParam) && !keys.contains("q") && !keys.contains("categories");
    }

    public void smoothScrollToActiveLot(int page_start_offset) {
        smoothScrollToPosition(page_start_offset);
    }

    /**
     * Jumps without animation through scrollToPosition, aiming two rows past the start when the
     * adapter holds that many. With start 10 and 30 rows it goes to 12; with start 29 it stays at
     * 29. A negative start becomes 0.
     */
    public void smoothScrollToPosition(int startIndex) {
        int scrollIndex = startIndex;
        int adapterItemCount = lotListRecyclerAdapter.getItemCount();
        if (adapterItemCount >= startIndex + 2) {
            scrollIndex = startIndex + 2;
        }

        // if the index is negative, scroll to top
        scrollIndex = Math.max(0, scrollIndex);
        smartPaginationHelper.layoutManager.scrollToPosition(scrollIndex);
    }

    /**
     * Finds the first adapter item whose id equals the lot id taken from the bid, and applies the
     * bid, its extended end time and the live bid count. Sold price, winning bid id and status are
     * set again from the item's own values, and updateItem then stores it at that position.
     */
    public final void timedBidEventHandler(RTTimedBid event) {
        if (null != event) {
            AuctionLotSummaryEntry entryObj = null;
            int i = 0;
            for (AuctionLotSummaryEntry item : ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems()) {
                if (Utils.equals(item.getId(), AuctionMessagesUtils.getAuctionLotId(event))) {
                    item.setTimedAuctionBid(event.getBid());
                    item.setExtendedEndTime(event.getAuctionLot().getExtendedEndTimeString());
                    item.setSoldPrice(item.getSoldPriceValue());
                    item.setWinning_bid_id(item.getWinningBidId());
                    item.setStatus(item.getStatus());
                    item.setLiveBidTimedCount(event.getAuctionLot().getLiveBidTimedCount());

                    entryObj = item;
                    break;
                }

                i++;
            }

            if (null != entryObj) {
                updateItem(i, entryObj);
            }
        }
    }

    /**
     * Writes the same index into lotItems and the adapter, so callers that pass adapter positions
     * rely on both lists holding lots in the same order.
     */
    public void updateItem(int position, AuctionLotSummaryEntry entry) {
        if ((lotItems != null) && (lotItems.size() > 0) && (position < lotItems.size())) {
            lotItems.set(position, entry);
            smartPaginationHelper.adapter.setItem(position, entry);
        }
    }

    /*********************** CREATION ***********************/

    /**
     * Create an instance from the saved parameters.
     *
     * @param baseUrl    - base url of the lot query
     * @param mode       - one of the modes in LotQueryFragment.
     * @param searchTerm - search term of the results.
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode, String searchTerm) {
        return createInstance(baseUrl, mode, searchTerm, false);
    }

    /**
     * Create an instance from the saved parameters.
     *
     * @param baseUrl          - base url of the lot query
     * @param mode             - one of the modes in LotQueryFragment
     * @param filterAllWonLots - stored as ARG_ALL_LOST; selects the all-lost list layout
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode, boolean filterAllWonLots) {
        return createInstance(baseUrl, mode, null, filterAllWonLots);
    }

    /**
     * Create an instance from the saved parameters.
     *
     * @param baseUrl          - base url of the lot query
     * @param mode             - one of the modes in LotQueryFragment
     * @param searchTerm       - search term of the results.
     * @param filterAllWonLots - stored as ARG_ALL_LOST; selects the all-lost list layout
     */
    public static LotQueryFragment createInstance(String baseUrl, int mode, String searchTerm, boolean
            filterAllWonLots) {
        // Every overload builds its Bundle here; none of them puts ARG_CATEGORY.
        LotQueryFragment f = new LotQueryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BASE_URL, baseUrl);
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_SEARCH_TERM, searchTerm);
        args.putBoolean(ARG_ALL_LOST, filterAllWonLots);
        f.setArguments(args);
        return f;
    }

    /*********************** MESSAGE HANDLING ***********************/
    public void onEventMainThread(LotQueryErrorEvent event) {
        String reqUrl = event.lotQueryId;
        Timber.d("onError reqUrl=%s", reqUrl);
        if (reqUrl.equals(requestUrl)) {
            // report error
            lastError = (Exception) event.getError();
            Timber.e(lastError, "Error loading page");
            linearProgress.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

            if (smartPaginationHelper.adapter.getItemCount() == 0) {
                lotListRecyclerAdapter.showError(headerContainer, mode, emptyResultsInfo, baseUrl, this, lastError, auctionDetailEntry);
                gridView.setVisibility(View.GONE);
            } else {
                lotListRecyclerAdapter.showError(headerContainer, mode, emptyResultsInfo, baseUrl, this, new ClientEmptyResultsException(), auctionDetailEntry);
            }

            requestUrl = null;
        }
    }

    /**
     * Applies the bid to its lot, refreshes user details unless the item-review rule is on, and
     * then updates any group timers carried by the same bid.
     */
    public void onEventMainThread(TimedAuctionEvent.Bid event) {
        timedBidEventHandler(event.payload);

        if (!DefaultBuildRules.getInstance().isLotItemReviewEnabled()) {
            getUserController().refreshUserDetails();
        }

        updateGroupBidTimers(event.payload);
    }

    /**
     * On connect it stores the service, marks it bound and registers the visible lots at once. On
     * disconnect only the service reference is cleared, and isBound stays true.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            timedAuctionService = ((TimedAuctionService.LocalBinder) service).getService();
            isBound = true;
            getVisibleLotIds();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            timedAuctionService = null;
        }
    };

    /**
     * Reloads the visible page before applying the outbid's bid, so the row gets both fresh page
     * data and the socket values.
     */
    public void onEventMainThread(TimedAuctionEvent.Outbid event) {
        callLoadPageWithVisibleItemPosition();
        timedBidEventHandler(event.payload);
    }

    /**
     * Only an end for this fragment's auction reloads the list and empties the cached auction-end
     * list.
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionEnd event) {
        Timber.d("Event: " + event);
        if (AuctionMessagesUtils.isMessageForAuction(event, this.auction)) {
            refresh();
            TimedResponseCache.getInstance().getRTAuctionEndList().clear();
        }
    }

    /**
     * Copies sold price, winning bid, bid and status onto the first adapter item whose id equals
     * the message's row id, then stores it at that position.
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionLotEnd event) {
        Timber.d("Event: " + event);
        RTAuctionLotEnd rtAuctionLotEnd = event.payload;
        int i = 0;
        AuctionLotSummaryEntry entryObj = null;
        for (AuctionLotSummaryEntry entry : ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems()) {
            if (Utils.equals(entry.getId(), rtAuctionLotEnd.getRowId())) {
                entry.setSoldPrice(rtAuctionLotEnd.getSoldPrice());
                entry.setWinning_bid_id(rtAuctionLotEnd.getWinningBidId());
                entry.setTimedAuctionBid(rtAuctionLotEnd.getWinningBid());
                entry.setStatus(rtAuctionLotEnd.getStatus());

                entryObj = entry;
                break;
            }
            i++;
        }
        if (null != entryObj) {
            updateItem(i, entryObj);
        }
    }

    /**
     * Every matching item is updated for every listed lot. The bid and winning bid id change only
     * when the message's bid has non-empty amount text.
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionParticularLotExtendedEndTime event) {
        if (null != event.payload) {
            int i = 0;
            for (AuctionLotSummaryEntry entry : ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems()) {
                for (RTAuctionParticularLotExtendedEndTime.AuctionLot tmpAuctionLot : event.payload.getAuctionLots()) {

                    if (Utils.equals(tmpAuctionLot.getRowId(), entry.getId())) {
                        entry.setExtendedEndTime(tmpAuctionLot.getExtendedEndTime());
                        entry.setStatus(tmpAuctionLot.getStatus());
                        entry.setSoldPrice(tmpAuctionLot.getSoldPrice());
                        if (tmpAuctionLot.getTimedAuctionBid() != null
                                && !TextUtils.isEmpty(tmpAuctionLot.getTimedAuctionBid().getAmount(false))) {
                            entry.setTimedAuctionBid(tmpAuctionLot.getTimedAuctionBid());
                            entry.setWinning_bid_id(tmpAuctionLot.getTimedAuctionBid().getId());
                        }
                        updateItem(i, entry);
                    }
                }
                i++;
            }
        }
    }

    /**
     * Nothing happens when the message lists no lots. Only lots whose status differs from the
     * loaded one are updated, at most once per item.
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionLotGroupEndMessage event) {
        Timber.d("Event: " + event);
        int i = 0;
        List<AuctionLotSummaryEntry> items = ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems();
        List<AuctionGroupLotsItem> tmpAuctionGroupLots = event.payload.getAuctionLots();
        if (tmpAuctionGroupLots.size() > 0) {
            for (AuctionLotSummaryEntry item : items) {
                for (AuctionGroupLotsItem eventLot : tmpAuctionGroupLots) {
                    // only lots whose status changed are updated
                    if (Utils.equals(eventLot.getId(), item.getId()) && !eventLot.getStatus().equals(item.getStatus())) {
                        item.setSoldPrice(eventLot.getSoldPrice());
                        item.setWinning_bid_id(eventLot.getWinningBidId());
                        item.setTimedAuctionBid(eventLot.getTimedAuctionBidEntry());
                        item.setStatus(eventLot.getStatus());
                        item.setExtendedEndTime(eventLot.getExtendedEndTime());
                        updateItem(i, item);
                        break;
                    }
                }

                i++;
            }
        }
    }

    /**
     * Updates every item that matches a lot in the message, with no early exit, so repeated ids
     * are applied more than once.
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionLotGroupExtendedEndTime event) {
        Timber.d("Event: " + event);
        int i = 0;
        for (AuctionLotSummaryEntry item : ((LotListRecyclerAdapter) smartPaginationHelper.adapter).getItems()) {
            for (AuctionLotSummaryEntry eventLot : event.payload.getLots()) {
                if (Utils.equals(eventLot.getId(), item.getId())) {
                    item.setStatus(eventLot.getStatus());
                    item.setExtendedEndTime(eventLot.getExtendedEndTimeString());
                    item.setSoldPrice(eventLot.getSoldPriceValue());
                    item.setWinning_bid_id(eventLot.getWinningBidId());
                    item.setTimedAuctionBid(eventLot.getTimedAuctionBid());
                    item.setStatus(eventLot.getStatus());
                    updateItem(i, item);
                }
            }

            i++;
        }
    }

    /**
     * Applies only in AuctionLotsActivity. A lot index of -1 means no row to update, and the
     * change goes to the adapter without touching lotItems.
     */
    public void onEventMainThread(WatchItemSuccessEvent event) {
        if (getActivity() instanceof AuctionLotsActivity) {
            int position = event.lotIndex;
            if (position != -1) {
                lotListRecyclerAdapter.setItem(position, event.lotSummary);
            }
        }
    }

    /**
     * Switches the button into view mode, so the next tap opens the saved-search list instead of
     * saving again.
     */
    public void onEventMainThread(SaveSearchSuccessEvent event) {
        isSavedSearch = true;
        savedSearchActionButton.setText("View Searches");
        savedSearchStatusView.setVisibility(View.VISIBLE);

        if (savedSearchesCallback != null) {
            savedSearchesCallback.onSavedSearchSaved();
        }
    }

    /**
     * Enables the saved-search button again after a failed save.
     */
    public void onEventMainThread(SaveSearchErrorEvent event) {
        savedSearchActionButton.setEnabled(true);
    }

    /**
     * Refreshes the auction info fragment held by the adapter, if present, and redraws every row.
     */
    public void onEventMainThread(UserProfileRefreshedEvent event) {
        ClassicAuctionInfoFragment infoFragment = lotListRecyclerAdapter.getAuctionInfoFragment();
        if (infoFragment != null) {
            infoFragment.refresh();
        }
        smartPaginationHelper.adapter.notifyDataSetChanged();
    }

    /**
     * Under a login build rule, a successful registration for the auction of the last selected lot
     * resumes that lot's place-bid flow.
     */
    public void onEventMainThread(AuctionRegistrationSuccessEvent event) {
        if (DefaultBuildRules.getInstance().isAzureLoginEnabled() &&
                getContext() instanceof AuctionLotsActivity) {
            AuctionLotsActivity activity = (AuctionLotsActivity) getContext();
            AuctionLotSummaryEntry lotSummaryEntry = activity.mLastItemSelected;
            if (lotSummaryEntry != null && lotSummaryEntry.getAuction().getId().equals(event.auctionId)) {
                lotListRecyclerAdapter.onPlaceBidClick(getContext(), lotSummaryEntry);
            }
        }
    }

    /**
     * Shows the registration error dialog for the last selected lot and its position, when that
     * lot's auction id matches the failed one.
     */
    public void onEventMainThread(AuctionRegistrationFailedEvent event) {
        if (DefaultBuildRules.getInstance().isAzureLoginEnabled() &&
                getContext() instanceof AuctionLotsActivity) {
            AuctionLotsActivity activity = (AuctionLotsActivity) getContext();
            if (activity != null) {
                AuctionLotSummaryEntry lotSummaryEntry = activity.mLastItemSelected;
                if (lotSummaryEntry != null &&
                        lotSummaryEntry.getAuction().getId().equals(event.auctionId)) {
                    lotListRecyclerAdapter.showRegistrationErrorDialog(event.getError(), activity.mLastItemSelectedPos);
                }
            }
        }
    }

    /**
     * Stores the event's auction; a summary rather than a detail response also triggers a request
     * for the auction's detail URL. auctionDetailEntry is set to the same object in both cases.
     */
    public void onEventMainThread(AuctionResponseEvent event) {
        this.auction = event.auction;
        if (!event.isDetails) {
            getBaseApplication().getAuctionController().requestAuction(auction.getDetailUrl());
        }

        this.auctionDetailEntry = event.auction;
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}
