/*
 * Reads a mode, a comment, a comment count and a lot from the launching intent, then on first
 * creation puts one fragment into R.id.fragment, chosen by the mode. WRITE and EDIT get a
 * PostCommentFragment keyed to the lot id, and SHOW_ALL gets a LotCommentsFragment with the lot
 * and count. The fields must be filled before the switch because the fragment arguments are built
 * from them. The toolbar's up arrow acts as back.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auction.comments.Comment;
import app.auction.ui.LotCommentsFragment;
import app.auction.ui.PostCommentFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;

public final class CommentActivity extends ToolbarActivity {
    public Mode mode;
    public Comment comment;
    public int commentsCount;
    public AuctionLotSummaryEntry lot;

    @Override
    public int getContentView() {
        return R.layout.activity_default;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = (Mode) getIntent().getSerializableExtra("key_comment_mode");
        comment = (Comment) getIntent().getSerializableExtra("key_comment");
        // Falls back to 0 when the launcher did not supply a count.
        commentsCount = getIntent().getIntExtra("key_comments_count", 0);
        lot = getIntent().getParcelableExtra("key_comment_lot");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On a restart the fragment manager restores the earlier fragment itself, so adding here
        // again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            switch (mode) {
                case WRITE:
                case EDIT:
                    FragmentManager writeSupportFragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction writeFragmentTransaction = writeSupportFragmentManager.beginTransaction();
                    Fragment commentFragment;
                    // EDIT differs from WRITE only in that the comment is also put into the
                    // arguments under key_comment; both pass the lot id.
                    if (Mode.EDIT == mode) {
                        String lotId = lot.getId();
                        Bundle args = new Bundle();
                        args.putSerializable("key_comment", comment);
                        args.putString("key_comment_lot_id", lotId);
                        commentFragment = new PostCommentFragment();
                        commentFragment.setArguments(args);
                    } else {
                        String lotId = lot.getId();
                        Bundle args = new Bundle();
                        args.putString("key_comment_lot_id", lotId);
                        commentFragment = new PostCommentFragment();
                        commentFragment.setArguments(args);
                    }
                    writeFragmentTransaction.add(R.id.fragment, commentFragment);
                    writeFragmentTransaction.commit();
                    break;
                case SHOW_ALL:
                    FragmentManager showAllSupportFragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction showAllFragmentTransaction = showAllSupportFragmentManager.beginTransaction();
                    Bundle showAllArgs = new Bundle();
                    showAllArgs.putInt("key_comments_count", commentsCount);
                    // Unlike the write path, the whole lot parcelable is passed, not just its id,
                    // together with the count read at start.
                    showAllArgs.putParcelable("key_comment_lot", lot);
                    Fragment commentsFragment = new LotCommentsFragment();
                    commentsFragment.setArguments(showAllArgs);
                    showAllFragmentTransaction.add(R.id.fragment, commentsFragment);
                    showAllFragmentTransaction.commit();
                    break;
            }
        }
        // Sits outside the first-creation check so the toolbar is coloured on restores too.
        colorizeToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled and reports true; any other item returns false
        // without reaching the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return false;
    }

    /**
     * Read from the intent as a Serializable extra, so a launcher must put one of these values
     * under key_comment_mode.
     */
    public enum Mode {
        WRITE, EDIT, SHOW_ALL
    }
}
