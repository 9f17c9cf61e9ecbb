/*
 * Checks whether a table has a named column by reading the column layout of an empty query, and
 * reports any failure as false.
 */
package com.didi.beatles.im.db.dao

import android.database.Cursor
import com.didi.beatles.im.omega.IMTraceError
import com.didi.beatles.im.utils.IMLog
import org.greenrobot.greendao.database.Database

object DaoUtils {
    fun checkColumnExists(db: Database, tableName: String, columnName: String): Boolean {
        var cursor: Cursor? = null
        var result = false
        try {
            // LIMIT 0: only the column layout is needed, no rows
            cursor = db.rawQuery( "SELECT * FROM $tableName LIMIT 0", null)
            // getColumnIndex gives -1 for an unknown name, so a null cursor and a missing column
            // both yield false.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1
        } catch (e: Exception) {
            IMLog.d("MessageDao", "checkColumnExists.." + e.message)
            IMTraceError.trackError("im_check_column_fail", e)
        } finally {
            // Closing in finally releases the cursor even when the query threw.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        return result
    }
}
