/*
 * Every handler returns false, so each key and touch event is reported as unhandled. This makes it
 * usable wherever a listener must be supplied but input should be ignored.
 */
package unnamed;

public class NoOpInputListener implements InputListener {

    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }
    @Override
    public boolean onKeyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyTyped(char keyCode) {
        return false;
    }
    @Override
    public boolean onTouchDragged(int x, int y, int pointer, int touchKind) {
        return false;
    }

    @Override
    public boolean onTouchUp(int x, int y, int pointer, int touchKind) {
        return false;
    }
    @Override
    public boolean onTouchDown(int x, int y, int pointer) {
        return false;
    }
}
