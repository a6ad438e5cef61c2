/*
 * Draws a filled bar with rounded ends and a soft shadow under its bottom edge and lower corners.
 * draw paints a vertical gradient strip and two radial-gradient quarter wedges first, then the
 * solid bar last so it covers whatever shadow it overlaps. All geometry comes from a private copy
 * of the bounds kept by onBoundsChange and setBounds, with cornerRadius as the shadow depth.
 */
package com.talvavia.sdk.witgame.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.utils.DensityUtils;
import com.talvavia.sdk.witgame.common.utils.LogHelper;

public class ShadowDrawable extends Drawable {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bounds = new Rect();
    private int startColor = Color.parseColor("#0fb8be");
    /**
     * Same RGB as startColor with a lower alpha; each shadow gradient fades from it to fully
     * transparent.
     */
    private int fadeColor = Color.parseColor("#990fb8be");
    private int cornerRadius = 7;

    /**
     * Replaces the 7 px default with 4 dp in pixels, so construction needs the SDK singleton to
     * return an application.
     */
    public ShadowDrawable() {
        cornerRadius = DensityUtils.dp2px(ShunbgnSdkImpl.getInstance().getApplication(), 4.0F);
    }

    @Override
    public void draw(Canvas canvas) {

        // 矩形中央部分 的渐变 矩形阴影
        paint.setStyle(Paint.Style.FILL);
        // Capped by the width: for bounds 0,0,200,60 and cornerRadius 8, min(200, 52) / 2 = 26,
        // the radius of the bar's rounded ends.
        int halfWidth = Math.min(bounds.width(), bounds.height() - cornerRadius) / 2;
        // With those numbers the strip spans x 34 to 166 and y 52 to 60, the bottom edge between
        // the two corner wedges.
        Rect r = new Rect(
                bounds.left + halfWidth + cornerRadius,
                bounds.bottom - cornerRadius,
                bounds.right - halfWidth - cornerRadius,
                bounds.bottom
        );
        paint.setShader(new LinearGradient(
                r.left,
                r.top,
                r.left,
                r.bottom,
                new int[]{fadeColor, 0x00000000},
                new float[]{0, 1},
                Shader.TileMode.MIRROR));
        canvas.drawRect(r, paint);

        // 左下角圆角矩形阴影
        paint.setStyle(Paint.Style.FILL);
        RectF leftBottomShadow = new RectF(
                bounds.left,
                bounds.top - cornerRadius,
                bounds.left + (cornerRadius + halfWidth) * 2,
                bounds.bottom);
        // For the example the oval 0,-8,68,60 is centred at (34, 26), matching this gradient;
        // radius 34 with a stop at 26/34 ≈ 0.76 keeps fadeColor solid out to 26 px and fades it to
        // transparent at 34.
        paint.setShader(new RadialGradient(
                leftBottomShadow.left + (cornerRadius + halfWidth),
                bounds.top + halfWidth,
                halfWidth + cornerRadius,
                new int[]{fadeColor, 0},
                new float[]{halfWidth * 1f / (cornerRadius + halfWidth), 1},
                Shader.TileMode.MIRROR));
        // Start 90 with sweep 90 and useCenter fills the lower-left quarter; the right side uses
        // sweep -90 to fill the lower-right quarter.
        canvas.drawArc(leftBottomShadow, 90, 90, true, paint);

        //右下角圆角矩形阴影
        RectF rightBottomShadow = new RectF(
                bounds.right - (cornerRadius + halfWidth) * 2,
                bounds.top - cornerRadius,
                bounds.right,
                bounds.bottom);
        paint.setShader(new RadialGradient(
                rightBottomShadow.right - (cornerRadius + halfWidth),
                bounds.top + halfWidth,
                halfWidth + cornerRadius,
                new int[]{fadeColor, 0},
                new float[]{halfWidth * 1f / (halfWidth + cornerRadius), 1},
                Shader.TileMode.MIRROR));
        canvas.drawArc(rightBottomShadow, 90, -90, true, paint);

        // 矩形中央阴影边界下的矩形
        paint.setStyle(Paint.Style.FILL);
        // The shader must be cleared, or the last radial gradient would paint the bar instead of
        // startColor.
        paint.setShader(null);
        paint.setColor(startColor);
        canvas.drawRoundRect(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom - cornerRadius,
                halfWidth,
                halfWidth,
                paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        superSetBounds(bounds);
    }


    private void superSetBounds(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.left = bounds.left;
        this.bounds.top = bounds.top;
        this.bounds.right = bounds.right;
        this.bounds.bottom = bounds.bottom;
        invalidateSelf();
        LogHelper.e("", "setBounds1 " + bounds.left + " " + bounds.top + " " + bounds.right + " " + bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        this.bounds.left = left;
        this.bounds.top = top;
        this.bounds.right = right;
        this.bounds.bottom = bottom;
        LogHelper.e("", "setBounds2 " + left + " " + top + " " + right + " " + bottom);
        invalidateSelf();
    }
}
