/*
 * Builds a string grid for showing requirements. Row 0 is a header read from string resources.
 * Each following row holds, for one EventKey, the text, the yes/no status and the troubleshooting
 * message that StatusTextResolver gives for it.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.res.Resources;

import com.alvotia.R;

import java.util.List;

public class RequirementsTableBuilder {
    private static final int HEADER_ROW = 0;
    private static final int COLUMN_REQUIREMENTS = 0;
    private static final int COLUMN_STATUS = 1;
    private static final int COLUMN_TROUBLESHOOTING = 2;

    public String[][] buildTable(Context context, List<EventKey> keys) {
        // One extra row holds the header, so two keys give a 3x3 table and an empty list gives
        // only the header row.
        String[][] table = new String[keys.size() + 1][3];
        Resources resources = context.getResources();

        table[HEADER_ROW][COLUMN_REQUIREMENTS] = resources.getString(R.string.alvotia_requirements_header);
        table[HEADER_ROW][COLUMN_STATUS] = resources.getString(R.string.alvotia_status_header);
        table[HEADER_ROW][COLUMN_TROUBLESHOOTING] = context.getString(R.string.alvotia_troubleshooting_header);

        for (int row = HEADER_ROW + 1; row <= keys.size(); ++row) {
            // Table rows are one ahead of list indices because row 0 is the header.
            EventKey requirement = keys.get(row - 1);

            table[row][COLUMN_REQUIREMENTS] = StatusTextResolver.getStatusText(requirement, context);
            table[row][COLUMN_STATUS] = StatusTextResolver.getYesNoText(requirement, context);
            table[row][COLUMN_TROUBLESHOOTING] = StatusTextResolver.getTroubleshootingMessage(requirement, context);
        }

        return table;
    }
}
