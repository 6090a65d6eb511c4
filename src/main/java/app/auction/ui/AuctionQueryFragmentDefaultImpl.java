/*
 * Shows a paged list of auction summaries in one of four modes (0 my bids, 1 calendar, 2 past, 3
 * upcoming) read from the ARG_MODE argument. onCreate picks the first-page URL for the mode, and
 * onActivityCreated builds a mode-specific adapter wrapped in a StickyEndlessAdapter. onResume
 * starts loading through loadPage and requestAuctions, which queue a GetAuctionsJob. The result
 * comes back on the EventBus, is matched against pageUrl, and onAuctionsLoaded appends it, moves
 * pageUrl to the next page and tells the host activity. The retained instance keeps auctions,
 * pageUrl, initialUrl and lastError across configuration changes, and events are handled only
 * between onStart and onStop.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AuctionSummaryAdapter;
import app.adapter.StickyEndlessAdapter;
import app.auction.fcm.AuctionRequestTracker;
import binding.adapters.ButtonBindingAdapters;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.CalendarAdapter;
import com.fentazo.auctions.adapter.ClassicAuctionsAdapter;
import com.fentazo.auctions.adapter.PastAuctionsAdapter;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.GetAuctionsErrorEvent;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.event.ResendEmailFailureEvent;
import com.fentazo.auctions.event.ResendEmailSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.err.ClientEmptyResultsException;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.QueryInfo;
import com.fentazo.auctions.svc.node.RTAuctionEnd;
import com.fentazo.auctions.ui.widget.EmptyViewLayout;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.EndlessScrollListener;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.TimedResponseCache;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class AuctionQueryFragmentDefaultImpl extends AuctionQueryFragment {

    /**
     * Mode used when the arguments carry no ARG_MODE value.
     */
    public static final int DEFAULT_MODE = 0;

    // 0: my bids, 1: calendar events, 2: past auctions, 3: upcoming auctions
    public int mode;

    /**
     * Footer-capable wrapper around auctionAdapter; its loading flag is set while a page request
     * is pending and cleared on every response or error.
     */
    public StickyEndlessAdapter listAdapter;
    public AuctionSummaryAdapter auctionAdapter;
    public AuctionQueryListener callbacks;

    /**
     * First-page URL fixed in onCreate; refresh and the error-recovery path in onResume always
     * restart from it.
     */
    public String initialUrl;
    /**
     * URL of the page being loaded or to load next; response and error events whose key differs
     * from it are ignored, and onAuctionsLoaded replaces it with the server's next-page URL.
     */
    public String pageUrl;
    /**
     * Every distinct page loaded so far; because the instance is retained it outlives the views
     * and is copied into each new adapter in onActivityCreated.
     */
    public Collection<AuctionSummaryEntry> auctions;
    /**
     * Set by a failed request or an empty result and cleared on every successful page; onResume
     * uses it to choose between loading and redisplaying the error.
     */
    public Exception lastError;

    public AbsListView listView;
    public EmptyViewLayout emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public Button resendButton;
    public TextView verificationMessage;
    public LinearLayout verificationLayout;

    /**
     * Cast to AbsListView because the list in the inflated layout can be a ListView or a GridView,
     * and onActivityCreated handles both.
     */
    public AbsListView findListView() {
        return (AbsListView) findViewById(R.id.list);
    }

    @Override
    public Collection<AuctionSummaryEntry> getAuctionSummaries() {
        return auctions;
    }

    /**
     * Mode 1 gets the calendar adapter and mode 2 the past-auctions adapter; modes 0, 3 and any
     * other value fall back to the classic adapter, the only one that receives this fragment as
     * its listener.
     */
    public AuctionSummaryAdapter createAdapter() {
        AuctionSummaryAdapter result;

        if (mode == 1) {
            result = CalendarAdapter.createInstance(getActivity());
        } else if (mode == 2) {
            result = PastAuctionsAdapter.getInstance(getActivity());
        } else {
            result = ClassicAuctionsAdapter.createDefaultAdapter(getActivity());
        }

        if (result instanceof ClassicAuctionsAdapter) {
            ((ClassicAuctionsAdapter) result).listener = this;
        }

        return result;
    }

    public boolean shouldStretchColumns() {
        return true;
    }

    @Override
    public String getAnalyticsScreenName() {
        String screenName;

        // An unknown mode throws, so adding a mode also needs a screen name here.
        if (mode == 3) {
            screenName = "UpcomingSalesScreen";
        } else if (mode == 1) {
            screenName = "CalendarScreen";
        } else if (mode == 2) {
            screenName = "PastSalesScreen";
        }
        else if(mode == 0){
            screenName = "MyBidsScreen";
        }
        else {
            throw new UnsupportedOperationException("ClassicAuctionQueryFragment needs an analytics name for this unknown mode");
        }

        return screenName;
    }

    //----------------------------------------------
    //  Lifecycle overrides
    //----------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement AuctionQueryListener; onAuctionsLoaded later calls
        // callbacks without a null check.
        if (activity instanceof AuctionQueryListener) {
            callbacks = (AuctionQueryListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement this fragment's callbacks");
        }
    }

    @Override
    public void onDetach() {
        // Dropped on detach so the retained fragment does not hold the old activity across a
        // configuration change.
        callbacks = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep this fragment instance across configuration changes
        setRetainInstance(true);

        Bundle args = getArguments();

        if (args != null) {
            // Without arguments mode stays at its default of 0.
            mode = args.getInt(ARG_MODE, DEFAULT_MODE);
        }

        // Starts empty; onCreate is not called again for a retained instance on rotation, so the
        // loaded auctions survive.
        auctions = new ArrayList<>();

        if (mode == 1) {
            pageUrl = initialUrl = AuctionsApiURLs.getCalendarURL();
        } else if (mode == 2) {
            pageUrl = initialUrl = AuctionsApiURLs.getPastAuctionsURL();
        } else {
            // For all modes other than 1 and 2, when the build rule is on, the request also asks
            // for the EXTERNAL_URL fieldset so onItemClick can open the external lots link of a
            // zero-lot auction.
            if(DefaultBuildRules.getInstance().shouldExternalAuctionLotsLinkForZeroLotAuctions()) {
                AuctionsApiUrlParamBuilder builder = new AuctionsApiUrlParamBuilder(AuctionsApiURLs.getUpcomingAuctionsURL());
                builder.setFieldset(Arrays.asList(Fieldset.SUMMARY, Fieldset.EXTERNAL_URL));
                pageUrl  = initialUrl = builder.build();
            }
            else {
                pageUrl = initialUrl = AuctionsApiURLs.getUpcomingAuctionsURL();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        // Modes 0 and 3 share the default list layout; only calendar and past auctions have their
        // own.
        int layoutId = R.layout.fragment_item_list;

        if (mode == 1) {
            layoutId = R.layout.fragment_calendar_list;
        } else if (mode == 2) {
            layoutId = R.layout.fragment_past_item_list;
        }

        View rootView = inflater.inflate(layoutId, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = findListView();
        // These views may be missing from some layouts, so every later use is null-checked.
        emptyView = (EmptyViewLayout) view.findViewById(R.id.emptyViewLayout);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        resendButton = (Button) view.findViewById(R.id.btnResendMail);
        verificationMessage = (TextView) view.findViewById(R.id.tvVerificationMessage);
        verificationLayout = (LinearLayout) view.findViewById(R.id.llVerificationLayout);

        if (emptyView != null) {
            emptyView.setOnClickListener(this);
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new RefreshListenerAdapter(this));
        }

        // The resend button is styled and wired only when email verification is enabled and
        // isUserVerified returns false.
        if(DefaultBuildRules.getInstance().isFeatureCustomerEmailVerificationEnabled() && !isUserVerified()){
            if (resendButton != null) {
                ColorManager colorManager = StringUtil.getColorManager();
                resendButton.setTextColor(colorManager.getBtnTextColor());
                ButtonBindingAdapters.setButtonColors(resendButton , colorManager, null);

                resendButton.setOnClickListener(new ResendEmailClickListener(this));
                verificationMessage.setText(Utils.getStringFromHtml(getString(R.string.unverified_email_message)));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so listView is already set here.
        listView.setSelector(R.drawable.list_selector_holo_light);
        listView.setOnItemClickListener(this);

        if (listView instanceof GridView) {
            GridView grid = (GridView) listView;

            grid.setVerticalSpacing(0);
            grid.setHorizontalSpacing(0);

            boolean multiColumn = false;
            int columnWidth = 0;

            // Past auctions use several columns only when the resource flag is true and the
            // minimum width is positive. With no spacing, a 1000 px grid and a 300 px column width
            // give AUTO_FIT 1000 / 300 = 3 columns, and the leftover 100 px is spread over them.
            // Every other case is a single stretched column.
            if (mode == 2 &&
                getResources().getBoolean(R.bool.past_auction_multi_column)) {
                multiColumn = true;
                columnWidth = getResources().getDimensionPixelOffset(R.dimen.past_auction_min_width);
            }

            if (shouldStretchColumns()) {
                if (multiColumn && columnWidth > 0) {
                    grid.setColumnWidth(columnWidth);
                    grid.setNumColumns(GridView.AUTO_FIT);
                    grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else {
                    grid.setNumColumns(1);
                    grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                }
            }
        }

        // A new adapter is built for each view and refilled from the retained auctions, so
        // rotation redraws the list without fetching again.
        auctionAdapter = createAdapter();
        auctionAdapter.auctions.clear();
        auctionAdapter.auctions.addAll(auctions);
        auctionAdapter.notifyDataSetChanged();

        listAdapter = new StickyEndlessAdapter(getActivity(), auctionAdapter);
        listAdapter.setLoading(false);

        if (listView instanceof ListView) {
            ((ListView) listView).setAdapter(listAdapter);
        } else if (listView instanceof GridView) {
            ((GridView) listView).setAdapter(listAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no error, a load is needed when the list is empty or a next page is pending
        // (pageUrl no longer equals initialUrl), and it continues from pageUrl. After an error
        // with an empty list it restarts from initialUrl. With rows shown and an error, only the
        // error view is redisplayed.
        if (lastError == null &&
            (auctionAdapter.getCount() == 0 ||
             (pageUrl != null && !pageUrl.equals(initialUrl)))) {

            loadPage(pageUrl);
        } else if (auctionAdapter.getCount() == 0) {
            loadPage(initialUrl);
        } else {
            if (lastError != null) {
                showError(lastError);
            }
        }

        // Replay an auction end kept in the timed response cache.
        RTAuctionEnd auctionEnd = TimedResponseCache.getInstance().getRTAuctionEnd();
        if (auctionEnd != null) {
            onEventMainThread(new TimedAuctionEvent.AuctionEnd(auctionEnd));
            TimedResponseCache.getInstance().setRTAuctionEnd(null);
            TimedResponseCache.getInstance().getRTAuctionEndList().remove(null);

        }
        if(DefaultBuildRules.getInstance().isFeatureCustomerEmailVerificationEnabled()) {
            if (verificationLayout != null) {
                // The banner is hidden whenever isUserVerified returns true and shown otherwise.
                verificationLayout.setVisibility(isUserVerified() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Returns true only in mode 3 with a verification layout, and there only when there is no user
     * controller, no customer details, or a verified email. Every other mode, or a layout without
     * the banner, returns false.
     */
    public final boolean isUserVerified(){
        if(mode == 3 && verificationLayout != null) {
            UserController userController = BaseApplication.getAppInstance().getUserController();
            if(userController != null){
                CustomerDetailRecord customerDetailsRecord = userController.customerDetails;
                if((customerDetailsRecord != null) && (!customerDetailsRecord.isEmailVerified())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on both the default bus and the timed-auction socket bus, and unregistered in
        // onStop, so no event reaches the fragment while it is stopped.
        EventBus.getDefault().register(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().unregister(this);
    }

    //----------------------------------------------
    //  Manual UX EventHandler overrides
    //----------------------------------------------

    public void onEventMainThread(TimedAuctionEvent.AuctionEnd event) {
        // An auction ending reloads the whole list from the first page.
        refresh();
    }

    //----------------------------------------------
    //  Job Event overrides
    //----------------------------------------------

    public void onEventMainThread(GetAuctionsResponseEvent event) {
        // Only the response for the page this fragment asked for is used; responses keyed by other
        // URLs, including other fragments' requests, are dropped.
        if (event.auctionsKey.equals(pageUrl)) {
            onAuctionsLoaded(event.auctions, event.queryInfo);
        }
    }

    public void onEventMainThread(GetAuctionsErrorEvent event) {
        if (event.auctionsKey.equals(pageUrl)) {
            // The error is kept so onResume can redisplay it or restart from the first page.
            lastError = (Exception) event.getError();
            Log.e(TAG, "volleyError", lastError);
            listAdapter.setLoading(false);
            showError(lastError);
        }
    }

    public void onEventMainThread(ResendEmailSuccessEvent event) {
        // Shows the message from the server's resend response.
        showVerificationDialog(event.resendEmailResponse.getMessage());
    }

    public void onEventMainThread(ResendEmailFailureEvent event) {
        showVerificationDialog(event.getError().getMessage());
        if(verificationLayout!=null && event.retryCount == 422) {
            verificationLayout.setVisibility(View.GONE);
        }
    }

    //----------------------------------------------
    //  AdapterView.OnItemClickListener
    //----------------------------------------------

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AuctionSummaryEntry auction = (AuctionSummaryEntry) parent.getItemAtPosition(position);
        // Opens the external lots link only when all four conditions hold: zero lots, a non-empty
        // URL, the build rule on, and mode 3. If no app can handle the intent, the click does
        // nothing. Every other click goes to the host.
        if (auction.getLotCount() == 0 && !TextUtils
                .isEmpty(auction.getLotsExternalUrl()) && DefaultBuildRules.getInstance()
                .shouldExternalAuctionLotsLinkForZeroLotAuctions() && mode == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(auction.getLotsExternalUrl()));
            if(ShareUtils.isIntentAvailable(getBaseActivity(), intent)) {
                startActivity(intent);
            }
        }
        else {
            if(callbacks != null) {
                callbacks.onAuctionFavorited(auction);
            }
        }
    }

    //----------------------------------------------
    //  Helper methods
    //----------------------------------------------

    public void onAuctionsLoaded(Collection<AuctionSummaryEntry> pageAuctions,
                                    QueryInfo queryInfo) {

        // A pull-to-refresh clears the adapter's rows before adding, so the new first page
        // replaces the old list on screen.
        if(swipeRefresh!= null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
            auctionAdapter.auctions.clear();
        }
        lastError = null;

        auctionAdapter.auctions.addAll(pageAuctions);
        auctionAdapter.notifyDataSetChanged();
        // A new endless-scroll listener, given 3 and a LoadMoreDataListener for this fragment,
        // replaces the previous one after every page.
        listView.setOnScrollListener(new EndlessScrollListener(new LoadMoreDataListener(this), 3));
        listAdapter.setLoading(false);

        if (pageAuctions.size() > 0) {
            // Only append the page when none of its auctions is listed yet
            boolean newLoad = true;
            for (AuctionSummaryEntry auction : auctions) {
                for (AuctionSummaryEntry pageAuction : pageAuctions) {
                    if (Utils.equals(pageAuction.getId(), auction.getId())) {
                        newLoad = false;
                        break;
                    }
                }
                if (!newLoad) {
                    break;
                }
            }
            if (newLoad) {
                auctions.addAll(pageAuctions);
            }
        } else if (auctionAdapter.auctions.isEmpty()) {
            // An empty page with nothing shown clears all kept auctions, which leads to the empty state below.
            auctions.clear();
        }

        if (auctions.isEmpty()) {
            // An empty result becomes a ClientEmptyResultsException, so showError picks the mode's
            // empty message and onResume restarts from initialUrl.
            lastError = new ClientEmptyResultsException();
            showError(lastError);
        }

        // Without queryInfo, pageUrl stays the same.
        if (queryInfo != null) {
            pageUrl = queryInfo.getNextPageURL();
        }

        // Hands the full collection, not just this page, to the host.
        callbacks.onAuctionsLoaded(auctions);
    }

    public void showError(Exception e) {
        if (emptyView != null) {
            // Empty results get a message that depends on the mode, and any other error gets the
            // generic one; nothing is shown when the layout has no empty view.
            if (e instanceof ClientEmptyResultsException) {
                if (mode == 1) {
                    EmptyViewLayout.Helper.displayNoCalendarEvents(emptyView);
                } else if (mode == 2) {
                    EmptyViewLayout.Helper.displayNoPastAuctions(emptyView);
                } else {
                    EmptyViewLayout.Helper.displayZeroAuctions(emptyView);
                }
            } else {
                EmptyViewLayout.Helper.displayUnknownError(emptyView);
            }
        }
    }

    public void loadPage(String pageUrl) {
        // pageUrl must be set before the request because response and error events are matched
        // against it.
        this.pageUrl = pageUrl;

        listAdapter.setLoading(true);
        if (emptyView != null) {
            EmptyViewLayout.Helper.hide(emptyView);
        }

        requestAuctions(pageUrl);
    }

    /**
     *  Request service to fetch the requested Auctions list
     */
    public void requestAuctions(String pageUrl) {
        // Pending page URLs are tracked on the app-wide tracker. When the same URL is already
        // pending, the shared job manager is cleared and the URL is re-added, so only one entry
        // per URL is kept.
        AuctionRequestTracker tracker = BaseApplication.getAppInstance().getAuctionController();
        if (tracker.auctionListRequests.contains(pageUrl)) {
            // cancel current request, start a new one with latest criteria
            tracker.jobManager.clear();
            tracker.auctionListRequests.remove(pageUrl);
        }
        tracker.auctionListRequests.add(pageUrl);
        GetAuctionsJob job = new GetAuctionsJob(pageUrl);
        tracker.jobManager.addJobInBackground(job);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emptyViewLayout) {
            // A connectivity error always retries. Otherwise modes 3 and 1 call onLoadFailed, mode
            // 2 calls onLoadStarted, and mode 0 or any other mode refreshes.
            EmptyViewLayout.EmptyViewType vt = emptyView.getEmptyViewType();

            if (vt == EmptyViewLayout.EmptyViewType.Connectivity) {
                refresh();
            } else {
                if (mode == 3) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed();
                    }
                } else if (mode == 2) {
                    if (callbacks != null) {
                        callbacks.onLoadStarted();
                    }
                } else if (mode == 1) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed();
                    }
                } else {
                    refresh();
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Both the adapter rows and the kept auctions are cleared; if auctions kept the old ids,
        // the duplicate check in onAuctionsLoaded would reject the reloaded first page.
        auctionAdapter.auctions.clear();
        auctionAdapter.notifyDataSetChanged();
        auctions.clear();
        loadPage(initialUrl);
    }

    @Override
    public void reload() {
        // Only redraws the current rows and fetches nothing.
        auctionAdapter.notifyDataSetChanged();
    }

    public final void showVerificationDialog(String message){
        // The dialog cannot be cancelled by back or by an outside tap; the OK button is the only
        // way to close it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(),
                R.style.AlertDialogTheme);
        String title = getString(R.string.email_verification_dialog_title);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(R.string.btnOK, app.ui.handlers.DismissDialogListener.INSTANCE);
        dialogBuilder.show();
    }
}
