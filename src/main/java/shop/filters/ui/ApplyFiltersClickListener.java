/*
 * Handles the apply button of the filters screen. It reads which sort radio button is checked and
 * writes the matching type and ordering into the fragment's filter. It then announces the change
 * with a sticky FiltersAppliedMessage and calls onCheckoutFinished on the hosting activity, which
 * must be a CheckoutView.
 */
package shop.filters.ui;

import android.view.View;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.retail.shop.product_filter.FiltersAppliedMessage;
import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.util.Checks;

import app.retail.checkout.CheckoutView;

import de.greenrobot.event.EventBus;

public final class ApplyFiltersClickListener implements View.OnClickListener {

    public final FiltersFragment fragment;

    public ApplyFiltersClickListener(FiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FiltersFragment fragment = this.fragment;
        ProductFilter.Type type = null;
        ProductFilter.Ordering ordering = null;

        // Each of the four buttons maps to one type and ordering pair, so filterPriceDesc gives
        // PRICE with DESC. Any other id leaves both values null for the checks below.
        switch (fragment.filterGroup.getCheckedRadioButtonId()) {
            case R.id.filterTitleAsc:
                type = ProductFilter.Type.TITLE;
                ordering = ProductFilter.Ordering.ASC;
                break;
            case R.id.filterTitleDesc:
                type = ProductFilter.Type.TITLE;
                ordering = ProductFilter.Ordering.DESC;
                break;
            case R.id.filterPriceAsc:
                type = ProductFilter.Type.PRICE;
                ordering = ProductFilter.Ordering.ASC;
                break;
            case R.id.filterPriceDesc:
                type = ProductFilter.Type.PRICE;
                ordering = ProductFilter.Ordering.DESC;
                break;
        }

        Checks.checkNonNull(type);
        Checks.checkNonNull(ordering);

        fragment.filter.type = type;
        fragment.filter.ordering = ordering;
        // The message is posted sticky, so a subscriber that registers after this click still
        // receives the latest one.
        EventBus.getDefault().postSticky(new FiltersAppliedMessage());

        ((CheckoutView) fragment.getActivity()).onCheckoutFinished();
    }
}
