package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AllowedTargets(allowedTargets = {TargetKind.FUNCTION, TargetKind.CONSTRUCTOR, TargetKind.PROPERTY_GETTER, TargetKind.PROPERTY_SETTER, TargetKind.CLASS})
@StableApi
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Storage(StorageMode.SOURCE)
public @interface AnnotationTarget {
}
