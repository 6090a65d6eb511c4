/*
 * Inflates the selection-in-progress layout through data binding. It hands the layout the color
 * manager from the inherited branding controller, so bound views can take their colors from it.
 */
package app.lot.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentSelectionInProgressBinding;
import com.fentazo.auctions.util.BaseFragment;

public final class SelectionInProgressFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSelectionInProgressBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_selection_in_progress, container, false);
        // brandingController comes from BaseFragment and must be non-null by the time the view is
        // created.
        binding.setColorManager(this.brandingController.getColorManager());
        return binding.getRoot();
    }

    @Override
    public final String getAnalyticsScreenName() {
        return null;
    }
}
