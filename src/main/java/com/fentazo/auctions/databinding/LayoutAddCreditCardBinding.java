/*
 * Abstract binding for the card entry layout. It exposes the layout's five input views as final
 * fields (month and year spinners, cardholder name, CVV and card number) and holds a bindable
 * ColorManager, which the concrete subclass stores through setColorManager and applies when it
 * binds. The static inflate and bind helpers all go through ViewDataBinding with the
 * layout_add_credit_card resource, so the library's mapper decides which concrete class is
 * created.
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
import android.widget.EditText;
import android.widget.Spinner;
import com.fentazo.auctions.automation.ColorManager;

/**
 * Binding for the card entry fields shared by the card screens; the fields follow the ColorManager.
 */
public abstract class LayoutAddCreditCardBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinnerCreditCardExpirationMonth;
    @NonNull
    public final Spinner spinnerCreditCardExpirationYear;
    @NonNull
    public final EditText txtCardholderName;
    @NonNull
    public final EditText txtCreditCardCVV;
    @NonNull
    public final EditText txtCreditCardNumber;
    /**
     * Null until setColorManager stores a manager; getColorManager returns whatever was last
     * stored.
     */
    @Bindable
    public ColorManager mColorManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already looked up from the inflated tree.
     */
    public LayoutAddCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner spinnerCreditCardExpirationMonth
        , Spinner spinnerCreditCardExpirationYear
        , EditText txtCardholderName
        , EditText txtCreditCardCVV
        , EditText txtCreditCardNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinnerCreditCardExpirationMonth = spinnerCreditCardExpirationMonth;
        this.spinnerCreditCardExpirationYear = spinnerCreditCardExpirationYear;
        this.txtCardholderName = txtCardholderName;
        this.txtCreditCardCVV = txtCreditCardCVV;
        this.txtCreditCardNumber = txtCreditCardNumber;
    }

    /**
     * The implementation stores the manager, marks the binding dirty and schedules a rebind.
     */
    public abstract void setColorManager(@Nullable ColorManager colorManager);

    @Nullable
    public ColorManager getColorManager() {
        return mColorManager;
    }

    @NonNull
    public static LayoutAddCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.<LayoutAddCreditCardBinding>inflateInternal(inflater, R.layout.layout_add_credit_card, root, attachToRoot, null);
    }

    @NonNull
    public static LayoutAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the layout's root element are not applied
        // until the view is added somewhere.
        return ViewDataBinding.<LayoutAddCreditCardBinding>inflateInternal(inflater, R.layout.layout_add_credit_card, null, false, null);
    }

    public static LayoutAddCreditCardBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return ViewDataBinding.<LayoutAddCreditCardBinding>bind(null, view, R.layout.layout_add_credit_card);
    }
}
