/*
 * Draws a fixed cell showing 1 onto the hexagon tile and checks that the result keeps the tile's
 * size but not all of its pixels.
 */
package test;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import main.HexCell;

public class DrawImageTest {

	// DrawTest と同じく、固定セルを ico/hexgon.png のタイルに描く
	@Test
	public void fixedCellIsDrawnOnTile() throws Exception {
		// The image is read relative to the basedir system property when that is set, otherwise
		// relative to the current directory.
		BufferedImage tile = ImageIO.read(new File(System.getProperty("basedir", "."), "ico/hexgon.png"));
		HexCell cell = new HexCell(0, 2, 0);
		cell.setFixNumber(1);
		BufferedImage image = cell.getImage(tile);
		assertEquals(tile.getWidth(), image.getWidth());
		assertEquals(tile.getHeight(), image.getHeight());
		int w = tile.getWidth(), h = tile.getHeight();
		// getRGB fills one ARGB array for the whole image, so any pixel the drawing changed makes
		// the two arrays differ.
		assertFalse(Arrays.equals(tile.getRGB(0, 0, w, h, null, 0, w), image.getRGB(0, 0, w, h, null, 0, w)));	// 1 が描かれている
	}
}
