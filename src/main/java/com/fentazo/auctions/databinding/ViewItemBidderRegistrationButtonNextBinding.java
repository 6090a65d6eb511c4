/*
 * Declares the binding type for a layout holding one Button, btnNext, along with the bindable
 * ColorManager it shows. Callers obtain an instance either by binding an already inflated view or
 * by inflating the layout through one of the static overloads. Each short overload forwards to a
 * longer one with a null binding component, and the longest overloads hand the layout id to
 * ViewDataBinding. Setting the manager is left abstract, so the subclass that receives it decides
 * when the colors are applied. getColorManager returns whatever was last stored in mColorManager.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewItemBidderRegistrationButtonNextBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    /**
     * Written by the subclass's setColorManager and read by its executeBindings. It stays null
     * until a manager is set.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. btnNext must be
     * the Button found in the layout.
     */
    public ViewItemBidderRegistrationButtonNextBinding(Object _bindingComponent,
                                                       View _root,
                                                       int _localFieldCount,
                                                       Button btnNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
    }

    public static ViewItemBidderRegistrationButtonNextBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static ViewItemBidderRegistrationButtonNextBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // Casts the result of the base class's bind for this layout id, so the view passed in has
        // to come from view_item_bidder_registration_button_next.
        return (ViewItemBidderRegistrationButtonNextBinding) bind(component, view,
                                                                  R.layout.view_item_bidder_registration_button_next);
    }

    @NonNull
    public static ViewItemBidderRegistrationButtonNextBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemBidderRegistrationButtonNextBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached and
        // its XML layout params are not applied.
        return (ViewItemBidderRegistrationButtonNextBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.view_item_bidder_registration_button_next, null, false, component);
    }

    @NonNull
    public static ViewItemBidderRegistrationButtonNextBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemBidderRegistrationButtonNextBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot,
                                                                      @Nullable Object component) {
        // When root is given and attachToRoot is false, root only supplies layout params. When
        // attachToRoot is true, the inflated view is added to root as well.
        return (ViewItemBidderRegistrationButtonNextBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.view_item_bidder_registration_button_next, root, attachToRoot, component);
    }

    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
}
