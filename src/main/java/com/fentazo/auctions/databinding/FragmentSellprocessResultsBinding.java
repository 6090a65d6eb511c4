/*
 * Declares the view references and ColorManager variable of the sell process summary layout, and
 * leaves the setter to the generated subclass that tracks dirty state. The static inflate and bind
 * methods go through ViewDataBinding with the fragment_sellprocess_results layout id, which
 * selects the concrete binding class. The finish button is the view styled from the ColorManager,
 * while the grid and two text views are exposed for callers to fill.
 */
package com.fentazo.auctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentazo.auctions.abcauctions.R;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import com.fentazo.auctions.automation.ColorManager;

/**
 * Binding for the sell process summary; the finish button follows the ColorManager.
 */
public abstract class FragmentSellprocessResultsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFinish;
    @NonNull
    public final GridView gridImages;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtDimension;
    /**
     * Written by the subclass setter; the getter returns whatever was last set, possibly null.
     */
    @Bindable
    public ColorManager mColorManager;

    public FragmentSellprocessResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnFinish
        , GridView gridImages
        , TextView txtDescription
        , TextView txtDimension
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFinish = btnFinish;
        this.gridImages = gridImages;
        this.txtDescription = txtDescription;
        this.txtDimension = txtDimension;
    }

    /**
     * Abstract so the implementation can raise its dirty bit and request a rebind along with
     * storing the value.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static FragmentSellprocessResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentSellprocessResultsBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_results, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentSellprocessResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSellprocessResultsBinding>inflateInternal(inflater, R.layout.fragment_sellprocess_results, null, false, null);
    }

    public static FragmentSellprocessResultsBinding bind(@NonNull View view) {
        // Passes a null binding component, so the default one is used; the view must be the root
        // of an already inflated fragment_sellprocess_results layout.
        return ViewDataBinding.<FragmentSellprocessResultsBinding>bind(null, view, R.layout.fragment_sellprocess_results);
    }
}
