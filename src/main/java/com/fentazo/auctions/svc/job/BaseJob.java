/*
 * Common base for the app's background jobs: each constructor hands its queue parameters to the
 * job library and stores the application's branding controller in a public field.
 */
package com.fentazo.auctions.svc.job;

import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.util.BaseApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public abstract class BaseJob extends Job {
    public BrandingController brandingController;

    public BaseJob(Params params) {
        super(params);
        brandingController = BaseApplication.getAppInstance().getBrandingController();
    }

}
