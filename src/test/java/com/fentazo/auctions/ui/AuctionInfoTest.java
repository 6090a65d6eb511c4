package com.fentazo.auctions.ui;

import static app.auction.ui.EditShippingAddressFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.fentazo.auctions.ClassicAuctionInfoFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.lots.LotListRecyclerAdapter;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Auction info: the lots screen heads its list with the backend's auction; its header opens the details and a link opens the page. */
@RunWith(RobolectricTestRunner.class)
public class AuctionInfoTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), new HashMap<String, String>());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void freshEventBus() throws Exception {
        app.auction.ui.EditShippingAddressFragmentTest.freshSingletons();
    }

    public static class Events {
        final LinkedBlockingQueue<GetAuctionsResponseEvent> received = new LinkedBlockingQueue<GetAuctionsResponseEvent>();

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }
    }

    @Test
    public void lotsScreenShowsTheAuctionInfoWhoseHeaderAndLinkWork() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        app.getBrandingController().init();
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new GetAuctionsJob());
        AuctionSummaryEntry auction = events.received.poll(20, TimeUnit.SECONDS).auctions.get(0);
        EventBus.getDefault().unregister(events);

        // as a tap on the auction in the auctions list opens it
        Intent intent = new Intent(app, AuctionLotsActivity.class).putExtra(AuctionLotsActivity.ARG_AUCTION, auction);
        AuctionLotsActivity activity = Robolectric.buildActivity(AuctionLotsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 2 + 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        // the list's header holds the info panel, which loads the auction's details from the backend
        await(() -> ((LotListRecyclerAdapter) list.getAdapter()).getAuctionInfoFragment() != null);
        ClassicAuctionInfoFragment info = ((LotListRecyclerAdapter) list.getAdapter()).getAuctionInfoFragment();
        await(() -> info.getView() != null && info.getView().getVisibility() == View.VISIBLE
                && ((TextView) info.getView().findViewById(R.id.lblViewingInfo)).getText().length() > 0);
        View panel = info.getView();
        assertEquals("Spring Fine Art", ((TextView) panel.findViewById(R.id.lblTitle)).getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.lblEventDate)).getText().toString().startsWith("4 lots"));
        assertEquals("Viewing daily 10am to 5pm.", ((TextView) panel.findViewById(R.id.lblViewingInfo)).getText().toString().trim());

        // the header opens the viewing info and description, and closes them again
        TextView header = (TextView) panel.findViewById(R.id.lblExpandableTextViewHeader);
        assertEquals("Viewing information +", header.getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.lblDescription).getVisibility());
        panel.findViewById(R.id.layoutExpandableAuctionInfo).performClick();
        assertEquals("Viewing information -", header.getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.lblDescription).getVisibility());
        panel.findViewById(R.id.layoutExpandableAuctionInfo).performClick();
        assertEquals("Viewing information +", header.getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.lblDescription).getVisibility());

        // a link in the description opens its page in the app's web view
        Spanned description = (Spanned) ((TextView) panel.findViewById(R.id.lblDescription)).getText();
        description.getSpans(0, description.length(), ClickableSpan.class)[0].onClick(panel);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("catalogue-notes", opened.getStringExtra(WebViewActivity.ARG_PAGE));
    }
}
