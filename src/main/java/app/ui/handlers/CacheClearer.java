package app.ui.handlers;

import android.content.Context;

import com.bumptech.glide.Glide;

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
    // The instance is looked up from the context, then its memory caches are cleared (on the main
    // thread).
    Glide glide = Glide.get(context);
    glide.clearMemory();
  }
}
