/*
 * Shows a list of MockupItem rows using each item's title and live state, a fixed estimate text,
 * and a thumbnail picked by position from four bundled drawables. Each row is inflated once, its
 * views are cached in a MockupViewHolder tag, and getView refills them on every call. Items start
 * as an empty list that callers fill through the public items field.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.MockupItem;

import java.util.ArrayList;
import java.util.List;

public class MockupItemAdapter extends BaseAdapter {

    public static class MockupViewHolder {
        public ImageView thumbnail = null;
        public TextView title = null;
        public TextView estimate = null;
        public TextView liveNow = null;
        public TextView startingTime = null;
        public TextView currentBid = null;
    }

    /**
     * Created empty by the constructor; getCount and getView read it directly, so it must stay
     * non-null.
     */
    public List<MockupItem> items = null;
    public LayoutInflater inflater = null;

    public MockupItemAdapter(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<MockupItem>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Thumbnails are assigned by position modulo this length, not by item.
     */
    public int thumbnails[] = new int[] {
            R.drawable.mock_conseillante,
            R.drawable.mock_brion,
            R.drawable.mock_lafite,
            R.drawable.mock_schrader,
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MockupViewHolder holder = null;

        // Only a null convertView triggers inflation; any non-null view passed in must carry a
        // MockupViewHolder tag set here.
        if (convertView == null) {
            view = inflater.inflate(R.layout.row_flashauction_item, parent, false);
            holder = new MockupViewHolder();
            holder.thumbnail = (ImageView)view.findViewById(R.id.imgThumbnail);
            holder.title = (TextView)view.findViewById(R.id.lblTitle);
            holder.estimate = (TextView)view.findViewById(R.id.lblEstimate);
            holder.liveNow = (TextView)view.findViewById(R.id.lblLiveNow);
            holder.currentBid = (TextView)view.findViewById(R.id.lblCurrentBid);
            holder.startingTime = (TextView)view.findViewById(R.id.lblStartingTime);
            TextView eventDate = (TextView)view.findViewById(R.id.lblEventDate);
            view.setTag(holder);
        } else {
            holder = (MockupViewHolder)view.getTag();
        }

        MockupItem item = items.get(position);
        // A null title clears the text, so a recycled row shows no title from before.
        if (item.getTitle() != null) {
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setText("");
        }

        // The estimate range is the same fixed text for every row and is not taken from the item.
        SpannableStringBuilder estimateFormat = new SpannableStringBuilder("Estimate:");
        estimateFormat.append(" ");
        estimateFormat.append("$10,000 - $20,000");
        holder.estimate.setText(estimateFormat);

        // Each branch sets all three views, so a recycled row never keeps the visibility of its
        // previous item; starting soon takes precedence even when the item is also live.
        if (item.isStartingSoon()) {
            holder.liveNow.setVisibility(View.GONE);
            holder.currentBid.setVisibility(View.GONE);
            holder.startingTime.setVisibility(View.VISIBLE);
        } else if(!item.isStartingSoon() && !item.isLive()) {
            //Make all of the starting time, live now, and current bid as gone
            holder.liveNow.setVisibility(View.GONE);
            holder.currentBid.setVisibility(View.GONE);
            holder.startingTime.setVisibility(View.GONE);
        } else {
            //show live now and current bid
            holder.liveNow.setVisibility(View.VISIBLE);
            holder.currentBid.setVisibility(View.VISIBLE);
            holder.startingTime.setVisibility(View.GONE);
        }

        // Position 5 gives 5 % 4 = 1, the second drawable, so positions 1, 5 and 9 share it.
        int thumbnail = thumbnails[position % thumbnails.length];
        holder.thumbnail.setImageResource(thumbnail);

        return view;
    }

}
