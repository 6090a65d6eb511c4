package app.auction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.comments.Comment;
import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.CommentActivity;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.TenantBuildRules;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Writing a comment on a lot from CommentActivity and seeing it in the lot's comments, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void freshEventBus() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void sentCommentClosesTheEditorAndIsListed() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = new Gson().fromJson("{\"row_id\":\"100\",\"title\":\"Harbour at Dawn\",\"auction\":{\"row_id\":\"1\"}}", AuctionLotSummaryEntry.class);
        Intent intent = new Intent(BaseApplication.getAppInstance(), CommentActivity.class)
                .putExtra("key_comment_mode", CommentActivity.Mode.WRITE)
                .putExtra("key_comment_lot", lot);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.text)).setText("Is there a certificate?");
        // the toolbar offers the send item
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_send).isVisible());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_send));
        EditShippingAddressFragmentTest.await(activity::isFinishing);

        CommentActivity all = Robolectric.buildActivity(CommentActivity.class, new Intent(intent).putExtra("key_comment_mode", CommentActivity.Mode.SHOW_ALL)).setup().get();
        RecyclerView list = (RecyclerView) all.findViewById(R.id.commentsList);
        EditShippingAddressFragmentTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Is there a certificate?", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void editorOfACommentStartsWithItsTextAndSavesTheChange() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        AuctionLotSummaryEntry lot = new Gson().fromJson("{\"row_id\":\"100\",\"title\":\"Harbour at Dawn\",\"auction\":{\"row_id\":\"1\"}}", AuctionLotSummaryEntry.class);
        Comment comment = new Gson().fromJson("{\"row_id\":\"600\",\"content\":\"Is the frame original?\"}", Comment.class);
        Intent intent = new Intent(BaseApplication.getAppInstance(), CommentActivity.class)
                .putExtra("key_comment_mode", CommentActivity.Mode.EDIT)
                .putExtra("key_comment", comment)
                .putExtra("key_comment_lot", lot);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText text = (EditText) activity.findViewById(R.id.text);
        assertEquals("Is the frame original?", text.getText().toString());
        text.setText("Is the frame original, and the glass?");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_send));
        // the edit is saved on the comment it was opened for, and the editor closes
        EditShippingAddressFragmentTest.await(activity::isFinishing);
        assertEquals("Is the frame original, and the glass?", BaseApplication.getAppInstance().getApiService().getAuctionLotComments("1", "100", null).result_page.get(0).getContent());
    }
}
