/*
 * Routes a click to the CommentListener by the clicked view's id: the view-all-comments view and
 * the write-comment view each trigger their callback, and any other id does nothing.
 */
package app.auction.comments;

import android.view.View;

import com.fentazo.auctions.abcauctions.R;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * May stay null, in which case clicks are ignored.
     */
    public CommentListener listener;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewAllComments:
                if (listener != null) {
                    listener.onViewAllComments();
                }
                break;
            case R.id.writeComment:
                if (listener != null) {
                    listener.onWriteComment();
                }
                break;
            default:
                break;
        }
    }
}
