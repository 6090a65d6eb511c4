/*
 * Wraps a throwable as a parse error; WrappedError stores and returns it.
 */
package app.results;

public class ParseError extends WrappedError {
    public ParseError(Throwable throwable) {
        super(throwable);
    }
}
