/*
 * Takes one snapshot of this process's open file descriptors and hands it to configured listeners
 * and to issue reporting. start reads the open-file limit first, then fills an FdSnapshot in place
 * through loadFd, and only then notifies listeners and reports, so both see the finished snapshot.
 * The FdPluginConfig decides whether individual descriptor links are collected and the count above
 * which a report is sent.
 */
package com.didi.little.fd

import android.text.TextUtils
import com.didi.little.BasePlugin
import com.didi.little.FdInfo
import com.didi.little.FdSnapshot
import com.didi.little.report.Issue
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import annotations.ApiMarker

class FdPlugin(var config: FdPluginConfig = FdPluginConfig()) : BasePlugin() {

    companion object {
        @get:ApiMarker
        @JvmStatic
        public val MAX_OPEN_FILES_PREFIX = "Max open files"
    }

    fun notifyListeners(fdData: FdSnapshot) {
        config.listeners.forEach { listener ->
            listener.onData(fdData)
        }
    }

    /**
     * Returns the soft open-file limit, or a negative code showing which parsing step failed: -1
     * no matching line, -2 empty line, -3 no items, -4 non-numeric first item.
     */
    fun countOpenFiles(): Int {
        val limitFile = File("/proc/self/limits")
        val limits = limitFile.readLines()
        val maxOpenFiles = limits.filter {
            it.contains(MAX_OPEN_FILES_PREFIX)
        }

        if (maxOpenFiles.isEmpty()) {
            return -1
        }

        val maxOpenFilesLine = maxOpenFiles[0]
        if (maxOpenFilesLine.isEmpty()) {
            return -2
        }
        // For a line like "Max open files  32768  32768  files", removing the prefix and the word
        // files leaves "32768  32768", whose first space-separated item is 32768.
        val trimLine = maxOpenFilesLine.trim()
            .replace(MAX_OPEN_FILES_PREFIX, "")
            .replace("files", "").trim()

        val items = trimLine.split(" ")
        if (items.isEmpty()) {
            return -3
        }

        return if (TextUtils.isDigitsOnly(items[0])) {
            items[0].toInt()
        } else {
            -4
        }
    }

    fun loadFd(limitSize: Int, fdData: FdSnapshot) {
        val dir = File("/proc/self/fd")
        if (!dir.exists()) {
            return
        }
        val files: Array<File>? = dir.listFiles { _ -> true }
        if (files.isNullOrEmpty()) {
            return
        }
        // The count is recorded before the isAll check, so reports carry the total even when no
        // links are read.
        fdData.size = files.size
        if (!config.isAll) {
            return
        }
        for (file in files) {
            val path = file.absolutePath
            val originPath = readLink(path)
            fdData.fds.add(FdInfo(file.name, originPath))
            // The check follows the add, so the list may end one entry longer than the smaller of
            // 1024 and limitSize.
            if (fdData.fds.size > 1024 || fdData.fds.size > limitSize) {
                return
            }
        }
    }

    fun reportFd(fdData: FdSnapshot) {
        // Only a count strictly above limitSize yields an issue; listeners are notified
        // regardless.
        if (fdData.size > config.limitSize) {
            val root = JSONObject()

            val fds = JSONArray()
            root.put("size", fdData.size)
            root.put("fdLimit", fdData.fdLimit)
            root.put("fd", fds)

            for (fd in fdData.fds) {
                val fdItem = JSONObject()
                fdItem.put("name", fd.name)
                fdItem.put("path", fd.path)
                fds.put(fdItem)
            }

            val issue = Issue(root, "fd")
            reportIssue(issue)
        }
    }


    override fun start() {
        val fdLimit = countOpenFiles()
        val fdData = FdSnapshot(fdLimit = fdLimit)
        loadFd(config.limitSize, fdData)
        notifyListeners(fdData)
        reportFd(fdData)
    }
}
