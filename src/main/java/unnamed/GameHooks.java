/*
 * Keeps round-end bookkeeping that lives outside the play field, here saving the fruit totals.
 */
package unnamed;

/**
 * What the game does outside the play field when a round ends.
 */
public class GameHooks {

    /**
     * The round's issued and cut fruit join the lifetime totals in the settings.
     */
    public static void onGameOver() {
        GameSettings.saveFruitTotals();
    }
}
