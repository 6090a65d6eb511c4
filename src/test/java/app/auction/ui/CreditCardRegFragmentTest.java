package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.event.TenantResponseEvent;
import com.fentazo.auctions.svc.job.PaymentProcessorTypeJob;
import com.fentazo.auctions.svc.job.user.UserLoginJob;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.ui.UserAccountEditActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a card with the tenant's processor set to CardConnect: the gateway's token is stored and listed; a card it rejects shows the error. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardRegFragmentTest {

    private BackendServer backend;
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
    private UserAccountEditActivity activity;

    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    public void onEvent(TenantResponseEvent event) {
        events.add(event);
    }

    public void onEvent(RegisterCreditCardSuccessEvent event) {
        events.add(event);
    }

    /** Signs in, loads the tenant (processor cardconnect) and opens the new-card form as AuthActivity.openUserAccountEditor does. */
    @Before
    public void openCardForm() throws Exception {
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.singletonMap("payment_processor", "cardconnect"));
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        EventBus.getDefault().register(this);
        BaseApplication app = BaseApplication.getAppInstance();
        app.getJobManager().addJob(new UserLoginJob("alex@example.com", "secret123"));
        assertTrue(events.poll(20, TimeUnit.SECONDS) instanceof LoginSuccessEvent);
        app.getJobManager().addJob(new PaymentProcessorTypeJob());
        assertTrue(events.poll(20, TimeUnit.SECONDS) instanceof TenantResponseEvent);
        app.getBrandingController().init();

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

    private void submit(String number, String cvv) {
        CreditCardRegFragment form = (CreditCardRegFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        form.cardholderNameView.setText("Alex Bidder");
        form.cardNumberField.setText(number);
        form.cvvView.setText(cvv);
        form.monthSpinner.setSelection(12);
        form.yearSpinner.setSelection(2);
        form.getView().findViewById(R.id.btnAddCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardConnectCardIsStoredAndListed() throws Exception {
        submit("4111 1111 1111 1111", "123");
        CreditCardEntry stored = ((RegisterCreditCardSuccessEvent) events.poll(20, TimeUnit.SECONDS)).creditCard;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored.getCardInfo().endsWith("1111"));
        assertEquals(12, stored.getExpMonth());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, stored.getExpYear());
        // the profile is reloaded after the card is stored
        EditShippingAddressFragmentTest.await(() -> BaseApplication.getAppInstance().getUserController().customerDetails.getCreditCards().contains(stored));
    }

    @Test
    public void cardTheGatewayRejectsShowsTheError() throws Exception {
        int cards = BaseApplication.getAppInstance().getUserController().customerDetails.getCreditCards().size();
        submit("4111 1111 1111 1111", "12");
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.empty_error_unknown_more)));
        assertEquals(cards, BaseApplication.getAppInstance().getUserController().customerDetails.getCreditCards().size());
    }

    @Test
    public void theLastMonthOfferedIsDecember() {
        CreditCardRegFragment form = (CreditCardRegFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // the placeholder row, then January to December: no blank row that would give month 13
        assertEquals(13, form.monthSpinner.getCount());
        assertEquals(new DateFormatSymbols().getMonths()[11], form.monthSpinner.getItemAtPosition(12));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
