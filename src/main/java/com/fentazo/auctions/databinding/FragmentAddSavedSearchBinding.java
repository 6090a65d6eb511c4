/*
 * Exposes the saved-search form's two buttons, notify spinner and two text fields, plus a bindable
 * ColorManager that drives the button styling. The setter is abstract so the subclass can record
 * the change and schedule a rebind, while the getter just reads the public field. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_add_saved_search,
 * and the bind overloads wrap an existing view of that layout.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;

public abstract class FragmentAddSavedSearchBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSaveSearch;
    @NonNull
    public final Button btnShowResults;
    @NonNull
    public final Spinner spinnerNotifyMe;
    @NonNull
    public final EditText txtSearchName;
    @NonNull
    public final EditText txtSearchTerm;
    /**
     * Assigning this field directly skips the dirty flag and rebind that setColorManager performs.
     * The buttons keep their old colors until something else triggers a pass.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * The subclass supplies these views from its mapped array; the ColorManager is not a
     * constructor argument and stays null until it is set.
     */
    public FragmentAddSavedSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnSaveSearch, Button btnShowResults,
            Spinner spinnerNotifyMe, EditText txtSearchName, EditText txtSearchTerm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveSearch = btnSaveSearch;
        this.btnShowResults = btnShowResults;
        this.spinnerNotifyMe = spinnerNotifyMe;
        this.txtSearchName = txtSearchName;
        this.txtSearchTerm = txtSearchTerm;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind. A null manager is
     * accepted.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        // Returns the last stored manager, or null if none has been set.
        return mColorManager;
    }

    @NonNull
    public static FragmentAddSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null component, so the root is inflated without a parent and stays
        // detached.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static FragmentAddSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses root null and attachToRoot false, the same as the three-argument form called with
        // null and false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_saved_search, null, false, component);
    }

    @NonNull
    public static FragmentAddSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static FragmentAddSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root as
        // the inflater's attach rules define.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_saved_search, root, attachToRoot, component);
    }

    public static FragmentAddSavedSearchBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentAddSavedSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of a fragment_add_saved_search layout.
        return (FragmentAddSavedSearchBinding)bind(component, view, R.layout.fragment_add_saved_search);
    }
}
