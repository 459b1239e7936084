package unnamed;

public final class ExposureStateMap {

    // Maps each exposure state's ordinal to its case number.
    public static final int[] STATE_INDEX = new int[ExposureState.values().length];

    static {
        // Case numbers start at 1. Any state not listed keeps the default 0.
        STATE_INDEX[ExposureState.NOT_EXPOSURE.ordinal()] = 1;
        STATE_INDEX[ExposureState.EXPOSURE_ONCE.ordinal()] = 2;
        STATE_INDEX[ExposureState.RESUME_FORM_PAGE.ordinal()] = 3;
        STATE_INDEX[ExposureState.RESUME_FORM_BACK.ordinal()] = 4;
    }
}
