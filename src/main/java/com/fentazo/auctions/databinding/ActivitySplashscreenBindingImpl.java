/*
 * Binds the splash screen's root FrameLayout and two image views to three manager objects. The
 * color manager sets the background color, the configuration manager picks the light or dark
 * powered-by drawable, and the icon manager supplies the logo, either as a bundled drawable or as
 * a file loaded through the image loader. Each setter stores its manager, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose bit, or the invalidate-all bit 0x8, is set.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.util.ImageLoaderWrapper;

public class ActivitySplashscreenBindingImpl extends ActivitySplashscreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views. Index 0 is the root FrameLayout, and indexes 1 and 2
        // are handed to the base class as its two image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.imgBranding.setTag(null);
        this.imgLogo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any setter or invalidateAll bit has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller knows this binding has no such variable, and a value of the
        // wrong type fails at the cast.
        if (8 == variableId) {
            setConfigurationManager((ConfigurationManager) variable);
        }
        else if (7 == variableId) {
            setColorManager((ColorManager) variable);
        }
        else if (12 == variableId) {
            setIconManager((IconManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable ConfigurationManager ConfigurationManager) {
        this.mConfigurationManager = ConfigurationManager;
        synchronized(this) {
            // Setting bit 0x1 makes the next pass refresh only the branding image, because only
            // mask 0x9 includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIconManager(@Nullable IconManager IconManager) {
        this.mIconManager = IconManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters and invalidateAll trigger rebinds.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ConfigurationManager configurationManager = mConfigurationManager;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;
        int colorManagerSplashscreenBackgroundColor = 0;
        int ImageViewAndroidDrawableSplashPoweredByWhiteBLUEImageViewAndroidDrawableSplashPoweredByDarkBLUE = 0;

        // 0xa is the color bit 0x2 plus the invalidate bit 0x8. For example, after only
        // setColorManager the flags are 0x2: 0x2&0xa is nonzero, so the background updates, while
        // 0x2&0x9 and 0x2&0xc are zero, so both images are left alone.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null color manager leaves the color at 0, which ColorDrawable draws as fully
                // transparent.
                if (colorManager != null) {
                    // read colorManager.splashscreenBackgroundColor
                    colorManagerSplashscreenBackgroundColor = colorManager.getSplashscreenBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read configurationManager.usingWhiteSplashIcon
            ImageViewAndroidDrawableSplashPoweredByWhiteBLUEImageViewAndroidDrawableSplashPoweredByDarkBLUE = configurationManager.isUsingWhiteSplashIcon()
                ? R.drawable.powered_by
                : R.drawable.powered_by_dark;

            // Resolves the chosen resource through the view's own context.
            this.imgBranding.setImageDrawable(ContextCompat.getDrawable(imgBranding.getContext(), ImageViewAndroidDrawableSplashPoweredByWhiteBLUEImageViewAndroidDrawableSplashPoweredByDarkBLUE));
        }
        // 0xc is the icon bit 0x4 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            // bundled logo drawable, otherwise the downloaded logo file
            if (iconManager.isUsingResources()) {
                this.imgLogo.setImageDrawable(ContextCompat.getDrawable(imgLogo.getContext(), R.drawable.full_app_logo));
            } else {
                ImageLoaderWrapper.getImageLoader().load(iconManager.getSplashScreenLogoFile()).into(this.imgLogo);
            }
        }
        // Applied as a new ColorDrawable each time the color or invalidate bit is set.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, new android.graphics.drawable.ColorDrawable(colorManagerSplashscreenBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configurationManager
        flag 1 (0x2L): colorManager
        flag 2 (0x4L): iconManager
        flag 3 (0x8L): null
    flag mapping end*/
}
