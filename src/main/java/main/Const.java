/*
 * Holds constants shared by the game: window and cell sizes, colors, fonts and borders, the table
 * that places the 43 board cells on a grid, a set of cell indices, and the integer codes used for
 * players.
 */
package main;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

public class Const {
	/**
	 * Equals the count of cell indices 0 to 42 that appear in matrixs.
	 */
	public static final int cellsSize = 43;

	public static final int canvasMargin = 45;

	public static final String programTitle = "NumberHive mini";
	public static final String logoFileName = "./ico/logoMini.png";

	public static final int lineSize = 20;
	public static final int cellSize = 40;

	public static final Color errorColor = Color.RED;

	public static final Color player1Color = new Color(0x0, 0xFF, 0xFF);
	public static final Color player2Color = Color.MAGENTA;
	public static final Color player1DiamondColor = new Color(0x0, 0xCC, 0xFF);
	public static final Color player2DiamondColor = new Color(0xCC, 0x99, 0x99);

	public static final Color mainBackground   = new Color(0x99, 0xff, 0xff);
	public static final Color dialogBackground = new Color(0xff, 0xea, 0xff);
	public static final Color statusBackground = new Color(0x0, 0x0, 0x99);
	public static final Color canvasBackground = new Color(0xea, 0xea, 0xff);

	public static final Color guidanceColor = new Color(0x0, 0x74, 0x0);
	public static final Color guidanceColorWhite = Color.WHITE;

	public static final Color titleColor = new Color(0xFF, 0x99, 0x0);

	public static final Color defaultCellLineColor = Color.orange;
	public static final Color selectCellLineColor  = Color.blue;

	public static final Color defaultCellFillColor  = new Color(0xD2, 0xB4, 0x8C);
	public static final Color guestPlayerFillColor  = new Color(0x7F, 0xFF, 0xD4);
	public static final Color computerPlayerFillColor  = Color.pink;

	public static final Color fixCellFillColor  = new Color(0xC0, 0xC0, 0xC0);
	public static final Color possibleCellFillColor  = new Color(0xFF, 0xFA, 0xFA);
	public static final Color deadCellFillColor  = Color.red;

	public static final Color cellTextColor     = Color.black;
	public static final Color diamondTextColor  = Color.red;

	/**
	 * If this font family is not installed, AWT substitutes a default logical font, so the sizes
	 * and styles below still apply.
	 */
	public static final Font textFont      = new Font("ＭＳ ゴシック",Font.PLAIN,14);
	public static final Font middleFont	   = new Font("ＭＳ ゴシック",Font.PLAIN,12);
	public static final Font smallFont     = new Font("ＭＳ ゴシック",Font.PLAIN,10);
	public static final Font textBoldFont  = new Font("ＭＳ ゴシック",Font.BOLD,14);
	public static final Font textBoldFont2 = new Font("ＭＳ ゴシック",Font.BOLD,20);

	public static final LineBorder  borderLine1B     = new LineBorder(Color.BLACK, 1);
	public static final BevelBorder borderEdge       = new BevelBorder(BevelBorder.RAISED, Color.LIGHT_GRAY, Color.DARK_GRAY);

	/**
	 * Maps grid row y (13 rows) and column x (9 columns) to a cell index, or to -1 where there is
	 * no cell. Cells in one column sit two rows apart and neighbouring columns are offset by one
	 * row, which gives the hexagonal layout from which HexCell reads its six neighbours; for
	 * example, row 4, column 4 holds cell 13.
	 */
	public static final int [][] matrixs = {
		{-1, -1, 0, -1, 1, -1, 2, -1, -1},
		{-1, -1, -1, 3, -1, 4, -1, -1, -1},
		{-1, -1, 5, -1, 6, -1, 7, -1, -1},
		{-1, 8, -1, 9, -1, 10, -1, 11, -1},
		{-1, -1, 12, -1, 13, -1, 14, -1, -1},
		{-1, 15, -1, 16, -1, 17, -1, 18, -1},
		{19, -1, 20, -1, 21, -1, 22, -1, 23},
		{-1, 24, -1, 25, -1, 26, -1, 27, -1},
		{-1, -1, 28, -1, 29, -1, 30, -1, -1},
		{-1, 31, -1, 32, -1, 33, -1, 34, -1},
		{-1, -1, 35, -1, 36, -1, 37, -1, -1},
		{-1, -1, -1, 38, -1, 39, -1, -1, -1},
		{-1, -1, 40, -1, 41, -1, 42, -1, -1},
	};
	/**
	 * Thirteen cell indices, each present in matrixs; HexCell.setFixNumber marks a cell with
	 * fixPlayer instead of a player code.
	 */
	public static final int [] fixCells = {
		 0,
		 2,
		 9,
		10,
		19,
		20,
		21,
		22,
		23,
		32,
		33,
		40,
		42,
	};

	/**
	 * Player codes double as array indices in GameDialog's playerName, whose slot 0 stays unused;
	 * HexCell.getImage draws any other owner code, such as fixPlayer, in gray.
	 */
	public static final int guestPlayer = 1;
	public static final int computerPlayer = 2;

	public static final int fixPlayer = 9;

	public static final String versionString = "1.0";
}
