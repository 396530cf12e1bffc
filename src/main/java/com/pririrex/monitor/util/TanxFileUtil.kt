/*
 * Reads and writes whole text files in the app's internal files directory, taking the Context from
 * MonitorContext. Both methods log and swallow errors, so callers get no exception; a failed read
 * returns an empty string.
 */
package com.pririrex.monitor.util

import android.content.Context
import com.pririrex.monitor.MonitorContext
import java.io.File

class TanxFileUtil {

    companion object {
        /**
         * 存储文件
         */
        fun writeToFile(fileName: String, content: String) {
            try {
                TanxDebugLog.debug(
                    "TanxFileUtil",
                    "writeToFile",
                    "fileName: $fileName, content: $content"
                )
                // The cast throws if the holder does not give an Android Context; the catch below
                // absorbs it.
                val context = MonitorContext.Holder.get().getContext() as Context
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // writeText replaces the whole file rather than appending.
                file.writeText(content)
            } catch (e: Exception) {
                TanxDebugLog.error("TanxFileUtil", "writeToFile", e.stackTraceToString())
                e.printStackTrace()
            }
        }

        /**
         * 获取文件中的数据
         */
        fun readFromFile(fileName: String): String {
            try {
                val context = MonitorContext.Holder.get().getContext() as Context
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    // Creating a missing file means a first read yields an empty string rather
                    // than an error.
                    file.createNewFile()
                }
                val text = file.readText()
                TanxDebugLog.debug(
                    "TanxFileUtil",
                    "readFromFile",
                    "fileName: $fileName, content: $text"
                )
                return text
            } catch (e: Exception) {
                TanxDebugLog.error("TanxFileUtil", "readFromFile", e.stackTraceToString())
            }
            return ""
        }
    }
}
