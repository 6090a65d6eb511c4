/*
 * Shows the lot's videos in a YouTube player fragment. newInstance stores the parcelled video list
 * in the arguments bundle. onActivityCreated reads the list back and starts player initialization
 * with the API key string resource, passing a FullscreenOwner as the listener. On success the
 * owner attaches a FullscreenListener and cues the video ids in list order, unless the player was
 * restored. FullscreenStateChangedMessage pairs a fullscreen flag with the player it came from.
 */
package com.fentazo.auctions;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.auction.ui.FullscreenListener;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.YoutubeVideoEntry;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One YouTube player that cues the lot's videos in order.
 */
public class YoutubeFragment extends YouTubePlayerSupportFragment {
    /**
     * Prefixing the class name keeps this argument key from clashing with other keys in the same
     * bundle.
     */
    public static final String VIDEOS_KEY = YoutubeFragment.class.getName() + "vids";

    public static YoutubeFragment newInstance(ArrayList<YoutubeVideoEntry> videos) {
        YoutubeFragment fragment = new YoutubeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(VIDEOS_KEY, videos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance. A null video list is tolerated and simply cues nothing.
        initialize(getString(R.string.google_api_key), new FullscreenOwner(getActivity(),
                getArguments().<YoutubeVideoEntry>getParcelableArrayList(VIDEOS_KEY)));
    }

    /**
     * Cues the videos once the player is ready and reports its fullscreen changes.
     */
    public static class FullscreenOwner implements YouTubePlayer.OnInitializedListener {
        public final FragmentActivity activity;
        public final List<YoutubeVideoEntry> videos;

        public FullscreenOwner(FragmentActivity activity, List<YoutubeVideoEntry> videos) {
            this.activity = activity;
            this.videos = videos;
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            player.setOnFullscreenListener(new FullscreenListener(this));
            // A restored player is not cued again, so it is not reset to the start of the list.
            if (!wasRestored && videos != null) {
                List<String> ids = new ArrayList<>();
                for (YoutubeVideoEntry video : videos) {
                    ids.add(video.getVideoId());
                }
                // Cueing loads the list without starting playback, and the order of ids is the
                // play order.
                player.cueVideos(ids);
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        }
    }

    /**
     * Posted on the EventBus when the player enters or leaves fullscreen.
     */
    public static class FullscreenStateChangedMessage {
        public final boolean fullscreen;
        public final YouTubePlayer player;

        public FullscreenStateChangedMessage(boolean fullscreen, YouTubePlayer player) {
            this.fullscreen = fullscreen;
            this.player = player;
        }
    }
}
