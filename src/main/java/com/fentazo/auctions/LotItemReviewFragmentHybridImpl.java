/*
 * Shows one auction lot's details in a data-bound layout and lets the user open its documents,
 * view its address on a map, watch its artist or email an offer. onCreateView reads the URL and
 * summaries from saved state or arguments and wires the views, leaving the root invisible.
 * onResume then picks how to load: by the auction's lot list, by the lot passed in arguments, or
 * by detailUrl. showLotDetail binds every section and fades the root in. The open-document button
 * is gated first by registration and then by NDA acceptance, and the NDA confirmation events
 * record that acceptance and open DocumentActivity.
 */
package com.fentazo.auctions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.auction.ui.HybridAuthLoginClickListener;
import app.auction.ui.ItemReviewFragment;
import app.auction.ui.NdaActivityClickListener;
import app.auction.ui.NdaConfirmClickListener;
import app.auction.ui.ReviewPageOpener;
import app.auction.ui.UrlOpenFunction;
import app.auction.ui.VideoPagerFragment;
import app.auction.fcm.LotManager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.databinding.FragmentItemReviewHybridBinding;
import com.fentazo.auctions.event.ConfirmNdaErrorEvent;
import com.fentazo.auctions.event.ConfirmNdaSuccessEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiUrlParamBuilder;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.node.AuctionLotAddressEntry;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CategorySummaryEntry;
import com.fentazo.auctions.svc.node.Fieldset;
import com.fentazo.auctions.ui.DocumentActivity;
import com.fentazo.auctions.ui.MapActivity;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.EmailUtil;
import com.fentazo.auctions.util.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes state inherited from ItemReviewFragment, such as lotDetail, detailUrl,
 * lotSummary, isCompactView, isUpcoming and listener, instead of declaring its own copies.
 */
public class LotItemReviewFragmentHybridImpl extends ItemReviewFragment {
    /**
     * Set from the arguments in onCreateView. When non-null, both onResume and loadPage load
     * through the auction's lot list instead of a lot detail URL.
     */
    public AuctionSummaryEntry auctionSummary;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Looked up in onCreateView, where this fragment is set as its click listener so taps reach
     * onClick.
     */
    public TextView openButton;

    public TextView mapButton;

    /**
     * Hidden in showLotDetail when lotDetail has no repository documents. It must be assigned in
     * onCreateView before showLotDetail runs.
     */
    public View documentRepositoryView;

    public View addressView;


    /**
     * Passes the whole lotDetail to DocumentActivity as an extra. It is reached only from the
     * btnOpen branch of onClick after its checks, or from the two NDA confirmation events.
     */
    private void openDocument() {
        Intent intent = new Intent(getActivity(), DocumentActivity.class);
        intent.putExtra(DocumentActivity.EXTRA_LOT_DETAILS, lotDetail);
        startActivity(intent);
    }

    @Override
    public void bindCategories(AuctionLotDetailEntry contents, View root) {
        final ArrayList<CategorySummaryEntry> categoryEntries = contents.getCategories();

        // The size check also protects the trim below. With an empty list the builder would be
        // empty, and deleting from index length minus 2 would throw.
        if (categoryEntries != null && categoryEntries.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // For example, categories Prints and Maps build "Prints, Maps, ", and the trim leaves
            // "Prints, Maps".
            for (CategorySummaryEntry category : categoryEntries) {
                sb.append(category.getName());
                sb.append(", ");
            }

            // drop the trailing ", "
            sb.delete(sb.length() - 2, sb.length());

            bindTextRow(root, R.id.lblCategoriesHeader, R.id.lblCategories, sb.toString());
        } else {
            // For this brand the categories row is left as it was and the video fragment is placed
            // instead. A null video list is replaced by an empty one so the fragment always
            // receives a list.
            if (DefaultBuildRules.getInstance().isPhillipsBrand()) {
                List videos = lotDetail.getYoutubeVideos();
                if (videos == null) videos = new ArrayList<>();

                FragmentManager fragmentManager = getChildFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                Fragment videosFragment;
                // The build rule chooses between a paging video fragment and a single-player
                // fragment. Each receives its own new ArrayList built from the videos.
                if (DefaultBuildRules.getInstance().isUsingYoutubeViewPager()) {
                    videosFragment = VideoPagerFragment.newInstance(new ArrayList<>(videos));
                } else {
                    videosFragment = YoutubeFragment.newInstance(new ArrayList<>(videos));
                }

                transaction.replace(R.id.youtubePlayerContainer, videosFragment);

                // This branch uses plain commit, which throws if the host has already saved its
                // state. showYoutubeVideos uses commitAllowingStateLoss instead.
                transaction.commit();
            } else {
                bindTextRow(root, R.id.lblCategoriesHeader, R.id.lblCategories, null);
            }
        }
    }

    @Override
    public void bindDescription(AuctionLotDetailEntry contents, View root) {
        // Shows the header and the description only for non-empty details. The read-more label is
        // made visible only when the text view reports ellipsized text; otherwise it keeps the
        // GONE set in onCreateView.
        View lblDescHeaderTV = root.findViewById(R.id.lblDescriptionHeader);
        TextView descriptionTV = (TextView) root.findViewById(R.id.lblDescription);
        View readMore = root.findViewById(R.id.lblReadMore);

        String details = contents.getDetails();

        if (!TextUtils.isEmpty(details)) {
            lblDescHeaderTV.setVisibility(View.VISIBLE);
            descriptionTV.setVisibility(View.VISIBLE);

            // Renders the details with HTML links, and taps on those links go through a
            // ReviewPageOpener bound to this fragment.
            TextViewUtils.setTextViewHTMLLinks(descriptionTV, details, new ReviewPageOpener(this));
            final boolean isEllipsized = TextViewUtils.isTextViewEllipsized(descriptionTV);

            if (isEllipsized) {
                root.findViewById(R.id.lblReadMore).setVisibility(View.VISIBLE);
            }
        } else {
            lblDescHeaderTV.setVisibility(View.GONE);
            descriptionTV.setVisibility(View.GONE);
            readMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showYoutubeVideos() {
        List videos = lotDetail.getYoutubeVideos();

        if (videos == null || videos.isEmpty()) {
            View view = findViewById(R.id.youtubePlayerContainer);
            view.setVisibility(View.GONE);
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment videosFragment;
        if (DefaultBuildRules.getInstance().isUsingYoutubeViewPager()) {
            videosFragment = VideoPagerFragment.newInstance(new ArrayList<>(videos));
        } else {
            videosFragment = YoutubeFragment.newInstance(new ArrayList<>(videos));
        }

        transaction.replace(R.id.youtubePlayerContainer, videosFragment);

        // Lets the replace go through even after the host saved state, at the cost that the change
        // may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds detailUrl through AuctionsApiUrlParamBuilder, adding the item-review fieldsets from
     * the build rules when any are configured. When detailUrl is null, it does nothing.
     */
    public final void applyFieldsets() {
        if (detailUrl != null) {
            AuctionsApiUrlParamBuilder paramBuilder = new AuctionsApiUrlParamBuilder(detailUrl);
            Fieldset[] fieldSets = DefaultBuildRules.getInstance().getItemReviewFieldsets();
            if (fieldSets != null) {
                List<Fieldset> fieldSetList = Arrays.asList(fieldSets);
                paramBuilder.setFieldset(fieldSetList);
            }
            detailUrl = paramBuilder.build();
        }
    }

    @Override
    public void loadPage(String pageUrl) {
        LotManager manager = getLotController();
        if (lotSummary != null && pageUrl != null) {
            if (manager.detailsRequests.contains(pageUrl))
                return;
            manager.loadLotDetails(pageUrl);
        } else if (auctionSummary != null) {
            String auctionUrl = auctionSummary.getLotUrl();
            manager.fetchLots(auctionUrl, false);
        } else if (pageUrl != null)
            manager.loadLotDetails(pageUrl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMap: {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra(MapActivity.EXTRA_ADDRESS, lotDetail.getAddress());
                startActivity(intent);
            }
            break;
            case R.id.btnOpen:
                // Opening requires, in order, a registered user and, for a lot with a non-empty
                // NDA, a stored acceptance for this lot id. Failing either check shows a dialog
                // and breaks out, and passing both opens the document.
                String NDA = lotDetail.getNda();

                if (!AuthController.getInstance().isRegistered()) {
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.error_title_unknown)
                                    .setMessage(R.string.dialog_login_required_to_watch)
                                    .setPositiveButton(R.string.btnLogin, new HybridAuthLoginClickListener(this))
                                    .setNeutralButton(R.string.btnCancel, null).show();
                    // Unregistered users get a login prompt whose positive button is handled by
                    // HybridAuthLoginClickListener. The break stops the NDA check from running.
                    break;
                }

                if (!TextUtils.isEmpty(NDA)) {
                    UserController userController = BaseApplication.getAppInstance().getUserController();
                    // lots whose NDA was already accepted are stored in this preference file
                    if (!userController.context.getSharedPreferences("PREFS_NDA_DATA", Context.MODE_PRIVATE)
                                               .contains(lotDetail.getId())) {
                        // The dialog offers three choices: view the NDA through
                        // NdaActivityClickListener, accept it through NdaConfirmClickListener, or
                        // decline with no action.
                        new AlertDialog.Builder(getActivity()).setTitle(R.string.error_title_unknown)
                                        .setMessage(R.string.do_you_agree_nda)
                                        .setNeutralButton(R.string.btn_shownda,
                                                        new NdaActivityClickListener(this))
                                        .setPositiveButton(R.string.btnYes, new NdaConfirmClickListener(this))
                                        .setNegativeButton(R.string.btnNo, null).show();
                        break;
                    }
                }
                openDocument();
                break;
            case R.id.btnWatchArtist:
                toggleWatchArtist();
                break;

            case R.id.btnOffer:
                // Passes the client email from the build rules, the lot title, an empty string and
                // the chooser header to EmailUtil.
                EmailUtil.sendEmail(getActivity(), DefaultBuildRules.getInstance().getClientEmail(),
                                lotDetail.getTitle(), "",
                                getString(R.string.make_an_offer_chooser_header));
                break;

            case R.id.lblReadMore:
                break;
            case R.id.lblDescription: {
                // The tap is forwarded only when a listener is attached, together with the
                // description view and the current lotDetail.
                if (listener != null) {
                    listener.onDescriptionClick(findViewById(R.id.lblDescription), lotDetail);
                }
            } break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The color manager from the inherited brandingController is set on the binding, so the
        // layout can use it from inflation onward.
        ColorManager colorManager = brandingController.getColorManager();

        FragmentItemReviewHybridBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_review_hybrid, container, false);
        binding.setColorManager(colorManager);

        View root = binding.getRoot();

        // Reads the same keys from whichever bundle exists, preferring saved state over the
        // original arguments.
        final Bundle arguments = savedInstanceState != null ? savedInstanceState : getArguments();
        if (arguments != null) {
            detailUrl = arguments.getString(LotItemReviewFragment.URL);
            lotSummary = arguments.getParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY);
            auctionSummary = arguments.getParcelable(LotItemReviewFragment.AUCTION_SUMMARY_ENTRY);

            // isActive and isUpcoming are read only when a lot summary is present; otherwise they
            // keep their current values.
            if (lotSummary != null) {
                isActive = lotSummary.isActive();
                isUpcoming = arguments.getBoolean(LotItemReviewFragment.IS_UPCOMING);
            }

            arguments.getBoolean(LotItemReviewFragment.IS_RELOADING_BLOCKED);
            isEmbedded = arguments.getBoolean(LotItemReviewFragment.BIDDING_LIVE, false);
            isCompactView = arguments.getBoolean(LotItemReviewFragment.USING_INITIAL_LIVE_SALES_SCREEN);
        }

        // Fieldsets are added only on first creation. A restored detailUrl is used exactly as read
        // from the bundle.
        if (savedInstanceState == null) {
            applyFieldsets();
        }

        viewPager = (ViewPager) root.findViewById(R.id.viewPager);
        // Only page selection does anything: it moves the active image indicator to the selected
        // position.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }

            @Override
            public void onPageSelected(int position) {
                setActiveImageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no-op
            }
        });


        // SOCIAL
        View mShareBtn = root.findViewById(R.id.btnShare);
        if (mShareBtn != null) {
            mShareBtn.setOnClickListener(this);
        }

        View mEmailShareLayout =
                        root.findViewById(R.id.btnShareViaEmail);
        if (mEmailShareLayout != null) {
            mEmailShareLayout.setOnClickListener(this);
        }
        View mGooglePlusShareLayout =
                        root.findViewById(R.id.btnShareViaGooglePlus);
        if (mGooglePlusShareLayout != null) {
            mGooglePlusShareLayout.setOnClickListener(this);
        }

        View mTwitterShareLayout =
                        root.findViewById(R.id.btnShareViaTwitter);
        if (mTwitterShareLayout != null) {
            mTwitterShareLayout.setOnClickListener(this);
        }

        View sharing = root.findViewById(R.id.lblShare);
        // The share label is hidden unless the lot is upcoming. This relies on isUpcoming having
        // been read from the arguments above.
        if (sharing != null && !isUpcoming) sharing.setVisibility(View.GONE);

        View mFacebookShareLayout =
                        root.findViewById(R.id.btnShareViaFacebook);
        if (mFacebookShareLayout != null) {
            mFacebookShareLayout.setOnClickListener(this);
        }

        View sharingContainer =
                        root.findViewById(R.id.containerSharing);

        if (sharingContainer != null) {
            sharingContainer.setOnClickListener(this);
        }

        View readMore =
                        root.findViewById(R.id.lblReadMore);

        if (readMore != null) {
            // Read-more starts hidden, and bindDescription shows it again only for ellipsized
            // text.
            readMore.setVisibility(View.GONE);
        }

        setupAbsenteeBidView();

        // The root stays invisible until showLotDetail finishes binding and calls fadeInRoot.
        root.setVisibility(View.INVISIBLE);
        setupLayoutTransition();

        // The layout must contain btnOpen and btnMap, because these are cast and used without the
        // null checks the share views get.
        openButton = (TextView) root.findViewById(R.id.btnOpen);
        openButton.setOnClickListener(this);

        mapButton = (TextView) root.findViewById(R.id.btnMap);
        mapButton.setOnClickListener(this);

        // Kept in fields so showLotDetail can hide the document repository container.
        documentRepositoryView = root.findViewById(R.id.containerDocumentRepositoryView);
        addressView = root.findViewById(R.id.containerAddressView);

        bindOfferButton(root);
        bindFeedback(root);

        footerText = (TextView) root.findViewById(R.id.biddingRoomFooterText);
        bindBiddingRoomFooter();

        // The layout is stored in the inherited field and also passed to setupComments.
        commentsLayout = (ConstraintLayout) root.findViewById(R.id.layoutComments);
        setupComments(commentsLayout);

        updateRefreshMenu();

        return root;
    }

    /**
     * An error whose message mentions an already signed NDA is treated as success: the flag is
     * stored for the lot and the document opens. String.valueOf turns a null message into the text
     * "null", so the contains check cannot throw.
     */
    public void onEventMainThread(ConfirmNdaErrorEvent event) {
        if (String.valueOf(event.error.getMessage()).contains("already signed the NDA")) {
            BaseApplication.getAppInstance().getUserController()
                           .setNdaFlag(lotDetail.getId());
            openDocument();
        } else {
            // Any other error shows a crouton with a fixed failure message rather than the error's
            // own text.
            ClientErrorWrapper.showErrorCrouton(getActivity(), new Throwable(getString(
                    R.string.error_failed_confirming_nda)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Bundle args = getArguments();

        if (auctionSummary != null) {
            loadPage(null);
        } else if (isCompactView) {
            // Assigns lotDetail and binds it in one step. The value stored under
            // AUCTION_LOT_SUMMARY_ENTRY is read here as an AuctionLotDetailEntry.
            showLotDetail(lotDetail = args.getParcelable(LotItemReviewFragment.AUCTION_LOT_SUMMARY_ENTRY));
        } else {
            loadPage(detailUrl);
        }
    }

    @Override
    public void showLotDetail(AuctionLotDetailEntry contents) {
        View root = getView();
        if (root == null) return;
        if (contents == null) return;

        String title = contents.getTitle();

        TextView titleTV = (TextView) root.findViewById(R.id.lblTitle);

        // Compact views hide both the title and the lot number label.
        if (isCompactView) {
            titleTV.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            if (title != null) {
                sb.append(title);

                titleTV.setText(sb);
            }
        }

        final String lotUpdate = contents.getChangelog();
        if (lotUpdate != null) {
            final TextView lblHeaderTV = root.findViewById(R.id.lblLotUpdateHeader);
            // The header's own text is passed through transformToHybridText before the row is
            // bound.
            lblHeaderTV.setText(BrandingController.transformToHybridText(lblHeaderTV.getText().toString()));

            bindTextRow(root, R.id.lblLotUpdateHeader, R.id.lblLotUpdate, lotUpdate);
        } else {
            bindTextRow(root, R.id.lblLotUpdateHeader, R.id.lblLotUpdate, null);
        }

        final TextView watchArtistButton = (TextView) root.findViewById(R.id.btnWatchArtist);
        setWatchButtonState(watchArtistButton, isWatchingArtist);

        bindArtist(contents, root);

        bindTextRow(root, R.id.lblPrinterHeader, R.id.lblPrinter, contents.getPrinter());

        bindDescription(contents, root);

        // populate lot location
        final String lotLocation = contents.getLotLocation();
        if (lotLocation != null) {
            final TextView lblHeaderTV = root.findViewById(R.id.lblLotLocationHeader);
            lblHeaderTV.setText(BrandingController.transformToHybridText(lblHeaderTV.getText().toString()));

            bindTextRow(root, R.id.lblLotLocationHeader, R.id.lblLotLocation, lotLocation);
        } else {
            bindTextRow(root, R.id.lblLotLocationHeader, R.id.lblLotLocation, null);
        }

        bindTextRow(root, R.id.lblSizeHeader, R.id.lblSize, contents.getDimensions());

        // A quantity of zero or less becomes null, so 0 gives no value while 3 gives the string
        // "3".
        String qty = contents.getQuantity() > 0 ? String.valueOf(contents.getQuantity()) : null;
        bindTextRow(root, R.id.lblQuantityHeader, R.id.lblQuantity, qty);

        bindTextRow(root, R.id.lblMediumHeader, R.id.lblMedium, contents.getMedium());
        bindTextRow(root, R.id.lblProvenanceHeader, R.id.lblProvenance, contents.getProvenance());
        bindTextRow(root, R.id.lblExhibitedHeader, R.id.lblExhibited, contents.getExhibited());

        bindTextRow(root, R.id.lblLiteratureHeader, R.id.lblLiterature, contents.getLiterature());


        final String condition = contents.getCondition();

        View lblConditionHeader = root.findViewById(R.id.lblConditionHeader);
        TextView lblConditionTV = (TextView) root.findViewById(R.id.lblCondition);

        // Condition links go through UrlOpenFunction, not the description's ReviewPageOpener. The
        // condition header is optional in the layout, so it is null-checked.
        if (!TextUtils.isEmpty(condition)) {
            if (lblConditionHeader != null) {
                lblConditionHeader.setVisibility(View.VISIBLE);
            }

            lblConditionTV.setVisibility(View.VISIBLE);
            TextViewUtils.setTextViewHTMLLinks(lblConditionTV, condition, new UrlOpenFunction(this));
        } else {
            if (lblConditionHeader != null) {
                lblConditionHeader.setVisibility(View.GONE);
            }

            lblConditionTV.setVisibility(View.GONE);
        }

        bindTextRow(root, R.id.lblRatingHeader, R.id.lblRating, contents.getRating());

        bindCategories(contents, root);

        bindTextRow(root, R.id.lblSignatureHeader, R.id.lblSignature, contents.getSignature());

        bindPricing(contents);

        setupImages(root, contents.getImages());

        String lotNumber = contents.getLotIdentity();

        // If the layout has no lot number label, the label goes to the toolbar subtitle instead.
        // For example, lot identity 12 is formatted into the lot_number string and then
        // transformed.
        if (lotNumber != null) {
            final String lotLabel = BrandingController.transformToHybridText(getString(R.string.lot_number,
                            lotNumber));
            TextView lotTV =
                            (TextView) root.findViewById(R.id.lblLotNumber);
            if (lotTV != null) {
                if (isCompactView) {
                    lotTV.setVisibility(View.GONE);
                } else {
                    lotTV.setText(lotLabel);
                }
            } else {
                getToolbar().setSubtitle(lotLabel);
            }
        }

        bindWatchArtist(root, contents);
        bindReserveMet(contents);

        final List documentRepository = lotDetail.getDocumentRepository();
        if (documentRepository == null || documentRepository.isEmpty()) {
            documentRepositoryView.setVisibility(View.GONE);
        }

        // Runs after the text rows are bound, and either fills the video container or hides it.
        showYoutubeVideos();

        final AuctionLotAddressEntry addressEntry = lotDetail.getAddress();

        View addressView = root.findViewById(R.id.containerAddressView);

        // Because && binds tighter than ||, this reads: no address, or both address lines empty.
        // For example, an empty line one with a set line two still shows the address.
        if (addressEntry == null ||
            TextUtils.isEmpty(addressEntry.getAddressLineOne()) &&
            TextUtils.isEmpty(addressEntry.getAddressLineTwo())) {
            addressView.setVisibility(View.GONE);
        } else {

            // Joins line one and the city, so "5 Main St" and "Springfield" give "5 Main St,
            // Springfield". A null part is printed as "null".
            String addressString = String.format("%1$s, %2$s",
                            lotDetail.getAddress().getAddressLineOne(), lotDetail.getAddress()
                                                                                 .getCity());

            final TextView lblAddressTV = (TextView) root.findViewById(R.id.lblAddress);
            lblAddressTV.setText(addressString);

            if (addressString == null || TextUtils.isEmpty(addressString)) {
                addressView.setVisibility(View.GONE);
            }
        }

        // Reveals the root that onCreateView left invisible, after all sections are bound.
        fadeInRoot();

        bindBuyNow(root, contents);

        updateRefreshMenu();
    }

    /**
     * Turns an auction with exactly one lot into that lot's view: it takes the lot's summary and
     * detail URL, adds the fieldsets and loads the details. Responses of any other size are
     * ignored, and a non-null detailUrl blocks later responses.
     */
    public void onEventMainThread(LotQueryResponseEvent event) {
        List<AuctionLotSummaryEntry> lots = (List) event.lots;

        if (lots.size() == 1 && detailUrl == null) {
            final AuctionLotSummaryEntry summaryEntry = lots.get(0);
            lotSummary = summaryEntry;
            detailUrl = summaryEntry.getDetailUrl();
            applyFieldsets();

            // lotSummary is now set, so loadPage takes its first branch and skips a URL already in
            // detailsRequests.
            loadPage(detailUrl);
        }
    }



    /**
     * Records the NDA acceptance for this lot id through UserController, then opens the document.
     */
    public void onEventMainThread(ConfirmNdaSuccessEvent event) {
        BaseApplication.getAppInstance().getUserController().setNdaFlag(lotDetail.getId());
        openDocument();
    }
}
