/*
 * Lets the exit dialog act on whichever screen opened it without knowing that screen's type.
 */
package unnamed;

/**
 * What the exit dialog's buttons do on the screen that opened it.
 */
public interface ScreenCallback {

    void quit();

    void restart();
}
