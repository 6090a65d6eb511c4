/*
 * Shows the sort options for the shop's product list. On attach it takes the shop's productFilter
 * unless a filter was set already, so edits made through the apply button change that same object.
 * onCreateView keeps the radio group for ApplyFiltersClickListener. onViewCreated checks the
 * button that matches the filter's current type and ordering.
 */
package shop.filters.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentRetailFiltersBinding;
import com.fentazo.auctions.retail.shop.product_filter.ProductFilter;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;

public class FiltersFragment extends BaseFragment {

    public ProductFilter filter;
    public RadioGroup filterGroup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A filter already set before attach is kept, so only an unset one is taken from the shop.
        if (filter == null) {
            filter = getBaseApplication().getShop().productFilter;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentRetailFiltersBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_retail_filters, container, false);
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

        filterGroup = binding.groupFilters;
        binding.btnApplyFilters.setOnClickListener(new ApplyFiltersClickListener(this));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getReallySupportActionBar().setTitle(R.string.activity_title_filters);

        int titleAsc = -1,
                titleDesc = -1,
                priceAsc = -1,
                priceDesc = -1;

        // The type fills only its own pair of ids, leaving the other pair at -1.
        switch (filter.type) {
            case TITLE:
                titleAsc = R.id.filterTitleAsc;
                titleDesc = R.id.filterTitleDesc;
                break;
            case PRICE:
                priceAsc = R.id.filterPriceAsc;
                priceDesc = R.id.filterPriceDesc;
                break;
        }

        int checkedId = -1;
        // The ordering then picks from whichever pair was filled. For PRICE with DESC, titleDesc
        // is -1, so checkedId becomes filterPriceDesc.
        switch (filter.ordering) {
            case ASC:
                checkedId = titleAsc == -1 ? priceAsc : titleAsc;
                break;
            case DESC:
                checkedId = titleDesc == -1 ? priceDesc : titleDesc;
                break;
        }

        // If neither switch matched, checkedId stays -1, which RadioGroup treats as clearing the
        // selection.
        filterGroup.check(checkedId);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}
