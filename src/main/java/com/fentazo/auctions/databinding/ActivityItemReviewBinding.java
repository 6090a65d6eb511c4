/*
 * Abstract data-binding class for the activity_item_review layout, exposing its fragment
 * container, view pager, time-left view and the nested binding for the live-now badge. The
 * subclass setter stores a single bindable ColorManager, which the getter reads back. Every static
 * inflate and bind overload ends in a ViewDataBinding call keyed by R.layout.activity_item_review.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.ui.widget.SingleFragmentViewPager;
import com.fentazo.auctions.ui.widget.TimeLeftView;

public abstract class ActivityItemReviewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragment;

    /**
     * A binding in its own right for an included layout, not a plain view.
     */
    @NonNull
    public final ViewAuctionLiveNowBinding liveNowClickableBadge;

    @NonNull
    public final SingleFragmentViewPager lotItemsViewPager;

    @NonNull
    public final TimeLeftView timeLeftView;
    /**
     * Written only by the subclass's setColorManager; null until that is called.
     */
    @Bindable
    public ColorManager mColorManager;

    public ActivityItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragment, ViewAuctionLiveNowBinding liveNowClickableBadge,
            SingleFragmentViewPager lotItemsViewPager, TimeLeftView timeLeftView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
        this.liveNowClickableBadge = liveNowClickableBadge;
        this.lotItemsViewPager = lotItemsViewPager;
        this.timeLeftView = timeLeftView;
    }

    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static ActivityItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates to the four-argument overload with no binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Inflates without a parent, so the result is never attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityItemReviewBinding>inflateInternal(inflater, R.layout.activity_item_review, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityItemReviewBinding>inflateInternal(inflater, R.layout.activity_item_review, null, false, bindingComponent);
    }

    public static ActivityItemReviewBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static ActivityItemReviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for an existing view using the activity_item_review layout id and
        // casts it.
        return (ActivityItemReviewBinding)bind(bindingComponent, view, R.layout.activity_item_review);
    }
}
