/*
 * Custom view that draws progress as a ring of 100 short radial ticks around its centre.
 * setPercent and setPbColor store a value and call invalidate, and onDraw colors ticks up to the
 * stored fraction with pbColor and the rest with defaultColor. A single lazily created
 * anti-aliased Paint in PaintHolder is reused for every tick.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularProgressView extends View {
    private final int defaultColor = -6767617;
    private float percent;
    private int pbColor;
    private final PaintHolder paintHolder = new PaintHolder();

    public final float getPercent() {
        return this.percent;
    }

    public CircularProgressView(@NonNull Context context) {
        this(context, null);
    }

    public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initState();
    }

    private final void initState() {
        this.percent = 0.0f;
        this.pbColor = -13505;
    }

    public static final class PaintHolder {
        private Paint paint;

        private PaintHolder() {
        }

        public Paint getPaint() {
            if (this.paint == null) {
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            return this.paint;
        }
    }

    // Draws 100 radial ticks; ticks up to the current percent use the progress color
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Moves the origin to the view centre so each tick can be drawn at x = 0 and rotated
            // about (0, 0).
            canvas.translate(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
            int width = -(canvas.getWidth() / 2);
            // For a 200 px wide canvas this is -95, so each tick runs from y = -95 to y = -47: 48
            // px long, starting 5 px in from half the width.
            int lineStart = width + 5;
            float stepAngle = 360.0f / 100;
            for (int step = 0; step < 100; step++) {
                int save = canvas.save();
                try {
                    canvas.rotate(step * stepAngle, 0.0f, 0.0f);
                    // percent is treated as a fraction of a full turn: at 0.25 the threshold is 90
                    // degrees, so roughly the first 25 ticks take pbColor.
                    if ((step + 1) * stepAngle <= this.percent * 360.0f) {
                        paintHolder.getPaint().setColor(this.pbColor);
                    } else if (step == 0) {
                        paintHolder.getPaint().setColor(this.pbColor);
                    } else {
                        paintHolder.getPaint().setColor(this.defaultColor);
                    }
                    paintHolder.getPaint().setStrokeWidth(9.0f);
                    canvas.drawLine(0.0f, lineStart, 0.0f, lineStart + 48, paintHolder.getPaint());
                } finally {
                    // Restoring after each tick undoes the rotation, so every step rotates from
                    // the same base instead of adding to the previous angle.
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    public final void setPbColor(int color) {
        this.pbColor = color;
        invalidate();
    }

    public final void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
