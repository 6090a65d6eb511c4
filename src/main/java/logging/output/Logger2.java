package logging.output;

import timber.log.Timber;

/**
 * Debug log of the lot query screen, written through Timber.
 */
public final class Logger2 {
    public static final Tree defaultTree = new Tree();

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static final class Tree {
        public void error(Throwable t, String message) {
            Timber.e(t, message);
        }
    }
}
