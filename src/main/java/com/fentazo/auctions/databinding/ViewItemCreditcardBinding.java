/*
 * Declares the binding type for a credit-card row layout. The row has two TextViews, a divider
 * View, a RadioButton and an inner RelativeLayout, plus a bindable ColorManager. The static bind
 * and inflate overloads are the ways to get an instance. The short forms pass a null binding
 * component to the longer forms, which give this layout's id to ViewDataBinding and cast the
 * result. The subclass implements setColorManager to store the manager in mColorManager and decide
 * when the row is recolored. getColorManager simply reads that field back.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewItemCreditcardBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountInfoCCard;
    @NonNull
    public final View accountInfoCCardDivider;
    @NonNull
    public final RadioButton accountInfoCCardRadiobtn;
    @NonNull
    public final TextView accountInfoEditCCardInfo;
    @NonNull
    public final RelativeLayout accountInfoEditCCardInfoLayout;
    /**
     * Remains null until setColorManager is called. The subclass reads it while applying colors,
     * and it may still be null at that point.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * The five views arrive already resolved from the inflated layout, and each is stored once in
     * a final field. _localFieldCount is the number of observable fields the base class watches.
     */
    public ViewItemCreditcardBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     TextView accountInfoCCard,
                                     View accountInfoCCardDivider,
                                     RadioButton accountInfoCCardRadiobtn,
                                     TextView accountInfoEditCCardInfo,
                                     RelativeLayout accountInfoEditCCardInfoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInfoCCard = accountInfoCCard;
        this.accountInfoCCardDivider = accountInfoCCardDivider;
        this.accountInfoCCardRadiobtn = accountInfoCCardRadiobtn;
        this.accountInfoEditCCardInfo = accountInfoEditCCardInfo;
        this.accountInfoEditCCardInfoLayout = accountInfoEditCCardInfoLayout;
    }

    public static ViewItemCreditcardBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static ViewItemCreditcardBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // The cast holds only when view was inflated from view_item_creditcard, because the base
        // class picks the binding class from that layout id.
        return (ViewItemCreditcardBinding) bind(component, view, R.layout.view_item_creditcard);
    }

    @NonNull
    public static ViewItemCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemCreditcardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Passing a null parent with attachToRoot false returns a detached root, and the root's
        // XML layout params are dropped.
        return (ViewItemCreditcardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_creditcard,
                null, false, component);
    }

    @NonNull
    public static ViewItemCreditcardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates to the deprecated overload with a null binding component. root then controls
        // whether the row is attached or only supplies layout params.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemCreditcardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        return (ViewItemCreditcardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_creditcard,
                root, attachToRoot, component);
    }

    /**
     * Implementations store the manager and schedule a rebind so that the row's colors follow it.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
}
