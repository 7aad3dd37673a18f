/*
 * Splits a line into tokens and records the starting column of each. Blanks (space, full-width
 * space, tab) separate words, each special character becomes its own one-character token, and a
 * quoted span stays inside its word along with the quotes. For example, "a=(b)" gives a@0, =@1,
 * (@2, b@3 and )@4.
 */
package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeparateWord {
	private ArrayList<WordClass> words = new ArrayList<WordClass>();
	private List<Character> _specialChars = Arrays.asList('(', ')', '{', '}', '<', '>', ',', '.', '=','+', '-', '/', '*', '%', ':', ';');
	private String message = "";

	public SeparateWord(String text, List<Character> specialChars) {
		// A null list falls back to the default operator set.
		List<Character> chars = _specialChars;
		if (specialChars != null)
			chars = specialChars;

		String wd = "";
		int p = 0;
		char quote = ' ';
		for (p = 0; p < text.length(); p++) {
			char c = text.charAt(p);
			// Inside a quote every character is kept, including blanks and the other quote mark,
			// until the same mark appears again.
			if (quote != ' ') {// 引用符状態
				wd += c;
				if (c == quote)
					quote = ' ';
				continue;
			}
			if (c == '\'' || c == '"') {
				wd += c;
				quote = c;
				continue;
			}
			if (c == ' ' || c == '　' || c == '\t') {
				if (wd.length() > 0) {
					WordClass wc = new WordClass(wd, p - wd.length());
					words.add(wc);
					wd = "";
				}
				continue;
			}

			if (chars.indexOf(c) >= 0) {
				if (wd.length() > 0) {
					WordClass wc = new WordClass(wd, p - wd.length());
					words.add(wc);
				}
				WordClass wc = new WordClass(String.valueOf(c), p);
				words.add(wc);
				wd = "";
				continue;
			}
			wd += c;
		}
		// An unclosed quote is reported through message, but the remaining text is still kept as
		// the last word.
		if (quote != ' ')
			message="引用符が閉じていない";
		if (wd.length() > 0) {
			WordClass wc = new WordClass(wd, p - wd.length());
			words.add(wc);
		}
	}
	
	public ArrayList<String> getWords() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < words.size(); i++) {
			list.add(words.get(i).word);
		}
		return list;
	}
	
	public int getSize() {
		return words.size();
	}

	public int getWordColumn(int idx) {
		if (idx >= 0 && idx < words.size())
			return words.get(idx).col;
		return -1;
	}
	
	public boolean isError() {
		if (message.length() > 0)
			return true;
		else
			return false;
	}
	
	public String getMessage() {
		return message;
	}

	class WordClass {
		String word = "";
		int col = 0;

		WordClass(String word, int col) {
			this.word = word;
			this.col = col;
		}
	}
}
