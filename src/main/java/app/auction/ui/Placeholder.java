/*
 * An empty final class with no members, holding no state or behaviour.
 */
package app.auction.ui;

public final class Placeholder {
}
