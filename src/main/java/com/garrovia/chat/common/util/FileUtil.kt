/*
 * Collects the app's file helpers: turning a content or document Uri into a readable file path,
 * copying, creating, zipping and deleting files, formatting sizes, measuring and clearing caches,
 * compressing a video and downloading a JSON file. getRealPath is the hub for Uris. It sorts a Uri
 * by provider authority or scheme, reads the _data column through getDataColumn, and falls back to
 * copyToCache, which chains getFileName, createUniqueFile and copyUriToFile. getCacheSize and the
 * clear*Cache methods work on the same three directories. Most methods print IO failures and
 * return an empty string, null, false or -1 instead of throwing.
 */
package com.garrovia.chat.common.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.util.im.AudioPathManager
import com.tencent.smtt.sdk.QbSdk
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.net.Proxy
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener

object FileUtil {

    /**
     * Subdirectory under the app cache dir that getDocumentsDir creates and copyToCache writes Uri
     * copies into.
     */
    const val DOCUMENTS_DIR_NAME = "documents"
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4

    /**
     * Bitrates in bits per second, in ascending order. getBitrate indexes this array directly, so
     * index 6 gives 2,500,000 and any index outside 0..8 throws ArrayIndexOutOfBoundsException.
     */
    private val BITRATE_LEVELS = intArrayOf(
        500000, // 0.5m
        800000, // 0.8m
        1000000, //1.0m【中品质】
        1200000,
        1600000,
        2000000, //2.0m 【高品质】
        2.5e6.toInt(), //2.5m
        4e6.toInt(), //4m
        8e6.toInt(), //8m
    )

    @JvmStatic
    fun getPathFromUri(uri: Uri): String {
        // Calls getRealPath with the application context and turns both a null result and any
        // thrown exception into an empty string, so callers must test for an empty string, not
        // null.
        return try {
            getRealPath(BaseApplication.instance2, uri) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * description：将uri转换成路径
     * <p>
     * return 路径或null
     */
    fun getFilePath(uri: Uri?): String? {
        // Never copies anything. A null or file scheme returns the Uri path as it is, and a
        // content scheme reads the image DATA column of the first row. Any other scheme, or a
        // provider with no such column or no rows, gives null; unlike getRealPath there is no
        // cache fallback.
        if (uri == null) {
            return null
        }
        var data: String? = null
        val scheme = uri.scheme
        if (scheme == null) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = BaseApplication.instance2.contentResolver.query(
                uri, arrayOf(
                    MediaStore.Images.ImageColumns.DATA
                ), null, null, null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the provider does not expose the column, and
                    // data then stays null.
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    /**
     * description：保存sdcard
     */
    fun saveBitmap(dir: String?, b: Bitmap): String {
        // The dir argument plays no part: the file goes into AudioPathManager's save directory.
        // The name picture_yyyyMMdd_HHmmss.jpg is appended straight onto that string, so the
        // string must already end with a separator.
        val folders = AudioPathManager.getSaveDir()
        val fileName =
            folders + "picture_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            ) + ".jpg"
        try {
            val out = BufferedOutputStream(FileOutputStream(fileName))
            // JPEG at quality 100. The method returns the full path on success and an empty string
            // on IOException.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return fileName
    }


    /**
     * Streams the Uri's content into outputFile in 1 KB chunks; append=false truncates any
     * existing file first. IOExceptions are printed and not rethrown, so a copy that fails partway
     * leaves whatever bytes were already written.
     */
    private fun copyUriToFile(context: Context, uri: Uri, outputFile: String) {
        var inp: InputStream? = null
        var out: BufferedOutputStream? = null
        try {
            inp = context.contentResolver.openInputStream(uri)
            out = BufferedOutputStream(FileOutputStream(outputFile, false))
            val buffer = ByteArray(1024)
            var len = inp!!.read(buffer)

            // read returns -1 at end of stream. Only len bytes are written each time because the
            // last read usually fills the buffer only partly.
            while (len != -1) {
                out.write(buffer, 0, len)
                len = inp.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inp?.close()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Adds the file at path+srcFile under the entry name srcFile and recurses into directories. On
     * recursion srcFile keeps the folders below path. For example, zipping directory /a with child
     * c/d.txt calls addToZip("/a/", "c") and then addToZip("/a/", "c/d.txt"), which stores the
     * entry c/d.txt. An empty directory gets an entry ending in a separator so it still appears in
     * the archive.
     */
    private fun addToZip(path: String, srcFile: String, zipFile: ZipOutputStream?) {
        if (zipFile == null) return
        try {
            val file = File(path + srcFile)
            if (file.isFile) {
                val zipEntry = ZipEntry(srcFile)
                val inputStream = FileInputStream(file)
                zipFile.putNextEntry(zipEntry)
                var len = 0
                val buffer = ByteArray(4096)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    zipFile.write(buffer, 0, len)
                }
                zipFile.closeEntry()
            } else {
                val fileList = file.list()
                if (fileList.isEmpty()) {
                    val zipEntry = ZipEntry(srcFile + File.separator)
                    zipFile.putNextEntry(zipEntry)
                    zipFile.closeEntry()
                }
                for (fileName in fileList) {
                    addToZip(path, if (srcFile.isEmpty()) fileName else "$srcFile/$fileName", zipFile)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Deletes any existing archive first, then zips either one file, with the entry named by its
     * file name, or a directory's children, with no entry for the directory itself. A source that
     * is neither a file nor a directory produces an archive with no entries. Exceptions are
     * printed, not thrown.
     */
    fun zipFile(srcFileString: String, zipFileString: String) {
        try {
            val file = File(zipFileString)
            if (file.exists()) {
                file.delete()
            }
            val fileOutputStream = FileOutputStream(file)
            val outStream = ZipOutputStream(fileOutputStream)
            val file1 = File(srcFileString)
            if (file1.isFile) {
                val fileName = file1.name
                val path = file1.parent + File.separator
                addToZip(path, fileName, outStream)
            } else if (file1.isDirectory) {
                addToZip(srcFileString + File.separator, "", outStream)
            }
            // finish writes the zip central directory; without it the archive cannot be read.
            outStream.finish()
            outStream.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 计算缓存大小
     */
    fun File.getDirSize(): Long {
        // walkTopDown visits the root and every descendant, so directories add their own length()
        // values too. A path that does not exist contributes 0, because length() returns 0 for it.
        var size = 0L
        //遍历文件夹中所有文件
        for (file in walkTopDown()) {
            //累加
            size += file.length()
        }
        //返回文件长度
        return size
    }


    /**
     * Runs the WebView cache clear on the main thread and waits for it. The video, Glide and
     * Pictures cleanups are then launched in the given scope on the IO dispatcher without waiting,
     * so this function returns before those deletions finish.
     */
    suspend fun clearCache(context: Context, coroutineScope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            //清理WebView缓存
            clearWebViewCache(context)
        }
        //清理视频路径缓存
        clearVideoCache(coroutineScope)
        //清除glide图片缓存
        clearGlideCache(coroutineScope)
        //清楚Pictures文件夹的截图
        clearPicCache(coroutineScope)
    }

    fun clearWebViewCache(context: Context) {
        //清理Webview缓存数据库
        try {
            // Any Throwable, errors included, is swallowed, so a failure here never stops
            // clearCache from launching the remaining cleanups.
            QbSdk.clearAllWebViewCache(context, false)
        } catch (e: Throwable) {
        }
    }

    /**
     * 压缩视频
     */
    suspend fun compressVideoResource(filepath: String): String? {
        // The coroutine suspends until MediaCompressCallback or the onFailure branch resumes it;
        // the possible results are the output path, null or the original path. On cancellation,
        // cancelTranscode() is called on the transcoder.
        return suspendCancellableCoroutine { cont ->
            val context = BaseApplication.instance2
            // The output name uses the current time in milliseconds, under
            // externalCacheDir/compress/feed.
            val outputFile = "${context.externalCacheDir}/compress/feed/${System.currentTimeMillis()}.mp4"
            val mShortVideoTranscoder = PLShortVideoTranscoder(context, filepath, outputFile)
            cont.invokeOnCancellation {
                mShortVideoTranscoder.cancelTranscode()
            }
            runCatching {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(filepath)
                val height =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val width =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                // Width and height arrive as metadata strings. A missing value makes !! throw, and
                // a non-numeric one makes toInt throw; runCatching catches either and resumes with
                // the original path. Bitrate index 6 is 2,500,000.
                mShortVideoTranscoder.transcode(
                    width!!.toInt(),
                    height!!.toInt(),
                    getBitrate(6), //码率 2.5m
                    MediaCompressCallback(cont, filepath)
                )
            }.onFailure {
                // 读取视频信息或压缩失败时返回原文件
                cont.resume(filepath)
            }
        }
    }

    /**
     * 拷贝文件
     *
     */
    fun copyFile(srcPath: String, dstPath: String): Long {
        // Returns the source length on success. It returns -1 for an empty path, a missing source,
        // a destination that cannot be created, or an IOException.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return -1
        }
        val source = File(srcPath)
        if (!source.exists()) {
            return -1
        }
        // Equal paths return at once, because opening the destination for output would truncate
        // the very file being read.
        if (srcPath == dstPath) {
            return source.length()
        }
        var srcChannel: FileChannel? = null
        var dstChannel: FileChannel? = null
        try {
            srcChannel = FileInputStream(source).channel
            val dstFile = createFile(dstPath)
            if (dstFile == null) {
                return -1
            }
            dstChannel = FileOutputStream(dstFile).channel

            //读取文件的字节数
            //当已经到达文件末尾时，返回值为-1
            val byteBuffer = ByteBuffer.allocateDirect(4096)
            // Standard NIO copy loop: flip switches the buffer from filling to draining, and clear
            // resets it for the next read. The casts make these calls bind to Buffer's own flip
            // and clear rather than to ByteBuffer overrides with a different return type.
            while (srcChannel.read(byteBuffer) != -1) {
                (byteBuffer as Buffer).flip()
                dstChannel.write(byteBuffer)
                (byteBuffer as Buffer).clear()
            }
            // The value returned is the source file's length, not a count of the bytes written.
            return source.length()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            //关闭文件通道
            try {
                srcChannel?.close()
                dstChannel?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return -1
    }

    /**
     * 创建文件
     *
     */
    fun createFile(filePath: String?): File? {
        // Creates any missing parent directories, then the file. An existing file is returned as
        // it is, because createNewFile just returns false for it. On IOException any file at the
        // path is deleted and null is returned.
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        val file = File(filePath)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        var result: File? = null
        try {
            file.createNewFile()
            result = file
        } catch (e: IOException) {
            if (file.exists()) {
                file.delete()
            }
        }
        return result
    }


    /**
     * Returns true if the path is already a directory or mkdirs makes one. It returns false for a
     * null or empty path, when a regular file occupies the path (mkdirs cannot replace it), or on
     * any exception.
     */
    fun createDir(filePath: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                var dirFile = File(filePath)
                if (!dirFile.exists() || !dirFile.isDirectory) {
                    dirFile.mkdirs()
                    dirFile = File(filePath)
                    if (!dirFile.exists() || !dirFile.isDirectory) return false
                    return true
                }
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }


    /**
     * 删除文件或目录
     */
    fun deleteFile(url: String?): Boolean {
        // File.delete removes a directory only when it is empty, so a non-empty directory gives
        // false, as does a missing path.
        val file = File(url)
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    }


    /**
     * Uses binary units with thresholds at 1024, 1048576 and 1073741824, and the pattern #.00
     * always prints two decimals. For example, 1536 / 1024 = 1.5 gives 1.50KB, 512 gives 512.00B
     * and 3145728 gives 3.00MB. Exactly 0 returns 0KB.
     */
    fun formatFileSize(fileS: Long): String {
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        val wrongSize = "0KB"
        if (fileS == 0L) {
            return wrongSize
        }
        fileSizeString = if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "MB";
        } else {
            df.format(fileS.toDouble() / 1073741824) + "GB";
        }

        return fileSizeString
    }


    /**
     * If the name is taken, an increasing counter goes before the last dot: report.pdf becomes
     * report(1).pdf, then report(2).pdf. A dot at index 0, as in .nomedia, stays in the base,
     * giving .nomedia(1). Returns null when createNewFile returns false or throws, for example
     * when the name was claimed between the check and the create.
     */
    fun createUniqueFile(name: String?, directory: File?): File? {
        if (name == null) return null
        var file = File(directory, name)
        if (file.exists()) {
            val i = name.lastIndexOf('.')
            var base = name
            var ext = ""
            if (i > 0) {
                base = name.substring(0, i)
                ext = name.substring(i)
            }
            var id = 0
            while (file.exists()) {
                id++
                file = File(directory, "$base($id)$ext")
            }
        }
        try {
            if (!file.createNewFile()) return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }


    fun getDocumentsDir(context: Context): File {
        // Creates cacheDir/documents on demand; copyToCache places Uri copies here.
        val dir = File(context.cacheDir, DOCUMENTS_DIR_NAME)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }


    /**
     * 根据 url 获取本地获取缓存域名文件
     */
    fun downloadJson(url: String, mListener: ResultCallback) {
        // An empty url returns without calling either listener method. Otherwise any old file at
        // the target path is deleted, connection options are built with a 10000 ms connect and
        // read timeout and Proxy.NO_PROXY and passed to FileDownloader, and a task starts that
        // saves url to that path and reports through DownloadListener.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val app = BaseApplication.instance2
        val path = app.applicationContext.cacheDir.absolutePath + "cache/json/httpDomain.json"
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        val builder = FileDownloadUrlConnection.Configuration().connectTimeout(10000).readTimeout(10000)
            .proxy(Proxy.NO_PROXY)
        FileDownloader.setupOnApplicationOnCreate(app.applicationContext as Application)
            .connectionCreator(FileDownloadUrlConnection.Creator(builder)).commit()
        FileDownloader.getImpl().create(url)
            .setPath(path)
            .setListener(DownloadListener(path, mListener))
            .start()
    }


    /**
     * 下载 URL 监听
     */
    private class DownloadListener(private val path: String, private val listener: ResultCallback) : FileDownloadListener() {
        /**
         * Turns download outcomes into ResultCallback calls. completed reads the saved file and
         * passes its text to info, warn and error report through error, and the progress overrides
         * do nothing.
         */
        override fun warn(task: BaseDownloadTask) {
            listener.error("warn")
        }

        override fun completed(task: BaseDownloadTask) {
            try {
                val file = File(path)
                val br = BufferedReader(FileReader(file))
                var line: String?
                val stringBuilder = StringBuffer()
                // readLine drops line breaks, so info receives the file's lines joined with
                // nothing between them. If reading fails, the exception is only printed and
                // neither info nor error is called.
                while ((br.readLine().also { line = it }) != null) {
                    stringBuilder.append(line)
                }
                br.close()

                // 结果回调
                listener.info(stringBuilder.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            // An HTTP status of 400 or above and a failed hostname lookup both collapse to the
            // code 400. Any other error passes its toString, which starts with the exception class
            // name.
            if (e is FileDownloadHttpException) {
                if (e.code >= 400) {
                    listener.error("400")
                    return
                }
            }
            if (e.toString().isNotEmpty() && e.toString().contains("No address associated with hostname")) {
                listener.error("400")
                return
            }
            listener.error(e.toString())
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }
    }


    /**
     * 从 url 中取出文件扩展名（小写），取不到时返回空串
     */
    fun getExtensionFromUrl(url: String): String {
        // Cuts off the fragment, then the query, then everything up to the last slash, and returns
        // the lowercase text after the last dot. For example, /a/B.JPG?x=1#t becomes /a/B.JPG?x=1,
        // then /a/B.JPG, then B.JPG, which gives jpg. A '#' or '?' at index 0 is kept because the
        // checks need an index above 0. A name without a dot gives an empty string.
        var path = url
        if (!TextUtils.isEmpty(path)) {
            val fragment = path.lastIndexOf('#')
            if (fragment > 0) {
                path = path.substring(0, fragment)
            }
            val query = path.lastIndexOf('?')
            if (query > 0) {
                path = path.substring(0, query)
            }
            val filenamePos = path.lastIndexOf('/')
            if (filenamePos >= 0) {
                path = path.substring(filenamePos + 1)
            }
            if (path.isNotEmpty()) {
                val dotPos = path.lastIndexOf('.')
                if (dotPos >= 0) {
                    return path.substring(dotPos + 1).lowercase()
                }
            }
        }
        return ""
    }


    //读取缓存大小（只计算文件夹大小）
    fun getCacheSize(): Long {
        // Adds up the same three places the clear*Cache methods empty: externalCacheDir/media,
        // Glide's default disk cache folder image_manager_disk_cache under cacheDir, and the
        // external Pictures dir. Any missing location counts as 0.
        val app = BaseApplication.instance2
        val cacheFile = File(app.externalCacheDir, "media")
        val videoCacheSize = (if (cacheFile.exists()) cacheFile else null)?.getDirSize() ?: 0L

        val glideFile =
            File(app.cacheDir, "image_manager_disk_cache")
        val glideCacheSize = (if (glideFile.exists()) glideFile else null)?.getDirSize() ?: 0L

        val pic =
            app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val picCacheSize = pic?.takeIf { it.exists() }?.getDirSize() ?: 0L

        return videoCacheSize + glideCacheSize + picCacheSize
    }


    /**
     * 获取真实路径需要的方法
     */
    fun getDataColumn(
        context: Context, uri: Uri?,
        selection: String?, selectionArgs: Array<String>?
    ): String? {
        // Reads the _data column of the first row. It returns null when the cursor is null or
        // empty, or when anything throws: getColumnIndexOrThrow throws if the provider lacks the
        // column, and a null uri fails at !! inside the try. The cursor is always closed in
        // finally.
        val column = "_data"
        val projection = arrayOf(column)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri!!, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                val st = cursor.getString(columnIndex)
                return st
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * These three authority checks tell which system documents provider issued a document Uri, and
     * getRealPath branches on them.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun getNameFromPath(filename: String?): String? {
        if (filename == null) return null
        // With no slash, lastIndexOf returns -1, so the whole string comes back unchanged.
        return filename.substring(filename.lastIndexOf('/') + 1)
    }

    fun getFileName(context: Context, uri: Uri): String? {
        var fileName: String?
        val mimeType = context.contentResolver.getType(uri)
        // With no MIME type, the name is the last segment of the Uri string. Otherwise it is the
        // DISPLAY_NAME of the first row from a query with a full projection.
        if (mimeType == null) {
            fileName = getNameFromPath(uri.toString())
        } else {
            val returnCursor: Cursor? =
                context.contentResolver.query(uri, null, null, null, null)
            if (returnCursor != null) {
                val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                returnCursor.moveToFirst()
                fileName = returnCursor.getString(nameIndex)
                returnCursor.close()
            } else {
                fileName = null
            }
        }
        return fileName
    }

    private fun copyToCache(context: Context, uri: Uri): String? {
        var realPath: String? = null
        // Passing the display name through getNameFromPath keeps only its last segment, so the
        // copy lands directly in the documents dir. A null name makes createUniqueFile return
        // null, and the method then returns null without copying.
        val file: File? = createUniqueFile(getNameFromPath(getFileName(context, uri)), getDocumentsDir(context))
        if (file != null) {
            realPath = file.absolutePath
            copyUriToFile(context, uri, realPath)
        }
        return realPath
    }

    /**
     * Resolves a Uri to a path the app can open as a file. Document Uris are handled by provider,
     * plain content Uris go through the _data column, file Uris return their path, and any other
     * Uri returns null. On Android Q and later, a _data path that was found is dropped and a copy
     * in the cache documents dir is returned instead.
     */
    @SuppressLint("NewApi")
    fun getRealPath(context: Context, uri: Uri): String? {
        var realPath: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // Document ids here have the form volume:relative path; for example,
                // primary:DCIM/a.jpg becomes the external storage root + /DCIM/a.jpg. Any
                // non-primary volume is copied to the cache instead.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if (type.equals("primary", ignoreCase = true)) {
                    realPath =
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    realPath = copyToCache(context, uri)
                }
            } else if (isDownloadsDocument(uri)) {
                val id: String = DocumentsContract.getDocumentId(uri)
                // A raw: id already holds an absolute path after the prefix, and replaceFirst
                // removes only that leading prefix.
                if (id.startsWith("raw:")) {
                    realPath = id.replaceFirst("raw:".toRegex(), "")
                } else {
                    val contentUriPrefixesToTry = arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                    )
                    // Each known downloads Uri is tried with the id as a number; an id that is no
                    // number (such as "msf:12" on Android 10 and later) goes straight to the copy.
                    // A path is returned only below Q; on Q and later the queries still run, but
                    // the method always ends in copyToCache.
                    for (contentUriPrefix in contentUriPrefixesToTry) {
                        val contentUri: Uri =
                            ContentUris.withAppendedId(Uri.parse(contentUriPrefix), id.toLongOrNull() ?: break)
                        try {
                            val columnPath = getDataColumn(context, contentUri, null, null)
                            if (columnPath != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                return columnPath
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Android 10 及以上或查不到路径时，复制到缓存目录
                    realPath = copyToCache(context, uri)
                }
            } else if (isMediaDocument(uri)) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // type chooses the MediaStore collection. Any other type leaves contentUri null,
                // getDataColumn then returns null, and the branch falls through to copyToCache.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                val columnPath = getDataColumn(context, contentUri, selection, selectionArgs)
                realPath = if (!TextUtils.isEmpty(columnPath)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        copyToCache(context, uri)
                    } else {
                        columnPath
                    }
                } else {
                    copyToCache(context, uri)
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // The path is returned only below Q and only when _data is non-empty; otherwise the
            // content is copied to the cache.
            realPath = getDataColumn(context, uri, null, null)
            if (!TextUtils.isEmpty(realPath)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    realPath = copyToCache(context, uri)
                }
            } else {
                realPath = copyToCache(context, uri)
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file Uri's path is returned without checking that the file exists.
            realPath = uri.path
        }
        return realPath
    }


    /**
     * 清除图片磁盘缓存
     */
    fun clearGlideCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // 清理磁盘缓存 需要在子线程中执行
            Glide.get(BaseApplication.instance2).clearDiskCache()
        }
    }

    /**
     * 清除图片picture磁盘缓存
     */
    fun clearPicCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val file =
                BaseApplication.instance2.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                ).takeIf { it?.exists() ?: false }
            // deleteRecursively removes the Pictures directory itself as well as everything in it.
            file?.deleteRecursively()
        }
    }

    /**
     * 清除视频路径缓存
     */
    fun clearVideoCache(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val file =
                File(BaseApplication.instance2.externalCacheDir, "media").takeIf { it.exists() }
            // Removes externalCacheDir/media itself together with its contents; getCacheSize
            // measures this same directory.
            file?.deleteRecursively()
        }
    }

    /**
     * Connects the transcoder's callbacks to the suspended compressVideoResource call. Success
     * resumes with the output path, cancel with null, and failure with the original filepath
     * whatever the status; progress is ignored. Only one resume may happen per continuation, since resuming twice throws
     * IllegalStateException.
     */
    private class MediaCompressCallback(
        private val continuation: CancellableContinuation<String?>,
        private val filepath: String
    ) : PLVideoSaveListener {
        override fun onSaveVideoSuccess(outFile: String) {
            continuation.resumeWith(Result.success(outFile))
        }

        override fun onProgressUpdate(progress: Float) {}

        override fun onSaveVideoCanceled() {
            continuation.resumeWith(Result.success(null))
        }

        override fun onSaveVideoFailed(status: Int) {
            continuation.resumeWith(Result.success(filepath))
        }
    }

    fun getBitrates(): IntArray {
        // Returns the backing array itself, so a caller that writes into it also changes what
        // getBitrate returns.
        return BITRATE_LEVELS
    }

    fun getBitrate(position: Int): Int {
        return BITRATE_LEVELS[position]
    }

}
