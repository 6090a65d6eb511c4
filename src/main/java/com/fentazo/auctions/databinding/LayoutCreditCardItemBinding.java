/*
 * Declares the views and the bindable ColorManager of the credit card item layout, and leaves
 * setColorManager to a subclass. Static factories either inflate the layout or bind an existing
 * view through ViewDataBinding.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class LayoutCreditCardItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardEdit;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final RadioButton cardSelected;
    @NonNull
    public final TextView cardTitle;
    /**
     * Holds the last value given to setColorManager; it is null until one is set, and
     * getColorManager returns it unchanged.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * Subclasses pass their local field count and the four views taken from the layout, in exactly
     * this parameter order.
     */
    public LayoutCreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cardEdit, ImageView cardImage, RadioButton cardSelected, TextView cardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardEdit = cardEdit;
        this.cardImage = cardImage;
        this.cardSelected = cardSelected;
        this.cardTitle = cardTitle;
    }

    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static LayoutCreditCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates to the four-argument form with no component; when attachToRoot is true,
        // LayoutInflater adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutCreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Resolves to the two-argument component overload, so the view is inflated with no parent
        // and is never attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutCreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the credit card item layout and returns its binding as this
        // type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_credit_card_item, root, attachToRoot, component);
    }

    public static LayoutCreditCardItemBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Goes through the component overload with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static LayoutCreditCardItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for a view that is already inflated; the cast assumes the view
        // comes from the credit card item layout.
        return (LayoutCreditCardItemBinding)bind(component, view, R.layout.layout_credit_card_item);
    }
}
