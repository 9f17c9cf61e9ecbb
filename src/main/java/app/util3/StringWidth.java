/*
 * Counts display width as 2 for each ideographic char and 1 for any other char, so "ab中" gives 4;
 * a null string throws NullPointerException.
 */
package app.util3;

public class StringWidth {
  public static int measureWidth(String s) {
    int width = 0;
    for (int i = 0; i < s.length(); i++) {
      if (Character.isIdeographic(s.charAt(i))) {
        // 如果是中文等宽字符，加 2 个单位宽度
        width += 2;
      } else {
        // 如果是英文等半宽字符，加 1 个单位宽度
        width += 1;
      }
    }
    return width;
  }
}
