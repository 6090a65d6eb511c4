/*
 * Writes each sample array straight into a connected PipedOutputStream instead of playing it.
 * Write failures are printed and dropped, and stop does nothing.
 */
package app.card.track;

import java.io.IOException;
import java.io.PipedOutputStream;

public class PipeAudioOutput extends AudioOutput {
  public PipedOutputStream pipeOut;

  public PipeAudioOutput(DeviceSession sesh, PipedOutputStream pipedOutputStream) {
    pipeOut = pipedOutputStream;
  }

  @Override
  public void play(byte[] samples) {
    try {
      // PipedOutputStream.write blocks while the pipe buffer is full, so play can stall until the
      // reading side drains it.
      pipeOut.write(samples);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void stop() {}
}
