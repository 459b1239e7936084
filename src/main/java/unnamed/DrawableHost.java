package unnamed;

/** The drawable that content is drawn into. */
public interface DrawableHost {
}
