/*
 * Cancelable whose cancel call does nothing, for callers that need a placeholder.
 */
package app.ui.cancel;

/**
 * No-op cancelable
 */
public final class NoOpCanceller implements Cancelable {
  @Override
  public final void cancel() {
    // no-op
  }
}
