/*
 * Keeps released listeners in a list and reuses one only when its particle array has the asked
 * count; otherwise it builds a new one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Free BombListeners (Game2.animatorPool); obtain hands out one with the asked particle count,
 * reset to a fuse emitter.
 */
public class BombListenerPool {
    final List<BombListener> free = new ArrayList<BombListener>();

    public BombListener obtain(int count) {
        BombListener listener = null;
        // Searches from the end and stops at the first listener with a matching count.
        for (int i = free.size() - 1; i >= 0 && listener == null; i--) {
            if (free.get(i).particles.length == count) {
                listener = free.remove(i);
            }
        }
        if (listener == null) {
            listener = new BombListener(count);
        }
        // Both reused and new listeners are reset, so callers always get the fuse defaults.
        listener.reset();
        return listener;
    }

    public void release(BombListener listener) {
        // A released listener keeps its joint, region and particles until the next obtain resets
        // it.
        free.add(listener);
    }
}
