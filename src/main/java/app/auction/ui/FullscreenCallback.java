/*
 * Handles YouTube player fullscreen changes for the video pager. It records the new state on the
 * hosting item review activity when the adapter's context is one, and on leaving fullscreen it
 * forces the fragment's activity back to portrait.
 */
package app.auction.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.google.android.youtube.player.YouTubePlayer;

public final class FullscreenCallback implements YouTubePlayer.OnFullscreenListener {
    public final VideoPagerFragment.VideoPagerAdapter.FullscreenListener listener;

    @Override
    public final void onFullscreen(boolean isFullscreen) {
        VideoPagerFragment.VideoPagerAdapter.FullscreenListener fullscreenListener = this.listener;
        Context context = fullscreenListener.outer.context;
        // The flag is set only when the context is that activity type; other contexts just get the
        // orientation change.
        if (context instanceof ItemReviewSinglePaneActivity) {
            ((ItemReviewSinglePaneActivity) context).isFullscreen = isFullscreen;
        }
        if (!isFullscreen) {
            // requireActivity throws if the fragment is no longer attached.
            fullscreenListener.outer.fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

  public FullscreenCallback(VideoPagerFragment.VideoPagerAdapter.FullscreenListener listener) {
    this.listener = listener;
  }
}
