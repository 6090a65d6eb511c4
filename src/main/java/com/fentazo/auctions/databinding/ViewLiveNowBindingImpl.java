/*
 * Concrete binding for the live-now layout. It paints the root LinearLayout with a ColorDrawable
 * of the manager's overlayNow color and fills the top and bottom labels with HTML-parsed resource
 * strings. Flag 0x1 comes from setColorManager and flag 0x2 from invalidateAll. executeBindings
 * redoes the background when either flag is set but reloads the label text only on 0x2, since the
 * text does not depend on the manager. Construction maps three views, clears their tags and forces
 * the first pass.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;

public class ViewLiveNowBindingImpl extends ViewLiveNowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup is needed: the root and both labels are the only mapped views, in slots 0
        // to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewLiveNowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout at 0, top label at 1 and bottom label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewLiveNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLiveNowBottom.setTag(null);
        this.tvLiveNowTop.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass both loads the label text and applies a background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing works here because 0x2 alone already passes both the
                // 0x3 and the 0x2 tests in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 7; other ids return false.
        if (7 == variableId) {
            setColorManager((com.fentazo.auctions.automation.ColorManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorManager(@Nullable com.fentazo.auctions.automation.ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized(this) {
            // Sets only 0x1, so the next pass repaints the background but skips the resource reads
            // unless 0x2 is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock lets a concurrent setColorManager
            // raise a new bit for the following pass.
            mDirtyFlags = 0;
        }
        com.fentazo.auctions.automation.ColorManager ColorManager = mColorManager;
        int colorManagerOverlayNow = 0;
        java.lang.CharSequence stringFromHtmlTvLiveNowTopAndroidStringLabelNow = null;
        java.lang.CharSequence stringFromHtmlTvLiveNowTopAndroidStringLabelLive = null;
        android.graphics.drawable.ColorDrawable colorManagerOverlayNowCollectionJavaLangObjectAndroidGraphicsDrawableColorDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no manager the color stays 0 and the root still gets a ColorDrawable of 0,
                // so a null manager replaces any earlier background.
                if (ColorManager != null) {
                    // read colorManager.overlayNow
                    colorManagerOverlayNow = ColorManager.getOverlayNow();
                }


            // read new android.graphics.drawable.ColorDrawable(colorManager.overlayNow)
            colorManagerOverlayNowCollectionJavaLangObjectAndroidGraphicsDrawableColorDrawable = new android.graphics.drawable.ColorDrawable(colorManagerOverlayNow);
        }
        // Text is rebuilt only for 0x2. For example, flags 0x1 give 0x1 & 0x2 = 0, so a manager
        // change leaves the labels as they are.
        if ((dirtyFlags & 0x2L) != 0) {
                // read Html.fromHtml(tvLiveNowBottom.getResources().getString(R.string.label_now))
                stringFromHtmlTvLiveNowTopAndroidStringLabelNow = android.text.Html.fromHtml(tvLiveNowBottom.getResources().getString(R.string.label_now));

                // read Html.fromHtml(tvLiveNowTop.getResources().getString(R.string.label_live))
                stringFromHtmlTvLiveNowTopAndroidStringLabelLive = android.text.Html.fromHtml(tvLiveNowTop.getResources().getString(R.string.label_live));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only after every value is computed, under the same flag tests as
            // the reads that produced those values.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, colorManagerOverlayNowCollectionJavaLangObjectAndroidGraphicsDrawableColorDrawable);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveNowBottom, stringFromHtmlTvLiveNowTopAndroidStringLabelNow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLiveNowTop, stringFromHtmlTvLiveNowTopAndroidStringLabelLive);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorManager
        flag 1 (0x2L): null
    flag mapping end*/
}
