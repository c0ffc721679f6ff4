/*
 * Builds ScoreLabels, turning a count of tenths of a second into seconds: create(5) gives a label
 * lasting 0.5.
 */
package unnamed;

/**
 * Makes score labels (Game2.labelFactory).
 */
public class LabelFactory {
    /**
     * A label shown for tenths tenths of a second.
     */
    public ScoreLabel create(int tenths) {
        return new ScoreLabel(tenths / 10f);
    }
}
