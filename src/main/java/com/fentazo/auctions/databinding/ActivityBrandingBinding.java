/*
 * Abstract data-binding class for the activity_branding layout, holding its reload button,
 * progress bar and text view plus two bindable variables. Subclasses implement the setters and
 * fill the variable fields. Every static inflate and bind overload ends in a ViewDataBinding call
 * keyed by R.layout.activity_branding, passing a null binding component when none is given.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.ui.BrandingActivity;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;

public abstract class ActivityBrandingBinding extends ViewDataBinding {

    @NonNull
    public final Button btnReload;

    @NonNull
    public final BrandedProgressBar progressBar;

    @NonNull
    public final TextView textView;
    /**
     * Read back through getConfigurationManager; only the subclass setter writes it.
     */
    @Bindable
    public ConfigurationManager mConfigurationManager;
    /**
     * Set through setBrandingViewModel; the implementation observes this model for property
     * changes.
     */
    @Bindable
    public BrandingActivity.BrandingViewModel mBrandingViewModel;

    /**
     * The subclass has already looked up the three views from the layout; _localFieldCount is how
     * many observed variables it tracks.
     */
    public ActivityBrandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnReload, BrandedProgressBar progressBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReload = btnReload;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    public abstract void setConfigurationManager(@Nullable ConfigurationManager configurationManager);

    @Nullable
    public ConfigurationManager getConfigurationManager() {
        return mConfigurationManager;
    }

    public abstract void setBrandingViewModel(@Nullable BrandingActivity.BrandingViewModel brandingViewModel);

    @Nullable
    public BrandingActivity.BrandingViewModel getBrandingViewModel() {
        return mBrandingViewModel;
    }

    @NonNull
    public static ActivityBrandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates to the four-argument overload with no binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityBrandingBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ActivityBrandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding made for it, attaching to
        // root only when attachToRoot is true.
        return ViewDataBinding.<ActivityBrandingBinding>inflateInternal(inflater, R.layout.activity_branding, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityBrandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so the result is never attached.
        return ViewDataBinding.<ActivityBrandingBinding>inflateInternal(inflater, R.layout.activity_branding, null, false, bindingComponent);
    }

    public static ActivityBrandingBinding bind(@NonNull View view) {
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static ActivityBrandingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Finds the binding for an existing view using the activity_branding layout id and casts
        // it.
        return (ActivityBrandingBinding)bind(bindingComponent, view, R.layout.activity_branding);
    }
}
