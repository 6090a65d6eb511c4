/*
 * Wraps a throwable as a connection error; WrappedError stores and returns it.
 */
package app.results;

public class ConnectionError extends WrappedError {
    public ConnectionError(Throwable throwable) {
        super(throwable);
    }
}
