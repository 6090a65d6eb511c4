/*
 * Default intro step of the consignment flow, shown as a modal dialog. It stays open when tapped
 * outside and finishes the whole activity when cancelled. Its next button dismisses the dialog and
 * then hands off to the base class's next-page step. It edits no record, so updateUI and
 * updateRecord do nothing.
 */
package app.auction.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentSellprocessIntroBinding;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * Default intro step of the sell process, shown as a dialog.
 */
public class SellProcessIntroFragmentDefault extends SellProcessIntroFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style must be set here in onCreate, before onCreateDialog builds the dialog, so that
        // the dialog theme applies to it.
        super.onCreate(savedInstanceState);

        // set as a dialog
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false); //  stay open when tapped outside of its bounds.
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling, for example with Back, leaves the sell flow entirely by finishing the host
        // activity. The null check covers a cancel that arrives after the fragment has detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSellprocessIntroBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellprocess_intro, container, false);

        // Branding colours reach the layout through data binding.
        binding.setColorManager(BaseApplication.getAppInstance().getBrandingController().getColorManager());

        binding.btnNext.setOnClickListener(new NextPageClickListener(this));

        // The button shows the category-selection label when the build has categories and the
        // plain start label otherwise.
        if (DefaultBuildRules.getInstance().hasCategories()) {
            binding.btnNext.setText(R.string.sellprocess_select_category);
        } else {
            binding.btnNext.setText(R.string.sellprocess_start);
        }

        return binding.getRoot();
    }

    @Override
    public final void updateUI(View container, ConsignmentRecordWrapper record) {
        // No-op
    }

    @Override
    public final void updateRecord() {
        // No-op
    }

    @Override
    public final void goToNextPage() {
        // Dismissing first closes the dialog before the base class moves on to the next step.
        dismiss();
        super.goToNextPage();
    }

    @Override
    public final String getAnalyticsScreenName() {
        return "ConsignmentIntroScreen";
    }
}
