/*
 * Wraps an Apache Commons Net FTPClient configured from a text parameter file. The constructor
 * parses the file into server, user and password values, an optional setControlEncoding line and a
 * list of setup commands. login() then builds a client, connects, authenticates and replays those
 * commands through commandProc. The transfer, listing, delete and rename methods all work on that
 * logged-in session, and most of them copy the server's last reply into the shared message field
 * that getMessage returns.
 */
package common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpDriver {

	/**
	 * Null until login() runs; the methods that check for null return null, false or an empty
	 * string instead of using it.
	 */
	private FTPClient ftpClient = null;
	private String serverURL = "";
	private String userId = "";
	private String passWord = "";
	/**
	 * Holds the raw setControlEncoding line from the parameter file, or stays empty when the file
	 * has none.
	 */
	private String beforeCommand = "";
	/**
	 * Setup commands in file order; commandProc runs them after login, and getParmInitialDirectory
	 * scans them.
	 */
	private ArrayList<String> cmnds = new ArrayList<String>();
	
	private String message = "";

	public FtpDriver(String paramFilePath) {
		message = interpretationFtpParam(paramFilePath);
		if (message.length() > 0) {
			return;
		}
	}

	/**
	 * Returns an empty string on success or an error text, which the constructor keeps in message.
	 * Blank lines and lines starting with '*' or '#' do not advance cnt. The first remaining lines
	 * fill the connection settings, and everything after them is a command or the encoding line.
	 */
	private String interpretationFtpParam(String paramFileName) {
		try {
			File file = new File(paramFileName);
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, "MS932");
			BufferedReader br = new BufferedReader(isr);
            int cnt = 0;
			String text = "";
			while ((text = br.readLine()) != null) {
				if (text.length() == 0)
					continue;
				if (text.charAt(0) == '*' || text.charAt(0) == '#')
					continue;
				switch(cnt) {
				case 0: serverURL = text;
				case 1: userId = text;
					break;
				case 2: passWord = text;
					break;
				default:
					// Only lines longer than the 18-character keyword, such as "setControlEncoding
					// UTF-8", become the encoding line, and a later one replaces an earlier one.
					if (text.length() > 18 && text.substring(0,18).equals("setControlEncoding")) {
						beforeCommand = text;
						break;
					}
					else {
						cmnds.add(text);
					}
					break;
				}
				cnt++;
			}
			br.close();
			// Fewer than three counted lines means the connection settings are incomplete.
			if (cnt < 3)
				return "FTPパラメータ内容が不足";
			return "";
		} catch (IOException e) {
			return "FTPパラメータ読込エラー " + e.toString();
		}
	}

	/**
	 * Returns 0 once the client is connected and logged in and every setup command has succeeded.
	 * Returns -1 at the first failure. Each call replaces any earlier client object.
	 */
	public int login() {
		ftpClient = new FTPClient();
		int reply = 0;

		try {
			// The encoding is applied before connect, so it is already in force when login and the
			// setup commands are sent.
			if (beforeCommand.length() > 0) {
				String[] cmds = beforeCommand.split(" ");
				if (cmds[0].equals("setControlEncoding")) {
					if (cmds.length < 2) {
						message = "setControlEncodingのサーバ側文字コード指定がない";
						return -1;
					}
				}
				ftpClient.setControlEncoding(cmds[1]);
			}
			ftpClient.connect(serverURL);

			reply = ftpClient.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				System.err.printf("%s FTPサーバへの接続失敗! reply=%d %s \n",
						ClassString.get(), reply,
						ftpClient.getReplyString());
				return -1;
			}
			boolean f = ftpClient.login(userId, passWord);
			if (!f) {
				System.err.printf("%s FTPサーバへのログイン失敗! \n", ClassString.get());
				ftpClient.disconnect();
				return -1;
			}
			// The loop stops at the first command that returns false, so the later commands never
			// run.
			for (int i = 0; i < cmnds.size(); i++) {
				f = commandProc(cmnds.get(i));
				if (!f) {
					return -1;
				}
			}
			return 0;
		} catch (Exception e) {
			System.err.printf("%s FTPログイン例外! %s \n", ClassString.get(), e.toString());
			return -1;
		}
	}
	
	/**
	 * The first space-separated token picks the action, and the remaining tokens are rejoined with
	 * single spaces as its argument. For example, "SITE umask 022" gives param "umask 022". Any
	 * unknown verb is sent as a raw command. Returns the library's success flag, which passive,
	 * active and PWD leave true.
	 */
	public boolean commandProc(String command) throws Exception {
		String[] cmds = command.split(" ");
		String param = "";
		boolean f = true;
		for (int i = 1; i < cmds.length; i++) {
			param += cmds[i];
			if (i < cmds.length - 1)
				param += " ";
		}
		System.out.printf("%s command=%s \n", ClassString.get(), command);
		// setPassiveMode and setActiveMode must match this exact spelling, while the other verbs
		// accept all-upper or all-lower case.
		if (cmds[0].equals("setPassiveMode"))
			ftpClient.enterLocalPassiveMode();
		else if (cmds[0].equals("setActiveMode"))
			ftpClient.enterLocalActiveMode();
		else if (cmds[0].equals("SITE") || cmds[0].equals("site"))
			f = ftpClient.sendSiteCommand(param);
		else if (cmds[0].equals("ASCII") || cmds[0].equals("ascii"))
			f = ftpClient.setFileType(FTP.ASCII_FILE_TYPE);
		else if (cmds[0].equals("BINARY") || cmds[0].equals("binary"))
			f = ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
		else if (cmds[0].equals("CD") || cmds[0].equals("cd"))
			f = ftpClient.changeWorkingDirectory(param);
		else if (cmds[0].equals("MKDIR") || cmds[0].equals("mkdir"))
			f = ftpClient.makeDirectory(cmds[1]);
		else if (cmds[0].equals("PWD") || cmds[0].equals("pwd")) {
			String current = ftpClient.printWorkingDirectory();
			System.out.printf("%s current=%s \n", ClassString.get(), current);
		}
		else
			f = ftpClient.doCommand(cmds[0], param);
		message = ftpClient.getReplyString();
		System.out.printf("%s replyMessage=%s \n", ClassString.get(), message);
		return f;
	}
	
	public boolean makeDirectory(String path) {
		boolean f = false;
		try {
			f = ftpClient.makeDirectory(path);
		} catch (Exception e) {
			System.err.printf("%s makeDirectory Error %s \n", ClassString.get(), e.toString());
		}
		return f;
	}

	public int changeDirectory(String path) {
		try {
			boolean f = ftpClient.changeWorkingDirectory(path);
			if (f)
				return 0;
			System.err.printf("%s ChangeDirectory Error path=%s \n", ClassString.get(), path);
			return -1;
		} catch (Exception e) {
			System.err.printf("%s ChangeDirectory Error %s \n", ClassString.get(), e.toString());
			return -1;
		}
	}
	public String getCurrentDirectory() {
		if (ftpClient == null)
			return null;
		if (!ftpClient.isConnected())
			return null;
		try {
			return ftpClient.printWorkingDirectory();
		} catch (IOException e) {
			System.out.printf("%s PWD取得エラー \n", ClassString.get());
			return null;
		}
	}

	// 現在のディレクトリ内のファイルリストを取り出す
	public FTPFile[] listFiles() {
		if (ftpClient == null)
			return null;
		if (!ftpClient.isConnected())
			return null;
		try {
			return ftpClient.listFiles();
		} catch (IOException e) {
			System.out.printf("%s ファイル情報取得エラー \n", ClassString.get());
			return null;
		}
	}
	public FTPFile[] listFiles(String path) {
		if (ftpClient == null)
			return null;
		if (!ftpClient.isConnected())
			return null;
		try {
			return ftpClient.listFiles(path);
		} catch (IOException e) {
			System.out.printf("%s ファイル情報取得エラー \n", ClassString.get());
			return null;
		}
	}

	/**
	 * Finds one entry by listing its directory and matching the name exactly. The path is split at
	 * the last '/': "logs/a.txt" gives dir "logs" and name "a.txt", while "/a.txt" has its slash
	 * at 0 and is looked up whole in the current directory. Returns null when the directory can't
	 * be entered or nothing matches.
	 */
	public FTPFile getFileInfo(String path) {
		if (ftpClient == null)
			return null;
		if (!ftpClient.isConnected())
			return null;
		String dir = "";
		String name = "";
		int pt = path.lastIndexOf('/');
		if (pt > 0) {
			dir = path.substring(0,pt);
			name = path.substring(pt + 1);
		}
		else {
			name = path;
		}
		
		FTPFile file = null;
		try {
			// The working directory is saved so the session can be put back after changing into
			// dir.
			String currentPath = ftpClient.printWorkingDirectory();
			if (!dir.equals("")) {
				boolean f = ftpClient.changeWorkingDirectory(dir);
				if (!f)
					return null;
			}
			FTPFile[] list = ftpClient.listFiles();
			for (FTPFile entry: list) {
				if (entry.getName().equals(name)) {
					file = entry;
					break;
				}
			}
			if (!dir.equals("")) {
				ftpClient.changeWorkingDirectory(currentPath);
			}
			return file;
		} catch (IOException e) {
			System.out.printf("%s ftp操作エラー \n", ClassString.get());
			return null;
		}
	}

	// FTPサーバからクライアントへファイル転送
	public boolean receive(String remoteName, String localName) throws Exception {
		System.out.printf("%s remoteName=%s localName=%s \n", 
				ClassString.get(), remoteName, localName);
		
		// The local file is opened before the transfer, so it is created or truncated even if the
		// retrieve fails. The finally block closes it whatever retrieveFile does.
		FileOutputStream out = new FileOutputStream(localName);
		boolean f;
		try {
			f = ftpClient.retrieveFile(remoteName, out);
		} finally {
			out.close();
		}
		message = ftpClient.getReplyString();
		System.out.printf("%s replyMessage=%s \n", ClassString.get(), message);
		return f;
	}

	// クライアントからFTPサーバーへ1ファイル転送
	public boolean send(String remoteFilePath, File localFile) throws Exception {
		if (ftpClient == null)
			return false;
		if (!ftpClient.isConnected())
			return false;
		System.out.printf("%s localPath=%s remotePath=%s \n", 
				ClassString.get(), localFile.getPath(), remoteFilePath);

		boolean f = false;
		FileInputStream fis = new FileInputStream(localFile);

		try {
			f = ftpClient.storeFile(remoteFilePath, fis);
		} finally {
			fis.close();
		}
		message = ftpClient.getReplyString();
		System.out.printf("%s replyMessage=%s \n", ClassString.get(), message);
		return f;
	}
	
	// ファイルをFTPサーバより削除
	public boolean deleteFile(String remoteFilePath) throws Exception {
		if (ftpClient == null)
			return false;
		if (!ftpClient.isConnected())
			return false;
		System.out.printf("%s remotePath=%s \n", 
				ClassString.get(), remoteFilePath);

		boolean f = ftpClient.deleteFile(remoteFilePath);
		message = ftpClient.getReplyString();
		System.out.printf("%s replyMessage=%s \n", ClassString.get(), message);
		return f;
	}
	
	// ディレクトリをFTPサーバより削除
	public boolean deleteDirectory(String remotePath) throws Exception {
		if (ftpClient == null)
			return false;
		if (!ftpClient.isConnected())
			return false;
		System.out.printf("%s remotePath=%s \n", 
				ClassString.get(), remotePath);

		boolean f = ftpClient.removeDirectory(remotePath);
		message = ftpClient.getReplyString();
		System.out.printf("%s replyMessage=%s \n", ClassString.get(), message);
		return f;
	}
	
	// ファイルのリネーム
	public boolean renameFile(String oldName, String newName) throws Exception {
		if (ftpClient == null)
			return false;
		if (!ftpClient.isConnected())
			return false;

		boolean f = ftpClient.rename(oldName, newName);
		message = ftpClient.getReplyString();
		System.out.printf("%s old=%s new=%s reply=%s \n", 
				ClassString.get(), oldName, newName, message);
		return f;
	}
	
	// 接続チェック
	public boolean isConnected() {
		if (ftpClient == null)
			return false;
		else
			return ftpClient.isConnected();
	}

	
	/**
	 * Logs out before disconnecting and does nothing when no connection is open. A failure here is
	 * only logged, together with the last reply code.
	 */
	public void close() {
		try {
			if (ftpClient != null && ftpClient.isConnected()) {
				ftpClient.logout();
				ftpClient.disconnect();
			}
		} catch (Exception e) {
			System.out.printf("%s Close Error ReplayCode=%d \n", ClassString.get(), ftpClient.getReplyCode());
		}
	}

	public String getReplyString() {
		if (ftpClient == null)
			return "";
		if (!ftpClient.isConnected())
			return "";
		message = ftpClient.getReplyString();
		return message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getParmServerURL() {
		return serverURL;
	}
	/**
	 * Returns the argument of the first cd or CD setup command, or an empty string if there is
	 * none. Only the second token is returned, so "cd my dir" yields "my".
	 */
	public String getParmInitialDirectory() {
		for (int i = 0; i < cmnds.size(); i++) {
			String cmnd = cmnds.get(i);
			String[] parts = cmnd.split(" ");
			if (parts.length >= 2 && (parts[0].equals("cd") || parts[0].equals("CD"))) {
				return parts[1];
			}
		}
		return "";
	}
}
