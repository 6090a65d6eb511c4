/*
 * Shows one auction lot's header and a list of bid amounts, and lets a registered user place,
 * update or delete a bid. onCreate reads the jump-the-bid flag and starts an empty loader.
 * initViews takes the lot and group from the "parcelables" argument, fills the header and calls
 * setCurrentBid, which restarts that loader with the lot, absentee bid, base bid and mode.
 * onLoadFinished puts the returned amounts into mAmounts, redraws the bid texts and picks a
 * starting row. Placing a bid locks the button until a bus event unlocks it or closes the
 * activity. Both event buses are registered only between onStart and onStop.
 */
package com.fentazo.auctions;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapter.BidAmountAdapter;
import app.auction.ui.PlaceBidDialogListener;
import app.auction.ui.PlaceBidConfirmClickListener;
import app.auction.ui.PlaceBidDialogClickListener;
import app.auction.ui.PlaceBidItemClickListener;
import app.auction.ui.PlaceBidRefreshRunnable;
import app.auction.ui.PlaceBidFormFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.databinding.FragmentPlacebidV2Binding;
import com.fentazo.auctions.event.BidSubmitErrorEvent;
import com.fentazo.auctions.event.BidSubmitResponseEvent;
import com.fentazo.auctions.event.DeleteBidResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.TimedAuctionBidEntry;
import com.fentazo.auctions.ui.widget.BiddingInfoDialog;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.PercentageUtils;
import com.fentazo.auctions.util.PlaceBidListLoader;
import com.fentazo.auctions.util.StaticNavigationHandler;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the loader callbacks for one loader, id 0: initLoader creates it with null args and
 * refreshAmounts restarts it with real args, so the newest request replaces the earlier one.
 */
public class PlaceBidV2FragmentDefaultImpl extends PlaceBidFormFragment implements LoaderManager.LoaderCallbacks<List<String>> {
    /**
     * Adapter over mAmounts; placeBid reads the row the user picked from its selectedPosition
     * field, and fillListWithAmounts sets that field.
     */
    public BidAmountAdapter      mPlaceBidListAdapter;
    /**
     * Amount strings in list order, passed to the adapter. refreshAmounts clears it before each
     * load, and fillListWithAmounts appends the loaded amounts. getNextBid,
     * getSelectionIndexForAmount and placeBid all index into it.
     */
    public List<String>          mAmounts = new ArrayList<String>();

    public NetworkImageView      mThumbnailImageView;
    public TextView              mLotTitleTextView;
    public TextView              mArtistTextView;
    public TextView              mLotNumberTextView;
    public TextView              mEstimateTextView;
    public TextView              mCurrentBidTextView;
    public LinearLayout          mBidLayout;
    public ListView              mPriceListView;

    public Button                mPlaceBidButton;
    public Button                mDeleteButton;
    public Button                mUpdateButton;
    public ProgressBar           mProgressBar;
    public LinearLayout          mDeleteContainer;

    public RelativeLayout        mGroupBiddingLayout;
    public TextView              mGroupTextView;
    public Button                mSelectButton;

    public ProgressBar           mListProgressBar;

    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so initViews already
     * sees it when it relabels the place-bid button.
     */
    private boolean isJumpTheBid;
    private TextView bidPageAdditionalInfoText;
    private boolean isBidSuccessful;

    /**
     * Sentinel price string. A lot price that equals it, compared as text, hides the buyer's
     * premium line in setBidLayout.
     */
    private static final String DEFAULT_MINIMUM_BID_PRICE = "0.0";

    /**
     * Bundle keys for the loader arguments. refreshAmounts writes them and onCreateLoader reads
     * them back, so both sides must use the same keys.
     */
    private final String ARG_AUCTION_LOT_SUMMARY    = "auctionLotSummary";
    private final String ARG_BASE_BID               = "baseBid";
    private final String ARG_ABSENTEE_BID           = "absenteeBid";

    /**
     * Maximum of the current bid entry as a plain number string, or null when there is no bid
     * entry. It is sent to the loader and used to pick the starting row.
     */
    public String mAbsenteeBid;
    /**
     * Set by setupDeleteButton from the bid entry, and set again in setBidLayout, which also
     * counts a timed bid.
     */
    public boolean mIsEditing;
    public int mSelectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is data-bound so the branding color manager can style it before any view
        // lookups run.
        FragmentPlacebidV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_placebid_v2, container, false);
        binding.setColorManager(brandingController.getColorManager());
        View contentView = binding.getRoot();

        getActivity().setTitle(getString(R.string.fragment_placebid_placebid));

        // The mode falls back to 11 when the argument is missing. onCreateLoader only checks
        // whether it equals 12 and passes that to the loader as a flag.
        mMode = getArguments().getInt(".Mode", 11);

        initViews(contentView);

        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments can be null at this point, so the flag stays false unless the caller
        // supplied it.
        if (getArguments() != null) {
            isJumpTheBid = getArguments().getBoolean(".isJumpTheBid");
        }

        // Starts a loader with null args, which builds a loader with no lot. Real amounts arrive
        // only after refreshAmounts restarts it.
        initLoader();
    }

    @Override
    public void initViews(View view) {
        // The group, update and disclaimer views may be missing from the layout and are
        // null-checked. The bid layout, place-bid and delete buttons are used without checks and
        // must exist.
        mSelectButton = (Button) view.findViewById(R.id.btnSelectGroup);
        if (mSelectButton != null) {
            mSelectButton.setOnClickListener(this);
        }

        mArtistTextView = (TextView) view.findViewById(R.id.lblArtist);
        mLotNumberTextView = (TextView) view.findViewById(R.id.lblLotNumber);
        mLotTitleTextView = (TextView) view.findViewById(R.id.lblLotTitle);
        mEstimateTextView = (TextView) view.findViewById(R.id.lblEstimate);
        mCurrentBidTextView = (TextView) view.findViewById(R.id.lblCurrentBid);
        mPriceListView = (ListView) view.findViewById(R.id.listViewPrices);

        mThumbnailImageView = (NetworkImageView) view
                .findViewById(R.id.imgLotThumbnail);

        mBidLayout = (LinearLayout) view.findViewById(R.id.bidLayout);
        // The how-bidding-works link is looked up inside the bid layout and made clickable;
        // onClick sends it to its static page.
        TextView howBiddingWorksTextView = (TextView) mBidLayout.findViewById(R.id.lblHowBiddingWorks);
        howBiddingWorksTextView.setVisibility(View.VISIBLE);
        howBiddingWorksTextView.setOnClickListener(this);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        mBidLayout.setVisibility(View.VISIBLE);

        mDeleteContainer = (LinearLayout) view.findViewById(R.id.containerDelete);
        mUpdateButton = (Button) view.findViewById(R.id.btnUpdateBid);
        if (mUpdateButton != null) {
            mUpdateButton.setOnClickListener(this);
        }
        mPlaceBidButton = (Button) view.findViewById(R.id.btnPlaceBid);
        mPlaceBidButton.setOnClickListener(this);
        if (isJumpTheBid) {
            mPlaceBidButton.setText(getString(R.string.txt_jump_the_bid).toUpperCase());
        }

        mDeleteButton = (Button) view.findViewById(R.id.btnDeleteBid);
        mDeleteButton.setOnClickListener(this);
        mListProgressBar = (ProgressBar) view.findViewById(R.id.listProgressBar);

        Bundle args = getArguments();
        // Index 0 must hold the lot summary and index 1 the group, or null. Everything below reads
        // mAuctionLotSummaryEntry, so setHeader has to run first, and the text views it writes to
        // are already looked up above.
        Parcelable[] parcelables = args.getParcelableArray("parcelables");

        setHeader(parcelables[0]);
        // The group label is looked up before setGroup, because setGroup returns early when this
        // view is null.
        mGroupTextView = (TextView) view.findViewById(R.id.lblGroup);
        setGroup(parcelables[1]);

        // update Timed Auction button label
        if (DefaultBuildRules.getInstance().isAdvanceBiddingEnabled()) {
            // With advance bidding enabled, this label replaces the jump-the-bid text set above,
            // choosing the timed or live wording.
            mPlaceBidButton.setText(getString(mAuctionLotSummaryEntry.isTimedAuction() ? R.string.view_item_placebid : R.string.view_item_placebid_live));
        }

        // Built after setHeader because it needs the lot's auction. It shares the mAmounts list
        // that later loads fill.
        mPlaceBidListAdapter = new BidAmountAdapter(this.getActivity(),
                mAuctionLotSummaryEntry.getAuction(),
                mAmounts);
        mPriceListView.setAdapter(mPlaceBidListAdapter);
        mPriceListView.setOnItemClickListener(new PlaceBidItemClickListener(this));
        mPriceListView.setStackFromBottom(false);


        // Hides the list for unregistered users, or else restarts the amount loader.
        // setupDeleteButton then switches the buttons when a bid already exists.
        setCurrentBid();
        setupDeleteButton();

        mGroupBiddingLayout = (RelativeLayout) view.findViewById(R.id.layoutGroupBidding);
        if (mGroupBiddingLayout != null) {
            if (DefaultBuildRules.getInstance().isGroupBiddingEnabled()) {
                mGroupBiddingLayout.setVisibility(View.VISIBLE);
            } else {
                mGroupBiddingLayout.setVisibility(View.GONE);
            }
        }

        View disclaimerTextView = view.findViewById(R.id.lblDisclaimer);
        if (disclaimerTextView != null) {
            disclaimerTextView.setVisibility(DefaultBuildRules.getInstance()
                    .isImageDisclaimerVisible() ? View.VISIBLE : View.GONE);
        }

        bidPageAdditionalInfoText = (TextView) view.findViewById(R.id.bidPageAdditionalInfoText);
        checkAdditionalInfoText();

        setupCommodityType(view);
    }

    /**
     * Shows the configured extra text under the bid area, or hides the view when none is
     * configured. It does nothing if the layout lacks the view.
     */
    private void checkAdditionalInfoText() {
        if (bidPageAdditionalInfoText == null)
            return;

        ConfigurationManager configurationManager = brandingController.getConfigurationManager();
        if (configurationManager.hasBidPageAdditionalInfoText()) {
            bidPageAdditionalInfoText.setVisibility(View.VISIBLE);
            bidPageAdditionalInfoText.setText(configurationManager.getBidPageAdditionalInfoText());
        } else {
            bidPageAdditionalInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads amounts on every resume, except in jump-the-bid mode. The first resume after
        // onCreateView therefore restarts the loader again, replacing the request initViews made.
        if (!isJumpTheBid) {
            setCurrentBid();
        }
        if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
            mPlaceBidListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setGroup(Parcelable arg) {
        mGroupEntry = (GroupEntry) arg;

        // no group views in this layout, return
        if (mGroupTextView == null) {
            return;
        }
        if (mGroupEntry != null && mGroupEntry.getName() != null) {
            mGroupTextView.setText(getString(R.string.fragment_placebid_group) + mGroupEntry.getName());
            mSelectButton.setText(getString(R.string.view_group_change));
        } else {
            mGroupTextView.setText(getString(R.string.fragment_placebid_nogroup));
            mSelectButton.setText(getString(R.string.view_group_select));
        }
    }

    @Override
    public void setHeader(Parcelable parcelable) {
        mAuctionLotSummaryEntry = (AuctionLotSummaryEntry) parcelable;

        if (mAuctionLotSummaryEntry != null) {
            if (mThumbnailImageView != null) {
                mThumbnailImageView.setImageUrl(mAuctionLotSummaryEntry.getThumbnailUrl(), ImageLoaderWrapper.getImageLoader());
            }

            String sEstimateWithValues = Utils.getEstimateValueText(mAuctionLotSummaryEntry);

            // An empty estimate hides the view, but its text is still set below, so a later
            // re-show would display the template with empty values.
            if (sEstimateWithValues == null || TextUtils.isEmpty(sEstimateWithValues)) {
                mEstimateTextView.setVisibility(View.GONE);
            }

            mEstimateTextView.setText(String.format(getString(R.string.lot_estimate), sEstimateWithValues));
            mLotTitleTextView.setText(Utils.getStringFromHtml(mAuctionLotSummaryEntry.getTitle()));

            String artist = mAuctionLotSummaryEntry.getArtistName();

            // With an artist the title gets one line and the artist its own line. Without one the
            // title gets two lines, so the header keeps the same height either way.
            if (artist != null && !TextUtils.isEmpty(artist)) {
                mArtistTextView.setText(artist);
                mArtistTextView.setVisibility(View.VISIBLE);
            }

            if (artist != null && !TextUtils.isEmpty(artist)) {
                mLotTitleTextView.setMaxLines(1);
                mLotTitleTextView.setMinLines(1);
            } else {
                mLotTitleTextView.setMaxLines(2);
                mLotTitleTextView.setMinLines(2);
            }

            mLotTitleTextView.setText(mAuctionLotSummaryEntry.getTitle());
            mLotNumberTextView.setText(BrandingController.transformToHybridText(getString(R.string.lot_number,
                mAuctionLotSummaryEntry.getLotIdentity())));

            // Shows the user's existing bid, if any, and builds the bid layout. This needs
            // mCurrentBidTextView and mBidLayout, which initViews looks up before calling
            // setHeader.
            setBidEntryText(mAuctionLotSummaryEntry.getBidEntry());
        }
    }

    public void setupCommodityType(View rootView) {
        // The label appears only when both the view and a non-empty commodity type exist.
        // Otherwise it keeps its layout visibility.
        TextView txtCommodityType = (TextView) rootView.findViewById(R.id.lblCommodityType);
        if (mAuctionLotSummaryEntry != null) {
            String commodityTypeString = mAuctionLotSummaryEntry.getCommodityType();
            if (txtCommodityType != null && !TextUtils.isEmpty(commodityTypeString)) {
                Utils.setCommodityTypeString(getContext(), commodityTypeString, txtCommodityType);
                txtCommodityType.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Registration is checked once per click. An unregistered user pressing delete, place or
        // update gets onBidCancelled instead, while the group button always asks for login.
        boolean isRegistered = AuthController.getInstance().isRegistered();

        switch (v.getId()){
            case R.id.btnSelectGroup:
                mCallbacks.onLoginRequired();
                break;
            case R.id.btnDeleteBid:
                if (!isRegistered) {
                    mCallbacks.onBidCancelled();
                    return;
                }
                deleteBid();
                break;
            case R.id.btnPlaceBid:
                if (!isRegistered) {
                    mCallbacks.onBidCancelled();
                    return;
                }
                placeBid();
                break;
            case R.id.btnUpdateBid:
                if (!isRegistered) {
                    mCallbacks.onBidCancelled();
                    return;
                }
                editBid();
                break;
            case R.id.lblHowBiddingWorks:
                StaticNavigationHandler.showHowBiddingWorksView(getActivity());
                break;
        }
    }

    /**
     * Asks for confirmation first. PlaceBidDialogClickListener handles the positive button, and
     * the neutral button only dismisses the dialog.
     */
    private void deleteBid() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_delete_bid)
                .setPositiveButton(R.string.placebid_delete,
                        new PlaceBidDialogClickListener(this))
                .setNeutralButton(R.string.btnCancel, null)
                .show();
    }

    /**
     * Same confirmation pattern as deleteBid, with PlaceBidConfirmClickListener handling the
     * update.
     */
    private void editBid() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_update_bid)
                .setPositiveButton(R.string.btn_update,
                        new PlaceBidConfirmClickListener(this))
                .setNeutralButton(R.string.btnCancel, null)
                .show();
    }

    /**
     * Unregistered users get no list and no load. Registered users see the list and get a fresh
     * amount load.
     */
    public void refreshBidList() {
        if (!AuthController.getInstance().isRegistered()) {
            mPriceListView.setVisibility(View.GONE);
            return;
        }
        mPriceListView.setVisibility(View.VISIBLE);
        refreshAmounts();
    }

    public void setCurrentBid() {
        refreshBidList();
    }

    /**
     * With no bid entry it clears the absentee bid and text, and builds the layout with a null
     * string, which selects the place-bid label. Otherwise the maximum bid is formatted as a
     * percentage with one decimal place for percentage auctions, or as currency.
     */
    public void setBidEntryText(BidEntry bidEntry) {
        if (bidEntry == null) {
            mAbsenteeBid = null;
            mCurrentBidTextView.setText("");
            setBidLayout(null);
        }
        else {
            String maxBidText;
            boolean isPercentageBidding = mAuctionLotSummaryEntry.getAuction().isPercentageBidding();

            if (isPercentageBidding) {
                maxBidText = PercentageUtils.getPercentageString(bidEntry
                        .getMaxBid(isPercentageBidding), 1);
            } else {
                maxBidText = CurrencyUtils.getSimpleCurrencyString(bidEntry.getMaxBidCurrencyValue());
            }

            // Stored unformatted, because the loader and getSelectionIndexForAmount parse it as a
            // number.
            mAbsenteeBid = bidEntry.getMaxBid(isPercentageBidding);

            // The "you bid" line appears only for live lots when neither advance bidding nor the
            // premium layout is on. In those cases the bid layout carries the text instead.
            if (!mAuctionLotSummaryEntry.isTimedAuction() &&
                    !DefaultBuildRules.getInstance().isAdvanceBiddingEnabled() &&
                    !DefaultBuildRules.getInstance().hasPremiumLayout()) {
                mCurrentBidTextView.setText(
                        getString(R.string.fragment_placebid_youbid, maxBidText));
                mCurrentBidTextView.setVisibility(View.VISIBLE);
            }

            if (mBidLayout != null) {
                setBidLayout(maxBidText);
            }
        }
    }

    @Override
    public void setBidLayout(String bidString) {
        mBidLayout.setVisibility(View.VISIBLE);
        TextView lblBidInfo = (TextView)mBidLayout.findViewById(R.id.lblBidInfo);
        lblBidInfo.setVisibility(View.VISIBLE);
        String infoText = "";

        BidEntry bidEntry = mAuctionLotSummaryEntry.getBidEntry();
        if (mAuctionLotSummaryEntry.isTimedThenLiveAuction()) {
            if ((bidEntry != null) && (bidEntry.isProxyBid()))
                infoText = requireContext().getString(R.string.placebid_v2_timed_then_live_auction_info_text);
            else
                infoText = requireContext().getString(R.string.placebid_v2_timedauction_info_text);
        }
        else if(mAuctionLotSummaryEntry.isTimedAuction()){
            infoText = requireContext().getString(R.string.placebid_v2_timedauction_info_text);
        }
        else{
            lblBidInfo.setVisibility(View.GONE);
        }

        lblBidInfo.setText(BrandingController.transformToHybridText(infoText));

        SpannableStringBuilder text = new SpannableStringBuilder();

        // An empty or null bid string, or advance bidding, gives a plain place-bid label, chosen
        // by brand rule. Otherwise it shows "edit" when a bid or timed bid exists, else "you bid",
        // with the amount inserted.
        if(DefaultBuildRules.getInstance().isAdvanceBiddingEnabled() || TextUtils.isEmpty(bidString)){
            text.append(getString(DefaultBuildRules.getInstance().isStacksBrand() ? R.string.fragment_placebid_v2__placebid : R.string.view_item_placebid));
        }
        else{
            mIsEditing = (mAuctionLotSummaryEntry.getBidEntry() != null || mAuctionLotSummaryEntry.getTimedAuctionBid() != null);

            int stringRes = mIsEditing ? R.string.fragment_placebid_editbid : R.string.fragment_placebid_youbid;

            text.append(getResources().getString(stringRes, bidString));
        }

        TextView lblBid = (TextView)mBidLayout.findViewById(R.id.lblBid);
        lblBid.setVisibility(View.VISIBLE);

        // In jump-the-bid mode the label shows the current timed bid and a maximum-bid line taken
        // from the user controller's stored bid. This expects both a timed bid and a stored bid
        // for this lot to be present.
        lblBid.setText(isJumpTheBid ? getString(R.string.txt_you_bid, mAuctionLotSummaryEntry.getTimedAuctionBid().getAmount(mAuctionLotSummaryEntry.getAuction().isPercentageBidding())) : text.toString());
        if (isJumpTheBid) {
            TextView lblMaxBid = (TextView) mBidLayout.findViewById(R.id.lblMaxBid);
            lblMaxBid.setVisibility(View.VISIBLE);
            lblMaxBid.setText(getString(R.string.txt_max_bid, BaseApplication.getAppInstance().getUserController().findBid(mAuctionLotSummaryEntry.getAuction().getId(), mAuctionLotSummaryEntry.getId()).getMaxBid(mAuctionLotSummaryEntry.getAuction().isPercentageBidding())));
            lblBid.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.theme_color));
        }

        // The minimum-bid line needs loaded amounts, because getNextBid reads mAmounts, and it is
        // skipped for percentage auctions. A proxy bid with a starting price shows that starting
        // price instead of the next step.
        if (mAmounts.size() > 0 && !mAuctionLotSummaryEntry.getAuction().isPercentageBidding()) {
            TextView lblBidDesc = (TextView)mBidLayout.findViewById(R.id.lblBidDesc);
            String nextBid = getNextBid();
            CurrencyValue startingPrice = new CurrencyValue(nextBid, mAuctionLotSummaryEntry.getCurrencyCode());
            BidEntry entry = mAuctionLotSummaryEntry.getBidEntry();
            if (entry != null && entry.isProxyBid() && mAuctionLotSummaryEntry.getStartingPrice() != null) {
                startingPrice = mAuctionLotSummaryEntry.getStartingPrice();
            }
            String bidDescString = CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), startingPrice);
            // Hidden only for live auctions when both lower bids and the block on absentee bids
            // below the starting price are enabled.
            lblBidDesc.setVisibility(mAuctionLotSummaryEntry.getAuction().isLiveAuction() && DefaultBuildRules.getInstance().isAllowingLowerBids() && DefaultBuildRules.getInstance().isBlockAbsenteeBidsBelowStartingPrice() ? View.GONE : View.VISIBLE);
            String message = getString(R.string.fragment_placebid_v2_minimumorhigher);
            lblBidDesc.setText(String.format(message, bidDescString));

            TimedAuctionBidEntry timedAuctionBidEntry = mAuctionLotSummaryEntry.getTimedAuctionBid();
            // The premium line needs premium support, a premium table, and either a starting price
            // or a timed-then-live lot with a timed bid.
            if (DefaultBuildRules.getInstance().hasBuyersPremiumSupport()
                    && mAuctionLotSummaryEntry.getAuction().getDefaultBuyersPremiumAsMap() != null
                    && (mAuctionLotSummaryEntry.getStartingPrice() != null
                    || (mAuctionLotSummaryEntry.isTimedThenLiveAuction() && timedAuctionBidEntry != null))) {
                String lotPriceValue;
                String premiumValue;

                if (mAuctionLotSummaryEntry.getStartingPrice() != null) {
                    lotPriceValue = mAuctionLotSummaryEntry.getStartingPrice().getValue();
                } else {
                    lotPriceValue = startingPrice.getValue();
                }
                // Live lots with the below-start block use the sentinel price, which suppresses
                // the premium line.
                if(mAuctionLotSummaryEntry.getAuction().isLiveAuction()) {
                    if (DefaultBuildRules.getInstance().isBlockAbsenteeBidsBelowStartingPrice()) {
                        lotPriceValue = DEFAULT_MINIMUM_BID_PRICE;
                    }
                }
                else {
                    // Timed-then-live: a proxy bid uses the timed amount. Otherwise it uses the
                    // absentee bid, unless the timed bid is at least as high; for example, timed
                    // 150 against absentee 120 falls back to the starting or next-step price.
                    if (mAuctionLotSummaryEntry.isTimedThenLiveAuction()) {
                        if (entry != null) {
                            String absenteeBid = entry.getAbsenteeBid();
                            if (entry.isProxyBid()) {
                                if (timedAuctionBidEntry != null) {
                                    lotPriceValue = timedAuctionBidEntry.getAmount(false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(absenteeBid)) {
                                    lotPriceValue = absenteeBid;
                                }
                                if (timedAuctionBidEntry != null) {
                                    BigDecimal timedBid = new BigDecimal(timedAuctionBidEntry.getAmount(false));
                                    BigDecimal absentee = new BigDecimal(lotPriceValue);
                                    if (timedBid.doubleValue() >= absentee.doubleValue()) {
                                        lotPriceValue = startingPrice.getValue();
                                    }
                                }
                            }
                        } else {
                            lotPriceValue = startingPrice.getValue();
                        }
                    } else {
                        // Plain timed lots take the higher of the price and the timed bid, then
                        // raise it to at least the starting price. For example, price 100, timed
                        // bid 150 and start 120 give max(150, 120), so "150.0", since
                        // String.valueOf on a double keeps the decimal.
                        if (timedAuctionBidEntry != null) {
                            BigDecimal bdLotPriceValue = new BigDecimal(lotPriceValue);
                            BigDecimal biTimedBidAmount = new BigDecimal(timedAuctionBidEntry.getAmount(false));
                            BigDecimal bidStartingPrice = new BigDecimal(startingPrice.getValue());
                            if (bdLotPriceValue.doubleValue() > biTimedBidAmount.doubleValue()) {
                                lotPriceValue = String.valueOf(Math.max(bdLotPriceValue.doubleValue(), bidStartingPrice.doubleValue()));
                            } else {
                                lotPriceValue = String.valueOf(Math.max(biTimedBidAmount.doubleValue(), bidStartingPrice.doubleValue()));
                            }
                        } else if (TextUtils.isEmpty(lotPriceValue)) {
                            lotPriceValue = DEFAULT_MINIMUM_BID_PRICE;
                        }
                    }
                }

                if (!TextUtils.isEmpty(lotPriceValue) && !lotPriceValue.equalsIgnoreCase(DEFAULT_MINIMUM_BID_PRICE)) {
                    lblBidDesc.setVisibility(View.VISIBLE);
                    String hostCurrencyCode = mAuctionLotSummaryEntry.getCurrencyCode();
                    CurrencyValue lotCurrency = new CurrencyValue(lotPriceValue, hostCurrencyCode);
                    final String premiumPrefix = getString(R.string.minimum_price);
                    final String finalLotPriceWithCurrencyCode = CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), lotCurrency);
                    final String formattedLotPriceWithCurrencyCode = String.format(premiumPrefix, finalLotPriceWithCurrencyCode);
                    premiumValue = mAuctionLotSummaryEntry.getAuction().getPremiumBidValueFromPrice(lotCurrency.getValue());
                    CurrencyValue premiumCurrency = new CurrencyValue(premiumValue, hostCurrencyCode);
                    String finalPremiumWithCurrencyCode = CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), premiumCurrency);
                    // The grey span starts after endIndex characters, the length of the
                    // minimum-price text alone. It lines up only while the premium format begins
                    // with that same text.
                    int endIndex = formattedLotPriceWithCurrencyCode.length();
                    String premiumFormatText = getString(R.string.minimum_price_incl_bp);
                    String finalFormattedPremiumWithCurrencyCode = String.format(premiumFormatText, finalLotPriceWithCurrencyCode, finalPremiumWithCurrencyCode);

                    SpannableStringBuilder premiumText = new SpannableStringBuilder(finalFormattedPremiumWithCurrencyCode);
                    ForegroundColorSpan gray = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grey_99));
                    premiumText.setSpan(gray, endIndex, premiumText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    lblBidDesc.setText(premiumText);

                    // When the user is winning a timed lot, the line drops the premium and shows
                    // the computed price as the minimum.
                    if (mAuctionLotSummaryEntry.isTimedAuction() && mAuctionLotSummaryEntry.isUserWinning()) {
                        startingPrice = new CurrencyValue(lotPriceValue, hostCurrencyCode);
                        bidDescString = CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), startingPrice);
                        message = getString(R.string.fragment_placebid_v2_minimumorhigher);
                        lblBidDesc.setText(String.format(message, bidDescString));
                    }
                }
            }

            // Jump-the-bid mode replaces the minimum-bid line with its own description, even after
            // the premium logic above.
            if(isJumpTheBid) {
                lblBidDesc.setText(getString(R.string.txt_jump_bid_desc));
            }
        }
    }

    /**
     * Returns the amount the list should start from. It defaults to mAbsenteeBid, and for timed
     * lots with a timed bid it uses the timed amount. If a bid entry also exists and the user is
     * winning, the higher of the timed amount and the maximum bid wins: timed 200 with maximum 250
     * gives 250. If the user is not winning, the timed amount always wins, giving 200.
     */
    private String getBaseBid() {
        String baseBid = mAbsenteeBid;

        if (mAuctionLotSummaryEntry != null
                && (mAuctionLotSummaryEntry.isTimedAuction()
                || mAuctionLotSummaryEntry.isTimedThenLiveAuction())) {
            final TimedAuctionBidEntry timedAuctionBidEntry = mAuctionLotSummaryEntry.getTimedAuctionBid();
            if (timedAuctionBidEntry != null) {
                final boolean isPercentageBidding = mAuctionLotSummaryEntry.getAuction().isPercentageBidding();
                baseBid = timedAuctionBidEntry.getAmount(isPercentageBidding);
                if (mAuctionLotSummaryEntry.getBidEntry() != null) {
                    BidEntry bidEntry = mAuctionLotSummaryEntry.getBidEntry();
                    if (TextUtils.isEmpty(baseBid)) {
                        baseBid = bidEntry.getMaxBid(isPercentageBidding);
                    }
                    String maxBidCondition = bidEntry.getMaxBid(isPercentageBidding);
                    if (!TextUtils.isEmpty(maxBidCondition)) {
                        BigDecimal mostRecentBasedBid = new BigDecimal(baseBid);
                        BigDecimal maxBidValue = new BigDecimal(maxBidCondition);
                        if (mostRecentBasedBid.compareTo(maxBidValue) < 0) {
                            baseBid = maxBidCondition;
                        }
                    }
                    if (!mAuctionLotSummaryEntry.isUserWinning()) {
                        baseBid = timedAuctionBidEntry.getAmount(isPercentageBidding);
                    }
                }
            }
        }
        return baseBid;
    }

    public void refreshAmounts() {
        // The old amounts are cleared even when no lot is set, in which case no load starts and
        // the list stays empty.
        mAmounts.clear();
        Bundle args = new Bundle();
        args.putString(ARG_ABSENTEE_BID, mAbsenteeBid);
        String baseBid = getBaseBid();
        args.putString(ARG_BASE_BID, baseBid);
        args.putParcelable(ARG_AUCTION_LOT_SUMMARY, mAuctionLotSummaryEntry);
        args.putInt(".Mode", mMode);

        if (mAuctionLotSummaryEntry != null) {
            // restartLoader throws away the previous loader's data. forceLoad asks the new loader
            // to begin at once, and the list is swapped for a spinner until onLoadFinished.
            getLoaderManager().restartLoader(0, args, this).forceLoad();
            showListProgressBar(true);
        }
    }

    /**
     * Shows either the price list or its spinner, never both. Each view is skipped if it is
     * missing.
     */
    public void showListProgressBar(boolean show) {
        if (mPriceListView != null) {
            mPriceListView.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        if (mListProgressBar != null) {
            mListProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * mAmounts must not be empty, because the fallback reads index 0; setBidLayout only calls this
     * when the list has entries. With lower bids allowed and the list ["100","110","120"], a base
     * bid of "110" returns "120", and "120" returns "120". No match, or lower bids not allowed,
     * returns "100".
     */
    public String getNextBid() {
        String baseBid = getBaseBid();

        if (baseBid != null && DefaultBuildRules.getInstance().isAllowingLowerBids()) {
            for (int i = 0; i < mAmounts.size(); ++i) {
                if (baseBid.equals(mAmounts.get(i))) {
                    if (mAmounts.size() > i + 1) {
                        return mAmounts.get(i + 1);
                    } else {
                        return mAmounts.get(i);
                    }
                }
            }
        }

        return mAmounts.get(0);
    }

    @Override
    public void onLoadFinished(Loader<List<String>> loader, List<String> data) {
        if (data.isEmpty()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.error_title_unknown)
                    .setMessage(R.string.error_loading_bid_values)
                    .setPositiveButton(R.string.btnYes, new PlaceBidDialogListener(this))
                    .setNeutralButton(R.string.btnNo, null)
                    .show();
            showListProgressBar(false);
        } else {
            fillListWithAmounts(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<String>> loader) {
        // Nothing to do
    }

    public void fillListWithAmounts(List<String> amounts) {
        // A missing adapter means the views were never built, so the result is dropped.
        if (mPlaceBidListAdapter == null) {
            return;
        }
        showListProgressBar(false);

        // refreshAmounts already cleared the list for normal loads. Jump-the-bid mode clears it
        // here as well, so repeated loads do not stack amounts.
        if (isJumpTheBid){
            mAmounts.clear();
        }

        mAmounts.addAll(amounts);

        // The bid texts are rebuilt now, because the next-bid line in setBidLayout needs the
        // loaded amounts.
        setBidEntryText(mAuctionLotSummaryEntry.getBidEntry());

        final TimedAuctionBidEntry bidEntry = mAuctionLotSummaryEntry.getTimedAuctionBid();
        final int selectedIndexForAbsenteeBid;
        if(mAbsenteeBid != null) {
            selectedIndexForAbsenteeBid = getSelectionIndexForAmount(mAbsenteeBid);
        } else {
            selectedIndexForAbsenteeBid = 0;
        }

        final int selectedIndexInTimedAuction;
        if (bidEntry != null) {
            selectedIndexInTimedAuction = getSelectionIndexForAmount(bidEntry.getAmount(mAuctionLotSummaryEntry.getAuction().isPercentageBidding()));
        } else {
            selectedIndexInTimedAuction = 0;
        }

        int selectedIndex = 0;

        // A starting row is chosen only outside jump mode, and only when the user is winning or
        // the lot is live. It is the later of the rows after the absentee bid and after the timed
        // bid. For example, rows 2 and 3 give 3; otherwise the first row is used.
        if (!isJumpTheBid && (mAuctionLotSummaryEntry.isUserWinning()
                || (!mAuctionLotSummaryEntry.isTimedAuction()
                && !mAuctionLotSummaryEntry.isTimedThenLiveAuction()))) {
            selectedIndex = (selectedIndexInTimedAuction > selectedIndexForAbsenteeBid)
                    ? selectedIndexInTimedAuction : selectedIndexForAbsenteeBid;
        }

        mPlaceBidListAdapter.selectedPosition = selectedIndex;
        mPriceListView.setSelection(selectedIndex);
        mPriceListView.smoothScrollToPosition(selectedIndex);

        // Posted to the main looper, so PlaceBidRefreshRunnable runs after the current selection
        // and scroll calls finish.
        new Handler(Looper.getMainLooper()).post(new PlaceBidRefreshRunnable(this));
    }

    /**
     * Returns the row after the one equal to the bid, or after the step the bid falls between. The
     * last row is returned when no later row exists. For ["100","110","120"]: "110" gives 2, "105"
     * gives 1, "120" gives 2, and "95", "130" or an empty bid give 0.
     */
    private int getSelectionIndexForAmount(String absenteeBid) {
        int selectedPosition = 0;

        if (TextUtils.isEmpty(absenteeBid)) {
            return selectedPosition;
        }

        BigDecimal maxBid = null;
        BigDecimal nextBid = null;

        for (int i = 0; i < mAmounts.size(); i++) {
            String amountFromMap = mAmounts.get(i);

            // List amounts are parsed outside the try, so a non-numeric list entry throws. A
            // non-numeric bid is caught and logged on each pass, and the method returns 0.
            maxBid = new BigDecimal(amountFromMap);

            if (i + 1 < mAmounts.size()) {
                String nextAmountFromMap = mAmounts.get(i + 1);
                nextBid = new BigDecimal(nextAmountFromMap);
            } else {
                nextBid = null;
            }

            try {
                BigDecimal absentee = new BigDecimal(absenteeBid);

                boolean isUserWinningInSubsequentLayers = false;

                final boolean greaterThanMax = absentee.compareTo(maxBid) > 0;
                final boolean lowerThanNext = nextBid != null && absentee.compareTo(nextBid) < 0;
                if (greaterThanMax && lowerThanNext) {
                    isUserWinningInSubsequentLayers = true;
                }

                if (absentee.compareTo(maxBid) == 0 || isUserWinningInSubsequentLayers) {
                    if (i + 1 < mAmounts.size()) {
                        selectedPosition = i + 1;
                    } else {
                        selectedPosition = i;
                    }
                    break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return selectedPosition;
    }

    /**
     * Needs a callback target and a picked row. The picked amount goes to the callback's
     * onBidFailed, and the button stays locked until a submit error or profile refresh event
     * unlocks it.
     */
    public void placeBid() {
        if (mCallbacks == null) {
            return;
        }

        int selectedPosition = mPlaceBidListAdapter.selectedPosition;
        if (selectedPosition > -1 && mAmounts.size() > 0) {
            mCallbacks.onBidFailed(mAmounts.get(selectedPosition));
            mProgressBar.setVisibility(View.VISIBLE);
            mPlaceBidButton.setEnabled(false);
        } else{
            CroutonWrapper.showAlert(getActivity(), getString(R.string.select_place_bid));
        }
    }

    /**
     * The fragment may be detached when a bus event arrives, so it finishes the activity only if
     * one is attached.
     */
    public void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void initLoader() {
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<List<String>> onCreateLoader(int id, Bundle args) {
        if (args != null) {
            AuctionLotSummaryEntry entry = args.getParcelable(ARG_AUCTION_LOT_SUMMARY);
            String baseBid = args.getString(ARG_BASE_BID);
            String absenteeBid = args.getString(ARG_ABSENTEE_BID);
            int mode = args.getInt(".Mode");
            return new PlaceBidListLoader(getContext(), getUserController(), entry, absenteeBid, baseBid, mode == 12, isJumpTheBid);
        } else {
            return new PlaceBidListLoader(getContext());
        }
    }

    /**
     * Closes the screen when the ended lot's row id matches this lot, because bidding on it is
     * over.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotEnd auctionLotEnd) {
        final RTAuctionLotEnd lotEnd = auctionLotEnd.payload;
        if (Utils.equals(mAuctionLotSummaryEntry.getId(), lotEnd.getRowId())) {
            getActivity().finish();
        }
    }

    /**
     * Reloads this lot's bid from the user controller into the shared summary, unlocks the
     * place-bid button and reloads the amounts, so the list starts from the new bid.
     */
    public void onEventMainThread(UserProfileRefreshedEvent userProfileRefreshedEvent) {
        String auctionId = mAuctionLotSummaryEntry.getAuction().getId();
        String lotId = mAuctionLotSummaryEntry.getId();
        BidEntry bid = BaseApplication.getAppInstance().getUserController().findBid(auctionId, lotId);
        mAuctionLotSummaryEntry.setBidEntry(bid);

        mProgressBar.setVisibility(View.GONE);
        mPlaceBidButton.setEnabled(true);
        refreshBidList();
    }

    /**
     * An existing bid retitles the screen as an edit. Only non-timed bids can be deleted, and only
     * when the build rule allows it. When the layout has the delete container, the place-bid
     * button is swapped for update.
     */
    public void setupDeleteButton() {
        final BidEntry bidEntry = mAuctionLotSummaryEntry.getBidEntry();
        mIsEditing = (bidEntry != null);

        if (mIsEditing) {
            getBaseActivity().setTitle(getString(R.string.fragment_placebid_editbid));
            final boolean hasTimedBid = mAuctionLotSummaryEntry.isTimedAuction() || (mAuctionLotSummaryEntry.isTimedThenLiveAuction() && bidEntry.isTimedBid());
            // only bids outside of timed bidding can be deleted
            if (!hasTimedBid && DefaultBuildRules.getInstance().isAllowingDeletingBids()) {
                mDeleteButton.setVisibility(View.VISIBLE);
                if (mDeleteContainer != null) {
                    mDeleteContainer.setVisibility(View.VISIBLE);
                    mUpdateButton.setVisibility(View.VISIBLE);
                    mPlaceBidButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A successful submit ends the screen.
     */
    public void onEventMainThread(BidSubmitResponseEvent bidSubmitResponseEvent) {
        closeActivity();
    }

    public void onEventMainThread(DeleteBidResponseEvent deleteBidResponseEvent) {
        closeActivity();
    }

    /**
     * A failed submit hides the spinner and unlocks the place-bid button so the user can try
     * again.
     */
    public void onEventMainThread(BidSubmitErrorEvent bidSubmitErrorEvent) {
        mProgressBar.setVisibility(View.GONE);
        mPlaceBidButton.setEnabled(true);
    }

    public void onEventMainThread(TimedAuctionEvent.Bid auctionBid) {
    }

    @Override
    public String getTextFromBidInput() {
        return "";
    }

    private void openBiddingInfoDialog() {
        // Shows bidding info for the lot's auction through the fragment manager.
        BiddingInfoDialog.create(mAuctionLotSummaryEntry.getAuction()).show(getFragmentManager(), null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The info item shows only for percentage auctions when the build uses the bidding info
        // dialog.
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem infoItem = menu.findItem(R.id.menu_info);
        if (infoItem != null) {
            infoItem.setVisible(DefaultBuildRules.getInstance().isUsingBiddingInfoDialog() &&
                    mAuctionLotSummaryEntry.getAuction().isPercentageBidding());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_info) {
            return super.onOptionsItemSelected(item);
        }

        openBiddingInfoDialog();

        return true;
    }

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
}
