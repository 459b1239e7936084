/*
 * Four exposure states; NOT_EXPOSURE is the only one for a view never shown.
 */
package unnamed;

/** Where a view stands in its exposure: not yet shown, shown once, or shown again on a return. */
public enum ExposureState {
    NOT_EXPOSURE,
    EXPOSURE_ONCE,
    RESUME_FORM_PAGE,
    RESUME_FORM_BACK
}
