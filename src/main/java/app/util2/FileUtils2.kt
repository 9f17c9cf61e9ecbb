/*
 * Provides path-based helpers that create directories and files, append text, and delete file
 * trees while keeping excluded entries. The helpers catch thrown errors, print the stack trace and
 * report false or do nothing. deleteByPath wraps a path in a File and calls deleteRecursively,
 * which checks isExcludedDir and isExcludedFile at each entry it visits.
 */
package app.util2

import android.text.TextUtils
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream

object FileUtils2 {
    const val TAG = "FileUtilsTAG"
    /**
     * 判断传入的字符串名称是否为空
     */
    fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    /**
     * 创建文件夹
     */
    fun createDirectory(name: String): Boolean {
        if (isEmpty(name)) {
            return false
        }
        var result = false
        val directory = File(name)
        // An existing directory counts as success; otherwise mkdirs also creates missing parents
        // and returns false if a regular file occupies the path.
        result = if (directory.isDirectory) {
            true
        } else {
            directory.mkdirs()
        }
        return result
    }

    /**
     * 创建文件
     * @param isOver 为 false 时，文件已存在则直接返回 false
     */
    fun createNewFile(fileName: String, isOver: Boolean): Boolean {
        if (TextUtils.isEmpty(fileName)) {
            return false
        }
        var result = false
        val file = File(fileName)
        // Errors such as a missing parent directory throw IOException, which is caught below,
        // leaving the result false.
        try {
            result = if (isOver) {
                file.createNewFile()
            } else {
                if (file.exists()) {
                    false
                } else {
                    file.createNewFile()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 文件写入，在文件末端添加新数据，不影响原有数据
     * @param fileName 文件地址
     * @param text 添加的内容文本
     */
    fun appendText(fileName: String, text: String) {
        if (isEmpty(fileName) || isEmpty(text)) {
            return
        }
        val file = File(fileName)
        try {
            // Append mode keeps existing bytes; use closes the stream even if write throws, and
            // the text is encoded as UTF-8.
            FileOutputStream(file, true).use { fos ->
                fos.write(text.toByteArray())
                fos.flush()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文件夹下所有文件
     * @param dirOrFile 文件夹路径/文件路径
     * @param excludeDirs 这个文件路径下的文件不删除
     * @param excludeFiles 以其中任一项结尾的文件不删除
     */
    fun deleteRecursively(dirOrFile: File, excludeDirs: List<String>? = null, excludeFiles: List<String>? = null): Boolean {
        var result = false
        try {
            // Directories themselves are never deleted, only files under them; a directory reports
            // true only if every non-excluded child was removed, and a null listing counts as
            // true.
            result = if (dirOrFile.isDirectory) {
                val filePathList = dirOrFile.listFiles()
                var res = true
                filePathList?.forEach {
                    // The exclusion test uses this directory's own path, not the child's, so with
                    // excludeDirs ["/sdcard/a"], every entry under /sdcard/a/b is kept because its
                    // path starts with that prefix, ignoring case.
                    if (!isExcludedDir(excludeDirs, dirOrFile.absolutePath) && !deleteRecursively(it, excludeDirs, excludeFiles)) {
                        res = false
                    }
                }
                res
            } else {
                if (isExcludedFile(excludeFiles, dirOrFile.name)) {
                    true
                } else {
                    AppLogger.log(TAG, "delete file: ${dirOrFile.absolutePath}")
                    // Returns straight out with the delete result; files matching excludeFiles
                    // count as success untouched.
                    return dirOrFile.delete()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    fun deleteByPath(dirOrFileName: String, excludeDirs: List<String>? = null, excludeFiles: List<String>? = null): Boolean {
        return try {
            deleteRecursively(File(dirOrFileName), excludeDirs, excludeFiles)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }


    fun isExcludedDir(excludeDirs: List<String>?, dirName: String): Boolean {
        if (excludeDirs == null) return false
        for (exclude in excludeDirs) {
            if (dirName.startsWith(exclude, true)) {
                AppLogger.log(TAG, "match dir: $dirName")
                return true
            }
        }
        return false
    }

    /**
     * Matching ignores case, so excludeFiles [".log"] keeps both a.log and b.LOG.
     */
    fun isExcludedFile(excludeFiles: List<String>?, fileName: String): Boolean {
        if (excludeFiles == null) return false
        for (exclude in excludeFiles) {
            if (fileName.endsWith(exclude, true)) {
                AppLogger.log(TAG, "match file: $fileName")
                return true
            }
        }
        return false
    }
}
