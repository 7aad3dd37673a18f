/*
 * Exercises the game model. A full game is played between a fixed guest strategy and Lanroza at
 * level 4, and the winner is worked out independently from the counts that the StatusPanels show.
 * Further tests check Plate's move rules and the diamond rule around one cell, and that
 * RandomNumber varies.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import lanroza.Lanroza;
import panel.StatusPanel;

public class GameTest {

	// GameDialog と同じ組み立てで1ゲームを最後まで打つ
	@Test
	public void wholeGameAgainstLevel4() {
		Plate plate = new Plate();
		Lanroza lanroza = new Lanroza(plate);
		lanroza.setLevel(4);
		StatusPanel status1 = new StatusPanel(260, 50, Const.guestPlayer, plate);
		StatusPanel status2 = new StatusPanel(260, 50, Const.computerPlayer, plate);

		int player = Const.guestPlayer;
		int moves = 0;
		// The guest always takes the first possible cell with its first allowed number; Lanroza
		// answers with a Point whose x is the cell index and y is the number.
		while (!plate.judgeNoSide()) {
			int idx, num;
			if (player == Const.guestPlayer) {
				idx = plate.getPossibleCells().get(0);
				num = plate.getPosibleNumbers(plate.getCell(idx)).get(0);
			} else {
				Point ans = lanroza.thinkHit(player);
				idx = ans.x;
				num = ans.y;
			}
			// Every move, the computer's included, must be legal, which check reports as an empty
			// string.
			assertEquals("", plate.setNumber(idx, num, player));
			player = (player == Const.guestPlayer) ? Const.computerPlayer : Const.guestPlayer;
			moves++;
		}
		assertTrue(moves > 0);
		assertEquals(0, plate.getRemaining());
		// Once no cells remain, Lanroza has no move and returns null.
		assertNull(lanroza.thinkHit(player));

		status1.setPlayer(player);
		status2.setPlayer(player);
		int[] counts1 = shownCounts(status1);
		int[] counts2 = shownCounts(status2);
		int expected = 0;
		// The counts of 5s, then 4s, 3s and 2s are compared in that order, and the first
		// difference decides for the player with fewer. For example, guest {1,2,..} against
		// computer {1,3,..} means the guest wins on 4s. If all are equal, fewer 1s wins; equal 1s
		// gives 0, a draw.
		for (int i = 0; i < counts1.length && expected == 0; i++) {
			if (counts1[i] < counts2[i]) expected = Const.guestPlayer;
			else if (counts1[i] > counts2[i]) expected = Const.computerPlayer;
		}
		if (expected == 0) {
			int ones1 = plate.getNumberCount(Const.guestPlayer, 1);
			int ones2 = plate.getNumberCount(Const.computerPlayer, 1);
			expected = (ones1 == ones2) ? 0 : (ones1 < ones2) ? Const.guestPlayer : Const.computerPlayer;
		}
		assertEquals(expected, plate.getWinPlayer());
	}

	// StatusPanel が表示している 5, 4, 3, 2 の個数
	private int[] shownCounts(StatusPanel panel) {
		Component[] c = panel.getComponents();
		int[] counts = new int[4];
		// The count labels for 5, 4, 3 and 2 are the components at indexes 4, 6, 8 and 10, so a
		// change to StatusPanel's layout breaks this reading.
		for (int i = 0; i < 4; i++) counts[i] = Integer.parseInt(((JLabel)c[4 + i * 2]).getText());
		return counts;
	}

	@Test
	public void checkRules() {
		Plate plate = new Plate();
		// Cell 0 is fixed, so check rejects it with "+".
		assertEquals("+", plate.check(0, 2, Const.guestPlayer));	// 固定セル
		assertEquals("隣接マスに同じ数字が有ります", plate.check(6, 1, Const.guestPlayer));
		assertEquals("隣接する２マスが埋まっていないと打てません", plate.check(1, 2, Const.guestPlayer));
		assertEquals("", plate.setNumber(6, 2, Const.guestPlayer));
		// Writing over an occupied cell is refused with "+", and the guest's 2 stays.
		assertEquals("+", plate.setNumber(6, 3, Const.computerPlayer));
		assertEquals(2, plate.getCell(6).number);
		assertEquals(Const.guestPlayer, plate.getCell(6).player);
	}

	// セル16の周囲は 9, 20, 21 が固定、12, 13, 25 を埋めるとダイヤモンド
	@Test
	public void diamondAroundCell() {
		Plate plate = new Plate();
		// When all of cell 16's neighbours are filled by the computer, placing 16 completes a
		// diamond and the 3 is not counted. With one neighbour owned by the guest, there is no
		// diamond and the 3 counts once.
		for (int idx : new int[] {12, 13, 25}) plate.setNumber(idx, 2, Const.computerPlayer);
		assertEquals("", plate.setNumber(16, 3, Const.computerPlayer));
		assertTrue(plate.getCell(16).diamondComplation);
		assertEquals(0, plate.getNumberCount(Const.computerPlayer, 3));

		Plate mixed = new Plate();
		mixed.setNumber(12, 2, Const.guestPlayer);
		for (int idx : new int[] {13, 25}) mixed.setNumber(idx, 2, Const.computerPlayer);
		assertEquals("", mixed.setNumber(16, 3, Const.computerPlayer));
		assertFalse(mixed.getCell(16).diamondComplation);
		assertEquals(1, mixed.getNumberCount(Const.computerPlayer, 3));
	}

	// くじと Lanroza の選択：続けて呼んでも同じ値ばかりにならない
	@Test
	public void randomNumberVariesWithinLoop() {
		java.util.Set<Integer> seen = new java.util.HashSet<>();
		for (int i = 0; i < 100; i++) seen.add(RandomNumber.getNumber(1000));
		// More than 50 distinct values out of 100 quick calls shows that calls in a tight loop do
		// not keep returning the same value.
		assertTrue(seen.size() > 50, "distinct=" + seen.size());
	}
}
