/*
 * Producers call whichever setter fits their output, a single value, a pair or a vector, and read
 * the time from getTime.
 */
package unnamed;

/**
 * Receives the values an Animation or Drawable produces, and tells them the current time.
 */
public interface DrawTarget {

    float getTime();

    void setValue(float value);

    void setValues(float first, float second);

    void setVector(Vec2 value);
}
