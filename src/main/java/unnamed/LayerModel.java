package unnamed;

/** The layer a piece of content belongs to. */
public interface LayerModel {
}
