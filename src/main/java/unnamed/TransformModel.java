/*
 * Immutable holder for the optional animated transform properties of a layer, from anchor point
 * and position to rotation, scale, skew and opacity. Every field may be null, and the no-argument
 * constructor leaves all nine null. toBuilder hands this model to a new TransformBuilder, and
 * toContent returns null, so this model produces no drawable content of its own.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public class TransformModel implements Transformable, ContentDescriptor {
    @Nullable
    public final AnchorPointValue anchorPoint;
    @Nullable
    public final AnimatablePoint<PointF, PointF> position;
    @Nullable
    public final AnimatableRotation rotation;
    @Nullable
    public final AnimatableFloat opacity;
    @Nullable
    public final AnimatableSkew skew;
    @Nullable
    public final AnimatableFloat scale;
    @Nullable
    public final AnimatableFloat startOpacity;
    @Nullable
    public final AnimatableFloat endOpacity;
    @Nullable
    public final AnimatableFloat endSkew;

    /**
     * Delegates with nine nulls, so a default transform carries no animated properties at all.
     */
    public TransformModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are stored as given without null checks; start opacity, end opacity and end skew
     * come last in the argument order.
     */
    public TransformModel(@Nullable AnchorPointValue anchorPoint, @Nullable AnimatablePoint<PointF, PointF> position, @Nullable AnimatableRotation rotation, @Nullable AnimatableFloat opacity, @Nullable AnimatableSkew skew, @Nullable AnimatableFloat scale, @Nullable AnimatableFloat startOpacity, @Nullable AnimatableFloat endOpacity, @Nullable AnimatableFloat endSkew) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.scale = scale;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.endSkew = endSkew;
    }

    @Nullable
    public AnchorPointValue getAnchorPoint() {
        return this.anchorPoint;
    }

    @Nullable
    public AnimatablePoint<PointF, PointF> getPosition() {
        return this.position;
    }

    @Nullable
    public AnimatableRotation getRotation() {
        return this.rotation;
    }

    @Nullable
    public AnimatableFloat getOpacity() {
        return this.opacity;
    }

    @Nullable
    public AnimatableSkew getSkew() {
        return this.skew;
    }

    @Nullable
    public AnimatableFloat getScale() {
        return this.scale;
    }

    @Nullable
    public AnimatableFloat getStartOpacity() {
        return this.startOpacity;
    }

    @Nullable
    public AnimatableFloat getEndOpacity() {
        return this.endOpacity;
    }

    @Nullable
    public AnimatableFloat getEndSkew() {
        return this.endSkew;
    }

    /**
     * Each call creates a separate TransformBuilder around this same model.
     */
    public TransformBuilder toBuilder() {
        return new TransformBuilder(this);
    }

    @Override
    @Nullable
    public ContentNode toContent(DrawableHost drawable, LayerModel layer) {
        return null;
    }
}
