/*
 * Base for the steps of a multi-page consignment flow; each step holds a ConsignmentRecordWrapper
 * and reports to a ConsignmentListener host. The record comes from the arguments, or from saved
 * state after recreation, and the subclass's updateUI draws it into the view. Before the flow
 * moves on or a photo is taken, updateRecord copies the view's input into the record, which is
 * then passed to the listener.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.StringUtil;

import com.fentazo.auctions.util.BaseDialogFragment;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;

public abstract class ConsignmentStepFragment extends BaseDialogFragment {
    public static final String TAG = ConsignmentStepFragment.class.getSimpleName();
    public static final String ARG_CONSIGNMENT_RECORD = StringUtil.concat(TAG, ".consignmentRecord");

    public ConsignmentListener listener;
    public ConsignmentRecordWrapper consignmentRecord;

    public abstract void updateRecord();
    public abstract void updateUI(View view, ConsignmentRecordWrapper consignmentRecord);

    /**
     * -1 means no title; a subclass returns a string resource id to have onActivityCreated set the
     * activity title.
     */
    public int getTitleResId() {
        return -1;
    }


    public void goToNextPage() {
        // The record is updated before the listener hears of it, so onRecordUpdated gets the
        // current input before onContinue moves on.
        hideKeyboard();
        updateRecord();
        if (listener != null) {
            listener.onRecordUpdated(consignmentRecord.getConsignmentRecord());
            listener.onContinue();
        }
    }

    public final void setConsignmentRecord(ConsignmentRecordWrapper record) {
        consignmentRecord = record;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getTitleResId() != -1) {
            getActivity().setTitle(getTitleResId());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ConsignmentListener, or this cast throws
        // ClassCastException.
        listener = (ConsignmentListener) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            consignmentRecord = args.getParcelable(ARG_CONSIGNMENT_RECORD);
        }

        // Saved state overrides the argument record, so edits made before recreation are kept.
        if (savedInstanceState != null) {
            consignmentRecord = savedInstanceState.getParcelable(ARG_CONSIGNMENT_RECORD);
        }
    }


    @Override
    public final void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ARG_CONSIGNMENT_RECORD, consignmentRecord);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated() : updateUI from record");
        // Runs after onCreate has set the record, so updateUI sees either the argument record or
        // the restored one.
        updateUI(view, consignmentRecord);
    }

    public final void reviewPhoto(final int photoId,
                                  final int thumbnailId,
                                  final int categoryId,
                                  final int subcategoryId,
                                  final int customId) {
        // -1 means no photo slot, so nothing is reported.
        if (photoId == -1) {
            return;
        }
        if (listener != null) {
            listener.onCategorySelected(photoId, thumbnailId, categoryId, subcategoryId, customId);
        }
    }

    public final void takePhoto(final int photoId) {
        if (photoId == -1) {
            return;
        }
        updateRecord();
        if (listener != null) {
            listener.onRecordUpdated(consignmentRecord.getConsignmentRecord());
            listener.onStepChanged(photoId);
        }
    }
}
