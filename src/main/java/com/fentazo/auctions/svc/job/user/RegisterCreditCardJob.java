/*
 * Registers a payment card with the server in a background job and announces the result on the
 * default EventBus. The card can arrive alone, or with a Braintree nonce and a gateway token. When
 * both of those are empty, onRun first tokenizes the card and takes the token from the result,
 * then passes card, nonce and token to createCreditCard. Failures post a failure event and are not
 * retried.
 */
package com.fentazo.auctions.svc.job.user;

import android.text.TextUtils;

import app.util.StringUtil;

import com.fentazo.auctions.event.RegisterCreditCardFailedEvent;
import com.fentazo.auctions.event.RegisterCreditCardSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.TokenizedCreditCard;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.PaymentProcessorUtil;
import com.stripe.android.model.Card;

import de.greenrobot.event.EventBus;

public class RegisterCreditCardJob extends BaseJob {

    private static final String TAG = RegisterCreditCardJob.class.getSimpleName();
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();
    private Card mCreditCard;
    private String brainTreeCardNonce;
    private String cardToken;

    /**
     * Leaves the nonce and token null, so onRun tokenizes a non-null card itself.
     */
    public RegisterCreditCardJob(final Card creditCard) {
        super(StringUtil.createParams(1000, "add-credit_card"));
        mCreditCard = creditCard;
    }

    public RegisterCreditCardJob(Card creditCard, String brainTreeCardNonce, String cardToken) {
        super(StringUtil.createParams(1000, "add-credit_card"));
        mCreditCard = creditCard;
        this.brainTreeCardNonce = brainTreeCardNonce;
        this.cardToken = cardToken;
    }

    @Override
    public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        LogUtil.LOGD(TAG, "onRun()");

        CreditCardEntry newCreditCard = null;
        // With a null card no API call is made, yet the success event is still posted, holding
        // null.
        if (mCreditCard != null) {
            // Stripe and NMI: the card is tokenized here, off the main thread, when it came with
            // neither a gateway token nor a Braintree nonce.
            if (TextUtils.isEmpty(cardToken) && TextUtils.isEmpty(brainTreeCardNonce)) {
                TokenizedCreditCard tokenized = new PaymentProcessorUtil(BaseApplication.getAppInstance(),
                        BaseApplication.getAppInstance().getUserController()).getTokenizedCreditCard(mCreditCard, brainTreeCardNonce, cardToken);
                // If tokenization returns null, the old empty token is kept and still sent to
                // createCreditCard.
                cardToken = tokenized == null ? cardToken : tokenized.getCardId();
            }
            newCreditCard = apiService.createCreditCard(mCreditCard, brainTreeCardNonce, cardToken);
        }

        EventBus.getDefault().post(new RegisterCreditCardSuccessEvent(newCreditCard));

    }

    @Override
    public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Failed to register for creditCard");

        // Any exception from tokenizing or creating the card reaches here and is reported instead
        // of retried.
        EventBus.getDefault().post(new RegisterCreditCardFailedEvent(throwable));
        return false;
    }
}
