/*
 * Runnable that keeps an OtaServerClient reference and throws NullPointerException each time it
 * runs.
 */
package app.bbdevice.ota;

public class FailingTask implements Runnable {
    public final OtaServerClient client;

    public FailingTask(OtaServerClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Always fails.
        throw new NullPointerException();
    }
}
