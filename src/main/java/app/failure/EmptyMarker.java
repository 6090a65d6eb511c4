/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.failure;

public class EmptyMarker {
}
