/*
 * Renders a lot's bidding controls: either place-bid or proxy-bid buttons, or the user's existing
 * absentee bid with edit and group controls. Construction inflates a premium or standard layout
 * according to the build rules, routes every button click through onClick and starts in the
 * place-bid state. The current Mode decides which buttons handleMode and displayAbsenteeBid
 * reveal. showBidEntry renders the bid cached by getInfoFromBids, and setBid stores
 * mCurrentBidValue, which handleAuctionType later reads to choose labels, outbid text and buyer's
 * premium amounts. Clicks reach Callbacks only while a listener is set.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.util.BindingInflater;

import binding.adapters.ButtonBindingAdapters;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.ViewItemPlacebidBinding;
import com.fentazo.auctions.databinding.ViewItemPlacebidPremiumBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.PercentageUtils;

public class AbsenteeBidView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the clicks forwarded by onClick; onEditButtonClick is told whether the view is in
     * PROXY_BID mode.
     */
    public interface Callbacks {
        void onPlaceBidButtonClick();
        void onProxyBidButtonClick();
        void onEditButtonClick(boolean isProxy);
        void onAddToGroupButtonClick();
        void onSubmitBidButtonClick(BidEntry bidValue);
    }

    /**
     * The user's bid for the lot as last found by getInfoFromBids; null makes showBidEntry fall
     * back to the place-bid controls.
     */
    private BidEntry mBidEntry;
    /**
     * While null, onClick ignores every click and setListener leaves the place and proxy buttons
     * disabled.
     */
    private Callbacks mCallbacks;

    private Button mPlaceBidButton;
    private Button mPlaceProxyBidButton;
    private Button mEditButton;
    /**
     * A second edit button with its own id, shown only in PREMIUM_ABSENTEE_BID mode and routed to
     * the same edit callback.
     */
    private Button mPremiumEditButton;
    private TextView mBidTextView;
    private RelativeLayout mAbsenteeLayout;
    private RelativeLayout mGroupBiddingLayout;
    private Button mAddToGroupButton;
    private TextView mGroupTypeTextView;
    private TextView mYourBidTextView;

    /**
     * Currency form of the displayed max bid; left null when the max bid is empty or the auction
     * uses percentage bidding.
     */
    private CurrencyValue mCurrentBidValue;

    /**
     * Stays ABSENTEE_BID until setMode is called, so a new view shows the plain place-bid button.
     */
    private Mode mMode = Mode.ABSENTEE_BID;

    public enum Mode {
    	ABSENTEE_BID,
        PROXY_BID,
        PREMIUM_ABSENTEE_BID,
        DISABLE_ABSENTEE_BID;
    }

    /**
     * Delegates with null attributes and a zero default style so all setup happens in the
     * three-argument constructor.
     */
    public AbsenteeBidView(Context context) {
        this(context, null, 0);
    }

    public AbsenteeBidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsenteeBidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children live under this view. Each id
     * looked up below must exist in both layouts, because the buttons receive click listeners with
     * no null check.
     */
    public void initViews(Context context) {
        ColorManager colorManager = StringUtil.getColorManager();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView;
        // Both branches bind the same ColorManager; only the layout resource and binding class
        // differ.
        if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
            ViewItemPlacebidPremiumBinding binding = (ViewItemPlacebidPremiumBinding) BindingInflater.inflate(inflater,
                    R.layout.view_item_placebid_premium, this, true);
            binding.setColorManager(colorManager);
            rootView = binding.getRoot();
        } else {
            ViewItemPlacebidBinding binding = (ViewItemPlacebidBinding) BindingInflater.inflate(inflater,
                    R.layout.view_item_placebid, this, true);
            binding.setColorManager(colorManager);
            rootView = binding.getRoot();
        }
        mPlaceBidButton = (Button) rootView.findViewById(R.id.view_item_placebid_button);
        mPlaceBidButton.setOnClickListener(this);
        mPlaceProxyBidButton = (Button) rootView.findViewById(R.id.view_item_placebid_proxybutton);
        mPlaceProxyBidButton.setOnClickListener(this);
        mAddToGroupButton = (Button) rootView.findViewById(R.id.view_item_placebid_addtogroup_button);
        mAddToGroupButton.setOnClickListener(this);
        mEditButton = (Button) rootView.findViewById(R.id.view_item_placebid_edit_button);
        mEditButton.setOnClickListener(this);
        mBidTextView = (TextView) rootView.findViewById(R.id.view_item_placebid_bid_textview);
        mGroupTypeTextView = (TextView) rootView.findViewById(R.id.view_item_placebid_grouptype_textview);
        mAbsenteeLayout = (RelativeLayout) rootView.findViewById(R.id.view_item_placebid_absentee_layout);
        mGroupBiddingLayout = (RelativeLayout) rootView.findViewById(R.id.view_item_placebid_group_layout);
        mYourBidTextView = (TextView) rootView.findViewById(R.id.view_item_placebid_youbid_textview);

        // The premium edit button uses a separate id from the standard edit button but shares its
        // click case.
        mPremiumEditButton = (Button) rootView.findViewById(R.id.view_item_editbid_button);
        mPremiumEditButton.setOnClickListener(this);

        // Starting in the place-bid state hides the absentee layout until showBidEntry finds a
        // bid.
        displayPlaceBid();
    }

    /**
     * In every mode both place buttons are hidden. DISABLE_ABSENTEE_BID and PREMIUM_ABSENTEE_BID
     * leave mAbsenteeLayout as it was, GONE after displayPlaceBid. For example, in
     * PREMIUM_ABSENTEE_BID only the premium edit button appears, while ABSENTEE_BID and PROXY_BID
     * show the absentee layout instead.
     */
    public void displayAbsenteeBid() {
        if(getMode() == Mode.DISABLE_ABSENTEE_BID) {
            mPremiumEditButton.setVisibility(View.GONE);
        } else if(mMode != Mode.PREMIUM_ABSENTEE_BID) {
            mAbsenteeLayout.setVisibility(View.VISIBLE);
        } else {
            mPremiumEditButton.setVisibility(View.VISIBLE);
        }
        mPlaceBidButton.setVisibility(View.GONE);
        mPlaceProxyBidButton.setVisibility(View.GONE);
    }

    /**
     * Mode-driven button visibility comes first, then the existing-bid layout is always hidden.
     */
    public void displayPlaceBid() {
        handleMode();
        mAbsenteeLayout.setVisibility(View.GONE);
    }

    /**
     * PROXY_BID does not touch mPremiumEditButton, so it keeps whatever visibility an earlier call
     * gave it.
     */
    private void handleMode() {
        switch(mMode) {
        case ABSENTEE_BID:
        case PREMIUM_ABSENTEE_BID:
            mPlaceBidButton.setVisibility(View.VISIBLE);
            mPremiumEditButton.setVisibility(View.GONE);
            mPlaceProxyBidButton.setVisibility(View.GONE);
            break;
        case PROXY_BID:
            mPlaceBidButton.setVisibility(View.GONE);
            mPlaceProxyBidButton.setVisibility(View.VISIBLE);
            break;
		case DISABLE_ABSENTEE_BID:
	        mPlaceBidButton.setVisibility(View.GONE);
	        mPremiumEditButton.setVisibility(View.GONE);
	        mPlaceProxyBidButton.setVisibility(View.GONE);
			break;
        }
    }

    /**
     * Caches the result in mBidEntry, which showBidEntry and getBidEntry read, so it must run
     * before showBidEntry for a fresh lookup.
     */
    public BidEntry getInfoFromBids(AuctionLotSummaryEntry parent) {
        mBidEntry = BaseApplication.getAppInstance().getUserController().findBidForLot(parent);
        return mBidEntry;
    }

    public BidEntry getBidEntry() {
    	return mBidEntry;
    }

    /**
     * The order matters: setBid fills the bid text, setGroup labels the group row, and only then
     * does displayAbsenteeBid reveal them.
     */
    public void showBidEntry(AuctionLotSummaryEntry parent) {
        BidEntry bidEntry = mBidEntry;
        if (bidEntry == null) {
            displayPlaceBid();
        } else {
            setBid(parent, bidEntry);
            setGroup(bidEntry.getGroupId());
            displayAbsenteeBid();
        }
    }

    /**
     * Requires parent.getAuction() to be non-null, since the percentage flag is read before
     * anything else.
     */
    public void setBid(AuctionLotSummaryEntry parent, BidEntry bidEntry) {
        boolean isPercentageType =
                parent.getAuction().isPercentageBidding();
        // An empty max bid returns early with the bid text and mCurrentBidValue cleared.
        mCurrentBidValue = null;
        String bidValue = bidEntry.getMaxBid(isPercentageType);
        if (TextUtils.isEmpty(bidValue)) {
            mBidTextView.setText("");
            return;
        }
        String displayString;

        // The percentage path never sets mCurrentBidValue. Currency checks in handleAuctionType
        // then see null.
        if (isPercentageType) {
            // Percentage bids are formatted with one decimal place from the raw string and never
            // become a CurrencyValue.
            displayString = PercentageUtils.getPercentageString(bidValue, 1);
        } else {
            // For example, a max bid of "250" on a non-percentage auction becomes a CurrencyValue
            // of "250" in the lot's currency code, which is stored and then formatted for display.
            mCurrentBidValue = new CurrencyValue(bidValue,
                    parent.getCurrencyCode());
            displayString = CurrencyUtils.getValidatedSimpleCurrencyString(
                    getContext(), mCurrentBidValue);
        }

        mBidTextView.setText(displayString);
    }

    /**
     * A null group id shows the single-bid text and an add-to-group label; any other id is
     * inserted into the group text and the button offers to view the group.
     */
    public void setGroup(String group) {
        if (group == null) {
            mGroupTypeTextView.setText(R.string.details_absentee_bid_single);
            mAddToGroupButton.setText(R.string.details_absentee_bid_add_to_group);
        } else {
            mGroupTypeTextView.setText(
                    getContext().getString(R.string.details_absentee_bid_group, group));
            mAddToGroupButton.setText(R.string.details_absentee_bid_view_group);
        }
    }

    /**
     * Does nothing when the layout lacks the your-bid label or parent is null. The branches follow
     * this order: proxy mode, then timed or timed-then-live auctions, then all other auctions.
     * Reads mCurrentBidValue and the bid text, so it should follow setBid.
     */
    public void handleAuctionType(AuctionLotSummaryEntry parent) {
        if (mYourBidTextView != null && parent != null) {
            if (mMode == Mode.PROXY_BID) {
                mYourBidTextView.setText(R.string.absentee_bidview_proxybid);
                mPlaceBidButton.setText(getResources().getString(R.string.view_item_placebid_proxy));
                if (!DefaultBuildRules.getInstance().isUsingRoundedCornerButton()) {
                    mPlaceBidButton.setBackgroundResource(R.drawable.btn_placebid_proxy);
                }
                // Returning here also skips the branding colors applied at the end of the method.
                return;
            } else if (parent.isTimedAuction() || parent.isTimedThenLiveAuction()) {
                boolean isOutBid = parent.isUserOutbid();

                // The outbid wording is used only when the user is outbid and mCurrentBidValue
                // passes the currency check, because that amount is formatted into the message.
                if (!isOutBid || CurrencyUtils.isInvalidCurrencyValue(mCurrentBidValue)) {
                    if (!DefaultBuildRules.getInstance().isUsingBiddingInfoDialog()) {
                        mBidTextView.setVisibility(View.VISIBLE);
                    }
                    mYourBidTextView.setText(R.string.absentee_bidview_yourmaxbid);
                    ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
                    mYourBidTextView.setTextColor(colorManager.getMaxBidLabelTextColor());
                    mBidTextView.setTextColor(colorManager.getMaxBidLabelTextColor());
                    // Caps the label width so it sits beside the visible bid text; the outbid
                    // branch lifts the cap because the label then carries the amount itself, on up
                    // to two lines.
                    int bidLabelMaxWith = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_140dp);
                    mYourBidTextView.setMaxWidth(bidLabelMaxWith);
                } else {
                    mYourBidTextView.setText(String.format(
                            getContext().getString(R.string.absentee_bidview_yourmaxbid_outbid),
                            CurrencyUtils.getSimpleCurrencyString(mCurrentBidValue)));
                    mYourBidTextView.setMaxLines(2);
                    ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
                    mYourBidTextView.setTextColor(colorManager.getOutBidMaxLabelColor());
                    mBidTextView.setVisibility(View.GONE);
                    mYourBidTextView.setMaxWidth(Integer.MAX_VALUE);
                }

                UserController userController = BaseApplication.getAppInstance().getUserController();

                // Register-to-bid text appears only when all five hold: real-estate hybrid build,
                // a single-lot timed auction, not yet started, and no registration for the
                // auction.
                if (DefaultBuildRules.getInstance().isRealEstateHybrid()
                        && parent.getAuction().getLotCount() == 1
                        && parent.getAuction().isTimedAuction()
                        && !parent.getAuction().isStarted()
                        && !userController.hasRegistration(parent.getAuction().getId())) {
                    mPlaceBidButton.setText(getResources().getString(R.string.btn_register_to_bid));
                } else {
                    mPlaceBidButton.setText(getResources().getString(R.string.view_item_placebid));
                }
                if (!DefaultBuildRules.getInstance().isUsingRoundedCornerButton()) {
                    mPlaceBidButton.setBackgroundResource(DefaultBuildRules.getInstance().hasPremiumLayout() ?
                            R.drawable.btn_placebid_premium :
                            R.drawable.btn_placebid);
                }
                // White text is set after the background, so it applies whichever drawable was
                // chosen.
                mPlaceBidButton.setTextColor(getResources().getColor(R.color.white));
            } else {

                // For other auction types with buyer's premium support, a valid currency bid and a
                // premium map, the label combines the you-bid text, the bid text from setBid and
                // the premium-adjusted amount, and the separate bid text is hidden.
                String premiumBidLabel = null;
                mYourBidTextView.setText(R.string.absentee_bidview_youbid);
                if (DefaultBuildRules.getInstance().hasBuyersPremiumSupport()) {
                    if (!CurrencyUtils.isInvalidCurrencyValue(mCurrentBidValue)) {
                        if(parent.getAuction().getDefaultBuyersPremiumAsMap() != null) {
                            String premiumBidValue =
                                    parent.getAuction().getPremiumBidValueFromPrice(mCurrentBidValue
                                    .getValue());
                            CurrencyValue adjustedCurrency = new CurrencyValue(
                                    premiumBidValue, mCurrentBidValue.getCurrencyCode());
                            premiumBidLabel
                                    = CurrencyUtils.getValidatedSimpleCurrencyString(
                                    getContext(), adjustedCurrency);
                            // Reads the label just set above and the bid text from setBid, so the
                            // bid text must already hold the formatted bid.
                            String yourBid =
                                    String.format(getContext().getString(R.string.absentee_bid_text_view_format),
                                    mYourBidTextView.getText()
                                            .toString(), mBidTextView.getText().toString());
                            mBidTextView.setVisibility(View.GONE);
                            mYourBidTextView.setText(getContext().
                                    getString(R.string.absentee_bid_view_incl_bp, yourBid, premiumBidLabel));
                        }
                    }
                }
                mPlaceBidButton.setText(getResources().getString(R.string.view_item_placebid_live));
                if (!DefaultBuildRules.getInstance().isUsingRoundedCornerButton()) {
                    // Chooses the same drawable as the timed branch, with the condition written
                    // inverted.
                    mPlaceBidButton.setBackgroundResource(!DefaultBuildRules.getInstance().hasPremiumLayout() ?
                            R.drawable.btn_placebid :
                        R.drawable.btn_placebid_premium);
                }
            }

            // apply branding colors to the place bid button
            if (!DefaultBuildRules.getInstance().isUsingCustomMenuBackground()) {
                // Applied in both non-proxy branches unless the build uses a custom menu
                // background.
                ColorManager colorManager = StringUtil.getColorManager();
                ButtonBindingAdapters.setButtonColors(mPlaceBidButton, colorManager, null);
            }
        }
    }

    /**
     * Reapplies only the button visibility; labels from handleAuctionType and the absentee layout
     * stay as they were until those methods run again.
     */
    public void setMode(Mode mode) {
    	mMode = mode;
    	handleMode();
    }

    public Mode getMode() {
    	return mMode;
    }

    /**
     * A null listener dims the place and proxy buttons to 40% opacity and disables them; the edit
     * and group buttons are not changed.
     */
    public void setListener(Callbacks callbacks) {
        mCallbacks = callbacks;
        if (mCallbacks == null) {
            mPlaceBidButton.setEnabled(false);
            mPlaceBidButton.setAlpha(.4f);
            mPlaceProxyBidButton.setEnabled(false);
            mPlaceProxyBidButton.setAlpha(.4f);
        } else {
            mPlaceBidButton.setEnabled(true);
            mPlaceBidButton.setAlpha(1f);
            mPlaceProxyBidButton.setEnabled(true);
            mPlaceProxyBidButton.setAlpha(1f);
        }
    }

    public Button getPlaceBidButton() { return mPlaceBidButton; }

	public Button getEditBidButton() { return mEditButton; }

    @Override
    public void onClick(View view) {
        if (mCallbacks == null) {
            return;
        }
        switch (view.getId()) {
            // Both edit ids share one callback, which reports true only in PROXY_BID mode.
            case R.id.view_item_editbid_button:
            case R.id.view_item_placebid_edit_button:
                mCallbacks.onEditButtonClick(mMode == Mode.PROXY_BID);

                break;
            case R.id.view_item_placebid_addtogroup_button:
                mCallbacks.onAddToGroupButtonClick();
                break;
            case R.id.view_item_placebid_button:
                mCallbacks.onPlaceBidButtonClick();
                break;
            case R.id.view_item_placebid_proxybutton:
                mCallbacks.onProxyBidButtonClick();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing in this class makes the group row visible again after this.
     */
    public void hideGroupBidding() {
        mGroupBiddingLayout.setVisibility(View.GONE);
    }


}
