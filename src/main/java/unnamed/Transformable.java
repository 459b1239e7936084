package unnamed;

/** A model that transforms the content drawn after it. */
public interface Transformable {
}
