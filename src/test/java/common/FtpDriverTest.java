package common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FtpDriverTest {
	@TempDir
	static Path dir;
	static Path home;
	static FtpServer server;

	// 127.0.0.1 のポート21で本物のFTPサーバ (Apache FtpServer) を動かす
	@BeforeAll
	public static void startServer() throws Exception {
		// createDirectories builds both dir/home and dir/home/work, so the user home and the work
		// directory exist before login changes into work.
		home = Files.createDirectories(dir.resolve("home/work"));
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// The port is fixed, so it must be free when the tests run.
		listener.setPort(21);
		serverFactory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("hive");
		user.setPassword("secret");
		user.setHomeDirectory(home.getParent().toString());
		// Without WritePermission the server refuses upload, rename, delete and mkdir, and those
		// steps of the session test would fail.
		user.setAuthorities(List.of(new WritePermission()));
		// The properties-based user manager starts empty, and save registers hive/secret so that
		// login can succeed.
		serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		serverFactory.getUserManager().save(user);
		server = serverFactory.createServer();
		server.start();
	}

	@AfterAll
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Writes the lines in MS932 so that the Japanese lines are stored as Windows Japanese text,
	 * then returns the file's path for the FtpDriver constructor.
	 */
	private String param(String name, String... lines) throws Exception {
		Path path = dir.resolve(name);
		Files.write(path, Arrays.asList(lines), Charset.forName("MS932"));
		return path.toString();
	}

	@Test
	public void sendListReceiveRenameDelete() throws Exception {
		// Lines starting with "*" and "#" carry Japanese text; host, an empty line, user and
		// password follow, then the commands binary and cd work, which the asserts below show
		// running after login.
		FtpDriver ftp = new FtpDriver(param("ftp.txt", "* FTPパラメータ", "localhost", "", "hive", "secret", "# 接続後のコマンド", "binary", "cd work"));
		assertEquals("", ftp.getMessage());
		assertEquals(0, ftp.login());
		assertEquals("work", ftp.getParmInitialDirectory());
		assertEquals("/work", ftp.getCurrentDirectory());

		// The data holds 0, 0xFF and a CR LF pair, so any line-ending translation or byte change
		// in transfer would break the byte comparisons.
		byte[] data = {0, 1, 2, (byte)0xFF, '\r', '\n', 'x'};
		File local = Files.write(dir.resolve("local.bin"), data).toFile();
		assertTrue(ftp.send("a.bin", local));
		assertArrayEquals(data, Files.readAllBytes(home.resolve("a.bin")));
		assertTrue(Arrays.stream(ftp.listFiles()).anyMatch(f -> f.getName().equals("a.bin")));
		// An absolute path works for lookup as well; its size must be the 7 bytes sent.
		FTPFile info = ftp.getFileInfo("/work/a.bin");
		assertEquals(data.length, info.getSize());

		File back = dir.resolve("back.bin").toFile();
		assertTrue(ftp.receive("a.bin", back.getPath()));
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));

		assertTrue(ftp.renameFile("a.bin", "b.bin"));
		// Looking up a name that no longer exists gives null rather than an exception.
		assertNull(ftp.getFileInfo("a.bin"));
		assertNotNull(ftp.getFileInfo("b.bin"));
		assertTrue(ftp.deleteFile("b.bin"));
		assertFalse(Files.exists(home.resolve("b.bin")));

		assertTrue(ftp.makeDirectory("sub"));
		// changeDirectory reports success as 0, like login; going back to the absolute /work is
		// needed so that sub can be removed from its parent.
		assertEquals(0, ftp.changeDirectory("sub"));
		assertEquals("/work/sub", ftp.getCurrentDirectory());
		assertEquals(0, ftp.changeDirectory("/work"));
		assertTrue(ftp.deleteDirectory("sub"));
		assertFalse(Files.exists(home.resolve("sub")));

		ftp.close();
		assertFalse(ftp.isConnected());
	}

	@Test
	public void shortParameterFileAndWrongPassword() throws Exception {
		// With only two lines the constructor does not throw; it reports the shortage through
		// getMessage.
		assertEquals("FTPパラメータ内容が不足", new FtpDriver(param("short.txt", "localhost", "hive")).getMessage());

		// Three lines are enough for the constructor to accept the file, so the wrong password
		// only shows up at login, which returns -1.
		FtpDriver ftp = new FtpDriver(param("wrong.txt", "localhost", "hive", "wrong"));
		assertEquals("", ftp.getMessage());
		assertEquals(-1, ftp.login());
	}
}
