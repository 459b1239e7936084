package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RetentionPolicy.CLASS keeps this marker in class files but out of runtime reflection.
 */
@Target
@Documented
@Retention(RetentionPolicy.CLASS)
@unnamed.Retention(AnnotationPolicy.BINARY)
@StableApi
@SinceVersion(
		version = "1.3"
)
public @interface VersionMarker {

}
