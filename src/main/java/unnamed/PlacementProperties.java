/*
 * Stores the placement settings set from JavaScript: the raw resize JSON, the forced orientation
 * and the allow-orientation-change flag. It also maps position names to Android gravity flags.
 */
package unnamed;

import android.view.Gravity;

public class PlacementProperties {
    /**
     * Starts empty and holds the JSON string exactly as received, without parsing it.
     */
    private String resizeProperties = "";
    /**
     * Null until set; the JavaScript bridge stores "none" when the key is absent.
     */
    private String forceOrientation;
    /**
     * False until a setter runs; the bridge defaults it to true when the key is absent.
     */
    private boolean allowOrientationChange;
    private boolean closed = false;

    public String getResizeProperties() {
        return resizeProperties;
    }

    public void setResizeProperties(String resizeProperties) {
        this.resizeProperties = resizeProperties;
    }

    public String getForceOrientation() {
        return forceOrientation;
    }

    public void setForceOrientation(String forceOrientation) {
        this.forceOrientation = forceOrientation;
    }

    public void setAllowOrientationChange(boolean allowOrientationChange) {
        this.allowOrientationChange = allowOrientationChange;
    }

    public boolean isOrientationChangeAllowed() {
        return allowOrientationChange;
    }

    /**
     * Compares exact lowercase names. For example, "bottom-center" gives BOTTOM |
     * CENTER_HORIZONTAL. A null location throws NullPointerException.
     */
    public int toGravity(String location) {
        int gravity;
        if(location.equals("top-left")) {
            gravity = Gravity.TOP | Gravity.LEFT;
        } else if(location.equals("top-center")) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if(location.equals("top-right")) {
            gravity = Gravity.TOP | Gravity.RIGHT;
        } else if(location.equals("bottom-left")) {
            gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if(location.equals("bottom-center")) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if(location.equals("bottom-right")) {
            gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else if(location.equals("center")) {
            // Gravity.CENTER centres the view on both axes.
            gravity = Gravity.CENTER;
        } else {
            // unknown positions fall back to top-right
            gravity = Gravity.TOP | Gravity.RIGHT;
        }

        return gravity;
    }
}
