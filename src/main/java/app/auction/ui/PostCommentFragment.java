/*
 * Screen for writing a new comment on a lot or editing an existing one. The lot id and an optional
 * Comment come from the arguments, and a present Comment switches on edit mode for the title, menu
 * icon, prefilled text and update flag. The send item queues a PostLotCommentJob on the lot
 * controller's job manager. The result arrives on the EventBus, which the fragment listens to only
 * between onStart and onStop: success returns to the previous screen and an error shows an alert.
 */
package app.auction.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auction.comments.Comment;
import app.auction.fcm.LotManager;
import app.jobs.auction2.PostLotCommentJob;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentPostCommentBinding;
import com.fentazo.auctions.event.LotCommentResponseEvent;
import com.fentazo.auctions.event.LotCommentsErrorEvent;
import com.fentazo.auctions.util.BaseActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

public final class PostCommentFragment extends BaseFragment {
    public static final String TAG = PostCommentFragment.class.getSimpleName();

    public EditText commentText;
    public String lotId;
    /**
     * Null when writing a new comment; non-null means edit mode.
     */
    @Nullable
    public Comment editingComment;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.comment_menu, menu);
        final MenuItem sendItem = menu.findItem(R.id.menu_send);
        if (editingComment != null) {
            // In edit mode the send item's icon is removed.
            sendItem.setIcon(null);
        }

        Utils.colorizeToolbar((BaseActivity) getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPostCommentBinding binding = (FragmentPostCommentBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_post_comment, container, false);
        binding.setColorManager(
                brandingController.getColorManager());
        commentText = binding.text;

        // Arguments are required here; the lot id and comment are read under fixed keys.
        lotId = getArguments().getString("key_comment_lot_id");

        editingComment = (Comment) getArguments().getSerializable("key_comment");

        final int titleId;
        if (editingComment != null) {
            titleId = R.string.edit_comment;
        } else {
            titleId = R.string.write_a_comment;
        }
        getActivity().setTitle(titleId);

        return binding.getRoot();
    }

    @Override
    public String getAnalyticsScreenName() {
        // Returns null, so no analytics screen name is given.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_send:
                LogUtil.LOGD(TAG, "Posting comment");
                // The text is sent as typed.
                String text = commentText.getText().toString();

                LotManager controller = BaseApplication.getAppInstance().getLotController();
                boolean isUpdate = editingComment != null;
                LogUtil.LOGD(LotManager.TAG, "postLotComment");
                // isUpdate is true exactly when an existing comment is being edited, and the edit
                // names that comment.
                PostLotCommentJob job = new PostLotCommentJob(lotId, isUpdate ? editingComment.getId() : null, text, null, null, isUpdate);
                // The job runs in the background; its outcome arrives later as one of the two
                // events handled below.
                controller.jobManager.addJobInBackground(job);
                result = true;
                break;
        }
        return result;
    }

    //----------------------------------------------
    //  Lifecycle overrides
    //----------------------------------------------

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (editingComment != null) {
            commentText.setText(editingComment.getContent());
        }
    }

    //----------------------------------------------
    //  Job Event overrides
    //----------------------------------------------

    public void onEventMainThread(LotCommentResponseEvent event) {
        LogUtil.LOGD(TAG, "LotCommentResponse()");

        // Pressing back on success leaves this screen once the post succeeds.
        getActivity().onBackPressed();

    }

    public void onEventMainThread(LotCommentsErrorEvent event) {
        LogUtil.LOGD(TAG, "LotCommentsResponse error");

        Throwable t = event.getError();
        // The fragment stays open after an error, so the text remains and can be sent again.
        CroutonWrapper.showAlert(getActivity(), t.getLocalizedMessage());

    }
}
