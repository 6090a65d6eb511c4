/*
 * An indeterminate progress spinner tinted with the app's theme color. The constructors force
 * indeterminate mode. The tint is applied each time the view is attached, taking the color from
 * the application's branding controller when it and its color manager exist, and otherwise from a
 * grey resource.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.util.BaseApplication;

public class BrandedProgressBar extends ProgressBar
{
    public BrandedProgressBar(Context context)
    {
        this(context, null, android.R.attr.progressBarStyle);
    }

    public BrandedProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public BrandedProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setIndeterminate(true);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // isInEditMode is true inside layout design tools; there the view returns before it
        // touches the application singleton.
        if (isInEditMode())
        {
            return;
        }

        BrandingController bc = BaseApplication.getAppInstance().getBrandingController();
        int themeColor = 0;

        if (bc != null && bc.getColorManager() != null)
        {
            themeColor = bc.getColorManager().getThemeColor();
        }
        else 
        {
            themeColor = ContextCompat.getColor(getContext(), R.color.grey_45);
        }
        

        // MULTIPLY multiplies each pixel by the color, so white parts of the spinner take the
        // theme color exactly. The null check covers styles that have no indeterminate drawable.
        final PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        if (getIndeterminateDrawable() != null)
        {
            getIndeterminateDrawable().setColorFilter(themeColor, mode);
        }
    }
}
