/*
 * Wraps one StringBuilder that is cleared and refilled in place, and exposes it as a CharSequence
 * so drawing code can read it without a String being built.
 */
package unnamed;

/**
 * Text that is changed in place and passed where a CharSequence is wanted, so the HUD builds no
 * strings per frame.
 */
public class TextBuffer implements CharSequence {
    private final StringBuilder chars = new StringBuilder();

    public TextBuffer() {
    }

    public TextBuffer(char c) {
        chars.append(c);
    }

    /**
     * length characters, each to be set with setCharAt(index, c).
     */
    public TextBuffer(int length) {
        chars.setLength(length);
    }

    public TextBuffer(String text) {
        chars.append(text);
    }

    /**
     * Replaces the text with the decimal digits of value.
     */
    public void setNumber(int value) {
        chars.setLength(0);
        // setNumber(-42) leaves "-42", of length 3.
        chars.append(value);
    }

    /**
     * Sets the character at index.
     */
    public void setCharAt(int index, char c) {
        // index must be below length(), or the StringBuilder throws.
        chars.setCharAt(index, c);
    }

    /**
     * Clears the text.
     */
    public void clear() {
        chars.setLength(0);
    }

    /**
     * Appends text.
     */
    public void append(String text) {
        chars.append(text);
    }

    @Override
    public int length() {
        return chars.length();
    }

    @Override
    public char charAt(int index) {
        return chars.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Returns a new sequence, so unlike charAt this allocates.
        return chars.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Builds a new String on each call; readers that take the CharSequence avoid this.
        return chars.toString();
    }
}
