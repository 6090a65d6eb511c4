/*
 * Turns a byte payload into an audio signal through SignalEncoder and plays it once on the music
 * stream at 44100 Hz, stereo, 8-bit PCM. Each play() call starts its own thread. That thread
 * encodes the payload, stores the expected playing time in the session timer, and then, while
 * holding the class-wide lock, sets the volume, replaces any earlier AudioTrack and sleeps until
 * the signal should have ended. stop() takes the same lock, so it waits for a running play to
 * finish that sleep before it releases the track.
 */
package app.card.track;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bbpos.bbdevice001.f_2;

public class AudioTrackOutput extends AudioOutput {
  /**
   * Static, so playback and stopping are serialized across every instance, not just within one.
   */
  public static final Object lock = new Object();
  public AudioTrack audioTrack;
  /**
   * When true, the target volume is raised by 4 steps and then capped at the stream maximum.
   */
  public boolean boost;
  public f_2 device;
  public DeviceSession session;

  public AudioTrackOutput(f_2 deviceDriver, DeviceSession deviceSession) {
    device = deviceDriver;
    session = deviceSession;
  }

  @Override
  public void play(final byte[] samples) {
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                double freq = 3000.0D;
                int x = AudioConfig.leadingLength;
                int y = AudioConfig.trailingLength;
                // Either extended-signal flag doubles only the leading length, e.g. 100 becomes
                // 200 while the trailing length is unchanged.
                if (AudioFlags.extendedSignal || DeviceSession.extendedSignal) {
                  x *= 2;
                }
                if (session.useConfiguredFrequency) {
                  freq = AudioConfig.frequency;
                }
                byte[] signal;
                // Only an exact 11025 scales both lengths, rounding up, e.g. a leading length of
                // 200 becomes ceil(735.0) = 735.
                if (freq == 11025.0D) {
                  x = (int) Math.ceil((double) x * 3.675D);
                  y = (int) Math.ceil((double) y * 3.675D);
                }
                // The open range (2999, 3001) catches the default 3000 and uses phase 0; any other
                // frequency uses AudioConfig.phase.
                if (freq > 2999.0D && freq < 3001.0D) {
                  signal = SignalEncoder.encode(samples, freq, false, x, y, 0);
                } else {
                  signal = SignalEncoder.encode(samples, freq, false, x, y, AudioConfig.phase);
                }
                // The AudioTrack below plays 88200 bytes per second (44100 frames of two one-byte
                // channels), so a 8820-byte signal gives ceil(100) + 30 = 130 ms.
                int delay = (int) Math.ceil(signal.length * 1000.0D / 88200.0D) + 30;
                if (session.timer != null) {
                  session.timer.delayMillis = delay;
                }
                synchronized (lock) {
                  AudioManager am = (AudioManager) device.a.getSystemService(Context.AUDIO_SERVICE);
                  int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                  int minBufferSize =
                      AudioTrack.getMinBufferSize(
                          44100,
                          AudioFormat.CHANNEL_OUT_STEREO,
                          AudioFormat.ENCODING_PCM_8BIT);
                  // Example: with a maximum of 15, a reduction of 2 and boost set, 13 + 4 = 17 is
                  // capped to 15.
                  int volumeToSet = maxVolume - AudioConfig.volumeReduction;
                  if (boost) {
                    volumeToSet += 4;
                    volumeToSet = Math.min(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeToSet);
                  }

                  am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToSet, 0);
                  // If the stream did not take the value, VOLUME_WARNING_NOT_ACCEPTED is passed to
                  // device.v and the set is retried with FLAG_SHOW_UI.
                  if (am.getStreamVolume(AudioManager.STREAM_MUSIC) != volumeToSet) {
                    device.v(f_2.Error.VOLUME_WARNING_NOT_ACCEPTED, "");
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToSet, AudioManager.FLAG_SHOW_UI);
                  }
                  // The earlier track is stopped and released before the field is reused, and any
                  // exception there is swallowed so a new track is still built.
                  if (audioTrack != null) {
                    try {
                      audioTrack.stop();
                      audioTrack.release();
                      audioTrack = null;
                    } catch (Exception ignore) {
                    }
                  }
                  // MODE_STATIC needs the whole signal to fit in the buffer, which is why the size
                  // is the larger of the minimum and the signal length.
                  audioTrack = new AudioTrack(
                          AudioManager.STREAM_MUSIC,
                          44100,
                          AudioFormat.CHANNEL_OUT_STEREO,
                          AudioFormat.ENCODING_PCM_8BIT,
                          Math.max(minBufferSize, signal.length),
                          AudioTrack.MODE_STATIC);
                  audioTrack.setStereoVolume(1.0F, 1.0F);
                  audioTrack.write(signal, 0, signal.length);

                  try {
                    audioTrack.play();
                  } catch (Exception ignore) {
                  }

                  try {
                    // The sleep happens while the lock is held, so a queued play or stop starts
                    // only after this signal's expected length plus 30 ms.
                    Thread.sleep((long) delay);
                  } catch (InterruptedException ex) {
                    ex.printStackTrace();
                  }
                }
              }
            })
        .start();
  }

  @Override
  public void stop() {
    synchronized (lock) {
      if (audioTrack != null) {
        try {
          audioTrack.stop();
          audioTrack.release();
          audioTrack = null;
        } catch (Exception ignore) {
        }
      }
    }
  }
}
