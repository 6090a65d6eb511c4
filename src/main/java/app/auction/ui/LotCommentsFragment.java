/*
 * Shows the comments of one auction lot in a list and lets registered users open a screen to write
 * or edit a comment. The lot and an expected comment count come from the fragment arguments, which
 * are read in onCreateView. Each onResume queues a background comments job, and the result comes
 * back through EventBus, which the fragment listens to only between onStart and onStop. A response
 * whose total exceeds the stored count triggers another load; otherwise a non-empty list is bound
 * to the RecyclerView.
 */
package app.auction.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.comments.Comment;
import app.auction.comments.CommentListener;
import app.auction.fcm.LotManager;
import app.jobs.auction2.LotCommentsJob;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.comments.CommentsAdapter;
import com.fentazo.auctions.databinding.FragmentCommentsBinding;
import com.fentazo.auctions.event.LotCommentsErrorEvent;
import com.fentazo.auctions.event.LotCommentsResponseEvent;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.TextViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class LotCommentsFragment extends BaseFragment implements View.OnClickListener {
  public static final String TAG;

  /**
   * Parceled lot read from the arguments in onCreateView; loadLotComments and both navigation
   * paths use its id, so it must be set before onResume runs.
   */
  public AuctionLotSummaryEntry lotSummary;

  /**
   * Last known comment total: it starts from the arguments, or 0 if that key is absent, and each
   * response replaces it with its total result count.
   */
  public int commentsCount;

  public RecyclerView commentsList;

  public ArrayList<Comment> comments;

  /**
   * Shared by the write button and the CommentsAdapter, so the header button and the list items
   * open the same PostCommentFragment screen.
   */
  public final CommentListener commentListener = new CommentListener() {
    @Override
    public void onWriteComment() {
      // Only registered users reach the compose screen. Others get a dialog whose login button is
      // handled by CommentLoginClickListener and whose cancel button just closes it.
      if (AuthController.getInstance().isRegistered()) {
        FragmentManager fragmentManager = LotCommentsFragment.this.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new PostCommentFragment();
        Bundle args = new Bundle();
        args.putString("key_comment_lot_id", LotCommentsFragment.this.lotSummary.getId());
        fragment.setArguments(args);
        String tag = PostCommentFragment.TAG;
        // Replacing the host container and adding to the back stack lets Back return to this list,
        // whose onResume then reloads the comments.
        transaction.replace(R.id.fragment, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
      } else {
        String message = LotCommentsFragment.this.getActivity().getResources().getString(R.string.comments_login_required);
        new AlertDialog.Builder(LotCommentsFragment.this.getActivity()).setTitle(R.string.write_a_comment).setMessage(message)
            .setPositiveButton(R.string.btnLogin, new CommentLoginClickListener(LotCommentsFragment.this))
            .setNeutralButton(R.string.btnCancel, null).show();
      }

    }

    @Override
    public void onViewAllComments() {
    }

    @Override
    public void onCommentAdded(Comment comment) {
      FragmentManager fragmentManager = LotCommentsFragment.this.getActivity().getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Fragment fragment = new PostCommentFragment();
      Bundle args = new Bundle();
      // Sending the existing comment along with the lot id marks this as work on that comment,
      // while the write path sends only the lot id.
      args.putSerializable("key_comment", comment);
      args.putString("key_comment_lot_id", LotCommentsFragment.this.lotSummary.getId());
      fragment.setArguments(args);
      String tag = PostCommentFragment.TAG;
      transaction.replace(R.id.fragment, fragment, null);
      transaction.addToBackStack(null);
      transaction.commit();
    }
  };

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.writeComment) {
      this.commentListener.onWriteComment();
    }

  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentCommentsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comments, container, false);
    this.commentsList = binding.commentsList;
    TextView writeCommentBtn = binding.writeComment;
    this.lotSummary = (AuctionLotSummaryEntry) this.getArguments().getParcelable("key_comment_lot");
    int visibility;
    // Commenting is offered only on active lots; GONE also removes the button from the layout.
    if (this.lotSummary.isActive()) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }

    writeCommentBtn.setVisibility(visibility);
    // Tints the button's drawable to match its current text color.
    TextViewUtils.setTextViewDrawableColor(writeCommentBtn, writeCommentBtn.getCurrentTextColor());
    writeCommentBtn.setOnClickListener(this);
    this.getActivity().setTitle(R.string.details_comments_header);
    this.commentsCount = this.getArguments().getInt("key_comments_count");
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.loadLotComments(this.commentsCount);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means results that arrive while the fragment is
    // stopped are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Example: with a stored count of 5 and a response total of 8, the count becomes 8 and a reload
   * is queued. When the next response reports 8, 8 is not greater than 8, so its comments are
   * shown.
   */
  public void onEventMainThread(LotCommentsResponseEvent event) {
    LogUtil.LOGD(TAG, "LotCommentsResponse()");
    int previousCount = this.commentsCount;
    this.commentsCount = event.queryInfo.getTotalResultCount();
    if (this.commentsCount > previousCount) {
      // More comments than requested: reload with the full count
      this.loadLotComments(this.commentsCount);
    } else {
      this.comments = event.comments;
      // A null or empty list leaves the current adapter untouched, so any comments already shown
      // stay visible.
      if (this.comments != null && !this.comments.isEmpty()) {
        CommentsAdapter adapter = new CommentsAdapter(this.comments, this.commentListener);
        // Each shown response gets a new adapter and layout manager rather than an update to the
        // existing ones.
        this.commentsList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.commentsList.setAdapter(adapter);
      }
    }

  }

  public void onEventMainThread(LotCommentsErrorEvent event) {
    LogUtil.LOGD(TAG, "LotCommentsResponse error");
    Throwable error = event.getError();
    // Errors are shown as an alert with the throwable's localized message, and the list is left as
    // it is.
    CroutonWrapper.showAlert(this.getActivity(), error.getLocalizedMessage());
  }

  @Override
  public String getAnalyticsScreenName() {
    return null;
  }

  public final void loadLotComments(int totalResultCount) {
    LotManager lotController = BaseApplication.getAppInstance().getLotController();
    String lotId = this.lotSummary.getId();
    LogUtil.LOGD(LotManager.TAG, "loadLotComments()");
    // Queues a job for this lot under its auction with the fixed argument "0". The result arrives
    // as a LotCommentsResponseEvent or a LotCommentsErrorEvent.
    LotCommentsJob job = new LotCommentsJob(this.lotSummary.getAuction().getId(), lotId, "0");
    lotController.jobManager.addJobInBackground(job);
  }

  static {
    // The simple class name serves as the log tag for this fragment's debug messages.
    TAG = LotCommentsFragment.class.getSimpleName();
  }
}
