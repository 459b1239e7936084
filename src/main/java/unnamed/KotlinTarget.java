package unnamed;

import kotlin.annotation.AnnotationTarget;

/** The kinds of declaration an annotation may be put on, in Kotlin's terms. */
public @interface KotlinTarget {
    AnnotationTarget[] allowedTargets();
}
