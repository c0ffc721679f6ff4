/*
 * Lists the four phases the play field can be in.
 */
package unnamed;

/**
 * The play field's state (GameScreen2.state): Idle while a round is set up, Playing, Pause (also
 * after a round has ended) and Over while the ending is shown.
 */
public enum GameState {
    Idle, Playing, Pause, Over
}
