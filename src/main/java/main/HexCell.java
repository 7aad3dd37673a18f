/*
 * Represents one board cell: its index, its grid position in Const.matrixs, the number placed in
 * it, its owner code and a flag that changes its drawing color. On construction it looks up the
 * indices of its six neighbours in the grid table, and getImage draws the number onto a copy of a
 * supplied background image.
 */
package main;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class HexCell {
	public int     idx = 0;
	public int     number = -1;

	public int     player = -1;

	public int     x;
	public int     y;

	public boolean diamondComplation = false;

	/**
	 * Neighbour indices at grid offsets (y-2,x), (y-1,x+1), (y+1,x+1), (y+2,x), (y+1,x-1) and
	 * (y-1,x-1), in that order; a slot holds -1 where the table has no cell or the offset would
	 * fall outside it.
	 */
	public int []  nears = {-1, -1, -1, -1, -1, -1};

	private Font font = new Font("Arial", Font.BOLD, 12);


	public HexCell(int idx, int x, int y){
		this.idx = idx;
		this.x = x;
		this.y = y;
		// Each bound check keeps the row and column offset inside the 13 by 9 table. For cell 13
		// at y 4, x 4, this gives neighbours 6, 10, 17, 21, 16 and 9.
		if(y >= 2)     nears[0] = Const.matrixs[y - 2][x];
		if(y >= 1 && x <= 7) nears[1] = Const.matrixs[y - 1][x + 1];
		if(y <= 11 && x <= 7) nears[2] = Const.matrixs[y + 1][x + 1];
		if(y <= 10)    nears[3] = Const.matrixs[y + 2][x];
		if(y <= 11 && x >= 1) nears[4] = Const.matrixs[y + 1][x - 1];
		if(y >= 1 && x >= 1) nears[5] = Const.matrixs[y - 1][x - 1];
	}

	public HexCell(HexCell cell){
		this.idx = cell.idx;
		this.number = cell.number;
		this.player = cell.player;
		this.x = cell.x;
		this.y = cell.y;
		this.diamondComplation = cell.diamondComplation;
		// Copies neighbour indices one by one into this cell's own array, so the copy and the
		// source do not share it.
		for(int i = 0; i < cell.nears.length; i++) this.nears[i] = cell.nears[i];		
	}

	/**
	 * Leaves the source image unchanged and draws the number only when it is above 0. The number
	 * is roughly centred: a 40 by 40 image with text 14 wide and 16 high puts the baseline start
	 * at x 13, y 28.
	 */
	public BufferedImage getImage(BufferedImage image){
		BufferedImage image2
				= new BufferedImage(image.getWidth(), image.getHeight(), image.getType());
		image2.setData(image.getData());		
		Graphics g = image2.getGraphics();
		Graphics2D g2 = (Graphics2D)g;


		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		String str = "";
		
		if(number > 0){
			str = String.format("%d", number);
			int w = fm.stringWidth(str);
			int h = fm.getHeight();
			int xx = image2.getWidth() / 2 - w / 2;
			int yy = image2.getHeight() / 2 + h / 2;
		    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, 
	                                  RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	        if(player == Const.guestPlayer){
				if(diamondComplation) g2.setColor(Const.player1DiamondColor);
				else                  g2.setColor(Const.player1Color);
			}else if(player == Const.computerPlayer){
				if(diamondComplation) g2.setColor(Const.player2DiamondColor);
				else                  g2.setColor(Const.player2Color);
			}else  g2.setColor(Color.GRAY);
			g.drawString(str, xx, yy);
		}
		return image2;
	}

	
	public void setFixNumber(int n){
		number = n;
		player = Const.fixPlayer;
	}

	@Override
	public String toString(){
		String ans = String.format("Number=%2d Player=%d ", number, player);
		ans += String.format("nears=%d/%d/%d/%d/%d/%d ", nears[0], nears[1], nears[2], nears[3], nears[4], nears[5]);
		ans += String.format("diamondComplation=%b ", diamondComplation);
		return ans;
	}
}
