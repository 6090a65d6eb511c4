/*
 * Moves bytes from a PipedInputStream to session.onDataReceived on a background thread, polling
 * every 10 ms when the pipe is empty. Only IOException or stop() ends the loop. Interrupts are
 * ignored, and any other exception, including one thrown by onDataReceived, is swallowed and the
 * loop goes on.
 */
package app.card.track;

import java.io.IOException;
import java.io.PipedInputStream;

public class PipedStreamPump extends StreamReader {
  public boolean stopped = false;
  public DeviceSession session;
  public PipedInputStream pipe;

  public PipedStreamPump(DeviceSession sesh, PipedInputStream pipedInputStream) {
    session = sesh;
    pipe = pipedInputStream;
  }

  @Override
  public void stop() {
    stopped = true;
  }

  public void startReading() {
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                // The stopped flag is read at the start of each pass, so stop() ends the thread
                // within one more iteration.
                while(!stopped) {
                  try {
                    int available = pipe.available();
                    if (available > 0) {
                      byte[] data = new byte[available];
                      // The buffer is sized to available(), e.g. 8 waiting bytes give an 8-byte
                      // array passed on whole.
                      pipe.read(data);
                      session.onDataReceived(data);
                    } else {
                      try {
                        Thread.sleep(10L);
                      } catch (InterruptedException ignore) {
                      }
                    }
                  } catch (IOException e) {
                    // A closed or failed stream fails every later read too, so the pump stops.
                    e.printStackTrace();
                    stopped = true;
                  } catch (Exception ignore) {
                  }
                }
              }
            })
        .start();
  }
}
