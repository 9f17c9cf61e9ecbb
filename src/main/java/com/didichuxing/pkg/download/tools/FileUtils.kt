/*
 * Provides file-system helpers for the download package: copying files and directory trees,
 * deleting or clearing directories, reading and writing bytes or text, packing a directory into a
 * jar and unpacking a zip archive. The strict deletions are deleteDirectory, clearDirectory and
 * deleteFileOrDirectory, which call one another recursively and raise IOException, while
 * deleteRecursively and deleteFilesNotIn ignore delete results. The copy helpers build on copyFile
 * and copyRecursively, and moveDirectory tries a rename before falling back to copy-then-delete.
 * The write helpers go through openOutputStream, which creates missing parent directories. The
 * object keeps no state, so its methods can be called in any order.
 */
package com.didichuxing.pkg.download.tools

import android.text.TextUtils
import com.didichuxing.pkg.download.log.LogUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

@Suppress("MemberVisibilityCanBePrivate", "unused", "BooleanMethodIsAlwaysInverted")
internal object FileUtils {

    /**
     * 将文件内容写到指定的文件内
     *
     * @param copyFrom 原始文件
     * @param copyTo 目的文件
     * @return 结果成败
     */
    @Throws(IOException::class)
    fun copyFile(copyFrom: File?, copyTo: File?): Boolean {
        // Both arguments must be non-null and neither may be a directory, otherwise require throws
        // IllegalArgumentException before any stream is opened.
        require(copyFrom != null && copyTo != null &&
            !copyFrom.isDirectory && !copyTo.isDirectory)
        var src: DataInputStream? = null
        var dst: OutputStream? = null
        try {
            src = DataInputStream(BufferedInputStream(FileInputStream(copyFrom)))
            // The source is read into one buffer sized by available() and written in one call; the
            // method returns true whenever no exception is thrown.
            val buffer = ByteArray(src.available())
            src.read(buffer)
            dst = DataOutputStream(BufferedOutputStream(FileOutputStream(copyTo)))
            dst.write(buffer)
            return true
        } finally {
            // Both streams are passed to StreamUtils.closeQuietly in finally, so they are released
            // on the success path and on the failure path.
            StreamUtils.closeQuietly(src)
            StreamUtils.closeQuietly(dst)
        }
    }

    /**
     * Swaps a prepared temp directory into the cache location. The old cache is deleted first
     * because renaming onto a non-empty directory fails. A failed delete is ignored so the rename
     * is still attempted, and the result is that of renameTo.
     */
    fun replaceDirectory(moduleCacheDir: File, moduleTempDir: File): Boolean {
        // 注意，先删除原文件
        if (moduleCacheDir.exists()) {
            try {
                deleteDirectory(moduleCacheDir)
            } catch (e: IOException) {
                // 删除失败时忽略，继续重命名
            }
        }
        return moduleTempDir.renameTo(moduleCacheDir)
    }

    /**
     * A missing directory is a no-op. Otherwise its contents are removed through clearDirectory,
     * then the now-empty directory itself, and IOException is thrown if that last delete fails.
     */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (!directory.exists()) {
            return
        }
        clearDirectory(directory)
        if (!directory.delete()) {
            val message = "Unable to delete directory $directory."
            throw IOException(message)
        }
    }

    /**
     * Deletes every child but keeps the directory. A missing path or a plain file is only logged
     * and returned from; it is not treated as an error.
     */
    @Throws(IOException::class)
    fun clearDirectory(directory: File) {
        if (!directory.exists()) {
            val message = "$directory does not exist"
            LogUtils.log(message)
            return
        }
        if (!directory.isDirectory) {
            val message = "$directory is not a directory"
            LogUtils.log(message)
            return
        }
        // A null listing is turned into an IOException rather than an empty loop.
        val files = directory.listFiles() ?: throw IOException("Failed to list contents of $directory")
        // Failures are collected instead of thrown at once, so every child still gets a delete
        // attempt. Only the last failure in listing order is rethrown: if children a and b both
        // fail, b's exception surfaces.
        var exception: IOException? = null
        for (file in files) {
            try {
                deleteFileOrDirectory(file)
            } catch (ioe: IOException) {
                exception = ioe
                continue
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    /**
     * An empty path returns false without touching the file system.
     */
    fun fileExists(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val fileBean = File(path)
        return fileBean.exists()
    }

    /**
     * Directories recurse through deleteDirectory. A path that does not exist is skipped silently,
     * while an existing file that cannot be deleted raises IOException.
     */
    @Throws(IOException::class)
    fun deleteFileOrDirectory(file: File) {
        if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            if (file.exists()) {
                if (!file.delete()) {
                    throw IOException("Unable to delete file: $file")
                }
            }
        }
    }

    /**
     * 利用jar将目录下的所有文件打成压缩文件包
     * @param dir 文件夹
     * @param outFile 输出文件
     */
    @Throws(Exception::class)
    fun zipDirectory(dir: File, outFile: File) {
        // A missing source directory produces no output file at all.
        if (!dir.exists()) {
            return
        }
        if (!outFile.exists()) {
            outFile.createNewFile()
        }
        // Entries are written at the fastest deflate level. The finally block closes the jar
        // stream, which finishes the archive, even if adding entries fails.
        val out = JarOutputStream(BufferedOutputStream(FileOutputStream(outFile)))
        try {
            out.setLevel(Deflater.BEST_SPEED)
            // An empty starting base makes entry names relative to dir, so dir's own name does not
            // appear in the archive.
            addFileToJar(out, dir, "")
        } finally {
            out.close()
        }
    }

    /**
     * Walks f recursively. Each directory passes its children on with base/child names, and each
     * file becomes one entry named base that holds the file's bytes and its modification time.
     */
    @Throws(Exception::class)
    fun addFileToJar(out: JarOutputStream, f: File, base: String?) {
        if (f.isDirectory) { // 如果是文件夹，则获取下面所有文件
            val fl = f.listFiles()
            if (fl != null) {
                // Only empty directories get an explicit entry ending in a slash, since non-empty
                // ones are implied by their children's paths; an empty subfolder at base "res"
                // yields the entry "res/".
                if (fl.isEmpty()) {
                    out.putNextEntry(JarEntry("$base/")) //压缩包里添加空文件夹
                }
                for (file in fl) {
                    // For example, base "a" and child "b.txt" give "a/b.txt". At the top level the
                    // base is empty, so the child name is used alone.
                    val fileName = if (base == null || base == "") {
                        file.name
                    } else {
                        base + "/" + file.name
                    }
                    addFileToJar(out, file, fileName)
                }
            }
        } else {
            var e: ZipEntry = JarEntry(base)
            e.time = f.lastModified()
            out.putNextEntry(e)
            val fi = FileInputStream(f)
            val origin = BufferedInputStream(fi)
            try {
                val buffer = ByteArray(1024)
                var cnt: Int
                // Copies in 1 KB chunks until read returns a non-positive count, which happens at
                // end of stream (-1).
                while (origin.read(buffer).also { cnt = it } > 0) { //如果文件流返回的读取量大于0，则往压缩包中写入这么多字节的数据
                    out.write(buffer, 0, cnt)
                }
                out.flush()
            } finally {
                origin.close()
                fi.close()
            }
            // closeEntry finishes this entry so the next putNextEntry starts a fresh one.
            out.closeEntry()
        }
    }

    /**
     * 移动文件目录
     * @param srcDir
     * @param destDir
     */
    @Throws(IOException::class)
    fun moveDirectory(srcDir: File, destDir: File) {
        // First attempt: try renaming
        if (srcDir.renameTo(destDir)) {
            return
        }

        // If rename fails, copy and delete
        copyRecursively(srcDir, destDir)
        // Rename can fail, for instance across file systems, so the fallback copies the whole tree
        // with copyRecursively and then removes the source with deleteDirectory.
        deleteDirectory(srcDir)

        // Verify deletion was successful
        if (srcDir.exists()) {
            // The existence check turns any leftover source into an IOException that names both
            // paths.
            throw IOException("Failed to delete original directory '$srcDir' after copy to '$destDir'")
        }
    }
    /**
     * 读取流中的全部内容并按 UTF-8 转为字符串
     *
     * @param fis 读取流
     * @return 读取出来的数据
     */
    @Throws(IOException::class)
    fun readAllText(fis: InputStream): String {
        // String(bytes) uses the platform default charset, which is UTF-8 on Android. The stream
        // has already been closed by readAllBytes.
        val bytes = readAllBytes(fis)
        return String(bytes)
    }

    /**
     * @see readAllText
     */
    @Throws(IOException::class)
    fun readAllBytes(fis: InputStream): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val bytes = ByteArray(1024)
        var length: Int

        // Reads 1 KB chunks into a growing buffer until read reports no bytes. A 2500-byte stream
        // takes reads of 1024, 1024 and 452 before -1.
        while (fis.read(bytes).also { length = it } > 0) {
            outputStream.write(bytes, 0, length)
        }
        outputStream.flush()
        val fileBytes = outputStream.toByteArray()

        outputStream.close()
        // The input stream is closed here, so callers must not use it afterwards.
        fis.close()
        return fileBytes
    }

    @Throws(IOException::class)
    fun readFileUtf8(file: File?): String {
        // A null or missing file makes the FileInputStream constructor throw (NullPointerException
        // or FileNotFoundException). The bytes are decoded explicitly as UTF-8.
        val fis = FileInputStream(file)
        val fileBytes = try {
            readAllBytes(fis)
        } finally {
            fis.close()
        }
        return String(fileBytes, Charsets.UTF_8)
    }

    fun readFileString(file: File?): String? {
        var fis: FileInputStream? = null
        // Returns null for a null, missing or directory path, and also when reading throws
        // IOException. The stream is handed to closeQuietly on every path.
        if (file != null && file.exists() && !file.isDirectory) {
            try {
                fis = FileInputStream(file)
                return StreamUtils.readStringWithCharset(fis)
            } catch (e: IOException) {
            } finally {
                StreamUtils.closeQuietly(fis)
            }
        }
        return null
    }

    fun readFileBytes(file: File?): ByteArray? {
        var fis: FileInputStream? = null
        // Follows the same null-on-failure contract as readFileString, delegating the read to
        // StreamUtils.readBytesSized.
        if (file != null && file.exists() && !file.isDirectory) {
            try {
                fis = FileInputStream(file)
                return StreamUtils.readBytesSized(fis)
            } catch (e: IOException) {
            } finally {
                StreamUtils.closeQuietly(fis)
            }
        }
        return null
    }

    @Throws(IOException::class)
    fun writeBytesQuietly(bytes: ByteArray?, dst: File?) {
        // A null destination is ignored. A FileNotFoundException on open is printed and swallowed,
        // while other IOExceptions from write or close still propagate.
        if (dst == null) return
        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(dst.outputStream())
            bos.write(bytes)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // The nested finally makes close run even when flush throws.
            try {
                bos?.flush()
            } finally {
                bos?.close()
            }
        }
    }


    @JvmOverloads
    @Throws(IOException::class)
    fun writeText(content: String, file: File, append: Boolean = false) {
        // Text is encoded as UTF-8 before delegating to writeBytes. With append false, an existing
        // file is truncated.
        writeBytes(content.toByteArray(Charset.forName("utf-8")), file, append)
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun writeText(content: String, path: String, append: Boolean = false) {
        writeBytes(content.toByteArray(Charset.forName("utf-8")), path, append)
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun writeBytes(data: ByteArray, file: File, append: Boolean = false) {
        var os: OutputStream? = null
        try {
            // Opening through openOutputStream creates missing parent directories. The explicit
            // flush lets write errors surface as exceptions, since the close afterwards swallows
            // its IOException.
            os = openOutputStream(file, append)
            writeTo(data, os)
            os.flush()
        } finally {
            closeQuietly(os)
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun writeBytes(data: ByteArray, path: String, append: Boolean = false) {
        writeBytes(data, File(path), append)
    }

    @Throws(IOException::class)
    fun writeTo(data: ByteArray?, out: OutputStream?) {
        // out must be non-null; a null stream throws NullPointerException from the !! operator.
        out!!.write(data)
    }

    /**
     * 打开文件输出流，必要时创建父目录
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun openOutputStream(file: File, append: Boolean = false): OutputStream {
        // An existing path must be a writable regular file, otherwise IOException is thrown before
        // any stream is opened.
        if (file.exists()) {
            if (file.isDirectory) {
                throw IOException("File '$file' exists but is a directory")
            }
            if (!file.canWrite()) {
                throw IOException("File '$file' cannot be written to")
            }
        } else {
            val parent = file.parentFile
            // mkdirs also returns false when the directory already exists, so the isDirectory
            // check separates that case from a real failure. An existing parent passes, while a
            // parent that cannot be created throws.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory) {
                throw IOException("Directory '$parent' could not be created")
            }
        }
        return BufferedOutputStream(FileOutputStream(file, append))
    }

    /**
     * Null is ignored and IOException from close is swallowed; other exception types still
     * propagate.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * 删除文件或文件夹（包括其下所有内容及自身）
     *
     * @param file
     */
    fun deleteRecursively(file: File?) {
        // This is a best-effort delete that never reports failure: File.delete results are
        // ignored, and a null or missing path does nothing.
        if (file?.exists() == true) {
            // 文件直接删除
            if (file.isFile) {
                file.delete()
                return
            }
            // 文件夹，如果空，也会被删除
            val list = file.list()
            // An unreadable directory (null list) is handled like an empty one, and a single
            // delete is attempted.
            if (list == null || list.isEmpty()) {
                file.delete()
                return
            }

            // 删除文件夹下的文件
            file.listFiles()?.let { array ->
                if (array.isNotEmpty()) {
                    array.forEach {
                        deleteRecursively(it)
                        it.delete()
                    }
                    // 删除本文件夹
                    if (file.exists()) {
                        file.delete()
                    }
                } else { // 文件夹为空
                    file.delete()
                }
            } ?: file.delete()
        }
    }

    /**
     * Walks the tree and deletes every file whose absolute path is not in hashSet. A directory
     * with entries is never deleted in this call, but an empty or unlistable directory is removed
     * even if its path is in the set.
     */
    @Throws(Exception::class)
    fun deleteFilesNotIn(file: File?, hashSet: HashSet<String>) {
        if (file?.exists() == true) {

            if (file.isFile) { // 文件的判断需要在前面，否则list会为空
                if (!hashSet.contains(file.absolutePath)) {
                    file.delete()
                }
                return
            }

            val array = file.listFiles()
            if (array == null || array.isEmpty()) {
                file.delete()
                return
            }
            // 删除文件夹下的文件
            array.forEach {
                // For example, with hashSet {/d/a.txt}, /d/a.txt is kept and /d/b.txt is deleted,
                // while /d stays because it still holds a.txt.
                deleteFilesNotIn(it, hashSet)
            }
        }
    }

    /**
     * 将文件夹下所有文件拷贝到目标文件夹，如果目标文件夹不存在，新建文件夹
     * @param copyFrom
     * @param copyTo
     */
    @Throws(IOException::class)
    fun copyRecursively(copyFrom: File?, copyTo: File?): Boolean {
        // 源和目的都不能为 null，且源必须存在
        require(copyFrom != null && copyTo != null && copyFrom.exists())

        // For a directory source, the target is made a directory, and an existing file in the way
        // is removed. Each child is copied under the same name, stopping at the first child that
        // returns false.
        if (copyFrom.isDirectory) { // copyFrom文件夹
            // 目标地址不能是文件
            if (copyTo.exists() && !copyTo.isDirectory) {
                deleteRecursively(copyTo)
            }

            // A target directory that existed before this call is never removed on failure, so
            // files already copied into it remain.
            val createdByThis = !copyTo.exists() // 代码创建
            if (createdByThis) { // 目标文件夹不存在，新建一个目标文件夹
                copyTo.mkdirs()
            }

            var success = true
            // 遍历 copyFrom 文件夹下的文件，是递归调用
            val filesList = copyFrom.listFiles()
            if (filesList != null) {
                for (file in filesList) {
                    // 将文件夹下的文件拷贝到文件夹中 & 遍历修改是否成功的标识
                    val retry = copyRecursively(file, File(copyTo, file.name))
                    if (!retry) {
                        success = false
                        break
                    }
                }
            }

            // 拷贝失败时删除由本方法创建的目标文件夹
            if (createdByThis && !success && copyTo.exists()) {
                deleteRecursively(copyTo)
            }

            return success
        }
        // 原文件源是文件
        // 目标地址不能是文件夹
        deleteRecursively(copyTo)
        // 确认文件夹存在
        val rootDirOfCopyTo = copyTo.parentFile
        rootDirOfCopyTo?.mkdirs()

        copyTo.createNewFile()
        // For a file source, any existing target is removed first and its parent directories are
        // ensured. An IOException from copyFile propagates to the caller of the outermost
        // copyRecursively.
        val result = copyFile(copyFrom, copyTo)
        if (!result) {
            deleteRecursively(copyTo)
        }
        return result
    }

    /**
     * 将输入流内容写到输出流内
     *
     * @param src 原始输入流
     * @param dst 目的输出流
     */
    @Throws(IOException::class)
    fun copyStream(src: InputStream, dst: OutputStream) {
        val b = ByteArray(1024 * 4) // 4 KB
        var n : Int
        // Loops until read returns -1; a zero-length read just writes nothing. dst is then
        // flushed, but both streams stay open for the caller to close.
        while (src.read(b).also { n = it } != -1) {
            dst.write(b, 0, n)
        }
        dst.flush()
    }

    @Throws(Exception::class)
    fun copyFileStreams(srcFile : File?, dstFile : File?){
        val src = FileInputStream(srcFile)
        try {
            // The nested try blocks close dst before src, and src is closed even if opening dst
            // fails.
            val dst = FileOutputStream(dstFile)
            try {
                copyStream(src, dst)
            } finally {
                dst.close()
            }
        } finally {
            src.close()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    interface FileFilter {
        fun filter(entryName: String?): Boolean
    }

    // region unzip

    /**
     * 解压文件夹
     * @param zipFile   // zip 压缩包文件
     * @param outDir    // 解压之后拷贝到的目标文件夹
     * @return 是否解压成功及失败描述
     */
    @Throws(Exception::class)
    fun unzip(zipFile: File, outDir: File): Pair<Boolean, String> {
        // Failed preconditions (missing archive, not a regular file, output directory not
        // creatable) return false with a description instead of throwing. Success returns true
        // with an empty description.
        var description = ""
        if (!zipFile.exists()) {
            description = "需要解压的压缩包不存在"
            return false to description
        }
        if (!zipFile.isFile) {
            description = "需要解压的压缩包不是file类型"
            return false to description
        }
        if (!outDir.exists()) {
            val result = outDir.mkdirs()
            if (!result) {
                description = "创建解压路径失败"
                return false to description
            }
        }
        val zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            var zipEntry: ZipEntry? = null
            var count: Int
            val buffer = ByteArray(8192)
            // Entries are processed in stream order. Within each entry, read returns -1 at the end
            // of that entry, not at the end of the archive.
            while (zis.nextEntry.also { zipEntry = it } != null) {
                val zipFileName = zipEntry!!.name
                // 防止路径穿越
                if (zipFileName.contains("../")) {
                    throw Exception("insecurity zipFile!")
                }

                val newFile = File(outDir, zipFileName)
                // A directory entry needs the directory itself and a file entry needs its parent,
                // since an archive may list a file before its folder entry or without one;
                // "a/b/c.txt" ensures outDir/a/b.
                val dir:File = if (zipEntry!!.isDirectory) {
                    newFile
                } else {
                    newFile.parentFile
                }

                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (zipEntry!!.isDirectory) {
                    continue
                }

                // An existing file at the same path is overwritten, and the stream is closed even
                // if a write fails.
                val fos = FileOutputStream(newFile)
                try {
                    while (zis.read(buffer).also { count = it } != -1) {
                        fos.write(buffer, 0, count)
                    }
                } finally {
                    fos.close()
                }
            }
        } finally {
            // zis is closed on every path, including when the exceptions above are thrown.
            zis.close()
        }
        return true to ""
    }
    // endregion unzip
}
