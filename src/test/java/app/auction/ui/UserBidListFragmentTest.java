package app.auction.ui;

import static app.auction.ui.EditShippingAddressFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.svc.api.timed.TimedAuctionService;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.ui.UserAuctionBidsActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My bids of an auction: the max spend changed on the screen is kept in the user's registration. */
@RunWith(RobolectricTestRunner.class)
public class UserBidListFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void freshEventBus() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    public static class Auctions {
        public volatile AuctionSummaryEntry first;

        public void onEvent(GetAuctionsResponseEvent event) {
            first = event.auctions.get(0);
        }
    }

    @Test
    public void changedMaxSpendReachesTheRegistration() throws Exception {
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BaseApplication app = BaseApplication.getAppInstance();
        // the lot list of a timed auction binds the timed-auction service
        TimedAuctionService service = Robolectric.buildService(TimedAuctionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimedAuctionService.class), service.onBind(null));
        Auctions auctions = new Auctions();
        EventBus.getDefault().register(auctions);
        app.getJobManager().addJobInBackground(new GetAuctionsJob());
        await(() -> auctions.first != null);
        EventBus.getDefault().unregister(auctions);

        // as UserBidsAuctionsActivity.onAuctionFavorited opens an auction of "My bids"
        Intent intent = new Intent(app, UserAuctionBidsActivity.getActivityClass())
                .putExtra("key_auction", auctions.first).putExtra("mode", 2);
        UserAuctionBidsActivity activity = Robolectric.buildActivity(UserAuctionBidsActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnEdit).performClick();
        EditText input = (EditText) activity.findViewById(R.id.inputMaxSpendable);
        assertEquals("50000", input.getText().toString());
        input.setText("75000");
        activity.findViewById(R.id.btnSave).performClick();
        // the screen reloads the profile after the update and shows the new limit
        TextView label = (TextView) activity.findViewById(R.id.lblMaxSpendable);
        await(() -> "75000".equals(label.getText().toString()));

        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        await(() -> users.customerDetails != null);
        assertEquals("75000", users.findRegistration(auctions.first.getId()).getMaxSpendable());
    }
}
