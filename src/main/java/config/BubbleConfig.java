package config;

import record.RecordData;

/**
 * What a bubble shows: the record's label and text size, title, close button type (1 shown),
 * background colour string, left icon url and title style.
 */
public class BubbleConfig {
    public RecordData record;
    public String title;
    public int closeBtnType;
    public String backgroundColor;
    public String leftDrawable;
    public BubbleStyle bubbleStyle;
}
