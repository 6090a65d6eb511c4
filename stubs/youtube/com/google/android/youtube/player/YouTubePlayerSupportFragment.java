// Stand-in for the YouTube Android Player API (not served): a fragment holding one player. No video
// service is reached; the player shows the id of the video it has cued.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.youtube.player.internal.YouTubePlayerImpl;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener pending;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pending = listener;
        if (getView() != null) {
            deliver();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pending != null) {
            deliver();
        }
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener listener = pending;
        pending = null;
        listener.onInitializationSuccess(this, new YouTubePlayerImpl((TextView) getView()), false);
    }
}
