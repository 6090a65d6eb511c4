/*
 * Deletes a named group from an auction and posts a response or error event over the default
 * EventBus. A server-reported error posts the error event with the group name and auction id but
 * no throwable. A thrown exception reaches shouldReRunOnThrowable, which posts the same event type
 * with the throwable first and declines a retry.
 */
package app.jobs.auction;

import com.fentazo.auctions.event.DeleteGroupErrorEvent;
import com.fentazo.auctions.event.DeleteGroupResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GroupEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class DeleteGroupJob extends BaseJob {
    public GroupEntry group;
    public String auctionId;
    public transient AuctionsApiServiceAdapter apiService;

    public DeleteGroupJob(String auctionId, GroupEntry group) {
        super(StringUtil.actionJobParams(1000, "delete-group"));
        this.group = group;
        this.auctionId = auctionId;
        apiService = BaseApplication.getAppInstance().getApiService();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (apiService.deleteGroup(auctionId, group.getName()).hasError()) {
            // The error event takes the name and then the auction id, the reverse of the response
            // event's order below.
            EventBus.getDefault().post(new DeleteGroupErrorEvent(group.getName(), auctionId));
        } else {
            EventBus.getDefault().post(new DeleteGroupResponseEvent(auctionId, group.getName()));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new DeleteGroupErrorEvent(throwable, group.getName(), auctionId));
        return false;
    }

    @Override
    public void onCancel() {

    }

}
