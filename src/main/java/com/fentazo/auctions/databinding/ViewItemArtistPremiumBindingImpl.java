/*
 * Binds the premium artist layout, which has more than one root view. The constructor therefore
 * receives a View array and maps all roots into a seven-slot array. It gives the first root to the
 * base class and tags every root with setRootTag. After construction, one pass sets the artist
 * header from the details_artist_header string when bit 0x2 is set. A ConfigurationManager
 * arriving by variable id 8 is only stored, with no dirty bit and no rebind request.
 */
package com.fentazo.auctions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ConfigurationManager;

public class ViewItemArtistPremiumBindingImpl extends ViewItemArtistPremiumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only three views are found by id, in slots 4 to 6. Slots 0 to 3, holding the container
        // and three labels, are located by layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgFollow, 4);
        sViewsWithIds.put(R.id.btnWatchArtist, 5);
        sViewsWithIds.put(R.id.lblArtist, 6);
    }

    public ViewItemArtistPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemArtistPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the base-class root view, while containerArtist comes from slot 0 of
        // the mapped array.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.containerArtist.setTag(null);
        this.lblArtistHeader.setTag(null);
        this.lblPrinter.setTag(null);
        this.lblPrinterHeader.setTag(null);
        // Each root is tagged with this binding, not just the first one.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets, so executeBindings always performs the
                // full header update.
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
        // Unknown variable ids return false and change nothing.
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
        if ((dirtyFlags & 0x2L) != 0) {
                TextViewBindingAdapter.setText(this.lblArtistHeader, this.lblArtistHeader.getResources().getString(R.string.details_artist_header));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
