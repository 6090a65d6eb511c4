/*
 * Polls an InputStream on a background thread and hands each batch of available bytes to
 * session.onDataReceived. It runs until stop() sets the flag or a read throws IOException. Nothing
 * is read until startReading is called, and the flag is never cleared, so reading cannot restart
 * once stopped.
 */
package app.card.track;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamPump extends StreamReader {
  public boolean stopped = false;
  public DeviceSession session;
  public InputStream input;

  public InputStreamPump(DeviceSession sesh, InputStream inputStream) {
    session = sesh;
    input = inputStream;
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
                // The flag is checked once per pass, so after stop() the thread ends within one
                // more read or 10 ms sleep.
                while(!stopped) {
                  try {
                    int available = input.available();
                    if (available > 0) {
                      // The array is sized to available(), e.g. 12 waiting bytes give a 12-byte
                      // array.
                      byte[] data = new byte[available];
                      input.read(data);
                      session.onDataReceived(data);
                    } else {
                      try {
                        // Sleeping 10 ms when nothing is waiting keeps the loop from spinning on
                        // an idle stream.
                        Thread.sleep(10L);
                      } catch (InterruptedException e) {
                        e.printStackTrace();
                      }
                    }
                  } catch (IOException e) {
                    // A closed or failed stream fails every later read too, so the pump stops.
                    e.printStackTrace();
                    stopped = true;
                  }
                }
              }
            })
        .start();
  }
}
