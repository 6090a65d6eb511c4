/*
 * Wraps a throwable as an image error; WrappedError stores and returns it.
 */
package app.results;

public class ImageError extends WrappedError{
    public ImageError(Throwable throwable) {
        super(throwable);
    }
}
