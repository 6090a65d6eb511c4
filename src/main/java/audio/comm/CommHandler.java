/*
 * Declares an empty interface, implemented by CommManager, with no methods.
 */
package audio.comm;

public interface  CommHandler {
}
