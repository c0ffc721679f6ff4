/*
 * Contract for components that can be enabled or disabled and shown or hidden.
 */
package unnamed;

public interface Toggleable {

    public void setEnabled(boolean flag);

    public int isEnabled();

    public void show();

    public void hide();


}
