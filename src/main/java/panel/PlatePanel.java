/*
 * Draws the hexagonal board held by a Plate and turns mouse releases into a selected cell. Hexagon
 * paths are built once in the constructor from each cell's location and reused both for painting
 * and for hit-testing clicks. paint colours every cell by owner or by the plate's playability
 * state, then overlays a red outline for each cell that DiamondLogic reports as a diamond top.
 * setNumber writes into the selected cell through the Plate and repaints, so a cell must be
 * selected first.
 */
package panel;

import lanroza.DiamondLogic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;

import javax.swing.JPanel;

import main.Const;
import main.HexCell;
import main.Plate;

public class PlatePanel extends JPanel implements MouseListener {
	private Plate plate;
	private DiamondLogic diamondLogic;
	/**
	 * -1 means no cell is selected, and a click on a fixed cell resets it to -1.
	 */
	private int select = -1;				//選択セル
	/**
	 * One path per cell index, and createHexPaths reads that many locations from the plate.
	 */
	private GeneralPath[] hexPaths = new GeneralPath[Const.cellsSize];
	
	public PlatePanel(int dispW, int dispH, Plate plate) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 2));
		this.setPreferredSize(new Dimension(dispW, dispH));
		this.setBackground(Const.canvasBackground);
		this.setBorder(Const.borderLine1B);
		this.addMouseListener(this);
		this.plate = plate;
		this.diamondLogic = new DiamondLogic(plate.getCells());
		// Must come after the plate is stored, because building the paths reads the plate's cell
		// locations.
		createHexPaths();
	}

	public void setSelect(int select) {
		this.select = select;
	}
	
	public String setNumber(int num, int player) {
		// With nothing selected the plate is left untouched and "+" is returned in place of a
		// Plate message.
		if (select < 0) {
			return "+";
		}
		String msg = plate.setNumber(select, num, player);
		repaint();
		return msg;
	}
	
	@Override
	public void paint(Graphics g) {
		ArrayList<Integer> possibles = plate.getPossibleCells();
		g.setColor(Const.canvasBackground);
		g.fillRect(0, 0, getWidth(), getHeight());
		//セル描画
		for (int i = 0; i < plate.getCellSize(); i++) {
			drawCell(i, possibles, g);
		}	
		// Diamond outlines are drawn in a second pass after every cell, so no later cell fill can
		// paint over them.
		for (int i = 0; i < plate.getCellSize(); i++) {
			// A negative result means the cell is not a diamond top.
			int pl = diamondLogic.isDiamondOfTop(i);
			if (pl >= 0) {
				drawDiamondLine(i, pl, g);
			}
		}
	}

	private void drawCell(int idx, ArrayList<Integer> possibles, Graphics g) {
		// セル単位に色を変える
		HexCell cell = plate.getCell(idx);
		Color fillColor = Const.defaultCellFillColor;
		if (cell.player == Const.guestPlayer) {	//自チェス
			fillColor = Const.guestPlayerFillColor;
		} else if (cell.player == Const.computerPlayer){ //ComuチェスRed
			fillColor = Const.computerPlayerFillColor;
		} else if (cell.player == Const.fixPlayer){ //固定セル
			fillColor = Const.fixCellFillColor;
		} else {
			// Reached only for cells with no owner: 1 marks a playable cell, -2 a dead one, and
			// any other value keeps the default fill.
			int possible = plate.isPossibleCell(idx);
			if (possible == 1) {
				fillColor = Const.possibleCellFillColor;
			} else if (possible == -2){
				fillColor = Const.deadCellFillColor;
			}
		}
		//セルの枠線の色を変える
		Color lineColor = null;
		if (select == idx) {
			lineColor = Const.selectCellLineColor;
		} else {
			lineColor = Const.defaultCellLineColor;
		}
		//ラインの太さを変える
		Graphics2D g2 = (Graphics2D)g;
		BasicStroke wideStroke = new BasicStroke(4.0f, BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_MITER);
		g2.setStroke(wideStroke);
		
		GeneralPath path = hexPaths[idx];
		g2.setColor(fillColor);
		// Fill comes before the outline so the 4 px border is drawn over the fill edge.
		g2.fill(path);
		g2.setColor(lineColor);
		g2.draw(path);
		
		// セルにテキスト描画
		if (cell.number > 0) {
			Color textColor = cell.diamondComplation ? Const.diamondTextColor : Const.cellTextColor;
				
			g.setColor(textColor);
			g.setFont(new Font("serif", Font.BOLD, 20));
			// The -6 and +8 offsets move the baseline left and down from the cell centre so the
			// digit sits over it.
			g.drawString(String.format("%d", cell.number),
				plate.getLocation(idx).x + Const.canvasMargin - 6, 
				plate.getLocation(idx).y + Const.canvasMargin + 8);
		}
	}
	
	// 六角形Pathの配列を生成
	private void createHexPaths() {
		double[] m_x = new double[7];
		double[] m_y = new double[7];
		
		// Vertices lie at radius cellSize/2 in 60-degree steps; for example, a cellSize of 50
		// gives (25,0), (12.5,21.65) and so on around the centre.
		for (int i = 0; i < 7; i++) {
			m_x[i] = Const.cellSize / 2.0 * Math.cos(Math.toRadians(60 * i));
			m_y[i] = Const.cellSize / 2.0 * Math.sin(Math.toRadians(60 * i));
		}
		for (int i = 0; i < Const.cellsSize; i++) {
			int x =plate.getLocation(i).x;
			int y =plate.getLocation(i).y;

			GeneralPath path = new GeneralPath();
			path.moveTo(m_x[0] + Const.canvasMargin + x, m_y[0] + Const.canvasMargin + y);
			// Only vertices 1 to 5 are joined explicitly; closePath draws the sixth edge back to
			// vertex 0.
			for (int j = 1; j < 6; j++) {
				path.lineTo(m_x[j] + Const.canvasMargin + x, m_y[j] + Const.canvasMargin + y);
			}
			path.closePath();
			hexPaths[i] = path;
		}
	}

	//ひし形の線を描く
	public void drawDiamondLine(int idx, int player, Graphics g) {
		int hexRadius = 24;		//1辺の長さ
		int hSize = 12;			//描画開始位置の横方向のずれ
		int vSize = 20;			//描画開始位置の縦方向のずれ
		int degree[] = {
				0, 60, 
				0, 60, 120, 
				60, 120, 180, 
				120, 180, 240, 
				180, 240, 300, 
				240, 300, 
				0, 300
				};
		double[] ptX = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		double[] ptY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		
		Graphics2D g2 = (Graphics2D)g;
		BasicStroke wideStroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, 
				BasicStroke.JOIN_MITER);
		g2.setStroke(wideStroke);

		double x = Const.canvasMargin + plate.getLocation(idx).x - hSize;
		double y = Const.canvasMargin + plate.getLocation(idx).y - vSize;

		// Each entry is a heading in degrees, and each point is the previous point moved 24 px
		// along that heading (screen y grows downward, so 60 points down-right). For example, from
		// centre + (-12,-20), heading 0 reaches (+12,-20) and heading 60 reaches about (+24,+0.8).
		for (int i = 0; i < degree.length; i++) {
			int d = degree[i];
			ptX[i] = x + hexRadius * Math.cos(Math.toRadians(d));
			ptY[i] = y + hexRadius * Math.sin(Math.toRadians(d));
			x = ptX[i];
			y = ptY[i];
		}
		// Every heading occurs three times, so the walk ends back at its start point, and
		// closePath redraws the first edge; ptX and ptY need as many entries as degree.
		GeneralPath path = new GeneralPath();
		path.moveTo(ptX[0], ptY[0]);
		for (int i = 1; i < ptX.length; i++) {
			path.lineTo(ptX[i], ptY[i]);			
		}
		path.closePath();
		g2.setColor(Color.red);
		g2.draw(path);
	}

	/**
	 * Selection is handled only on release, so the other listener methods are left empty.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Hit-tests against the same paths used for drawing: the first match wins, and a point
		// outside every hexagon leaves the selection unchanged.
		Point p = e.getPoint();
		int idx = -1;
		for (int i = 0; i < hexPaths.length; i++) {
			GeneralPath path = hexPaths[i];
			if (path.contains(p)) {
				idx = i;
				break;				
			}
		}
		if (idx < 0) {
			return;
		}
		// A click on a fixed cell clears any selection, so a following setNumber returns "+".
		if (plate.getCell(idx).player == Const.fixPlayer) {
			select = -1;
		} else {
			select = idx;
		}
		repaint();
	}
}
