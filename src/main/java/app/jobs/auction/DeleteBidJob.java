/*
 * Deletes one bid of an auction through the API, then posts a response event with both ids and
 * refreshes the user's details. A server-reported error is thrown rather than posted from onRun.
 * That way server errors and thrown exceptions both reach shouldReRunOnThrowable, which posts one
 * error event with the throwable and both ids and declines a retry.
 */
package app.jobs.auction;

import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.DeleteBidErrorEvent;
import com.fentazo.auctions.event.DeleteBidResponseEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.GenericServerResponse;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * Job running delete bid request
 */
public class DeleteBidJob extends BaseJob {
    public String auctionId;
    public String bidId;
    public transient AuctionsApiServiceAdapter apiService;
    public transient UserController userController;

    public DeleteBidJob(String auctionId, String bidId) {
        super(StringUtil.actionJobParams(1000, "delete-bid"));
        this.bidId = bidId;
        this.auctionId = auctionId;
        apiService = BaseApplication.getAppInstance().getApiService();
        userController = BaseApplication.getAppInstance().getUserController();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        GenericServerResponse response = apiService.deleteBid(auctionId, bidId);
        if (response.hasError()) {
            throw new ServerException(response.getError().message);
        }
        EventBus.getDefault().post(new DeleteBidResponseEvent(auctionId, bidId));
        // Runs after the response event is posted; an exception thrown here also reaches
        // shouldReRunOnThrowable.
        userController.refreshUserDetails();
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        EventBus.getDefault().post(new DeleteBidErrorEvent(throwable, auctionId, bidId));
        return false;
    }

    @Override
    public void onCancel() {

    }

}
