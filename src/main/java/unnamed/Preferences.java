/*
 * Passes straight through to a libGDX Preferences store, with Int in the method names where libGDX
 * uses Integer.
 */
package unnamed;

/**
 * A named store of settings that survives restarts, kept by libGDX's preferences. Missing keys read
 * as 0 or false unless a default is given. Writes are kept only after flush().
 */
public class Preferences {
    private final com.badlogic.gdx.Preferences store;

    Preferences(com.badlogic.gdx.Preferences store) {
        this.store = store;
    }

    public int getInt(String key) {
        return store.getInteger(key);
    }

    public int getInt(String key, int defaultValue) {
        return store.getInteger(key, defaultValue);
    }

    /**
     * A put changes the store in memory and reads back at once; only flush writes it to storage.
     */
    public void putInt(String key, int value) {
        store.putInteger(key, value);
    }

    public boolean getBoolean(String key) {
        return store.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    public void flush() {
        store.flush();
    }
}
