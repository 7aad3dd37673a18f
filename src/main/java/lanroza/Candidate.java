/*
 * Holds one candidate move for the computer: an index and its numbers, plus a score and message
 * filled in afterwards.
 */
package lanroza;

import java.util.ArrayList;

// コンピュータの打ち手の候補
public class Candidate {
	public int idx;
	public ArrayList<Integer> numbers;
	/**
	 * addPoint adds to this rather than overwriting it, so repeated calls accumulate.
	 */
	public int point = 0;
	public String message = "";

	public Candidate(int idx, ArrayList<Integer> numbers) {
		this.idx = idx;
		// The list reference is stored as given, so later changes through the caller's list show
		// here.
		this.numbers = numbers;
	}

	public void addPoint(int point) {
		this.point += point;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
