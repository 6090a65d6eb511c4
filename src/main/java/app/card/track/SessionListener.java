package app.card.track;

/**
 * Listener a {@link DeviceSession2} is built with; the notify tasks read it as the driver's
 * device listener.
 */
public interface SessionListener {
}
