/*
 * Declares a meta-annotation that can only be placed on other annotation types and carries a
 * severity Level defaulting to ERROR. It is kept in class files but not at runtime. Kotlin marks
 * it deprecated in favour of RequiresOptIn, a warning from 1.4 and an error from 1.6.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import kotlin.DeprecatedSinceKotlin;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.Deprecated(message = "Please use RequiresOptIn instead.")
@DeprecatedSinceKotlin(errorSince = "1.6", warningSince = "1.4")
@SinceKotlin(version = "1.2")
public @interface LevelAnnotation {
   /**
    * Uses that omit level get ERROR.
    */
   LevelAnnotation.Level level() default Level.ERROR;

   public static enum Level {
      WARNING,
      ERROR;
   }
}
