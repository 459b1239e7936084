package unnamed;

/** Marks a set of exposure settings; ViewExposureConfig is the one for views. */
public interface ExposureConfig {
}
