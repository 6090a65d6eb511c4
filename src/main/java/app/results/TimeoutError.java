/*
 * Wraps a throwable as a timeout error; WrappedError stores and returns it.
 */
package app.results;

public class TimeoutError extends WrappedError {
    public TimeoutError(Throwable throwable) {
        super(throwable);
    }
}
