/*
 * Glide bitmap transformation that crops the centered square of the image, paints that square as a
 * filled circle and strokes a border ring over its edge. The disk cache key is built from the
 * class name, border width and border color.
 */
package com.calverex.common.ext

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideCircleFrame(
    private val borderWidth: Int = 2,
    private val borderColor: Int = Color.WHITE
) : BitmapTransformation() {

    /**
     * Includes the width and color, so transformations with different borders get distinct cache
     * keys.
     */
    private val id get() = "${javaClass.name}.$borderWidth.$borderColor"
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray())
    }

    /**
     * The output size depends only on the source; outWidth and outHeight are not used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        circleFrameCrop(pool, toTransform)

    private val mBorderPaint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
        }
    }

    private fun circleFrameCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // Integer halving: with the default width 2, a 100x80 source gives size 79, x 10 and y 0.
        val size = (source.width.coerceAtMost(source.height)) - borderWidth / 2
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)

        val result = pool[size, size, Bitmap.Config.ARGB_8888] ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)


        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // The stroke is centered on its path, so insetting the radius by half the width keeps the
        // ring inside the bitmap.
        canvas.drawCircle(r, r, r - borderWidth / 2, mBorderPaint)
        return result
    }


}
