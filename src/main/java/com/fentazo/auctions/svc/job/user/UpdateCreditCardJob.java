/*
 * Updates a stored credit card in one of two modes, chosen by the constructor. Built with an edit
 * request and a card id, onRun sends the edit and posts the updated card. Built from an existing
 * card entry, it only marks that card as preferred by its id and posts no event on success. Any
 * exception posts an EditCardFailedEvent, and the job is not retried.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.EditCardFailedEvent;
import com.fentazo.auctions.event.EditCardSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.EditCreditCardRequest;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class UpdateCreditCardJob extends BaseJob {


    private static final String TAG = UpdateCreditCardJob.class.getSimpleName();

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    private CreditCardEntry mCreditCardEntry;
    private EditCreditCardRequest mRequest;
    private String mCardId;

    public UpdateCreditCardJob(final EditCreditCardRequest request, final String cardId) {
        super(StringUtil.createParams(1000, "update-credit_card"));
        mRequest = request;
        mCardId = cardId;
    }

    public UpdateCreditCardJob(CreditCardEntry creditCardEntry) {
        super(StringUtil.createParams(1000, "update-credit_card"));
        // Reads the id right away, so a null entry throws here at construction, not later in
        // onRun.
        mCardId = creditCardEntry.getId();
        mCreditCardEntry = creditCardEntry;
    }

    @Override
    public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        // mRequest is null for the entry-based constructor, or when a null request was passed;
        // either case takes the preferred-card path.
        if (mRequest != null) {
            CreditCardEntry creditCard = apiService.updateCreditCard(mRequest, mCardId);
            EventBus.getDefault().post(new EditCardSuccessEvent(creditCard));
        } else {
            // Success on this path is silent; only a thrown exception produces an event, through
            // shouldReRunOnThrowable.
            apiService.setPreferredCreditCard(mCardId);
        }
    }
    @Override
    public void onCancel() {

    }

    @Override public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new EditCardFailedEvent(throwable));
        return false;
    }
}
