/*
 * Holds one process-wide sheet UI config in a static field that any caller may replace.
 */
package ui.widgets;

import com.didi.global.globalone.sheet.GOSheetUIConfig;

public class SheetConfigHolder {
    public static GOSheetUIConfig sheetUiConfig;

    public static void setSheetUiConfig(GOSheetUIConfig sheetUiConfig) {
        SheetConfigHolder.sheetUiConfig = sheetUiConfig;
    }
}
