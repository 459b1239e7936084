/*
 * Precomputes double constants from machine epsilon Math.ulp(1.0) = 2^-52: its square root 2^-26,
 * its fourth root 2^-13, their reciprocals 2^26 and 2^13, and ln 2.
 */
package unnamed;

import kotlin.jvm.JvmField;

public final class MathConstants {

    @InstanceField
    public static final MathConstants INSTANCE = new MathConstants();
    @JvmField
    public static final double LN2 = Math.log(2.0);
    @JvmField
    public static final double EPSILON = Math.ulp(1.0);
    @JvmField
    public static final double SQRT_EPSILON = Math.sqrt(EPSILON);
    @JvmField
    public static final double FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON);
    @JvmField
    public static final double INV_SQRT_EPSILON;
    @JvmField
    public static final double INV_FOURTH_ROOT_EPSILON;

    static {
        // Runs after the field initializers above it, so SQRT_EPSILON and FOURTH_ROOT_EPSILON are
        // already set.
        INV_SQRT_EPSILON = 1 / SQRT_EPSILON;
        INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON;
    }

}
