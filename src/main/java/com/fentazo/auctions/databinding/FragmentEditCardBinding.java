/*
 * Declares the typed view handles and the ColorManager variable for the edit-card layout, and
 * offers static factories that inflate or bind that layout. A concrete subclass passes the mapped
 * views into the constructor and implements setColorManager. Each inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with the fragment_edit_card layout id, and the
 * library's mapper uses that id to pick the concrete class.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.AddressView;

public abstract class FragmentEditCardBinding extends ViewDataBinding {
    @NonNull
    public final AddressView addressView;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final Button editCardBtnDelete;
    @NonNull
    public final Button editCardBtnSubmit;
    @NonNull
    public final TextView editCardName;
    @NonNull
    public final EditText editCardOwnerName;
    @NonNull
    public final Spinner editCardSpinnerMonth;
    @NonNull
    public final Spinner editCardSpinnerYear;
    @NonNull
    public final LinearLayout llBillingAddress;
    @NonNull
    public final LinearLayout llBillingShipping;
    @NonNull
    public final Switch registrationUseShippingAddress;
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already cast from the mapped slot array.
     */
    public FragmentEditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddressView addressView, ImageView cardImage, Button editCardBtnDelete, Button editCardBtnSubmit
        , TextView editCardName, EditText editCardOwnerName, Spinner editCardSpinnerMonth
        , Spinner editCardSpinnerYear, LinearLayout llBillingAddress, LinearLayout llBillingShipping
        , Switch registrationUseShippingAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.cardImage = cardImage;
        this.editCardBtnDelete = editCardBtnDelete;
        this.editCardBtnSubmit = editCardBtnSubmit;
        this.editCardName = editCardName;
        this.editCardOwnerName = editCardOwnerName;
        this.editCardSpinnerMonth = editCardSpinnerMonth;
        this.editCardSpinnerYear = editCardSpinnerYear;
        this.llBillingAddress = llBillingAddress;
        this.llBillingShipping = llBillingShipping;
        this.registrationUseShippingAddress = registrationUseShippingAddress;
    }

    /**
     * The shown implementation stores the value, raises a dirty bit and schedules a rebind rather
     * than repainting at once.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        // Returns the value last set, or null if nothing has been set yet.
        return mColorManager;
    }

    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Passing null as the binding component makes the library use its default component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    public static FragmentEditCardBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    /** @deprecated use {@code FragmentEditCardBinding.inflate(inflater, root, attachToRoot)} */
    @NonNull
    @Deprecated
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_edit_card and asks the mapper for the binding
        // registered for it; with attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentEditCardBinding>inflateInternal(inflater, R.layout.fragment_edit_card, root, attachToRoot, bindingComponent);
    }

    /** @deprecated use {@code FragmentEditCardBinding.inflate(inflater)} */
    @NonNull
    @Deprecated
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root element's layout parameters from a container are not applied.
        return ViewDataBinding.<FragmentEditCardBinding>inflateInternal(inflater, R.layout.fragment_edit_card, null, false, bindingComponent);
    }

    /** @deprecated use {@code FragmentEditCardBinding.bind(view)} */
    @Deprecated
    public static FragmentEditCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_edit_card.
        return (FragmentEditCardBinding)bind(bindingComponent, view, R.layout.fragment_edit_card);
    }
}
