// Stand-in for the YouTube Android Player API's player (not served):
// shows the cued video id in its view and reports fullscreen changes.
package com.google.android.youtube.player.internal;

import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;

import java.util.List;

public class YouTubePlayerImpl implements YouTubePlayer {
    private final TextView view;
    private OnFullscreenListener fullscreenListener;
    private boolean fullscreen;

    public YouTubePlayerImpl(TextView view) {
        this.view = view;
    }

    @Override
    public void cueVideo(String videoId) {
        view.setText(videoId);
    }

    @Override
    public void cueVideos(List<String> videoIds) {
        if (!videoIds.isEmpty()) {
            cueVideo(videoIds.get(0));
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void release() {
        view.setText(null);
    }
}
