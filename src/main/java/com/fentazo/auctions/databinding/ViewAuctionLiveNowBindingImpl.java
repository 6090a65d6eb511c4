/*
 * Tints the auction label and its leading dot icon with the join-auction colour. There are two
 * variables: ColorManager with id 7 on dirty bit 1, and IconManager with id 12 on bit 2, while
 * invalidateAll uses bit 4. executeBindings takes and clears the flags, reads the colour, asks the
 * IconManager to brand the icon_dot drawable with that colour, and sets the result as the label's
 * start drawable. It sets the text colour only when the colour manager or a full refresh is
 * pending. Without a ColorManager the colour stays 0, and without an IconManager the start
 * drawable is null.
 */
package com.fentazo.auctions.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

/**
 * An implementation of {@link ViewAuctionLiveNowBinding} base.
 */
public class ViewAuctionLiveNowBindingImpl extends ViewAuctionLiveNowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from ids; the root (slot 0) and textAuction (slot 1) are absent here, and
     * they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBarLiveNowBadge, 2);
        sViewsWithIds.put(R.id.layoutLiveNowBadge, 3);
        sViewsWithIds.put(R.id.textJoin, 4);
    }

    /**
     * Every bit set, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ViewAuctionLiveNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, textAuction and the three children listed in sViewsWithIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewAuctionLiveNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[3],
                (BrandedProgressBar) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textAuction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L sits above both variable bits, so a full refresh is told apart from a single
            // variable change.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 routes to the colour manager and 12 to the icon manager; any other id is reported as
        // not set.
        if (7 == variableId) {
            setColorManager((ColorManager) variable);
        } else if (12 == variableId) {
            setIconManager((IconManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorManager(@Nullable ColorManager ColorManager) {
        this.mColorManager = ColorManager;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIconManager(@Nullable IconManager IconManager) {
        // Bit 2 is chosen so the icon is rebuilt under mask 0x7, while the text colour under mask
        // 0x5 is skipped.
        this.mIconManager = IconManager;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a manager is missing: a colour of 0 and no start drawable.
        int colorManagerGetJoinAuctionColor = 0;
        Drawable iconManagerGetBrandedIconTextAuctionGetContextGetDrawableIconDotColorManagerGetJoinAuctionColor = null;
        com.fentazo.auctions.automation.ColorManager colorManager = mColorManager;
        com.fentazo.auctions.automation.IconManager iconManager = mIconManager;

        // The icon depends on both managers, so any of the three bits rebuilds it; e.g. after
        // setIconManager alone the flags are 2, 2 & 7 = 2, and the current colour is read again
        // for the tint.
        if ((dirtyFlags & 0x7L) != 0) {
            if (colorManager != null) {
                colorManagerGetJoinAuctionColor = colorManager.getJoinAuctionColor();
            }
            if (iconManager != null) {
                // The colour is fetched first because the icon is tinted with it; with no
                // ColorManager the icon gets colour 0. A fresh icon_dot drawable is loaded from
                // the label's context on each pass.
                iconManagerGetBrandedIconTextAuctionGetContextGetDrawableIconDotColorManagerGetJoinAuctionColor = iconManager.getBrandedIcon(AppCompatResources.getDrawable(this.textAuction.getContext(), R.drawable.icon_dot), colorManagerGetJoinAuctionColor);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.textAuction, iconManagerGetBrandedIconTextAuctionGetContextGetDrawableIconDotColorManagerGetJoinAuctionColor);
        }
        // Mask 0x5 covers the colour bit and the refresh bit only: after setIconManager alone the
        // flags are 2, and 2 & 5 = 0, so the text colour is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.textAuction.setTextColor(colorManagerGetJoinAuctionColor);
        }
    }
}
