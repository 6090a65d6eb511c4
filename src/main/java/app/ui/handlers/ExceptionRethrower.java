/*
 * Runnable that rethrows the event's throwable, wrapped in a RuntimeException, on whichever thread
 * executes it.
 */
package app.ui.handlers;

import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * Rethrow an exception
 */
public final class ExceptionRethrower implements Runnable {
  public final SubscriberExceptionEvent event;

  public ExceptionRethrower(SubscriberExceptionEvent event) {
    this.event = event;
  }

  @Override
  public final void run() {
    throw new RuntimeException(event.throwable);
  }
}
