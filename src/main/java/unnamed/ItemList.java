/*
 * Wraps a public, raw-typed ArrayList that add fills with SlotRange entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public List items;

    public ItemList() {
        this.items = new ArrayList();
    }

    public void add(SlotRange item) {
        this.items.add(item);
    }
}
