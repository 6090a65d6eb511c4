/*
 * Declares the sign-up steps a host receives: the account details, the shipping details, the
 * payment choice with its billing address, and the end of the flow.
 */
package app.auction.ui;

import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.stripe.android.model.Card;

/**
 * Steps of the sign-up flow, implemented by the host activity.
 */
public interface BidderRegistrationCallbacks {
    void onRegistrationDetails(String email_address, String password, UpdateCustomerRequest request);

    void onShippingDetailsEntered(String given_name, String family_name, AddressEntry shipping_address);

    /**
     * PaymentDetailsFragment passes a null card unless the credit card method is chosen.
     */
    void onPaymentMethodSelected(AddressEntry billing_address, Card selectedCard, String selected_payment_method);

    void finishAuth();
}
