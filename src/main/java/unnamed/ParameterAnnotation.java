package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Recorded in class files but not kept by the VM at runtime.
 */
@TargetKinds(allowedTargets = TargetKind.VALUE_PARAMETER)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
@StorageRetention(StorageMode.BINARY)
@SinceVersion(version = "1.2")
public @interface ParameterAnnotation {}
