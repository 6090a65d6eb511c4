/*
 * Fetches a condition report by id in a background job and announces the result on the default
 * EventBus. onRun posts a success event carrying the response, or an error event when the response
 * reports an error. If the request throws, shouldReRunOnThrowable posts the error event with the
 * thrown cause instead.
 */
package app.jobs.auction2;

import com.fentazo.auctions.event.ConditionReportErrorEvent;
import com.fentazo.auctions.event.ConditionReportSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.ConditionReportResponse;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class ConditionReportJob extends BaseJob {

    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public String mReportId;
    public ConditionReportJob(String report_id) {
        super(StringUtil.createParams(1000, "condition-report"));
        mReportId = report_id;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ConditionReportResponse response =  apiService.conditionReportRequest(mReportId);
        if (response.hasError()) {
            // A server-side error arrives as a normal response, so it is reported here with a bare
            // Throwable rather than through shouldReRunOnThrowable.
            EventBus.getDefault().post(new ConditionReportErrorEvent(new Throwable()));
        } else {
            EventBus.getDefault().post(new ConditionReportSuccessEvent(response));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new ConditionReportErrorEvent(throwable));
        return false;
    }
}
