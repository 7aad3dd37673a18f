package main;

import javax.swing.WindowConstants;

public class NumberHive {
	public static void main(String args[]){
		NumberHive2 frame = new NumberHive2(args);
		frame.setVisible(true);
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
}
