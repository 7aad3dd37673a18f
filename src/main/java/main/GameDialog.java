/*
 * Runs one game in a modal dialog: the guest picks a cell on the board panel and presses a number
 * button, and after each accepted move the computer player answers at once. Plate holds the board
 * state shared by the board panel, both status panels and the computer player, so each move
 * changes Plate and the display is refreshed afterwards. When Plate reports the game decided, a
 * result dialog asks whether to play again, this dialog hides itself, and the caller reads
 * isGameContinue.
 */
package main;

import lanroza.Lanroza;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import panel.NoSideDialog;
import panel.PlatePanel;
import panel.StatusPanel;

public class GameDialog extends JDialog{
			private Lanroza lanroza;
			private Plate plate;

			
			private PlatePanel platePanel;
			private JFrame owner;
			private JLabel labelRemaining;

			private StatusPanel statusPanel1, statusPanel2;
			/**
			 * Six slots so a button's index equals its number 1 to 5; slot 0 stays null and
			 * setEnableButton skips it.
			 */
			private JButton[] buttonNumbers = new JButton[6];
			private JLabel labelMessage;

			/**
			 * Indexed by player code: slot 1 is filled from the constructor argument, and slot 2
			 * holds the computer's name.
			 */
			private String[] playerName = {"", "", "Computer"};
			private int player = Const.guestPlayer;

			private boolean isGameContinue = false;

			private static final int dispW = 550;
			private static final int dispH = 750;

			private static final int xPlaying = 0;
			private static final int xNewGame = 1;
			private static final int xGameEnd = 2;

	public GameDialog(JFrame owner, String guestName, int level, int firstPlayer){
		super(owner, Const.programTitle + "  Ver" + Const.versionString, true);

		setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
		setBounds(100, 20, dispW, dispH);

		setBackground(Const.mainBackground);
		this.owner = owner;

		playerName[Const.guestPlayer] = guestName;
		plate = new Plate();
		lanroza = new Lanroza(plate);
		lanroza.setLevel(level);

		JPanel panel0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel0.setPreferredSize(new Dimension(540, 60));
		add(panel0);
		JLabel labelTitle = new JLabel(new ImageIcon(Const.logoFileName));
		labelTitle.setPreferredSize(new Dimension(455, 50));
		panel0.add(labelTitle);
		labelRemaining = new JLabel("");
		labelRemaining.setPreferredSize(new Dimension(60, 50));
		labelRemaining.setForeground(Const.guidanceColor);
		labelRemaining.setHorizontalAlignment(JLabel.LEFT);
		labelRemaining.setVerticalAlignment(JLabel.BOTTOM);
		panel0.add(labelRemaining);

		statusPanel1 = new StatusPanel(260, 50, Const.guestPlayer, plate);
		statusPanel2 = new StatusPanel(260, 50, Const.computerPlayer, plate);
		add(statusPanel1);
		add(statusPanel2);

		platePanel = new PlatePanel(520, 500, plate);
		add(platePanel);

		JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
		panelButton.setPreferredSize(new Dimension(530, 32));
		add(panelButton);
		for(int i = 1; i <= 5; i++){
			buttonNumbers[i] = new JButton(String.format("%d", i));
			buttonNumbers[i].setPreferredSize(new Dimension(80, 28));
			buttonNumbers[i].addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e){
					clickedNumber(e);
				}
			});
			panelButton.add(buttonNumbers[i]);
		}

		labelMessage = new JLabel("");
		labelMessage.setPreferredSize(new Dimension(530, 26));
		labelMessage.setForeground(Const.errorColor);
		add(labelMessage);

		displayStatus();
		platePanel.repaint();

		player = firstPlayer;
		statusPanel1.setPlayerName(playerName[Const.guestPlayer]);
		statusPanel2.setPlayerName(playerName[Const.computerPlayer]);
		statusPanel2.setLevel(level);
		// When the computer moves first, it plays here before the dialog is shown, with the number
		// buttons disabled during its move.
		if(player == Const.computerPlayer){
			setEnableButton(false);
			hitComputer();
			setEnableButton(true);
		}
	}


	/**
	 * Asks Lanroza for a move, reading the returned point as x for the cell index and y for the
	 * number, and plays it for the current player. It then passes the turn and checks for the end
	 * of the game. A null answer ends the program with status -1.
	 */
	private int hitComputer(){
		Point ans = lanroza.thinkHit(player);	
		if(ans == null){
			System.err.println("<NumberHive.hitComputer> プログラムエラー");
			System.exit(-1);
		}
		platePanel.setSelect(ans.x);
		plate.setNumber(ans.x, ans.y, player);
		if(player == Const.guestPlayer) player = Const.computerPlayer;
		else            player = Const.guestPlayer;
		displayStatus();
		labelMessage.setText(lanroza.getMessage());
		return judgeNoSide();
	}

	/**
	 * The button's label is its number. PlatePanel.setNumber returns an empty string when the move
	 * is accepted, and the turn passes only then. A "+" reply clears the message line, and any
	 * other text is shown as an error; in both cases the same player keeps the turn. If the game
	 * is still on after an accepted move, the computer replies immediately.
	 */
	private int clickedNumber(ActionEvent e){
		JButton btn = (JButton)e.getSource();
		String str = btn.getText();
		int num = -1;
		try{num = Integer.parseInt(str);
		}catch(NumberFormatException ee){
			System.err.println("<NumberHive.clickedNumber> プログラムエラー");
			System.exit(-1);
		}
		String msg = platePanel.setNumber(num, player);
		if(msg.equals("+")){
			labelMessage.setText("");
			return xPlaying;
		}else 	if(msg.length() > 0){
			labelMessage.setText(msg);
			return xPlaying;
		}

		if(player == Const.guestPlayer) player = Const.computerPlayer;
		else            player = Const.guestPlayer;
		displayStatus();
		labelMessage.setText("");

		int rc = judgeNoSide();
		if(rc == xPlaying){
			setEnableButton(false);
			hitComputer();
			setEnableButton(true);
		}
		return rc;
	}

	private void setEnableButton(boolean b){
		for(int i = 1; i < buttonNumbers.length; i++) buttonNumbers[i].setEnabled(b);
	}


	/**
	 * Plate decides whether play has ended and who won, with 0 meaning a draw; the answer in the
	 * result dialog sets isGameContinue.
	 */
	private int judgeNoSide(){
		if(plate.judgeNoSide()){
			int win = plate.getWinPlayer();
			String msg = "";
			if(win == 0){
				msg = "Game Over。引き分けです";
				labelMessage.setText("仲良く引き分け！");
			}else{
				String winPlayer = (win == Const.guestPlayer) ? playerName[Const.guestPlayer] : playerName[Const.computerPlayer];
				msg = String.format("Game Over。%sさんの勝ちです", winPlayer);
				if(win == Const.guestPlayer) labelMessage.setText("残念！  負けた！  君、強いね。");
				else    labelMessage.setText("僕の勝ち！  どんなもんだい！！");
			}
			NoSideDialog nsd = new NoSideDialog(owner, msg);
			nsd.setVisible(true);

			int rc = 0;
			if(nsd.isNewGame()){
				isGameContinue = true;
				rc = xNewGame;
			}else{
				isGameContinue = false;
				rc = xGameEnd;
			}
			// Hiding this modal dialog makes the caller's setVisible(true) return, handing control
			// back to the start frame.
			setVisible(false);
			return rc;
		}
		return xPlaying;
	}

	/**
	 * Both status panels receive the player whose turn it now is, and the remaining count comes
	 * from Plate.
	 */
	private void displayStatus(){
		statusPanel1.setPlayer(player);
		statusPanel2.setPlayer(player);
		labelRemaining.setText(String.format("残り：%d", plate.getRemaining()));
	}

	public boolean isGameContinue(){return isGameContinue;}
}
