/*
 * Plays a live OpenTok video or audio feed inside a fragment, using a parcelled VideoMetaData that
 * carries the API key, session id and token. onCreateView reads the metadata, installs a
 * CustomAudioDevice if none is set, then builds and connects a session. The session listener
 * subscribes to the latest received stream and switches the screen between a status text, the
 * subscriber's view and an error panel. Lifecycle callbacks pause, resume, reconnect and
 * disconnect the session, and two flags track whether a connect is pending or finished. When the
 * host is LiveSalesActivity, stream events also drive its presenter, toggle icon and feed label.
 */
package com.fentazo.auctions;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.VideoMetaData;
import com.fentazo.auctions.ui.LiveSalesActivity;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CustomAudioDevice;
import com.fentazo.auctions.util.LogUtil;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

public class VideoFragment extends BaseFragment implements Session.SessionListener, SubscriberKit.SubscriberListener, View.OnClickListener {
    private static final String TAG = VideoFragment.class.getName();

    /**
     * Bundle key under which newInstance stores the metadata and onCreateView reads it back,
     * prefixed with the class name.
     */
    public static final String ARG_VIDEO_META_DATA = StringUtil.concat(TAG, ".videoMetaData");

    private RelativeLayout mVideoContainer;
    private LinearLayout mErrorContainer;
    private Session mSession;
    private Subscriber mSubscriber;
    /**
     * Set to true only by onConnected(Session); onResume reads it to decide whether to connect
     * again.
     */
    private boolean mIsSessionConnected = false;
    private boolean mIsSessionConnecting = false;
    private TextView statusText;
    private Button mReconnectButton;
    private Handler mHandler;

    private VideoMetaData mVideoMetaData;

    /**
     * A fragment made directly has no arguments, so onCreateView throws; newInstance supplies the
     * metadata.
     */
    @Deprecated
    public VideoFragment() {
    }

    /**
     * Clears the container first so it holds exactly one subscriber view. Callers must ensure
     * mSubscriber is non-null, because its view is read directly.
     */
    private void attachSubscriberView() {
        mVideoContainer.removeAllViews();
        RelativeLayout.LayoutParams videoViewParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mVideoContainer.addView(mSubscriber.getView(), videoViewParam);

        showProgressBar(false);
    }

    /**
     * The flag blocks a second connect from onResume while one is pending. Only onConnected,
     * onDisconnected and the session onError clear it.
     */
    private void connectSession() {
        if (mIsSessionConnecting) {
            return;
        }

        showProgressBar(true);

        mIsSessionConnecting = true;
        mSession.connect(mVideoMetaData.token);
    }

    /**
     * The old session is disconnected before it is replaced. Its late onDisconnected callback is
     * then ignored by the identity check in onDisconnected, so it cannot clear the flags of the
     * new session.
     */
    private void createSession() {
        disconnectSession();
        mIsSessionConnected = false;
        mSession = new Session.Builder(
                getContext(),
                mVideoMetaData.api_key,
                mVideoMetaData.session_id).
                connectionEventsSuppressed(true).  // if you do not care for connections created/destroyed events (to reduce noise)
                build();
        mSession.setSessionListener(this);

        connectSession();
    }

    /**
     * Does nothing before a session exists. It is reached from onStop, onDestroy and createSession.
     */
    private void disconnectSession() {
        if (mSession == null) {
            return;
        }

        mSession.disconnect();
    }

    /**
     * Preferred factory: the metadata travels in the arguments bundle.
     */
    public static VideoFragment newInstance(VideoMetaData videoMetaData) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();

        args.putParcelable(ARG_VIDEO_META_DATA, videoMetaData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the status text, then after 500 ms on the handler's thread attaches the subscriber
     * view if one exists. If no subscriber exists by then, the status text stays visible.
     */
    private void reloadInterface() {
        showProgressBar(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Add subscriber's view to the screen.
                if (mSubscriber != null) {
                    attachSubscriberView();

                    if(getActivity() instanceof LiveSalesActivity) {
                        ((LiveSalesActivity) getActivity()).setVideoToggleIcon(true);
                    }
                }
            }
        }, 500);
    }

    /**
     * true hides the status text, shows the video container and shows the error panel; false shows
     * the status text and hides both the video container and the error panel.
     */
    private void showErrorView(boolean showError){
        showProgressBar(!showError);
        mErrorContainer.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    /**
     * The status text and the video container are always set to opposite visibilities.
     */
    private void showProgressBar(boolean show){
        statusText.setVisibility(show ? View.VISIBLE : View.GONE);
        mVideoContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Hides the error panel and builds a fresh session, so a failed or dropped session is
            // not reused.
            case R.id.btnReconnect:{
                showErrorView(false);
                createSession();
                break;
            }
        }
    }

    @Override
    public void onConnected(Session session) {
        LogUtil.LOGD(TAG, StringUtil.builder("Connected to session").append(session.getSessionId()).toString());
        mIsSessionConnected = true;
        mIsSessionConnecting = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View fmView = inflater.inflate(R.layout.fragment_video, container, false);


        // Without arguments there is no metadata for the key, id or token, so creation fails at
        // once.
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new RuntimeException("You cannot create VideoFragment without Video meta data");
        }

        this.mVideoMetaData = bundle.getParcelable(ARG_VIDEO_META_DATA);

        mVideoContainer = (RelativeLayout) fmView.findViewById(R.id.videoContainer);
        mErrorContainer = (LinearLayout) fmView.findViewById(R.id.errorContainer);
        statusText = (TextView) fmView.findViewById(R.id.statusText);
        mReconnectButton = (Button) fmView.findViewById(R.id.btnReconnect);
        mReconnectButton.setOnClickListener(this);
        mHandler = new Handler();

        // The audio device is global to AudioDeviceManager, so an existing device is kept and a
        // new one is installed only when none is set.
        if (AudioDeviceManager.getAudioDevice() == null) {
            AudioDeviceManager.setAudioDevice(new CustomAudioDevice(getContext()));
        }

        createSession();

        // Shows the status text even when connectSession returned early because a connect was
        // already pending.
        showProgressBar(true);

        return fmView;
    }

    @Override
    public void onDestroy() {
        disconnectSession();
        super.onDestroy();
    }

    @Override
    public void onDisconnected(Session session) {
        LogUtil.LOGD(TAG, StringUtil.builder("Disconnected from session").append(session.getSessionId()).toString());
        // Only the current session clears the flags; a disconnect from a session that
        // createSession replaced leaves them unchanged.
        if (session == mSession) {
            mIsSessionConnected = false;
            mIsSessionConnecting = false;
        }
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        LogUtil.LOGD(TAG, opentokError.getMessage());
        // Clearing the flag lets the reconnect button or onResume start a new connect.
        mIsSessionConnecting = false;
        showErrorView(true);
    }

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onCreateView having built mSession before the fragment pauses or resumes.
        mSession.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSession.onResume();

        // Example: onStop disconnects, onDisconnected clears mIsSessionConnected, then onResume
        // reaches here and reconnects the same session object.
        if (!mIsSessionConnected) {
            connectSession();
        }

        // Runs on every resume, so an existing subscriber's view is attached again after the view
        // comes back.
        reloadInterface();
    }

    @Override
    public void onStop() {
        super.onStop();
        disconnectSession();
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        // Dropping mSubscriber makes the delayed task in reloadInterface skip attaching a view.
        mSession.unsubscribe(mSubscriber);
        mSubscriber = null;
        showProgressBar(true);
        LogUtil.LOGD(TAG, StringUtil.builder("Stream dropped from session").append(session.getSessionId()).toString());

        if (getActivity() instanceof LiveSalesActivity) {
            final LiveSalesActivity activity = (LiveSalesActivity) getActivity();
            activity.presenter.hideVideoAndContainer();
            activity.setVideoToggleIcon(false);
        }
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // Only one subscriber is kept; a newer stream replaces the earlier one.
        if (mSubscriber != null) {
            mSession.unsubscribe(mSubscriber);
        }
        mSubscriber = new Subscriber.Builder(getContext(), stream).build();
        mSession.subscribe(mSubscriber);
        mSubscriber.setSubscriberListener(this);
        LogUtil.LOGD(TAG, StringUtil.builder("Stream received ").append(stream.getName()).toString());

        if (getActivity() instanceof LiveSalesActivity) {
            final LiveSalesActivity activity = (LiveSalesActivity) getActivity();
            // Video takes precedence: a stream with both tracks gets the video label, an
            // audio-only stream hides the container but shows the audio label, and a stream with
            // neither leaves the activity unchanged.
            if (stream.hasVideo()) {

                activity.presenter.showVideoContainer();
                activity.videoAudioStatusView.setVisibility(View.VISIBLE);
                activity.videoAudioStatusView.setText(activity.getString(R.string.livesales_live_video_feed));

            } else if(stream.hasAudio()) {
                activity.videoAudioStatusView.setVisibility(View.VISIBLE);
                activity.videoAudioStatusView.setText(activity.getString(R.string.livesales_live_audio_feed));
                activity.presenter.hideOnlyContainer();
            }
        }
        // Of the property changes, only video being switched on or off has an effect: it shows or
        // hides the activity's container.
        session.setStreamPropertiesListener(new Session.StreamPropertiesListener() {
            @Override
            public void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio) {

            }

            @Override
            public void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo) {
                if (getActivity() instanceof LiveSalesActivity) {
                    final LiveSalesActivity activity = (LiveSalesActivity) getActivity();
                    if (hasVideo) {
                        activity.presenter.showVideoContainer();
                    } else {
                        activity.presenter.hideOnlyContainer();
                    }
                }
            }

            @Override
            public void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height) {

            }

            @Override
            public void onStreamVideoTypeChanged(Session session, Stream stream, Stream.StreamVideoType videoType) {

            }
        });
    }

    /**
     * Shows the error panel for a subscriber failure; unlike the session error handler, it leaves
     * mIsSessionConnecting unchanged.
     */
    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        LogUtil.LOGD(TAG, opentokError.getMessage());
        showErrorView(true);
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        // Reloads only when the subscriber takes video or audio, so a subscriber with both turned
        // off keeps the status text visible.
        if (subscriberKit.getSubscribeToVideo() || subscriberKit.getSubscribeToAudio()) {
            reloadInterface();
        }
        LogUtil.LOGD(TAG, StringUtil.builder("OnConnected to stream ").append(subscriberKit.getSession().getSessionId()).toString());
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        LogUtil.LOGD(TAG, "Disconnected from stream");
        // Hides the video behind the status text until the subscriber connects again or a new
        // stream arrives.
        showProgressBar(true);
    }
}
