/*
 * Wraps another SpinnerAdapter and puts a header row in front of its items. Position 0 (and -1)
 * shows the header text in grey, and every other position p is handed to the wrapped adapter as p
 * − 1. Count, item, id, view type and both view methods apply this shift. View-type count, stable
 * ids, emptiness and observers pass straight to the wrapped adapter. Both view methods cast rows
 * to TextView, so the header layouts and the wrapped adapter's views must be TextViews.
 */
package app.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DefaultBuildRules;

/**
 * decorator so we can have a drop down with a header
 */
public class HeaderSpinnerAdapter implements SpinnerAdapter {

    public SpinnerAdapter wrapped;
    public String headerText;


    public HeaderSpinnerAdapter(SpinnerAdapter adapter, String header) {
        wrapped = adapter;
        headerText = header;
    }

    @Override
    public int getCount() {
        // Adds one slot for the header; a wrapped adapter with 3 items gives 4, and position 2
        // reaches wrapped item 1.
        return wrapped.getCount() + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View returnView;

        if (position == 0 || position == -1) {

            int layout = android.R.layout.simple_spinner_dropdown_item;
            // The build rules choose between the platform dropdown item layout and the app's
            // custom one; either must be a TextView for the casts below.
            if (DefaultBuildRules.getInstance().shouldUseCustomItemForSpinner()) {
                layout = R.layout.spinner_custom_item;

            }

            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            returnView = inflater.inflate(layout,
                    parent, false);
            ((TextView)returnView).setText(headerText);

            ((TextView) returnView).setTextColor(
                    parent.getResources().getColor(R.color.grey_cc));

            ((TextView) returnView).setBackgroundColor(
                    parent.
                            getResources().getColor(R.color.background_base_color));
        } else {
            // Text colour and background are set after the wrapped adapter builds the row,
            // overriding its own choice, so dropdown items show black text on the base background.
            returnView = wrapped.getDropDownView(position - 1,
                    convertView, parent);
            ((TextView) returnView).
                    setTextColor(parent.getResources().getColor(R.color.black));

            ((TextView) returnView).
                    setBackgroundColor(parent.
                            getResources().getColor(R.color.background_base_color));
        }

        return returnView;
    }

    @Override
    public Object getItem(int position) {
        Object item;

        if (position == 0 || position == -1) {
            // The header has no backing item, so a selection at position 0 reads back as null.
            item = null;
        } else {
            item = wrapped.getItem(position - 1);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        long id;

        if (position == 0 || position == -1) {
            id = -1;
        } else {
            id = wrapped.getItemId(position - 1);
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        if (position == 0 || position == -1) {
            // -1 is Adapter.IGNORE_ITEM_VIEW_TYPE, so the list does not recycle the header view
            // into item rows.
            type = -1;
        } else {
            type = wrapped.getItemViewType(position - 1);
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View returnView;
        if (position == 0 || position == -1) {
            LayoutInflater inflater =
                    (LayoutInflater) parent.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            // The closed-spinner header uses its own row layout; its left padding is zeroed the
            // same way as the item rows below.
            returnView = inflater.inflate(R.layout.view_empty_row_spinner, parent, false);

            ((TextView) returnView).setText(headerText);
            ((TextView) returnView).setPadding(0,
                    returnView.getPaddingTop(),
                    returnView.getPaddingRight(),
                    returnView.getPaddingBottom());

            ((TextView) returnView).setTextColor(
                    parent.getResources().getColor(R.color.grey_cc));

            ((TextView) returnView).setBackgroundColor(
                    parent.
                            getResources().getColor(R.color.background_base_color));
        } else {
            // Only the left padding and text colour are changed here; unlike the dropdown, the
            // background stays as the wrapped adapter set it.
            returnView = wrapped.getView(position - 1,
                    convertView, parent);


            ((TextView) returnView).setPadding(0,
                    returnView.getPaddingTop(),
                    returnView.getPaddingRight(),
                    returnView.getPaddingBottom());

            ((TextView) returnView).
                    setTextColor(parent.getResources().getColor(R.color.black));


        }

        return returnView;
    }

    @Override
    public int getViewTypeCount() {
        // The header's type -1 is excluded from recycling, so the wrapped count alone covers every
        // recycled type.
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Reflects only the wrapped items, so with none this is true even though getCount returns
        // 1 for the header.
        return wrapped.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach to the wrapped adapter, so its change notifications reach the spinner
        // directly, and getCount picks up the new size because it reads the wrapped count on each
        // call.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }


}
