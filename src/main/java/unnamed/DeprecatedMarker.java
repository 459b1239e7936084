package unnamed;

import kotlin.DeprecationLevel;

/** Marks a declaration deprecated at the given level, with the reason. */
public @interface DeprecatedMarker {
    DeprecationLevel level();

    String message();
}
