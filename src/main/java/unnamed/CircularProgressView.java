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
        this(context, (AttributeSet) null);
    }

    public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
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
                this.paint = new Paint(1);
            }
            return this.paint;
        }
    }

    // Draws 100 radial ticks; ticks up to the current percent use the progress color
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.translate(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f);
            int width = -(canvas.getWidth() / 2);
            int lineStart = width + ((int) 5.0f);
            float stepAngle = 360.0f / (100 * 1.0f);
            for (int step = 0; step < 100; step++) {
                int save = canvas.save();
                try {
                    canvas.rotate(((float) step) * stepAngle, 0.0f, 0.0f);
                    if ((((float) (step + 1)) * stepAngle) <= this.percent * 360.0f) {
                        paintHolder.getPaint().setColor(this.pbColor);
                    } else if (step == 0) {
                        paintHolder.getPaint().setColor(this.pbColor);
                    } else {
                        paintHolder.getPaint().setColor(this.defaultColor);
                    }
                    paintHolder.getPaint().setStrokeWidth(9.0f);
                    canvas.drawLine(0.0f, (float) lineStart, 0.0f, (float) (lineStart + 48), paintHolder.getPaint());
                } finally {
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    public final void setPbColor(int i) {
        this.pbColor = i;
        invalidate();
    }

    public final void setPercent(float f) {
        this.percent = f;
        invalidate();
    }
}
