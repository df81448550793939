/*
 * Copies a given file into an assets folder under the app's files directory, zips that whole
 * folder, and hands the zip's absolute path to a reflected AssetManager method on the context's
 * assets. loadZippedAsset drives the flow, zipFolder opens the output stream, and addToZip walks
 * the folder recursively, writing one entry per regular file. Because the assets folder is never
 * cleared, files left by earlier calls also end up in the zip. Failures are logged and rethrown to
 * the caller.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.streams.StreamCopier
import com.solvenex.risk.core.utils.RiskLogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AssetZipLoader {

    @Throws(Exception::class)
    fun loadZippedAsset(context: Context, file: File) {
        try {
            if (file.exists()) {
                Log.d(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                val tempCopyFolder =
                    File(context.filesDir, "copyFile" + File.separator + "assets")

                if (!tempCopyFolder.exists()) {
                    tempCopyFolder.mkdirs()
                }

                // An existing copy is deleted first because File.copyTo without overwrite throws
                // FileAlreadyExistsException when the target exists.
                val copyFile = File(tempCopyFolder, file.name)
                if (copyFile.exists()) {
                    copyFile.delete()
                }
                if (!copyFile.exists()) {
                    file.copyTo(copyFile)
                }

                // The zip sits in the parent folder, beside assets rather than inside it, so
                // zipFolder never packs the zip into itself. For example, a file a.dat gives
                // filesDir/copyFile/assets/a.dat and filesDir/copyFile/a.dat.zip, holding the
                // entry assets/a.dat.
                val tempZip = File(tempCopyFolder.parent, "${file.name}.zip")
                if (tempZip.exists()) {
                    tempZip.delete()
                }
                if (!tempZip.exists()) {
                    zipFolder(tempCopyFolder, tempZip)
                }

                // Register the zip with the AssetManager through a hidden method taking a path
                val addAssetPathMethod = AssetManager::class.java.getDeclaredMethod(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), String::class.java
                )
                addAssetPathMethod.isAccessible = true
                // The reflected call's return value is only logged when it is non-null.
                val o = addAssetPathMethod.invoke(context.assets, tempZip.absolutePath)
                o?.let { Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), o.toString()) }
            } else {
                Log.d(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }


        } catch (e: Exception) {
            RiskLogUtils.d("ZIPUtils: " + e.message)
            // The exception is rethrown after logging, so callers still see the failure.
            throw e
        }

    }

    @Throws(IOException::class)
    fun zipFolder(sourceFolder: File, zipFile: File) {
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            addToZip(sourceFolder, sourceFolder.name, zos)
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    @Throws(IOException::class)
    fun addToZip(fileToZip: File, fileName: String, zos: ZipOutputStream) {
        // Hidden files and folders are skipped with everything under them.
        if (fileToZip.isHidden) {
            return
        }

        if (fileToZip.isDirectory) {
            // listFiles returns null on an I/O error or for a non-directory, and then this folder
            // adds nothing.
            val files = fileToZip.listFiles() ?: return
            files.forEach {
                addToZip(it, "$fileName/${it.name}", zos)
            }
        } else {
            FileInputStream(fileToZip).use { fis ->
                zos.putNextEntry(ZipEntry(fileName))
                StreamCopier.copyStream(fis, zos)
            }
        }
    }

}
