/*
 * Creates or edits a comment on an auction in a background job and posts the resulting comment, or
 * an error, on the default EventBus. The isEdit flag chooses between the edit and post API calls,
 * and commentId is used only for edits. Failures, whether a null response or a thrown exception,
 * arrive as LotCommentsErrorEvent, the same event type LotCommentsJob posts for failed queries, so
 * listeners of that event receive both.
 */
package app.jobs.auction2;

import androidx.annotation.Nullable;

import com.fentazo.auctions.event.LotCommentResponseEvent;
import com.fentazo.auctions.event.LotCommentsErrorEvent;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiServiceAdapter;
import com.fentazo.auctions.svc.job.BaseJob;
import com.fentazo.auctions.svc.node.CommentEntry;
import com.fentazo.auctions.svc.node.LotCommentResponse;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.LogUtil;

import app.util.StringUtil;

import de.greenrobot.event.EventBus;

public class PostLotCommentJob extends BaseJob {
    public final static String TAG = PostLotCommentJob.class.getSimpleName();
    
    public transient AuctionsApiServiceAdapter apiService = BaseApplication.getAppInstance().getApiService();

    public String auctionId;
    public String commentId;
    public String body;
    public String title;
    public String author;
    /**
     * When true, commentId is sent as the id of the comment to replace; when false it is not read
     * and may be null.
     */
    public boolean isEdit;

    public PostLotCommentJob(String auctionId, @Nullable String commentId, String body, @Nullable String title, @Nullable String author, boolean isEdit) {
        // Uses the same group string as LotCommentsJob.
        super(StringUtil.createGroupParams(1000, "query-auction-lots-comments"));
        this.auctionId = auctionId;
        this.commentId = commentId;
        this.body = body;
        this.title = title;
        this.author = author;
        this.isEdit = isEdit;
    }
    
    @Override
    public void onRun() throws Throwable {
        CommentEntry commentEntry = new CommentEntry(body, title, author);
        LotCommentResponse lotCommentResponse;
        if (isEdit) {
            lotCommentResponse = apiService.editLotComment(auctionId, commentId, commentEntry);
        } else {
            lotCommentResponse = apiService.postLotComment(auctionId, commentEntry);
        }

        // A null response is reported here with a fixed message instead of being thrown to
        // shouldReRunOnThrowable.
        if (lotCommentResponse != null) {
            LogUtil.LOGD(TAG, "Response: " + lotCommentResponse);
            EventBus.getDefault().post(new LotCommentResponseEvent(lotCommentResponse.getComment()));
        } else {
            EventBus.getDefault().post(new LotCommentsErrorEvent(new Throwable("Unknown error when trying to post a comment.")));
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        LogUtil.LOGE(TAG, throwable, "Error posting lot comment.");
        EventBus.getDefault().post(new LotCommentsErrorEvent(throwable));
        return false;
    }

    @Override
    public void onAdded() {}

    @Override
    public void onCancel() {}
}
