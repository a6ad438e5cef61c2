/*
 * Keeps a nested scroll view's gesture from being taken by its ancestors. On a down event it asks
 * the parent chain not to intercept, lifts that request on up or cancel, and otherwise scrolls as
 * a normal ScrollView.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SubScrollView extends ScrollView {

    public SubScrollView(Context context) {
        super(context);
    }

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
