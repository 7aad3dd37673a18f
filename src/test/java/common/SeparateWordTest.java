/*
 * Checks how SeparateWord splits one line into tokens. Symbols become their own tokens,
 * single-quoted text stays whole with its quotes, tabs and full-width spaces separate words, and
 * an unclosed quote is an error.
 */
package common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

public class SeparateWordTest {

	@Test
	public void splitsWordsQuotesAndSpecialChars() {
		SeparateWord sw = new SeparateWord("x = f(a,　'b c')\tend", null);
		assertFalse(sw.isError());
		assertEquals(List.of("x", "=", "f", "(", "a", ",", "'b c'", ")", "end"), sw.getWords());
		assertEquals(9, sw.getSize());
		// Columns are character offsets, and the full-width space counts as one character: x0 =2
		// f4 (5 a6 ,7 '9 )14 end16. Index 9 is past the last token, so it gives -1.
		int[] columns = {0, 2, 4, 5, 6, 7, 9, 14, 16};
		for (int i = 0; i < columns.length; i++) assertEquals(columns[i], sw.getWordColumn(i));
		assertEquals(-1, sw.getWordColumn(9));

		// With only '-' given as a split character, '-' becomes a token while "b+c" stays one
		// word.
		assertEquals(List.of("a", "-", "b+c"), new SeparateWord("a-b+c", List.of('-')).getWords());

		SeparateWord open = new SeparateWord("say 'hello", null);
		assertTrue(open.isError());
		assertEquals("引用符が閉じていない", open.getMessage());
	}
}
