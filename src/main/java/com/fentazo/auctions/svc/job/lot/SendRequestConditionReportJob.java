/*
 * Sends a condition report request for one lot in a background job and reports the outcome on the
 * default EventBus. The name-and-email body and the lot id are fixed at construction, and onRun
 * makes one API call with them.
 */
package com.fentazo.auctions.svc.job.lot;

import app.util.StringUtil;

import com.fentazo.auctions.event.ConditionReportRequestErrorEvent;
import com.fentazo.auctions.event.ConditionReportRequestSuccessEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.util.BaseApplication;

import de.greenrobot.event.EventBus;

public class SendRequestConditionReportJob extends BaseJob
{
  public RequestConditionReportRequest conditionReportRequest;

  /**
   * Transient, so it is left out if the job is serialized.
   */
  public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

  public String lotId;

  public SendRequestConditionReportJob(RequestConditionReportRequest conditionReportRequest, String lotId)
  {
    super(StringUtil.createParams(1000, "condition-report"));
    this.conditionReportRequest = conditionReportRequest;
    this.lotId = lotId;
  }

  @Override public void onAdded()
  {

  }

  @Override public void onRun() throws Throwable
  {
    // A response flagged with an error posts an error event around a bare Throwable, which carries
    // no message or cause.
    if (apiService.sendConditionReportRequest(conditionReportRequest, lotId).hasError())
    {
      EventBus.getDefault().post(new ConditionReportRequestErrorEvent(new Throwable()));
    }
    else
    {
      EventBus.getDefault().post(new ConditionReportRequestSuccessEvent());
    }
  }

  @Override public void onCancel()
  {

  }

  @Override public boolean shouldReRunOnThrowable(Throwable throwable)
  {
    // Exceptions thrown from onRun arrive here, so this event carries the real throwable, and
    // returning false stops any retry.
    EventBus.getDefault().post(new ConditionReportRequestErrorEvent(throwable));
    return false;
  }

  public static class RequestConditionReportRequest
  {
    public final String name;
    public final String email;

    public RequestConditionReportRequest(String name, String email){
      this.name = name;
      this.email = email;
    }
  }

}
