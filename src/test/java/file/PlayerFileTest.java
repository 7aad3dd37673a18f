/*
 * Checks that PlayerFile keeps names and levels in PlayerInfo.txt in the working directory. A new
 * instance reads back what was saved, in first-insertion order, and saving the same name twice
 * keeps only the later level. An unknown name reads as level 1, and malformed lines make loading
 * an error.
 */
package file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class PlayerFileTest {
	private final File file = new File("PlayerInfo.txt");

	@AfterEach
	public void cleanUp() {
		file.delete();
	}

	@Test
	public void savedPlayersAreReadBack() {
		// The file is removed first, because the constructor would load anything left over from an
		// earlier run.
		file.delete();
		PlayerFile playerFile = new PlayerFile();
		assertFalse(playerFile.isError());
		playerFile.setPlayerInfo("Taro", 3);
		playerFile.setPlayerInfo("Hanako", 2);
		playerFile.setPlayerInfo("Taro", 4);
		playerFile.savePlayerInfo();

		PlayerFile reread = new PlayerFile();
		assertFalse(reread.isError());
		assertArrayEquals(new String[] {"Taro", "Hanako"}, reread.getNameList());
		assertEquals(4, reread.getLevel("Taro"));
		assertEquals(2, reread.getLevel("Hanako"));
		assertEquals(1, reread.getLevel("Jiro"));
	}

	@Test
	public void malformedLineIsError() throws Exception {
		// Each line is a name, a tab and an integer level; a missing level and a non-numeric level
		// each set the error flag.
		Files.writeString(file.toPath(), "Taro\t3\nHanako\n");
		assertTrue(new PlayerFile().isError());
		Files.writeString(file.toPath(), "Taro\tx\n");
		assertTrue(new PlayerFile().isError());
	}
}
