/*
 * Wraps a throwable as a server error; WrappedError stores and returns it.
 */
package app.results;

public class ServerError extends WrappedError {
    public ServerError(Throwable throwable) {
        super(throwable);
    }
}
