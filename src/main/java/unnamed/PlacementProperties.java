package unnamed;

import android.view.Gravity;

public class PlacementProperties {
    private String contentDescription = "";
    private String redirectUrl;
    private boolean hidden;
    private boolean closed = false;

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String cd) {
        this.contentDescription = cd;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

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
            gravity = Gravity.CENTER;
        } else {
            // unknown positions fall back to top-right
            gravity = Gravity.TOP | Gravity.RIGHT;
        }

        return gravity;
    }
}
