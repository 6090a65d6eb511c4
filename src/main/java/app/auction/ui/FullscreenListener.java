/*
 * Passes YouTube player fullscreen changes on. When the owner's activity is an
 * ItemReviewSinglePaneActivity, it stores the flag there. In every case, it then posts a
 * FullscreenStateChangedMessage on the default EventBus, with null as the message's second
 * argument.
 */
package app.auction.ui;

import androidx.fragment.app.FragmentActivity;

import com.fentazo.auctions.YoutubeFragment;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.google.android.youtube.player.YouTubePlayer;

import de.greenrobot.event.EventBus;

public final class FullscreenListener implements YouTubePlayer.OnFullscreenListener {
    public final YoutubeFragment.FullscreenOwner owner;

    public FullscreenListener(YoutubeFragment.FullscreenOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onFullscreen(boolean fullscreen) {
        FragmentActivity activity = owner.activity;
        if (activity instanceof ItemReviewSinglePaneActivity) {
            ((ItemReviewSinglePaneActivity) activity).isFullscreen = fullscreen;
        }
        EventBus.getDefault().post(new YoutubeFragment.FullscreenStateChangedMessage(fullscreen, null));
    }
}
