/*
 * Delivers a single text message to whoever implements onMessage.
 */
package app.ui.callback;

public interface TextListener {
    void onMessage(String text);
}
