/*
 * Draws text with a moving horizontal grey-white-grey gradient. onSizeChanged builds the gradient
 * across the measured width and installs it on the text paint. Each onDraw then shifts the
 * gradient by a fifth of the width and schedules another redraw 200 ms later. The animation starts
 * only once a positive width has created the matrix, since onDraw skips the shift while it is
 * null.
 */
package com.evvanex.sdapwflkht.hpjmvlqxry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShimmerTextView extends AppCompatTextView {
	private int viewWidth = 0;
	private int scrollOffset = 0;
	private Paint textPaint;
	private LinearGradient shader;
	private Matrix shaderMatrix;

	public ShimmerTextView(Context context) {
		super(context);
	}

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called when the view is drawn
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shaderMatrix != null) {
			// Move the shader
			scrollOffset += (viewWidth / 5);
			if (scrollOffset > viewWidth * 2) {
				scrollOffset = -viewWidth;
			}
			shaderMatrix.setTranslate(scrollOffset, 0f);
			shader.setLocalMatrix(shaderMatrix);
			// Each draw schedules the next, which keeps the sweep running at about five steps per
			// second.
			postInvalidateDelayed(200);
		}
	}

	/**
	 * Called when the view size changes
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The gradient is rebuilt only when the measured width changes. A new width of 0 builds
		// nothing and keeps any earlier shader and matrix.
		if (viewWidth != getMeasuredWidth()) {
			viewWidth = getMeasuredWidth();
			if (viewWidth > 0) {
				textPaint = getPaint();
				// CLAMP repeats the edge grey outside the gradient's span, so while it is
				// translated, text outside the bright band stays grey.
				shader = new LinearGradient(0, 0, viewWidth, 0, new int[] { 0xFF888888, 0xFFFFFFFF, 0xFF888888 }, null, Shader.TileMode.CLAMP);
				textPaint.setShader(shader);
				shaderMatrix = new Matrix();
			}
		}
	}
}
