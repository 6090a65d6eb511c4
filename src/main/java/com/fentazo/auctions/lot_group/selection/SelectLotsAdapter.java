/*
 * Binds a list of SelectableLot objects to checkable rows showing a thumbnail, lot number and
 * title. The owner passes in a LotSelectionListenerAdapter and a LotSelectionState, and
 * onBindViewHolder copies both into each holder, so values set later reach only rows bound
 * afterwards. Ticking a box writes the lot's selected flag in place and then calls back into the
 * fragment. A touch guard on the checkbox stops another lot being ticked once the state's maxCount
 * is reached.
 */
package com.fentazo.auctions.lot_group.selection;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.lot.selection.LotSelectionListenerAdapter;
import app.lot.selection.LotSelectionState;
import app.lot.selection.SelectableLot;
import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.util.List;

public class SelectLotsAdapter extends RecyclerView.Adapter<SelectLotsAdapter.ViewHolder> {

    /**
     * Has no methods of its own; onCheckChanged casts the listener to LotSelectionListenerAdapter
     * to reach its fragment, so any other implementation fails that cast.
     */
    public interface LotSelectedListener {
    }

    @Nullable
    private LotSelectedListener lotListener = null;
    @Nullable
    private LotSelectionState selectLotsHelper;
    /**
     * Holders write each SelectableLot's selected flag directly on these objects rather than on
     * copies.
     */
    private final List<SelectableLot> lots;

    public SelectLotsAdapter(List<SelectableLot> lots) {
        this.lots = lots;
    }

    @Override
    public int getItemCount() {
        return lots.size();
    }

    public final void setLotSelectedListener(LotSelectedListener listener) {
        this.lotListener = listener;
    }

    public final void setSelectLotsHelper(LotSelectionState selectLotsHelper) {
        this.selectLotsHelper = selectLotsHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setLotSelectedListener(lotListener);
        holder.setSelectLotsHelper(selectLotsHelper);
        holder.bind(lots.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtil.inflate(parent, R.layout.row_item_selectable_choice_mode, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CheckBox check;
        private final ImageView lotImage;
        private final TextView lotNumber;
        private final TextView lotTitle;

        @Nullable
        private LotSelectedListener lotListener = null;

        @Nullable
        private LotSelectionState selectLotsHelper = null;

        /**
         * Both listeners are bound once per holder, so each bind reattaches the same objects.
         */
        private final View.OnTouchListener touchListener = this::shouldBlockTouch;

        private final CompoundButton.OnCheckedChangeListener checkListener = this::onCheckChanged;

        private SelectableLot lot;

        public ViewHolder(View itemView) {
            super(itemView);

            check = (CheckBox) itemView.findViewById(R.id.check);
            lotImage = (ImageView) itemView.findViewById(R.id.lotImage);
            lotNumber = (TextView) itemView.findViewById(R.id.lotNumber);
            lotTitle = (TextView) itemView.findViewById(R.id.lotTitle);
        }

        private void bind(SelectableLot lot) {
            this.lot = lot;

            // The listener is detached while the saved flag is restored, so setChecked on a
            // recycled row does not run onCheckChanged and notify the fragment of a change the
            // user never made.
            check.setOnCheckedChangeListener(null);
            check.setChecked(lot.selected);
            check.setOnCheckedChangeListener(checkListener);

            // This runs before CheckBox handles the touch, so returning true from shouldBlockTouch
            // keeps the box from toggling.
            check.setOnTouchListener(touchListener);

            ImageLoaderWrapper.getImageLoader().getGlideInstance()
                    .load(lot.lot.getThumbnailUrl())
                    .error(R.drawable.icon_no_pic)
                    .placeholder(R.drawable.ic_placeholder)
                    .dontAnimate()
                    .centerInside()
                    .fitCenter()
                    .into(lotImage);

            lotNumber.setText(lot.lot.getLotIdentity());
            lotTitle.setText(lot.lot.getTitle());
        }

        private void setLotSelectedListener(LotSelectedListener lotSelectedListener) {
            this.lotListener = lotSelectedListener;
        }

        private void setSelectLotsHelper(LotSelectionState selectLotsHelper) {
            this.selectLotsHelper = selectLotsHelper;
        }

        // Blocks checking another lot once the maximum number of selected lots is reached.
        public boolean shouldBlockTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN on an unticked lot is tested, so ticked lots can always be
            // unticked, and a missing helper never blocks. A maxCount of -1 means no limit.
            // Example: with maxCount 3 and 3 selected, block = !(false || false) = true; with 2
            // selected, 2 < 3 gives false.
            boolean block = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN && lot.selected == false) {
                LotSelectionState helper = this.selectLotsHelper;
                if (helper != null) {
                    block = !(helper.maxCount == -1 || helper.countSelected() < helper.maxCount);
                }
            }
            return block;
        }

        public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag is written before the fragment is called, so the new value is already in
            // place when onSelectionChanged refreshes the count and totals.
            lot.selected = isChecked;
            LotSelectedListener listener = lotListener;
            if (listener != null) {
                // The listener given to the adapter must be this concrete type, or the cast
                // throws.
                LotSelectionListenerAdapter legacy = (LotSelectionListenerAdapter) listener;
                legacy.fragment.onSelectionChanged(lot);
            }
        }

    }
}
