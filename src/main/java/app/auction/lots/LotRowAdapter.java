/*
 * Binds the rows of an auction's lot list in a RecyclerView. The possible rows are a header that
 * hosts an auction-info fragment, a lot-count line, an empty or error placeholder, and one row per
 * lot. getItemViewType picks the row kind from the position, the mode and the premium-layout build
 * rule. getOffset counts the leading non-lot rows, and getOffsetPosition subtracts that count so
 * adapter positions index into mItems. onCreateViewHolder inflates layouts and refreshes the
 * shared watch drawables and reserve colours. onBindViewHolder fills each lot row, handing
 * countdowns to bindTimeLeft and starting-price visibility to bindStartingPrice, which reads the
 * bid text that the status helper has just written.
 */
package app.auction.lots;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.RowLotItemBinding;
import com.fentazo.auctions.databinding.RowLotItemPremiumBinding;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.ui.AuctionLotsActivity;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.ui.widget.OverlayView;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.Utils;

/**
 * Adapter for lot rows that also listens for taps on each row's watch indicator, whose tag carries
 * the lot's index in mItems.
 */
public class LotRowAdapter extends LotListRecyclerAdapter implements View.OnClickListener {

    /**
     * Set once the header fragment has been added, so later binds of the header row don't run the
     * transaction again. Nothing in this class clears it.
     */
    public boolean          classicInfoShown;

    /**
     * Dispatches on holder kind: the header, count and empty holders each return early, so only
     * LotItemHolder rows reach the lot-binding steps below.
     */
    @Override
    public void onBindViewHolder(LotViewHolder holder, int position) {
        if (holder instanceof FragmentViewHolder) {
            // The fragment is added only in MODE_WITH_AUCTION_HEADER and only when a fragment
            // manager and an auction summary exist. Otherwise the header row stays as inflated.
            if (mFragmentManager != null && mAuctionSummaryEntry != null && !classicInfoShown && mMode == MODE_WITH_AUCTION_HEADER) {
                classicInfoShown = true;
                mClassicAuctionInfoFragment = ClassicAuctionInfoFragment.newInstance(mAuctionSummaryEntry);
                androidx.fragment.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // replace swaps out whatever fragment the container already holds instead of
                // stacking a second one. commit schedules the change rather than running it at
                // once.
                transaction.replace(R.id.fragmentContainer, mClassicAuctionInfoFragment, null);
                transaction.commit();
            }
            return;
        }
        if (holder instanceof LotCountHolder) {
            // Uses the parent's item count, not this class's override, which would also include
            // the leading header and count rows. The plural resource picks its grammatical form
            // from that same number, so 1 and 12 can use different wording.
            if (super.getItemCount() > 0) {
                final TextView v = ((LotCountHolder) holder).lotCountView;
    
                // The count line is hidden in the bidding-room mode and when the hosting activity
                // is AuctionLotsActivity. The cast requires mContext to be an Activity.
                if (mMode != MODE_BIDDING_ROOM
                    && !((Activity) mContext).getComponentName().getClassName().equals(AuctionLotsActivity.class.getName())) {
                    String transformedText = BrandingController.transformToHybridText(
                                    String.format(mContext.getResources().getQuantityString(R.plurals.auction_lot_count,
                                                                                            super.getItemCount(), 
                                                                                            super.getItemCount())));
                    v.setText(transformedText);
                    v.setVisibility(View.VISIBLE);
                } 
                else {
                    v.setVisibility(View.GONE);
                }
            }
            return;
        }

        if (holder instanceof EmptyViewHolder) {
            LotListRecyclerAdapter.EmptyViewHolder emptyHolder = (LotListRecyclerAdapter.EmptyViewHolder) holder;

            // An empty list shows the error state only when the last lot query failed. Otherwise
            // hideError leaves the plain empty view.
            if (mLotQueryException != null) {
                showError(emptyHolder.emptyView);
            }
            else {
                hideError(emptyHolder.emptyView);
            }
            return;
        }

        // Maps the adapter position to an mItems index by taking getOffset() away from the
        // parent's mapping. With an offset of 2, a parent result of 5 becomes item 3.
        int offsetPosition = getOffsetPosition(position);

        // No lots means there is nothing to bind into a lot row.
        if (mItems == null || mItems.size() == 0) {
            return;
        }

        //bind the data to the view;
        LotItemHolder viewHolder = (LotItemHolder) holder;
        AuctionLotSummaryEntry itemEntry = mItems.get(offsetPosition);

        viewHolder.position = offsetPosition;
        
        // Placeholder entries switch the row to its fake state and skip all real binding. The call
        // runs for every row, so a recycled holder leaves the fake state again when it gets a real
        // lot.
        boolean isFake = itemEntry.isFake();
        viewHolder.setFakeRowVisible(isFake);

        if (isFake) {
            //do nothing with a fake entry
            return;
        }
        // In the past-lots mode the row's divider is hidden.
        if (mMode == MODE_NORMAL_PAST) {
            if (viewHolder.dividerView != null) {
                viewHolder.dividerView.setVisibility(View.GONE);
            }
        }
        AuctionSummaryEntry auctionSummaryEntry = itemEntry.getAuction();

        boolean hasPremiumLayout = DefaultBuildRules.getInstance().hasPremiumLayout();

        // Under this build rule, lots with bidding disabled keep the lot-number slot but leave it
        // blank (INVISIBLE rather than GONE), so the row layout doesn't shift. Every other case
        // shows the formatted lot number.
        if (DefaultBuildRules.getInstance().hideLotNumberAndBidButtonsWhenBiddingIsDisabled()) {
            if (!itemEntry.isBiddingEnabled()) {
                viewHolder.lotNumberView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lotNumberView.setVisibility(View.VISIBLE);
                String lotNumberValue = itemEntry.getLotIdentity();
                String sLotNumberView = mContext.getResources().getString(R.string.lot_number_premium, lotNumberValue);
                String transformedText = BrandingController.transformToHybridText(sLotNumberView);
                viewHolder.lotNumberView.setText(transformedText);
            }
        }
        else {
            viewHolder.lotNumberView.setVisibility(View.VISIBLE);
            String lotNumberValue = itemEntry.getLotIdentity();
            String sLotNumberView = mContext.getResources().getString(R.string.lot_number_premium, lotNumberValue);
            String transformedText = BrandingController.transformToHybridText(sLotNumberView);
            viewHolder.lotNumberView.setText(transformedText);
        }

        // Holds the lot title here. The same variable is reused for the artist name further down.
        String artistName = itemEntry.getTitle();

        String productionDate = itemEntry.getProductionDateString();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        if (artistName != null) {
            // A title with a production date is formatted through lot_title_extended. A title
            // without one is used alone. A null title leaves the builder empty, so the title view
            // ends up blank.
            if (!TextUtils.isEmpty(productionDate)) {
                stringBuilder.append(mContext.getResources().getString(R.string.lot_title_extended, artistName, productionDate));
            }
            else {
                stringBuilder.append(artistName);
            }
        }

        // The text is parsed as HTML, so markup inside the title or date is rendered rather than
        // shown literally.
        viewHolder.titleView.setText(Utils.getStringFromHtml(stringBuilder.toString()));

        // Empty extension point, called after the title is set and before the artist and the rest
        // of the row are bound.
        onBindHook();
        artistName = itemEntry.getArtistName();

        if (viewHolder.artistView != null) {
            viewHolder.artistView.setText(artistName);
            // The premium layout, or a missing artist, hides the artist line and lets the title
            // wrap to two lines. Otherwise the title is held to one line with the artist shown and
            // the description hidden. The description section below can still hide it when it has
            // no text.
            if (artistName == null || TextUtils.isEmpty(artistName) || DefaultBuildRules.getInstance().hasPremiumLayout()) {
                viewHolder.titleView.setMinLines(1);
                viewHolder.titleView.setMaxLines(2);
                viewHolder.artistView.setVisibility(View.GONE);
                if (viewHolder.descriptionView != null) {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.titleView.setMinLines(1);
                viewHolder.titleView.setMaxLines(1);
                viewHolder.artistView.setVisibility(View.VISIBLE);
                if (viewHolder.descriptionView != null) {
                    viewHolder.descriptionView.setVisibility(View.GONE);
                }
            }
        }

        //reserve met
        if (viewHolder.reserveMetView != null) {
            AuctionSummaryEntry auEntry = itemEntry.getAuction();
            // The reserve-met label appears only for timed or timed-then-live auctions when the
            // build rule allows it. isReserveMet returns a nullable value where null means
            // unknown, and then the label is hidden.
            if ((auEntry.isTimedAuction() || auEntry.isTimedThenLiveAuction()) && DefaultBuildRules.getInstance().showReserveMetStatus()) {
                if (itemEntry.isReserveMet() != null) {
                    viewHolder.reserveMetView.setText(itemEntry.isReserveMet() ? R.string.item_review_details_reserve_met : R.string.item_review_details_reserve_not_met);
                    viewHolder.reserveMetView.setTextColor(itemEntry.isReserveMet() ? reserveMetLabelTextColor : reserveNotMetLabelTextColor);
                    viewHolder.reserveMetView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reserveMetView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.reserveMetView.setVisibility(View.GONE);
            }
        }

        //image
        String imageUrl = itemEntry.getThumbnailUrl();
        if (viewHolder.thumbnail != null) {
            // The default image shows while the thumbnail loads and the error image replaces it if
            // loading fails.
            viewHolder.thumbnail.setErrorImageResId(R.drawable.icon_no_pic);
            viewHolder.thumbnail.setDefaultImageResId(R.drawable.ic_placeholder);
            viewHolder.thumbnail.setImageUrl(imageUrl, ImageLoaderWrapper.getImageLoader());
        }

        //description
        if (viewHolder.descriptionView != null ) {
            String descriptionText = itemEntry.getDescription();
            // Falls back to the truncated description. If both are empty, the view is cleared and
            // hidden, overriding the visibility chosen in the artist section above.
            if (TextUtils.isEmpty(descriptionText)) {
                descriptionText = itemEntry.getTruncatedDescription();
            }
            if (!TextUtils.isEmpty(descriptionText)) {
                viewHolder.descriptionView.setText(Utils.getStringFromHtml(descriptionText));
            } else {
                viewHolder.descriptionView.setText("");
                viewHolder.descriptionView.setVisibility(View.GONE);
            }
        }

        //estimates
        String sEstimateText = Utils.getEstimateValueText(itemEntry);

        //unless there is an estimate, we never display a value
        {
            // On the standard path an estimate is shown only for an upcoming auction whose lot is
            // open for bidding and whose estimate text is non-empty. Every other branch clears and
            // hides the view, including a null auction summary.
            if ((auctionSummaryEntry != null && auctionSummaryEntry.isUpcoming()) && itemEntry.isBiddingAvailable()) {
                if (sEstimateText != null && viewHolder.estimateView != null) {
                    if (!TextUtils.isEmpty(sEstimateText)) {
                        viewHolder.estimateView.setText(mContext.getString(R.string.lot_estimate, sEstimateText));
                        viewHolder.estimateView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.estimateView.setText("");
                        viewHolder.estimateView.setVisibility(View.GONE);
                    }
                } else if (viewHolder.estimateView != null) {
                    viewHolder.estimateView.setText("");
                    viewHolder.estimateView.setVisibility(View.GONE);
                }
            } else if (viewHolder.estimateView != null) {
                viewHolder.estimateView.setText("");
                viewHolder.estimateView.setVisibility(View.GONE);
            }
        }

        // The premium layout then overrides that result and shows any non-empty estimate whatever
        // the auction's state. For example, a past auction with an estimate stays hidden on the
        // standard layout but is shown on the premium one.
        if (hasPremiumLayout) {
            if (!TextUtils.isEmpty(sEstimateText) && viewHolder.estimateView != null) {
                viewHolder.estimateView.setText(mContext.getString(R.string.lot_estimate, sEstimateText));
                viewHolder.estimateView.setVisibility(View.VISIBLE);
            } else if (viewHolder.estimateView != null) {
                viewHolder.estimateView.setText("");
                viewHolder.estimateView.setVisibility(View.GONE);
            }
        }

        // Starts or stops the row's countdown depending on the auction type and the lot's extended
        // time.
        bindTimeLeft(viewHolder, itemEntry, auctionSummaryEntry);

        // On the premium layout the indicator is display-only: visible with the watched image for
        // watched lots, gone otherwise.
        if (hasPremiumLayout) {
            if (itemEntry.isWatched()) {
                viewHolder.watchIndicator.setVisibility(View.VISIBLE);
                viewHolder.watchIndicator.setImageDrawable(mWatchedIndicator);
            } else {
                viewHolder.watchIndicator.setVisibility(View.GONE);
            }
        } else {
            // The tag is the mItems index, which onClick uses to find the entry. The listener and
            // tag are set only when the build rule makes the indicator clickable.
            if(DefaultBuildRules.getInstance().isLotListWatchIndicatorClickable())  {
                viewHolder.watchIndicator.setOnClickListener(this);
                viewHolder.watchIndicator.setTag(getOffsetPosition(position));
            }

            // For a watched lot the watched image is set first. When the indicator is not
            // clickable, the unwatched image then replaces it while the indicator stays visible.
            if (itemEntry.isWatched()) {
                viewHolder.watchIndicator.setVisibility(View.VISIBLE);
                viewHolder.watchIndicator.setImageDrawable(mWatchedIndicator);

                if(!DefaultBuildRules.getInstance().isLotListWatchIndicatorClickable())  {
                    viewHolder.watchIndicator.setImageDrawable(mUnwatchedIndicator);
                }
            } else {
                // An unwatched lot hides a non-clickable indicator. A clickable one stays visible
                // with the unwatched image so the user can tap to watch.
                if(!DefaultBuildRules.getInstance().isLotListWatchIndicatorClickable()) {
                    viewHolder.watchIndicator.setVisibility(View.GONE);
                }

                viewHolder.watchIndicator.setImageDrawable(mUnwatchedIndicator);
            }
        }

        //state-based thumbnail overlay
        if (viewHolder.thumbnail != null && viewHolder.overlay != null) {
            boolean premiumLayout = DefaultBuildRules.getInstance().hasPremiumLayout();
            // Premium rows for lots that are not live get no overlay. All other rows let the
            // helper choose one from the lot's state, using ALL_LOST_MODE only in MODE_ALL_LOST.
            if (premiumLayout && !itemEntry.isLive()) {
                viewHolder.overlay.clearState();
            } else {
                OverlayViewHelper.getInstance().stateBasedOverlay(itemEntry, viewHolder.overlay, viewHolder.thumbnail, (mMode == MODE_ALL_LOST) ? OverlayViewHelper.ALL_LOST_MODE : OverlayViewHelper.NORMAL_MODE);
            }
        }

        //status text
        if (mLotsStatusViewHelper == null) {
            mLotsStatusViewHelper = DefaultBuildRules.getInstance().isBonhamsBrand()
                                                    ? LotStatusViewHelper.instantiate(auctionSummaryEntry, true)
                                                    : LotStatusViewHelper.instantiate(auctionSummaryEntry);
        }
        // Writes the lot's status into bidView. bindStartingPrice runs next and reads bidView's
        // visibility and text, so this call must come first.
        mLotsStatusViewHelper.stateBasedStatusText(mContext, auctionSummaryEntry, itemEntry, null,
                                                    viewHolder.bidView, null);

        // bind 'Start Bid' price
        bindStartingPrice(viewHolder, itemEntry, auctionSummaryEntry);
        
        if (viewHolder.rowLayout != null) {
             // Highlighted lots get a black border and lose the separator. Others get the normal
             // selector background, and the separator is shown again except under two brand rules.
             if (itemEntry.isHighlight()) {
                 viewHolder.rowLayout.setBackgroundResource(R.drawable.border_black);
                 if (viewHolder.separatorView != null) {
                     viewHolder.separatorView.setVisibility(View.GONE);
                 }
             } else {
                 viewHolder.rowLayout.setBackgroundResource(R.drawable.selector_basebackground);
                 if (viewHolder.separatorView != null) {
                     if (!DefaultBuildRules.getInstance().isPhillipsBrand() &&
                         !DefaultBuildRules.getInstance().isBonhamsBrand()) {
                         viewHolder.separatorView.setVisibility(View.VISIBLE);
                     }
                 }
             }
        }

        // The commodity-type label is shown and filled only when the lot has a type. Otherwise it
        // is hidden so a recycled row doesn't keep an old value.
        if (viewHolder.commodityTypeView != null &&
            !TextUtils.isEmpty(itemEntry.getCommodityType())) {
            viewHolder.commodityTypeView.setVisibility(View.VISIBLE);
            Utils.setCommodityTypeString(getContext(), itemEntry.getCommodityType(),
                                    viewHolder.commodityTypeView);
        } else if (viewHolder.commodityTypeView != null) {
            viewHolder.commodityTypeView.setVisibility(View.GONE);
        }

        // This block requires auctionSummaryEntry to be non-null. It colours the separator black
        // at the end of a lot group and grey inside one.
        if (DefaultBuildRules.getInstance().isTimedChoiceBidding()) {
            if (auctionSummaryEntry.isTimedAuction()) {
                boolean highlightGroupDivider = false;
                View separator = viewHolder.separatorView;

                if (mMode == MODE_LOTS_WITH_TIMED_GROUP_HEADERS) {
                    // For grouped lots: the last item, a next item not in any group, or a next
                    // item in a different group all give a black divider. A next item with no
                    // group or the same group id gives grey. Example: A and B in group 1 and C in
                    // group 2 gives A grey, B black and C black (it is last).
                    if (itemEntry.isInGroup()) {
                        if (mItems.size() <= viewHolder.position + 1 || mItems.get(viewHolder.position + 1) == null || mItems.get(viewHolder.position + 1).isInGroup()) {
                            if (mItems.size() != viewHolder.position + 1) {
                                if (mItems.get(viewHolder.position + 1) == null || mItems.get(viewHolder.position + 1).getAuctionLotGroup() == null ||
                                    Utils.equals(mItems.get(viewHolder.position + 1).getAuctionLotGroup().getId(),
                                        itemEntry.getAuctionLotGroup().getId())) {
                                    highlightGroupDivider = false;
                                }
                                else {
                                    highlightGroupDivider = true;
                                }
                            }
                            else {
                                highlightGroupDivider = true;
                            }
                        }
                        else {
                            highlightGroupDivider = true;
                        }
                    }
                }
                //Colour the group divider
                separator.setBackgroundColor(ContextCompat.getColor(mContext, highlightGroupDivider ? R.color.black : R.color.grey_cc));
                // The side dividers are shown only for grouped lots while group headers are in
                // use, and are hidden for every other row.
                viewHolder.dividerLeftView.setVisibility(itemEntry.isInGroup() && mMode == MODE_LOTS_WITH_TIMED_GROUP_HEADERS ? View.VISIBLE : View.GONE);
                viewHolder.dividerRightView.setVisibility(itemEntry.isInGroup() && mMode == MODE_LOTS_WITH_TIMED_GROUP_HEADERS ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Empty by default. onBindViewHolder calls it after the title is set, so a subclass can adjust
     * the row at that point.
     */
    public void onBindHook() {

    }
    
    /**
     * Decides whether the "starting bid" line appears. It runs only with an auction summary and a
     * starting-price view, and only when the build rule asks for it or the auction is timed or
     * timed-then-live. Otherwise the view keeps whatever state it had.
     */
    public void bindStartingPrice(LotItemHolder viewHolder, AuctionLotSummaryEntry itemEntry, 
                                                                AuctionSummaryEntry auctionSummaryEntry) {
        CurrencyValue startingPrice = itemEntry.getStartingPrice();

        if (auctionSummaryEntry != null && viewHolder.startingPriceView != null &&
                (DefaultBuildRules.getInstance().shouldDisplayStartingPrice() || 
                    auctionSummaryEntry.isTimedAuction() || auctionSummaryEntry.isTimedThenLiveAuction())) {

            String string = mContext.getString(R.string.lot_list_starting_bid, CurrencyUtils.
                                                getValidatedSimpleCurrencyString(mContext, startingPrice));
            viewHolder.startingPriceView.setText(Utils.convertHtmlString(string));
            // In live auctions the price shows only before the lot goes live, while bidding is
            // available and a price exists. It is hidden when the user already has an absentee bid
            // on the lot.
            if (itemEntry.getAuction().isLiveAuction()) {
                BidEntry bidEntry = BaseApplication.getAppInstance().getUserController().findBidForLot(itemEntry);
                if (!itemEntry.isLive() && itemEntry.isBiddingAvailable()) {
                    if (startingPrice != null) {
                        viewHolder.startingPriceView.setVisibility((bidEntry != null && 
                                                                bidEntry.isAbsenteeBid()) ? View.GONE : View.VISIBLE);
                    } else {
                        viewHolder.startingPriceView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.startingPriceView.setVisibility(View.GONE);
                }
            } else if (itemEntry.getAuction().isTimedAuction() || 
                                            itemEntry.getAuction().isTimedThenLiveAuction()) {                
                final TextView bidView = viewHolder.bidView;
                // In timed auctions, a visible bid line already carries the status, so the
                // starting price is hidden.
                if (bidView.getVisibility() == View.VISIBLE) {
                    // Hide the StartingPrice
                    viewHolder.startingPriceView.setVisibility(View.GONE);
                } else {
                    // Active lots show the price whenever one exists. Closed lots with a timed bid
                    // show it only when bidding is unavailable and a price exists. In the
                    // remaining cases, a price is shown only when there is no timed bid and the
                    // user is winning.
                    if (itemEntry.isActive()) {
                        viewHolder.startingPriceView.setVisibility(startingPrice == null 
                                                        ? View.GONE
                                                        : View.VISIBLE);
                    } else if (!itemEntry.isBiddingOpen() && itemEntry.getTimedAuctionBid() != null) {
                        // hide for past closed auctions
                        viewHolder.startingPriceView.setVisibility((itemEntry.isBiddingAvailable() || 
                                                                            startingPrice == null)
                                                                            ? View.GONE
                                                                            : View.VISIBLE);
                    } else if (startingPrice == null) {
                        viewHolder.startingPriceView.setVisibility(View.GONE);
                    } else {
                        viewHolder.startingPriceView.setVisibility(itemEntry.getTimedAuctionBid() != null 
                                                                            || !itemEntry.isUserWinning()
                                                        ? View.GONE
                                                        : View.VISIBLE);
                    }
                }
            }

            // Last check over every branch above: if the bid line already contains the
            // starting-bid label text, the separate line is hidden so the price isn't shown twice.
            if (viewHolder.bidView != null && viewHolder.bidView.getText().toString().contains(Utils.
                                            getStringFromHtml(this.mContext.getString(R.string.
                                                                    lot_review_startingbid)))) {
                viewHolder.startingPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the lot item time left to be displayed in the respective UI views.
     * 
     * @param viewHolder
     *            - View holder containing the UI View elements for display.
     * @param itemEntry
     *            - Lot item content entry with certain lot item related
     *            information ready be bound.
     * @param auctionSummaryEntry
     *            - Auction summary entry related content to be used during bind
     *            time.
     */
    public void bindTimeLeft(LotItemHolder viewHolder, AuctionLotSummaryEntry itemEntry,
            AuctionSummaryEntry auctionSummaryEntry) {
        boolean isTimedBasedAuction = (auctionSummaryEntry != null && auctionSummaryEntry.isTimedAuction());
        if (viewHolder.timeLeftView != null) {

            // The time-left line appears only for an active lot in a timed auction that has
            // extended time.
            if (isTimedBasedAuction 
                && itemEntry.hasExtendedTime() && itemEntry.isActive()) {

                // always show time left if auction is timed and user has
                // extended bidding time
                String timeLeftText = mContext.getString(R.string.auction_time_left,
                                                DateUtils.convertDateToTimeLeftString(itemEntry.getTimeLeftInMillis(), false));

                viewHolder.timeLeftView.setText(timeLeftText);
                viewHolder.timeLeftView.setVisibility(View.VISIBLE);

                // The returned timer is stored on the holder so a later rebind or recycle can
                // reach it.
                viewHolder.countDownTimer = setupTimer(viewHolder.timeLeftView, viewHolder.countDownTimer, itemEntry);
            } else {
                
                // Every other case cancels the holder's timer, so a row reused from an extended
                // timed lot stops updating its hidden label.
                cancelTimer(viewHolder.countDownTimer);

                viewHolder.timeLeftView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A row handed back for reuse, or dropped, stops counting down. Before it shows again it is
     * bound again, which starts its countdown again.
     */
    @Override
    public void onViewRecycled(LotViewHolder holder) {
        super.onViewRecycled(holder);
        // Only lot rows own countdown timers, so the other holder kinds need no cleanup.
        if (holder instanceof LotItemHolder) {
            cancelTimer(((LotItemHolder) holder).countDownTimer);
        }
    }

    @Override
    public int getItemCount() {
        // The total is the lot count plus the leading rows from getOffset(). A null list counts as
        // zero lots. For example, 10 lots with an offset of 2 report 12 rows.
        int itemCount = mItems == null ? 0 : mItems.size();

        itemCount += getOffset();

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Lot-group mode shows only lot rows, with no header or count line.
        if (mMode == MODE_LOT_GROUP) {
            return ITEM_TYPE_NORMAL;
        }
        // On the standard layout outside the past-lots mode, position 0 is the auction header and
        // position 1 the count line. Each type is recorded in additionalItemTypes when returned.
        if (position == 0 && !DefaultBuildRules.getInstance().hasPremiumLayout() &&
            mMode != MODE_NORMAL_PAST) {

            additionalItemTypes.add(ITEM_TYPE_AUCTION_HEADER);
            return ITEM_TYPE_AUCTION_HEADER;
        }
        // With no lots, every position after the header becomes the empty row. The header mode
        // uses the compact empty layout, and all other modes use the full-height one.
        if (mItems.size() == 0) {
            return mMode == MODE_WITH_AUCTION_HEADER ? ITEM_TYPE_EMPTY : ITEM_TYPE_EMPTY_FULL;
        }
        if (position == 1 && mMode != MODE_NORMAL_PAST && 
            !DefaultBuildRules.getInstance().hasPremiumLayout()) {

            additionalItemTypes.add(ITEM_TYPE_LOT_COUNT);
            return ITEM_TYPE_LOT_COUNT;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getOffset() {
        // The standard layout adds two leading rows (header and count). The premium layout adds
        // one leading row only when the list is empty, for the empty placeholder. For example,
        // standard layout with lots gives 2 plus the parent's offset, and premium with no lots
        // gives 1 plus the parent's offset.
        int offset = DefaultBuildRules.getInstance().hasPremiumLayout() ? (mItems.size() == 0 ? 1 : 0) : 2;
        if (mMode == MODE_LOT_GROUP) {
            return super.getOffset();
        }
        if (!DefaultBuildRules.getInstance().hasPremiumLayout()) {
            // Past-lots mode on the standard layout shows neither header nor count, so it adds
            // nothing to the parent's offset.
            return mMode == MODE_NORMAL_PAST ?
                                                super.getOffset() : offset + super.getOffset();
        } else {
            return super.getOffset() + offset;
        }
    }
                                            
    @Override
    public int getOffsetPosition(int index) {
        // Removes this class's leading rows from the parent's mapping. onBindViewHolder and the
        // watch tag both rely on this to index mItems.
        return super.getOffsetPosition(index) - getOffset();
    }    

    @Override
    public void onClick(View v) {
        // The tag is set only on clickable watch indicators, so other views with a null tag are
        // ignored.
        Object position = v.getTag();
        if (position != null) {
            AuctionLotSummaryEntry entry = mItems.get((Integer) position);
            // The listener is told about every tap. The local watched flag and image flip only for
            // registered users, so an unregistered tap changes nothing on screen here.
            if (mWatchLotItemListener != null) {
                mWatchLotItemListener.onWatchLotItemClick((Integer) position, entry);
            }

            if (AuthController.getInstance().isRegistered()) {
                ImageView ivWatched = (ImageView) v;
                entry.setItemIsWatched(!entry.isWatched());
                if (entry.isWatched()) {
                    ivWatched.setImageDrawable(mWatchedIndicator);
                } else {
                    ivWatched.setImageDrawable(mUnwatchedIndicator);
                }
            }
        }
    }
    
    /**
     * Holder for the single line that shows how many lots the list contains.
     */
    public class LotCountHolder extends LotViewHolder {
        public TextView lotCountView;
    
        public LotCountHolder(View v) {
            super(v);
            lotCountView = (TextView) v.findViewById(R.id.lblLotCount);
        }
    }

    /**
     * Holds the views of one lot row. Each lookup returns null when the inflated layout lacks that
     * id, which is why onBindViewHolder checks most of them before use.
     */
    public class LotItemHolder extends LotViewHolder {
        public View rootView;
        public NetworkImageView thumbnail;
        public TextView titleView;
        public TextView artistView;
        public TextView reserveMetView;
        public TextView descriptionView;
        public TextView estimateView;
        public TextView lotNumberView;
        public TextView startingPriceView;
        public ImageView watchIndicator;
        public TextView bidView;
        public OverlayView overlay;
        public TextView timeLeftView;
        public View dividerView;
        public LinearLayout rowLayout;
        public View separatorView;
        public TextView commodityTypeView;
        public View dividerLeftView;
        public View dividerRightView;

        /**
         * A per-row countdown kept here so that rebinding or recycling the row can cancel it.
         */
        public CountDownTimer countDownTimer;

        public LotItemHolder(View view) {
            super(view);

            rootView = view;
            thumbnail = (NetworkImageView) view.findViewById(R.id.imgThumbnail);
            if (thumbnail != null) {
                // Clears the thumbnail's background so the image and its overlay show without a
                // fill behind them.
                thumbnail.setBackgroundColor(view.getContext().getResources().getColor(R.color.transparent));
            }
            titleView = (TextView) view.findViewById(R.id.lblTitle);
            artistView = (TextView) view.findViewById(R.id.lblArtist);
            reserveMetView = (TextView) view.findViewById(R.id.lblReserveMet);
            descriptionView = (TextView) view.findViewById(R.id.lblDescription);
            estimateView = (TextView) view.findViewById(R.id.lblEstimate);
            lotNumberView = (TextView) view.findViewById(R.id.lblLotNumber);
            startingPriceView = (TextView) view.findViewById(R.id.lblStartingPrice);
            watchIndicator = (ImageView) view.findViewById(R.id.imgWatchIndicator);
            if (watchIndicator != null) {
                // Shows the unwatched image before the first bind. mUnwatchedIndicator is set in
                // onCreateViewHolder before this constructor runs.
                watchIndicator.setImageDrawable(mUnwatchedIndicator);
            }
            overlay = (OverlayView) view.findViewById(R.id.overlayThumbnail);
            bidView = (TextView) view.findViewById(R.id.lblBid);
            timeLeftView = (TextView) view.findViewById(R.id.lblTimeLeft);
            dividerView = view.findViewById(R.id.divider);
            rowLayout = (LinearLayout) view.findViewById(R.id.lotRow);
            separatorView = view.findViewById(R.id.itemSeparator);
            dividerRightView = view.findViewById(R.id.dividerRight);
            dividerLeftView = view.findViewById(R.id.dividerLeft);
            commodityTypeView = (TextView) view.findViewById(R.id.lblCommodityType);
            
        }
    }
    
    /**
     * Reloads the shared watch drawables and reserve label colours on every call, before any
     * holder is built, so holders and later binds see current values. It then inflates the layout
     * that matches the view type.
     */
    @Override
    public LotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorManager cm = StringUtil.getColorManager();
        mWatchedIndicator = mContext.getResources().getDrawable(R.drawable.ic_watched_white);
        // The watched star is tinted by multiplying its pixels with the colour manager's watch
        // colour. The unwatched image is left untinted.
        mWatchedIndicator.setColorFilter(cm.getWatchStarColor(), PorterDuff.Mode.MULTIPLY);
        mUnwatchedIndicator = mContext.getResources().getDrawable(R.drawable.ic_unwatched_white);

        reserveMetLabelTextColor = cm.getReservePriceLabelTextColor();
        reserveNotMetLabelTextColor = cm.getReserveNotMetLabelTextColor();
        if (viewType == ITEM_TYPE_LOT_COUNT) {
            View layoutView = StringUtil.inflate(parent, R.layout.row_lot_count, parent, false);
            return new LotCountHolder(layoutView);
        }
        if (viewType == ITEM_TYPE_AUCTION_HEADER) {
            View layoutView = StringUtil.inflate(parent, R.layout.row_lot_auctiondetails_header, parent, false);
            return new FragmentViewHolder(layoutView);
        }
        if (viewType == ITEM_TYPE_EMPTY) {
            View layoutView = StringUtil.inflate(parent, R.layout.row_lot_empty_view, parent, false);
            return new EmptyViewHolder(layoutView);
        }
        if (viewType == ITEM_TYPE_EMPTY_FULL) {
            View layoutView = StringUtil.inflate(parent, R.layout.row_lot_empty_view_full, parent, false);
            return new EmptyViewHolder(layoutView);
        }
        // Lot rows use data-binding layouts, premium or standard according to the build rule. Each
        // receives the colour manager before the holder wraps its root view.
        if (DefaultBuildRules.getInstance().hasPremiumLayout()) {
            RowLotItemPremiumBinding binding = (RowLotItemPremiumBinding) DataBindingUtil.inflate(
                                                LayoutInflater.from(parent.getContext()),
                                                R.layout.row_lot_item_premium, parent, false);
            binding.setColorManager(cm);
            return new LotItemHolder(binding.getRoot());
        } else {
            RowLotItemBinding binding = (RowLotItemBinding) DataBindingUtil.inflate(
                                            LayoutInflater.from(parent.getContext()),
                                            R.layout.row_lot_item, parent, false);
            binding.setColorManager(cm);
            return new LotItemHolder(binding.getRoot());
        }
    }

}
