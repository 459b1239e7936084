/*
 * Contract that turns an ImageSource into a Bitmap, which may be null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapTransformer {
    @Nullable
    Bitmap transform(ImageSource source);
}
