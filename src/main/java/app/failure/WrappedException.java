/*
 * Holds no state; its constructor takes an exception and does nothing with it.
 */
package app.failure;

public class WrappedException {
    public WrappedException(Exception e) {
    }
}
