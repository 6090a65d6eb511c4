/*
 * Loads the tenant configuration and prepares branding. onRun fetches the tenant response and
 * copies its payment processor, socket URL, branding URL and other settings into the shared
 * UserController and preferences. It then either confirms that the branding resources on the
 * device are current or queues a BrandingResourcesDownloadJob, and finally posts a
 * TenantResponseEvent. On failure, shouldReRunOnThrowable posts a TimeoutError and then a branding
 * success or error event.
 */
package com.fentazo.auctions.svc.job;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.StringUtil;

import app.results.TimeoutError;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.automation.BrandingDownloadErrorEvent;
import com.fentazo.auctions.automation.BrandingDownloadSuccessEvent;
import com.fentazo.auctions.automation.BrandingResourcesDownloadJob;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.TenantResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.node.BrandingEntry;
import com.fentazo.auctions.svc.node.TenantResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.Prefs;
import com.fentazo.auctions.util.ServerDateFormat;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class PaymentProcessorTypeJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public PaymentProcessorTypeJob() {
        super(StringUtil.createParams(1000, "PaymentProcessor"));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        TenantResponse tenantResponse = apiService.getPaymentProcessorType();
        // An error inside the response is posted as a TimeoutError and ends the run before any
        // settings are stored.
        if (tenantResponse.hasError()) {
            EventBus.getDefault().post(new TimeoutError(new Throwable(tenantResponse.getError().message)));
            return;
        }

        UserController userController = BaseApplication.getAppInstance().getUserController();
        Context context = BaseApplication.getAppInstance().getApplicationContext();
        userController.setProcessorType(context, tenantResponse.getPaymentProcessor());
        // The timed websocket URL is stored both on userController.pendingToken and in preferences
        // under "timedSocket".
        String timedWebsocketUrl = userController.pendingToken = tenantResponse.getTimedWebsocketUrl();
        SharedPreferences.Editor socketEditor = Prefs.get(context).edit();
        socketEditor.putString("timedSocket", timedWebsocketUrl);
        socketEditor.apply();
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously.
        String brandingUrl = tenantResponse.getBrandingUrl();
        SharedPreferences.Editor brandingEditor = Prefs.get(context).edit();
        brandingEditor.putString("brandingUrl", brandingUrl);
        brandingEditor.apply();
        userController.branding = tenantResponse.getResponse().getBranding();
        tenantResponse.getResponse().getBrand();
        userController.shopify = tenantResponse.getResponse().getShopifyEntry();
        userController.spendingRanges = tenantResponse.getResponse().getSpendingLimitRanges();
        userController.auth0 = tenantResponse.getResponse().getAuth0Config();
        userController.webmoduleBaseUrl = tenantResponse.getResponse().getWebmoduleBaseUrl();

        BrandingController brandingController = BaseApplication.getAppInstance().getBrandingController();
        // loadDataFile reports whether branding resources are already on the device; this result
        // is combined with the server's updated_at to decide whether a download is needed.
        boolean deviceHasResources = brandingController.loadDataFile();

        ServerDateFormat serverDateFormat = new ServerDateFormat();
        BrandingEntry brandingEntry = tenantResponse.getResponse().getBranding();
        // Automation runs only when the tenant has branding and the build rules enable it;
        // otherwise the controller is set up with init() and success is posted immediately.
        if (brandingEntry != null && DefaultBuildRules.getInstance().useBrandAutomationConfig()) {
            Date branding = serverDateFormat.parse(brandingEntry.getUpdated_at());

            // If resources are present and isBrandingOld returns false, success is posted with a
            // null payload; if either condition fails, the download job is queued in the
            // background instead.
            if (deviceHasResources && !brandingController.isBrandingOld(branding)) {
                EventBus.getDefault().post(new BrandingDownloadSuccessEvent(null));
            } else {
                BrandingResourcesDownloadJob brandingResourcesDownloadJob = new BrandingResourcesDownloadJob(apiService, tenantResponse.getResponse(), BaseApplication.getAppInstance().getApplicationContext());
                BaseApplication.getAppInstance().getJobManager().addJobInBackground(brandingResourcesDownloadJob);
            }
        } else {
            BaseApplication.getAppInstance().getBrandingController().init();
            EventBus.getDefault().post(new BrandingDownloadSuccessEvent(null));
        }

        // Posted last, after the settings are stored and the branding path has been chosen.
        EventBus.getDefault().post(new TenantResponseEvent(tenantResponse));
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new TimeoutError(throwable));

        boolean deviceHasResources = BaseApplication.getAppInstance().getBrandingController().loadDataFile();

        BaseApplication application = BaseApplication.getAppInstance();
        // If the device is offline, an error is posted; if it is online with resources already
        // present, success is posted; if it is online with no resources, an error is posted. No
        // retry follows.
        if (!Utils.isNetworkAvailable(application)) {
            EventBus.getDefault().post(new BrandingDownloadErrorEvent(throwable));
        } else if (deviceHasResources) {
            EventBus.getDefault().post(new BrandingDownloadSuccessEvent(null));
        } else {
            EventBus.getDefault().post(new BrandingDownloadErrorEvent(throwable));
        }

        return false;
    }

    @Override
    public void onCancel() {
    }
}
