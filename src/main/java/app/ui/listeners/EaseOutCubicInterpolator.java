/*
 * Ease-out cubic curve (t−1)³+1. It maps 0→0, 0.5→0.875 and 1→1, so motion starts fast and slows
 * down.
 */
package app.ui.listeners;

import android.view.animation.Interpolator;

/**
 * A cubic easing interpolator for the ViewPager
 */
public final class EaseOutCubicInterpolator implements Interpolator {
  public static final EaseOutCubicInterpolator INSTANCE = new EaseOutCubicInterpolator();

  @Override
  public final float getInterpolation(float input) {
    float t = input - 1.0F;
    return t * t * t + 1.0F;
  }
}
