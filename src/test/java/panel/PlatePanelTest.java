/*
 * Checks that a mouse release over a cell selects it and that PlatePanel.setNumber then writes
 * there. With nothing selected, or after a click on a fixed cell, setNumber returns "+" and writes
 * nothing.
 */
package panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import main.Const;
import main.Plate;

public class PlatePanelTest {

	private void release(PlatePanel panel, Plate plate, int idx) {
		Point p = plate.getLocation(idx);
		// The click point is the cell's plate location shifted by 45 in x and y, the offset this
		// test takes for the panel's drawing origin.
		panel.mouseReleased(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 45 + p.x, 45 + p.y, 1, false));
	}

	@Test
	public void clickSelectsCellAndNumberIsWritten() {
		Plate plate = new Plate();
		PlatePanel panel = new PlatePanel(520, 500, plate);
		assertEquals("+", panel.setNumber(2, Const.guestPlayer));	// 未選択

		release(panel, plate, 0);	// 固定セルは選択されない
		assertEquals("+", panel.setNumber(2, Const.guestPlayer));

		release(panel, plate, 6);
		assertEquals("", panel.setNumber(2, Const.guestPlayer));
		assertEquals(2, plate.getCell(6).number);
	}
}
