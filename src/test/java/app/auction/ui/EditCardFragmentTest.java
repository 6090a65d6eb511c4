package app.auction.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.svc.job.user.RefreshUserDetailsJob;
import com.fentazo.auctions.svc.job.user.RegisterCreditCardJob;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.stripe.android.model.Card;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The edit-card screen: a card added with its billing address shows it, and a new holder name is stored; deleting a card removes it from the profile on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditCardFragmentTest {

    private BackendServer backend;
    private final LinkedBlockingQueue<RegisterCreditCardSuccessEvent> added = new LinkedBlockingQueue<RegisterCreditCardSuccessEvent>();

    public void onEvent(RegisterCreditCardSuccessEvent event) {
        added.add(event);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        EditShippingAddressFragmentTest.freshSingletons();
    }

    private UserController start() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        return EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
    }

    /** Opens a saved card as AuthActivity.openUserAccountEditor(customer, 1, cardId) does. */
    private static UserAccountEditActivity open(UserController users, String cardId) {
        Intent intent = new Intent(BaseApplication.getAppInstance(), UserAccountEditActivity.class);
        intent.putExtra("fragmentType", 1);
        intent.putExtra("com.fentazo.auctions.ui.UserRecord", users.customerDetails);
        intent.putExtra("cardId", cardId);
        return Robolectric.buildActivity(UserAccountEditActivity.class, intent).setup().get();
    }

    private static void reload(UserController users) throws Exception {
        users.customerDetails = null;
        users.jobManager.addJobInBackground(new RefreshUserDetailsJob());
        EditShippingAddressFragmentTest.await(() -> users.customerDetails != null);
    }

    @Test
    public void aCardAddedWithItsBillingAddressShowsItAndKeepsANewHolderName() throws Exception {
        UserController users = start();
        // as the card form hands its card, billing address included, to the job (the gateway's token already taken)
        Card card = new Card("4111111111111111", 12, 2031, "123", "Alex Bidder", "5 Quay Street", "", "Portland", "OR", "97201", "US", null);
        EventBus.getDefault().register(this);
        BaseApplication.getAppInstance().getJobManager().addJob(new RegisterCreditCardJob(card, null, "tok_visa_1111"));
        added.poll(20, TimeUnit.SECONDS);
        reload(users);

        UserAccountEditActivity activity = open(users, "tok_visa_1111");
        EditCardFragment form = (EditCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("Portland", form.addressView.getAddressEntry().getLocality());
        assertEquals("97201", form.addressView.getAddressEntry().getPostalCode());
        form.ownerName.setText("Alex B. Bidder");
        activity.findViewById(R.id.edit_card_btn_submit).performClick();
        EditShippingAddressFragmentTest.await(activity::isFinishing);

        reload(users);
        CreditCardEntry stored = users.customerDetails.getCreditCards().stream().filter(c -> "tok_visa_1111".equals(c.getCardId())).findFirst().get();
        assertEquals("Alex B. Bidder", stored.getOwnerName());
        assertEquals("Portland", stored.getAddressCity());
    }

    @Test
    public void deletedCardLeavesTheProfile() throws Exception {
        UserController users = start();
        assertEquals(1, users.customerDetails.getCreditCards().size());

        UserAccountEditActivity activity = open(users, "tok_visa_4242");
        activity.findViewById(R.id.edit_card_btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditShippingAddressFragmentTest.await(() -> users.customerDetails.getCreditCards().isEmpty());

        // reload the profile from the server
        reload(users);
        assertEquals(0, users.customerDetails.getCreditCards().size());
    }
}
