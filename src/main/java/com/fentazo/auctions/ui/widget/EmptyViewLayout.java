/*
 * Shows a placeholder for screens that have nothing to show: an indicator image, a message, an
 * explanation and an optional action button, all taken from a data-bound layout that the
 * constructor inflates. Each static display method in Helper fills these in for one situation. It
 * picks grey or coloured icons according to DefaultBuildRules, makes the view visible and records
 * the matching EmptyViewType last. All text passes through the branding controller's artist and
 * hybrid-text transforms before it is shown. The action button appears once setOnClickListener
 * supplies a listener or setActionable forces it. onClick then either opens HomeActivity or
 * forwards the click to that listener, and after that logs analytics.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandedString;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.databinding.ViewEmptyLayoutBinding;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;
import com.fentazo.auctions.util.ProcessedAppImageCache;

import java.io.File;

/**
 * Clicks on the inner action button arrive here through onClick, and the layout itself is what
 * gets passed on to the registered listener.
 */
public class EmptyViewLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Static presets that each rewrite the icon, texts, visibility and type of the view the caller
     * passes. The display methods use the view without a null check, while hide accepts null.
     */
    public static class Helper {

        /**
         * Displays the connectivity error state for the empty layout
         */
        public static void displayConnectivityError(EmptyViewLayout view) {
            // With the blank-background rule on, the grey icon variant is used, which matches the
            // grey_88 text the constructor sets under the same rule.
            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
               view.setIconResource(R.drawable.ico_nodata_connection_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_connection);
            }
            view.setMessageText(R.string.empty_error_connection);
            view.setExplanationText(R.string.empty_error_connection_issue);
            view.setButtonText(R.string.empty_error_connection_button);
            view.setVisibility(View.VISIBLE);
            // The type is set last so that getEmptyViewType reports the preset just applied.
            // Whether the button shows is left to setOnClickListener.
            view.setEmptyViewType(EmptyViewType.Connectivity);
        }

        /**
         * Same steps as the connectivity preset, with the generic error icon and texts. The
         * resulting type, Unknown, is also the field's initial value.
         */
        public static void displayUnknownError(EmptyViewLayout view) {
            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_error_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_error);
            }
            view.setMessageText(R.string.empty_error_unknown);
            view.setExplanationText(R.string.empty_error_unknown_more);
            view.setButtonText(R.string.empty_error_unknown_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.Unknown);
        }


        public static void displayZeroAuctions(EmptyViewLayout view) {


            IconManager iconManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();

            // The brand's logo file is used only when all three checks pass: a manager exists, it
            // is not serving bundled resources, and it has a logo file. Otherwise the bundled
            // logo_empty drawable is shown. The blank-background rule plays no part here.
            if (iconManager != null && !iconManager.isUsingResources() && iconManager.getLogoFile() != null) {
                view.setIconFile(iconManager.getLogoFile());
            } else {
                view.setIconResource(R.drawable.logo_empty);
            }

            view.setMessageText(R.string.empty_zero_auctions);
            view.setExplanationText(R.string.empty_zero_auctions_more);
            view.setButtonText(R.string.empty_zero_auctions_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.ZeroAuctions);
        }



        /**
         * No button text is set here, so the button keeps whatever label an earlier preset gave
         * it. Whether it shows still depends on the listener.
         */
        public static void displayEmptySearchResults(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_search_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_search);
            }
            view.setMessageText(R.string.empty_zero_search_results);
            view.setExplanationText(R.string.empty_zero_search_results_more);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.EmptySearch);
        }

        public static void displayZeroFavArtists(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_artists_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_artists);
            }

            view.setMessageText(R.string.empty_zero_fav_artists);

            // The brand's configured title for artists decides the wording. A singular title of
            // "make", in any letter case, selects the makes text. Otherwise, including when no
            // title is configured, the artists text is used.
            BrandedString artist = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getTitleForArtist();


            if(artist != null && artist.getSingular().equalsIgnoreCase("make")){
                view.setExplanationText(R.string.empty_zero_fav_makes_more);
            }else{
                view.setExplanationText(R.string.empty_zero_fav_artists_more);

            }
            view.setButtonText(R.string.empty_zero_fav_artists_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.ZeroFavArtists);
        }

        public static void displayZeroLotItems(EmptyViewLayout view) {

            // Under the no-registration rule, the icon is dropped (resource 0 leaves the image
            // empty) and the watched-lots texts are shown. Otherwise the usual lots icon and texts
            // apply.
            if (DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()) {
                view.setIconResource(0);
                view.setMessageText(R.string.empty_zero_watched_lots);
                view.setExplanationText(R.string.empty_zero_watched_lots_more);
            } else {
                if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                    view.setIconResource(R.drawable.ico_nodata_lots_grey);
                } else {
                    view.setIconResource(R.drawable.ico_nodata_lots);
                }
                view.setMessageText(R.string.empty_zero_lots);
                view.setExplanationText(R.string.empty_zero_lots_more);
            }

            // The no-registration rule uses the watched-lots button label that onClick checks for.
            view.setButtonText(DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()
                    ? R.string.empty_zero_watched_lots_button : R.string.empty_zero_lots_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.ZeroLot);
        }

        /**
         * The only preset that hides the action button, so no label is set. A non-null listener
         * passed to setOnClickListener later would show the button again.
         */
        public static void displayNoCategories(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_lots_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_lots);
            }

            view.setMessageText(R.string.empty_no_categories);
            view.setExplanationText(R.string.empty_no_categories_more);
            view.setVisibility(VISIBLE);
            view.setActionable(false);
            view.setEmptyViewType(EmptyViewType.NoCategories);
        }

        public static void displayZeroWonLotItems(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_lots_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_lots);
            }

            view.setMessageText(R.string.empty_zero_won_lots);
            view.setExplanationText(R.string.empty_zero_won_lots_more);
            view.setButtonText(R.string.empty_zero_won_lots_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.ZeroWonLots);
            // Forces the button visible whether or not a listener exists. Without
            // setOnClickListener the button has no click handler, so a tap does nothing.
            view.setActionable(true);
        }

        /**
         * Mirrors the won-lots preset with the lost-lots texts, and it too forces the button
         * visible.
         */
        public static void displayZeroLostLotItems(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_lots_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_lots);
            }

            view.setMessageText(R.string.empty_zero_lost_lots);
            view.setExplanationText(R.string.empty_zero_lost_lots_more);
            view.setButtonText(R.string.empty_zero_lost_lots_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.ZeroLostLots);
            view.setActionable(true);
        }

        public static void displayNoCalendarEvents(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_calendar_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_calendar);
            }

            view.setMessageText(R.string.empty_no_calendar_events);
            view.setExplanationText(R.string.empty_no_calendar_events_more);
            view.setButtonText(R.string.empty_no_calendar_events_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.NoCalendarEvents);
        }

        public static void displayNoPastAuctions(EmptyViewLayout view) {

            if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_past_auctions_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_past_auctions);
            }

            view.setMessageText(R.string.empty_no_past_auctions);
            view.setExplanationText(R.string.empty_no_past_auctions_more);
            view.setButtonText(R.string.empty_no_past_auctions_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.NoPastAuctions);
        }

        public static void displayNoPastBids(EmptyViewLayout view) {

            // The no-registration rule is checked before the blank-background rule, so when both
            // are on no icon is shown at all.
            if (DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()) {
                view.setIconResource(0);
            } else if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.ico_nodata_past_bids_grey);
            } else {
                view.setIconResource(R.drawable.ico_nodata_past_bids);
            }

            view.setMessageText(R.string.empty_no_past_bids);
            view.setExplanationText(R.string.empty_no_past_bids_more);
            view.setButtonText(R.string.empty_no_past_bids_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.NoPastBids);
        }

        public static void displayNoPlacedBids(EmptyViewLayout view) {

            // Uses the placed-bids background drawables rather than an ico_nodata icon. The two
            // rules take precedence in the same order as for past bids.
            if (DefaultBuildRules.getInstance().shouldShowEmptyViewWithoutRegistration()) {
                view.setIconResource(0);
            } else if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                view.setIconResource(R.drawable.placed_bids_blank_bg);
            } else {
                view.setIconResource(R.drawable.placed_bids_bg);
            }

            view.setMessageText(R.string.empty_no_placed_bids);
            view.setExplanationText(R.string.empty_no_placed_bids_more);
            view.setButtonText(R.string.empty_no_placed_bids_button);
            view.setVisibility(View.VISIBLE);
            view.setEmptyViewType(EmptyViewType.NoPlacedBids);
        }

        /**
         * Only hides the view and leaves its icon, texts, button and type as they were, so a later
         * display call overwrites them.
         */
        public static void hide(EmptyViewLayout view) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One value per Helper display preset, and each value is set by exactly one of them. Only
     * ZeroAuctions triggers an analytics event in trackButtonAction.
     */
    public enum EmptyViewType {
        Connectivity,
        Unknown,
        EmptySearch,
        ZeroLot,
        ZeroWonLots,
        ZeroLostLots,
        ZeroAuctions,
        NoPlacedBids,
        ZeroFavArtists,
        NoPastAuctions,
        NoPastBids,
        NoCalendarEvents,
        NoCategories
    };

    private TextView mMessageText;
    private TextView mExplanationText;
    private ImageView mIndicatorImage;
    private Button mActionBtn;
    private ImageView mBackgroundImage;
    /**
     * Root of the inflated data-bound layout. The child views above are looked up from it in the
     * constructor.
     */
    public  View root;

    /**
     * Listener given through setOnClickListener. While it is null, onClick ignores clicks.
     */
    private View.OnClickListener mClickListener;
    /**
     * Starts as Unknown until a preset or setEmptyViewType changes it.
     */
    private EmptyViewType emptyViewType = EmptyViewType.Unknown;

    public EmptyViewLayout(Context context) {
        this(context, null);
    }

    public EmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        ColorManager colorManager = BaseApplication.getAppInstance().getBrandingController().getColorManager();
        IconManager iconManager = BaseApplication.getAppInstance().getBrandingController().getIconManager();


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot true places the inflated layout inside this view. The binding receives the
        // brand's colour and icon managers for its own expressions.
        ViewEmptyLayoutBinding binding = (ViewEmptyLayoutBinding) DataBindingUtil.inflate(layoutInflater,R.layout.view_empty_layout,this,true);
        binding.setColorManager(colorManager);
        binding.setIconManager(iconManager);

        root = binding.getRoot();

        mMessageText = root.findViewById(R.id.lblAction);
        mExplanationText = root.findViewById(R.id.lblExplanation);
        mIndicatorImage = root.findViewById(R.id.imgIndicator);
        mActionBtn = root.findViewById(R.id.btnAction);
        mBackgroundImage = root.findViewById(R.id.imgBackground);

        // Both styling rules hide the background image. If both are on, the custom-colour block
        // runs second, so its black and grey_99 text colours replace grey_88.
        if (DefaultBuildRules.getInstance().isBlankBackgroundForEmptyScreenEnabled()) {
                mBackgroundImage.setVisibility(GONE);
                mMessageText.setTextColor(getContext().getResources().getColor(R.color.grey_88));
                mExplanationText.setTextColor(getContext().getResources().getColor(R.color.grey_88));
        }

        if (DefaultBuildRules.getInstance().isUsingCustomTextColorForEmptyScreen()) {
            mBackgroundImage.setVisibility(GONE);
            mMessageText.setTextColor(getContext().getResources().getColor(R.color.black));
            mExplanationText.setTextColor(getContext().getResources().getColor(R.color.grey_99));
        }
        // The background is loaded even when one of the rules above has hidden the image view.
        setBackgroundImageBlur(true);
    }

    /**
     * When isBlurred is true and the solid flag is off, the processed app image is loaded into the
     * background, and a null file leaves the image as the layout set it. Otherwise the solid flag
     * picks empty_background, and without it bg_empty_view is used. The constructor passes true,
     * so there a solid flag gives empty_background and a non-solid one gives the processed image.
     */
    private void setBackgroundImageBlur(boolean isBlurred) {

        boolean isSolild = getResources().getBoolean(R.bool.solid_empty_background_color);

        if (isBlurred && !isSolild) {
            File appImage = ProcessedAppImageCache.getProcessedImageFile(getContext(), 2);
            if (appImage != null) {
                ImageLoaderWrapper.getImageLoader().displayImage(appImage, mBackgroundImage, true);
            }
        } else {
            if (isSolild) {
                mBackgroundImage.setImageResource(R.drawable.empty_background);
            } else {
                mBackgroundImage.setImageResource(R.drawable.bg_empty_view);
            }
        }
    }

    /**
     * Tracks the past sale event when the button of the zero auctions view is pressed.
     */
    private void trackButtonAction() {
        // Any other type falls through the switch without an event.
        switch (emptyViewType) {
            case ZeroAuctions:
                AnalyticsUtils.getInstance().trackViewPastSaleEvent("UserEvent");
                break;
        }
    }

    public EmptyViewType getEmptyViewType() {
        return emptyViewType;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, the click is ignored entirely, including the analytics
        // event.
        if (mClickListener != null) {


            // The redirect needs the browse-lots rule to be on and the button to show the
            // watched-lots label, which the zero-lots preset sets under the no-registration rule.
            // The label is compared with the raw resource string. HomeActivity then opens with
            // FLAG_ACTIVITY_CLEAR_TOP instead of the listener being called.
            if (DefaultBuildRules.getInstance().isBrowseLotsButtonEnabled() && mActionBtn.getText().equals(getContext().getString(R.string.empty_zero_watched_lots_button))) {
                Intent intent= new Intent(getContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
            } else {
                mClickListener.onClick(this);
            }

            // Analytics runs after either branch.
            trackButtonAction();
        }
    }

    /**
     * Clears only the two texts; the icon, button, visibility and type are untouched.
     */
    public void resetView() {
        mExplanationText.setText("");
        mMessageText.setText("");
    }

    /**
     * Sets the message line, not the button, from a plain string. The artist-title transform
     * applies only when the brand configures a title, and the hybrid-text transform is then always
     * applied.
     */
    public void setActionText(String artistResID) {

        BrandedString artist = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getTitleForArtist();
        String theString=artistResID;
        if(artist != null) {
           theString = BrandingController.transformArtistText(artistResID,artist);
        }

        mMessageText.setText( BrandingController.transformToHybridText(theString));

    }



    /**
     * setOnClickListener also calls this with whether a listener exists, so the last of the two
     * calls decides the button's visibility.
     */
    public void setActionable(boolean actionable) {
        if (actionable) {
           mActionBtn.setVisibility(VISIBLE);
        } else {
           mActionBtn.setVisibility(GONE);
        }
    }

    /**
     * Takes a string resource id. The stored label is the transformToHybridText result, which is
     * the text onClick later compares.
     */
    public void setButtonText(int id) {

        String buttonText = getResources().getString(id);
        mActionBtn.setText( BrandingController.transformToHybridText(buttonText));

    }

    public void setButtonVisible(boolean visible) {
        mActionBtn.setVisibility(visible?VISIBLE:GONE);
    }

    public void setEmptyViewType(EmptyViewType emptyViewType) {
        this.emptyViewType = emptyViewType;
    }

    /**
     * Resolves the resource and reuses the string overload, so both paths get the same artist and
     * hybrid transforms.
     */
    public void setExplanationText(int stringResID) {
        String extraStr = getResources().getString(stringResID);
         setExplanationText(extraStr);
    }

    public void setExplanationText(String artistResId) {
        BrandedString artist = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getTitleForArtist();
        String theString=artistResId;
        if(artist != null) {
           theString = BrandingController.transformArtistText(artistResId,artist);
         }
        mExplanationText.setText( BrandingController.transformToHybridText(theString));
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.mIndicatorImage.setImageBitmap(iconBitmap);
    }
    /**
     * Loads the file into the indicator through the shared image loader. The zero-auctions preset
     * uses it for the brand logo.
     */
    public void setIconFile(File iconFile) {
        ImageLoaderWrapper.getImageLoader().load(iconFile).into(this.mIndicatorImage);
    }

    public void setIconResource(int res) {
        // Brands that title artists as "make" show the make icon instead
        if (res == R.drawable.ico_nodata_artists_grey) {
            // Only the grey artists icon is swapped. The coloured artists icon and every other id,
            // including 0, go straight to the ImageView, where 0 leaves no image.
            BrandedString artist = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager().getTitleForArtist();

            if(artist != null && artist.getSingular().equalsIgnoreCase("make")){
                res= R.drawable.ico_nodata_make;
            }
        }

        this.mIndicatorImage.setImageResource(res);
    }

    /**
     * Sets the icon and both texts from the info object only. The button, visibility and type are
     * left to the caller.
     */
    public void setInfo(EmptyResultsInfo info) {
        setIconResource(info.getIndicatorImageResId());
        setMessageText(info.getMessageTextResId());
        setExplanationText(info.getExplanationTextResId());
    }

    /**
     * Routes through setActionText, so the message gets the same artist and hybrid transforms as
     * the explanation.
     */
    public void setMessageText(int stringResID) {
        setActionText(getResources().getString(stringResID));
    }

    /**
     * Takes over View's listener handling: it stores the listener, routes button clicks through
     * onClick and shows the button only for a non-null listener. Passing null hides the button and
     * makes onClick ignore clicks.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        mActionBtn.setOnClickListener(this);
        setActionable(listener!=null);
    }
}
