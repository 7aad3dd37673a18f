/*
 * Opens a Swing window that paints a grid of hexagon tiles from one image. Each non-negative entry
 * of Const.matrixs becomes a HexCell, and cells whose index appears in Const.fixCells get fix
 * number 1. The constructor loads the image before creating the panel, because the panel's paint
 * reads bufferedImage.
 */
package test;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import main.Const;
import main.HexCell;

public class DrawTest extends JFrame {
    public static void main(String[] args) {
        DrawTest frame = new DrawTest(args);
        frame.setVisible(true);
    }

    private BufferedImage bufferedImage;
    private int width = 40;

    public DrawTest(String[] args) {
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.setTitle("DrawTest ");
        this.setSize(800, 600);
        /*
         * ========================= 画板
         */
        try {
            // The path is relative to the working directory. A failed read exits with -1, so
            // painting never sees a null image.
            bufferedImage = ImageIO.read(new File("ico/hexgon.png"));
        } catch (IOException e1) {
            System.err.println(e1.toString());
            System.exit(-1);
        }
        JPanel panel = new JPanel() {

            // 在画板上重绘
            public void paint(Graphics g) {
                // Replaces paint outright without calling super, so Swing's own background and
                // border painting is skipped.
                drawHexgonImages(g);
            }
        };
        panel.setPreferredSize(new Dimension(700, 500));
        panel.setBorder(new LineBorder(Color.BLUE, 1));
        this.add(panel);
        panel.repaint();
    }

    private void drawHexgonImages(Graphics g) {
        for (int y = 0; y < Const.matrixs.length; y++) {
            int[] m = Const.matrixs[y];
            // Rows step by half the image height, with integer division first; a 100px tall image
            // puts row 3 at 10+50*3=160.
            int dy = 10 + bufferedImage.getHeight() / 2 * y;
            for (int x = 0; x < m.length; x++) {
                int idx = Const.matrixs[y][x];
                // Negative entries are empty slots and draw nothing.
                if (idx >= 0) {
                    // Columns step by three quarters of the width, truncated, so tiles overlap;
                    // width 80 puts column 2 at 10+60*2=130.
                    int dx = 10 + (int) (bufferedImage.getWidth() * 0.75f) * x;
                    HexCell hc = new HexCell(idx, x, y);
                    for (int n : Const.fixCells) {
                        if (n == idx) {
                            hc.setFixNumber(1);
                            break;
                        }
                    }
                    g.drawImage(hc.getImage(bufferedImage), dx, dy, null);
                }
            }
        }
    }

    private void drawHexgon(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.PINK);
        BasicStroke wideStroke = new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        g2.setStroke(wideStroke);
        int size = 20;
        double[] m_x = new double[7];
        double[] m_y = new double[7];
        // Seven vertices at 0 to 360 degrees around (100,100); the seventh equals the first, which
        // closes the outline.
        for (int i = 0; i < 7; i++) {
            m_x[i] = 100 + size * Math.cos(Math.toRadians(60 * i));
            m_y[i] = 100 + size * Math.sin(Math.toRadians(60 * i));
            System.out.printf("i=%d x:%3.2f y:%3.2f \n", i, m_x[i] - 80, m_y[i] - 80);
        }
        // Only i<6 draws, giving six edges between consecutive vertices.
        for (int i = 0; i < 7; i++)
            if (i < 6)
                g2.drawLine((int) m_x[i], (int) m_y[i], (int) m_x[i + 1], (int) m_y[i + 1]);
    }
}
