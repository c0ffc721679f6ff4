/*
 * Declares one callback method that receives a ScreenCallback argument.
 */
package unnamed;

public interface EventListener {

    void onEvent(ScreenCallback callback);
}
