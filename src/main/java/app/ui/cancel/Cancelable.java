package app.ui.cancel;

/**
 * Defines a class that may be cancelled
 */
public interface Cancelable {
  /**
   * Each implementation decides what cancelling means.
   */
  void cancel();
}
