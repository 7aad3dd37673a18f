/*
 * Shows one player's name, the computer level, and how many of each number from 5 down to 2 that
 * player still has, read from the shared Plate. The constructor lays out caption labels beside
 * four count labels that start at "00", and displayStatus must be called to show the real counts.
 * The player index is set only in the constructor and drives both the name colour and every count
 * query.
 */
package panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import main.Const;
import main.Plate;

public class StatusPanel extends JPanel {
	private Plate plate;
	private int player = 0;
	private JLabel labelLevel;
	private JLabel labelName;
	private JLabel labelN5;
	private JLabel labelN4;
	private JLabel labelN3;
	private JLabel labelN2;
	
	public StatusPanel(int dispW, int dispH, int player, Plate plate) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
		this.setPreferredSize(new Dimension(dispW, dispH));
		this.setBorder(Const.borderEdge);
		this.setBackground(Const.statusBackground);
		this.plate = plate;
		this.player = player;
		
		JLabel label1 = new JLabel("Player:");
		label1.setForeground(Const.guidanceColorWhite);
		this.add(label1);
		
		labelName = new JLabel("");
		labelName.setForeground(player == Const.guestPlayer ? Const.player1Color : Const.player2Color);
		// The name gets the panel width minus 120 px; for example, a 400 px panel leaves 280 px.
		labelName.setPreferredSize(new Dimension(dispW - 120, 22));
		this.add(labelName);
		
		labelLevel = new JLabel("");	//Level表示
		labelLevel.setPreferredSize(new Dimension(60, 18));
		labelLevel.setForeground(Color.yellow);
		this.add(labelLevel);
		
		JLabel label5 = new JLabel("  5x");
		this.add(label5);
		label5.setForeground(Const.guidanceColorWhite);
		labelN5 = new JLabel("00");
		labelN5.setFont(Const.textBoldFont2);
		this.add(labelN5);
		
		JLabel label4 = new JLabel(" 4x");
		this.add(label4);
		label4.setForeground(Const.guidanceColorWhite);
		labelN4 = new JLabel("00");
		labelN4.setFont(Const.textBoldFont2);
		this.add(labelN4);
		
		JLabel label3 = new JLabel("  3x");
		this.add(label3);
		label3.setForeground(Const.guidanceColorWhite);
		labelN3 = new JLabel("00");
		labelN3.setFont(Const.textBoldFont2);
		this.add(labelN3);
		
		JLabel label2 = new JLabel("  2x");
		this.add(label2);
		label2.setForeground(Const.guidanceColorWhite);
		labelN2 = new JLabel("00");
		labelN2.setFont(Const.textBoldFont2);
		this.add(labelN2);
	}
	
	//プレイヤ名表示
	public void setPlayerName(String name) {
		labelName.setText(name);
	}
	
	//自分のステータスを表示
	public void displayStatus() {
		// Example: counts of 0, 2, 3 and 1 show 5x as 0 and highlight 4x.
		int n5 = plate.getNumberCount(player, 5);
		int n4 = plate.getNumberCount(player, 4);
		int n3 = plate.getNumberCount(player, 3);
		int n2 = plate.getNumberCount(player, 2);
		labelN5.setText(String.format("%d", n5));
		labelN4.setText(String.format("%d", n4));
		labelN3.setText(String.format("%d", n3));
		labelN2.setText(String.format("%d", n2));
		
		// All four are reset first, so a highlight from an earlier call does not linger once that
		// number runs out.
		labelN5.setForeground(Const.guidanceColorWhite);
		labelN4.setForeground(Const.guidanceColorWhite);
		labelN3.setForeground(Const.guidanceColorWhite);
		labelN2.setForeground(Const.guidanceColorWhite);
		
		//残っている最大の数字をピンクで表示
		if (n5 > 0) {
			labelN5.setForeground(Color.pink);
		} else if (n4 > 0) {
			labelN4.setForeground(Color.pink);
		} else if (n3 > 0) {
			labelN3.setForeground(Color.pink);
		} else if (n2 > 0) {
			labelN2.setForeground(Color.pink);
		}
	}

	//背景を設定し、ステータスを再表示する
	public void setPlayer(int player) {
		// Restores the standard background and refreshes the counts, which are queried with the
		// player field.
		setBackground(Const.statusBackground);
		displayStatus();
	}

	//コンピュータレベルを表示
	public void setLevel(int level) {
		// For example, level 3 shows "Level=3" in the 60 px yellow label.
		labelLevel.setText(String.format("Level=%d", level));
	}
}
