/*
 * Callbacks for writing a comment, viewing all comments, and a newly added comment.
 */
package app.auction.comments;

public interface CommentListener {
    void onWriteComment();

    void onViewAllComments();

    void onCommentAdded(Comment comment);
}
