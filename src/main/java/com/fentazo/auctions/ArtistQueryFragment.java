/*
 * Shows a grid of artist summaries fetched page by page from a base URL given as an argument, and
 * lets the user unfollow an artist after a confirmation dialog. Page requests go out as
 * FetchArtistsJob background jobs. Their results come back as EventBus events handled on the main
 * thread, and those events are only received between onStart and onStop. mNextUrl holds the next
 * page to request, mIsLoading blocks overlapping scroll-triggered loads, mLastError decides what
 * onResume does, and mItems keeps loaded entries so a retained instance can refill a freshly built
 * adapter. Loads start in onResume, near the end of the grid in onScroll, and in refresh.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StickyEndlessAdapter;
import app.jobs.artist.FetchArtistsJob;
import app.jobs.artist.WatchArtistJob;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.ArtistsAdapter;
import com.fentazo.auctions.event.GetArtistsErrorEvent;
import com.fentazo.auctions.event.GetArtistsResponseEvent;
import com.fentazo.auctions.event.WatchArtistFailedEvent;
import com.fentazo.auctions.event.WatchArtistSuccessEvent;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.svc.node.ArtistsResponse;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Acts as the grid's item-click and scroll listener, the empty view's click listener and the
 * adapter's unfollow listener, so grid, empty view and rows all route their events back into this
 * instance.
 */
public class ArtistQueryFragment extends BaseFragment
        implements
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener,
        View.OnClickListener,
        ArtistsAdapter.ArtistListener {

    public static final String TAG = ArtistQueryFragment.class.getSimpleName();

    /**
     * The base URL for querying artists.
     */
    public static final String ARG_BASE_URL = StringUtil.concat(TAG, ".baseUrl");

    /**
     * Duration in millis to fade in the GridView from blank.
     */
    private static final int FADE_DURATION = 400;

    /**
     * Shown if one of the following occurs:
     * No items in the adapter and server request error,
     * No items in the adapter and server returns no results
     */
    private EmptyViewLayout mEmptyView;

    /**
     * Wraps the ArtistsAdapter
     */
    private StickyEndlessAdapter mAdapter;

    /**
     * The ArtistsAdapter actually set on the grid in onActivityCreated; its count is what
     * hasMoreData, loadPage and onResume test to tell a first page from a later one.
     */
    private ArtistsAdapter mWrappedAdapter;

    /**
     * Grid view for adapter content, hidden to allow for clean fade in
     */
    private GridView mGridView;

    /**
     * Progress bar indicating loading state
     */
    private ProgressBar mProgressBar;

    /**
     * Set only when the host activity implements Callbacks and cleared in onDetach; item and
     * empty-view clicks are dropped while it is null.
     */
    private Callbacks mCallbacks;

    /**
     * First page URL from the arguments; loads after an empty result, after an unwatch that
     * empties mItems, and from refresh all restart here.
     */
    private String mBaseUrl;

    /**
     * Starts equal to mBaseUrl and is replaced by each response's next-page URL; hasMoreData
     * treats null, or a value equal to mBaseUrl, as the end of the data.
     */
    private String mNextUrl;

    /**
     * Last exception returned from the server
     */
    private Exception mLastError;

    /**
     * True while a page request is pending.
     */
    private boolean mIsLoading;

    /**
     * Every entry received so far, created once in onCreate; because the instance is retained, it
     * survives activity re-creation and onActivityCreated refills the new adapter from it.
     */
    private ArrayList<ArtistSummaryEntry> mItems;

    public ArtistQueryFragment() {
    }

    /**
     * Stores the base URL under ARG_BASE_URL, where onCreate reads it back into both mBaseUrl and
     * mNextUrl.
     */
    public static ArtistQueryFragment createInstance(String baseUrl) {

        ArtistQueryFragment instance = new ArtistQueryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BASE_URL, baseUrl);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Returns false if no more links exist from the last response.
     *
     * @return <code>true</code> if more artists are available to be loaded or never loaded, <code>false</code> otherwise
     */
    private boolean hasMoreData() {

        // With nothing loaded and no error on record there is always a first page to fetch.
        if (mLastError == null && mWrappedAdapter.getCount() == 0)
            return true;

        String nextUrl = mNextUrl;

        // Example: with mBaseUrl "a", a next URL of null or "a" gives false, while "b" gives true.
        return !(nextUrl == null || nextUrl.equals(mBaseUrl));
    }

    /**
     * Load a page of favorite artists
     */
    private void loadPage(final String queryUrl) {

        // An empty adapter means a first page, so the full progress bar replaces the grid; later
        // pages only switch on the adapter's loading indicator and the rows stay visible.
        if (mWrappedAdapter.getCount() == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        } else {
            mAdapter.setLoading(true);
        }

        EmptyViewLayout.Helper.hide(mEmptyView);

        // Cleared only by the response or error event; until then onScroll will not queue a second
        // request.
        mIsLoading = true;

        // The job runs in the background; its outcome arrives later as a GetArtistsResponseEvent
        // or GetArtistsErrorEvent.
        BaseApplication.getAppInstance().getArtistsController().jobManager.addJobInBackground(
                new FetchArtistsJob(queryUrl));
    }

    /**
     * Picks the empty view's message from the error type: an empty-result exception shows the zero
     * favorite artists view, anything else the generic error view, and in both cases taps on the
     * empty view go to onClick.
     */
    private void showError(Exception error) {

        if (error instanceof ClientEmptyResultsException) {

            mEmptyView.setOnClickListener(this);
            EmptyViewLayout.Helper.displayZeroFavArtists(mEmptyView);

        } else {

            mEmptyView.setOnClickListener(this);
            EmptyViewLayout.Helper.displayUnknownError(mEmptyView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Adapters are rebuilt every time the activity is created; mGridView already exists
        // because onCreateView has run, and mItems carries over the entries loaded so far.
        mWrappedAdapter = new ArtistsAdapter(getActivity());
        mWrappedAdapter.setListener(this);
        mAdapter = new StickyEndlessAdapter(getActivity(), mWrappedAdapter);

        mWrappedAdapter.addItems(mItems);
        mGridView.setAdapter(mWrappedAdapter);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        if (activity instanceof Callbacks) {
            mCallbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Only the empty view is given this listener, in showError.
            case R.id.emptyViewLayout:
                if (mCallbacks != null) {
                    mCallbacks.onEmptyViewClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps this instance, with mItems, mNextUrl and mLastError, across activity re-creation,
        // so onCreate runs once and the list is not reset.
        setRetainInstance(true);

        // Retrieve paramaters.
        Bundle args = getArguments();
        if (args != null) {
            mBaseUrl = mNextUrl = args.getString(ARG_BASE_URL);
        }

        mItems = new ArrayList<ArtistSummaryEntry>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_item_list, container, false);

        mGridView = (GridView) rootView.findViewById(R.id.list);

        mEmptyView = (EmptyViewLayout) rootView.findViewById(R.id.emptyViewLayout);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        // Disable swipe to refresh.
        SwipeRefreshLayout swipeRefreshLayoutGroup = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        // The layout's swipe-to-refresh container is switched off when present, leaving the public
        // refresh method as the only reload path.
        if (swipeRefreshLayoutGroup != null) {
            swipeRefreshLayoutGroup.setEnabled(false);
        }

        return rootView;
    }

    @Override
    public void onDetach() {

        super.onDetach();
        mCallbacks = null;
    }

    /**
     * Only unwatch confirmations (watch false) are handled: the first entry in mItems with the
     * same watch URL is removed, and if none remain the first page is requested again. The adapter
     * row was already removed when the user confirmed in onUnfollowClick.
     */
    public void onEventMainThread(WatchArtistSuccessEvent event) {

        LogUtil.LOGD(TAG, "(%s) WatchArtistSuccessResponse", event.watchUrl);

        if (!event.watch) {

            for (int i = 0; i < mItems.size(); i++) {
                if (event.watchUrl.equals(mItems.get(i).getWatchUrl())) {
                    mItems.remove(i);
                    if (mItems.isEmpty()) {
                        loadPage(mBaseUrl);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArtistSummaryEntry artist = (ArtistSummaryEntry) parent.getItemAtPosition(position);
        if (mCallbacks != null) {
            mCallbacks.onArtistClick(position, artist);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // An empty-result error is retried by reloading from the base URL. Any other error is
        // shown again when no rows are loaded, otherwise the next page is retried.
        if (mLastError != null) {
            // There was a previous error: reload for an empty result, otherwise show the error in the empty view or retry
            if (mLastError instanceof ClientEmptyResultsException) {
                loadPage(mBaseUrl);
            } else if (mWrappedAdapter.getCount() == 0) {
                showError(mLastError);
            } else if (this.hasMoreData()) {
                loadPage(mNextUrl);
            }
        } else if (this.hasMoreData()) {
            // With no error, mNextUrl is requested, or mBaseUrl if it is null; on a fresh instance
            // this fetches the first page.
            loadPage(mNextUrl == null ? mBaseUrl : mNextUrl);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int lastInScreen = firstVisibleItem + visibleItemCount;

        // Requires at least one visible item and the last visible position within three of the
        // end. Example: first 10, visible 6, total 18 gives 16 + 3 = 19 > 18, so the next page
        // loads unless one is pending or hasMoreData is false.
        if ((visibleItemCount > 0) && (lastInScreen + 3 > totalItemCount) && !mIsLoading && hasMoreData()) {
            loadPage(mNextUrl);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onStart() {

        super.onStart();
        // Pairs with the unregister in onStop, so no event reaches a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    // Unfollow button clicked from within the list view
    public void onUnfollowClick(final int position, final ArtistSummaryEntry item) {

        // Only Yes acts: the row leaves the adapter at once and the unwatch job is queued, while
        // mItems is trimmed later by the success event.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_artist_unfollow_title)
                .setMessage(getString(R.string.dialog_artist_unfollow, item.getName()))
                .setPositiveButton(R.string.btnYes,
                        (dialog, which) -> {
                            mWrappedAdapter.removeItemAt(position);
                            mWrappedAdapter.notifyDataSetChanged();
                            unwatchArtist(item);
                        })
                .setNegativeButton(R.string.btnNo, null)
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mGridView.setSelector(R.drawable.list_selector_holo_light);

        mGridView.setOnScrollListener(this);

        mGridView.setOnItemClickListener(this);

        // Multiple columns need both the resource flag and a positive minimum width; otherwise the
        // grid uses one full-width column.
        final boolean isMultiColumn = getResources().getBoolean(R.bool.artist_multi_column);
        final int artistMinWidth = getResources().getDimensionPixelOffset(R.dimen.artist_min_width);

        mGridView.setVerticalSpacing(0);
        mGridView.setHorizontalSpacing(0);

        if (isMultiColumn && artistMinWidth > 0) {
            mGridView.setColumnWidth(artistMinWidth);
            // AUTO_FIT fits as many columns of at least artistMinWidth as the width allows, and
            // STRETCH_COLUMN_WIDTH shares the leftover space among them.
            mGridView.setNumColumns(GridView.AUTO_FIT);
            mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        } else {
            mGridView.setNumColumns(1);
            mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        }
    }

    /**
     * Drops all rows and reloads from mBaseUrl; with the adapter empty, loadPage shows the full
     * progress bar.
     */
    public void refresh() {

        mItems.clear();
        mWrappedAdapter.clear();
        mWrappedAdapter.notifyDataSetChanged();
        loadPage(mBaseUrl);
    }

    public void unwatchArtist(final ArtistSummaryEntry artistSummaryEntry) {

        BaseApplication.getAppInstance().getArtistsController()
                .jobManager
                .addJobInBackground(new WatchArtistJob(false, artistSummaryEntry));
    }

    /**
     * Callbacks interface that activities containing this
     * fragment can implement to be notified of item selections.
     */
    public interface Callbacks {
        /**
         * @param position index of the item in the adapter
         */
        void onArtistClick(int position, ArtistSummaryEntry artist);

        /**
         * Triggered when the empty view is clicked
         */
        void onEmptyViewClick();
    }

    /**
     * EventBus callback on the UI thread
     */
    public void onEventMainThread(WatchArtistFailedEvent event) {

        // Failures are only logged; a row removed in onUnfollowClick stays removed.
        LogUtil.LOGD(TAG, "(%s) WatchArtistErrorResponse", event.artistId);
    }

    /**
     * EventBus callback on the UI thread
     */
    public void onEventMainThread(GetArtistsResponseEvent event) {

        mLastError = null;
        mIsLoading = false;

        // Count before appending, so the fade-in below runs only for the first page.
        int oldCount = mWrappedAdapter.getCount();
        ArtistsResponse artists = event.response;

        Collection<ArtistSummaryEntry> newItems = artists.result_page;

        mWrappedAdapter.addItems(newItems);

        mItems.addAll(newItems);

        mWrappedAdapter.notifyDataSetChanged();

        mAdapter.setLoading(false);

        mProgressBar.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);

        if (oldCount == 0) {
            // Starts fully transparent and animates to opaque over FADE_DURATION, 400 ms.
            mGridView.setAlpha(0f);
            mGridView.animate().setDuration(FADE_DURATION).alpha(1f).start();
        }

        // An empty list after appending becomes a ClientEmptyResultsException, so the empty view
        // shows the zero-artists message and the next onResume reloads from mBaseUrl.
        if (mItems.isEmpty()) {
            mLastError = new ClientEmptyResultsException();
            showError(mLastError);
        }

        QueryInfo queryInfo = artists.query_info;
        // Without query info, mNextUrl keeps its previous value.
        if (queryInfo != null) {
            mNextUrl = queryInfo.getNextPageURL();
        }
    }

    /**
     * EventBus callback on the UI thread
     */
    public void onEventMainThread(GetArtistsErrorEvent event) {

        // Kept so onResume can redisplay or retry; once set, hasMoreData no longer treats an empty
        // adapter as loadable.
        mLastError = (Exception) event.getError();

        Log.e(TAG, "Server Error", mLastError);

        mIsLoading = false;
        mAdapter.setLoading(false);

        mProgressBar.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);

        // With no rows the error fills the empty view; with rows the list stays and only a short
        // alert is shown.
        if (mAdapter.getCount() == 0) {
            showError(mLastError);
        } else {
            CroutonWrapper.showAlert(getActivity(), "Oops, unable to load next page...");
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}
