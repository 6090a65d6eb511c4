package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A lot's "view all comments" screen lists the comments the stand-in holds for that lot. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void allCommentsOfTheLotAreListed() throws Exception {
        BaseApplication.getAppInstance().getBrandingController().init();
        AuctionLotSummaryEntry lot = new Gson().fromJson("{\"row_id\":\"100\",\"title\":\"Harbour at Dawn\",\"status\":\"active\",\"auction\":{\"row_id\":\"1\"}}", AuctionLotSummaryEntry.class);
        Intent intent = new Intent(BaseApplication.getAppInstance(), CommentActivity.class)
                .putExtra("key_comment_mode", CommentActivity.Mode.SHOW_ALL)
                .putExtra("key_comment_lot", lot);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commentsList);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Alex Bidder", ((TextView) row.itemView.findViewById(R.id.author)).getText().toString());
        assertEquals("Is the frame original?", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
    }
}
