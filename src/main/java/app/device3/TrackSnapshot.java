/*
 * Declares an empty Cloneable class in app.device3 with no members.
 */
package app.device3;

public class TrackSnapshot implements Cloneable {
}
