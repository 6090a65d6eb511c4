/*
 * Binds each auction from the inherited auctions list to a row showing its title, its start and
 * end date and time, and the shipping method the user registered for it. Row views are reused
 * through a ViewHolder kept in the row's tag. The shipping text comes from the user's registration
 * for the auction, found by auction id. The stored code is turned into display text by finding it
 * in one string array and reading the matching entry from another.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.RegistrationEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DateUtils;

public class ShippingPreferenceAdapter extends AuctionSummaryAdapter {
    public static class ViewHolder {
        public TextView title;
        public TextView date;
        public TextView shippingOption;
    }

    public Context context;

    public ShippingPreferenceAdapter(Context c) {
        this.context = c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View row = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_item_shipping_preference, parent, false);
            holder.title = row.findViewById(R.id.lblTitle);
            holder.date = row.findViewById(R.id.lblEventDate);
            holder.shippingOption = row.findViewById(R.id.lblShippingOption);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ViewHolder) row.getTag();
        }

        AuctionSummaryEntry auction = auctions.get(position);
        holder.title.setText(auction.getTitle());
        String startDate = DateUtils.convertDateToString(auction.getStartTime());
        String startTime = DateUtils.convertDateToTimeString(auction.getStartTime());
        String endDate = DateUtils.convertDateToString(auction.getEndTime());
        String endTime = DateUtils.convertDateToTimeString(auction.getEndTime());

        // The resource string takes four arguments in this order: start date, start time, end
        // date, end time.
        String dateStr = String.format(context.getString(R.string.classic_auction_info_and_date), startDate, startTime, endDate, endTime);
        holder.date.setText(BrandingController.transformToHybridText(dateStr));

        // Get shipping option text from shipping option code
        RegistrationEntry entry = BaseApplication.getAppInstance()
                .getUserController()
                .findRegistration(auction.getId());
        if (entry != null) {
            String shippingOptionCode = entry.getShippingMethod();
            TextView lblShippingLabel = holder.shippingOption;
            String[] shippingOptions = context.getResources().getStringArray(R.array.shipping_options_array);
            String[] shippingOptionFields = context.getResources().getStringArray(R.array.shipping_options_fields_array);
            // Entry 0 is the fallback shown when the code matches no field, including a null code,
            // since equals is then false.
            String shippingOptionText = shippingOptions[0];
            int index = 0;
            for (String field : shippingOptionFields) {
                // index is raised before the test, so a match at field i reads shippingOptions[i +
                // 1]; with fields {"a", "b"} and code "b", index is 2. The options array therefore
                // needs one more entry than the fields array.
                index++;
                if (field.equals(shippingOptionCode)) {
                    shippingOptionText = shippingOptions[index];
                    break;
                }
            }
            lblShippingLabel.setText(shippingOptionText);
        } else {
            // Clearing the label keeps a reused row from showing another auction's shipping text.
            holder.shippingOption.setText("");
        }

        return row;
    }
}
