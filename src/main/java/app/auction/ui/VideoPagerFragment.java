/*
 * Shows a list of YouTube videos in a swipeable pager with a row of indicator dots, keeping a
 * player for the selected page. newInstance stores the list in the arguments and resets the static
 * currentPage to -activeLevel, meaning no page yet. onViewCreated then builds the adapter and the
 * dots, and every page change runs selectPage. selectPage relights the dots, releases the previous
 * page's player and initializes the new page's player. The adapter's getItem records each page
 * fragment it creates, and it initializes page 0 once, because initPlayer does nothing while no
 * fragment has been recorded.
 */
package app.auction.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.YoutubeVideoEntry;
import com.fentazo.auctions.ui.ItemReviewSinglePaneActivity;
import com.fentazo.auctions.util.BaseFragment;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends BaseFragment {

    public static final String VIDEOS_KEY
            = VideoPagerFragment.class.getName() + "vids";
    /**
     * Serves as the image level of the lit dot, the video count at or below which dots are hidden,
     * and the split index used when parsing ids. Negated, it is the "no page" value of
     * currentPage.
     */
    public static int activeLevel = 1;
    /**
     * Static, so every instance shares it; it holds the index of the page whose player was last
     * initialized, or -activeLevel before any.
     */
    public static int currentPage;
    public static String videoParamPrefix = "v=";
    /**
     * Guards the one-time initialization of page 0 inside getItem.
     */
    public boolean firstPageLoaded = false;
    public VideoPagerAdapter adapter;

    public static VideoPagerFragment newInstance(ArrayList<YoutubeVideoEntry> videos) {
        VideoPagerFragment fragment = new VideoPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(VIDEOS_KEY, videos);
        fragment.setArguments(args);
        // Resetting the static here keeps selectPage from releasing a player by an index left over
        // from an earlier instance.
        currentPage = -activeLevel;
        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_view_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager videoPager = (ViewPager) findViewById(R.id.youtubeVideoPager);
        final ArrayList<YoutubeVideoEntry> videos =
                getArguments().getParcelableArrayList(VIDEOS_KEY);
        if (videos != null) {
            adapter = new VideoPagerAdapter(getContext(), getChildFragmentManager(), videos);
            videoPager.setAdapter(adapter);

            LinearLayout indicatorContainer
                    = (LinearLayout) findViewById(R.id.llVideoIndicators);

            // With one video or none the dots stay hidden, and selectPage(0) is not called from
            // here.
            if (videos.size() <= activeLevel) {
                indicatorContainer.setVisibility(View.GONE);
            } else {
                // Add or remove dots
                int dotDelta = videos.size() - indicatorContainer.getChildCount();
                while (dotDelta > 0) {
                    ImageView dot = new ImageView(getActivity());
                    dot.setImageResource(R.drawable.icon_slider_dots);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    int margin = (int) VideoPagerFragment.this.getResources()
                            .getDimension(R.dimen.padding_1X);
                    params.setMargins(margin, margin, margin, margin);
                    dot.setLayoutParams(params);
                    indicatorContainer.addView(dot);
                    dotDelta--;
                }
                while (dotDelta < 0) {
                    // Removes dots from the front until the count equals the number of videos.
                    indicatorContainer.removeViewAt(0);
                    dotDelta++;
                }
                indicatorContainer.setVisibility(View.VISIBLE);
                // Lights the first dot; the initPlayer call inside does nothing if no page
                // fragment has been recorded yet.
                selectPage(0);
            }
        }

        videoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                selectPage(position);
            }
        });

    }

    /**
     * Lights only the dot at position (level activeLevel, the rest level 0), releases the
     * previously current page's player if one was stored, then initializes the player for position
     * and makes it current. Needs adapter to be set, which happens only when the arguments held a
     * video list.
     */
    public void selectPage(final int position) {
        ViewGroup indicatorContainer = (ViewGroup) findViewById(R.id.llVideoIndicators);
        if (indicatorContainer != null) {
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                ImageView child =
                        (ImageView) indicatorContainer.getChildAt(i);
                if (i == position) {
                    child.setImageLevel(activeLevel);
                } else {
                    child.setImageLevel(0);
                }
            }
        }

        // Skips the release when no page was current yet, or when the previous index lies past the
        // players list, which grows only as players finish initializing.
        if (currentPage != -activeLevel && currentPage < adapter.players.size()) {
            YouTubePlayer player
                    = adapter.players.get(currentPage);
            if (player != null) {
                player.release();
            }
        }

        adapter.initPlayer(position);
        currentPage = position;
    }

    /**
     * Pages are YouTubePlayerSupportFragment instances kept in fragments by position; players
     * holds each page's initialized player at the same index, with nulls for pages not yet
     * initialized.
     */
    public class VideoPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<YoutubeVideoEntry> videos;
        public final ArrayList<YouTubePlayerSupportFragment> fragments;
        public final ArrayList<YouTubePlayer> players;
        public final Context context;
        public final VideoPagerFragment fragment = VideoPagerFragment.this;

        /** A page's player listener; FullscreenCallback reaches the adapter through it. */
        public abstract class FullscreenListener implements YouTubePlayer.OnInitializedListener {
            public final VideoPagerAdapter outer = VideoPagerAdapter.this;
        }

        public VideoPagerAdapter(final Context context, final FragmentManager fm, final ArrayList<YoutubeVideoEntry> videos) {
            super(fm);
            this.videos = videos;
            this.fragments = new ArrayList<>(videos.size());
            this.players = new ArrayList<>(videos.size());
            this.context = context;
        }

        /**
         * Starts asynchronous initialization of that page's fragment with the API key string. On
         * success the player is stored, given the fullscreen callback and cued with that page's
         * video id. Once fragments is non-empty, position must be a valid index into it.
         */
        public void initPlayer(final int position) {
            if (fragments.size() != 0) {
                fragments.get(position).initialize(
                        context.getString(R.string.google_api_key),
                        new FullscreenListener() {

                            @Override
                            public void onInitializationSuccess(
                                    YouTubePlayer.Provider provider,
                                    YouTubePlayer youTubePlayer,
                                    boolean wasRestored) {
                                // Pads with nulls so that set works for any position; for example,
                                // position 2 with an empty list adds three nulls first.
                                while (VideoPagerAdapter.this.players.size() <= position) {
                                    VideoPagerAdapter.this.players.add(null);
                                }
                                VideoPagerAdapter.this.players.set(position, youTubePlayer);
                                List<String> videoIds
                                        = new ArrayList<>();
                                for (YoutubeVideoEntry vid :VideoPagerAdapter.this.videos) {
                                    videoIds.add(vid.getVideoId());
                                }
                                List<String> parsedIds = new ArrayList<>();
                                for(String id : videoIds) {
                                    // An id containing the prefix keeps only the piece after its
                                    // first occurrence (split index activeLevel), so "watch?v=abc"
                                    // yields "abc"; other ids pass through unchanged.
                                    if (id.contains(videoParamPrefix)) {
                                        id = id.split(videoParamPrefix)[activeLevel];
                                    }
                                    parsedIds.add(id);
                                }
                                final FullscreenCallback callback
                                        = new FullscreenCallback(this);
                                youTubePlayer.setOnFullscreenListener(callback);
                                // cueVideo loads the page's video without starting playback.
                                youTubePlayer.cueVideo(parsedIds.get(position));
                                Context ctx = VideoPagerAdapter.this.context;
                                // Stores the player in a hosting ItemReviewSinglePaneActivity's
                                // field; each later successful initialization overwrites it.
                                if (ctx instanceof ItemReviewSinglePaneActivity) {
                                    ((ItemReviewSinglePaneActivity) ctx)
                                            .youTubePlayer = youTubePlayer;
                                }
                            }

                            @Override
                            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                                YouTubeInitializationResult
                                                                        youTubeInitializationResult) {

                            }
                        });
            }
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made on every call. It is recorded only while fragments is shorter
            // than the video list; once the list is full, the stored fragment for position is
            // returned instead, so each page index keeps one retained fragment.
            YouTubePlayerSupportFragment fragment = new YouTubePlayerSupportFragment();
            if (videos.size() > fragments.size()) {
                if (position < fragments.size()) {
                    fragments.set(position, fragment);
                } else {
                    fragments.add(position, fragment);
                }
                // Page 0 is initialized here, and only once, since selectPage cannot start it
                // while fragments is empty. Setting currentPage lets the next page change release
                // this player.
                if (position == 0) {
                    if (!firstPageLoaded) {
                        firstPageLoaded = true;
                        VideoPagerAdapter.this.initPlayer(position);
                        currentPage = position;
                    }
                }
            } else {
                if(! fragments.isEmpty())
                    fragment = fragments.get(position);
            }
            return fragment;
        }
    }
}
