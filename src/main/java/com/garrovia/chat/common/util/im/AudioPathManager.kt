/*
 * Folders under the app's files directory for chat media: downloaded voice clips and saved
 * pictures. Each path ends with a separator, so a file name can be appended straight on, and the
 * folder is made on first use.
 */
package com.garrovia.chat.common.util.im

import com.garrovia.chat.common.base.BaseApplication
import java.io.File

object AudioPathManager {

    private fun dir(name: String): String {
        val base = BaseApplication.instance.getExternalFilesDir(null) ?: BaseApplication.instance.filesDir
        val folder = File(base, name)
        if (!folder.exists()) folder.mkdirs()
        return folder.absolutePath + File.separator
    }

    fun getAudioDir(): String = dir("audio")

    fun audioDir(): String = getAudioDir()

    fun getPicDir(): String = dir("picture")

    fun getSaveDir(): String = getPicDir()
}
