/*
 * Handles a tap on the search icon by widening the tapped view to MATCH_PARENT (-1), the same
 * width onPrepareOptionsMenu gives a restored search.
 */
package retail.products.list;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class SearchClickListener implements View.OnClickListener {
    public final RetailProductsFragment fragment;

    public SearchClickListener(RetailProductsFragment retailProductsFragment) {
        this.fragment = retailProductsFragment;
    }

    @Override
    public final void onClick(View view) {
        RetailProductsFragment retailProductsFragment = this.fragment;
        int i = RetailProductsFragment.NO_OFFSET;
        Objects.requireNonNull(retailProductsFragment);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Layout params can be null, so the width is set only when they exist.
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
    }
}
