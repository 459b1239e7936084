/*
 * Holds a font's family, name, style and ascent as final values, plus a nullable Typeface that can
 * be attached later through setTypeface. The constructor takes style before ascent, which differs
 * from the field order.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class FontData {
    public final String family;
    public final String name;
    public final float ascent;
    public final String style;
    // Null until setTypeface is called; the field is also public, so it can be written directly.
    @Nullable
    public Typeface typeface;

    public FontData(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;
        this.ascent = ascent;
    }

    public String getFamily() {
        return this.family;
    }

    public String getName() {
        return this.name;
    }

    public float getAscent() {
        return this.ascent;
    }

    public String getStyle() {
        return this.style;
    }

    public void setTypeface(@Nullable Typeface typeface) {
        this.typeface = typeface;
    }

    @Nullable
    public Typeface getTypeface() {
        return this.typeface;
    }
}
