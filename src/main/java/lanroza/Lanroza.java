/*
 * Chooses the computer's move. thinkHit lists every cell that can still take a number, scores each
 * candidate with rules unlocked by level, keeps the highest-scoring candidates and picks one of
 * them at random. The result is a Point whose x is the cell index and whose y is the number to
 * place, and getMessage then holds the comment for that move.
 */
package lanroza;

import java.awt.Point;
import java.util.ArrayList;

import main.Const;
import main.HexCell;
import main.Plate;
import main.RandomNumber;

public class Lanroza {
	private Plate plate;
	private HexCell[] cells;
	private DiamondLogic diamondLogic;
	private int level = 0;
	private String message = "";

	public Lanroza(Plate plate) {
		this.plate = plate;
		this.cells = plate.getCells();
		diamondLogic = new DiamondLogic(cells);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Point thinkHit(int player) {
		message = "";
		int opponent = player == Const.guestPlayer ? Const.computerPlayer : Const.guestPlayer;
		// 合法手のリストを作成
		int min = 9;
		ArrayList<Candidate> candidates = new ArrayList<Candidate>();
		for (int i = 0; i < plate.getCellSize(); i++) {
			HexCell cell = plate.getCell(i);
			if (cell.number > 0)
				continue;
			ArrayList<Integer> list = plate.getPosibleNumbers(cell);
			if (list == null || list.size() == 0)
				continue;
			Candidate c = new Candidate(i, list);
			candidates.add(c);
			// min is the lowest first possible number over all candidates, and candidates whose
			// first number equals it earn 10 points.
			if (list.get(0) < min)
				min = list.get(0);
		}
		for (int i = 0; i < candidates.size(); i++) {
			Candidate c = candidates.get(i);
			if (c.numbers.get(0) == min)
				c.addPoint(10);
			if (level >= 2) {
				// 周囲が全て埋まっている場合は+2(最小値が3以上の時)
				if (min >= 3 && c.numbers.get(0) == min)
					if (surroundedNumber(c.idx))
						c.addPoint(2);
				// 1手先まで読む
				int wk = simulation1(c);
				// simulation1 returns 9 when no neighbour can take a number. Otherwise a follow-up
				// of 3 or more adds 2 points, and a follow-up of 1 subtracts 2.
				if (wk != 9)
					if (wk >= 3)
						c.addPoint(2);
				if (wk == 1)
					c.addPoint(-2);
			}
			if (level >= 3) {
				// ダイヤモンド完成の場合
				int dCnt = diamondLogic.countDiamond(c.idx, player);
				if (dCnt > 0) {
					c.addPoint(100);
					c.setMessage("ダイヤモンド完成！");
				}
				// 相手のダイヤモンドを阻止
				int dCnt2 = diamondLogic.countDiamond(c.idx, opponent);
				// Blocking an opponent diamond only scores when the number played is 3 or lower.
				if (dCnt2 > 0)
					if (c.numbers.get(0) <= 3) {
						c.addPoint(100);
						c.setMessage("簡単にダイヤモンドなんか作らせないぞ！");
					}
			}
			if (level >= 4) {
				// ダイヤモンドの種は摘んでおこう
				int dCnt = diamondLogic.isDiamondPossibility(c.idx, opponent);
				// A value of 2 means the opponent still needs two empty cells filled to make a
				// diamond around this spot.
				if (dCnt == 2)
					if (c.numbers.get(0) <= 3) {
						c.addPoint(50);
						c.setMessage("ダイヤモンドの芽は摘んでおこう");
					}
			}
		}
		if (candidates.size() == 0)
			return null; // 打てる場所がない場合
		// ポイントの最大値で絞り込む
		int max = 0;
		for (int i = 0; i < candidates.size(); i++) {
			Candidate c = candidates.get(i);
			if (c.point > max)
				max = c.point;
		}
		for (int i = candidates.size() - 1; i >= 0; i--) {
			if (candidates.get(i).point < max)
				candidates.remove(i);
		}
		int random = RandomNumber.getNumber(candidates.size());
		int idx = candidates.get(random).idx;
		int num = candidates.get(random).numbers.get(0);
		message = candidates.get(random).message;
		Point p = new Point(idx, num);
		if (message.length() == 0) {
			if (num == 4)
				message = "仕方ない、４を打つか。";
			else if (num == 5)
				message = "なんと、５を打つ事になるとは・・";
		}
		return p;
	}

	private boolean surroundedNumber(int idx) {
		int[] nears = cells[idx].nears;
		for (int n : nears) {
			if (n < 0)
				continue;
			if (cells[n].number < 0)
				return false;
		}
		return true;
	}

	private int simulation1(Candidate c) {
		// Places the candidate's first number on a copied plate as computerPlayer. It then returns
		// the smallest first possible number among the still-empty neighbours, or 9 when none of
		// them has one.
		Plate copy = new Plate(plate);
		copy.setNumber(c.idx, c.numbers.get(0), Const.computerPlayer);
		int min = 9;
		for (int n : cells[c.idx].nears) {
			if (n >= 0) {
				HexCell nearCell = copy.getCell(n);
				if (nearCell.number < 0) {
					ArrayList<Integer> list = copy.getPosibleNumbers(nearCell);
					if (list == null || list.size() == 0)
						continue;
					if (list.get(0) < min)
						min = list.get(0);
				}
			}
		}
		return min;
	}

	public String getMessage() {
		return message;
	}
}
