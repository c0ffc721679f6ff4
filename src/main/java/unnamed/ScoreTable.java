/*
 * Holds ten scores sorted from highest to lowest, with zeros filling empty slots.
 */
package unnamed;

class ScoreTable {
    int[] scores;

    ScoreTable() {
        this.scores = new int[ScoreManager.SCORE_SIZE];
    }

    // keeps the table sorted descending; a score already present is not added again
    public void insertScore(int score) {
        // Example: inserting 40 into [50, 30, 10, 0, ...] gives [50, 40, 30, 10, ...] and drops
        // the last entry. A score equal to any entry before its place, or not above any entry, is
        // ignored.
        for(int index = 0; index < ScoreManager.SCORE_SIZE && score != this.scores[index]; ++index) {
            if (score > this.scores[index]) {
                for(int shift = 9; shift > index; --shift) {
                    this.scores[shift] = this.scores[shift - 1];
                }

                this.scores[index] = score;
                return;
            }
        }

    }

    public int getTop() {
        return this.scores[0];
    }

    public int getScore(int index) {
        return this.scores[index];
    }
}
