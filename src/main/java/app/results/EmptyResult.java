/*
 * An empty class with no fields or methods; instances carry no data.
 */
package app.results;

public class EmptyResult {
}
