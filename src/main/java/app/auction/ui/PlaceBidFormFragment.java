/*
 * Builds and runs the place-bid form for one auction lot: newInstance packs the lot and an
 * optional group into the arguments, onCreateView inflates the layout, and initViews binds the
 * views and fills the header and group label from those arguments. On resume, any bid the user
 * already placed on this lot replaces the group and pre-fills the amount field. Button clicks and
 * onPause pass the typed amount, cut or padded to two decimals and range-checked, to the
 * activity's PlaceBidCallbacks. The callbacks are set in onAttach and cleared in onDetach.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentazo.auctions.PlaceBidFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;

/**
 * The lot, group and callback fields it uses are inherited from PlaceBidFragment and are written
 * here by setHeader, setGroup, getInfoFromBids and onAttach.
 */
public class PlaceBidFormFragment extends PlaceBidFragment implements View.OnClickListener {


    /**
     * Views for top auction info
     */
    private TextView mEstimateTextView;
    private TextView mTitleTextView;
    private TextView mAuthorTextView;
    private TextView mLotNumberTextView;
    private ImageView mAuctionImageView;

    /**
     * EditText for Bid amount input
     */
    private EditText mAmountEditText;

    /**
     * Buttons to handle placing a bid
     */
    private Button mPlaceBidButton;
    private Button mSelectButton;

    /**
     * Group text to display
     */
    private TextView mGroupTextView;

    // chop off or pad decimal places to two digits
    private String adjustAmount(String originalValue) {
        // Only pieces[0] and pieces[1] are used, so "1.2.3" becomes "1.20". Trailing empty pieces
        // are dropped by split, so "5." gives ["5"] and then "5.00".
        String[] pieces = originalValue.split("\\.");
        String finalString;
        if (pieces.length > 1) {
            int numDecimals = pieces[1].length();
            // For example, "12.345" keeps "34" and gives "12.34", while "7.5" gets one zero and
            // gives "7.50".
            if (numDecimals > 2) {
                pieces[1] = pieces[1].substring(0, 2);
            } else {
                int zeroCount = 2 - numDecimals;
                if (zeroCount > 0) {
                    String zeroes = "";
                    for (int i = 0; i < zeroCount; i++) {
                        zeroes = zeroes + "0";
                    }

                    pieces[1] = pieces[1] + zeroes;
                }
            }
            finalString = pieces[0] + "." + pieces[1];
        } else if (pieces.length == 1) {
            finalString = pieces[0] + ".00";
        } else {
            // Reached when split leaves no pieces at all, as for the input ".".
            finalString = "0.00";
        }

        return finalString;
    }

    private void enableGroupLayout(View view) {
        TextView groupTextView = view.findViewById(R.id.view_placebid_group_textview);
        RelativeLayout groupButtonLayout = view.findViewById(R.id.view_placebid_groupselection_layout);

        // The label and the selection layout are always shown or hidden together, following the
        // build rules.
        if (DefaultBuildRules.getInstance().isGroupBiddingEnabled()) {
            groupTextView.setVisibility(View.VISIBLE);
            groupButtonLayout.setVisibility(View.VISIBLE);
        } else {
            groupTextView.setVisibility(View.GONE);
            groupButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new fragment to place a bid
     *
     * @param group      the group entry to use for initialization
     * @param auctionLot the auction entry to use for initialization
     * @return the new Fragment
     */
    public static PlaceBidFragment newInstance(GroupEntry group, AuctionLotSummaryEntry auctionLot) {
        PlaceBidFragment instance = new PlaceBidFormFragment();

        Bundle bundle = new Bundle();
        // The array order (lot, then group) must match the indexes that initViews reads back.
        bundle.putParcelableArray("parcelables", new Parcelable[]{auctionLot, group});

        instance.setArguments(bundle);

        return instance;
    }

    public GroupEntry getInfoFromBids() {
    	UserController user = getUserController();
    	// Without customer details it returns null and leaves mGroupEntry unchanged.
    	if (user.customerDetails == null) {
    		return null;
    	}
    	
        RegistrationEntry regEntry = user.findRegistration(mAuctionLotSummaryEntry.getAuction().getId());

        if (regEntry != null) {
            // Every matching bid overwrites the group and amount, so the last bid for this lot
            // wins. The group is rebuilt from the bid's group id with an empty name, which
            // setGroup still treats as a named group.
            for (BidEntry bidEntry : regEntry.getBids()) {
            	if (bidEntry.getLotId().equals(mAuctionLotSummaryEntry.getId())) {
	                mGroupEntry = new GroupEntry(bidEntry.getGroupId(),"",1);
	                
	                // The field is null until initViews has run, so only the group is taken over
	                // before that.
	                if (mAmountEditText != null) {
	                	mAmountEditText.setText("" + bidEntry.getMaxBid(false));
	                }
            	}
            }
        }

        // When there is no registration, this returns whatever group was already set.
        return mGroupEntry;
    }

    public String getTextFromBidInput() {
        // The amount is brought to two decimals first, then checked against the range 0.0 to
        // 99999999999.99.
        return CurrencyUtils.validateAndFormatPriceString(adjustAmount(mAmountEditText.getText().toString()), 0.0, 99999999999.99);
    }

    public void initViews(View view) {
        mSelectButton = view.findViewById(R.id.view_placebid_chosengroup_button);
        mSelectButton.setOnClickListener(this);

        mPlaceBidButton = view.findViewById(R.id.view_placebid_button);
        mPlaceBidButton.setOnClickListener(this);

        mEstimateTextView = view.findViewById(R.id.vieW_auctioninfo_estimate_textview);
        mTitleTextView = view.findViewById(R.id.view_auctioninfo_title_textview);
        mAuthorTextView = view.findViewById(R.id.view_auctioninfo_author_textview);
        mLotNumberTextView = view.findViewById(R.id.view_auctioninfo_lotnumber_textview);
        mAuctionImageView = view.findViewById(R.id.view_auctioninfo_image);
        mAmountEditText = view.findViewById(R.id.view_placebid_bid_edittext);
        mGroupTextView = view.findViewById(R.id.view_placebid_chosengroup_textview);

        // All views must be found before this point, because setHeader and setGroup write straight
        // into them.
        Parcelable[] parcelables = getArguments().getParcelableArray("parcelables");
        setHeader(parcelables[0]);
        setGroup(parcelables[1]);

        enableGroupLayout(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallbacks = (PlaceBidCallbacks) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_placebid_chosengroup_button:
                mCallbacks.onBidPlaced(getTextFromBidInput());
                mCallbacks.onLoginRequired();
                break;
            case R.id.view_placebid_button:
                mCallbacks.onBidFailed(getTextFromBidInput());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_placebid,
                container, false);

        getActivity().setTitle(getString(R.string.fragment_placebid_placebid));

        initViews(view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallbacks = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The callbacks are null after onDetach, and so is the cast result when the activity does
        // not implement PlaceBidCallbacks.
        if (mCallbacks != null) {
            mCallbacks.onBidPlaced(getTextFromBidInput());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The return value is ignored. The method is called for its side effects on mGroupEntry
        // and the amount field, and the next line redraws the group label from the possibly
        // replaced entry.
        getInfoFromBids();

        setGroupEntry(mGroupEntry);
    }

    public void setGroup(Parcelable groupEntry) {
        mGroupEntry = (GroupEntry) groupEntry;
        // The entry is stored even before the views exist, so the label can be drawn later.
        if (mGroupTextView == null) {
        	return;
        }

        if (mGroupEntry != null && mGroupEntry.getName() != null) {
            mGroupTextView.setText(getString(R.string.fragment_placebid_group) + " " + mGroupEntry.getName());
        } else {
            mGroupTextView.setText(getString(R.string.fragment_placebid_nogroup));
        }
    }

    @Override
    public void setGroupEntry(Parcelable groupEntry) {
        mGroupEntry = (GroupEntry) groupEntry;
        setGroup(mGroupEntry);
    }

    public void setHeader(Parcelable auctionLotEntry) {
        mAuctionLotSummaryEntry = (AuctionLotSummaryEntry) auctionLotEntry;
        // A null lot leaves the header views as they were, but the stored lot becomes null.
        if (mAuctionLotSummaryEntry != null) {
            mEstimateTextView.setText(DefaultBuildRules.getInstance().getEstimateString(mAuctionLotSummaryEntry.getEstimateLow(), mAuctionLotSummaryEntry.getEstimateHigh()));
            mTitleTextView.setText(mAuctionLotSummaryEntry.getTitle());
            mAuthorTextView.setText(mAuctionLotSummaryEntry.getArtistName());
            mLotNumberTextView.setText(mAuctionLotSummaryEntry.getLotIdentity());
            ImageLoaderWrapper.getImageLoader().load(mAuctionLotSummaryEntry.getThumbnailUrl())
                              .into(mAuctionImageView);
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}
