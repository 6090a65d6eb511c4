/*
 * Wraps a throwable as a storage error; WrappedError stores and returns it.
 */
package app.results;

public class StorageError extends WrappedError {
    public StorageError(Throwable throwable) {
        super(throwable);
    }
}
