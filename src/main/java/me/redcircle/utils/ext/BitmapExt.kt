/*
 * Bitmap helpers that rotate a bitmap by an angle and write a bitmap as a PNG file in a given
 * directory.
 */
package me.redcircle.utils.ext

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream

fun Bitmap.rotate(alpha: Float): Bitmap {
    val bitmapWidth = this.width
    val bitmapHeight = this.height
    val matrix = Matrix()
    matrix.setRotate(alpha)
    // Rotates the whole bitmap. The result is sized to the rotated bounds, so 90 degrees on a
    // 100x50 bitmap gives a 50x100 bitmap.
    val newBtm = Bitmap.createBitmap(this, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
    if (newBtm == this) {
        return newBtm
    }
    return newBtm
}

fun Bitmap.copyToCacheDir(
    filePath: String,
    fileName: String
): File {
    val bitmap = this
    val file = File(filePath, fileName)
    // Missing parent directories are created and any old file is deleted, so the PNG replaces
    // earlier content.
    if (!file.parentFile.exists()) {
        file.parentFile.mkdirs()
    }
    if (file.exists()) {
        file.delete()
    }
    var fos: FileOutputStream? = null
    try {
        file.createNewFile()
        fos = FileOutputStream(file)
        // PNG is lossless, so the quality of 90 is ignored. Errors are only printed, and the File
        // is still returned even if nothing was written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
        fos.flush()
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return file
}
