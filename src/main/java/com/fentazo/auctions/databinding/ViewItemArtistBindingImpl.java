/*
 * Fills the artist section binding. The constructor maps the inflated views into an eight-slot
 * array, passes seven of them to the base class, keeps the root LinearLayout, then invalidates so
 * that one binding pass runs. The only bound value is the artist header text, loaded from the
 * details_artist_header string whenever the full-invalidate bit 0x2 is set. A ConfigurationManager
 * can be set by variable id 8. setConfigurationManager only stores it, without touching
 * mDirtyFlags or requesting a rebind, and executeBindings never reads it.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ConfigurationManager;

public class ViewItemArtistBindingImpl extends ViewItemArtistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 come from resource ids. Slot 0 (the root) and slot 1 (the artist header)
        // are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerArtist, 2);
        sViewsWithIds.put(R.id.imgFollow, 3);
        sViewsWithIds.put(R.id.btnWatchArtist, 4);
        sViewsWithIds.put(R.id.lblArtist, 5);
        sViewsWithIds.put(R.id.lblPrinterHeader, 6);
        sViewsWithIds.put(R.id.lblPrinter, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemArtistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared on the two tag-located views once they are held in fields.
        this.lblArtistHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the all-ones starting value, 0x2 is the only bit this class writes,
                // so every later pass fully reapplies the header text.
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
        // Any id other than 8 returns false without storing anything.
        if (8 == variableId) {
            setConfigurationManager((ConfigurationManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfigurationManager(@Nullable ConfigurationManager ConfigurationManager) {
        this.mConfigurationManager = ConfigurationManager;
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
            mDirtyFlags = 0;
        }
        // The string is resolved against the label's own resources on each pass that sees bit 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
                TextViewBindingAdapter.setText(this.lblArtistHeader, this.lblArtistHeader.getResources().getString(R.string.details_artist_header));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
