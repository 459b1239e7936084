/*
 * Single-method contract that turns a model into a ContentNode for a given host drawable and
 * layer.
 */
package unnamed;

/** A model that can make drawable content for a layer; null when it draws nothing of its own. */
public interface ContentDescriptor {
    ContentNode toContent(DrawableHost drawable, LayerModel layer);
}
