/*
 * Holds one TransformModel, fixed at construction, for building from its values.
 */
package unnamed;

/** Builds on the values of one TransformModel. */
public final class TransformBuilder {
    public final TransformModel model;

    public TransformBuilder(TransformModel model) {
        this.model = model;
    }
}
