package app.auction.fcm;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import java.util.Objects;

/**
 * Runs on a separate thread started by deinitInBackground. An IllegalStateException or IOException from the calls
 * below is printed and swallowed, so the thread always ends normally.
 */
public final class FcmDeinitTask implements Runnable {

    public final FcmManager owner;

    public FcmDeinitTask(FcmManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        try {
            FirebaseInstanceId firebaseInstance = FirebaseInstanceId.getInstance(FirebaseApp.getInstance());
            firebaseInstance.deleteInstanceId();
            Log.d("FCM", "Deinitialization finished");
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }
}
