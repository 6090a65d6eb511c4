/*
 * Supplies the rows of a bid amount picker: each string in the list becomes one row. A row shows a
 * percentage when the auction uses percentage bidding, and otherwise a price in the auction's
 * currency. getView inflates a row only when no recycled view is given, and keeps the row's label
 * in a ViewHolder on the row's tag. It then colours the row by two rules: whether the build uses
 * the custom picker background, and whether the row is the selected one. selectedPosition is read
 * only while binding, so a new selection appears once rows are bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.CurrencyValue;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.PercentageUtils;

import java.util.List;

public class BidAmountAdapter extends BaseAdapter {
    public Context context;
    /**
     * -1 matches no position, so no row is highlighted until a selection is made.
     */
    public int selectedPosition = -1;
    public List<String> values;
    public AuctionSummaryEntry auction;

    public BidAmountAdapter(Context context, AuctionSummaryEntry auction, List<String> bidAmounts) {
        this.context = context;
        this.values = bidAmounts;
        this.auction = auction;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and do not stay with a value if
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_placebid_amount, parent, false);
            holder.label = (TextView) row.findViewById(R.id.lblText);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Every branch sets both the background and the text colour, so a recycled row never keeps
        // the highlight of the position it showed before.
        if (DefaultBuildRules.getInstance().isUsingCustomBidPickerBackground()) {
            if (position == selectedPosition) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.background_very_light_pink_eight));
                holder.label.setTextColor(context.getResources().getColor(R.color.theme_color_placebid_price_text));
            } else {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.label.setTextColor(context.getResources().getColor(R.color.grey_33));
            }
        } else {
            if (position == selectedPosition) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.grey_de));
                holder.label.setTextColor(context.getResources().getColor(R.color.theme_color_placebid_price_text));
            } else {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.grey_f6));
                holder.label.setTextColor(context.getResources().getColor(R.color.grey_66));
            }
        }

        if (values.size() > 0) {
            String displayString = auction.isPercentageBidding() ? PercentageUtils.getPercentageString(values.get(position), 1) :
                    CurrencyUtils.formatPriceString(new CurrencyValue(values.get(position), auction.getCurrencyCode()));
            holder.label.setText(displayString);
        }
        return row;
    }

    public class ViewHolder {
        public TextView label;
    }
}
