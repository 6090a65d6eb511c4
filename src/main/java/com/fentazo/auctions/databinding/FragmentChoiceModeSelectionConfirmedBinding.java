/*
 * Gives typed access to the views of the fragment_choice_mode_selection_confirmed layout: a
 * continue button, the included total price binding and the lot list. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the concrete subclass. That
 * subclass's constructor sets the final fields once.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the confirmed lot selection: the chosen lots, their total and the continue button.
 */
public abstract class FragmentChoiceModeSelectionConfirmedBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final ViewChoiceModeSelectionTotalPriceContainerBinding containerTotalPrice;
    @NonNull
    public final RecyclerView listLots;

    /**
     * The base constructor must run before the fields are set, and _localFieldCount sets how many
     * observed fields can get listeners. The subclass passes 0 because it observes nothing.
     */
    public FragmentChoiceModeSelectionConfirmedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnContinue
        , ViewChoiceModeSelectionTotalPriceContainerBinding containerTotalPrice
        , RecyclerView listLots
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.containerTotalPrice = containerTotalPrice;
        this.listLots = listLots;
    }

    /**
     * As with LayoutInflater, root only supplies layout params unless attachToRoot is true. No
     * binding component is used.
     */
    @NonNull
    public static FragmentChoiceModeSelectionConfirmedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentChoiceModeSelectionConfirmedBinding>inflateInternal(inflater, R.layout.fragment_choice_mode_selection_confirmed, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentChoiceModeSelectionConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentChoiceModeSelectionConfirmedBinding>inflateInternal(inflater, R.layout.fragment_choice_mode_selection_confirmed, null, false, null);
    }

    /**
     * The view must be the root of this layout's inflation.
     */
    public static FragmentChoiceModeSelectionConfirmedBinding bind(@NonNull View view) {
        return ViewDataBinding.<FragmentChoiceModeSelectionConfirmedBinding>bind(null, view, R.layout.fragment_choice_mode_selection_confirmed);
    }
}
