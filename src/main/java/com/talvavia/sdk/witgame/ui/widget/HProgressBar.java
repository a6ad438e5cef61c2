/*
 * Draws a horizontal progress bar: a rounded background track, with a left-to-right gradient fill
 * over the given fraction of the width. Colours and corner radius come from styled attributes
 * looked up by name at construction, and setProgress stores a clamped fraction and invalidates so
 * onDraw repaints.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.DensityUtils;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

public class HProgressBar extends View {
    private Paint paint;
    private float progress = 0.0f;
    private int bgColor = Color.parseColor("#F1F1F1");
    private int startColor = Color.parseColor("#0fb8be");
    private int endColor = Color.parseColor("#31e7d4");
    private boolean halfRadius;
    private float radius = 0f;

    public HProgressBar(Context context) {
        this(context, null);
    }

    public HProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public HProgressBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        readAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius becomes half the shorter side when it is unset, too large, or half-radius is
        // requested; the int division rounds down, so a 25 px tall bar gets 12. The value is kept,
        // so later draws reuse it.
        if ((radius <= 0f || radius > Math.min(getWidth(), getHeight()) / 2) || halfRadius) {
            radius = Math.min(getWidth(), getHeight()) / 2;
        }
        // For example, 200 px wide at progress 0.25 gives a 50 px fill.
        int progressWidth = (int) (getWidth() * progress);
        float cx = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        paint.setShader(null);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        // The gradient spans only the filled part, so the full start-to-end colour range always
        // shows over whatever width is filled.
        LinearGradient gradient = new LinearGradient(0, cx, progressWidth, cx, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // The same full-size rounded rectangle is drawn again but clipped to the fill width, so
        // the fill's left end is rounded and its right edge is cut straight until the bar is full.
        canvas.clipRect(0, 0, progressWidth, getHeight(), Region.Op.INTERSECT);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
    }

    public void setProgress(float progress) {
        // Values are clamped to 0..1; 1.5 is drawn as full and -0.2 as empty.
        if (progress < 0.0f) {
            progress = 0.0f;
        } else if (progress > 1.0f) {
            progress = 1.0f;
        }
        this.progress = progress;
        invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        ResourceLookup lookup = new ResourceLookup(context);
        // 读取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[] { lookup.getResourceId("shunbsdk_btsdk_HProgressBar_radius_min_half") });
        halfRadius = ta.getBoolean(0, false);
        ta.recycle();
        ta = context.obtainStyledAttributes(attrs, new int[] { lookup.getResourceId("shunbsdk_btsdk_HProgressBar_radius") });
        // A missing radius reads as 0, which onDraw treats as unset and replaces with half the
        // shorter side.
        radius = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        ta = context.obtainStyledAttributes(attrs, new int[] { lookup.getResourceId("shunbsdk_btsdk_HProgressBar_start_color") });
        startColor = ta.getColor(0, Color.parseColor("#0fb8be"));
        ta.recycle();
        ta = context.obtainStyledAttributes(attrs, new int[] { lookup.getResourceId("shunbsdk_btsdk_HProgressBar_end_color") });
        endColor = ta.getColor(0, Color.parseColor("#31e7d4"));
        ta.recycle();
        ta = context.obtainStyledAttributes(attrs, new int[] { lookup.getResourceId("shunbsdk_btsdk_HProgressBar_bg_color") });
        bgColor = ta.getColor(0, Color.parseColor("#F1F1F1"));
        ta.recycle();
        LogHelper.e("", "HProgressBar1 isHalf " + halfRadius);
        LogHelper.e("", "HProgressBar1 radius " + radius + " " + DensityUtils.toDp(context, radius));
        LogHelper.e("", "HProgressBar1 startColor " + startColor);
        LogHelper.e("", "HProgressBar1 endColor " + endColor);
        LogHelper.e("", "HProgressBar1 bgColor " + bgColor);
    }
}
