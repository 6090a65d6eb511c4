package app.card.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.bbdevice001.ioctrl;

public final class DeviceSession2 {
    public Handler handler;

    public SessionListener listener;

    public int state;

    public ioctrl io;

    public DeviceSession2(Context context, SessionListener listener) {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread builds
        // the session.
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = listener;
        setState(0);
        this.io = new ioctrl();
    }

    /**
     * Writes to state are serialized on this instance.
     */
    public final synchronized void setState(int state) {
        this.state = state;
    }
}
