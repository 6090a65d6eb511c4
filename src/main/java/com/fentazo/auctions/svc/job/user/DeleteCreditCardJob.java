/*
 * Deletes one stored credit card by id and reports the result on the EventBus. A response flagged
 * with an error posts an error event with the server's message and returns early. Otherwise the
 * success event carries the card id that was sent. An exception from the call posts an error event
 * in shouldReRunOnThrowable, and the job is not retried.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.DeleteCreditCardErrorEvent;
import com.fentazo.auctions.event.DeleteCreditCardSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class DeleteCreditCardJob extends BaseJob {


    private static final String TAG = DeleteCreditCardJob.class.getSimpleName();

    public transient AuctionsApiServiceAdapter mApiService = BaseApplication.getAppInstance().getApiService();

    private String mCardId;

    public DeleteCreditCardJob(final String cardId) {
        super(StringUtil.createParams(1000, "delete-credit_card"));
        mCardId = cardId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The response is used without a null check, so a null response ends up as an exception
        // handled by shouldReRunOnThrowable.
        GenericServerResponse deleteCreditCardResponse = mApiService.deleteCreditCard(mCardId);

        if (deleteCreditCardResponse.hasError()) {
            // The early return keeps the success event from also being posted.
            EventBus.getDefault().post(new DeleteCreditCardErrorEvent(new Throwable(deleteCreditCardResponse.getError().message)));
            return;
        }
        EventBus.getDefault().post(new DeleteCreditCardSuccessEvent(mCardId));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new DeleteCreditCardErrorEvent(throwable));
        return false;
    }
}
