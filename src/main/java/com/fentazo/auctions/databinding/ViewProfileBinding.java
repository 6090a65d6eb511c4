/*
 * Declares the binding for the profile screen: name, email and phone labels with their captions,
 * four option rows, a settings title and a bindable ColorManager whose setter a subclass must
 * implement. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or the
 * inherited bind with R.layout.view_profile and a null or supplied binding component, then casts
 * to this type. Only the views are exposed for direct use; color is applied by the subclass when a
 * manager is set.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class ViewProfileBinding extends ViewDataBinding {
    /**
     * Public final, so code holding the binding writes the email text itself; no binding pass
     * touches it.
     */
    @NonNull
    public final TextView lblEmail;
    @NonNull
    public final TextView lblName;
    @NonNull
    public final TextView lblPhone;
    @NonNull
    public final TextView profileLabelEmail;
    @NonNull
    public final TextView profileLabelPhone;
    /**
     * Typed as plain View, so only View methods are available on these rows without a cast.
     */
    @NonNull
    public final View profileOptionAccountInfo;
    @NonNull
    public final View profileOptionChangePassword;
    @NonNull
    public final View profileOptionSavedSearches;
    @NonNull
    public final View profileOptionShipping;
    @NonNull
    public final TextView tvSettingTitle;
    @Bindable
    public ColorManager mColorManager;

    /**
     * Ten views arrive in this fixed order, which must match the subclass's slot mapping; swapping
     * two TextViews or two option rows compiles but binds the wrong view.
     */
    public ViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lblEmail
        , TextView lblName
        , TextView lblPhone
        , TextView profileLabelEmail
        , TextView profileLabelPhone
        , View profileOptionAccountInfo
        , View profileOptionChangePassword
        , View profileOptionSavedSearches
        , View profileOptionShipping
        , TextView tvSettingTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lblEmail = lblEmail;
        this.lblName = lblName;
        this.lblPhone = lblPhone;
        this.profileLabelEmail = profileLabelEmail;
        this.profileLabelPhone = profileLabelPhone;
        this.profileOptionAccountInfo = profileOptionAccountInfo;
        this.profileOptionChangePassword = profileOptionChangePassword;
        this.profileOptionSavedSearches = profileOptionSavedSearches;
        this.profileOptionShipping = profileOptionShipping;
        this.tvSettingTitle = tvSettingTitle;
    }
    //getters
    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }
    /**
     * The implementation records the manager, marks it dirty and schedules a rebind rather than
     * recoloring at once.
     */
    public abstract void setColorManager(@Nullable ColorManager ColorManager);
    //static inflate methods
    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // reads the shared mapper before inflating
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // inflate(inflater, null) resolves to the two-argument overload with a binding component,
        // so the profile is inflated without a parent and not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The cast holds only while view_profile maps to a subclass of this binding.
        return (ViewProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_profile, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {

        // With attachToRoot false, a non-null root only supplies layout parameters and the view is
        // not added to it.
        return (ViewProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_profile, root, attachToRoot, _bindingComponent);
    }
    public static ViewProfileBinding bind(@NonNull View view) {
        // reads the shared mapper before binding
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        // Binds an already inflated view with a null binding component.
        return bind(view, null);
    }

    @Deprecated
    public static ViewProfileBinding bind(@NonNull View view, @Nullable Object component) {

        // The view must be the root of view_profile for the lookup to yield this binding type.
        return (ViewProfileBinding) bind(component, view, R.layout.view_profile);
    }
}
