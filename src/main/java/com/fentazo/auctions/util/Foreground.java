/*
 * Counts started activities as an application lifecycle callback, registered by the first get
 * call, and tells each listener when the count leaves or returns to zero.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app's first activity starts (foreground) and its last one stops
 * (background).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * One shared counter for the process, so all listeners see the same count.
     */
    private static Foreground instance;

    /**
     * Copy-on-write lets a listener add or remove listeners while a notification loop runs.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public static Foreground get(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: listeners hear only on the step from 0 to 1 started activities.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A drop to zero while the stopping activity is changing configuration, such as on
        // rotation, sends no background event.
        if (--started == 0 && !activity.isChangingConfigurations()) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
