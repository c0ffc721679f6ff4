/*
 * Keeps four ten-entry high-score tables, one per game mode, behind a lazily created single
 * instance. Construction opens the "fruit_sword" preferences and loads each table from keys built
 * as the mode key plus a slot index, such as "classic_score0" to "classic_score9". The mode
 * argument of each method indexes allScores, so it must be 0 to 3 in the order of scoreKeys.
 * addScore only changes memory, and saveMode or saveAll is needed to write the changes back.
 */
package unnamed;

public class ScoreManager {
    public static final int SCORE_SIZE = 10;
    private static ScoreManager instance;
    /**
     * This order fixes the mode numbers: 0 classic, 1 arcade, 2 crazy and 3 single.
     */
    static String[] scoreKeys = {"classic_score", "arcade_score", "crazy_score", "single_score"};
    ScoreTable classicScores;
    ScoreTable arcadeScores;
    ScoreTable crazyScores;
    ScoreTable singleScores;
    ScoreTable[] allScores;
    private Preferences storage;

    private ScoreManager() {
        this.classicScores = new ScoreTable();
        this.arcadeScores = new ScoreTable();
        this.crazyScores = new ScoreTable();
        this.singleScores = new ScoreTable();
        this.allScores = new ScoreTable[]{this.classicScores, this.arcadeScores, this.crazyScores, this.singleScores};
        this.storage = Game.platform.getPreferences("fruit_sword");
        this.loadScores();
    }

    public static ScoreManager getInstance() {
        if (instance == null) {
            instance = new ScoreManager();
        }

        return instance;
    }

    /**
     * Loading goes through insertScore, so each table ends up sorted descending and repeated
     * stored values collapse into one entry. Calling this again merges stored values into the
     * current tables instead of replacing them.
     */
    public void loadScores() {
        for(int index = 0; index < SCORE_SIZE; ++index) {
            this.classicScores.insertScore(this.storage.getInt(scoreKeys[0] + index));
            this.arcadeScores.insertScore(this.storage.getInt(scoreKeys[1] + index));
            this.crazyScores.insertScore(this.storage.getInt(scoreKeys[2] + index));
            this.singleScores.insertScore(this.storage.getInt(scoreKeys[3] + index));
        }

    }

    public int getBest(int mode) {
        return this.allScores[mode].getTop();
    }

    public int[] getScores(int mode) {
        // Returns the table's own array, so changes made by the caller alter the stored table.
        return this.allScores[mode].scores;
    }

    public void addScore(int mode, int score) {
        this.allScores[mode].insertScore(score);
    }

    public void saveAll() {
        for(int mode = 0; mode < 4; ++mode) {
            this.saveMode(mode);
        }

    }

    public void saveMode(int mode) {
        for(int index = 0; index < SCORE_SIZE; ++index) {
            this.storage.putInt(scoreKeys[mode] + index, this.allScores[mode].getScore(index));
            // Flushing after every key means each slot is written out at once.
            this.storage.flush();
        }

    }
}
