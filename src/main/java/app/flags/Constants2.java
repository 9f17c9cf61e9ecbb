/*
 * Holds two integer mode constants, 1 and 2, in a class marked deprecated.
 */
package app.flags;

@Deprecated
public class Constants2 {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

}
