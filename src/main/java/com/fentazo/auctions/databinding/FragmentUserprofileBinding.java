/*
 * Declares the binding for the user profile layout, which exposes no child views or variables,
 * only its root. The inflate overloads and bind pass the fragment_userprofile layout id to
 * ViewDataBinding, which builds the concrete binding. Callers reach the layout through getRoot.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

/**
 * Binding for the user profile fragment layout; it exposes only its root.
 */
public abstract class FragmentUserprofileBinding extends ViewDataBinding {

    /**
     * The local field count is forwarded unchanged; no views are stored, so the base class holds
     * the only reference to the root.
     */
    public FragmentUserprofileBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentUserprofileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentUserprofileBinding>inflateInternal(inflater, R.layout.fragment_userprofile, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentUserprofileBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentUserprofileBinding>inflateInternal(inflater, R.layout.fragment_userprofile, null, false, null);
    }

    public static FragmentUserprofileBinding bind(@NonNull View view) {
        return ViewDataBinding.<FragmentUserprofileBinding>bind(null, view, R.layout.fragment_userprofile);
    }
}
