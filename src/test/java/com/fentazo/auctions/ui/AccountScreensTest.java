package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.lots.LotRowAdapter;
import app.auction.ui.CreditCardRegFragment;
import app.auction.ui.EditShippingAddressFragment;
import app.auction.ui.EditShippingAddressFragmentTest;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.GetAuctionsResponseEvent;
import com.fentazo.auctions.event.LotQueryResponseEvent;
import com.fentazo.auctions.event.UpdateAuctionRegistrationSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.job.auction.GetAuctionsJob;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.ArtistSummaryEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Account: a signed-in user opens the profile's and account screen's rows, schedules a pickup, picks an auction's shipping method, sees their bids of an auction and watches a lot from them, and opens a watched artist's lots from the drawer's watched artists. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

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

    @Before
    public void signInAlex() throws Exception {
        BrowseScreensTest.startApp();
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
    }

    @After
    public void fresh() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    public static class Events {
        final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<Object>();

        public void onEvent(LotQueryResponseEvent event) {
            received.add(event);
        }

        public void onEvent(GetAuctionsResponseEvent event) {
            received.add(event);
        }

        public void onEvent(UpdateAuctionRegistrationSuccessEvent event) {
            received.add(event);
        }
    }

    @Test
    public void aShippingPreferenceReachesTheRegistration() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        Events events = new Events();
        EventBus.getDefault().register(events);
        ShippingPreferencesActivity activity = Robolectric.buildActivity(ShippingPreferencesActivity.class, new Intent(app, ShippingPreferencesActivity.class)).setup().get();
        AuctionSummaryEntry auction = ((GetAuctionsResponseEvent) events.received.poll(20, TimeUnit.SECONDS)).auctions.get(0);
        assertEquals("Spring Fine Art", auction.getTitle());
        // the auction row's shipping button
        activity.onAuctionFavorited(auction);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Object saved;
        while ((saved = events.received.poll(20, TimeUnit.SECONDS)) instanceof GetAuctionsResponseEvent) { }
        assertEquals(UpdateAuctionRegistrationSuccessEvent.class, saved.getClass());
        EventBus.getDefault().unregister(events);
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        assertEquals("local-pickup", users.findRegistration(auction.getId()).getShippingMethod());
    }

    @Test
    public void profileAndAccountRowsOpenTheirOwnScreens() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.profile_option_shipping).performClick();
        assertEquals(ShippingPreferencesActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        auth.findViewById(R.id.profile_option_saved_searches).performClick();
        assertEquals(SavedSearchesActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        auth.findViewById(R.id.profile_option_account_info).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form(auth, R.id.account_info_add_c_card) instanceof CreditCardRegFragment);
        // the address editor for the shipping address (mode 2), for the identification references (mode 4)
        assertEquals(2, ((EditShippingAddressFragment) form(auth, R.id.account_info_edit_shipping_address_layout)).mode);
        // the identification references shown; a change in their form is saved on the backend
        ArrayList<View> shown = new ArrayList<View>();
        auth.findViewById(R.id.identificationReferencesView).findViewsWithText(shown, "Harbour Bank", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        EditShippingAddressFragment references = (EditShippingAddressFragment) form(auth, R.id.account_info_edit_identification_references);
        assertEquals(4, references.mode);
        references.identificationReferences.findViewsWithText(shown, "Harbour Bank", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) shown.get(1)).setText("Port Bank");
        references.getView().findViewById(R.id.edit_shipping_address_save).performClick();
        EditShippingAddressFragmentTest.await(references.getActivity()::isFinishing);
        UserController users = EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        assertEquals("Port Bank", users.customerDetails.getCustomFields().get("bank_name").getAsString());

        // the profile's toolbar logs out, back to home
        AuthActivity profile = Robolectric.buildActivity(AuthActivity.class).setup().get();
        profile.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, profile.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_logout));
        assertFalse(AuthController.getInstance().isRegistered());
        assertEquals(HomeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** The form that the account screen's control opens. */
    private static Fragment form(AuthActivity auth, int control) {
        auth.findViewById(control).performClick();
        UserAccountEditActivity edit = Robolectric.buildActivity(UserAccountEditActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        return edit.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void schedulesAPickup() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        SchedulePickupActivity activity = Robolectric.buildActivity(SchedulePickupActivity.class, new Intent(app, SchedulePickupActivity.class)).setup().get();
        assertEquals("Alex", ((EditText) activity.findViewById(R.id.lblName)).getText().toString());
        ((EditText) activity.findViewById(R.id.txtAddressLine1)).setText("1 Harbour Road");
        ((EditText) activity.findViewById(R.id.txtCity)).setText("Springfield");
        ((EditText) activity.findViewById(R.id.txtPostalCode)).setText("62701");
        // the first row of the state picker is its header
        ((Spinner) activity.findViewById(R.id.spinnerState)).setSelection(1);
        ((EditText) activity.findViewById(R.id.lblNotes)).setText("Two boxes");
        activity.findViewById(R.id.btnSchedule).performClick();
        View done = activity.findViewById(R.id.containerInfo);
        EditShippingAddressFragmentTest.await(() -> done.getVisibility() == View.VISIBLE);
    }

    @Test
    public void myBidsForAnAuctionShowItsHeaderAndWatchItsLots() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        Events events = new Events();
        EventBus.getDefault().register(events);
        app.getJobManager().addJob(new GetAuctionsJob());
        AuctionSummaryEntry auction = ((GetAuctionsResponseEvent) events.received.poll(20, TimeUnit.SECONDS)).auctions.get(0);
        EventBus.getDefault().unregister(events);
        // as BrowseActivity.onAuctionSelected opens it
        Intent intent = new Intent(app, UserAuctionBidsActivity.getActivityClass()).putExtra("key_auction", auction);
        ActivityController<UserAuctionBidsActivity> screen = Robolectric.buildActivity(UserAuctionBidsActivity.class, intent).setup();
        UserAuctionBidsActivity bids = screen.get();
        assertEquals("Spring Fine Art", ((TextView) bids.findViewById(R.id.auction_bids_auction_title)).getText().toString());

        // the watch star of an unwatched lot watches it
        AuctionLotSummaryEntry lot = app.getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response;
        assertFalse(lot.isWatched());
        bids.onWatchLotItemClick(0, lot);
        EditShippingAddressFragmentTest.await(() -> app.getApiService().getAuctionLotDetails(AuctionsApiURLs.getLotURL("100")).response.isWatched());

        // the first bid lot's row (after the auction header and the lot count) counts down the timed lot's time left
        RecyclerView list = (RecyclerView) bids.findViewById(R.id.recyclerView);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter().getItemCount() > 2);
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        CountDownTimer countdown = ((LotRowAdapter.LotItemHolder) list.findViewHolderForAdapterPosition(2)).countDownTimer;
        assertTrue(shadowOf(countdown).hasStarted());
        // the closed screen's lot rows stop counting down
        screen.pause().stop().destroy();
        assertFalse("the closed bids screen's lot row still counts down", shadowOf(countdown).hasStarted());
    }

    @Test
    public void aWatchedArtistOpensTheirLots() throws Exception {
        BaseApplication app = BaseApplication.getAppInstance();
        WatchedArtistsActivity artists = Robolectric.buildActivity(WatchedArtistsActivity.class, new Intent(app, WatchedArtistsActivity.class)).setup().get();
        GridView list = (GridView) artists.findViewById(R.id.list);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof ArtistSummaryEntry);
        assertEquals("Ada Moreau", ((ArtistSummaryEntry) list.getAdapter().getItem(0)).getName());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent opened = shadowOf(artists).getNextStartedActivity();
        assertEquals(WatchedArtistLotsActivity.class.getName(), opened.getComponent().getClassName());
        Events events = new Events();
        EventBus.getDefault().register(events);
        WatchedArtistLotsActivity lots = Robolectric.buildActivity(WatchedArtistLotsActivity.class, opened).setup().get();
        LotQueryResponseEvent event = (LotQueryResponseEvent) events.received.poll(20, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(events);
        assertEquals("Ada Moreau", lots.getSupportActionBar().getTitle().toString());
        assertEquals("Ada Moreau", event.lots.iterator().next().getArtistRecords().get(0).getName());
    }
}
