/*
 * Builds a short tag naming whoever called get, for labeling output.
 */
package common;

public class ClassString {

	// 呼び出し元のクラス名とメソッド名を "<クラス名.メソッド名>" の形で返す
	public static String get() {
		// Frame 0 is get itself, so frame 1 is the method that called it.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		String className = caller.getClassName();
		// A class with no package keeps its whole name, because lastIndexOf returns -1.
		className = className.substring(className.lastIndexOf('.') + 1);
		return String.format("<%s.%s>", className, caller.getMethodName());
	}
}
