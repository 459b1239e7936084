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
        val drawable = try {
            VectorDrawableCompat.create(context.resources, vectorResId, null)
        } catch (e: Exception) {
            null
        } ?: return null
        return drawableToBitmap(drawable, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    private fun drawableToBitmapChecked(drawable: Drawable, config: Bitmap.Config, isCheck:Boolean): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        var width = drawable.intrinsicWidth
        var height = drawable.intrinsicHeight

        val max = 1260 * 1260
        if (isCheck && (width * height) > max) {
            throw OutOfMemoryError(decodeString(byteArrayOf(), byteArrayOf()))
        }

        if (width <= 0) {
            width = 1
        }
        if (height <= 0) {
            height = 1
        }
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    fun drawableToArgbBitmap(drawable: Drawable) = drawableToBitmap(drawable, Bitmap.Config.ARGB_8888)

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config): Bitmap? {
        return drawableToBitmapChecked(drawable,config,true)
    }

    fun dpToPx(dp: Float): Float {
        return dp * getDensity()
    }

    private var cachedDensity = -1f
    fun getDensity(): Float {
        if (cachedDensity == -1f) {
            cachedDensity = Resources.getSystem().displayMetrics.density
        }
        return cachedDensity
    }

    fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int, wantedHeight: Int): Bitmap {
        var width = bitmap.width
        if (width <= 0) {
            width = 1
        }
        var height = bitmap.height
        if (height <= 0) {
            height = 1
        }
        val m = Matrix()
        m.postScale(wantedWidth.toFloat() / width, wantedHeight.toFloat() / height)

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true)
    }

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
            val split = pathData.split(Regex(decodeString(byteArrayOf(), byteArrayOf())))
            var wordIndex = 0
            val dataGroup = split.toTypedArray()
            while (wordIndex < dataGroup.size) {
                val instruction = dataGroup[wordIndex++]
                when (instruction) {
                    decodeString(byteArrayOf(), byteArrayOf()) -> {
                        val cx = dataGroup[wordIndex++].toFloat()
                        val cy = dataGroup[wordIndex++].toFloat()
                        outputPath.moveTo(cx, cy)
                    }
                    decodeString(byteArrayOf(), byteArrayOf()) -> {
                        val lx = dataGroup[wordIndex++].toFloat()
                        val ly = dataGroup[wordIndex++].toFloat()
                        outputPath.lineTo(lx, ly)
                    }
                    decodeString(byteArrayOf(), byteArrayOf()) -> {
                        val c1x = dataGroup[wordIndex++].toFloat()
                        val c1y = dataGroup[wordIndex++].toFloat()
                        val c2x = dataGroup[wordIndex++].toFloat()
                        val c2y = dataGroup[wordIndex++].toFloat()
                        val c3x = dataGroup[wordIndex++].toFloat()
                        val c3y = dataGroup[wordIndex++].toFloat()
                        outputPath.cubicTo(c1x, c1y, c2x, c2y, c3x, c3y)
                    }
                    decodeString(byteArrayOf(), byteArrayOf()) -> {
                        outputPath.close()
                    }
                    else -> throw RuntimeException(decodeString(byteArrayOf(), byteArrayOf()) + dataGroup[wordIndex] + "]")
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException(decodeString(byteArrayOf(), byteArrayOf()), e)
        }

    }

    fun decodeString(v: ByteArray, k: ByteArray): String {

        val value = xorBytes(v,k)
        return String(value, StandardCharsets.UTF_8)
    }

    private fun xorBytes(v: ByteArray, k: ByteArray): ByteArray {
        var valueIndex = 0
        var keyIndex = 0
        val valueSize = v.size
        val keySize = k.size
        val className = VectorBitmapHelper::class.java.name
        val classNameLen = className.length

        while (valueIndex < valueSize + classNameLen - classNameLen) {
            if (keyIndex >= keySize) {
                keyIndex = 0
            }
            v[valueIndex] = (v[valueIndex].toString().toInt() xor k[keyIndex].toString().toInt()).toByte()
            valueIndex++
            keyIndex++
        }
        return v

    }

}
