/*
 * Callback interface that receives one raw response as a byte array.
 */
package app.device3;

public interface ResponseListener {
    void receive(byte[] response);
}
