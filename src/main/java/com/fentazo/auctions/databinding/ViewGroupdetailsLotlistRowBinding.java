/*
 * Declares the binding for a lot-list row in the group details layout, with an image view, four
 * text views and one bindable ColorManager variable. For the variable, only an abstract setter and
 * a plain getter are defined here, so applying it to the views falls to an implementing subclass.
 * Instances come from the bind and inflate factories. These read the shared mapper, forward a null
 * binding component to the deprecated overloads, and cast the result of the ViewDataBinding
 * helpers for the view_groupdetails_lotlist_row resource.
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

import binding.util.BindingInflater;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewGroupdetailsLotlistRowBinding extends ViewDataBinding {
    /**
     * Public, so it can be assigned directly, but only setColorManager passes through the
     * subclass's handling.
     */
    @Bindable
    public ColorManager mColorManager;
    @NonNull
    public final TextView viewGroupdetailsRowAuthorTextview;
    @NonNull
    public final TextView viewGroupdetailsRowBidTextview;
    @NonNull
    public final ImageView viewGroupdetailsRowImageview;
    @NonNull
    public final TextView viewGroupdetailsRowLotsTextview;
    @NonNull
    public final TextView viewGroupdetailsRowTitleTextview;
    /**
     * Four of the five views are TextView, so swapping two of them in a call still compiles;
     * callers must keep the order author, bid, image, lots, title.
     */
    public ViewGroupdetailsLotlistRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView viewGroupdetailsRowAuthorTextview,
            TextView viewGroupdetailsRowBidTextview, ImageView viewGroupdetailsRowImageview,
            TextView viewGroupdetailsRowLotsTextview, TextView viewGroupdetailsRowTitleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewGroupdetailsRowAuthorTextview = viewGroupdetailsRowAuthorTextview;
        this.viewGroupdetailsRowBidTextview = viewGroupdetailsRowBidTextview;
        this.viewGroupdetailsRowImageview = viewGroupdetailsRowImageview;
        this.viewGroupdetailsRowLotsTextview = viewGroupdetailsRowLotsTextview;
        this.viewGroupdetailsRowTitleTextview = viewGroupdetailsRowTitleTextview;
    }
    /**
     * Abstract: the subclass decides whether a new value marks the row for rebinding; the
     * annotation permits null.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The view should be the root of the row layout, because the result is cast to this type.
     */
    public static ViewGroupdetailsLotlistRowBinding bind(@NonNull View view) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return bind(view, null);
    }
    @Deprecated
    public static ViewGroupdetailsLotlistRowBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ViewGroupdetailsLotlistRowBinding)bind(bindingComponent, view, R.layout.view_groupdetails_lotlist_row);
    }
    /**
     * Inflates a detached row with no parent, so no container layout parameters are applied.
     */
    @NonNull
    public static ViewGroupdetailsLotlistRowBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, null);
    }
    @Deprecated
    @NonNull
    public static ViewGroupdetailsLotlistRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ViewGroupdetailsLotlistRowBinding)inflateInternal(inflater, R.layout.view_groupdetails_lotlist_row, null, false, bindingComponent);
    }
    /**
     * Passes root and attachToRoot through unchanged; attachToRoot true adds the row to root,
     * false only borrows root's layout parameters.
     */
    @NonNull
    public static ViewGroupdetailsLotlistRowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the shared binder mapper makes sure it is initialized
        DataBinderMapper mapper = BindingInflater.mapper;
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static ViewGroupdetailsLotlistRowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Same inflation as above, with the given binding component handed to inflateInternal.
        return (ViewGroupdetailsLotlistRowBinding)inflateInternal(inflater, R.layout.view_groupdetails_lotlist_row, root, attachToRoot, bindingComponent);
    }
}
