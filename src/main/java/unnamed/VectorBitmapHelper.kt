/*
 * Converts drawables, including vector resources loaded through VectorDrawableCompat, into
 * bitmaps, scales bitmaps with a matrix, and appends drawing commands from a tokenized path string
 * to a Path. loadVectorBitmap feeds drawableToBitmap, which always runs the size-checked
 * conversion. Density and screen width are read from system resources on first use and kept in
 * object fields. Text used by the size check and buildPath is produced at run time by
 * decodeString, which XORs a byte array with a repeating key.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.nio.charset.StandardCharsets

object VectorBitmapHelper {

    @JvmStatic
    fun loadVectorBitmap(context: Context, vectorResId: Int): Bitmap? {
        // Both a thrown exception and a null result from create end in a null return, so callers
        // only need a null check.
        val drawable = try {
            VectorDrawableCompat.create(context.resources, vectorResId, null)
        } catch (e: Exception) {
            null
        } ?: return null
        return drawableToBitmap(drawable, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    private fun drawableToBitmapChecked(drawable: Drawable, config: Bitmap.Config, isCheck:Boolean): Bitmap {
        // A BitmapDrawable that holds a bitmap returns that same bitmap object, skipping both
        // drawing and the size check below.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight

        // Pixel cap of 1,587,600; a 1300x1300 drawable gives 1,690,000 and throws, while 1260x1260
        // passes.
        val max = 1260 * 1260
        // The check uses raw intrinsic sizes before clamping, so a drawable reporting -1 for both
        // sides gives a product of 1 and passes.
        if (isCheck && (width * height) > max) {
            throw OutOfMemoryError(decodeString(byteArrayOf(-11, -40, -5, -89, 69, 96, -39, 82, -113, -44, 92, 59, 1, 25, -6, 85, -42, -49, -70, -74, 75, 112, -107, 86, -113, -62, 90, 32, 76, 20, -21), byteArrayOf(-79, -86, -102, -48, 36, 2, -75, 55, -81, -96, 51, 84, 33, 117, -101, 39)))
        }

        // Drawables without an intrinsic size report values at or below zero; clamping to 1 keeps
        // createBitmap from rejecting the size.
        if (width <= 0) {
            width = 1
        }
        if (height <= 0) {
            height = 1
        }
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        // Bounds come from the canvas, which matches the clamped bitmap size, so the drawable
        // fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    fun drawableToArgbBitmap(drawable: Drawable) = drawableToBitmap(drawable, Bitmap.Config.ARGB_8888)

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config): Bitmap? {
        // Callers of this public entry always get the size check.
        return drawableToBitmapChecked(drawable,config,true)
    }

    fun dpToPx(dp: Float): Float {
        // With a density of 2.0, 16 dp becomes 32 px.
        return dp * getDensity()
    }

    /**
     * -1 marks the unread state; the first value read stays here and is returned by every later
     * call.
     */
    private var cachedDensity = -1f
    fun getDensity(): Float {
        if (cachedDensity == -1f) {
            cachedDensity = Resources.getSystem().displayMetrics.density
        }
        return cachedDensity
    }

    fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        var width = bitmap.width
        // Clamping to 1 keeps the scale division below from dividing by zero.
        if (width <= 0) {
            width = 1
        }
        var height = bitmap.height
        if (height <= 0) {
            height = 1
        }
        val m = Matrix()
        // Scale factors are set per axis, so 100x50 to 200x200 gives 2.0 and 4.0 and the aspect
        // ratio changes; the filter flag below smooths resampled pixels.
        m.postScale(wantedWidth.toFloat() / width, wantedHeight.toFloat() / height)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true)
    }

    /**
     * Uses the same -1 first-read caching as cachedDensity.
     */
    private var cachedScreenWidth = -1
    fun getScreenWidth(): Int {
        if (cachedScreenWidth == -1) {
            cachedScreenWidth = Resources.getSystem().displayMetrics.widthPixels
        }
        return cachedScreenWidth
    }

    /**
     * 根据普通的SVG路径生成Path对象。
     *
     * @param pathData    svg路径
     * @param outputPath  被添加的目标Path
     */
    fun buildPath(pathData: String, outputPath: Path) {
        try {
            // wordIndex acts as a cursor: each instruction token is followed by the float operands
            // its branch consumes.
            val split = pathData.split(Regex(decodeString(byteArrayOf(76, -110, 40, 112, 121, -35), byteArrayOf(23, -50, 91, 92, 36, -10))))
            var wordIndex = 0
            val dataGroup = split.toTypedArray()
            while (wordIndex < dataGroup.size) {
                val instruction = dataGroup[wordIndex++]
                when (instruction) {
                    // Commands append to outputPath, so earlier contents remain; branches take
                    // two, two, six and zero operands for moveTo, lineTo, cubicTo and close.
                    decodeString(byteArrayOf(87), byteArrayOf(26, -72, -124, 54)) -> {
                        // An operand that is not a number makes toFloat throw
                        // NumberFormatException, which this method does not catch.
                        val cx = dataGroup[wordIndex++].toFloat()
                        val cy = dataGroup[wordIndex++].toFloat()
                        outputPath.moveTo(cx, cy)
                    }
                    decodeString(byteArrayOf(112), byteArrayOf(60, 43, 63, 37)) -> {
                        val lx = dataGroup[wordIndex++].toFloat()
                        val ly = dataGroup[wordIndex++].toFloat()
                        outputPath.lineTo(lx, ly)
                    }
                    decodeString(byteArrayOf(-101), byteArrayOf(-40, -61, -49, 11)) -> {
                        val c1x = dataGroup[wordIndex++].toFloat()
                        val c1y = dataGroup[wordIndex++].toFloat()
                        val c2x = dataGroup[wordIndex++].toFloat()
                        val c2y = dataGroup[wordIndex++].toFloat()
                        val c3x = dataGroup[wordIndex++].toFloat()
                        val c3y = dataGroup[wordIndex++].toFloat()
                        outputPath.cubicTo(c1x, c1y, c2x, c2y, c3x, c3y)
                    }
                    decodeString(byteArrayOf(23), byteArrayOf(77, 107, 2, 113)) -> {
                        outputPath.close()
                    }
                    else -> throw RuntimeException(decodeString(byteArrayOf(-99, -110, -78, 14, 43, 94, -38, 124, 42, 6, 124, 56, 68, -24, 99, -65, -68, -114, -84, 3, 48, 64, -37, 50, 96, 71, 83), byteArrayOf(-56, -4, -39, 96, 68, 41, -76, 92, 90, 103, 8, 80, 100, -127, 13, -52)) + instruction + "]")
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Running out of operands mid-instruction shows up as IndexOutOfBoundsException and is
            // rethrown with it as the cause.
            throw RuntimeException(decodeString(byteArrayOf(68, 110, -13, -112, -94, 108, 109, 99, -73, 88, -43, -53, -11, -108, -11, -2, 105, 97, -28, -98), byteArrayOf(13, 0, -112, -1, -49, 28, 1, 6, -61, 61, -11, -69, -108, -32, -99, -34)), e)
        }

    }

    /**
     * The XOR result is written into v itself before being read as UTF-8.
     */
    fun decodeString(v: ByteArray, k: ByteArray): String {

        return String(xorBytes(v, k), StandardCharsets.UTF_8)
    }

    private fun xorBytes(v: ByteArray, k: ByteArray): ByteArray {
        var valueIndex = 0
        var keyIndex = 0
        val valueSize = v.size
        val keySize = k.size

        while (valueIndex < valueSize) {
            // The key repeats: with a 4-byte key, value index 4 uses key index 0 again.
            if (keyIndex >= keySize) {
                keyIndex = 0
            }
            v[valueIndex] = (v[valueIndex].toInt() xor k[keyIndex].toInt()).toByte()
            valueIndex++
            keyIndex++
        }
        return v

    }

}
