package config;

/**
 * The bubble's title line: its text and typeface style (1 bold).
 */
public class BubbleStyle {
    public String text;
    public int style;
}
