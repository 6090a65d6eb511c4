/*
 * Background job that fetches a tenant's branding through the auctions API and reports the result
 * on the default EventBus. A null response, or one that carries an error, becomes a
 * BrandingDownloadErrorEvent. A successful response is stamped with tenant values and posted in a
 * BrandingDownloadSuccessEvent. Exceptions thrown while running are also posted as error events,
 * and the job is not retried.
 */
package com.fentazo.auctions.automation;

import android.content.Context;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.TenantEntry;

import de.greenrobot.event.EventBus;

public class BrandingResourcesDownloadJob extends BaseJob {

    private AuctionsApiServiceAdapter apiService;
    private TenantEntry tenantEntry;
    private Context context;

    public BrandingResourcesDownloadJob(AuctionsApiServiceAdapter service,  TenantEntry tenantEntry, Context context) {
        super(StringUtil.buildParams(1000, "BrandingResourcesDownloadJob"));
        this.context = context;
        this.apiService = service;
        this.tenantEntry = tenantEntry;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        BrandingResponse brandingResponse = apiService.getBranding(tenantEntry);

        if (brandingResponse == null) {
            // A null response carries no message, so a generic localized unknown-error text is
            // used.
            EventBus.getDefault().post(new BrandingDownloadErrorEvent(new RuntimeException(context.getResources().getString(R.string.error_unknown))));
        } else if (brandingResponse.hasError()) {

            EventBus.getDefault().post(new BrandingDownloadErrorEvent(new RuntimeException(brandingResponse.getError().message)));
        } else {
            // These tenant values are copied onto the response because BrandingController relies
            // on them: updatedAt for the isBrandingOld checks, and the stripe and braintree ids
            // for the configuration manager.
            brandingResponse.setUpdatedAt(tenantEntry.getBranding().getUpdated_at());
            brandingResponse.setBrand(tenantEntry.getBrand());
            brandingResponse.setName(tenantEntry.getName());
            brandingResponse.setStripeId(tenantEntry.getStripe_id());
            brandingResponse.setBraintreeId(tenantEntry.getBraintreeId());
            brandingResponse.setWebmoduleUrl(tenantEntry.getWebmoduleBaseUrl());
            EventBus.getDefault().post(new BrandingDownloadSuccessEvent(brandingResponse));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any throwable is posted as an error event, and returning false stops the job from
        // running again.
        EventBus.getDefault().post(new BrandingDownloadErrorEvent(throwable));
        return false;
    }
}
