package app.auction.fcm;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.Objects;

/**
 * Runs on a separate thread started by deinitInBackground. An IllegalStateException from the calls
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
            // Reading the static field makes sure the class is initialized
            Object store = c.l.c.o.g_2.m;
            c.l.c.o.g_2 firebaseInstance = c.l.c.o.g_2.f(FirebaseApp.b());
            c.l.b.b.f.g.k.a_2.d(firebaseInstance.h, new c.l.c.o.e_2(firebaseInstance));
            Log.d("FCM", "Deinitialization finished");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
