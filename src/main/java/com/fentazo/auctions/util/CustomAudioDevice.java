/*
 * Pairs an AudioTrack with a render thread, while the capture methods do nothing and report
 * success. The calls must run in order: initRenderer creates the track, startRenderer starts the
 * thread that copies 10 ms chunks from the audio bus into it, stopRenderer ends the thread and
 * stops the track, destroyRenderer releases it.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.opentok.android.BaseAudioDevice;

import java.nio.ByteBuffer;

/**
 * OpenTok audio device for watching a live sale: it plays the room's sound through the media
 * stream and captures nothing (the viewer never publishes).
 */
public class CustomAudioDevice extends BaseAudioDevice {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 1;
    /** 10 ms of 16-bit mono samples. */
    private static final int FRAMES_PER_BUFFER = SAMPLE_RATE / 100;

    private final Context context;
    /**
     * The same 44.1 kHz mono settings are reported for capture and render.
     */
    private final AudioSettings settings = new AudioSettings(SAMPLE_RATE, CHANNELS);
    private AudioTrack audioTrack;
    private Thread renderThread;
    private volatile boolean rendering;

    public CustomAudioDevice(Context context) {
        this.context = context;
    }

    @Override
    public boolean initCapturer() {
        return true;
    }

    @Override
    public boolean startCapturer() {
        return true;
    }

    @Override
    public boolean stopCapturer() {
        return true;
    }

    @Override
    public boolean destroyCapturer() {
        return true;
    }

    @Override
    public boolean initRenderer() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The track's buffer is at least two 10 ms chunks, 441 frames times 2 bytes times 2 = 1764
        // bytes, or the platform minimum if larger; it plays on the media stream and the audio
        // mode is then set to normal.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, FRAMES_PER_BUFFER * 2 * 2), AudioTrack.MODE_STREAM);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        return true;
    }

    @Override
    public boolean startRenderer() {
        rendering = true;
        audioTrack.play();
        renderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer buffer = ByteBuffer.allocateDirect(FRAMES_PER_BUFFER * 2);
                byte[] bytes = new byte[FRAMES_PER_BUFFER * 2];
                // The volatile flag lets the thread see stopRenderer's write and leave the loop.
                while (rendering) {
                    buffer.clear();
                    int frames = getAudioBus().readRenderData(buffer, FRAMES_PER_BUFFER);
                    // Each 16-bit mono frame is 2 bytes, so only frames times 2 bytes are copied
                    // and played.
                    buffer.get(bytes, 0, frames * 2);
                    // In stream mode this write blocks until the track takes the data, which paces
                    // the loop to playback.
                    audioTrack.write(bytes, 0, frames * 2);
                }
            }
        }, "LiveSaleAudio");
        renderThread.start();
        return true;
    }

    @Override
    public boolean stopRenderer() {
        rendering = false;
        try {
            if (renderThread != null) {
                // Waiting for the thread lets its last write finish before the track is stopped.
                renderThread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioTrack.stop();
        return true;
    }

    @Override
    public boolean destroyRenderer() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        return true;
    }

    @Override
    public int getEstimatedCaptureDelay() {
        return 0;
    }

    @Override
    public int getEstimatedRenderDelay() {
        return 10;
    }

    @Override
    public AudioSettings getCaptureSettings() {
        return settings;
    }

    @Override
    public AudioSettings getRenderSettings() {
        return settings;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
