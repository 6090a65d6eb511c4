/*
 * Sends frames to a card reader as 8-bit stereo PCM audio at 44100 Hz and retries them when no
 * matching reply arrives. Callers hand frames to enqueue, and a QueueWorker thread takes them from
 * pendingQueue under queueLock, sets the volume, plays the bytes and then starts a ResponseTimer
 * for the data command awaiting a reply. handleResponse clears that command when a reply matches;
 * otherwise the timer requeues it or, once its retry budget is used, reports an error through the
 * controller. currentCommand, retryCount and alternateSeq are shared by the caller, worker and
 * timer threads, and queued frames are only played after startSession has started a worker.
 */
package app.emv;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bbpos.bb03z.l_2.Error;

import java.util.ArrayList;

public class AudioTransport {
    public static final byte[] trailerBytes = {100, 100, 105, 110, 103, 0};
    public static final byte[] markerBytes = {-60, 75, -122, 110};
    public EmvSwipeController handler;
    public Context context;
    public ArrayList<Frame> pendingQueue;
    /**
     * Selects the retry budget: one retry when true, four when false. Enqueuing a data command
     * sets it back to false.
     */
    public boolean retryOnFailure;
    public boolean waitingForResponse;
    /**
     * Retries already used for the command awaiting a reply; every accepted enqueue resets it to
     * 0.
     */
    public int retryCount;
    public QueueWorker sendThread;
    public ResponseTimer responseTimeoutThread;
    /**
     * Flipped on each timed-out retry; while true, the worker plays frames 4 volume steps louder.
     */
    public boolean alternateSeq;
    /**
     * The data command awaiting a reply, or null when none is outstanding; enqueue refuses new
     * data commands while it is set.
     */
    public DataApduCommand currentCommand;
    public AudioTrack audioTrack;
    public final Object volumeLock = new Object();
    /**
     * Guards pendingQueue and is the monitor the worker waits on, so every add is followed by
     * notify to wake it.
     */
    public final Object queueLock = new Object();

    public AudioTransport(EmvSwipeController deviceHandler, Context context) {
        retryOnFailure = false;
        pendingQueue = new ArrayList<Frame>();
        handler = deviceHandler;
        this.context = context;

        if (Configuration.streamingMode && audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.flush();
                audioTrack.release();
            } catch (Exception e) {
            }
        }
        // In streaming mode, one long-lived track is opened and started here, and the worker only
        // writes bytes into it.
        if (Configuration.streamingMode) {
            int bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
            try {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, bufferSize, AudioTrack.MODE_STREAM);
                audioTrack.setStereoVolume(1.0f, 1.0f);
                audioTrack.play();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A reply matches when its type equals the current command's type, or when it is -122
     * answering a -121 command, and a match clears the command and cancels its timer. A
     * non-matching reply with subtype -15 also clears it; any other reply leaves the timer
     * running.
     */
    public void handleResponse(KeyedApduCommand keyedApduCommand) {
        if (currentCommand == null) {
            ;
        } else if (keyedApduCommand.getType() != currentCommand.getType() && (keyedApduCommand.getType() != -122 || currentCommand.getType() != -121)) {
            ;
        } else {
            clearCurrent();
            return;
        }
        if (keyedApduCommand.getSubtype() == -15) {
            clearCurrent();
            return;
        } else {
            return;
        }
    }

    /**
     * Returns false without queueing while a data command still awaits its reply; other frame
     * types are always accepted.
     */
    public boolean enqueue(Frame command) {
        if (currentCommand != null && command instanceof DataApduCommand) {
            return false;
        }

        if (command instanceof DataApduCommand) {
            retryOnFailure = false;
        }
        retryCount = 0;
        synchronized (queueLock) {
            pendingQueue.add(command);
            queueLock.notify();
        }
        return true;
    }

    /**
     * Replaces any running timer. The timer holds a copy whose subtype is forced to 1 unless its
     * type is 80, and that copy is what a timeout requeues.
     */
    public final void startResponseTimer(DataApduCommand command) {
        if (responseTimeoutThread != null) {
            responseTimeoutThread.cancelled = true;
            responseTimeoutThread = null;
        }
        DataApduCommand clone = (DataApduCommand) command.copyFrame();
        if (clone.getType() != 80) {
            clone.subtype = 1;
        }
        responseTimeoutThread = new ResponseTimer(clone);
        responseTimeoutThread.start();
    }

    /**
     * Cancelling only sets a flag: the timer thread still sleeps out its wait, then returns
     * without acting.
     */
    public void clearCurrent() {
        currentCommand = null;
        if (responseTimeoutThread != null) {
            responseTimeoutThread.cancelled = true;
            responseTimeoutThread = null;
        }
    }

    /**
     * Releases the current track and, in streaming mode only, opens and starts a new one at full
     * stereo volume; in static mode the worker builds its own track per frame.
     */
    public void resetAudioTrack() {
        if (audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            } catch (Exception e) {
            }
        }
        if (Configuration.streamingMode) {
            int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, minBufferSize, AudioTrack.MODE_STREAM);
            audioTrack.setStereoVolume(1.0f, 1.0f);
            audioTrack.play();
        }
    }

    /**
     * Requeues the outstanding command at once instead of waiting for its timer, and does not flip
     * alternateSeq. With retryOnFailure, a second call wakes threads waiting on
     * EmvSwipeController.lock; otherwise, after four retries, CRC_ERROR is reported and the
     * command is not queued again.
     */
    public void retryCurrent() {
        if (currentCommand == null) {
            return;
        }

        if (responseTimeoutThread != null) {
            responseTimeoutThread.cancelled = true;
            responseTimeoutThread = null;
        }

        DataApduCommand command = currentCommand;
        clearCurrent();

        if (retryOnFailure) {
            if (retryCount >= 1) {
                synchronized (EmvSwipeController.lock) {
                    EmvSwipeController.lock.notify();
                }
            } else {
                retryCount++;
                synchronized (queueLock) {
                    pendingQueue.add(command);
                    queueLock.notify();
                }
            }
        } else {
            if (retryCount >= 4) {
                handler.notifyError(Error.CRC_ERROR, "");
            } else {
                retryCount++;
                synchronized (queueLock) {
                    pendingQueue.add(command);
                    queueLock.notify();
                }
            }
        }
    }

    public void startSession() {
        // Calling stopSession first keeps a single QueueWorker taking frames from the queue.
        stopSession();
        sendThread = new QueueWorker();
        sendThread.start();
        if (Configuration.streamingMode && audioTrack != null) {
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (Exception e) {
            }
        }
        if (Configuration.streamingMode) {
            int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, minBufferSize, AudioTrack.MODE_STREAM);
            audioTrack.setStereoVolume(1.0f, 1.0f);
            audioTrack.play();
        }
        if (currentCommand != null) {
            startResponseTimer(currentCommand);
        }
    }

    /**
     * Sets the stop flag and wakes the worker so it leaves its wait and exits, then drops the
     * outstanding command and its timer.
     */
    public void stopSession() {
        if (sendThread != null) {
            sendThread.stopped = true;
            synchronized (queueLock) {
                queueLock.notify();
            }
            sendThread = null;
        }
        clearCurrent();
    }

    public class ResponseTimer extends Thread {
        public DataApduCommand command;
        public boolean cancelled;

        public ResponseTimer(DataApduCommand command) {
            cancelled = false;
            this.command = command;
        }

        @Override
        public void run() {
            // The wait is 1000 ms, or 1500 ms when the frame carries more than 200 data bytes; for
            // example, 250 bytes waits 1500 ms.
            long wait = 1000;

            byte[] data = command.data;
            if (data != null && data.length > 200) {
                wait = 1500;
            }
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (cancelled) {
                return;
            }

            // With retryOnFailure, one retry is allowed: retryCount 0 requeues, while 1 wakes
            // waiters on EmvSwipeController.lock and gives up.
            if (retryOnFailure) {
                if (retryCount >= 1) {
                    synchronized (EmvSwipeController.lock) {
                        EmvSwipeController.lock.notify();
                    }
                    clearCurrent();
                } else {
                    alternateSeq = !alternateSeq;
                    retryCount++;
                    synchronized (queueLock) {
                        pendingQueue.add(command);
                        queueLock.notify();
                    }
                }
            } else {
                // Otherwise retryCount 0 to 3 requeue, and at 4 the failure is reported: CRC_ERROR
                // while sendingPending is set, a cancelled card check for type 126, and TIMEOUT
                // otherwise, with type 0x50 waking lock waiters first.
                if (retryCount >= 4) {
                    if (EmvSwipeController.sendingPending) {
                        handler.notifyError(Error.CRC_ERROR, "");
                    } else {
                        if (command.getType() == 126) {
                            handler.notifyCancelCheckCard(false);
                        } else {
                            if (command.getType() == 0x50) {
                                synchronized (EmvSwipeController.lock) {
                                    EmvSwipeController.lock.notify();
                                }
                            }
                            handler.notifyError(Error.TIMEOUT, "");
                        }
                    }
                    clearCurrent();
                    return;
                } else {
                    // Toggling alternateSeq makes retries alternate between the normal volume and
                    // the louder one.
                    alternateSeq = !alternateSeq;
                    retryCount++;
                    synchronized (queueLock) {
                        pendingQueue.add(command);
                        queueLock.notify();
                    }
                }
            }
        }
    }

    /**
     * The only consumer of pendingQueue, sending frames one at a time in queue order.
     */
    public class QueueWorker extends Thread {
        public boolean stopped;

        public QueueWorker() {
            stopped = false;
        }

        @Override
        public void run() {
            while (true) {
                if (stopped) {
                    break;
                }

                synchronized (queueLock) {
                    // The loop re-waits after a wakeup that finds the queue still empty, and also
                    // lets stopSession's notify end the wait while the queue is empty.
                    while (!stopped && pendingQueue.size() <= 0) {
                        try {
                            queueLock.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }

                // Checked again after waking so that a stopped worker leaves without sending a
                // queued frame.
                if (stopped) {
                    break;
                }

                Frame command;
                synchronized (queueLock) {
                    command = pendingQueue.remove(0);
                }
                // The previous frame's timer is cancelled before the next frame goes out.
                if (responseTimeoutThread != null) {
                    responseTimeoutThread.cancelled = true;
                    responseTimeoutThread = null;
                }

                // Only data commands become the outstanding command; other frames are sent without
                // a tracked reply.
                if (command instanceof DataApduCommand) {
                    currentCommand = (DataApduCommand) command;
                }

                byte[] data = command.toBytes();

                synchronized (volumeLock) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // The target is the stream maximum minus Configuration.initialVolumeOffset,
                    // plus 4 on alternate attempts, capped at the maximum. For example, max 15
                    // with offset 3 gives 12, and 15 instead of 16 when alternating.
                    int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - Configuration.initialVolumeOffset;
                    if (alternateSeq) {
                        volume += 4;
                        volume = Math.min(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume);
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                    // If the system did not apply the level, a warning is reported and the level
                    // is set again with the volume panel shown.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != volume) {
                        handler.notifyError(Error.VOLUME_WARNING_NOT_ACCEPTED, "");
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
                    }

                    if (!Configuration.streamingMode) {
                        // static mode: a fresh track is built for every frame
                        if (audioTrack != null) {
                            try {
                                audioTrack.stop();
                                audioTrack.release();
                                audioTrack = null;
                            } catch (Exception e) {
                            }
                        }
                        int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT);
                        // A static track must hold the whole frame, so the buffer is at least the
                        // frame length.
                        minBufferSize = Math.max(minBufferSize, data.length);
                        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT, minBufferSize, AudioTrack.MODE_STATIC);
                        audioTrack.setStereoVolume(1.0f, 1.0f);
                        audioTrack.write(data, 0, data.length);
                        try {
                            audioTrack.play();
                        } catch (Exception e) {
                        }
                        try {
                            // Sleeps for the playback time plus 30 ms before the next frame
                            // releases this track. Stereo 8-bit audio at 44100 Hz plays 88200
                            // bytes per second, so 4410 bytes gives ceil(50) + 30 = 80 ms.
                            double dataLength = data.length;
                            double a = (dataLength * 1000) / 88200.0;
                            double b = Math.ceil(a);
                            double t = 30;
                            double sleepTime = t + b;
                            Thread.sleep((int) sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Streaming mode writes into the already playing track opened by the
                            // constructor or startSession.
                            audioTrack.write(data, 0, data.length);
                        } catch (Exception e) {
                        }
                    }
                }

                // A timer starts after every send while a data command is outstanding, even when
                // the frame just sent was of another type.
                if (currentCommand != null) {
                    startResponseTimer(currentCommand);
                }
            }
        }
    }
}
