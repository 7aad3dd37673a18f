/*
 * Shows a modal result dialog with a message and two buttons, and reports which one the user
 * chose. Because the dialog is modal, the caller's setVisible(true) blocks until a button handler
 * hides it, and the caller then reads isNewGame. Each handler stores the choice before hiding, so
 * the flag is already set when control returns.
 */
package panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.Const;

public class NoSideDialog extends JDialog {
	/**
	 * If the window is closed without pressing a button, the flag keeps its last value, which is
	 * false for a fresh dialog.
	 */
	private boolean newGame = false;	//true:新しいゲーム、false：終了
	private static final int dispW = 500;
	private static final int dispH = 200;
	
	public NoSideDialog(JFrame owner, String message) {
		super(owner, "結果", true);
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.setBounds(600, 100, dispW, dispH);
		this.setBackground(Const.dialogBackground);	
		
		JLabel labelMessage = new JLabel(message);
		labelMessage.setPreferredSize(new Dimension(480, 100));
		labelMessage.setForeground(Color.BLUE);
		labelMessage.setFont(Const.textBoldFont);
		this.add(labelMessage);
		
		JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		panelButton.setPreferredSize(new Dimension(480, 40));
		this.add(panelButton);
		JButton buttonContinue = new JButton("新しいゲーム");
		buttonContinue.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				newGame = true;
				setVisible(false);
			}
		});
		panelButton.add(buttonContinue);
		
		JButton buttonEnd = new JButton("終了");
		buttonEnd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				newGame = false;
				setVisible(false);
			}
		});
		panelButton.add(buttonEnd);		
	}
	
	/**
	 * Meaningful only after the modal dialog has been hidden.
	 */
	public boolean isNewGame() {
		return newGame;
	}
}
