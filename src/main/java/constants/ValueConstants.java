/*
 * Holds two shared string codes, "1" and "2", as static fields.
 */
package constants;

public class ValueConstants {

    public static String codeOne = "1";
    public static String codeTwo = "2";
}
