/*
 * Evaluates diamonds on a hex board: a centre cell whose neighbours all lie on the board and
 * belong to one player, with fixPlayer cells counting for either side. The class reads the same
 * cell array the caller passes in, so its results follow any later changes to those cells.
 */
package lanroza;

import main.Const;
import main.HexCell;

public class DiamondLogic {
	private HexCell[] cells;

	public DiamondLogic(HexCell[] cells) {
		this.cells = cells;
	}

	// ダイヤモンド完成を数える
	public int countDiamond(int idx, int player) {
		// Counts the diamonds that taking idx would complete: one check with idx as the centre and
		// one for each qualifying neighbour as the centre. In each check idx is skipped as if
		// already owned. The result ranges from 0 to one more than the neighbour count.
		HexCell cell = cells[idx];
		int[] nears = cell.nears;
		boolean f = true;
		int cnt = 0;
		// まず自分を中心とした場合ですべて同じ色か
		for (int n : nears) {
			if (n < 0) {
				f = false;
				break;
			}
			if (cells[n].player != player && cells[n].player != Const.fixPlayer) {
				f = false;
				break;
			}
		}
		if (f)
			cnt++;
		// 次に近接セルを中心とした場合ですべて同じ色か
		for (int n : nears) {
			if (n < 0)
				continue;
			HexCell nearCell = cells[n];
			if (nearCell.player != player && nearCell.player != Const.fixPlayer)
				continue;

			f = true;
			for (int m : nearCell.nears) {
				if (m < 0) {
					f = false;
					break;
				}
				if (m == idx)
					continue;
				if (cells[m].player != player && cells[m].player != Const.fixPlayer) {
					f = false;
					break;
				}
			}
			if (f)
				cnt++;
		}
		return cnt;
	}

	// ダイヤモンド完成の可能性を知る
	// 0は完成、1以上は完成に必要な空きの数、9は可能性なし
	public int isDiamondPossibility(int idx, int player) {
		int min = isDiamondPossibilitySub(idx, player);
		int[] nears = cells[idx].nears;
		for (int n : nears) {
			if (n >= 0) {
				int cnt = isDiamondPossibilitySub(n, player);
				if (cnt < min)
					min = cnt;
			}
		}
		return min;
	}

	private int isDiamondPossibilitySub(int idx, int player) {
		// The opponent is computerPlayer for guestPlayer and guestPlayer for any other value.
		int opponent = player == Const.guestPlayer ? Const.computerPlayer : Const.guestPlayer;
		HexCell cell = cells[idx];
		int cnt = 0;
		// 中心は空だったらカウント
		if (cell.player == opponent)
			return 9;
		// Empty cells have a negative player. For example, an empty centre with two empty
		// neighbours and the rest owned gives 3, while a single opponent or off-board neighbour
		// gives 9.
		if (cell.player < 0)
			cnt++;
		// 周囲のセルに相手がいなければ空きを数える
		for (int n : cell.nears) {
			if (n < 0)
				return 9;
			if (cells[n].player == opponent)
				return 9;
			if (cells[n].player < 0)
				cnt++;
		}
		return cnt;
	}

	// ダイヤモンドの頂点の状態を知る
	// 下のセルを中心にダイヤモンドが完成していればそのプレイヤー、そうでなければ-1
	public int isDiamondOfTop(int idx) {
		HexCell cell = cells[idx];
		if (cell.number < 0)
			return -1;
		int[] nears = cell.nears;
		// Neighbour slot 3 is taken as the cell below.
		int underIdx = nears[3];
		if (underIdx < 0)
			return -1;
		HexCell underCell = cells[underIdx];
		if (underCell.number < 0)
			return -1;
		int pl = -1;
		for (int n : underCell.nears) {
			if (n < 0)
				return -1; // 盤外がある
			HexCell near = cells[n];
			if (near.player < 0)
				return -1; // 周囲に空きがある
			if (near.player == Const.fixPlayer)
				;
			else if (pl < 0)
				pl = near.player;
			else if (pl != near.player)
				return -1; // 別の色がある	
		}
		if (underCell.player == Const.fixPlayer || underCell.player == pl)
			;
		else
			return -1; // 中心が別の色

		return pl;
	}

}
