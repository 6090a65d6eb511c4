/*
 * Declares the eight view references of the shopping cart layout: proceed button, disclaimer
 * container and link, loader, item list, header, and the subtotal and total labels. There are no
 * bindable variables, so callers fill these views themselves after inflation. The static inflate
 * and bind methods pass the fragment_shopping_cart layout id to ViewDataBinding, which picks the
 * concrete class. Two implementations extend this type, so callers see the same fields from
 * either.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the shopping cart: header, disclaimer link, item list, totals and the proceed button.
 */
public abstract class FragmentShoppingCartBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonProceed;
    @NonNull
    public final ConstraintLayout containerDisclaimer;
    @NonNull
    public final TextView disclaimerLink;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final RecyclerView retailCartList;
    @NonNull
    public final TextView retailShoppingCartHeader;
    @NonNull
    public final TextView subtotalValue;
    @NonNull
    public final TextView totalValue;

    /**
     * Each argument is stored in the matching final field. Both subclasses pass the views in this
     * order, taken from mapping slots 1 to 8.
     */
    public FragmentShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonProceed
        , ConstraintLayout containerDisclaimer
        , TextView disclaimerLink
        , ProgressBar loader
        , RecyclerView retailCartList
        , TextView retailShoppingCartHeader
        , TextView subtotalValue
        , TextView totalValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonProceed = buttonProceed;
        this.containerDisclaimer = containerDisclaimer;
        this.disclaimerLink = disclaimerLink;
        this.loader = loader;
        this.retailCartList = retailCartList;
        this.retailShoppingCartHeader = retailShoppingCartHeader;
        this.subtotalValue = subtotalValue;
        this.totalValue = totalValue;
    }

    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params and the inflated root is
        // not added to it.
        return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentShoppingCartBinding>inflateInternal(inflater, R.layout.fragment_shopping_cart, null, false, null);
    }

    public static FragmentShoppingCartBinding bind(@NonNull View view) {
        // Uses no binding component; the view must already be the root of an inflated
        // fragment_shopping_cart layout.
        return ViewDataBinding.<FragmentShoppingCartBinding>bind(null, view, R.layout.fragment_shopping_cart);
    }
}
