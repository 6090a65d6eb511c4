/*
 * Registration helpers. One copies profile fields from an UpdateCustomerRequest onto a
 * UserRegistrationRequest. The other tokenizes a card through PaymentProcessorUtil, using the
 * application-wide UserController and context.
 */
package com.fentazo.auctions.util;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.svc.node.TokenizedCreditCard;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;
import com.stripe.android.model.Card;

public class RegistrationRequestHelper {
    /**
     * Copies some fields from the UpdateCustomerRequest into the given UserRegistrationRequest and returns it
     */
    public static UserRegistrationRequest adaptRegistrationRequest(
            UserRegistrationRequest userRegistrationRequest,
            UpdateCustomerRequest updateCustomerRequest) {
        // Overwrites exactly these six fields, null values included, and leaves every other field
        // unchanged; the same object is returned.
        userRegistrationRequest.username_alias = updateCustomerRequest.username_alias;
        userRegistrationRequest.company_name = updateCustomerRequest.company_name;
        userRegistrationRequest.family_name = updateCustomerRequest.family_name;
        userRegistrationRequest.given_name = updateCustomerRequest.given_name;
        userRegistrationRequest.preferred_payment_method = updateCustomerRequest.preferred_payment_method;
        userRegistrationRequest.phone_number = updateCustomerRequest.phone_number;
        return userRegistrationRequest;
    }

    public static TokenizedCreditCard createTokenizedCreditCard(Card card, String paymentToken,
            String stripeToken)
            throws Exception {
        // Reads the controller and context from the application singleton, so the application
        // instance must already exist.
        UserController uc = BaseApplication.getAppInstance().getUserController();
        PaymentProcessorUtil paymentProcessorUtil = new PaymentProcessorUtil(BaseApplication
                .getAppInstance().getApplicationContext(), uc);
        TokenizedCreditCard tokenizedCreditCard = paymentProcessorUtil
                .getTokenizedCreditCard(card, stripeToken, paymentToken);
        // Needs a non-null result, which getTokenizedCreditCard returns only when some processor
        // matched; customer data is then filled from the card for the chosen payment service.
        tokenizedCreditCard.setCustomerData(card, tokenizedCreditCard.getPaymentService());
        return tokenizedCreditCard;
    }
}
