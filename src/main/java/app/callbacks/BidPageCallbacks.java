/*
 * Empty marker interface with no methods to implement.
 */
package app.callbacks;

public interface BidPageCallbacks {
}
