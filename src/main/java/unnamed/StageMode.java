/*
 * Lists the four modes; name() gives the text ResultScreen shows, such as ZEN.
 */
package unnamed;

/**
 * The game modes named in GameScreen.stageModes.
 */
public enum StageMode {
    CLASSIC, ARCADE, ZEN, SURVIVAL
}
