/*
 * Empty callback type that SerialReader stores and passes to its controller.
 */
package app.serial;

public interface SerialListener {
}
