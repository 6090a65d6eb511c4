/*
 * Declares the binding type for a bid-placing layout. It exposes fourteen views as final fields:
 * six Buttons, four TextViews, three RelativeLayouts and one plain View, along with a bindable
 * ColorManager. Instances come from the static bind and inflate overloads. Each short form
 * forwards with a null binding component, and the longer forms pass this layout's id to
 * ViewDataBinding and cast the result. Storing the manager and applying its colors is left to the
 * abstract setColorManager, so a concrete subclass decides which of these views react to it.
 * getColorManager returns the stored reference.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ViewItemPlacebidBinding extends ViewDataBinding {

    /**
     * Each final view field below is set once by the constructor and stays for the life of the
     * binding. Callers may reach the views directly without looking them up again.
     */
    @NonNull
    public final Button viewItemEditbidButton;
    @NonNull
    public final RelativeLayout viewItemPlacebidAbsenteeLayout;
    @NonNull
    public final TextView viewItemPlacebidAbsenteeTextview;
    @NonNull
    public final Button viewItemPlacebidAddtogroupButton;
    @NonNull
    public final RelativeLayout viewItemPlacebidBidLayout;
    @NonNull
    public final TextView viewItemPlacebidBidTextview;
    @NonNull
    public final Button viewItemPlacebidButton;
    @NonNull
    public final Button viewItemPlacebidEditButton;
    @NonNull
    public final RelativeLayout viewItemPlacebidGroupLayout;
    @NonNull
    public final TextView viewItemPlacebidGrouptypeTextview;
    /**
     * Declared only as View, so callers needing a more specific type must cast it themselves.
     */
    @NonNull
    public final View viewItemPlacebidHeaderView;
    @NonNull
    public final Button viewItemPlacebidProxybutton;
    @NonNull
    public final Button viewItemPlacebidSumbitButton;
    @NonNull
    public final TextView viewItemPlacebidYoubidTextview;
    /**
     * Written by the subclass's setColorManager and read back by getColorManager. It is null until
     * a manager is supplied.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * The fourteen views are taken in the same order as the fields are declared, and each is
     * assigned to the field of the same name. _localFieldCount is the number of observable fields
     * the base class watches for this layout.
     */
    public ViewItemPlacebidBinding(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   Button viewItemEditbidButton,
                                   RelativeLayout viewItemPlacebidAbsenteeLayout,
                                   TextView viewItemPlacebidAbsenteeTextview,
                                   Button viewItemPlacebidAddtogroupButton,
                                   RelativeLayout viewItemPlacebidBidLayout,
                                   TextView viewItemPlacebidBidTextview,
                                   Button viewItemPlacebidButton,
                                   Button viewItemPlacebidEditButton,
                                   RelativeLayout viewItemPlacebidGroupLayout,
                                   TextView viewItemPlacebidGrouptypeTextview,
                                   View viewItemPlacebidHeaderView,
                                   Button viewItemPlacebidProxybutton,
                                   Button viewItemPlacebidSumbitButton,
                                   TextView viewItemPlacebidYoubidTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewItemEditbidButton = viewItemEditbidButton;
        this.viewItemPlacebidAbsenteeLayout = viewItemPlacebidAbsenteeLayout;
        this.viewItemPlacebidAbsenteeTextview = viewItemPlacebidAbsenteeTextview;
        this.viewItemPlacebidAddtogroupButton = viewItemPlacebidAddtogroupButton;
        this.viewItemPlacebidBidLayout = viewItemPlacebidBidLayout;
        this.viewItemPlacebidBidTextview = viewItemPlacebidBidTextview;
        this.viewItemPlacebidButton = viewItemPlacebidButton;
        this.viewItemPlacebidEditButton = viewItemPlacebidEditButton;
        this.viewItemPlacebidGroupLayout = viewItemPlacebidGroupLayout;
        this.viewItemPlacebidGrouptypeTextview = viewItemPlacebidGrouptypeTextview;
        this.viewItemPlacebidHeaderView = viewItemPlacebidHeaderView;
        this.viewItemPlacebidProxybutton = viewItemPlacebidProxybutton;
        this.viewItemPlacebidSumbitButton = viewItemPlacebidSumbitButton;
        this.viewItemPlacebidYoubidTextview = viewItemPlacebidYoubidTextview;
    }

    public static ViewItemPlacebidBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Forwards with a null component, so the base class uses its default binding component.
        return bind(view, null);
    }

    @Deprecated
    public static ViewItemPlacebidBinding bind(@NonNull View view,
                                               @Nullable Object component) {
        // The cast succeeds only for a view inflated from view_item_placebid, because the base
        // class chooses the binding class from that layout id.
        return (ViewItemPlacebidBinding) bind(component, view, R.layout.view_item_placebid);
    }

    @NonNull
    public static ViewItemPlacebidBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemPlacebidBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and its
        // XML layout params are not applied.
        return (ViewItemPlacebidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_placebid, null,
                false, component);
    }

    @NonNull
    public static ViewItemPlacebidBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates to the component overload with null. This is the form to use when the layout
        // should take params from root or be attached to it.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static ViewItemPlacebidBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout params, and the binding is returned either way.
        return (ViewItemPlacebidBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_item_placebid, root,
                attachToRoot, component);
    }

    /**
     * Implementations are expected to store the manager in mColorManager and request a rebind, as
     * the sibling bindings in this package do.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);

    @Nullable
    public ColorManager getColorManager() {
        // Returns the stored manager without any check, so it may be null.
        return mColorManager;
    }
}
