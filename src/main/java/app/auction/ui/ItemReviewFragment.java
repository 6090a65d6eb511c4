/*
 * Shows one auction lot's details screen: a swipeable image pager with page dots, text rows,
 * pricing and estimates, reserve status, absentee and proxy bid panels, documents, videos,
 * comments, and share, contact and buy actions. Details arrive asynchronously. loadPage asks the
 * lot manager to fetch detailUrl, and the reply comes back on the event bus (registered in
 * onStart, unregistered in onStop), which sets lotDetail and calls refreshDetails and then
 * showLotDetail. Timed-auction socket events change fields of lotDetail in place, such as the
 * current bid, extended end time and status, and then redraw. Taps arrive in onClick by view id,
 * and most are passed to the host activity through the listener taken in onAttach and cleared in
 * onDetach. lotSummary, lotDetail, detailUrl and the isUpcoming, isActive and isAuctionEnded flags
 * are the state these paths share.
 */
package app.auction.ui;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.auction.core.controller.ArtistsController;
import app.auction.fcm.LotManager;
import app.jobs.artist.WatchArtistJob;
import app.jobs.auction2.LotCommentsJob;
import app.jobs.auction2.WatchItemJob;
import app.auction.comments.Comment;
import app.auction.comments.CommentClickListener;
import app.auction.comments.CommentListener;

import app.util.StringUtil;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.YoutubeFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.comments.CommentsAdapter;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.FragmentItemReviewBinding;
import com.fentazo.auctions.databinding.FragmentItemReviewPremiumBinding;
import com.fentazo.auctions.event.ConfirmNdaSuccessEvent;
import com.fentazo.auctions.event.GetDocumentUrlErrorEvent;
import com.fentazo.auctions.event.GetDocumentUrlSuccessEvent;
import com.fentazo.auctions.event.LotCommentsErrorEvent;
import com.fentazo.auctions.event.LotCommentsResponseEvent;
import com.fentazo.auctions.event.LotDetailsErrorEvent;
import com.fentazo.auctions.event.LotDetailsResponseEvent;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.event.WatchArtistFailedEvent;
import com.fentazo.auctions.event.WatchArtistSuccessEvent;
import com.fentazo.auctions.event.WatchItemFailedEvent;
import com.fentazo.auctions.event.WatchItemSuccessEvent;
import com.fentazo.auctions.lot_group.entities.LotWrapper;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.api.timed.TimedAuctionEvent;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionGroupLotsItem;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.BidEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.svc.node.DocumentEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.svc.node.LotImageRecord;
import com.fentazo.auctions.svc.node.RTAuctionLotEnd;
import com.fentazo.auctions.svc.node.RTAuctionParticularLotExtendedEndTime;
import com.fentazo.auctions.svc.node.RTTimedBid;
import com.fentazo.auctions.ui.CommentActivity;
import com.fentazo.auctions.ui.DocumentActivity;
import com.fentazo.auctions.ui.ItemReviewBaseActivity;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.ui.SpincarWebViewActivity;
import com.fentazo.auctions.ui.widget.AbsenteeBidView;
import com.fentazo.auctions.ui.widget.DocumentView;
import com.fentazo.auctions.ui.widget.NetworkImageView;
import com.fentazo.auctions.util.AbsenteeBidViewHelper;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuctionMessagesUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DateUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.EmailUtil;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.LotStatusViewHelper;
import com.fentazo.auctions.util.PercentageUtils;
import com.fentazo.auctions.util.PhoneUtil;
import com.fentazo.auctions.util.ShareUtils;
import com.fentazo.auctions.util.TextViewUtils;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ItemReviewFragment extends LotItemReviewFragment implements View.OnClickListener, AbsenteeBidView.Callbacks {

    /**
     * Pages one frame per lot image, or a single placeholder page when the array is null or empty.
     * Each page is a FrameLayout holding a NetworkImageView with a centred spinner on top, and the
     * spinner hides once the image request ends, whether it succeeds or fails.
     */
    public class LotImagePagerAdapter extends PagerAdapter
    {
        public LotImageRecord[] images;

        public LotImagePagerAdapter(LotImageRecord[] images)
        {
            this.images = images;
        }

        @Override
        public int getCount()
        {
            // Reports 1 rather than 0 for a null or empty array, so the pager still asks for
            // position 0 and instantiateItem takes its placeholder branch.
            if (images != null && images.length > 0)
                return images.length;
            else
                return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // instantiateItem returns the page's FrameLayout as the key object, so identity
            // comparison is enough to match a view with its page.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            FrameLayout layout = new FrameLayout(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);

            NetworkImageView imageView = new NetworkImageView(container.getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page's image view shares the imgThumbnail id and stores its page index as a
            // tag. onClick reads that tag to tell the host which image was tapped, for example 2
            // for the third page.
            imageView.setId(R.id.imgThumbnail);
            imageView.setTag(position);
            imageView.setOnClickListener(ItemReviewFragment.this);
            layout.addView(imageView);

            final ProgressBar progressBar = new ProgressBar(container.getContext());
            progressBar.setId(R.id.progressBar);
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            barParams.gravity = Gravity.CENTER;
            layout.addView(progressBar, barParams);

            container.addView(layout);

            // Placeholder branch. It is reached for the single page shown when images is null or
            // empty, because position 0 is not below a length of 0; the spinner is hidden since no
            // request is made.
            if (images == null || position >= images.length)
            {
                progressBar.setVisibility(View.GONE);
                imageView.setBackgroundResource(R.color.no_image_background);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.icon_no_pic);
            }
            else
            {
                final LotImageRecord image = images[position];

                // Clears the placeholder background and switches to CENTER_INSIDE, so a small
                // image is not enlarged while a large one is scaled down to fit.
                imageView.setBackgroundResource(0);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                progressBar.setVisibility(View.VISIBLE);

                // The spinner stays visible until the request reports either an error or a
                // success; nothing needs to happen when the request starts.
                imageView.setListener(new NetworkImageView.Listener()
                {
                    @Override
                    public void onImageRequestStarted(NetworkImageView networkImageView)
                    {
                    }

                    @Override
                    public void onImageRequestError(NetworkImageView networkImageView)
                    {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageRequestSuccess(NetworkImageView networkImageView, Drawable drawable)
                    {
                        progressBar.setVisibility(View.GONE);
                    }
                });

                // Loads the detail-size URL. hideLoading uses the thumbnail URL of the same record
                // when sharing.
                imageView.setImageUrl(image.getDetailUrl(), ImageLoaderWrapper.getImageLoader());
            }

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the same FrameLayout that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

    public static final int DEFAULT_ZERO = 0;

    /**
     * Starts true until a summary, a detail or showLotSummary says otherwise. While it is true,
     * onCreateView keeps the sharing controls visible; it also picks the analytics screen name and
     * feeds the offer-button rule.
     */
    public boolean isUpcoming = true;
    public boolean isActive = false;

    public View rootView;
    public CardView view360Card;
    public ProgressBar loader;
    /**
     * The lot-detail request URL. loadPage fetches it, and incoming LotDetailsResponseEvent and
     * LotWrapper events are matched against it. On first creation onActivityCreated rewrites it
     * with fieldset parameters, and onSaveInstanceState keeps the rewritten form.
     */
    public String detailUrl;

    /**
     * Comes from saved state or arguments in onCreateView, or from showLotSummary. getLotDetail
     * copies its live bid count, reserve-met value and highlight header onto lotDetail, and the
     * auction-end handlers read its auction.
     */
    public AuctionLotSummaryEntry lotSummary;
    /**
     * Set by the details response, by a LotWrapper event, or, in compact view, straight from the
     * arguments in onResume. It is null until one of these runs, and most binding and click code
     * reads it without a check.
     */
    public AuctionLotDetailEntry lotDetail;

    public ViewPager viewPager;
    public LotImagePagerAdapter imageAdapter;
    /**
     * The host activity when it implements LotItemActionListener, otherwise null; onDetach clears
     * it again. Each use in this class checks it for null first.
     */
    public LotItemActionListener listener;

    /**
     * Read from the BIDDING_LIVE argument. When true it hides the contact buttons and the watch
     * menu, skips loading comments, shows the bidding-room footer, and makes onPlaceBidButtonClick
     * do nothing.
     */
    public boolean isEmbedded;
    /**
     * toggleWatchArtist flips it at once, before the background job answers.
     * WatchArtistSuccessEvent then sets it from the server result, and refreshDetails recomputes
     * it from the primary artist.
     */
    public boolean isWatchingArtist;
    /**
     * Set by lot-end, group-end and auction-end events. It removes the jump-the-bid option, and
     * the next showLotDetail pass that finds an existing image adapter returns early and resets it
     * to false.
     */
    public boolean isAuctionEnded = false;

    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the menu is first prepared and
     * updateRefreshMenu does nothing before then.
     */
    public MenuItem refreshMenuItem;
    /**
     * Read from USING_INITIAL_LIVE_SALES_SCREEN. In compact view onResume takes the lot from the
     * arguments without a request, and the title, lot number, value label and starting price are
     * hidden.
     */
    public boolean isCompactView;

    public TextView footerText;
    public LotStatusViewHelper statusHelper;
    /**
     * Both panels use the same widget class in different modes. setupAbsenteeBidView and
     * setupProxyBidView look them up only once lotDetail and the view both exist, so they are null
     * before details first arrive.
     */
    public AbsenteeBidView absenteeBidView;
    public AbsenteeBidView proxyBidView;

    //comments related
    public ConstraintLayout commentsLayout;
    /**
     * Opens CommentActivity in a different mode for each callback. The edit mode sends lotSummary
     * under the lot key, while show-all and write send lotDetail; show-all also passes the
     * server's total comment count.
     */
    public final CommentListener commentsListener = new CommentListener() {

        @Override
        public void onCommentAdded(Comment comment) {
            Intent intent = new Intent(getContext(), CommentActivity.class);
            intent.putExtra("key_comment_mode", CommentActivity.Mode.EDIT);
            intent.putExtra("key_comment", comment);
            intent.putExtra("key_comment_lot", lotSummary);
            startActivity(intent);
        }

        @Override
        public void onViewAllComments() {
            Intent intent = new Intent(getContext(), CommentActivity.class);
            intent.putExtra("key_comment_mode", CommentActivity.Mode.SHOW_ALL);
            intent.putExtra("key_comments_count", commentsCount);
            intent.putExtra("key_comment_lot", lotDetail);
            startActivity(intent);
        }

        @Override
        public void onWriteComment() {
            // Only a registered user can write a comment. Anyone else gets a dialog whose login
            // button hands off to AuthDialogClickListener and whose cancel button only closes it.
            if(AuthController.getInstance().isRegistered()){
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("key_comment_mode", CommentActivity.Mode.WRITE);
                intent.putExtra("key_comment_lot", lotDetail);
                startActivity(intent);

            }else{
                String message = getActivity().getResources().getString(R.string.comments_login_required);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.write_a_comment)
                        .setMessage(message)
                        .setPositiveButton(R.string.btnLogin, new AuthDialogClickListener(ItemReviewFragment.this))
                        .setNeutralButton(R.string.btnCancel, null)
                        .show();
            }
        }
    };
    /**
     * Click listener for the write and view-all buttons. setupComments sets its listener field to
     * commentsListener only when comments are enabled, and the comments response handler attaches
     * it to the buttons and passes that listener to the adapter.
     */
    public final CommentClickListener commentsController = new CommentClickListener();
    /**
     * The total result count from the latest comments query, not the number of comments loaded; it
     * is shown on the view-all button and passed to the show-all screen.
     */
    public int commentsCount;
    public ArrayList<Comment> comments;

    /**
     * Restores detailUrl from saved state, or from the arguments on first creation. The URL is
     * extended with the configured item-review fieldsets only on first creation, because the saved
     * URL was written after that rewrite and extending it again would repeat the parameters.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            detailUrl = state.getString(LotItemReviewFragment.URL);

        }

        if (detailUrl != null && savedInstanceState == null) {
            AuctionsApiUrlParamBuilder detailsUrl = new AuctionsApiUrlParamBuilder(detailUrl);

            Fieldset[] fieldsets = DefaultBuildRules.getInstance().getItemReviewFieldsets();

            if (fieldsets != null) {
                // With no fieldsets configured, the URL still passes through build() but gains no
                // fieldset parameter.
                detailsUrl.setFieldset(Arrays.asList(fieldsets));
            }

            detailUrl = detailsUrl.build();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the lot's bid entry already carries a group id, the host is asked to show that group.
     * Otherwise the bid flow starts with the add-to-group flag set. lotDetail must already be
     * loaded.
     */
    @Override
    public void onAddToGroupButtonClick()
    {
        if (lotDetail.getBidEntry() != null && !TextUtils.isEmpty(lotDetail.getBidEntry().getGroupId()))
        {
            if (listener != null)
                listener.onShowGroupDetailsClick(lotDetail);
        }
        else
        {
            placeBid(true);
        }
    }

    /**
     * Toggles following of the lot's primary artist. It needs both a registered user and a
     * network; without login it offers a login dialog, and without a network it shows an alert.
     * The button and isWatchingArtist change right away, and the event handlers for the watch job
     * later correct or confirm them.
     */
    public void toggleWatchArtist()
    {
        if (lotDetail == null)
            return;

        boolean isRegistered = AuthController.getInstance().isRegistered();
        boolean isNetworkAvailable = Utils.isNetworkAvailable(getActivity());
        // The configured wording for "artist", which may be null. It picks the login message below
        // and is applied to the text of the success alert.
        BrandedString titleForArtist = brandingController.getConfigurationManager().getTitleForArtist();

        if (isRegistered && isNetworkAvailable)
        {
            TextView textButton = (TextView) getView().findViewById(R.id.btnWatchArtist);

            if (isWatchingArtist)
            {
                AnalyticsUtils.getInstance().trackUnwatchArtistEvent("ItemDetails");

                if (lotDetail != null) {
                    ArtistSummaryEntry primaryArtist = lotDetail.getPrimaryArtist();

                    // With no primary artist no job is queued, yet the local state and the button
                    // still flip.
                    if (primaryArtist != null) {
                        ArtistsController artistsController = BaseApplication.getAppInstance().getArtistsController();
                        artistsController.jobManager.addJobInBackground(new WatchArtistJob(false, primaryArtist));
                    }
                }

                isWatchingArtist = false;

                setWatchButtonState(textButton, false);
            }
            else
            {
                AnalyticsUtils.getInstance().trackWatchArtistEvent();

                if (lotDetail != null) {
                    ArtistSummaryEntry primaryArtist = lotDetail.getPrimaryArtist();

                    if (primaryArtist != null) {
                        ArtistsController artistsController = BaseApplication.getAppInstance().getArtistsController();
                        artistsController.jobManager.addJobInBackground(new WatchArtistJob(true, primaryArtist));
                    }
                }

                isWatchingArtist = true;

                setWatchButtonState(textButton, true);

                // Only a new follow shows a confirmation alert, with the artist's name and the
                // configured artist wording applied; an unfollow is silent.
                CroutonWrapper.showAlert(getActivity(),
                    BrandingController.transformArtistText(getString(R.string.details_watch_artist_success, lotDetail.getArtistName()),
                        titleForArtist));
            }

        }
        else if (isNetworkAvailable)
        {
            String message = getString(R.string.dialog_login_required_to_watch_artist);

            // When the configured singular label is "make", the login message switches to the make
            // wording. A null label keeps the artist wording.
            if (titleForArtist != null && titleForArtist.getSingular().equalsIgnoreCase("make"))
                    message = getString(R.string.dialog_login_required_to_watch_make);

            new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error_title_unknown)
                .setMessage(message)
                .setPositiveButton(R.string.btnLogin, new LoginDialogClickListener(this))
                .setNeutralButton(R.string.btnCancel, null)
                .show();
        }
        else
        {
            // Reached whenever there is no network, whether or not the user is registered.
            CroutonWrapper.showAlert(getActivity(), R.string.error_no_network);
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves listener null, so every host
        // callback in this class is skipped.
        if (activity instanceof LotItemActionListener)
            listener = (LotItemActionListener) activity;
    }

    @Override
    public void onClick(View view)
    {
        // Handles every click registered with this fragment, chosen by view id. Most cases read
        // lotDetail directly, so they expect a lot to have been loaded before the tap.
        switch (view.getId())
        {
            case R.id.btnFeedbackCall:
                PhoneUtil.callPhone(getActivity(), DefaultBuildRules.getInstance().getClientPhoneNumber(), getString(R.string.call));

                break;

            case R.id.btnFeedbackMail:
                // The subject is an optional auction-code prefix, added only when the code is not
                // empty, followed by the lot-number and title format with the hybrid-text
                // transform applied. For example, code "A12", lot 7 and title "Vase" fill the
                // auction_code format with "A12" and then the subject format with 7 and "Vase".
                StringBuilder builder = StringUtil.createBuilder("");

                if (!TextUtils.isEmpty(lotDetail.getAuction().getAuctionCode())) {
                    builder.append(String.format(getString(R.string.auction_code), lotDetail.getAuction().getAuctionCode()));
                }

                builder.append(BrandingController.transformToHybridText(String.format(getString(R.string.contact_us_email_subject_format), lotDetail.getLotNumber(), lotDetail.getTitle())));

                String subject = builder.toString();

                // The email body is empty; the client address comes from the build rules.
                EmailUtil.sendEmail(getActivity(), DefaultBuildRules.getInstance().getClientEmail(), subject, "", getString(R.string.send_email_title));

                break;

            case R.id.btnOffer:
                // The offer email uses only the lot title as its subject, with an empty body.
                String subjectOffer = lotDetail.getTitle();

                EmailUtil.sendEmail(getActivity(), DefaultBuildRules.getInstance().getClientEmail(), subjectOffer, "", getString(R.string.make_an_offer_chooser_header));

                break;

            // Opening documents needs a registered user; anyone else gets a login dialog. For a
            // lot with NDA text, acceptance is looked up by lot id, and without it a dialog offers
            // to show the NDA, accept it, or decline.
            case R.id.btnOpen:
                String nda = lotDetail.getNda();
                if (!AuthController.getInstance().isRegistered()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.error_title_unknown)
                            .setMessage(R.string.dialog_login_required_to_watch)
                            .setPositiveButton(R.string.btnLogin, new AuthLoginClickListener(this))
                            .setNeutralButton(R.string.btnCancel, null)
                            .show();
                } else {
                    if (!TextUtils.isEmpty(nda)) {
                        UserController controller = BaseApplication.getAppInstance().getUserController();
                        String auctionLotId = lotDetail.getId();

                        // the accepted NDAs are kept per lot id
                        boolean acceptedNDA = controller.context.getSharedPreferences("PREFS_NDA_DATA", Context.MODE_PRIVATE).contains(auctionLotId);
                        if (!acceptedNDA) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.error_title_unknown)
                                    .setMessage(R.string.do_you_agree_nda)
                                    .setNeutralButton(R.string.btn_shownda, new NdaDialogListener(this))
                                    .setPositiveButton(R.string.btnYes, new NdaConfirmListener(this))
                                    .setNegativeButton(R.string.btnNo, null)
                                    .show();
                            // Leaves the switch without opening the document screen; the NDA
                            // dialog's buttons take it from here.
                            break;
                        }
                    }

                    // Reached when the lot has no NDA text or its acceptance for this lot id is
                    // already stored.
                    Intent intent = new Intent(getActivity(), DocumentActivity.class);
                    intent.putExtra(DocumentActivity.EXTRA_LOT_DETAILS, lotDetail);
                    startActivity(intent);
                }
                break;

            case R.id.btnWatchArtist:
                toggleWatchArtist();
                break;

            // Builds the jump-the-bid info tooltip by setting builder fields directly. It is
            // anchored above jumpInfoIcon with an arrow, the info text and the tooltip style, and
            // appears after a 900 ms delay. The overlay is kept only when the gravity is not
            // CENTER, which with TOP means the builder's own overlay setting stands. jumpInfoIcon
            // is assigned in showLotDetail.
            case R.id.imgInfoJumpTheBid:
                BaseActivity baseActivity = getBaseActivity();
                Tooltip.Builder tooltipBuilder = new Tooltip.Builder();
                ImageView anchorView = jumpInfoIcon;
                Tooltip.Gravity gravity = Tooltip.Gravity.TOP;
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.anchor = anchorView;
                tooltipBuilder.gravity = gravity;
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.closePolicy = 4;
                tooltipBuilder.showDuration = 0L;
                String tooltipText = getString(R.string.txt_jump_the_bid_info);
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.text = tooltipText;
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.maxWidth = 0;
                tooltipBuilder.styleId = R.style.ToolTipStyle;
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.showDelay = 900;
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.throwIfCompleted();
                tooltipBuilder.showArrow = true;
                tooltipBuilder.overlay = tooltipBuilder.overlay && tooltipBuilder.gravity != Tooltip.Gravity.CENTER;
                new Tooltip.TooltipViewImpl(baseActivity, tooltipBuilder).show();

                break;

            // Forwards the jump-the-bid request to the host with the loaded lot and a false flag.
            case R.id.view_item_jump_bid_button:

                if (listener != null) {
                    listener.onJumpTheBidClick(lotDetail, false);
                }

                break;

            case R.id.btnShare:
                // The generic share goes through hideLoading, which launches the share for the lot
                // and attaches the thumbnail of the image currently in the pager when the lot has
                // images.
                hideLoading();
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaGeneric", null);
                break;

            case R.id.btnShareViaGooglePlus:
                // Each service-specific share button passes its own share-type number, the lot and
                // its auction, and no image URL, then logs a share event labelled with that
                // service.
                ShareUtils.launchShare(getResources(), getActivity(), 3, lotDetail.getAuction(), lotDetail, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaGooglePlus", null);
                break;

            case R.id.btnShareViaEmail:
                ShareUtils.launchShare(getResources(), getActivity(), 1, lotDetail.getAuction(), lotDetail, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaEmail", null);
                break;

            case R.id.btnShareViaTwitter:
                ShareUtils.launchShare(getResources(), getActivity(), 2, lotDetail.getAuction(), lotDetail, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaTwitter", null);
                break;

            case R.id.btnShareViaFacebook:
                ShareUtils.launchShare(getResources(), getActivity(), 4, lotDetail.getAuction(), lotDetail, null);
                AnalyticsUtils.getInstance().trackEvent("UI", "ShareClick", "ShareViaFacebook", null);
                break;

            // The description text and the read-more label both open the full description through
            // the host.
            case R.id.lblDescription:
            case R.id.lblReadMore:

                if (listener != null) {
                    listener.onDescriptionClick(view, lotDetail);
                }
                AnalyticsUtils.getInstance().trackEvent("UI", "ButtonClick", "ViewFullDescription", null);
                break;

            case R.id.imgThumbnail:

                ImageView imageView = (ImageView)view;
                // The index is the tag set in LotImagePagerAdapter.instantiateItem. The host is
                // told only when the view has a drawable, but the analytics event is logged either
                // way.
                Integer index = (Integer)imageView.getTag();

                if (listener != null && imageView.getDrawable() != null) {
                    listener.onItemThumbnailClick(lotDetail.getImages(), imageView, index);
                }

                AnalyticsUtils.getInstance().trackEvent("UI", "ButtonClick", "ViewImageFullscreen", null);
                break;
            case R.id.lbl360Images:
                ((ItemReviewBaseActivity) getActivity()).on360ImageDisplayClick(lotDetail, 0);
                break;
            case R.id.lblRequestConditionReport:
                ((ItemReviewBaseActivity) getActivity()).onRequestConditionReportClick(lotDetail);
                break;
            case R.id.cv_360_view:
                // Opens the lot's 360 view URL in the web-view activity. showLotDetail makes this
                // card visible only when that URL is non-empty.
                Intent intent = new Intent(getContext(), SpincarWebViewActivity.class);
                intent.putExtra("spincar_url", lotDetail.getSpincarURL());
                startActivity(intent);
                break;
            case R.id.btn_buy_now:
                View dialogView = getLayoutInflater().inflate(R.layout.layout_buy_now_dialog, null);
                TextView buyNowHeader = dialogView.findViewById(R.id.textBuyNowHeader);
                // The header text is buy_now_price filled with the auction's auto-sell price. The
                // bold span starts at the length of the buy_now_price_string label, so that label
                // must be the leading text of the formatted string. For example, a 15-character
                // label followed by "$100" makes characters 15 to 19 bold.
                SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.buy_now_price, CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), lotDetail.getMinimumAutoSellPrice())));
                spannable.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.buy_now_price_string).length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                buyNowHeader.setText(spannable);
                // The positive button hands off to BuyNowClickListener; cancel only closes the
                // dialog.
                new AlertDialog.Builder(requireContext())
                        .setView(dialogView)
                        .setPositiveButton(getString(R.string.buy_now), new BuyNowClickListener(this))
                        .setNeutralButton(R.string.btnCancel, null)
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Inflates one of two data-bound layouts depending on the premium-layout rule, binds both to
     * the same color and configuration managers, then restores lotSummary and the flags from saved
     * state or arguments and wires the buttons that exist in the chosen layout. The bid-panel
     * setup and bindOfferButton need lotDetail, and the panel setup also needs getView(); neither
     * is available on first creation, so they return early here and run again in refreshDetails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view;
        ColorManager colorManager = brandingController.getColorManager();
        ConfigurationManager configurationManager = brandingController.getConfigurationManager();

        if (DefaultBuildRules.getInstance().hasPremiumLayout())
        {
            FragmentItemReviewPremiumBinding binding = (FragmentItemReviewPremiumBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_item_review_premium, container, false);

            binding.setColorManager(colorManager);
            binding.setConfigurationManager(configurationManager);

            view = binding.getRoot();
        }
        else
        {
            FragmentItemReviewBinding binding = (FragmentItemReviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_item_review, container, false);

            binding.setColorManager(colorManager);
            binding.setConfigurationManager(configurationManager);

            view = binding.getRoot();
        }

        Bundle savedState = savedInstanceState;
        if (savedState == null) {
            savedState = getArguments();
        }

        if (savedState != null) {
            lotSummary = savedState.getParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);

            if (lotSummary != null) {
                // isUpcoming is taken from the bundle only when a summary is present; otherwise it
                // keeps its default of true.
                isActive = lotSummary.isActive();
                isUpcoming = savedState.getBoolean(LotItemReviewFragment.IS_UPCOMING);
            }

            savedState.getBoolean(LotItemReviewFragment.IS_RELOADING_BLOCKED);
            isEmbedded = savedState.getBoolean(LotItemReviewFragment.BIDDING_LIVE, false);
            isCompactView = savedState.getBoolean(LotItemReviewFragment.USING_INITIAL_LIVE_SALES_SCREEN);
        }

        rootView = view.findViewById(R.id.root);
        loader = (ProgressBar)view.findViewById( R.id.loader );

        // The toolbar title is set only when not embedded, on the standard layout, and when lot
        // details are not swipeable. getSupportActionBar must return a toolbar in that case.
        if (!isEmbedded && !DefaultBuildRules.getInstance().hasPremiumLayout()) {
            Toolbar toolbar = getSupportActionBar();
            if (!DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable()) {
                toolbar.setTitle(BrandingController.transformToHybridText(getString(R.string.activity_title_auction_lot_review)));
            }
        }

        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        View button = view.findViewById(R.id.btnShare);
        if( button != null ) {
            button.setOnClickListener(this);
        }

        button = view.findViewById(R.id.btnShareViaEmail);
        if( button != null ) {
            button.setOnClickListener(this);
        }

        button = view.findViewById(R.id.btnShareViaGooglePlus);
        if( button != null ) {
            button.setOnClickListener(this);
        }

        button = view.findViewById(R.id.btnShareViaTwitter);
        if( button != null ) {
            button.setOnClickListener(this);
        }

        // For lots that are not upcoming, the share label and the sharing container are both
        // hidden.
        button = view.findViewById(R.id.lblShare);
        if( button != null ) {
            if (!isUpcoming) {
                button.setVisibility(View.GONE);

                button = view.findViewById(R.id.btnShareViaFacebook);
                if (button != null) {
                    button.setOnClickListener(this);
                }
            }
        }

        button = view.findViewById(R.id.containerSharing);

        if( button != null ) {
            if (!isUpcoming) {
                button.setVisibility(View.GONE);
            }
        }

        button = view.findViewById(R.id.lblReadMore);
        if( button != null ) {
            button.setOnClickListener(this);
        }

        TextView commodityType = (TextView) view.findViewById(R.id.lblCommodityType);

        // The commodity type is shown when a summary with a non-empty type exists and the layout
        // has the label, unless a brand rule excludes it.
        if(lotSummary != null && !DefaultBuildRules.getInstance().isPhillipsBrand()) {
            String commodityTypeValue = lotSummary.getCommodityType();

            if (commodityType != null && !TextUtils.isEmpty(commodityTypeValue)) {
                Utils.setCommodityTypeString(getContext(), commodityTypeValue, commodityType);
                commodityType.setVisibility(View.VISIBLE);
            }
        }

        setupAbsenteeBidView();
        setupProxyBidView();
        // Stays invisible until showLotDetail reaches fadeInRoot, so a half-bound screen is never
        // shown.
        rootView.setVisibility(View.INVISIBLE);

        // Must follow the viewPager lookup, because the transition is installed on the pager's
        // parent.
        setupLayoutTransition();

        bindOfferButton(view);
        bindFeedback(view);


        footerText = (TextView) view.findViewById(R.id.biddingRoomFooterText);
        bindBiddingRoomFooter();
        commentsLayout = (ConstraintLayout)view.findViewById(R.id.layoutComments);
        // Shows or hides the comments section by the build rule. Its contents are filled only when
        // LotCommentsResponseEvent arrives.
        setupComments(commentsLayout);

        // The highlight header comes from the summary; an empty header hides the label.
        if (lotSummary != null) {
            TextView highlightHeader = (TextView)view.findViewById(R.id.lblHighlightHeader);
            String header = lotSummary.getHighlightHeader();
            final boolean hasHeader = !TextUtils.isEmpty(header);

            if (highlightHeader != null) {
                if (hasHeader) {
                    highlightHeader.setVisibility(View.VISIBLE);
                    highlightHeader.setText(header);
                }
                else {
                    highlightHeader.setVisibility(View.GONE);
                }
            }
        }

        // Usually has no effect here, because refreshMenuItem is set only once the options menu is
        // prepared.
        updateRefreshMenu();

        // In compact view with the 360 feature on, the lot-number header row is hidden.
        if (isCompactView && DefaultBuildRules.getInstance().isEnabledSpincar()) {
            View lotNumberHeader = view.findViewById(R.id.rl_lot_number_header);
            if (lotNumberHeader != null) {
                lotNumberHeader.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lotSummary == null) {
            final Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;
            String url = arguments.getString(LotItemReviewFragment.URL);

            if (url != null && !url.trim().isEmpty()) {
                clearAndLoad(url);
            }
        }
    }

    public void updateRefreshMenu() {
        // Needs both the menu item and a summary; if either is missing, the item keeps its current
        // visibility.
        if (refreshMenuItem != null && lotSummary != null) {
            boolean visible = DefaultBuildRules.getInstance().showRefreshMenuOnLotItemReview()
                    || lotSummary.isTimedAuction(); // refresh button always should be displayed for Timed
            refreshMenuItem.setVisible(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing listener means host callbacks that arrive after detach are skipped by their
        // null checks.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Edits to a proxy bid go to the host's proxy-bid flow; edits to an absentee bid restart the
     * normal bid flow without the add-to-group flag.
     */
    @Override
    public void onEditButtonClick(boolean isProxy) {
        if (isProxy) {
            if (listener != null) {
                listener.onPlaceProxyBidClick(lotDetail, false);
            }
        } else {
            placeBid(false);
        }
    }

    @Override
    public void onPlaceBidButtonClick() {
        // An embedded fragment ignores the place-bid button.
        if (isEmbedded) {
            return;
        }
        placeBid(false);
    }

    /**
     * Caches the refresh item for updateRefreshMenu. The watch item shows only when the build rule
     * allows it and the fragment is not embedded.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        refreshMenuItem = menu.findItem(R.id.menu_refresh);
        updateRefreshMenu();

        MenuItem watchMenuItem = menu.findItem(R.id.menu_watch);
        if (watchMenuItem != null) {
            watchMenuItem.setVisible(DefaultBuildRules.getInstance().showWatchMenuOnLotItemReview() &&
                    !isEmbedded);
        }
    }

    @Override
    public void onProxyBidButtonClick() {
        if (listener != null) {
            listener.onPlaceProxyBidClick(lotDetail, false);
        }
    }

    /**
     * In compact view the lot detail is read from the arguments under the summary key, so that
     * argument must be an AuctionLotDetailEntry, and it is shown with no request. Otherwise
     * detailUrl is fetched again on every resume. The bid panels are then resynced, and comments
     * reload when enabled and not embedded.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isCompactView) {
            lotDetail =
                (AuctionLotDetailEntry) getArguments().getParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
            showLotDetail(lotDetail);
        }
        else {
            loadPage(detailUrl);
        }
        syncAbsenteeBids();

        if (DefaultBuildRules.getInstance().isUsingComments() && !isEmbedded) {
            loadLotComments();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the fieldset-extended URL, isUpcoming and the summary. lotDetail is not put here,
        // so after the fragment is recreated it is fetched again in onResume.
        outState.putString(LotItemReviewFragment.URL, detailUrl);
        outState.putBoolean(LotItemReviewFragment.IS_UPCOMING, isUpcoming);

        if (lotSummary != null) {
            outState.putParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY, lotSummary);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Registers on three buses: live sales, the timed-auction socket, and the default bus. The
     * onEventMainThread handlers receive events on the main thread only between onStart and
     * onStop, and the fetch in onResume catches up on what was missed while stopped.
     */
    @Override
    public void onStart() {
        super.onStart();

        BaseApplication.get(getActivity()).getLiveSalesEventBus().register(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        BaseApplication.get(getActivity()).getLiveSalesEventBus().unregister(this);
        BaseApplication.get(getActivity()).getTimedAuctionSocketEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Places the bid straight through the bid controller, using the lot's auction id and lot id;
     * the result is not handled here.
     */
    @Override
    public void onSubmitBidButtonClick(final BidEntry bidEntry) {
        BaseApplication.getAppInstance().getBidController().placeBid(lotDetail.getAuction().getId(), lotDetail.getId(), bidEntry);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Launches the share for the loaded lot. With images, the thumbnail of the page the pager is
     * showing is attached; for example, on the third image (item 2) the thumbnail URL of images[2]
     * is passed. Nothing happens when the lot or its auction is missing.
     */
    @Override
    public void hideLoading()
    {
        if (lotDetail != null && lotDetail.getAuction() != null) {
            if (lotDetail.getImages().length > 0) {
                Resources resources = getResources();
                FragmentActivity activity = getActivity();
                AuctionSummaryEntry auction = lotDetail.getAuction();
                AuctionLotDetailEntry lotDetails = lotDetail;
                String imageUrl = lotDetails.getImages()[viewPager.getCurrentItem()].getThumbnailUrl();
                ShareUtils.launchShare(resources, activity, 0, auction, lotDetails, imageUrl);
            } else {
                ShareUtils.launchShare(getResources(), getActivity(), 0, lotDetail.getAuction(), lotDetail, null);
            }
        }
    }

    /**
     * Shows the message in the time-left label; with no view or no label, nothing happens.
     */
    @Override
    public void showError(String message) {
        View view = getView();
        if (view == null) {
            return;
        }

        TextView timeLeftTextView = (TextView)view.findViewById(R.id.lblTimeLeft);

        if (timeLeftTextView != null) {
            timeLeftTextView.setVisibility(View.VISIBLE);
            timeLeftTextView.setText(message);
        }
    }

    @Override
    public void onLotUnavailable()
    {
        if (lotDetail != null) {
            // Take this lot out of the user's watchlist (favorites).
            LotManager manager = BaseApplication.getAppInstance().getLotController();

            // A job is queued only when the manager has no watch job pending, and the pending flag
            // is set first. The host and the lot's watched flag are updated whether or not a job
            // was queued.
            if (!manager.watchPending) {
                manager.watchPending = true;
                manager.jobManager.addJobInBackground(new WatchItemJob(false, lotDetail, -1));
            }

            if (listener != null) {
                listener.onWatchLot(lotDetail, false);
            }

            lotDetail.setItemIsWatched(false);
        }
    }

    @Override
    public void reloadLot()
    {
        // Marks the lot watched, using the same pending-job guard, host callback and local flag as
        // onLotUnavailable but with the watched value true.
        if (lotDetail != null) {
            LotManager manager = BaseApplication.getAppInstance().getLotController();

            if (!manager.watchPending) {
                manager.watchPending = true;
                manager.jobManager.addJobInBackground(new WatchItemJob(true, lotDetail, -1));
            }

            if (listener != null) {
                listener.onWatchLot(lotDetail, true);
            }

            lotDetail.setItemIsWatched(true);
        }
    }

    @Override
    public boolean isBidAllowed() {
        // Bidding is allowed only once a lot is loaded and marked watched, a flag that reloadLot,
        // onLotUnavailable and WatchItemSuccessEvent set.
        return lotDetail != null && lotDetail.isWatched();
    }

    /**
     * Adopts a new summary and reloads from its detail URL. When the summary has no auction, only
     * isUpcoming is cleared, and lotSummary and isActive keep their earlier values. clearAndLoad
     * needs the view to exist.
     */
    @Override
    public void showLotSummary(AuctionLotSummaryEntry lotSummaryEntry)
    {
        AuctionSummaryEntry auctionSummaryEntry = lotSummaryEntry.getAuction();

        if (auctionSummaryEntry != null) {
            isUpcoming = auctionSummaryEntry.isUpcoming();
            lotSummary = lotSummaryEntry;
            isActive = lotSummaryEntry.isActive();
        } else {
            isUpcoming = false;
        }

        clearAndLoad(lotSummaryEntry.getDetailUrl());
    }

    @Override
    public String getAnalyticsScreenName() {
        return isUpcoming ? "AuctionLotDetailsScreen" : "PastAuctionLotDetailsScreen";
    }

    @Override
    public AuctionLotDetailEntry getLotDetail()
    {
        // Changes lotDetail in place: with both objects present, the summary's live bid count,
        // reserve-met value and highlight header overwrite the detail's before it is returned.
        if (lotDetail != null && lotSummary != null) {
            lotDetail.setLiveBidTimedCount(lotSummary.getLiveBidTimedCount());
            // setting reserve met value
            lotDetail.setReserveMet(lotSummary.isReserveMet());
            lotDetail.setHighlightHeader(lotSummary.getHighlightHeader());
        }

        return lotDetail;
    }

    /**
     * Empties the title, description and value labels so the previous lot's text is not shown
     * while the new URL loads, then starts the request. lblTitle and lblDescription must exist in
     * the view; lblValue is optional.
     */
    public void clearAndLoad(String detailUrl) {
        this.detailUrl = detailUrl;
        TextView title = (TextView)getView().findViewById(R.id.lblTitle);
        title.setText("");

        TextView desc = (TextView)getView().findViewById(R.id.lblDescription);
        desc.setText("");

        TextView value = (TextView)getView().findViewById(R.id.lblValue);
        if (value != null) {
            value.setText("");
        }

        reloadDetails();
    }

    /**
     * Shows the artist row only for a non-empty artist name. The header uses the localized
     * details_artist_header when the configured singular label equals that resource's English text
     * (case is ignored), and otherwise the configured label as written. For example, a configured
     * "Maker" shows "Maker". With no configured label, the header keeps its layout text.
     */
    public void bindArtist(AuctionLotDetailEntry lotDetail, View detailsView)
    {
        View artistContainer = detailsView.findViewById(R.id.containerArtist);
        String artistName = lotDetail.getArtistName();

        if (!TextUtils.isEmpty(artistName)) {
            artistContainer.setVisibility(View.VISIBLE);

            bindTextRow(detailsView, R.id.lblArtistHeader, R.id.lblArtist, artistName);

            TextView artistHeader = (TextView)detailsView.findViewById(R.id.lblArtistHeader);
            BrandedString titleForArtist = brandingController.getConfigurationManager().getTitleForArtist();

            if (titleForArtist != null) {
                if (titleForArtist.getSingular().equalsIgnoreCase(Utils.getLocaleStringResource(Locale.ENGLISH, R.string.details_artist_header, artistContainer.getContext()))) {
                    artistHeader.setText(getString(R.string.details_artist_header));
                }
                else {
                    artistHeader.setText(titleForArtist.getSingular());
                }
            }
        }
        else {
            artistContainer.setVisibility(View.GONE);
        }
    }

    public void bindBuyNow(View view, AuctionLotDetailEntry lot) {
        ConstraintLayout buyNowLayout = view.findViewById(R.id.layout_buy_now);
        Button button = view.findViewById(R.id.btn_buy_now);
        AppCompatTextView priceTextView = view.findViewById(R.id.text_buy_now_price);
        CurrencyValue buyNowPrice = lot.getMinimumAutoSellPrice();

        // If any of the three buy-now views is missing from the layout, nothing is changed.
        if (button != null && priceTextView != null && buyNowLayout != null) {
            // The buy-now row appears only when the feature is on, the auto-sell price is a valid
            // currency value, and the lot is active in a timed auction; otherwise it is hidden.
            if (DefaultBuildRules.getInstance().isFeatureEnableBuyNowButton() && !CurrencyUtils.isInvalidCurrencyValue(buyNowPrice)
                    && lot.isActive() && lot.isTimedAuction()) {
                buyNowLayout.setVisibility(View.VISIBLE);
                button.setOnClickListener(this);
                priceTextView.setText(CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), buyNowPrice));
            } else {
                buyNowLayout.setVisibility(View.GONE);
            }
        }
    }

    public void bindCategories(AuctionLotDetailEntry lotDetail, View detailsView)
    {
        ArrayList<CategorySummaryEntry> categoryList = lotDetail.getCategories();

        if (categoryList != null && categoryList.size() > 0) {
            StringBuilder builder = new StringBuilder();

            // Joins non-null category names with ", " and then trims the final separator. For
            // example, ["Art", null, "Glass"] builds "Art, Glass, " and becomes "Art, Glass". If
            // every entry is null the text stays empty, and bindTextRow hides the row.
            for (CategorySummaryEntry category:categoryList) {
                if (category != null) {
                    builder.append(category.getName());
                    builder.append(", ");
                }
            }

            if (builder.length() > 2) {
                builder.delete(builder.length() - 2, builder.length());
            }

            bindTextRow(detailsView, R.id.lblCategoryHeader, R.id.lblCategory, builder.toString());
        }
        else {
            bindTextRow(detailsView, R.id.lblCategoryHeader, R.id.lblCategory, null);
        }
    }

    public void setupComments(ConstraintLayout commentsViewLayout) {
        // Some layouts have no comments section; then nothing is wired.
        if (commentsViewLayout == null) {
            return;
        }

        if (DefaultBuildRules.getInstance().isUsingComments()) {
            commentsController.listener = commentsListener;
            commentsViewLayout.setVisibility(View.VISIBLE);
        } else {
            commentsViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty description is rendered with clickable HTML links that open through
     * OpenWebPageFunction. An empty one hides the header, the text and the read-more label, so the
     * layout must contain lblReadMore.
     */
    public void bindDescription(AuctionLotDetailEntry lotDetail, View detailsView)
    {
        String info = lotDetail.getDetails();
        View lblDescriptionHeader = detailsView.findViewById(R.id.lblDescriptionHeader);
        TextView lblDescription = (TextView) detailsView.findViewById(R.id.lblDescription);
        View readMore = detailsView.findViewById(R.id.lblReadMore);

        if (!TextUtils.isEmpty(info)) {
            if (lblDescriptionHeader != null) {
                lblDescriptionHeader.setVisibility(View.VISIBLE);
            }

            lblDescription.setVisibility(View.VISIBLE);
            TextViewUtils.setTextViewHTMLLinks(lblDescription, info, new OpenWebPageFunction(this));
        }
        else {
            if (lblDescriptionHeader != null) {
                lblDescriptionHeader.setVisibility(View.GONE);
            }

            lblDescription.setVisibility(View.GONE);
            readMore.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the follow button. It and its icon are hidden when the artists feature is off or the
     * lot has no artist records. When the configured artist label is "make", the icon switches to
     * the make drawable with a grey tint.
     */
    public void bindWatchArtist(View detailsView, AuctionLotDetailEntry lotDetail) {
        View button = detailsView.findViewById(R.id.btnWatchArtist);
        button.setOnClickListener(this);

        ImageView imgFollow = (ImageView) detailsView.findViewById(R.id.imgFollow);

        if (!DefaultBuildRules.getInstance().isArtistsEnabled() || lotDetail.getArtistRecords().size() == 0) {
            if (imgFollow != null) {
                imgFollow.setVisibility(View.GONE);
            }

            button.setVisibility(View.GONE);
        }
        else {
            BrandedString titleForArtist = brandingController.getConfigurationManager().getTitleForArtist();

            if (titleForArtist != null && titleForArtist.getSingular().equalsIgnoreCase("make")) {
                imgFollow.setColorFilter(getResources().getColor(R.color.grey_66), PorterDuff.Mode.MULTIPLY);
                imgFollow.setImageDrawable(getResources().getDrawable(R.drawable.ic_make_follow));
            }
        }
    }

    public void showYoutubeVideos(){
        List youtubeVideo = lotDetail.getYoutubeVideos();

        // With no videos the container is hidden. Otherwise its content is replaced by a pager
        // fragment or a single-player fragment, chosen by build rule, each given a copy of the
        // list. showLotDetail calls this on every full pass, so the fragment is replaced each
        // time.
        if(youtubeVideo == null || youtubeVideo.isEmpty()){
            findViewById(R.id.youtubePlayerContainer).setVisibility(View.GONE);
        }else {
            Fragment youtubeFragment;
            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (DefaultBuildRules.getInstance().isUsingYoutubeViewPager()) {
                youtubeFragment = VideoPagerFragment.newInstance(new ArrayList<>(youtubeVideo));
            } else {
                youtubeFragment = YoutubeFragment.newInstance(new ArrayList<>(youtubeVideo));
            }

            transaction.replace(R.id.youtubePlayerContainer, youtubeFragment, null);
            // commitAllowingStateLoss lets this run from event handlers after the activity state
            // has been saved; the transaction may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    public void bindFeedback(View details) {
        View feedbackLayout = details.findViewById(R.id.layoutFeedback);

        if (feedbackLayout != null) {
            // The contact buttons show only when the build rule allows them and the fragment is
            // not embedded; mail and call buttons that exist get this fragment as their click
            // listener.
            if (!DefaultBuildRules.getInstance().showContactUsButtonsOnLotReview() || isEmbedded) {
                feedbackLayout.setVisibility(View.GONE);
            }
            else {
                feedbackLayout.setVisibility(View.VISIBLE);

                View button = details.findViewById(R.id.btnFeedbackMail);

                if (button != null) {
                    button.setOnClickListener(this);
                }

                button = details.findViewById(R.id.btnFeedbackCall);

                if (button != null) {
                    button.setOnClickListener(this);
                }
            }
        }
    }

    public void fadeInRoot()
    {
        // Fades the content in from alpha 0 to 1 over 400 ms. Under the same brand rule that makes
        // loadPage hide the content and show the spinner, the spinner is hidden again here.
        final View rootView = getView().findViewById(R.id.root);
        rootView.setAlpha(0f);
        rootView.setVisibility(View.VISIBLE);

        rootView.animate()
            .setDuration(400)
            .alpha(1f)
            .start();

        if(DefaultBuildRules.getInstance().isStacksBrand()){
            loader.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows the make-an-offer button and its "or" separator together. Both need live sales
     * enabled, an upcoming or active lot that is in progress and open for bids, a lot that is not
     * live, a client email and the offer rule. Without a loaded lot nothing changes.
     */
    public void bindOfferButton(View v)
    {
        if (lotDetail == null) {
            return;
        }

        String offerEmail = DefaultBuildRules.getInstance().getClientEmail();
        boolean liveSalesEnabled = isLiveSalesEnabled();
        boolean makeAnOffer = liveSalesEnabled && (isUpcoming || isActive) &&
                lotDetail.isAuctionLotInProgress() && lotDetail.isBiddingAvailable();

        View offerButton = v.findViewById(R.id.btnOffer);
        boolean showOfferButton = !lotDetail.isLive() && makeAnOffer && (offerEmail != null) &&
                DefaultBuildRules.getInstance().isMakeAnOfferButtonEnabled();

        if( offerButton != null ) {
            offerButton.setOnClickListener(this);
            offerButton.setVisibility(showOfferButton ? View.VISIBLE : View.GONE);
        }

        View separatorOr = v.findViewById(R.id.layoutOrSeparator);

        if (separatorOr != null) {
            separatorOr.setVisibility(showOfferButton ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    public void bindPricing(AuctionLotDetailEntry lotDetail)
    {
        // Fills the status label, the estimate label and the starting price, shows the group link,
        // then lets the bid panels adapt to the auction type. With no view it does nothing.
        View detailsView = getView();

        if (detailsView == null) {
            return;
        }

        AuctionSummaryEntry auction = lotDetail.getAuction();

        Utils.getEstimateValueText(lotDetail);

        TextView lblValue = (TextView) detailsView.findViewById(R.id.lblValue);
        TextView lblEstimateValue = (TextView) detailsView.findViewById(R.id.lblOriginalEstimate);
        TextView lblStartingPrice = (TextView) detailsView.findViewById(R.id.lblStartingPrice);

        if(DefaultBuildRules.getInstance().isBonhamsBrand()) {
            statusHelper = LotStatusViewHelper.instantiate(auction, true);

        }

        final TextView lblGroupDetails = (TextView) getView().findViewById(R.id.lblGroupDetails);

        if (lblGroupDetails != null) {
            // The group-details link shows only for a lot in a group, and tapping it is handled by
            // GroupDetailsClickListener.
            if (this.lotDetail.isInGroup())
            {
                lblGroupDetails.setVisibility(View.VISIBLE);
                lblGroupDetails.setOnClickListener(new GroupDetailsClickListener(this));
            } else {
                lblGroupDetails.setVisibility(View.GONE);
            }
        }

        statusHelper = LotStatusViewHelper.instantiate(auction, true);

        // The status helper writes the state-based status text into lblValue, and the
        // starting-price logic below may read and replace that text.
        statusHelper.stateBasedStatusText(getActivity(), auction, lotDetail, lblValue, null);

        if (isCompactView) {
            lblValue.setVisibility(View.GONE);
        }

        List<CurrencyValue> lowerValues = lotDetail.getAdditionalEstimateLow();
        List<CurrencyValue> upperValues = lotDetail.getAdditionalEstimateHigh();

        StringBuilder builder = new StringBuilder();
        builder.append(Utils.getEstimateValueText(lotDetail));

        if (lowerValues != null && upperValues != null) {
            // Extra estimates are paired by index up to the shorter list, one line each, after the
            // main estimate. For example, with lows [90, 80] and highs [180], readCount is 1 and
            // only the 90 to 180 pair is added.
            int readCount = lowerValues.size() > upperValues.size() ? upperValues.size() : lowerValues.size();

            builder.append("\n");

            for (int i = 0; i < readCount; i++) {
                String additionalEsimateText = String.format("%1$s\n",
                        DefaultBuildRules.getInstance().getEstimateString(lowerValues.get(i), upperValues.get(i)));
                builder.append(additionalEsimateText);
            }
        }

        String estimateText = builder.toString();

        // The text is a lone "\n" when the main estimate is empty and the lists yield no pairs;
        // that case hides the label just like an empty text.
        boolean hasEstimateValue = !estimateText.equals("\n") && !estimateText.isEmpty();

        if (hasEstimateValue) {
            lblEstimateValue.setVisibility(View.VISIBLE);

            // The premium layout uses a separate format for the estimate label.
            int format = DefaultBuildRules.getInstance().hasPremiumLayout() ?
                    R.string.details_estimate_value_premium : R.string.details_estimate_value;

            lblEstimateValue.setText(getString(format, estimateText));
        }
        else {
            lblEstimateValue.setVisibility(View.GONE);
        }

        CurrencyValue soldPrice = lotDetail.getStartingPrice();
        AuctionSummaryEntry auctionSummary = lotDetail.getAuction();

        // Handles the starting price only when the label exists and either the build rule asks for
        // it or the auction is timed or timed-then-live. The text is set first, and the branches
        // below decide whether it is visible.
        if (lblStartingPrice != null && (DefaultBuildRules.getInstance().shouldDisplayStartingPrice()
                || auctionSummary.isTimedAuction() || auctionSummary.isTimedThenLiveAuction())) {
            boolean isLiveAuction = lotDetail.getAuction().isLiveAuction();

            lblStartingPrice.setText(Utils.convertHtmlString(getString(
                    !isLiveAuction && !DefaultBuildRules.getInstance().hasPremiumLayout() ?
                            R.string.item_review_starting_price :
                            R.string.item_review_starting_price_normal,
                    CurrencyUtils.getValidatedSimpleCurrencyString(getContext(), soldPrice))));

            if (lotDetail.getAuction().isLiveAuction()) {
                // In a live auction the starting price hides while the lot is live, when bidding
                // is unavailable, or when there is no price.
                if(lotDetail.isLive() || !lotDetail.isBiddingAvailable()) {
                    lblStartingPrice.setVisibility(View.GONE);
                } else if (soldPrice != null) {
                    lblStartingPrice.setVisibility(View.VISIBLE);
                } else {
                    lblStartingPrice.setVisibility(View.GONE);
                }
            } else if(lotDetail.getAuction().isTimedAuction() || lotDetail.getAuction().isTimedThenLiveAuction()){

                // In timed auctions, once there is a current bid or a bid entry for the user, the
                // separate starting-price row hides.
                if(lotDetail.getTimedAuctionBid() != null || (lotDetail.getBidEntry()) != null){

                    lblStartingPrice.setVisibility(View.GONE);

                } else {
                    // When the status label already contains the starting-bid wording, the label
                    // is rewritten with the starting bid itself and the separate row is hidden, so
                    // the price is not shown twice.
                    boolean isTimedStartingPriceBig = lblValue != null && lblValue.getText().toString().contains(Utils.convertHtmlString(getString(R.string.lot_review_startingbid)));
                    boolean isPercentageBidding = auctionSummary.isPercentageBidding();

                    if (isTimedStartingPriceBig) {
                        lblValue.setText(Utils.convertHtmlString(getString(!DefaultBuildRules.getInstance().hasPremiumLayout()?
                                R.string.lot_review_starting_bid_without_colon:
                                R.string.item_review_starting_price_normal,
                            isPercentageBidding ?
                                    PercentageUtils.getPercentageString(lotDetail.getBidEntry().getMaxBid(true)):
                                    CurrencyUtils.getValidatedSimpleCurrencyString(getContext(),
                                       lotDetail.getStartingPrice()))));
                        lblValue.setVisibility(View.VISIBLE);
                        lblStartingPrice.setVisibility(View.GONE);

                    } else {
                        if (lotDetail.isActive()) {
                            // show the active timed auction starting bid in the sold text color
                            if(lblValue != null &&
                                    (soldPrice != null) &&
                                    (lotDetail.getAuction().isTimedThenLiveAuction()) &&
                                    !DefaultBuildRules.getInstance().hasPremiumLayout()) {

                                isPercentageBidding = auctionSummary.isPercentageBidding();
                                ColorManager colorManager = StringUtil.getColorManager();
                                lblValue.setText(Utils.convertHtmlString(getString(!DefaultBuildRules.getInstance().hasPremiumLayout()?
                                        R.string.lot_review_starting_bid_without_colon:
                                        R.string.item_review_starting_price_normal,
                                        isPercentageBidding ?
                                                PercentageUtils.getPercentageString(lotDetail.getBidEntry().getMaxBid(true)):
                                                CurrencyUtils.getValidatedSimpleCurrencyString(getContext(),
                                                        lotDetail.getStartingPrice()))));
                                lblValue.setVisibility(View.VISIBLE);
                                lblValue.setTextColor(colorManager.getTextColorSold());
                                lblStartingPrice.setVisibility(View.GONE);
                            } else {
                                // Otherwise, for an active lot, the row shows when a starting
                                // price exists and the view is not compact.
                                lblStartingPrice.setVisibility(soldPrice != null && !isCompactView ? View.VISIBLE : View.GONE);
                            }
                        } else if (!lotDetail.isBiddingOpen() && lotDetail.getTimedAuctionBid() != null) {
                                lblStartingPrice.setVisibility(lotDetail.isBiddingAvailable() || soldPrice == null ? View.GONE : View.VISIBLE);

                        } else {
                            if (soldPrice == null){
                                lblStartingPrice.setVisibility(View.GONE);
                            }else {
                                boolean userWinning = lotDetail.getTimedAuctionBid() != null || !lotDetail.isUserWinning();
                                lblStartingPrice.setVisibility(userWinning ? View.GONE : View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

        // Show relevant absentee and proxy bid info
        if (absenteeBidView != null) {
            absenteeBidView.handleAuctionType(lotDetail);
        }

        if (proxyBidView != null) {
            proxyBidView.handleAuctionType(lotDetail);
        }
    }

    /**
     * Shows the value with HTML rendering, plus its label, for non-empty text. Null or empty text
     * hides both, which is why callers pass "" to hide a row. A missing value view leaves the
     * label untouched.
     */
    public void bindTextRow(View rootView, int labelId, int viewId, String value) {
        View label = rootView.findViewById(labelId);
        TextView view = (TextView) rootView.findViewById(viewId);

        if (view == null) {
            return;
        }

        if (!TextUtils.isEmpty(value)) {
            if (label != null) {
                label.setVisibility(View.VISIBLE);
            }
            view.setText(Utils.getStringFromHtml(value));
            view.setVisibility(View.VISIBLE);
        } else  {
            if (label != null) {
                label.setVisibility(View.GONE);
            }
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Fetches detailUrl again; the reply goes through the usual details event.
        reloadDetails();
    }

    /**
     * Picks the absentee panel's mode: disabled when the auction has bidder's choice on, otherwise
     * premium or normal by layout. AbsenteeBidViewHelper decides visibility, and the fragment
     * becomes the panel's callback only when it is visible. Returns that visibility, which
     * refreshDetails uses to decide whether to resync bids. Also rebinds the offer button, which
     * depends on lotDetail.
     */
    public boolean setupAbsenteeBidView() {
        boolean absenteeVisibile = false;
        View view = getView();

        if (lotDetail != null && view != null) {

            absenteeBidView = (AbsenteeBidView) view.findViewById(R.id.absenteeBidView);

            if (absenteeBidView != null) {
                AbsenteeBidView.Mode mode = lotDetail.getAuction().isBiddersChoiceEnabled() ? AbsenteeBidView.Mode.DISABLE_ABSENTEE_BID :
                        DefaultBuildRules.getInstance().hasPremiumLayout() ? AbsenteeBidView.Mode.PREMIUM_ABSENTEE_BID :
                                AbsenteeBidView.Mode.ABSENTEE_BID;

                absenteeBidView.setMode(mode);
            }

            absenteeVisibile = new AbsenteeBidViewHelper().changeVisibility(lotDetail, absenteeBidView);

            if (absenteeVisibile) {
                absenteeBidView.setListener(this);
            }

            bindOfferButton(getView());
        }

        return absenteeVisibile;
    }

    /**
     * Sets up the proxy panel in PROXY_BID mode. Visibility and the callback follow the same
     * pattern as the absentee panel, and the visibility is returned.
     */
    public boolean setupProxyBidView()
    {
        boolean proxyVisibile = false;
        View view = getView();

        if (lotDetail != null && view != null) {

            proxyBidView = (AbsenteeBidView) view.findViewById(R.id.proxyBidView);

            if (proxyBidView != null) {
                proxyBidView.setMode(AbsenteeBidView.Mode.PROXY_BID);
            }

            proxyVisibile = new AbsenteeBidViewHelper().changeVisibility(lotDetail, proxyBidView);

            if (proxyVisibile) {
                proxyBidView.setListener(this);
            }
        }

        return proxyVisibile;
    }

    /**
     * Queues a comments job for the lot's auction id and lot id. The reply arrives as
     * LotCommentsResponseEvent or LotCommentsErrorEvent. Without a loaded lot nothing is
     * requested.
     */
    public final void loadLotComments() {
        if (lotDetail != null) {
            LotManager manager = BaseApplication.getAppInstance().getLotController();
            String lotId = lotDetail.getId();

            LogUtil.LOGD(LotManager.TAG, "loadLotComments()");
            manager.jobManager.addJobInBackground(new LotCommentsJob(lotDetail.getAuction().getId(), lotId, "0"));
        }
    }

    public void bindBiddingRoomFooter() {
        // The footer shows only when the fragment is embedded and the layout has the label; its
        // text and visibility come from the branding configuration.
        if (footerText != null && isEmbedded) {

            ConfigurationManager configurationManager = brandingController.getConfigurationManager();

            if (configurationManager.hasBiddingRoomFooterText()) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(configurationManager.getBiddingRoomFooterText());
            } else {
                footerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animates children that appear in the pager's parent over 500 ms. viewPager must be set and
     * its parent must be a ViewGroup.
     */
    public void setupLayoutTransition() {
        ViewGroup parent = (ViewGroup) viewPager.getParent();

        LayoutTransition lt = new LayoutTransition();

        lt.setDuration(500);
        lt.enableTransitionType(LayoutTransition.APPEARING);

        parent.setLayoutTransition(lt);
    }

    @Override
    public void showLotDetail(AuctionLotDetailEntry lotDetail) {

        View view = getView();
        if (view == null || lotDetail == null) {
            return;
        }
        updateRefreshMenu();

        //set title
        TextView title = (TextView) view.findViewById(R.id.lblTitle);

        // Compact view hides the title. A null title leaves the previous text, which clearAndLoad
        // has already emptied.
        if (isCompactView) {
            title.setVisibility(View.GONE);
        } else {
            String rawTitle = lotDetail.getTitle();
            SpannableStringBuilder titleStringBuilder = new SpannableStringBuilder();

            if (rawTitle != null) {
                titleStringBuilder.append(rawTitle);
                title.setText(Utils.getStringFromHtml(titleStringBuilder.toString()));
            }
        }

        bindDescription(lotDetail, view);

        String lotLocation = lotDetail.getLotLocation();

        // The location header's layout text goes through transformToHybridText before the row is
        // shown; an empty location hides the row.
        if (!TextUtils.isEmpty(lotLocation)) {
            TextView locationHeader = (TextView) view.findViewById(R.id.lblLotLocationHeader);
            locationHeader.setText(BrandingController.transformToHybridText(locationHeader.getText().toString()));
            bindTextRow(view, R.id.lblLotLocationHeader, R.id.lblLotLocation, lotLocation);
        } else {
            bindTextRow(view, R.id.lblLotLocationHeader, R.id.lblLotLocation, "");
        }

        // The follow button shows isWatchingArtist; the layout must contain btnWatchArtist.
        TextView textButton = (TextView) view.findViewById(R.id.btnWatchArtist);
        setWatchButtonState(textButton, isWatchingArtist);

        bindArtist(lotDetail, view);
        bindTextRow(view, R.id.lblPrinterHeader, R.id.lblPrinter, lotDetail.getPrinter());
        bindTextRow(view, R.id.lblProvenanceHeader, R.id.lblProvenance, lotDetail.getProvenance());

        // A quantity of 0 or less hides the row.
        String quantity = lotDetail.getQuantity() > 0 ? String.valueOf(lotDetail.getQuantity()) : null;
        bindTextRow(view, R.id.lblQuantityHeader, R.id.lblQuantity, quantity);

        bindTextRow(view, R.id.lblSizeHeader, R.id.lblSize, lotDetail.getDimensions());

        bindTextRow(view, R.id.lblExhibitedHeader, R.id.lblExhibited, lotDetail.getExhibited());
        bindTextRow(view, R.id.lblLiteratureHeader, R.id.lblLiterature, lotDetail.getLiterature());

        // condition
        String condition = lotDetail.getCondition();
        View conditionHeader = view.findViewById(R.id.lblConditionHeader);
        TextView conditionView = (TextView) view.findViewById(R.id.lblCondition);

        // The condition text gets the same clickable HTML links as the description; an empty
        // condition hides both header and text.
        if (!TextUtils.isEmpty(condition)) {
            if (conditionHeader != null) {
                conditionHeader.setVisibility(View.VISIBLE);
            }
            conditionView.setVisibility(View.VISIBLE);
            TextViewUtils.setTextViewHTMLLinks(conditionView, condition, new OpenWebPageFunction(this));
        } else {
            if (conditionHeader != null) {
                conditionHeader.setVisibility(View.GONE);
            }
            conditionView.setVisibility(View.GONE);
        }

        // signature
        bindTextRow(view, R.id.lblSignatureHeader, R.id.lblSignature, lotDetail.getSignature());

        bindCategories(lotDetail, view);
        bindPricing(lotDetail);

        jumpInfoIcon = view.findViewById(R.id.imgInfoJumpTheBid);
        jumpInfoIcon.setOnClickListener(this);

        jumpBidContainer = view.findViewById(R.id.llJumpTheBid);

        // Percentage bidding selects which form of the current bid and the max bid is compared.
        boolean isPercentageBidding = this.lotDetail.getAuction().isPercentageBidding();

        // jump-the-bid is offered only while the current bid is below the user's max bid
        boolean currentBidLessThanMaxBidValue = this.lotDetail.getTimedAuctionBid() != null
                && this.lotDetail.getTimedAuctionBid().getAmount(isPercentageBidding) != null
                && this.lotDetail.getBidEntry() != null
                && this.lotDetail.getBidEntry().getMaxBid(isPercentageBidding) != null
                && new BigDecimal(this.lotDetail.getTimedAuctionBid().getAmount(isPercentageBidding))
                        .compareTo(new BigDecimal(this.lotDetail.getBidEntry().getMaxBid(isPercentageBidding))) < 0;

        // Every one of these must hold: the user is winning, bidding is enabled, the lot is active
        // and in progress, the auction has started and is timed, the build rule allows jump
        // bidding, and no end event has arrived.
        boolean isAvailable = this.lotDetail.isUserWinning() && this.lotDetail.isBiddingEnabled() && this.lotDetail.isActive() && this.lotDetail.isAuctionLotInProgress() && this.lotDetail.getAuction().isStarted() && this.lotDetail.getAuction().isTimedAuction()
                && DefaultBuildRules.getInstance().allowJumpIncrementBidding() && !isAuctionEnded;

        if (isAvailable && currentBidLessThanMaxBidValue) {
            jumpBidContainer.setVisibility(View.VISIBLE);
        } else {
            jumpBidContainer.setVisibility(View.GONE);
        }

        jumpBidButton = view.findViewById(R.id.view_item_jump_bid_button);
        jumpBidButton.setOnClickListener(this);

        bindWatchArtist(view, lotDetail);
        bindBuyNow(view, lotDetail);

        // After an end event, once an image adapter exists, the pass stops here. The images, lot
        // number, documents, videos, fade-in and later sections keep their previous state, and the
        // flag is cleared so the next call runs in full.
        if (isAuctionEnded && imageAdapter != null) {
            isAuctionEnded = false;
            return;
        }

        setupImages(view, lotDetail.getImages());

        // display lot number
        TextView lotNumber = (TextView) view.findViewById(R.id.lblLotNumber);

        // When the build rule hides lot numbers for lots without bidding, the label hides.
        // Otherwise the formatted lot identity goes into the label, or into the toolbar subtitle
        // when the layout has no label. Compact view hides the label.
        if (DefaultBuildRules.getInstance().hideLotNumberAndBidButtonsWhenBiddingIsDisabled() && !lotDetail.isBiddingEnabled()) {
            lotNumber.setVisibility(View.GONE);
        } else {

            String lotNbr = lotDetail.getLotIdentity();

            if (lotNbr != null) {
                lotNbr = BrandingController.transformToHybridText(getString(R.string.lot_number, lotNbr));

                if (lotNumber != null) {
                    if (isCompactView)  {
                        lotNumber.setVisibility(View.GONE);
                    }
                    else {
                        lotNumber.setText(lotNbr);
                    }
                } else {
                    getSupportActionBar().setSubtitle(lotNbr);
                }
            }
        }

        // display medium
        TextView mediumHeader = (TextView) view.findViewById(R.id.lblMediumHeader);
        TextView mediumValue = (TextView) view.findViewById(R.id.lblMedium);
        String medium = lotDetail.getMedium();

        // Shows the medium and its header only for non-empty text; the medium label must exist in
        // the layout.
        if (medium != null && !TextUtils.isEmpty(medium)) {
            mediumValue.setVisibility(View.VISIBLE); //text
            mediumValue.setText(Utils.getStringFromHtml(medium));

            if (mediumHeader != null) {
                mediumHeader.setVisibility(View.VISIBLE); // header
            }

        } else {
            mediumValue.setVisibility(View.GONE);  // text

            if (mediumHeader != null) {
                mediumHeader.setVisibility(View.GONE); //header
            }
        }

        // Document repository UI
        View documentContainer = view.findViewById(R.id.includeDocumentView);
        DocumentView documentView = (DocumentView) view.findViewById(R.id.documentView);
        TextView download = (TextView) view.findViewById(R.id.btnOpen);
        ArrayList<DocumentEntry> documents = lotDetail.getDocumentRepository();

        // With the document-repository feature on and all three views present, the compact
        // container shows when the lot has documents (a brand rule can hide it), and btnOpen runs
        // the login and NDA checks in onClick. Otherwise the inline DocumentView lists the
        // documents, with its own view-all and selection handlers.
        if (download != null && documentContainer != null && documentView != null && DefaultBuildRules.getInstance().isFeatureDocumentRepository()) {

            documentContainer.setVisibility( documents != null && !DefaultBuildRules.getInstance().isPhillipsBrand()? View.VISIBLE : View.GONE);
            documentView.setVisibility(View.GONE);
            download.setOnClickListener(this);
        }
        else {
            if (documentContainer != null) {
                documentContainer.setVisibility(View.GONE);
            }

            if (documentView != null) {

                documentView.setVisibility( documents != null? View.VISIBLE : View.GONE);
                documentView.setDocumentList(documents);

                documentView.setOnViewAllClickListener(new ViewAllClickListener(this, lotDetail));

                documentView.setOnDocumentSelectedListener(new DocumentSelectionHandler(this));
            }
        }

        showYoutubeVideos();

        // Fades the content in on every full pass, including ones triggered by socket updates.
        fadeInRoot();

        // errata
        String errata = lotDetail.getChangelog();

        // A non-empty changelog is shown as HTML; otherwise the errata container is hidden.
        if(errata != null && !TextUtils.isEmpty(errata)) {

            TextView errataText = (TextView)view.findViewById(R.id.lblErrata);
            errataText.setText(Utils.getStringFromHtml(errata));
        } else {

            View errataContainer = view.findViewById(R.id.containerErrata);
            errataContainer.setVisibility(View.GONE);
        }

        View disclaimerLabel = view.findViewById(R.id.lblDisclaimer);

        if (disclaimerLabel != null) {

            // The image disclaimer follows a build rule alone.
            int visibility = DefaultBuildRules.getInstance().isImageDisclaimerVisible() ? View.VISIBLE : View.GONE;

            disclaimerLabel.setVisibility(visibility);
        }

        view360Card = (CardView) view.findViewById(R.id.cv_360_view);

        // The 360 card shows only when the feature is on and the lot has a non-empty 360 URL;
        // onClick then opens that URL.
        if (view360Card != null && DefaultBuildRules.getInstance().isEnabledSpincar()
                && this.lotDetail != null && !TextUtils.isEmpty(this.lotDetail.getSpincarURL())) {
            view360Card.setOnClickListener(this);
            view360Card.setVisibility(View.VISIBLE);
        }

        // The lot's 360 frames and the condition-report request open through the host's handlers.
        view.findViewById(R.id.lbl360Images).setVisibility(lotDetail.get360ImagesRecords() != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lbl360Images).setOnClickListener(this);
        // The condition-report link shows only when the lot's auction has a contact email for
        // condition reports.
        view.findViewById(R.id.lblRequestConditionReport).setVisibility(lotDetail.getAuction().getContactConditionReportEmail() != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lblRequestConditionReport).setOnClickListener(this);

        // Embedded with the title strip above the video, the title, lot number and estimate are
        // hidden because the strip shows them.
        if (DefaultBuildRules.getInstance().isUsingTitleStripAboveTheVideo() && isEmbedded) {
            title.setVisibility(View.GONE);
            lotNumber.setVisibility(View.GONE);

            TextView lblOriginalEstimate = (TextView) view.findViewById(R.id.lblOriginalEstimate);
            lblOriginalEstimate.setVisibility(View.GONE);
        }
        // pre-bidding and live auction dates
        View prebiddingDateContainer = view.findViewById(R.id.prebiddingDateContainer);
        TextView liveAuction = (TextView) view.findViewById(R.id.lblLiveAuctionDate);
        TextView prebidding = (TextView) view.findViewById(R.id.lblPreBiddingDate);

        AuctionSummaryEntry lotAuction = lotDetail.getAuction();

        // The pre-bidding and live start lines show only for timed-then-live auctions under a
        // brand rule. Every "-" is removed from the formatted date strings before they are placed
        // in the templates.
        if (lotAuction.isTimedThenLiveAuction() && prebiddingDateContainer != null && DefaultBuildRules.getInstance().isStacksBrand()) {
            prebiddingDateContainer.setVisibility(View.VISIBLE);
            liveAuction.setText(String.format(getString(R.string.live_auction_begins_at), DateUtils.convertDateAndTimeToFullString(lotAuction.getLiveAuctionStartTime()).replace("-", "")));
            prebidding.setText(String.format(getString(R.string.prebidding_begins_at), DateUtils.convertDateAndTimeToFullString(lotAuction.getStartTime()).replace("-", "")));
        } else {
            if (prebiddingDateContainer != null) {
                prebiddingDateContainer.setVisibility(View.GONE);
            }
        }

        // display reserve met status
        bindReserveMet(lotDetail);

        // On the premium layout and outside compact view, a toolbar that still shows a generic
        // title (live auction or lot review, or any title in the swipeable single-pane host) is
        // replaced with the lot-number title. The toolbar title must be non-null.
        String currentToolbarTitle = getSupportActionBar().getTitle().toString();
        if (DefaultBuildRules.getInstance().hasPremiumLayout() &&
                (TextUtils.equals(currentToolbarTitle, getString(R.string.live_auction)) ||
                 TextUtils.equals(currentToolbarTitle, getString(R.string.activity_title_auction_lot_review)) ||
                 (DefaultBuildRules.getInstance().isFeatureLotDetailsSwipeable() && getContext() instanceof ItemReviewSinglePaneActivity))
                && !isCompactView) {
            getActivity().setTitle(BrandingController.transformToHybridText(getString(R.string.bid_lots_number, lotDetail.getLotIdentity())));
        }
    }

    public void bindReserveMet(AuctionLotDetailEntry lotDetail) {

        // Reserve status shows only for timed and timed-then-live auctions, only when the build
        // rule is on, and only when the lot has a reserve-met value; a null value hides it. Met
        // and not-met use different text and colors.
        if (getView() != null) {
            TextView lblReserveMet = (TextView) getView().findViewById(R.id.lblReserveMet);
            if (lblReserveMet == null) return;

            AuctionSummaryEntry lotAuction = lotDetail.getAuction();
            boolean hasDisplay;
            if (lotAuction.isTimedAuction() || lotAuction.isTimedThenLiveAuction()) {
                // for timed auction, apply brand rule
                boolean isReserveConfiguration = DefaultBuildRules.getInstance().showReserveMetStatus();
                hasDisplay = isReserveConfiguration && lotDetail.isReserveMet() != null;
            } else {
                hasDisplay = false;
            }

            if (!hasDisplay) {
                lblReserveMet.setVisibility(View.GONE);
                return;
            }

            ColorManager colorManager = StringUtil.getColorManager();
            if (lotDetail.isReserveMet()) {
                lblReserveMet.setText(R.string.item_review_details_reserve_met);
                lblReserveMet.setTextColor(colorManager.getReservePriceLabelTextColor());
            } else {
                lblReserveMet.setText(R.string.item_review_details_reserve_not_met);
                lblReserveMet.setTextColor(colorManager.getReserveNotMetLabelTextColor());
            }

            lblReserveMet.setVisibility(View.VISIBLE);
        }
    }

    public ImageView jumpInfoIcon;
    public LinearLayout jumpBidContainer;

    public Button jumpBidButton;

    /**
     * sets the image indicator associated with the page being displayed
     */
    public void setActiveImageIndicator(int page) {
        // Dot i gets image level 1 when i equals page and level 0 otherwise; the dot drawable uses
        // the level to pick its look. A page number beyond the dot count leaves every dot at level
        // 0.
        View view = getView();
        ViewGroup dotContainer = (ViewGroup) view.findViewById(R.id.containerImageIndicators);

        if (dotContainer == null) {
            return;
        }

        for (int i=0; i < dotContainer.getChildCount(); i++) {
            ImageView image = (ImageView) dotContainer.getChildAt(i);

            if (i == page) {
                image.setImageLevel(1);
            } else {
                image.setImageLevel(0);
            }
        }
    }


    /**
     * Creates the adapter on the first call only and attaches it to the pager each time. Then it
     * grows or shrinks the dot row to match the image count: 5 images with 3 dots adds 2, and 2
     * images with 4 dots removes the first 2. Null images return before any dot work, and one or
     * zero images hide the row.
     */
    public void setupImages(View view, final LotImageRecord[] images)
    {
        if( imageAdapter == null ) {
            imageAdapter = new LotImagePagerAdapter(images);
        }
        viewPager.setAdapter(imageAdapter);

        ViewGroup dotContainer = (ViewGroup) view.findViewById(R.id.containerImageIndicators);

        if (images == null) {
            return;
        }

        if (images.length <= 1) {
            dotContainer.setVisibility(View.GONE);
            return;
        }

        int i, count = images.length - dotContainer.getChildCount();

        if (count > 0) {
            for (i = 0; i < count; i++) {
                ImageView image = new ImageView(getActivity());
                image.setImageResource(R.drawable.icon_slider_dots);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Each new dot gets the padding_1X dimension as its margin on all four sides.
                int padding = (int) getResources().getDimension(R.dimen.padding_1X);

                params.setMargins( padding, padding, padding, padding );
                image.setLayoutParams(params);
                dotContainer.addView(image);
            }
        } else if (count < 0) {
            count = -count;

            for (i = 0; i < count; i++) {
                dotContainer.removeViewAt(0);
            }
        }

        dotContainer.setVisibility(View.VISIBLE);

        // After resizing, the first dot is marked as the current page.
        setActiveImageIndicator(0);
    }

    /**
     * Text and selected state change together, and the selected state drives the button's styling.
     * The button must be non-null.
     */
    public void setWatchButtonState(TextView button, boolean isFollowing) {
        if (isFollowing) {
            button.setText(R.string.btnFollowStateFollowing);
            button.setSelected(true);
        }
        else {
            button.setText(R.string.btnFollow);
            button.setSelected(false);
        }
    }

    public void onWatchStateUpdated(boolean isWatched) {

    }


//    ================================= Event Bus SUBSCRIPTION METHODS ===================================

    /***  Accept the AuctionLotDetailEntry object from the details response
     * and show the lot details
     **/
    public void onEventMainThread(LotDetailsResponseEvent detailsEvent){

        // Responses for other URLs are dropped by exact string match, so the URL passed to
        // loadLotDetails must come back unchanged in the event. With no detailUrl yet, any
        // response is accepted.
        if(detailUrl != null && !detailUrl.equals(detailsEvent.url)) {
            return;
        }

        // refreshDetails, called next, sets up the bid panels, updates the flags, redraws the
        // screen and tells the host.
        lotDetail = detailsEvent.lotDetail;

        // setting response url
        lotDetail.setDetailUrl(detailsEvent.url);

        refreshDetails();
    }

    /**
     * Shows a generic alert only while attached to an activity, then passes the error to the host;
     * the error must be an Exception.
     */
    public void onEventMainThread(LotDetailsErrorEvent detailsEvent){
        Exception e = (Exception) detailsEvent.getError();

        if(getActivity() != null){
            CroutonWrapper.showAlert(getActivity(), "Oops, something went wrong.");
        }

        if( listener != null ) {
            listener.onLotDetailErrorResponse(e);
        }
    }


    public void onEventMainThread(GetDocumentUrlErrorEvent event)
    {
    }

    /** The NDA confirmed (NdaConfirmListener): kept for this lot, and its documents open. */
    public void onEventMainThread(ConfirmNdaSuccessEvent event)
    {
        BaseApplication.getAppInstance().getUserController().setNdaFlag(lotDetail.getId());
        startActivity(new Intent(getActivity(), DocumentActivity.class).putExtra(DocumentActivity.EXTRA_LOT_DETAILS, lotDetail));
    }

    /**
     * Asks for confirmation, then opens the returned document URL with ACTION_VIEW in whichever
     * app handles it; cancel only closes the dialog.
     */
    public void onEventMainThread(final GetDocumentUrlSuccessEvent event)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.alert_download_documents))
            .setPositiveButton(getString(R.string.btnOK), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setData(Uri.parse(event.result.getResponse().getUrl()));
                    startActivity(intent);
                }
            })
            .setNegativeButton(getString(R.string.btnCancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Records the server's watched value on the lot, which isBidAllowed reads; lotDetail must be
     * loaded.
     */
    public void onEventMainThread(WatchItemSuccessEvent event)
    {
        LogUtil.LOGD(TAG, "(%s) WatchItemSuccessResponse", event.lotId);

        lotDetail.setItemIsWatched(event.watched);

        onWatchStateUpdated(event.watched);
    }

    public void onEventMainThread(WatchItemFailedEvent event)
    {
        LogUtil.LOGD(TAG, "(%s) WatchItemErrorResponse", event.lotId);

        if( listener != null ) {
            listener.onWatchLotError((Exception) event.getError());
        }
    }

    /**
     * Takes the follow state from the server's answer and redraws the button; the view must exist.
     */
    public void onEventMainThread(WatchArtistSuccessEvent event)
    {
        LogUtil.LOGD(TAG, "(%s) WatchArtistSuccessResponse", event.watchUrl);

        isWatchingArtist = event.watch;
        setWatchButtonState((TextView) getView().findViewById(R.id.btnWatchArtist), isWatchingArtist);
    }

    public void onEventMainThread(WatchArtistFailedEvent event)
    {
        // Redraws the button from isWatchingArtist, passes the error to the host, and shows an
        // alert worded for a follow or an unfollow according to what was requested.
        LogUtil.LOGD(TAG, "(%s) WatchArtistErrorResponse", event.artistId);

        setWatchButtonState((TextView) getView().findViewById(R.id.btnWatchArtist), isWatchingArtist);

        if (listener != null) {
            listener.onWatchArtistError((Exception) event.getError());
        }

        CroutonWrapper.showAlert(getActivity(),
            event.watchRequested ?
                getString(R.string.details_watch_artist_error, lotDetail.getArtistName()) :
                getString(R.string.details_unwatch_artist_error, lotDetail.getArtistName()));
    }


    /**
     * A refreshed user profile can change the user's bids, so the bid panels are resynced.
     */
    public void onEventMainThread(UserProfileRefreshedEvent event){
        syncAbsenteeBids();
    }

    /**
     * Synchronizes the absentee and proxy bid views with the bids of the lot
     */
    public void syncAbsenteeBids() {
        // Both panels read this lot's bids, and the absentee panel's result decides which panel
        // takes the callbacks. With no bid, the lot's bid entry is cleared and the empty absentee
        // panel is shown; with a proxy bid, the absentee panel is detached; otherwise the absentee
        // panel takes the callbacks and the proxy panel is detached. Before setupAbsenteeBidView
        // has found the panel, nothing happens.
        if (absenteeBidView != null && lotDetail != null) {
            BidEntry bid = absenteeBidView.getInfoFromBids(lotDetail);
            if (proxyBidView != null) {
                proxyBidView.getInfoFromBids(lotDetail);
            }

            if (bid == null) {
                lotDetail.setBidEntry( null );
                absenteeBidView.showBidEntry(lotDetail);
            } else if (bid.isProxyBid()) {
                // a proxy bid is handled by the proxy bid view
                absenteeBidView.setListener(null);

                if (proxyBidView != null) {
                    proxyBidView.setListener(this);
                    proxyBidView.showBidEntry(lotDetail);
                }

            } else {
                absenteeBidView.setListener(this);
                if (proxyBidView != null) {
                    proxyBidView.setListener(null);
                }
                absenteeBidView.showBidEntry(lotDetail);
            }
        }
    }

    /**
     * Stores the comments and the server total, then fills the inline section when a lot is
     * loaded; commentsLayout must exist. The write button shows only for active lots, and an empty
     * list shows a disclaimer worded for active or past lots.
     */
    public void onEventMainThread(LotCommentsResponseEvent event) {
        LogUtil.LOGD(TAG, "LotCommentsResponse()");

        comments = event.comments;
        int totalCount = commentsCount = event.queryInfo.getTotalResultCount();
        AuctionLotSummaryEntry lot = lotDetail;

        if(lot != null) {
            CommentClickListener controller = commentsController;
            ViewGroup layout = commentsLayout;
            ArrayList<Comment> list = comments;

            TextView noCommentsDisclaimer = (TextView) layout.findViewById(R.id.noCommentsDisclaimer);
            RecyclerView commentsList = (RecyclerView) layout.findViewById(R.id.commentsList);
            TextView viewAllComments = (TextView) layout.findViewById(R.id.viewAllComments);
            View dividerButtons = layout.findViewById(R.id.dividerButtons);
            TextView writeComment = (TextView) layout.findViewById(R.id.writeComment);

            writeComment.setVisibility(lot.isActive() ? View.VISIBLE : View.GONE);
            writeComment.setOnClickListener(controller);
            TextViewUtils.setTextViewDrawableColor(writeComment, writeComment.getCurrentTextColor());

            if (list.isEmpty()) {
                noCommentsDisclaimer.setVisibility(View.VISIBLE);
                noCommentsDisclaimer.setText(lot.isActive() ? R.string.no_comments_disclaimer : R.string.no_comments_past_disclaimer);
                commentsList.setVisibility(View.GONE);
                viewAllComments.setVisibility(View.GONE);
            } else {
                noCommentsDisclaimer.setVisibility(View.GONE);
                commentsList.setVisibility(View.VISIBLE);

                // only the first two comments are shown inline
                ArrayList<Comment> firstComments = new ArrayList<>(list.subList(0, Math.min(list.size(), 2)));
                CommentsAdapter adapter = new CommentsAdapter(firstComments, controller.listener);
                commentsList.setLayoutManager(new LinearLayoutManager(layout.getContext()));
                commentsList.setNestedScrollingEnabled(false);
                commentsList.setAdapter(adapter);

                // With fewer than two comments loaded, the view-all button and the divider hide.
                // Otherwise the button shows the server total, not the list size; for example, 2
                // loaded out of 9 reads with 9.
                if (list.size() < 2) {
                    viewAllComments.setVisibility(View.GONE);
                    dividerButtons.setVisibility(View.GONE);
                } else {
                    viewAllComments.setText(layout.getResources().getString(R.string.view_all_comments_count, Integer.valueOf(totalCount)));
                    viewAllComments.setVisibility(View.VISIBLE);
                    viewAllComments.setOnClickListener(controller);
                }
            }
        }
    }

    public void onEventMainThread(LotCommentsErrorEvent event) {
        LogUtil.LOGD(TAG, "LotCommentsResponse error");
        Throwable e = event.getError();
        // Shows the error's localized message as an alert.
        CroutonWrapper.showAlert(getActivity(), e.getLocalizedMessage());
    }

    /**
     * timed auction lot end
     */
    public void onEventMainThread(TimedAuctionEvent.AuctionLotEnd timedAuctionEventLotEnd) {

        // Matches the socket payload's row id against this lot. On a match the lot is marked ended
        // and its status, winning bid, sold price and end time are copied. The redraw through
        // refreshDetails then skips the image-pager rebuild because isAuctionEnded is set.
        if(Utils.equals(timedAuctionEventLotEnd.payload.getRowId(), lotDetail.getId())) {
            isAuctionEnded = true;
            RTAuctionLotEnd lotEnd = timedAuctionEventLotEnd.payload;
            // Update header data
            lotDetail.setStatus(lotEnd.getStatus());
            lotDetail.setWinning_bid_id(lotEnd.getWinningBidId());
            lotDetail.setTimedAuctionBid(lotEnd.getWinningBid());
            lotDetail.setSoldPrice(lotEnd.getSoldPrice());
            lotDetail.setExtendedEndTime(lotEnd.getExtendedEndTime());
            //Update UI
            refreshDetails();
        }
    }

    /**
     * TIMED AUCTION WEB SOCKET UPDATES
     * This is for updates of Extended end times
     */
    public final void onEventMainThread(final TimedAuctionEvent.AuctionParticularLotExtendedEndTime timedAuctionParticularLotExtendedEndTime) {

        // Copies this lot's new extended end time from the payload, then restarts the host's
        // countdown for timed auctions. It uses the extended remaining time when the lot has one,
        // is in progress and has time left, and the auction's remaining time otherwise. The host
        // must be an ItemReviewSinglePaneActivity.
        if ( timedAuctionParticularLotExtendedEndTime.payload != null) {

            //Start the extended time countdown timer with the remaining time.
            ItemReviewSinglePaneActivity activity = (ItemReviewSinglePaneActivity) getBaseActivity();
            List<RTAuctionParticularLotExtendedEndTime.AuctionLot> lots = timedAuctionParticularLotExtendedEndTime.payload.getAuctionLots();
            for(RTAuctionParticularLotExtendedEndTime.AuctionLot lot :lots){
                if (Utils.equals(lotDetail.getId(), lot.getRowId())) {
                    lotDetail.setExtendedEndTime(lot.getExtendedEndTime());
                    break;
                }
            }
            if(lotDetail.getAuction().isTimedAuction()) {

                if (lotDetail.hasExtendedTime() && lotDetail.isAuctionLotInProgress() && lotDetail.getTimeLeftInMillis() > 0) {
                    activity.startCountdown(lotDetail.getExtendedTimeLeftInMillis());
                } else {
                    activity.startCountdown(lotDetail.getAuctionTimeLeftInMillis());
                }
            }
        }
    }


    /**
     * TIMED AUCTION web socket bid updates
     */

    public final synchronized void onEventMainThread(TimedAuctionEvent.Bid timedAuctionEvent) {

        // Handles a bid in two steps. First, the lot-timer updates may carry this lot's new end
        // time, and any non-empty list notifies the host. Then, only if the bid is for this lot,
        // the current bid, end time, live bid count and reserve status are copied, the host is
        // told and the screen is redrawn. The host can therefore be notified twice for one event.
        if (lotDetail == null) return;

        RTTimedBid timedBidEvent = timedAuctionEvent.payload;
        List<AuctionGroupLotsItem> lotTimerUpdateAuctionItems = timedBidEvent.getLotTimerUpdateAuctionItems();

        int LTUASize = lotTimerUpdateAuctionItems.size();

        if(LTUASize > 0 ){

            for(int i = 0 ; i < LTUASize ; i++){
                AuctionGroupLotsItem auctionItemUpdatedExtendedEndTime = lotTimerUpdateAuctionItems.get(i);

                if(Utils.equals(lotDetail.getId(), auctionItemUpdatedExtendedEndTime.getId())) {

                    lotDetail.setExtendedEndTime(auctionItemUpdatedExtendedEndTime.getExtendedEndTime());
                    break;
                }
            }

            if (listener != null) {
                listener.onLotDetailResponse(lotDetail);
            }
        }

        // The lot id is read from the message itself; a bid on another lot stops here after the
        // timer step.
        String lotId = AuctionMessagesUtils.getAuctionLotId(timedBidEvent);

        if (!Utils.equals(lotDetail.getId(), lotId)) {
            return;
        }

        AuctionLotSummaryEntry summery = timedBidEvent.getAuctionLot();

        lotDetail.setTimedAuctionBid(timedBidEvent.getBid());
        lotDetail.setExtendedEndTime(summery.getExtendedEndTimeString());
        lotDetail.setLiveBidTimedCount(summery.getLiveBidTimedCount());
        // setting reserve met value
        lotDetail.setReserveMet(summery.isReserveMet());


        if (listener != null) {
            listener.onLotDetailResponse(lotDetail);
        }

        showLotDetail(lotDetail);
    }


    /**
     * Applies an outbid notice for this lot. It copies the new current bid and end time, plus the
     * bid count and reserve status carried on the bid's own lot, then notifies the host and
     * redraws. Notices for other lots are ignored.
     */
    public final void onEventMainThread(TimedAuctionEvent.Outbid timedAuctionEventLotOutbid) {

        if (lotDetail == null) return;

        RTTimedBid updatedBid = timedAuctionEventLotOutbid.payload;

        if (!Utils.equals(lotDetail.getId(), updatedBid.getAuctionLot().getId())) {
            return;
        }

        lotDetail.setTimedAuctionBid(updatedBid.getBid());
        lotDetail.setExtendedEndTime(updatedBid.getAuctionLot().getExtendedEndTimeString());
        lotDetail.setLiveBidTimedCount(updatedBid.getBid().getAuctionLot().getLiveBidTimedCount());
        // setting reserve met value
        lotDetail.setReserveMet(updatedBid.getBid().getAuctionLot().isReserveMet());

        if (listener != null) {
            listener.onLotDetailResponse(lotDetail);
        }

        showLotDetail(lotDetail);

    }

    /**
     * When a lot group ends, finds this lot among the group's lots, copies the sale outcome, marks
     * the auction ended and redraws through refreshDetails. lotDetail must be loaded.
     */
    public final void onEventMainThread(TimedAuctionEvent.AuctionLotGroupEndMessage timedAuctionEvent) {

        timber.log.Timber.d("Event: " + timedAuctionEvent);

        List<AuctionGroupLotsItem> auctionGroupLotsItems = timedAuctionEvent.payload.getAuctionLots();

        if(auctionGroupLotsItems.size() > 0) {
            for (AuctionGroupLotsItem auctionGroupLotsItem : auctionGroupLotsItems) {
                if (Utils.equals(auctionGroupLotsItem.getId(), lotDetail.getId())) {
                    isAuctionEnded = true;
                    lotDetail.setSoldPrice(auctionGroupLotsItem.getSoldPrice());
                    lotDetail.setWinning_bid_id(auctionGroupLotsItem.getWinningBidId());
                    lotDetail.setTimedAuctionBid(auctionGroupLotsItem.getTimedAuctionBidEntry());
                    lotDetail.setStatus(auctionGroupLotsItem.getStatus());
                    lotDetail.setExtendedEndTime(auctionGroupLotsItem.getExtendedEndTime());
                    refreshDetails();
                    break;
                }
            }
        }

    }

    public final void onEventMainThread(TimedAuctionEvent.AuctionEnd messageEvent) {
        // Uses lotSummary's auction to decide whether the message concerns this lot. When it does,
        // the lot is marked ended and fetched again, so the full details come from the server.
        if(AuctionMessagesUtils.isMessageForAuction(messageEvent, lotSummary.getAuction())) {
            isAuctionEnded = true;
            reloadDetails();
        }
    }

    public final void onEventMainThread(TimedAuctionEvent.AuctionLotGroupExtendedEndTime messageEvent) {
        // A group end-time extension in this auction is handled by fetching the details again.
        if(AuctionMessagesUtils.isMessageForAuction(messageEvent, lotSummary.getAuction())) {
            reloadDetails();
        }
    }

    public void onEventMainThread(LotWrapper wrapper) {
        // With no detailUrl yet, the wrapper's URL is adopted, so the first wrapper always passes
        // the check below; later wrappers must carry the same URL. The lot is drawn directly with
        // showLotDetail, without going through refreshDetails.
        if (detailUrl == null) {
            detailUrl = wrapper.getLot().getDetailUrl();
        }

        if (detailUrl != null && !detailUrl.equals(wrapper.getLot().getDetailUrl())) {
            return;
        }

        lotDetail = wrapper.getLot();
        showLotDetail(lotDetail);
    }

    /**
     * Runs after new details arrive. It sets up and syncs the bid panels, reloads comments when
     * enabled and not embedded, updates isUpcoming and isActive from the lot and its auction,
     * reads the follow state, draws the screen and tells the host. lotDetail must be non-null and
     * must have an auction.
     */
    public final void refreshDetails() {
        setupAbsenteeBidView();
        setupProxyBidView();
        syncAbsenteeBids();

        if (DefaultBuildRules.getInstance().isUsingComments() && !isEmbedded) {
            loadLotComments();
        }

        AuctionSummaryEntry lotAuction = lotDetail.getAuction();

        if (lotAuction != null) {

            isUpcoming = lotAuction.isUpcoming();
            isActive = lotDetail.isActive();
        } else {
            isUpcoming = false;
        }

        isUpcoming = lotDetail.getAuction().isUpcoming();
        isActive = lotDetail.isActive();
        boolean hasNotifications = setupAbsenteeBidView();

        setupProxyBidView();

        if (hasNotifications) {
            syncAbsenteeBids();
        }

        ArtistSummaryEntry artist = lotDetail.getPrimaryArtist();
        // The follow state comes from the primary artist's watched flag; a lot with no primary
        // artist counts as not followed.
        isWatchingArtist = artist != null && artist.isWatched();

        showLotDetail(lotDetail);

        if( listener != null ) {
            listener.onLotDetailResponse(lotDetail);
        }
    }

    public void placeBid(boolean initiateAddToGroupProcess)
    {
        // Hands the bid request to the host; with no host listener the tap does nothing.
        if( listener != null ) {
            listener.onPlaceBidClick(lotDetail, initiateAddToGroupProcess);
        }
    }

    public void reloadDetails()
    {
        // Fetches details for the current detailUrl.
        loadPage(detailUrl);
    }

    public void loadPage(String url) {
        LotManager manager = getLotController();

        // Skips the request when the manager already lists this URL in detailsRequests. Both
        // callers pass detailUrl, so the check and the request use the same URL.
        if(manager.detailsRequests.contains(url)) {
            return;
        }

        // Under a brand rule the content is hidden and the spinner shown until fadeInRoot runs for
        // the reply.
        if (DefaultBuildRules.getInstance().isStacksBrand()) {
            rootView.setVisibility(View.INVISIBLE);
            loader.setVisibility(View.VISIBLE);
        }

        // The reply arrives as LotDetailsResponseEvent or LotDetailsErrorEvent and is matched
        // against detailUrl.
        manager.loadLotDetails(detailUrl);
    }
}
