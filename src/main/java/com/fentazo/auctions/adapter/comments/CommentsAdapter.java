/*
 * Shows comments in a RecyclerView, with one row per comment inflated from row_comment. Binding
 * fills the author, a relative "time ago" string and the content, and hides the edited and edit
 * views. Each holder keeps the comment it was last bound to, so its click handler can pass that
 * comment to the CommentListener, or show its content when the more view is tapped. The adapter
 * keeps the caller's list reference rather than a copy, so changes to that list show only after a
 * notify call.
 */
package com.fentazo.auctions.adapter.comments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.comments.Comment;
import app.auction.comments.CommentListener;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.DateUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter for a list of comments.
 */
public final class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    /**
     * Same list object the caller passed in; getItemCount and binding read it directly.
     */
    private final ArrayList<Comment> comments;
    /**
     * Assigned from the parent each time a holder is created, then handed to that holder.
     */
    private Context context;
    private final CommentListener commentsClickListener;

    public CommentsAdapter(ArrayList<Comment> comments, CommentListener listener){
        this.comments = comments;
        this.commentsClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Stored on the holder before anything else, because onClick later reads this field;
        // rebinding a recycled holder replaces it.
        holder.comment = comments.get(position);

        Objects.requireNonNull(holder.comment);
        holder.authorView.setText(holder.comment.getDisplayName());

        String time = DateUtils.convertDateToTimeAgoString(DateUtils
                .getDateFromServerDateString(holder.comment.getCreated()), holder.context);

        holder.timeView.setText(String.format(holder.context.getResources().getString(R.string.time_ago),time));

        // Reset on every bind because holders are reused, so state from an earlier row must not
        // carry over.
        holder.editedView.setVisibility(View.GONE);
        holder.editView.setVisibility(View.GONE);
        holder.textView.setText(holder.comment.getContent());
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = StringUtil.inflate(parent, R.layout.row_comment, parent, false);
        return new CommentViewHolder(view, context, commentsClickListener);
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView authorView;
        public final TextView timeView;
        public final TextView editedView;
        public final TextView textView;
        public final TextView editView;
        public final TextView moreView;
        public final Context context;
        public final CommentListener clickListener;
        public Comment comment;

        public CommentViewHolder(View view, Context context, CommentListener listener) {
            super(view);

            clickListener = listener;

            authorView = view.findViewById(R.id.author);
            timeView = view.findViewById(R.id.time);
            editedView = view.findViewById(R.id.editedIndicator);
            textView = view.findViewById(R.id.text);
            editView = view.findViewById(R.id.edit);
            moreView = view.findViewById(R.id.more);

            // Both tappable views send clicks to this holder's onClick, which tells them apart by
            // view id.
            editView.setOnClickListener(this);
            moreView.setOnClickListener(this);

            this.context = context;
        }

        @Override
        public final void onClick(View source) {
            // Ids other than edit and more fall through to the empty default and are ignored.
            switch (source.getId()) {
                case R.id.edit:
                    clickListener.onCommentAdded(comment);
                    break;
                case R.id.more:
                    // Throws NullPointerException if the holder is tapped before it has ever been
                    // bound.
                    Objects.requireNonNull(comment);
                    textView.setText(comment.getContent());
                    moreView.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }
}
