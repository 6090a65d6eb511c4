/*
 * Declares the binding for the jump-to-lot overlay layout: public references to the search image
 * and the title and explanation labels, plus a bindable ColorManager whose setter a subclass must
 * implement. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or the
 * inherited bind with the R.layout.view_overlay_jump_to_lot id, passing either null or a supplied
 * binding component, and casts the result to this type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewOverlayJumpToLotBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from whatever views the subclass pulls out of its bindings
     * array.
     */
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final TextView lblExplanation;
    @NonNull
    public final TextView lblTitle;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Parameter order must match the order the subclass passes views in; swapping the two
     * TextViews still compiles but binds title and explanation the wrong way round.
     */
    public ViewOverlayJumpToLotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgSearch
        , TextView lblExplanation
        , TextView lblTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSearch = imgSearch;
        this.lblExplanation = lblExplanation;
        this.lblTitle = lblTitle;
    }
    //getters
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The implementation stores the manager, marks it dirty, notifies observers and schedules a
     * rebind instead of drawing at once.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    //static inflate methods
    @NonNull
    public static ViewOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // inflate(inflater, null) resolves to the two-argument overload taking a binding
        // component, so the layout is inflated with no parent and not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The cast holds only while this layout id maps to a subclass of this binding.
        return (ViewOverlayJumpToLotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_overlay_jump_to_lot, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewOverlayJumpToLotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        // With attachToRoot false, a non-null root only supplies layout parameters and the view is
        // not added to it.
        return (ViewOverlayJumpToLotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_overlay_jump_to_lot, root, attachToRoot, _bindingComponent);
    }
    public static ViewOverlayJumpToLotBinding bind(@NonNull View view) {
        // reads the shared mapper before binding
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Binds an already inflated view with a null binding component.
        return bind(view, null);
    }

    @Deprecated
    public static ViewOverlayJumpToLotBinding bind(@NonNull View view, @Nullable Object component) {

        // The view must be the root of view_overlay_jump_to_lot for the layout-id lookup to return
        // this binding type.
        return (ViewOverlayJumpToLotBinding) bind(component, view, R.layout.view_overlay_jump_to_lot);
    }
}
