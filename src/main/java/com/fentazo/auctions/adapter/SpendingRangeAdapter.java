/*
 * Lists spending limit ranges and sends the one the user taps back to whoever started the range
 * selection screen. Each row's text is built by the selection activity's static formatter from the
 * range at that position and a context captured when rows are created. A tap on a row's amount
 * looks up the range at the holder's current position. It stores that range in the activity's
 * intent and finishes the activity with a success result.
 */
package com.fentazo.auctions.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BidPageCallbacks;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.SpendingRange;
import com.fentazo.auctions.ui.SelectSpendingLimitRangeActivity;

import java.util.ArrayList;

public class SpendingRangeAdapter extends RecyclerView.Adapter<SpendingRangeAdapter.SpendingRangeViewHolder> {

    /**
     * Set in onCreateViewHolder, which runs before a new holder is first bound, so
     * onBindViewHolder sees a non-null context.
     */
    private Context context;
    private ArrayList<SpendingRange> spendingRangeArrayList;
    private final BidPageCallbacks rangeClickListener;

    public SpendingRangeAdapter(ArrayList<SpendingRange> spendingRangeArrayList, BidPageCallbacks rangeClickListener) {
        this.spendingRangeArrayList = spendingRangeArrayList;
        this.rangeClickListener = rangeClickListener;
    }

    @Override
    public int getItemCount() {
        return spendingRangeArrayList.size();
    }

    @Override
    public void onBindViewHolder(SpendingRangeViewHolder holder, int position) {
        holder.amountView.setText(SelectSpendingLimitRangeActivity.buildSpendingRangeText(spendingRangeArrayList.get(position), context, false), TextView.BufferType.SPANNABLE);
    }

    @NonNull
    @Override
    public SpendingRangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View rowView = StringUtil.inflateView(parent, R.layout.row_item_spending_range, parent, false);
        return new SpendingRangeViewHolder(rowView, rangeClickListener);
    }

    public class SpendingRangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final BidPageCallbacks rangeClickListener;
        public final TextView amountView;

        public SpendingRangeViewHolder(View view, BidPageCallbacks rangeClickListener) {
            super(view);
            this.rangeClickListener = rangeClickListener;
            amountView = (TextView) view.findViewById(R.id.lblSpendingLimitAmount);
            amountView.setOnClickListener(this);
        }

        @Override
        public final void onClick(final View v) {
            // The click listener is attached only to the amount view, so this check passes for
            // every click that reaches this handler.
            if (v.getId() == R.id.lblSpendingLimitAmount) {
                SpendingRange range = spendingRangeArrayList.get(getAdapterPosition());
                // return the chosen range to the caller of the selection activity
                Activity activity = (SelectSpendingLimitRangeActivity) rangeClickListener;
                Intent intent = activity.getIntent();
                intent.putExtra("spending_limit_code", range);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

    }
}
