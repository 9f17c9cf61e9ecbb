/*
 * Builds the app-private folder path for IM database files and creates the folder on first use; it
 * also holds two file suffix constants.
 */
package com.didi.beatles.im.db.dao

import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.omega.IMTraceError
import java.io.File

object DbFileUtils {
    const val DB_NEW_INNER_FILE_SUFFIX = ".im2"
    const val DB_ENCRYPT_FILE_SUFFIX = ".im"

    @JvmStatic
    fun getInnerPath(): String {
        val innerPath = IMCommonContextInfoHelper.getContext().filesDir
        val path =innerPath.absolutePath + File.separator + "im"
        File(path).apply {
            // A failed mkdirs is only tracked, not thrown, so the path is returned even when the
            // folder does not exist.
            if (!exists() && !mkdirs()) {
                IMTraceError.trackErrorFlow("inner_path").setError(
                    IllegalStateException("get inner path fail $absolutePath")
                )
            }
        }
        return path
    }
}
