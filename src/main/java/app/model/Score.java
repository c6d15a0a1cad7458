/*
 * Mutable holder for one int score, zero until setScore is called.
 */
package app.model;

public final class Score {
	private int score;

	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
	}
}
