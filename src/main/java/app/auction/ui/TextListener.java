/*
 * Callback for passing a single piece of text to a listener.
 */
package app.auction.ui;

public interface TextListener {
    void onText(String text);
}
