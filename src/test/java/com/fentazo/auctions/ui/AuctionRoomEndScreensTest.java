package com.fentazo.auctions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import app.auction.ui.AuctionLostFragment;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The finished-room screen and the jump-to-lot overlay: nothing in the app starts them, so they open
 * from the intent their extras describe.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionRoomEndScreensTest {

    @Before
    public void defaultBranding() {
        BaseApplication.getAppInstance().getBrandingController().init();
    }

    @Test
    public void lostAuctionReturnsHome() {
        Intent intent = new Intent(BaseApplication.getAppInstance(), AuctionRoomFinishedActivity.class)
                .putExtra(AuctionRoomFinishedActivity.USER_STATE_KEY, AuctionLostFragment.TAG);
        AuctionRoomFinishedActivity activity = Robolectric.buildActivity(AuctionRoomFinishedActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AuctionLostFragment.TAG) instanceof AuctionLostFragment);

        activity.findViewById(R.id.btnReturnHome).performClick();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void overlayExplainsJumpToLotAndClosesOnItsButton() {
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class).setup().get();
        assertEquals(activity.getString(R.string.overlay_jump_to_lot), ((TextView) activity.findViewById(R.id.lblExplanation)).getText().toString());
        Button ok = (Button) ((android.view.ViewGroup) activity.findViewById(R.id.lblExplanation).getParent()).getChildAt(2);

        ok.performClick();

        assertTrue(activity.isFinishing());
    }
}
