/*
 * Fills the premium auction-info tab from an auction summary or detail entry and responds to its
 * buttons. bindAuctionInfo writes the title, date lines, location and auction type for any entry.
 * Only for detail entries does it also write the feature image, description, location and viewing
 * sections; it then sets up the register or calendar buttons and the date badge.
 * showRegistrationStatus resets the registration panel and shows the views for one registration
 * state. onCreateView inflates the bound layout and restores the fragment's auctionEntry field,
 * which the badge code in bindAuctionInfo reads instead of its same-named parameter.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.auction.ui.ClassicAuctionInfoPremiumLinkFunction;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoPremiumBinding;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionImageRecord;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Auction Info fragment for app with Premium Layout Type
 */
public class ClassicAuctionInfoFragmentPremiumImpl extends ClassicAuctionInfoFragmentDefaultImpl {

    @Override
    public void bindAuctionInfo(final View tabView, final AuctionSummaryEntry auctionEntry) {
        // When either argument is null nothing is drawn and the tab keeps its current visibility.
        if (auctionEntry == null || tabView == null) {
            return;
        }
        tabView.setVisibility(View.VISIBLE);
        // Only a detail entry carries images, the full description and a location description; a
        // plain summary leaves detailEntry null, so those sections are skipped below.
        AuctionDetailEntry detailEntry = (auctionEntry instanceof AuctionDetailEntry) ?
                (AuctionDetailEntry) auctionEntry : null;

        ((TextView) tabView.findViewById(R.id.lblTitle))
                .setText(auctionEntry.getTitle());

        final String eventStartDateText =
               DateUtils.convertDateToString(auctionEntry.getStartTime());
        final TextView eventDateText =
                (TextView) tabView.findViewById(R.id.lblEventDate);
        final TextView eventEndDateTextView =
                (TextView) tabView.findViewById(R.id.lblEventEndDate);
        final String eventEndDateText =
                DateUtils.convertDateToString(auctionEntry.getEndTime());

        // There are three date layouts: timed-then-live auctions show the pre-bidding and live
        // starts, timed auctions show the begin line (until started) and the closing line, and all
        // other auctions show only the start.
        if (auctionEntry.isTimedThenLiveAuction()) {
            final Date liveStartDate = auctionEntry.getLiveAuctionStartTime();
            final String eventLiveStartDateText = DateUtils.convertDateToString(liveStartDate);
            final Date now = new Date();
            // The wording follows the live start: a live start later than now uses
            // live_auction_begins, and a start at or before now uses live_auction_began.
            final int liveAuctionBeginsString = liveStartDate.after(now) ?
                    R.string.live_auction_begins : R.string.live_auction_began;

            // Before the overall start, one HTML string shows both the pre-bidding start and the
            // live start; once started, only the live line remains, bold up to its colon.
            if (auctionEntry.getStartTime().after(now)) {
                eventDateText.setText(Utils.convertHtmlString(
                        getString(R.string.text_event_date_with_pre_bidding,
                                getString(R.string.pre_bidding_begins),
                                eventStartDateText,
                                getString(liveAuctionBeginsString),
                                eventLiveStartDateText)));
            } else {
                eventDateText.setText(Utils.makeBoldTextUpToColon(
                        getString(R.string.text_event_date,
                                getString(liveAuctionBeginsString), eventLiveStartDateText)));
            }
        } else {
            if (auctionEntry.isTimedAuction()) {
                if (!auctionEntry.isStarted()) {
                    eventDateText
                            .setText(Utils.makeBoldTextUpToColon(
                                    getContext().getString(R.string.text_event_date,
                                            getString(R.string.begins), eventStartDateText)));
                } else {
                    // Once a timed auction has started its begin line is hidden, but the closing
                    // line below is set in both cases.
                    eventDateText.setVisibility(View.GONE);
                }

                eventEndDateTextView
                        .setText(Utils.makeBoldTextUpToColon(
                                getContext().getString(R.string
                                        .text_event_date, getString(R.string.closing), eventEndDateText)));

            } else {
                // Auctions that are not timed never set the end-date view here, so it keeps its
                // layout text.
                eventDateText
                        .setText(Utils.makeBoldTextUpToColon(
                                getContext().getString(R.string.text_event_date,
                                        getString(R.string.begins), eventStartDateText)));
            }
        }
        String locationDescription = null;
        String description = null;
        String viewingInfo = null;

        TextView txtLocation = (TextView) tabView.findViewById(R.id.lblLocation);
        String location = auctionEntry.getLocationName();
        // A null location name leaves the label's existing text.
        if (location != null) {
            txtLocation.setText(location);
        }
        // Summaries fall back to the truncated description and their own viewing info, while the
        // location description exists only on detail entries.
        description = (detailEntry != null) ? detailEntry.getDescription() : auctionEntry.getTruncatedDescription();
        viewingInfo = (detailEntry != null) ? detailEntry.getViewingInformation() : auctionEntry.getViewingInformation();
        locationDescription = (detailEntry != null) ? detailEntry.getLocationDescription() : null;

        if (detailEntry != null) {
            NetworkImageView imgFeature = (NetworkImageView) tabView.findViewById(R.id.imgFeature);
            ArrayList<AuctionImageRecord> auctionImages = detailEntry.getImages();
            // Only the first image is loaded, from its detail URL; with a null or empty list the
            // feature view is left untouched.
            if (auctionImages != null && auctionImages.size() > 0) {
                boolean isCroppingDisabled = DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled();

                // The scale type comes from the build's cropping rule, with CENTER_CROP passed in.
                imgFeature.setScaleType(Utils.getThumbnailScaleType(isCroppingDisabled, ImageView.ScaleType.CENTER_CROP));
                com.bumptech.glide.Glide.with(getContext())
                        .load(auctionImages.get(0).getDetailUrl())
                        .into(imgFeature);
            }

            final TextView lblLocationDescriptionHeader = (TextView) tabView.findViewById(R.id.lblLocationDescriptionHeader);
            final TextView lblLocationDescription = (TextView) tabView.findViewById(R.id.lblLocationDescription);
            // Null, empty or whitespace-only text hides only the header; the value label is left
            // as laid out.
            if ((locationDescription != null && (locationDescription.trim().length() > 0)) && lblLocationDescription != null) {
                lblLocationDescription.setText(Utils.getStringFromHtml(locationDescription));
            } else {
                lblLocationDescriptionHeader.setVisibility(View.GONE);
            }

            final TextView lblViewingInfoHeader = (TextView) tabView.findViewById(R.id.lblViewingInfoHeader);
            final TextView lblViewingInfo = (TextView) tabView.findViewById(R.id.lblViewingInfo);
            // Same rule as the location section: blank viewing info hides just the header.
            if ((viewingInfo != null && (viewingInfo.trim().length() > 0)) && lblViewingInfo != null) {
                lblViewingInfo.setText(Utils.getStringFromHtml(viewingInfo));
            } else {
                lblViewingInfoHeader.setVisibility(View.GONE);
            }

            TextView lblDescriptionHeader = (TextView) tabView.findViewById(R.id.lblDescriptionHeader);
            TextView lblDescription = (TextView) tabView.findViewById(R.id.lblDescription);
            // If the header, the label or the description is missing, the description label keeps
            // its layout text; link taps go to a ClassicAuctionInfoPremiumLinkFunction bound to
            // this fragment.
            if (lblDescriptionHeader != null && lblDescription != null && description != null) {
                // set html linkable text for the TextView
                TextViewUtils.setTextViewHTMLLinks(lblDescription, description, new ClassicAuctionInfoPremiumLinkFunction(this));
            }
        }

        final boolean liveAuctionEnabled = DefaultBuildRules.getInstance().isLiveSalesEnabled();
        final Button btnAddToCalendar = (Button) tabView.findViewById(R.id.btnAddToCalendar);
        final Button btnRegister = (Button) tabView.findViewById(R.id.btnRegisterToBid);
        final Button btnViewLots = (Button) tabView.findViewById(R.id.btnViewLots);
        // View-lots is wired for every auction and handled in onClick below.
        btnViewLots.setOnClickListener(this);

        // With live sales enabled, the calendar button is hidden and the registration state is
        // refreshed; otherwise the register button is hidden and the calendar button routes its
        // clicks to onClick.
        if (liveAuctionEnabled) {
            btnAddToCalendar.setVisibility(View.GONE);
            refreshRegistrationStatus(tabView);
        } else {
            btnRegister.setVisibility(View.GONE);
            btnAddToCalendar.setVisibility(View.VISIBLE);
            btnAddToCalendar.setOnClickListener(this);
        }

        // Runs in both branches, after the button visibility above has been set.
        updateRegisterButton(tabView);

        TextView lblAuctionType = (TextView) tabView.findViewById(R.id.lblAuctionType);
        ImageView auctionTypeImage = (ImageView) tabView.findViewById(R.id.imgAuctionType);
        // The label and the icon both depend only on isTimedAuction, so anything not timed is
        // labelled and drawn as live.
        lblAuctionType.setText(Utils.toSentenceCase(getString(auctionEntry.isTimedAuction()
                ? R.string.auction_type_timed : R.string.auction_type_live)));
        auctionTypeImage.setImageResource(
                auctionEntry.isTimedAuction()
                        ? R.drawable.ic_auction_timed : R.drawable.ic_auction_live);

        View badge = tabView.findViewById(R.id.timed_auction_badge);
        // the badge reflects the fragment's own auction entry, not the bound one
        boolean isLiveNow = this.auctionEntry.getRealtimeServerUrl() != null && !this.auctionEntry.isTimedAuction();
        // Live now needs both a realtime server URL and a non-timed auction; the same flag also
        // hides the date badge for live auctions below.
        setLiveNowBadgeVisible(tabView, isLiveNow);

        if (badge != null) {
            View badgeDateFromContainer = badge.findViewById(R.id.badgeDateFrom);
            View badgeDateToContainer = badge.findViewById(R.id.badgeDateTo);
            View badgeDivider = badge.findViewById(R.id.badgeDivider);
            // Both end parts are reset to visible first, so a view bound earlier with them hidden
            // shows them again; the later checks then hide them for same-day or zero-duration
            // auctions.
            badgeDateToContainer.setVisibility(View.VISIBLE);
            badgeDivider.setVisibility(View.VISIBLE);

            if (this.auctionEntry.isTheSameDay()) {
                badgeDateToContainer.setVisibility(View.GONE);
                badgeDivider.setVisibility(View.GONE);
            }

            if (this.auctionEntry.isTimedAuction()) {
                badge.setVisibility(View.VISIBLE);
                // The from date passes an offset of 0 ms and the to date passes the auction's
                // duration; a 2-day auction, for example, passes 172800000 ms.
                bindDateViews(this.auctionEntry, badgeDateFromContainer, 0L);
                bindDateViews(this.auctionEntry, badgeDateToContainer, this.auctionEntry.getDurationInMillis());
            } else {
                // A live-now auction hides the whole date badge, and a zero duration drops the
                // to-date and divider, leaving one date.
                badge.setVisibility(isLiveNow ? View.GONE : View.VISIBLE);
                bindDateViews(this.auctionEntry, badgeDateFromContainer, 0L);
                if (this.auctionEntry.getDurationInMillis() == 0) {
                    badgeDateToContainer.setVisibility(View.GONE);
                    badgeDivider.setVisibility(View.GONE);
                } else {
                    bindDateViews(this.auctionEntry, badgeDateToContainer, this.auctionEntry.getDurationInMillis());
                }
            }
        }

        // This build rule overrides everything above and hides the badge even when a timed auction
        // made it visible.
        if (!DefaultBuildRules.getInstance().isAuctionListRowBadgeVisible()) {
            badge.setVisibility(View.GONE);
        }

    }

    /**
     * Resets the panel to a base state first: the pending panel is shown, and the register button,
     * contact buttons and approved-state row are hidden. Each status then reveals only its own
     * views, so views shown by an earlier call are hidden again.
     */
    @Override
    public void showRegistrationStatus(View tabView, RegistrationEntry.PendingRegistrationState status, RegistrationEntry regEntry) {
        String statusMessage = "";
        String details = "";
        View terms = tabView.findViewById(R.id.pendingRegistrationView);
        terms.setVisibility(View.VISIBLE);
        // hide registration button by default
        Button btnReg = (Button) tabView.findViewById(R.id.btnRegisterToBid);
        btnReg.setVisibility(View.GONE);

        View btnContactUs = tabView.findViewById(R.id.btnContactUs);
        btnContactUs.setVisibility(View.GONE);

        View btnEmail = tabView.findViewById(R.id.btnContactUsEmail);
        btnEmail.setVisibility(View.GONE);
        View termsApprovedState = tabView.findViewById(R.id.layoutTermsApprovedState);
        termsApprovedState.setVisibility(View.GONE);
        TextView termsApprovedMessage = (TextView) tabView.findViewById(R.id.lblTermsApprovedState);

        ImageView statusImage = (ImageView) tabView.findViewById(R.id.imgStatusMessage);

        switch (status) {
            case PENDING:
                statusMessage = getString(R.string.pending);
                details = getString(R.string.registration_pending_details);

                statusImage.setImageResource(R.drawable.ic_thumbsup_hand);
                break;

            case APPROVED:
                String regState = getString(R.string.registered);
                // The paddle number comes from regEntry, which must be non-null for an approved
                // status.
                final String paddleNumber = regEntry.getPaddle();
                String bidderInfo = String.format(getString(R.string.registration_approved_details), paddleNumber);
                statusMessage = String.format("%s %s", regState, "");

                termsApprovedState.setVisibility(View.VISIBLE);
                String registeredInfo = getString(R.string.registration_approved_information);
                String terms_conditions = getString(R.string.terms_and_conditions);
                String registeredStateMessage = String.format("%s %s", registeredInfo, terms_conditions);

                SpannableStringBuilder registeredStateBuilder = new SpannableStringBuilder(registeredStateMessage);
                // The span skips the joining space. With a 10-character info text and a
                // 20-character terms text, the message is 31 characters long and the link covers
                // indices 11 to 31 (end exclusive), exactly the terms text.
                int startTermsAndConditions = registeredInfo.length() + 1;
                int endTermsAndConditions = terms_conditions.length() + startTermsAndConditions;
                registeredStateBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing while no listener is set.
                        if (listener != null) {
                            listener.showTermsAndConditions();
                        }
                    }
                }, startTermsAndConditions, endTermsAndConditions, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsApprovedMessage.setText(registeredStateBuilder);
                // The whole label also calls showTermsAndConditions, so a tap anywhere on it acts like a tap on
                // the span.
                termsApprovedMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.showTermsAndConditions();
                        }
                    }
                });
                break;

            case NONE:
                statusMessage = getString(R.string.not_registered);

                // Display Register buton
                btnReg.setVisibility(View.VISIBLE);
                btnReg.setOnClickListener(this);
                // Not registered shows only the register button; the pending panel with status and
                // details is hidden entirely.
                terms.setVisibility(View.GONE);
                break;

            case DECLINED:
                statusMessage = getString(R.string.declined);
                details = getString(R.string.registration_declined_details);
                String contactEmailAddress = DefaultBuildRules.getInstance().getContactEmailAddress();

                // Each contact button appears only when the build has that contact detail; with
                // neither set, a declined user sees only the message.
                if (DefaultBuildRules.getInstance().getContactPhoneNumber() != null) {
                    btnContactUs.setVisibility(View.VISIBLE);
                    btnContactUs.setOnClickListener(this);
                }
                if (contactEmailAddress != null) {
                    btnEmail.setVisibility(View.VISIBLE);
                    btnEmail.setOnClickListener(this);
                }
                break;
        }

        // Runs once after the switch for every status.
        updateRegisterButton(tabView);

        TextView txtStatus = (TextView) tabView.findViewById(R.id.lblStatusMessage);
        txtStatus.setText(Utils.getStringFromHtml(statusMessage));
        // The status text is set to black on every call, whatever the status.
        txtStatus.setTextColor(getResources().getColor(R.color.black));

        TextView lblDetails = (TextView) tabView.findViewById(R.id.lblDetailsMessage);
        lblDetails.setText(Utils.getStringFromHtml(details));
        // Statuses without details, NONE and APPROVED, hide the details label.
        lblDetails.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Handles the bid-live and view-lots buttons by calling the listener's onLoad or onClose when
     * a listener is set. Every click, these two included, is then passed on to the parent's
     * onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBidLive:
                if (this.listener != null) {
                    this.listener.onLoad();
                }
                break;
            case R.id.btnViewLots:
                if (this.listener != null) {
                    this.listener.onClose();
                }
                break;
        }
        super.onClick(v);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the premium layout with data binding, unattached to the container, and gives it
        // the branding colour manager.
        FragmentClassicAuctionInfoPremiumBinding binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.fragment_classic_auction_info_premium,
                        container,
                        false);
        binding.setColorManager(brandingController.getColorManager());
        // Saved state takes priority, and the arguments are used only when nothing was saved; if
        // both are null, the auctionEntry field keeps its previous value.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            auctionEntry = savedInstanceState.getParcelable(AUCTION_SUMMARY_KEY);
        }
        return binding.getRoot();
    }
}
