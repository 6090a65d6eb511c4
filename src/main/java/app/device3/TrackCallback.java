/*
 * Declares an empty interface in app.device3 with no methods to implement.
 */
package app.device3;

public interface TrackCallback
{
}
