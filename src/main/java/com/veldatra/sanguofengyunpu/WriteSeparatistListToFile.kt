/*
 * Serializes the faction list to a text file under the app's files directory.
 */
package com.veldatra.sanguofengyunpu

import android.content.Context
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.veldatra.sanguofengyunpu.entity.map.toStringEx
import java.io.File

/**
 * 把势力列表写入应用文件目录下的 fileName，每行一个势力（toStringEx 格式），已有的同名文件被覆盖
 */
fun writeSeparatistListToFile(context: Context, separatistList: List<Separatist>, fileName: String) {
    // writeText uses UTF-8 and replaces any old content; an empty list writes an empty file, and
    // no newline follows the last line.
    File(context.filesDir, fileName).writeText(separatistList.joinToString("\n") { it.toStringEx() })
}
