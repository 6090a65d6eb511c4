package app.ui.handlers;

import android.content.Context;

/**
 * Clear the in-memory image caches
 */
public final class CacheClearer implements Runnable {
  public final Context context;

  public CacheClearer(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    // The instance is looked up from the context, then each of its three memory caches is cleared.
    c.h.a.a_2 glide = c.h.a.a_2.a(context);
    c.h.a.m.h_2.a();
    glide.c_4.clearMemory();
    glide.b.clearMemory();
    glide.f.clearMemory();
  }
}
