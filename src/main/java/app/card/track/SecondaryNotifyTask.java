package app.card.track;

import com.bbpos.bbdevice001.DeviceDriver;

import java.util.Objects;

public class SecondaryNotifyTask implements Runnable {
    public final DeviceSession2 session;

    public SecondaryNotifyTask(DeviceSession2 session) {
        this.session = session;
    }

    @Override
    public void run() {
        // Throws if the session listener is null. There is no other effect.
        Objects.requireNonNull((DeviceDriver.DeviceListener)this.session.listener);
    }
}
