package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import braintree.BraintreeServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.BrandingDownloadSuccessEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.svc.job.PaymentProcessorTypeJob;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.PaymentProcessorUtil;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import nmi.NmiGateway;

import stripe.StripeServer;

/** Adding a card through the card screen with the tenant's processor set to Stripe, Braintree or NMI: a card the gateway rejects shows its error; a good one is stored under the gateway's token and listed. */
@RunWith(RobolectricTestRunner.class)
public class CardGatewaysTest {

    private BackendServer backend;
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
    private UserAccountEditActivity activity;

    public void onEvent(BrandingDownloadSuccessEvent event) {
        events.add(event);
    }

    public void onEvent(RegisterCreditCardSuccessEvent event) {
        events.add(event);
    }

    /** Signs in, loads the tenant and its branding (as BrandingActivity does) and opens the new-card form as AuthActivity.openUserAccountEditor does. */
    private void openCardForm(Map<String, String> tenant) throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), tenant);
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        EventBus.getDefault().register(this);
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        BaseApplication app = BaseApplication.getAppInstance();
        app.getJobManager().addJob(new PaymentProcessorTypeJob());
        app.getBrandingController().init(((BrandingDownloadSuccessEvent) events.poll(20, TimeUnit.SECONDS)).getBrandingResponse());
        Intent intent = new Intent(app, UserAccountEditActivity.class);
        intent.putExtra("fragmentType", 3);
        intent.putExtra("com.fentazo.auctions.ui.UserRecord", app.getUserController().customerDetails);
        activity = Robolectric.buildActivity(UserAccountEditActivity.class, intent).setup().get();
    }

    @After
    public void stopBackend() throws Exception {
        EventBus.getDefault().unregister(this);
        backend.stop();
        EditShippingAddressFragmentTest.freshSingletons();
    }

    private void submit(String cvv) {
        CreditCardRegFragment form = (CreditCardRegFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        form.cardholderNameView.setText("Alex Bidder");
        form.cardNumberField.setText("4111 1111 1111 1111");
        form.cvvView.setText(cvv);
        form.monthSpinner.setSelection(12);
        form.yearSpinner.setSelection(2);
        form.getView().findViewById(R.id.btnAddCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card the gateway accepted: stored by the backend under the gateway's token, with its billing address, and listed in the reloaded profile. */
    private CreditCardEntry stored() throws Exception {
        // the gateway answers on the main looper, so wait while it runs
        EditShippingAddressFragmentTest.await(() -> events.peek() != null);
        CreditCardEntry card = ((RegisterCreditCardSuccessEvent) events.poll()).creditCard;
        assertTrue(card.getCardInfo().endsWith("1111"));
        // the billing address (the form's shipping address) is stored with the card
        assertEquals("Springfield", card.getAddressCity());
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getUserController().customerDetails.getCreditCards().contains(card));
        return card;
    }

    @Test
    public void stripe() throws Exception {
        StripeServer stripe = new StripeServer();
        System.setProperty(PaymentProcessorUtil.STRIPE_URL_PROPERTY, "http://127.0.0.1:" + stripe.start(0));
        openCardForm(Collections.singletonMap("payment_processor", "stripe"));
        try {
            submit("12");
            EditShippingAddressFragmentTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("Your card's security code is invalid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            submit("123");
            assertTrue(stripe.tokens.containsKey(stored().getCardId()));
        } finally {
            stripe.stop();
        }
    }

    @Test
    public void braintree() throws Exception {
        BraintreeServer braintree = new BraintreeServer();
        braintree.start(0);
        Map<String, String> tenant = new HashMap<String, String>();
        tenant.put("payment_processor", "braintree");
        tenant.put("braintree_id", braintree.clientToken());
        openCardForm(tenant);
        try {
            submit("12");
            EditShippingAddressFragmentTest.await(() -> shows(activity.getWindow().getDecorView(), "Credit card is invalid"));
            submit("123");
            assertTrue(braintree.nonces.containsKey(stored().getCardId()));
        } finally {
            braintree.stop();
        }
    }

    @Test
    public void nmi() throws Exception {
        openCardForm(Collections.singletonMap("payment_processor", "nmi"));
        submit("12");
        EditShippingAddressFragmentTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("CVV must be 3 or 4 digits"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        submit("123");
        assertTrue(NmiGateway.VAULT.containsKey(stored().getCardId()));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
