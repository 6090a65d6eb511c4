/*
 * Joins the live-auction room for one auction and reports the outcome on the default EventBus.
 * onRun builds the API from the auction's realtime server URL and the client held by the
 * application, then maps a null response, a response carrying an error, or a good response to an
 * error or success event. Thrown exceptions reach shouldReRunOnThrowable, which picks a message
 * from string resources and posts a join error without rerunning.
 */
package app.jobs.live;

import android.content.Context;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.api.live.LiveAuctionsApi;
import com.fentazo.auctions.svc.api.live.LiveAuctionsApiURLs;
import com.fentazo.auctions.svc.api.live.LiveSales;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.svc.node.JoinRoomResponse;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class JoinRoomJob extends BaseJob {

    public Context mContext;
    public AuctionSummaryEntry mAuctionSummary;

    public JoinRoomJob(AuctionSummaryEntry auctionSummary, Context context) {
        super(StringUtil.createParams(1000, "create-bids"));
        mContext = context;
        mAuctionSummary = auctionSummary;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // URLs are derived per auction, so each job talks to the server named in its own summary.
        LiveAuctionsApiURLs liveAuctionsApiURLs = new LiveAuctionsApiURLs(mAuctionSummary.getRealtimeServerUrl());
        LiveAuctionsApi api = new LiveAuctionsApi(BaseApplication.get(mContext).getClient(), liveAuctionsApiURLs);
        JoinRoomResponse joinRoomResponse = api.joinRoom(mAuctionSummary.getId());
        if(joinRoomResponse == null) {
            EventBus.getDefault().post(new LiveSales.JoinRoomErrorEvent(new RuntimeException(mContext.getResources().getString(R.string.error_unknown))));
        } else if(joinRoomResponse.hasError()) {
            // Unlike the null case above, this event also carries the server's error class and the
            // auction summary.
            EventBus.getDefault().post(new LiveSales.JoinRoomErrorEvent(new RuntimeException(joinRoomResponse.getError().message), joinRoomResponse.getError().errorClass, mAuctionSummary));
        } else {
            EventBus.getDefault().post(new LiveSales.JoinRoomResponseEvent(joinRoomResponse, mAuctionSummary));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        final String message;
        // Timeouts and unresolved hosts get the dedicated join-failure string. For example, a
        // SocketTimeoutException shows err_live_room_join, while an IllegalStateException with a
        // null message falls back to error_unknown.
        if(throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException ) {
            message = mContext.getResources().getString(R.string.err_live_room_join);
        } else {
            message = throwable.getMessage() != null ? throwable.getMessage() : mContext.getResources().getString(R.string.error_unknown);
        }
        EventBus.getDefault().post(new LiveSales.JoinRoomErrorEvent(new RuntimeException(message),mAuctionSummary));
        return false;
    }
}
