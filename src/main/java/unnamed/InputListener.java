/*
 * Callbacks a screen implements for keys and touches; drag and touch-up carry a touch kind,
 * touch-down carries none.
 */
package unnamed;

/**
 * Key and touch handlers in BaseScreen's forms; each returns whether it consumed the event.
 */
public interface InputListener {

    boolean onKeyDown(int keyCode);

    boolean onKeyUp(int keyCode);

    boolean onKeyTyped(char keyCode);

    boolean onTouchDragged(int x, int y, int pointer, int touchKind);

    boolean onTouchUp(int x, int y, int pointer, int touchKind);

    boolean onTouchDown(int x, int y, int pointer);
}
