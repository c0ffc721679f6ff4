/*
 * Animates one pop of the score: restart and setVisible start it, and each draw advances elapsed
 * by the frame's delta and draws until duration has passed, then returns false.
 */
package unnamed;

/**
 * The score popping after a cut (GameScreen2.scorePanel, drawn by GameLogic.drawOverlay): the
 * HUD's score digits, drawn again over the HUD's own, grow to twice their size and fade out over
 * the label's duration.
 */
public class ScoreLabel {
    final Label label = new Label();
    final float duration;
    boolean visible;
    float alpha = 1;
    float elapsed;

    public ScoreLabel(float duration) {
        this.duration = duration;
    }

    public Label getLabel() {
        return label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void restart() {
        elapsed = 0;
    }

    /**
     * Draws into an open batch; false once hidden or faded out.
     */
    public boolean draw(Batch batch, float delta) {
        // elapsed grows even while the label is hidden, so restart must come before it is shown
        // again.
        elapsed += delta;
        if (!visible || elapsed >= duration) {
            return false;
        }
        // Example: duration 0.5 and elapsed 0.25 give progress 0.5, so the digits draw at 1.5
        // times the HUD size and at half the set alpha.
        float progress = elapsed / duration;
        NewRecordPanel hud = Game2.hud;
        label.draw(batch, hud.valueText, hud.rightX, hud.barY, hud.valueFontScale * (1 + progress), alpha * (1 - progress));
        return true;
    }
}
