package com.google.android.gles_jni;

/** Test-side stand-in for the device's GL implementation, which Robolectric cannot load. */
public class GLImpl {
}
