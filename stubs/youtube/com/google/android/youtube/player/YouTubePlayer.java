// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): the
// player that the app cues videos on.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {
    void cueVideo(String videoId);

    void cueVideos(List<String> videoIds);

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void release();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
