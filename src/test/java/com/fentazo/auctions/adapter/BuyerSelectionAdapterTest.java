/*
 * Binds BuyerSelectionAdapter to a RecyclerView in a bare activity. Checks that the first buyer
 * number is selected by default and that tapping the third row selects 303.
 */
package com.fentazo.auctions.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.svc.node.BuyerNumbersEntry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tapping a buyer number row makes it the number the confirm button signs in with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuyerSelectionAdapterTest {

    @Test
    public void tappedRowBecomesTheSelectedBuyerNumber() {
        // A plain Activity is enough to host the list, and the app's own Application is not
        // loaded.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuyerNumbersEntry records = new Gson().fromJson("{\"numbers\":[101,202,303]}", BuyerNumbersEntry.class);
        BuyerSelectionAdapter adapter = new BuyerSelectionAdapter(records, activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A RecyclerView creates rows only once it is measured and laid out. Without this step
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Before any tap, the first number in the list is the selected one.
        assertEquals("101", adapter.getSelectedBuyerNumber());

        // The third row holds 303, the third number in the JSON.
        list.getChildAt(2).performClick();

        assertEquals("303", adapter.getSelectedBuyerNumber());
    }
}
