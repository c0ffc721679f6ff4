/*
 * Lets libGDX set up a surface without a GPU: getEGL returns one shared EGL10 proxy whose answers
 * depend only on each call's return type.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-side stand-in for the device's EGL: Robolectric has no GPU, so getEGL answers every call
 * with true, 0 or null and reports one matching config.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // eglChooseConfig's fifth argument is the count of matching configs; writing 1
                // there lets the caller go on as if a config was found.
                if (method.getName().equals("eglChooseConfig") && args[4] instanceof int[]) {
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return true;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
