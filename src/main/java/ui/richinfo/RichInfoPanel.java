/*
 * Plain mutable holder for a panel's rich-text title, content and tip, its size, line limit,
 * timing, optional action URL and visibility, which starts false.
 */
package ui.richinfo;

import androidx.annotation.Nullable;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

public class RichInfoPanel {

    public LEGORichInfo titleInfo = new LEGORichInfo();

    public LEGORichInfo contentInfo = new LEGORichInfo();

    /**
     * Unlike titleInfo and contentInfo, starts as null.
     */
    public LEGORichInfo tipInfo ;

    public int maxLines;

    public int width, height;

    public long duration;

    public String title;

    public String content;

    public long startTime, endTime;

    @Nullable
    public String actionUrl;

    public boolean visible = false;
}
