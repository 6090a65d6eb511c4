/*
 * Fetches currency data from the API service off the main thread and publishes the response on the
 * default EventBus in a success event, or publishes a ConnectionError when the request fails or
 * the response reports an error.
 */
package com.fentazo.auctions.svc.job;

import app.util.StringUtil;

import app.results.ConnectionError;

import com.fentazo.auctions.event.GetCurrencySuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.CurrencyResponse;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class GetCurrencyJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public GetCurrencyJob() {
        super(StringUtil.createNamedParams(1000, "get_currency_job"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        CurrencyResponse response = apiService.getCurrency();
        // An error inside the response is turned into a thrown exception so it takes the same path
        // as a network failure, ending in shouldReRunOnThrowable.
        if (response.getError() != null) {
            throw new RuntimeException(StringUtil.appendToBuilder(new StringBuilder(), response.getError().message, ""));
        }

        EventBus.getDefault().post(new GetCurrencySuccessEvent(response));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ConnectionError(throwable));
        return false;
    }

    @Override
    public void onCancel() {
    }
}
