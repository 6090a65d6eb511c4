/*
 * Draws a three-step progress header. It inflates a data-bound layout, binds the ColorManager to
 * it, and keeps the three step views. Each step is drawn as current, done or future by swapping a
 * circle background, a tick and a number. The one-argument constructor starts on the first step,
 * and the attribute constructors take the starting state from XML attributes; setSelectedStep and
 * the markAll methods redraw all three steps later.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;
import app.auction.ui.ThemeAttributes;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.LayoutConsignmentStepsHeaderBinding;
import com.fentazo.auctions.databinding.LayoutRegistrationStepsHeaderBinding;
import com.fentazo.auctions.util.BaseApplication;

public class RegistrationHeaderView extends FrameLayout {

    /**
     * Step containers, set by init(), each expected to hold stepHItemBg, stepHItemTick and
     * stepHItemNumber views.
     */
    private View mRegistrationStep1;
    private View mRegistrationStep2;
    private View mRegistrationStep3;

    public enum Step {
        FIRST,
        SECOND,
        THIRD
    }

    public RegistrationHeaderView(Context context) {
        super(context);
        init();

        setSelectedStep(Step.FIRST);
    }

    public RegistrationHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes come from ThemeAttributes.ATTRS_FIFTH and are read by index in
        // init(TypedArray), so their order in that array matters.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, ThemeAttributes.ATTRS_FIFTH, 0, 0);
        init(typedArray);
    }

    public RegistrationHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, ThemeAttributes.ATTRS_FIFTH, 0, defStyleAttr);
        init(typedArray);
    }

    private void init(TypedArray typedArray) {

        init();

        try {

            boolean allDone = typedArray.getBoolean(0, false);
            boolean allFuture = typedArray.getBoolean(1, false);
            // Precedence runs as follows: a valid step index, then allDone, then allFuture, and
            // otherwise the first step. Example: index 1 selects SECOND, which shows step 1 done,
            // step 2 current and step 3 future. Index 5, or the default -1, falls through to the
            // flags.
            int selectedStepIndex = typedArray.getInteger(2, -1);

            if (selectedStepIndex >= 0 && selectedStepIndex < Step.values().length) {
                setSelectedStep(Step.values()[selectedStepIndex]);

            } else if (allDone) {
                markAllStepsAsDone();

            } else if (allFuture) {
                markAllStepsAsFuture();

            } else {
                setSelectedStep(Step.FIRST);

            }

        } finally {
            // Recycled in finally so that the TypedArray is released even if reading a value
            // throws.
            typedArray.recycle();
        }
    }


    /**
     * Any other layout id makes init() inflate the consignment binding instead. This runs during
     * construction, before a subclass's own fields are initialized, so an override must not depend
     * on them.
     */
    public int getLayout() {
        return R.layout.layout_registration_steps_header;
    }

    private void init() {

        ColorManager colorManager = StringUtil.getColorManager();
        View rootView;

        // Both bindings take the ColorManager and differ only in binding class. Each layout must
        // supply the three registrationStep ids.
        if (getLayout() == R.layout.layout_registration_steps_header) {
            LayoutRegistrationStepsHeaderBinding rsBinding
                    = (LayoutRegistrationStepsHeaderBinding) DataBindingUtil.inflate
                    (LayoutInflater.from(getContext()),
                            getLayout(),
                            this,
                            true);
            rootView = rsBinding.getRoot();
            rsBinding.setColorManager(colorManager);
        } else {
            LayoutConsignmentStepsHeaderBinding csBinding = (LayoutConsignmentStepsHeaderBinding) DataBindingUtil.inflate
                    (LayoutInflater.from(getContext()),
                            getLayout(),
                            this,
                            true);
            rootView = csBinding.getRoot();
            csBinding.setColorManager(colorManager);
        }

        mRegistrationStep1 = rootView.findViewById(R.id.registrationStep1);
        mRegistrationStep2 = rootView.findViewById(R.id.registrationStep2);
        mRegistrationStep3 = rootView.findViewById(R.id.registrationStep3);
    }

    public void setSelectedStep(Step step) {

        // Each case sets all three steps, so no state from an earlier call survives.
        switch (step) {
            case FIRST:
                markStepAsCurrent(mRegistrationStep1, 1);
                markStepAsFuture(mRegistrationStep2, 2);
                markStepAsFuture(mRegistrationStep3, 3);
                break;

            case SECOND:
                markStepAsDone(mRegistrationStep1);
                markStepAsCurrent(mRegistrationStep2, 2);
                markStepAsFuture(mRegistrationStep3, 3);
                break;

            case THIRD:
                markStepAsDone(mRegistrationStep1);
                markStepAsDone(mRegistrationStep2);
                markStepAsCurrent(mRegistrationStep3, 3);
                break;

        }
    }

    public void markAllStepsAsDone() {
        markStepAsDone(mRegistrationStep1);
        markStepAsDone(mRegistrationStep2);
        markStepAsDone(mRegistrationStep3);
    }

    public void markAllStepsAsFuture() {
        markStepAsFuture(mRegistrationStep1, 1);
        markStepAsFuture(mRegistrationStep2, 2);
        markStepAsFuture(mRegistrationStep3, 3);
    }

    public void markStepAsCurrent(View stepNumberView, int stepNumber) {

        ImageView stepBackground = (ImageView) stepNumberView.findViewById(R.id.stepHItemBg);
        ImageView stepTickImageView = (ImageView) stepNumberView.findViewById(R.id.stepHItemTick);
        TextView stepNumTextView = (TextView) stepNumberView.findViewById(R.id.stepHItemNumber);

        // The number takes the brand's status bar color on a white circle, and the tick is hidden.
        stepNumTextView.setTextColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor());
        stepBackground.setImageResource(R.drawable.bg_circle_white);
        stepNumTextView.setText(String.valueOf(stepNumber));
        stepTickImageView.setVisibility(GONE);
    }

    public void markStepAsDone(View stepNumberView) {

        ImageView stepBackground = (ImageView) stepNumberView.findViewById(R.id.stepHItemBg);
        ImageView stepTickImageView = (ImageView) stepNumberView.findViewById(R.id.stepHItemTick);
        TextView stepNumTextView = (TextView) stepNumberView.findViewById(R.id.stepHItemNumber);

        // The number is blanked but keeps its text color, and the tick shows on an app-colored
        // circle.
        stepBackground.setImageResource(R.drawable.bg_circle_app_color);
        stepTickImageView.setVisibility(VISIBLE);
        stepNumTextView.setText("");
    }

    public void markStepAsFuture(View stepNumberView, int stepNumber) {

        ImageView stepBackground = (ImageView) stepNumberView.findViewById(R.id.stepHItemBg);
        ImageView stepTickImageView = (ImageView) stepNumberView.findViewById(R.id.stepHItemTick);
        TextView stepNumTextView = (TextView) stepNumberView.findViewById(R.id.stepHItemNumber);

        // A future step shows a grey number on a transparent circle with a border, and no tick.
        stepNumTextView.setTextColor(getResources().getColor(R.color.grey_cc));
        stepBackground.setImageResource(R.drawable.bg_circle_transparent_with_border);
        stepNumTextView.setText(String.valueOf(stepNumber));
        stepTickImageView.setVisibility(GONE);

    }

}
