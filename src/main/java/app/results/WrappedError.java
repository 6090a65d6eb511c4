/*
 * Base for typed error results: it stores the constructor's throwable and returns it unchanged
 * from getError.
 */
package app.results;

public abstract class WrappedError {
    private Throwable throwable;

    public WrappedError(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getError() {
        return throwable;
    }
}
