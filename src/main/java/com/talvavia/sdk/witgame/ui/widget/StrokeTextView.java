/*
 * Draws its text centered in the whole view, ignoring gravity and padding, with an optional
 * outline. onDraw never calls the TextView drawing, so all visible text comes from the paints
 * built there. Fill and outline colors come from two attributes looked up by name at construction.
 * setStroke switches the outline on or off and schedules a redraw.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.DensityUtils;

public class StrokeTextView extends TextView {

    private boolean strokeEnabled = false;
    private int innerColor = Color.parseColor("#ffffff");
    private int outerColor = Color.parseColor("#0eb7be");
    /**
     * Extra outline width. The constructor replaces it with 2 dp in pixels, and onDraw adds it to
     * the text paint's own stroke width.
     */
    private int strokeWidth = 1;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        strokeWidth = DensityUtils.dp2px(context, 2.0f);
        readColors(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        // This local holds the text paint's stroke width and shadows the field. The outline paint
        // adds the two together.
        float strokeWidth = getPaint().getStrokeWidth();
        Rect rect = new Rect();
        int height = getHeight();

        if (strokeEnabled) {
            Paint strokePaint = new Paint();
            strokePaint.setTextSize(textSize);
            strokePaint.setStrokeWidth(this.strokeWidth + strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(outerColor);
            strokePaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
            // Baseline that centers the glyph bounds vertically. With height 100 and bounds top
            // -30, bottom 6 (36 tall), it gives 100 - 32 - 6 = 62, so the ink spans 32 to 68 with
            // 32 px free above and below.
            float textHeight = (height - (height - rect.height()) / 2.0f) - rect.bottom;
            // Start x that centers the measured advance width. Text wider than the view gives a
            // negative x and overflows equally on both sides.
            float centerX = (getWidth() - strokePaint.measureText(getText().toString())) / 2.0f;
            canvas.drawText(getText().toString(), centerX, textHeight, strokePaint);

            // The fill is drawn second so it covers the inner half of the outline, leaving only
            // the outer rim in outerColor.
            Paint fillPaint = new Paint();
            fillPaint.setTextSize(textSize);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(innerColor);
            fillPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
            float fillHeight = (height - (height - rect.height()) / 2.0f) - rect.bottom;
            float fillX = (getWidth() - fillPaint.measureText(getText().toString())) / 2.0f;
            canvas.drawText(getText().toString(), fillX, fillHeight, fillPaint);
        } else {
            Paint fillPaint = new Paint();
            fillPaint.setTextSize(textSize);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(innerColor);
            fillPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
            float textHeight = (height - (height - rect.height()) / 2.0f) - rect.bottom;
            float centerX = (getWidth() - fillPaint.measureText(getText().toString())) / 2.0f;
            canvas.drawText(getText().toString(), centerX, textHeight, fillPaint);
        }
    }

    public void setStroke(boolean enabled) {
        this.strokeEnabled = enabled;
        // postInvalidate queues the redraw through the view's message queue, so callers need not
        // be on the UI thread.
        postInvalidate();
    }

    private void readColors(Context context, AttributeSet attributeSet) {
        ResourceLookup lookup = new ResourceLookup(context);

        // Attribute ids are resolved by name at run time. Each color is read from its own
        // single-entry TypedArray, so index 0 is always that attribute, and the defaults equal the
        // field initializers.
        TypedArray innerColorTypedArray = context.obtainStyledAttributes(
                attributeSet, new int[]{lookup.getResourceId("in_color")});
        innerColor = innerColorTypedArray.getColor(0, Color.parseColor("#ffffff"));
        innerColorTypedArray.recycle();

        TypedArray outerColorTypedArray = context.obtainStyledAttributes(
                attributeSet, new int[]{lookup.getResourceId("out_color")});
        outerColor = outerColorTypedArray.getColor(0, Color.parseColor("#0eb7be"));
        outerColorTypedArray.recycle();
    }
}
