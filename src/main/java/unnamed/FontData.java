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
    @Nullable
    public Typeface typeface;

    public FontData(String family2, String name2, String style2, float ascent2) {
        this.family = family2;
        this.name = name2;
        this.style = style2;
        this.ascent = ascent2;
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

    public void setTypeface(@Nullable Typeface typeface2) {
        this.typeface = typeface2;
    }

    @Nullable
    public Typeface getTypeface() {
        return this.typeface;
    }
}
