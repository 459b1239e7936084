/*
 * Holds immutable view-exposure settings: an optional area ratio, an optional visual-diagnosis
 * flag, a stay trigger time and a callback that decides each exposure parameter. The shorter
 * overloads pass a bit mask to the default-argument constructor, which substitutes defaults for
 * the omitted trailing values. Copying, equality and hashing all work field by field.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bytedance.applog.exposure.ViewExposureParam;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExposureConfig implements ExposureConfig {
    @Nullable
    public final Float areaRatio;
    @Nullable
    public final Boolean visualDiagnosis;
    public final long stayTriggerTime;
    @NonNull
    public final Function1<ViewExposureParam, Boolean> exposureCallback;

    @JvmOverloads
    public ViewExposureConfig() {
        // Mask 15 (binary 1111) defaults all four: null ratio, FALSE diagnosis, 0 time and the
        // accept-all callback.
        this(null, null, 0L, null, 15, null);
    }

    @JvmOverloads
    public ViewExposureConfig(@Nullable Float f) {
        // Mask 14 (1110) keeps the given ratio and defaults the other three.
        this(f, null, 0L, null, 14, null);
    }

    @JvmOverloads
    public ViewExposureConfig(@Nullable Float f, @Nullable Boolean bool) {
        // Mask 12 (1100) keeps ratio and flag, defaulting time and callback.
        this(f, bool, 0L, null, 12, null);
    }

    @JvmOverloads
    public ViewExposureConfig(@Nullable Float f, @Nullable Boolean bool, long j) {
        // Mask 8 keeps the first three values and defaults only the callback.
        this(f, bool, j, null, 8, null);
    }

    @JvmOverloads
    public ViewExposureConfig(@Nullable Float f, @Nullable Boolean bool, long j, @NonNull Function1<? super ViewExposureParam, Boolean> function1) {
        // A null callback throws here; ratio and diagnosis may stay null, since this constructor
        // applies no defaults.
        Intrinsics.checkNotNullParameter(function1, "exposureCallback");

        this.areaRatio = f;
        this.visualDiagnosis = bool;
        this.stayTriggerTime = j;
        this.exposureCallback = (Function1<ViewExposureParam, Boolean>) function1;
    }

    // Default-argument constructor: each set bit in the mask selects the default for that parameter.
    public ViewExposureConfig(Float f, Boolean bool, long j, Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is ratio, 2 diagnosis, 4 time and 8 callback, and a set bit ignores the passed
        // value; e.g. mask 12 with f=0.5 keeps 0.5 and the flag but uses 0 and the default
        // callback.
        this((i & 1) != 0 ? null : f, (i & 2) != 0 ? Boolean.FALSE : bool, (i & 4) != 0 ? 0L : j, (i & 8) != 0 ? DefaultExposureCallback.INSTANCE : function1);
    }

    /**
     * Same mask scheme, but a set bit keeps this config's current field instead of a default, so
     * mask 14 replaces only the area ratio.
     */
    public static ViewExposureConfig copyWithDefaults$default(ViewExposureConfig viewExposureConfig, Float f, Boolean bool, long j, Function1 function1, int i, Object obj) {
        return viewExposureConfig.copy((i & 1) != 0 ? viewExposureConfig.areaRatio : f, (i & 2) != 0 ? viewExposureConfig.visualDiagnosis : bool, (i & 4) != 0 ? viewExposureConfig.stayTriggerTime : j, (i & 8) != 0 ? viewExposureConfig.exposureCallback : function1);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof ViewExposureConfig) {
                ViewExposureConfig viewExposureConfig = (ViewExposureConfig) obj;
                // Callbacks compare with their own equals; configs built with all defaults share
                // the same callback instance and so compare equal.
                if (Intrinsics.areEqual(this.areaRatio, viewExposureConfig.areaRatio) && Intrinsics.areEqual(this.visualDiagnosis, viewExposureConfig.visualDiagnosis) && this.stayTriggerTime == viewExposureConfig.stayTriggerTime && Intrinsics.areEqual(this.exposureCallback, viewExposureConfig.exposureCallback)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Float f = this.areaRatio;
        int hashCode = (f != null ? f.hashCode() : 0) * 31;
        Boolean bool = this.visualDiagnosis;
        long stayTriggerTime = this.stayTriggerTime;
        // Combines fields with the multiplier 31, folding the long time's high and low halves by
        // XOR, over the same fields equals compares.
        int hashCode2 = (((hashCode + (bool != null ? bool.hashCode() : 0)) * 31) + (int) (stayTriggerTime ^ (stayTriggerTime >>> 32))) * 31;
        Function1<ViewExposureParam, Boolean> function1 = this.exposureCallback;
        return hashCode2 + (function1 != null ? function1.hashCode() : 0);
    }

    /**
     * The componentN accessors return fields in declaration order for destructuring: 1 ratio, 2
     * diagnosis, 3 time, 4 callback.
     */
    @NonNull
    public final Function1<ViewExposureParam, Boolean> component4() {
        return this.exposureCallback;
    }

    @Nullable
    public final Boolean component2() {
        return this.visualDiagnosis;
    }

    public final long component3() {
        return this.stayTriggerTime;
    }

    public final long getStayTriggerTime() {
        return this.stayTriggerTime;
    }

    @Nullable
    public final Boolean getVisualDiagnosis() {
        return this.visualDiagnosis;
    }

    @Nullable
    public final Float component1() {
        return this.areaRatio;
    }

    @NonNull
    public final Function1<ViewExposureParam, Boolean> getExposureCallback() {
        return this.exposureCallback;
    }

    @NonNull
    public final ViewExposureConfig copy(@Nullable Float f, @Nullable Boolean bool, long j, @NonNull Function1<? super ViewExposureParam, Boolean> function1) {
        // Like the main constructor, copy rejects a null callback and applies no defaults, so a
        // null flag stays null.
        Intrinsics.checkNotNullParameter(function1, "exposureCallback");
        return new ViewExposureConfig(f, bool, j, function1);
    }

    @Nullable
    public final Float getAreaRatio() {
        return this.areaRatio;
    }

    @Override
    @NonNull
    public String toString() {
        return "ViewExposureConfig(areaRatio=" + this.areaRatio + ", visualDiagnosis=" + this.visualDiagnosis + ", stayTriggerTime=" + this.stayTriggerTime + ", exposureCallback=" + this.exposureCallback + ")";
    }
}
