/*
 * Gives typed access to the empty-cart dialog's header, disclaimer, divider and cart image as
 * final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_empty_cart. The bind overloads attach to a view already inflated from that
 * layout. Overloads without a component argument pass null for it, and callers receive a concrete
 * subclass through this abstract type.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;

public abstract class DialogEmptyCartBinding extends ViewDataBinding {
    @NonNull
    public final TextView cartEmptyDisclaimer;
    @NonNull
    public final TextView cartEmptyHeader;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageCart;

    /**
     * The subclass calls this with views already pulled from its mapped bindings array.
     * _localFieldCount is how many observable fields the layout watches, and the implementation
     * passes 0.
     */
    public DialogEmptyCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cartEmptyDisclaimer, TextView cartEmptyHeader, View divider,
            ImageView imageCart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartEmptyDisclaimer = cartEmptyDisclaimer;
        this.cartEmptyHeader = cartEmptyHeader;
        this.divider = divider;
        this.imageCart = imageCart;
    }

    @NonNull
    public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view is inflated detached, the same as calling the
        // three-argument overload with null and false.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes root null and attachToRoot false, so the returned binding's root is never added
        // to a parent here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_empty_cart, null, false, component);
    }

    @NonNull
    public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static DialogEmptyCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_empty_cart, root, attachToRoot, component);
    }

    public static DialogEmptyCartBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static DialogEmptyCartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from dialog_empty_cart; component is
        // forwarded unchanged and may be null.
        return (DialogEmptyCartBinding)bind(component, view, R.layout.dialog_empty_cart);
    }
}
