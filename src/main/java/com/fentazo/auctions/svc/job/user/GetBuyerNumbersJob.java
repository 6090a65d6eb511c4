/*
 * Fetches the buyer numbers for a given token in a background job and posts them on the default
 * EventBus as a success event, or posts an error event instead. Failures are never retried.
 */
package com.fentazo.auctions.svc.job.user;

import app.util.StringUtil;

import com.fentazo.auctions.event.GetBuyerNumbersErrorEvent;
import com.fentazo.auctions.event.GetBuyerNumbersSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.BuyerNumbersServerResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class GetBuyerNumbersJob extends BaseJob {

    public transient AuctionsApiServiceAdapter mApiServiceAdapter = BaseApplication.getAppInstance().getApiService();

    private String mToken;

    public GetBuyerNumbersJob(String token) {
        super(StringUtil.createParams(1000, "user-get-buyer-numbers"));
        mToken = token;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        BuyerNumbersServerResponse buyerNumbersServerResponse = mApiServiceAdapter.getBuyerNumbers(mToken);
        // A flagged error posts an error event around a bare Throwable and returns early, so no
        // success event follows.
        if (buyerNumbersServerResponse.hasError()) {
            EventBus.getDefault().post(new GetBuyerNumbersErrorEvent(new Throwable()));
            return;
        }

        EventBus.getDefault().post(new GetBuyerNumbersSuccessEvent(buyerNumbersServerResponse.getResponse()));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Exceptions from onRun end up here with the real cause, including the one a null response
        // would raise at hasError.
        EventBus.getDefault().post(new GetBuyerNumbersErrorEvent(throwable));
        return false;
    }
}
