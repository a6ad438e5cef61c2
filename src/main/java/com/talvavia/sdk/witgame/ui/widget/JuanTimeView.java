/*
 * Shows a countdown to an end time given in epoch seconds and refreshes it once a second on the
 * main thread. A single Runnable, ticker, reads the shared fields endTime, endText, prefixText and
 * the two colors, renders the remaining time, and reposts itself through handler until the end is
 * reached. setEndTime renders at once and then restarts that chain. With under one day left the
 * text is the prefix plus HH:MM:SS in urgentColor; otherwise it is the prefix plus days and hours
 * in normalColor. At or past the end it shows endText and calls the OnEndListener if one is set.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.text.SimpleDateFormat;

/**
 * 倒计时TextView
 */
public class JuanTimeView extends TextView {
    /**
     * End moment in seconds since the epoch, compared against System.currentTimeMillis() / 1000; a
     * value of 0 or less means there is no countdown and endText is shown.
     */
    private long endTime = 0;
    private String endText = "";
    private Handler handler;
    private int normalColor = Color.parseColor("#999999");
    private int urgentColor = Color.parseColor("#d75248");
    /**
     * Seconds in a day (86400), the threshold between the hours-minutes-seconds format and the
     * days-hours format.
     */
    private final long oneDaySeconds = 60 * 60 * 24;
    private OnEndListener endListener;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String prefixText = "仅剩：";

    /**
     * 倒计时任务
     */
    private Runnable ticker = new Runnable() {
        // Each run recomputes the remaining seconds from the clock instead of decrementing a
        // counter, so a late tick still shows the current value.
        public void run() {
            if (endTime <= 0){
                setText(endText);
                setTextColor(normalColor);
                // Not reposting ends the chain, and removeCallbacks also drops any other pending
                // copy of this task.
                handler.removeCallbacks(ticker);
            }
            else if (endTime - System.currentTimeMillis() / 1000 <= 0) {
                setText(endText);
                setTextColor(normalColor);
                handler.removeCallbacks(ticker);
                // Only this branch notifies the listener, so an endTime of 0 or less never
                // triggers onEnd.
                if (endListener != null) {
                    endListener.onEnd(JuanTimeView.this);
                }
            } else if (endTime - System.currentTimeMillis() / 1000 < oneDaySeconds) {
                long change = endTime - System.currentTimeMillis() / 1000;
                // With 3725 seconds left: hour = 1, minute = (3725 - 3600) / 60 = 2, seconds =
                // 3725 - 3600 - 120 = 5, shown as prefix + "01:02:05"; each part under 10 gets a
                // leading zero.
                int hour = (int) (change / 3600);
                int minute = (int) ((change - hour * 60 * 60) / 60);
                int seconds = (int) ((change - hour * 60 * 60) - minute * 60);
                setText(prefixText + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (seconds < 10 ? "0" + seconds : seconds));
                setTextColor(urgentColor);
                // Reposts itself one second later, which keeps the chain alive while time remains.
                handler.postDelayed(this, 1000);
            } else {
                long change = endTime - System.currentTimeMillis() / 1000;
                // With 90000 seconds left: day = 1 and hour = (90000 - 86400) / 3600 = 1, so the
                // text is the prefix, then 1 with the day unit, then 1 with the hour unit; minutes
                // do not appear in the text.
                int day = (int) (change / oneDaySeconds);
                int hour = (int) ((change - day * 24 * 60 * 60) / 3600);
                int minute = (int) ((change - day * 24 * 60 * 60 - hour * 60 * 60) / 60);
                setText(prefixText + day + "天" + hour + "小时");
                setTextColor(normalColor);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JuanTimeView(Context context) {
        this(context, null);
    }

    public JuanTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuanTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posts the first tick from the constructor, so the view renders before setEndTime is
        // called; with the default endTime of 0 it shows the empty endText.
        startCountdown(context);
    }

    /**
     * 开启定时器
     */
    private void startCountdown(Context context) {
        // Bound to the main Looper, so every setText from ticker runs on the UI thread wherever
        // the view was constructed.
        handler = new Handler(Looper.getMainLooper());
        handler.post(ticker);
    }

    /**
     * 开启定时器
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking when the view is attached again after a detach removed the task.
        handler.post(ticker);
    }

    /**
     * 停止定时器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting chain while the view is detached.
        handler.removeCallbacks(ticker);
    }

    /**
     * 设置文字颜色
     *
     * @param normalColor  大于1天的颜色
     * @param urgentColor  小于1天的颜色
     */
    public void setColor(int normalColor, int urgentColor) {
        // The new colors appear on the next render, within one second.
        this.normalColor = normalColor;
        this.urgentColor = urgentColor;
    }

    /**
     * 设置开始显示的前缀文字
     *
     * @param prefixText  如 仅剩
     */
    public void setPrefixText(String prefixText) {
        if (prefixText == null) {
            prefixText = "";
        }
        // Null becomes empty and surrounding whitespace is trimmed; the new prefix shows on the
        // next render, which is why setEndTime should be called after this for an immediate
        // update.
        this.prefixText = prefixText.trim();
    }

    /**
     * 设置结束时间（此方法请在setPrefixText后面调用）
     *
     * @param endTime   单位秒
     * @param endText   结束时需要显示的文本
     */
    public void setEndTime(long endTime, String endText) {
        this.endTime = endTime;
        this.endText = endText;

        // Renders synchronously using the same branches as ticker, so the text is correct before
        // the first posted tick runs.
        if (endTime <= 0) {
            setText(endText);
            setTextColor(normalColor);
        } else if (endTime - System.currentTimeMillis() / 1000 <= 0) {
            setText(endText);
            setTextColor(normalColor);
        } else if (endTime - System.currentTimeMillis() / 1000 < oneDaySeconds) {
            long change = endTime - System.currentTimeMillis() / 1000;
            int hour = (int) (change / 3600);
            int minute = (int) ((change - hour * 60 * 60) / 60);
            int seconds = (int) ((change - hour * 60 * 60) - minute * 60);
            setText(prefixText + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (seconds < 10 ? "0" + seconds : seconds));
            setTextColor(urgentColor);
        } else {
            long change = endTime - System.currentTimeMillis() / 1000;
            int day = (int) (change / oneDaySeconds);
            int hour = (int) ((change - day * 24 * 60 * 60) / 3600);
            int minute = (int) ((change - day * 24 * 60 * 60 - hour * 60 * 60) / 60);
            setText(prefixText + day + "天" + hour + "小时");
            setTextColor(normalColor);
        }

        // Removing before posting leaves a single queued tick, so repeated calls do not start
        // parallel once-a-second chains.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /**
     * 设置时间结束事件回调
     *
     * @param listener 时间结束时的回调
     */
    public JuanTimeView setOnEndListener(OnEndListener listener) {
        this.endListener = listener;
        return this;
    }

    /**
     * Invoked on the main thread once a positive endTime has passed.
     */
    public interface OnEndListener {
        void onEnd(JuanTimeView juanTimeView);
    }

    private void log(String info) {
        LogHelper.i("JuanTimeView", info);
    }
}
