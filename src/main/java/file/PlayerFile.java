/*
 * Keeps player names with their levels, read when constructed from a tab-separated text file in
 * the working directory, looked up and changed in memory, and written back in full by
 * savePlayerInfo only after a change. Load and save errors are stored as a message instead of
 * being thrown, so callers check isError after construction.
 */
package file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class PlayerFile {
	private File file = null;
	private ArrayList<PlayerInfo>list = new ArrayList<>();
	/**
	 * Set only when setPlayerInfo adds a name or changes a level; while false, savePlayerInfo
	 * returns without writing.
	 */
	private boolean updated = false;
	/**
	 * Empty means no error; isError tests only its length.
	 */
	private String message = "";

	private static final String fileName = "PlayerInfo.txt";

	public PlayerFile(){
		file = new File(fileName);
		// A missing file is not an error: the list stays empty and message stays empty.
		if(file.exists()) loadPlayerInfo();
		else{
			list.clear();
			return;
		}
	}

	/**
	 * Appends one entry per line of the form name, tab, level, without clearing the list first;
	 * columns after the second are ignored. Reading stops at the first line with fewer than two
	 * columns or a non-integer level, keeping the entries read before it and setting message,
	 * which NumberHive treats as fatal. The reader uses the platform default charset.
	 */
	public void loadPlayerInfo(){
		try{
			FileInputStream     fis = new FileInputStream(file);
			InputStreamReader   isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			String buff = "";
			while((buff = br.readLine()) != null){
				String[] array = buff.split("\t");
				if(array.length < 2){
					message = "プレイヤー情報ファイル形式異常 ";
					break;
				}
				int level = 0;
				try{level = Integer.parseInt(array[1]);
				}catch(NumberFormatException e){
					message = "プレイヤー情報ファイル レベル記述エラー ";
					break;
				}
				PlayerInfo info = new PlayerInfo(array[0], level);
				list.add(info);
			}
			br.close();

		}catch(IOException e){
			message = e.toString();
			System.err.println("<PlayerFile.loadPlayerInfo> " + e);
		}
		return;
	}

	public String[] getNameList(){
		String[] ans = new String[list.size()];
		for(int i = 0; i < list.size(); i++) ans[i] = list.get(i).name;
		return ans;
	}

	/**
	 * Names not in the list get level 1.
	 */
	public int getLevel(String name){
		int p = searchIdx(name);
		if(p < 0) return 1;
		PlayerInfo info = list.get(p);
		return info.level;
	}

	public void setPlayerInfo(String name, int level){
		int p = searchIdx(name);
		if(p < 0){
			PlayerInfo info = new PlayerInfo(name, level);
			list.add(info);
			updated = true;
		}else{
			PlayerInfo info = list.get(p);
			if(info.level != level){
				info.level = level;
				updated = true;
			}
		}
	}

	public void savePlayerInfo(){
		if(updated == false) return;
		try{
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			BufferedWriter bw = new BufferedWriter(osw);
			for(int i = 0; i < list.size(); i++) bw.write(list.get(i).getWriteString());
			bw.close();

		}catch(IOException e){
			message = e.toString();
			System.err.println("<PlayerFile.savePlayerInfo> " + e);
		}
		return;
	}

	/**
	 * Linear, case-sensitive exact match; returns the first matching index, or -1.
	 */
	private int searchIdx(String name){
		for(int i = 0; i < list.size(); i++)
			if(list.get(i).name.equals(name)) return i;
		return -1;
	}

	public boolean isError(){
		if(message.length() > 0) return true;
		return false;
	}

	public String getMessage(){return message;}

	class PlayerInfo{
		String name = "";
		int level = 0;

		public PlayerInfo(String name, int level){
			this.name = name;
			this.level = level;
		}

		/**
		 * Writes the same name, tab, level layout that loadPlayerInfo splits on a tab.
		 */
		public String getWriteString(){
			return String.format("%s\t%d", name, level) + System.lineSeparator();
		}

		@Override
		public String toString(){
			return String.format("name=%s lavel=%d", name, level);
		}
	}
}
