/*
 * Shows one auction's summary in a dialog-styled fragment. The entry comes from saved state or
 * arguments in onCreateView, and onViewCreated binds it but then hides the root. onResume asks the
 * auction controller for the full detail form when only a summary is held. Between onStart and
 * onStop, each AuctionResponseEvent from EventBus replaces auctionEntry and rebinds, which makes
 * the root visible. bindAuctionInfo fills the title, lot count and dates, the feature image, the
 * collapsible description and viewing section, the date and live-now badges, and either the
 * add-to-calendar button or the registration status, while button clicks are forwarded to the
 * attaching activity when it implements Listener.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.auction.ui.ClassicAuctionInfoLinkFunction;
import app.auction.ui.ClassicAuctionInfoToggleListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.FragmentClassicAuctionInfoBinding;
import com.fentazo.auctions.event.AuctionResponseEvent;
import com.fentazo.auctions.svc.node.AuctionDetailEntry;
import com.fentazo.auctions.svc.node.AuctionImageRecord;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CalendarUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display auction info that was passed into this fragment via putParcelable(ClassicAuctionInfoFragment.AUCTION_SUMMARY_KEY, auction)
 */
public class ClassicAuctionInfoFragmentDefaultImpl extends ClassicAuctionInfoFragment implements
                                                                                              View.OnClickListener,
                                                                                              NetworkImageView.Listener {

    /**
     * Set in onAttach only when the host activity implements Listener and cleared in onDetach.
     * Every place that calls it first checks it for null, so clicks do nothing while no listener
     * is attached.
     */
    public Listener listener; // the listener is an activity
    /**
     * Public and looked up again on every bind that reaches it. Its click listener is a
     * ClassicAuctionInfoToggleListener built around this fragment.
     */
    public LinearLayout expandableLayout;
    /**
     * Assigned only when the expandable section is shown, so after a bind that hides the section
     * it still points at a header from an earlier bind.
     */
    public TextView expandableHeader;
    /**
     * The auction being shown, either a plain summary or an AuctionDetailEntry. Each
     * AuctionResponseEvent replaces it, and onSaveInstanceState stores it under
     * AUCTION_SUMMARY_KEY.
     */
    public AuctionSummaryEntry auctionEntry;
    /**
     * True when the description is blank after trimming, false when it was rendered. It is left as
     * it was when the description views are missing from the layout or when the whole expandable
     * section is hidden.
     */
    public boolean descriptionHidden = false;
    /**
     * True when the viewing information is blank after trimming, false when it was rendered. It is
     * left as it was when the whole expandable section is hidden.
     */
    public boolean viewingInfoHidden = false;
    public boolean detailsPending;

    /**
     * Glide target for the feature image. It receives the decoded bitmap and decides from its
     * pixel height whether to show it directly or load the URL again with a view-sized transform.
     */
    public static class AuctionImageTarget extends CustomTarget<Bitmap> {

        private final NetworkImageView imageView;
        private final String           url;

        public AuctionImageTarget(NetworkImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The threshold is 500 dp passed through Utils.convertDpToPx. A taller bitmap is not
            // set on the view; the same URL is instead loaded again straight into the image view,
            // so the transform is applied against the view's bounds.
            if (resource.getHeight() > Utils.convertDpToPx(500)) {
                // With cropping disabled, the image is loaded with fit-center and center-inside
                // transforms. Otherwise it is loaded with no transform at all.
                if (DefaultBuildRules.getInstance().isCroppingForAuctionImageDisabled()) {
                    ImageLoaderWrapper
                        .getImageLoader()
                        .getGlideInstance()
                        .load(url)
                        .fitCenter()
                        .centerInside()
                        .into(imageView);
                } else {
                    ImageLoaderWrapper
                        .getImageLoader()
                        .getGlideInstance()
                        .load(url)
                        .dontTransform()
                        .into(imageView);
                }

            } else {
                // A short bitmap is set as decoded. Its scale type comes from Utils, which gets
                // the cropping flag with CENTER_CROP as the value passed in.
                imageView.setScaleType(Utils.getThumbnailScaleType(DefaultBuildRules.getInstance()
                                                                                    .isCroppingForAuctionImageDisabled(),
                                                                   ImageView.ScaleType.CENTER_CROP));
                imageView.setImageBitmap(resource);

            }
        }

        /**
         * Shows the placeholder while Glide loads, replacing any image left from an earlier bind.
         */
        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            imageView.setImageResource(R.drawable.ic_placeholder);
        }

        /**
         * A failed load leaves the placeholder set by onLoadStarted in place.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }

        /**
         * Clearing the request leaves whatever bitmap the view was already given.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    /**
     * Returns without changes for a null auction or view. That covers the first bind from
     * onViewCreated before any entry exists, and a getView() that is null when an event arrives.
     * Parts of the body read the auctionEntry field instead of the parameter, and the callers here
     * pass that field.
     */
    public void bindAuctionInfo(View view, AuctionSummaryEntry auction) {

        if ((auction == null) || (view == null)) {
            return;
        }

        // Undoes the GONE set in onViewCreated, so content appears only once a bind reaches this
        // point.
        view.setVisibility(View.VISIBLE);

        AuctionDetailEntry detail = null;
        // Only the detail form has images and the full description. A summary falls back to its
        // truncated description below.
        if (auction instanceof AuctionDetailEntry) {
            detail = (AuctionDetailEntry) auction;
        }

        TextView titleTextView = (TextView) view.findViewById(R.id.lblTitle);
        titleTextView.setText(auction.getTitle());

        TextView dateTextView = (TextView) view.findViewById(R.id.lblEventDate);
        // Start and end are formatted once here. Each branch below picks a format resource that
        // takes a different set of these values.
        String startDate = DateUtils.convertDateToString(auction.getStartTime());
        String startTime = DateUtils.convertDateToTimeString(auction.getStartTime());
        String endDate = DateUtils.convertDateToString(auction.getEndTime());
        String endTime = DateUtils.convertDateToTimeString(auction.getEndTime());

        // Timed-then-live is tested first, so it wins over the timed branch and shows only the lot
        // count. Here getString fills in the count itself, while the other branches call
        // String.format on the raw resource.
        if (auction.isTimedThenLiveAuction()) {
            String dateRangeString = getString(R.string.classic_auction_info_lot_count,
                                               auction.getLotCount());
            dateTextView.setText(BrandingController.transformToHybridText(dateRangeString));
        } else if (auction.isTimedAuction()) {
            // A timed auction that has not started shows both ends of its range. Once started, it
            // shows only the end date and time.
            if (!auction.isStarted()) {
                String dateRangeString = String.format(getString(R.string.classic_auction_info_lot_count_and_date_timed),
                                                       auction.getLotCount(),
                                                       startDate, startTime, endDate, endTime);
                dateTextView.setText(BrandingController.transformToHybridText(dateRangeString));
            } else {
                String dateRangeString = String.format(getString(R.string.classic_auction_info_lot_count_and_end_date),
                                                       auction.getLotCount(),
                                                       endDate, endTime);
                dateTextView.setText(BrandingController.transformToHybridText(dateRangeString));
            }
        } else {
            // Auctions that are neither timed nor timed-then-live show the lot count with the full
            // start-to-end range.
            String dateRangeString = String.format(getString(R.string.classic_auction_info_lot_count_and_date),
                                                   auction.getLotCount(),
                                                   startDate, startTime, endDate, endTime);
            dateTextView.setText(BrandingController.transformToHybridText(dateRangeString));
        }

        // If an auction in the detail form was passed in (detail != null), then load the feature image
        if (detail != null) {
            // Glide is bound to this fragment's lifecycle and decodes the first image's detail URL
            // as a bitmap. AuctionImageTarget then makes the height decision. Without images the
            // view keeps its layout default.
            NetworkImageView featureImage = (NetworkImageView) view.findViewById(R.id.imgFeature);

            ArrayList<AuctionImageRecord> images = detail.getImages();
            if (images != null && images.size() > 0) {
                String url = images.get(0).getDetailUrl();
                LogUtil.LOGD("LOAD IMAGE", "LOAD IMAGE");
                AuctionImageTarget target = new AuctionImageTarget(featureImage, url);
                RequestManager requestManager = Glide.with(this);
                requestManager.asBitmap()
                              .load(url)
                              .into(target);
            }
        }

        // Looked up on every bind so the field always refers to the current root view.
        expandableLayout = (LinearLayout) view.findViewById(R.id.layoutExpandableAuctionInfo);
        View buttonDivider = view.findViewById(R.id.dividerBelowBtnRegisterToBid);

        String descriptionHtml;
        if (detail != null) {
            descriptionHtml = detail.getDescription();
        } else {
            descriptionHtml = auction.getTruncatedDescription();
        }
        String viewingInfoHtml = auction.getViewingInformation();

        // Don't show the expandable layout if both fields are empty
        if (TextUtils.isEmpty(descriptionHtml) && TextUtils.isEmpty(viewingInfoHtml)) {
            expandableLayout.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            // The divider is set visible only when the brand check in DefaultBuildRules is false;
            // otherwise it keeps its current visibility.
            if(!DefaultBuildRules.getInstance().isPhillipsBrand()) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
            expandableLayout.setVisibility(View.VISIBLE);
            expandableLayout.setOnClickListener(new ClassicAuctionInfoToggleListener(this));
            expandableHeader = (TextView) view.findViewById(R.id.lblExpandableTextViewHeader);
            // The header starts in the collapsed state, with "+" put into the header format
            // string.
            expandableHeader.setText(String.format(getString(R.string.classicauctioninfo_viewinginfo_header), "+"));


            TextView descriptionHeaderLabel = (TextView) view.findViewById(R.id.lblDescriptionHeader);
            TextView descriptionLabel = (TextView) view.findViewById(R.id.lblDescription);

            // If either description view is missing from the inflated layout, the description and
            // descriptionHidden are both left untouched.
            if (descriptionHeaderLabel != null && descriptionLabel != null) {
                // hide description if it empty
                if (TextUtils.isEmpty(descriptionHtml) || descriptionHtml.trim().length() <= 0) {
                    descriptionHeaderLabel.setVisibility(View.GONE);
                    descriptionLabel.setVisibility(View.GONE);
                    descriptionHidden = true;
                } else {
                    // The description HTML is rendered with its links handled by
                    // ClassicAuctionInfoLinkFunction, which is given this fragment.
                    TextViewUtils.setTextViewHTMLLinks(descriptionLabel, descriptionHtml, new ClassicAuctionInfoLinkFunction(this));
                    descriptionHidden = false;
                }
            }

            TextView viewingInfoHeaderLabel = (TextView) view.findViewById(R.id.lblViewingInfoHeader);
            TextView viewingInfoLabel = (TextView) view.findViewById(R.id.lblViewingInfo);
            if (TextUtils.isEmpty(viewingInfoHtml) || viewingInfoHtml.trim().length() <= 0) {
                viewingInfoHeaderLabel.setVisibility(View.GONE);
                viewingInfoLabel.setVisibility(View.GONE);
                viewingInfoHidden = true;
            } else {
                // Viewing information is converted from HTML without link handling.
                viewingInfoLabel.setText(Utils.getStringFromHtml(viewingInfoHtml));
                viewingInfoHidden = false;
            }
        }

        // With live sales on, the calendar button is hidden and the registration status panel is
        // filled in. Otherwise the register button is hidden and the calendar button is wired to
        // onClick.
        boolean visible = DefaultBuildRules.getInstance().isLiveSalesEnabled();

        Button addToCalendarBtn = (Button) view.findViewById(R.id.btnAddToCalendar);
        Button registerBtn = (Button) view.findViewById(R.id.btnRegisterToBid);
        if (visible) {

            addToCalendarBtn.setVisibility(View.GONE);

            // Refresh the registration status for this auction
            refreshRegistrationStatus(view);

        } else {
            registerBtn.setVisibility(View.GONE);
            addToCalendarBtn.setVisibility(View.VISIBLE);
            addToCalendarBtn.setOnClickListener(this);
        }

        // Runs after both branches and can show the register button again when the rules allow it,
        // overriding the GONE set above.
        updateRegisterButton(view);

        // set the auction type
        TextView tv = (TextView) view.findViewById(R.id.lblAuctionType);
        ImageView iv = (ImageView) view.findViewById(R.id.imgAuctionType);
        // Label and icon depend only on isTimedAuction; every other auction gets the live label
        // and icon.
        tv.setText(getString(auction.isTimedAuction() ? R.string.auction_type_timed : R.string.auction_type_live));
        iv.setImageResource(auction.isTimedAuction() ? R.drawable.ic_auction_timed : R.drawable.ic_auction_live);

        View timedAuctionBadge = view.findViewById(R.id.timed_auction_badge);
        // The live-now badge needs a realtime server URL and an auction that is not timed.
        boolean isLiveNowVisible = auctionEntry.getRealtimeServerUrl() != null &&
                                   !auctionEntry.isTimedAuction();

        setLiveNowBadgeVisible(view, isLiveNowVisible);

        if (timedAuctionBadge != null) {
            View badgeDateFrom = timedAuctionBadge.findViewById(R.id.badgeDateFrom);
            View badgeDateTo   = timedAuctionBadge.findViewById(R.id.badgeDateTo);
            View badgeDivider  = timedAuctionBadge.findViewById(R.id.badgeDivider);

            // Both end-date views are reset to visible first because the same root can be rebound.
            // The cases below hide them again where needed.
            badgeDateTo.setVisibility(View.VISIBLE);
            badgeDivider.setVisibility(View.VISIBLE);

            // A same-day auction shows only its start date. This hiding holds for both the timed
            // and non-timed branches.
            if (auctionEntry.isTheSameDay()) {
                badgeDateTo.setVisibility(View.GONE);
                badgeDivider.setVisibility(View.GONE);
            }

            // A timed auction always shows the badge. The end date is the start time plus the
            // duration.
            if (auctionEntry.isTimedAuction()) {
                timedAuctionBadge.setVisibility(View.VISIBLE);
                bindDateViews(auctionEntry, badgeDateFrom, 0);
                bindDateViews(auctionEntry, badgeDateTo, auctionEntry.getDurationInMillis());
            } else {
                // Hide the date badge while the live-now badge is shown
                timedAuctionBadge.setVisibility(isLiveNowVisible ? View.GONE : View.VISIBLE);
                bindDateViews(auctionEntry, badgeDateFrom, 0);

                // A zero duration means there is no end date. Example: with duration 0 the "to"
                // date and divider are hidden even when isTheSameDay was false.
                if (auctionEntry.getDurationInMillis() == 0) {
                    badgeDateTo.setVisibility(View.GONE);
                    badgeDivider.setVisibility(View.GONE);
                } else {
                    bindDateViews(auctionEntry, badgeDateTo, auctionEntry.getDurationInMillis());
                }
            }
        }

        // Runs after the badge logic above, so this build rule has the last word on whether the
        // badge shows.
        if (!DefaultBuildRules.getInstance()
                              .isAuctionListRowBadgeVisible()){
            timedAuctionBadge.setVisibility(View.GONE);
        }


        View prebiddingDateContainer = view.findViewById(R.id.prebiddingDateContainer);
        TextView liveAuctionDateTextView = (TextView) view.findViewById(R.id.lblLiveAuctionDate);
        TextView preBiddingDateTextView = (TextView) view.findViewById(R.id.lblPreBiddingDate);

        // Only timed-then-live auctions show both the pre-bidding start and the live start.
        // Hyphens are stripped from each formatted date string.
        if(auctionEntry.isTimedThenLiveAuction() && prebiddingDateContainer != null) {

            prebiddingDateContainer.setVisibility(View.VISIBLE);

            Date liveAuctionDate = auctionEntry.getLiveAuctionStartTime();
            Date preBiddingDate = auctionEntry.getStartTime();

            liveAuctionDateTextView.setText(String.format(getString(R.string.live_auction_begins_at),
                                                          DateUtils.convertDateAndTimeToFullString(liveAuctionDate).replace("-", "")));
            preBiddingDateTextView.setText(String.format(getString(R.string.prebidding_begins_at),
                                                         DateUtils.convertDateAndTimeToFullString(preBiddingDate).replace("-", "")));
        }else{
            if(prebiddingDateContainer != null)
                prebiddingDateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the weekday, day of month and month of the start time plus durationMillis into three
     * labels under the given view. It uses the device time zone and locale and uppercases the
     * names. Example: a start at 23:00 on a Friday with a two-hour duration gives the Saturday
     * date, so the "to" badge shows the next day.
     */
    public void bindDateViews(AuctionSummaryEntry auction, View view, long durationMillis) {
        TextView dayLabel = (TextView) view.findViewById(R.id.lblDateDayOfWeek);
        TextView dateLabel = (TextView) view.findViewById(R.id.lblDateDayOfMonth);
        TextView monthLabel = (TextView) view.findViewById(R.id.lblMonth);

        Date date = auction.getStartTime();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime() + durationMillis);

        int day = cal.get(Calendar.DATE);
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).toUpperCase();
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toUpperCase();
        dayLabel.setText(dayOfWeek);
        monthLabel.setText(month);
        dateLabel.setText(String.valueOf(day));
    }

    /**
     * Does nothing when the root has no live-now badge. Each half of the badge text is hidden when
     * its string resource is empty. Visibility follows the flag, and clicks go to onClick.
     */
    public void setLiveNowBadgeVisible(View view, boolean visible) {
        View liveNowBadge = view.findViewById(R.id.live_now_badge);
        if (liveNowBadge != null) {

            if (TextUtils.isEmpty(getResources().getString(R.string.label_live))) {
                ((TextView) liveNowBadge.findViewById(R.id.tv_live_now_top)).setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(getResources().getString(R.string.label_now))) {
                ((TextView) liveNowBadge.findViewById(R.id.tv_live_now_bottom)).setVisibility(View.GONE);
            }

            liveNowBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
            liveNowBadge.setOnClickListener(this);
        }
    }

    /**
     * Sizes the image view to the drawable's aspect ratio at the view's current width, capped at
     * the screen height. Example: a 400x300 drawable in a 1080 px wide view gives a ratio of 0.75
     * and a height of 810. A 100x1000 drawable would give 10800 and is capped at the display
     * height. It needs a measured width, which onImageRequestSuccess waits for.
     */
    public void fitImageHeight(NetworkImageView imageView, Drawable d) {

        // scale image height to match aspect ratio

        // get screen dimensions
        DisplayMetrics display = getResources().getDisplayMetrics();

        // determine adjusted height
        float ratio = (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth();
        int imageHeight = Math.min(display.heightPixels, (int) (imageView.getWidth() * ratio));
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, imageView.getWidth(), imageHeight);

        // resize image
        Matrix matrix = imageView.getImageMatrix();
        // CENTER keeps the aspect ratio and centers the drawable in the destination box, so when
        // the height is capped the image is narrower than the view.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageView.setImageMatrix(matrix);
        imageView.getLayoutParams().height = imageHeight;
    }

    /**
     * Status stays NONE and registration stays null when no customer details are loaded or the
     * customer has no registration for this auction.
     */
    public void refreshRegistrationStatus(View v) {

        UserController user = BaseApplication.getAppInstance().getUserController();

        RegistrationEntry.PendingRegistrationState status = RegistrationEntry.PendingRegistrationState.NONE;
        RegistrationEntry registration = null;

        // Lookup the customer's registration for this auction
        if (user.customerDetails != null) {
            registration = user.findRegistration(auctionEntry.getId());
            if (registration != null) {
                status = registration.getPendingRegistrationState();
            }
        }
        showRegistrationStatus(v, status, registration);
    }

    /**
     * First hides the register button, both contact buttons and the terms line and shows the
     * status panel. The switch on the status enum's ordinal then turns on the parts for each case,
     * so reordering the enum's constants changes which branch runs. Position 0 shows the approved
     * text with the paddle and terms link, 1 pending, 2 declined with contact buttons, and 3 the
     * register button in place of the panel. Any other value leaves empty text in white.
     */
    public void showRegistrationStatus(View view, RegistrationEntry.PendingRegistrationState regStatus, RegistrationEntry registration) {

        View pendingRegistrationView = view.findViewById(R.id.pendingRegistrationView);
        pendingRegistrationView.setVisibility(View.VISIBLE);
        Button registerBtn = (Button) view.findViewById(R.id.btnRegisterToBid);
        registerBtn.setVisibility(View.GONE);

        View contactUsButton = view.findViewById(R.id.btnContactUs);
        contactUsButton.setVisibility(View.GONE);
        View contactUsEmailButton = view.findViewById(R.id.btnContactUsEmail);
        contactUsEmailButton.setVisibility(View.GONE);

        View termsApprovedTextLayout = view.findViewById(R.id.layoutTermsApprovedState);
        termsApprovedTextLayout.setVisibility(View.GONE);

        TextView termsApprovedTextView = view.findViewById(R.id.lblTermsApprovedState);

        ImageView statusImage = (ImageView) view.findViewById(R.id.imgStatusMessage);

        String statusMsg = "";
        String detailsMsg = "";
        // White is the default message color; only the approved and declined cases change it.
        int statusMsgClr = R.color.white;

        switch (regStatus.ordinal()) {
            case 1:
                statusMsg = getString(R.string.registration_pending_msg);
                detailsMsg = getString(R.string.registration_pending_details);
                statusImage.setImageResource(R.drawable.ic_registration_pending);
                break;

            case 0:
                // The approved message joins the header with the details string, into which the
                // paddle is formatted.
                String registrationHeader = getString(R.string.registration_approved_msg);
                String paddle = registration.getPaddle();
                String registrationDetails = String.format(getString(R.string.registration_approved_details), paddle);
                statusMsg = String.format("%s %s", registrationHeader, registrationDetails);

                termsApprovedTextLayout.setVisibility(View.VISIBLE);

                String infoMsg = getString(R.string.registration_approved_information);
                String termsAndCondtions = getString(R.string.terms_and_conditions);

                SpannableStringBuilder spannableText = new SpannableStringBuilder(String.format("%s %s", infoMsg, termsAndCondtions));

                // The span offsets follow the "%s %s" join: the link starts after the info text
                // and the single space. Example: a 10-character info text and an 18-character
                // terms text give a span from 11 to 29.
                final int start = infoMsg.length() + 1;
                final int end = start + termsAndCondtions.length();

                spannableText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.showTermsAndConditions();
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                termsApprovedTextView.setText(spannableText);
                // Clicking anywhere on the label also opens the terms, in addition to the span
                // itself.
                termsApprovedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.showTermsAndConditions();
                        }
                    }
                });

                statusMsgClr = R.color.green_dark;

                statusImage.setImageResource(R.drawable.ic_registration_approved);

                break;

            case 2:
                statusMsg = getString(R.string.registration_declined_msg);
                detailsMsg = getString(R.string.registration_declined_details);
                statusMsgClr = R.color.red;
                statusImage.setImageResource(R.drawable.ic_registration_declined);

                String emailAddress = DefaultBuildRules.getInstance()
                                                       .getContactEmailAddress();
                // Each contact button appears only when its phone number or email address is
                // configured. Both are handled by onClick.
                if (DefaultBuildRules.getInstance()
                                     .getContactPhoneNumber() != null) {
                    contactUsButton.setVisibility(View.VISIBLE);
                    contactUsButton.setOnClickListener(this);
                }
                if (emailAddress != null) {
                    contactUsEmailButton.setVisibility(View.VISIBLE);
                    contactUsEmailButton.setOnClickListener(this);
                }


                break;

            /* show the register button instead of the registration status */
            case 3:
                // Hides the status panel and shows the register button in its place, wired to
                // onClick.
                pendingRegistrationView.setVisibility(View.GONE);
                registerBtn.setVisibility(View.VISIBLE);

                registerBtn.setOnClickListener(this);
                break;

            default:
                break;
        }

        // Re-checks register button visibility after the switch, so build rules or an existing
        // registration can hide the button that case 3 just showed.
        updateRegisterButton(view);

        TextView msgTextView = (TextView) view.findViewById(R.id.lblStatusMessage);
        // Both texts go through HTML conversion. The details line is hidden when its string is
        // empty, as in the approved and case 3 paths.
        msgTextView.setText(Utils.getStringFromHtml(statusMsg));
        msgTextView.setTextColor(getResources().getColor(statusMsgClr));

        TextView details = (TextView) view.findViewById(R.id.lblDetailsMessage);
        details.setText(Utils.getStringFromHtml(detailsMsg));
        details.setVisibility(detailsMsg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The register button shows only when unified registration is off, the user has no
     * registration for this auction, and register-to-bid is enabled.
     */
    public void updateRegisterButton(View view) {
        Button registerBtn = (Button) view.findViewById(R.id.btnRegisterToBid);

        boolean unifiedRegistration = DefaultBuildRules.getInstance()
                                                       .useUnifiedRegistration();
        boolean hasRegistration = getUserController().hasRegistration(auctionEntry.getId());
        boolean showRegisterBtn = !unifiedRegistration &&
                                  !hasRegistration &&
                                  DefaultBuildRules.getInstance()
                                                   .isRegisterToBidEnabled();

        registerBtn.setVisibility(showRegisterBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener is taken from the activity only when it implements Listener; any other host
     * leaves it null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If activity implements listener, register as a callback
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Stores the current entry, including a detail form received by event, so onCreateView
     * restores it instead of the original arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(AUCTION_SUMMARY_KEY, auctionEntry);
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the app's dialog theme, set in onCreate before any view or dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated through data binding so the layout can read colors from the branding
        // controller's color manager.
        FragmentClassicAuctionInfoBinding binding = DataBindingUtil.inflate(inflater,
                                                                            R.layout.fragment_classic_auction_info,
                                                                            container, false);
        binding.setColorManager(brandingController.getColorManager());

        // Set the auction entry
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        // Saved state takes priority over arguments, so a recreated fragment shows the last entry
        // it held. With neither present, auctionEntry stays as it was.
        if (bundle != null) {
            auctionEntry = bundle.getParcelable(AUCTION_SUMMARY_KEY);
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped do not
        // reach it.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus calls this on the main thread for each AuctionResponseEvent posted while the
     * fragment is started, whatever auction it carries. A summary response starts a detail request
     * by URL and is bound right away; the later detail response rebinds with the full entry.
     */
    public void onEventMainThread(AuctionResponseEvent ev) {
        auctionEntry = ev.auction;
        if (!ev.isDetails) {
            getBaseApplication().getAuctionController().requestAuction(auctionEntry.getDetailUrl());
        }
        bindAuctionInfo(getView(), auctionEntry);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindAuctionInfo(view, auctionEntry);
        // Hidden right after the first bind, so the root shows only when an event triggers
        // bindAuctionInfo again.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A summary entry triggers a detail request on every resume. A detail entry already has
        // images and the full description.
        if(auctionEntry != null && !(auctionEntry instanceof AuctionDetailEntry)) {
            loadDetails();
        }
    }

    /**
     * Requests the auction by id and detail URL, and is skipped when no application instance is
     * available. It needs auctionEntry to be set, since refresh calls it without a null check.
     */
    public final void loadDetails() {
        BaseApplication app = getBaseApplication();
        if(app != null) {
            app.getAuctionController()
                .requestAuctionFrom(auctionEntry.getId(), auctionEntry.getDetailUrl());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles click events for onClick listener
     */
    @Override
    public void onClick(View v) {
        // The register button calls listener.onRetry. The calendar button builds an event from the
        // entry's start, duration, title and truncated description, then records an analytics
        // click with the auction id.
        switch (v.getId()) {
            case R.id.btnContactUs:
                if (listener != null) {
                    listener.dialContactPhone();
                }
                break;
            case R.id.btnContactUsEmail:
                if(listener != null) {
                    listener.sendContactEmail();
                }
                break;
            case R.id.btnRegisterToBid:
                if (listener != null) {
                    listener.onRetry();
                }
                break;
            case R.id.btnAddToCalendar:
                CalendarUtils.launchCalendarEvent(getActivity(),
                                                  auctionEntry.getStartTime(),
                                                  auctionEntry.getDurationInMillis(),
                                                  auctionEntry.getTitle(),
                                                  auctionEntry.getTruncatedDescription());
                AnalyticsUtils.getInstance().trackAddToCalendarClickEvent(auctionEntry.getId());
                break;
        }
    }

    /**
     * Requests the details again whether or not the entry is already a detail form.
     */
    @Override
    public void refresh() {
        loadDetails();
    }

    @Override
    public void onImageRequestStarted(NetworkImageView imageView) {

    }

    @Override
    public void onImageRequestError(NetworkImageView imageView) {

    }

    /**
     * If the view has already been measured, the height is fitted now. Otherwise the fit waits for
     * the next global layout, when the width is known.
     */
    @Override
    public void onImageRequestSuccess(final NetworkImageView imageView, final Drawable d) {

        int imageWidth = imageView.getWidth();
        // If the image view hasn't been sized yet, register a layout listener callback to
        // resize the height after the width has been calculated
        if (imageWidth > 0) {
            fitImageHeight(imageView, d);
        } else {

            ViewTreeObserver vto = imageView.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver li = imageView.getViewTreeObserver();
                        if (li != null) {
                            // The listener removes itself before fitting so the fit runs only once
                            // and is not triggered again by later layout passes.
                            li.removeOnGlobalLayoutListener(this);
                        }
                        fitImageHeight(imageView, d);
                    }
                });
            }
        }
    }
}
