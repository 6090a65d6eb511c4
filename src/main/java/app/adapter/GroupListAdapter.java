/*
 * Feeds a list of groups to a list view behind two fixed rows. Position 0 shows a "no group"
 * label, position 1 shows a "new group" label, and each later position p shows group p − 2.
 * getCount, getItem and getView all apply the same offset of two, so they must change together.
 * Every row uses one layout whose views are cached in a GroupViewHolder stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.CurrencyUtils;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {


    public Context context;
    /**
     * Caches the four text views of one inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    public static class GroupViewHolder {

        public TextView nameView;
        public TextView lotCountView;
        public TextView quantityView;
        public TextView totalPriceView;
    }

    public List<GroupEntry> groups = new ArrayList<>();


    public GroupListAdapter(final Context ctx, final List<GroupEntry> groupslist) {

        this.context = ctx;
        // The list is kept by reference, so the caller's later changes to it appear after
        // notifyDataSetChanged.
        this.groups = groupslist;
    }

    @Override
    public int getCount() {
        //always add two to get past the two top views
        return groups.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // The two fixed rows have no backing group, so they yield null; with the offset, position
        // 3 maps to groups.get(1).
        if (position < 2) {
            return null;
        }
        return groups.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;

        View v = null;
        // A recycled view without a tag holds no holder, so it is treated like a missing view and
        // a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.view_grouplist_row, parent, false);
            holder = new GroupViewHolder();

            holder.nameView = (TextView) v.findViewById(R.id.view_grouplist_groupname_textview);
            holder.lotCountView = (TextView) v.findViewById(R.id.view_grouplist_lotcount_textview);
            holder.quantityView = (TextView) v.findViewById(R.id.view_grouplist_quantity_textview);
            holder.totalPriceView = (TextView) v.findViewById(R.id.view_grouplist_total_price_textview);

            v.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
            v = convertView;
        }

        if (position == 0 || position == 1) {

            if (position == 0) {
                holder.nameView.setText(context.getString(R.string.groups_adapter_nogroup));
            } else {
                holder.nameView.setText(context.getString(R.string.groups_adapter_newgroup));
            }
            // Clears the other fields so a recycled group row does not leave its counts under a
            // fixed label.
            holder.lotCountView.setText("");
            holder.totalPriceView.setText("");
            holder.quantityView.setText("");
        } else {
            GroupEntry group = groups.get(position - 2);

            holder.nameView.setText(StringUtil.newBuilder("GROUP ")
                    .append(group.getName()).toString());
            // For a group with 3 lots this reads "(3 lots)".
            holder.lotCountView.setText(StringUtil.newBuilder("(").
                    append(group.getLotCount()).append(" lots)").toString());
            holder.totalPriceView.setText(CurrencyUtils.getSimpleCurrencyString(group
                    .getTotalPrice()));
            // No space follows the colon, so quantity 5 shows as "Quantity:5".
            holder.quantityView.setText(StringUtil.newBuilder("Quantity:")
                    .append(group.getQuantity()).append("").toString());
        }

        return v;
    }
}
