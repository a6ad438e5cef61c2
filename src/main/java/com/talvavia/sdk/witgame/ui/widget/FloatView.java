/*
 * Shows a draggable floating icon over a host activity whose parent is a FrameLayout; the position
 * is kept in that parent's left and top margins. Dragging moves those margins, and releasing
 * animates the view to the nearer side edge. The side and the vertical fraction are then saved to
 * SharedPreferences so the next construction starts there. After a delay the icon is tucked half
 * off the edge and dimmed. A separate gift image lives in the activity's content view and follows
 * the icon's margins and visibility. An optional sensor mode hides the icon until the device is
 * rolled far enough.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;
import com.talvavia.sdk.witgame.ui.activity.FloatActivity;

/**
 * initView reads this annotation at runtime to pick the layout to inflate, so the runtime class
 * must carry it or that lookup fails on null.
 */
@ClassInject(value = "shunbsdk_witgame_layout_float")
public class FloatView extends RelativeLayout {

	/**
	 * Host activity; it supplies resources, preferences, the window content view for the gift
	 * icon, and the context for starting FloatActivity.
	 */
	private Activity activity;
	/**
	 * Stays null until ViewInjector.inject runs in initView, so every listener and size lookup on
	 * it must come after injection.
	 */
	@FieldInject(name = "shunbsdk_witgame_floatview_view_icon", type = ResInjectType.VIEW)
	private ImageView icon;

	private ResourceLookup resourceHelper;
	private int bgResId1;
	private int bgResId2;
	private int iconResId;
	private int iconLeftResId;
	private int iconRightResId;
	/**
	 * The 96 default is replaced by the measured width in initView; it drives edge snapping and
	 * the half-width tuck offset.
	 */
	private int iconWidth = 96;

	/**
	 * The difference giftIconWidth - iconWidth is how far the gift sits above the icon; e.g. 120
	 * and 96 put the gift top 24 px above the icon top.
	 */
	private int giftIconWidth = 96;
	private ImageView giftIcon;

	private Handler handler;
	private final int animDuration = 200;
	private boolean enabled = true;
	/**
	 * Milliseconds between a snap or click and ResetTask tucking the icon half off the edge.
	 */
	private final int hideDelay = 1000;
	/**
	 * A single instance is needed so removeCallbacks can cancel whatever tuck is pending before a
	 * new one is posted.
	 */
	private final ResetTask resetTask = new ResetTask();

	/**
	 * Records the starting margins on down, offsets them by the raw finger delta on move, and
	 * snaps to an edge on release.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		private int startLeftMargin = 0;
		private int startTopMargin = 0;
		private float downRawX = 0.0f;
		private float downRawY = 0.0f;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean isMoveEvent = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// While touched, the icon shows the full, fully opaque image instead of the dimmed
				// side image.
				icon.getDrawable().setAlpha(255);
				icon.setImageResource(iconResId);

				// Cancels a pending tuck so it cannot move the icon in the middle of a drag.
				handler.removeCallbacks(resetTask);

				downRawX = event.getRawX();
				downRawY = event.getRawY();

				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
				startLeftMargin = lp.leftMargin;
				startTopMargin = lp.topMargin;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				icon.getDrawable().setAlpha(255);

				// Example: start margin 0, down at rawX 100, finger now at 250 gives left 150.
				int left = startLeftMargin + (int) (event.getRawX() - downRawX);
				int top = startTopMargin + (int) (event.getRawY() - downRawY);

				FrameLayout flayout = (FrameLayout) getParent();

				int faWidth = flayout.getWidth();
				int faHeight = flayout.getHeight();
				// Positions out of range are skipped rather than clamped, so that axis stays at
				// its last valid margin. Width is bounded by the icon, height by this whole view.
				if (left >= 0 && left <= (faWidth - iconWidth)) {
					setViewLeftMargin(left);
				}
				if (top >= 0 && top <= faHeight - getHeight()) {
					setViewTopMargin(top);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP: {
				animateToEdge(animDuration, null);

				float rawX = event.getRawX();
				float rawY = event.getRawY();
				// Travel of 20 px or more on either axis counts as a drag; e.g. 15 px across and 5
				// px down is a tap.
				isMoveEvent = Math.abs(rawX - downRawX) >= 20 || Math.abs(rawY - downRawY) >= 20;
				break;
			}
			}
			// Returning true on release keeps the view's own touch handling from running, so no
			// click fires after a drag; false lets onClick run.
			return isMoveEvent;
		}

	};

	/**
	 * Requires a successful SDK init and a login first; without a login it opens the login dialog
	 * instead. Otherwise it restores the full icon, restarts the tuck timer and opens
	 * FloatActivity.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!ShunbgnSdkImpl.getInstance().getInitResult().isSeccuss()) {
				ToastUtils.showToast(activity, "请先初始化sdk");
				return;
			}
			if (!ShunbgnSdk.getInstance().isLogin()) {
				ShunbgnSdkImpl.getInstance().showLoginDialog(activity, false);
				return;
			}
			icon.setImageResource(iconResId);

			icon.getDrawable().setAlpha(255);

			handler.removeCallbacks(resetTask);
			handler.postDelayed(resetTask, hideDelay);

			Intent intent = new Intent(activity, FloatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	};

	/**
	 * Runs on the handler's looper thread after hideDelay to tuck the icon at its current side.
	 */
	private class ResetTask implements Runnable {

		@Override
		public void run() {
			resetIconSide();
		}

	}

	public FloatView(Activity context) {
		this(context, null);
	}

	public FloatView(Activity context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here, and initView needs an Activity rather than a plain Context.
	 */
	public FloatView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}

	public String getActivityName() {
		return activity == null ? "" : activity.getClass().getCanonicalName();
	}

	public Activity getActivity() {
		return this.activity;
	}

	protected int getMinWidth() {
		return 0;
	}

	/**
	 * Order matters: resources are looked up first, then the layout is inflated, then fields are
	 * injected. Listeners, measuring and initial placement all depend on the injected icon.
	 */
	protected void initView(Activity activity) {
		this.activity = activity;

		resourceHelper = new ResourceLookup(this.activity);
		iconResId = resourceHelper.getResourceId("shunbsdk_witgame_icon_floating_1");
		iconLeftResId = resourceHelper.getResourceId("shunbsdk_witgame_icon_floating_left");
		iconRightResId = resourceHelper.getResourceId("shunbsdk_witgame_icon_floating_right");
		bgResId1 = resourceHelper.getResourceId("shunbsdk_witgame_floatwindow_bg1");
		bgResId2 = resourceHelper.getResourceId("shunbsdk_witgame_floatwindow_bg2");

		ClassInject classInject = this.getClass().getAnnotation(ClassInject.class);

		int layoutId = resourceHelper.getResourceId(classInject.value());
		// The inflated layout is wrapped in a LinearLayout that is centered inside this
		// RelativeLayout.
		LinearLayout container = new LinearLayout(activity);
		LayoutInflater.from(this.activity).inflate(layoutId, container);
		RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		containerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.setLayoutParams(containerLp);
		addView(container);

		ViewInjector.inject(this);

		// A no-argument Handler binds to the looper of the thread running the constructor.
		handler = new Handler();

		icon.setOnTouchListener(touchListener);
		icon.setOnClickListener(clickListener);
		icon.setVisibility(View.VISIBLE);

		// UNSPECIFIED specs measure the natural image sizes before any layout pass, so the widths
		// are known for the initial margins.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		icon.measure(widthMeasureSpec, heightMeasureSpec);
		iconWidth = icon.getMeasuredWidth();
		logInfo("iconWidth= " + iconWidth);

		giftIcon = new ImageView(activity);

		giftIcon.setImageResource(resourceHelper.getResourceId("shunbsdk_witgame_float_icon_gift"));
		// The alpha byte is 00, so the gift background is fully transparent.
		giftIcon.setBackgroundColor(Color.parseColor("#00ff00ff"));
		giftIcon.measure(widthMeasureSpec, heightMeasureSpec);

		giftIconWidth = giftIcon.getMeasuredWidth();
		logInfo("iconWidth2= " + giftIconWidth);
		icon.getDrawable().setAlpha(255);
		icon.setVisibility(View.VISIBLE);

		// Example: metrics 1080x2400 give w=2400 and h=1080, unless the requested orientation is
		// portrait, which gives w=1080 and h=2400. Any other requested orientation is treated as
		// landscape.
		DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
		int actWidth = Math.max(dm.widthPixels, dm.heightPixels);
		int actHeight = Math.min(dm.widthPixels, dm.heightPixels);
		if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			actWidth = Math.min(dm.widthPixels, dm.heightPixels);
		}
		if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			actHeight = Math.max(dm.widthPixels, dm.heightPixels);
		}
		logInfo("activity w= " + actWidth + " h= " + actHeight);

		boolean leftOrRight = isLeftSide();
		icon.setImageResource(leftOrRight ? iconLeftResId : iconRightResId);

		FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// On the right side, half the icon hangs past the edge; e.g. 2400 - 96/2 = 2352.
		dlp.leftMargin = leftOrRight ? 0 : actWidth - iconWidth / 2;
		// The saved fraction times the height; the default 0.5 with h=1080 gives 540.
		dlp.topMargin = (int) (getFloatViewScaleTop() * actHeight);
		setLayoutParams(dlp);

		FrameLayout.LayoutParams giftLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		giftLp.leftMargin = leftOrRight ? 0 : actWidth - giftIconWidth;
		// The gift starts hidden; setVisibility and updateGiftIcon decide when it shows.
		giftLp.topMargin = dlp.topMargin - (giftIconWidth - iconWidth);
		giftIcon.setLayoutParams(giftLp);
		giftIcon.setVisibility(View.GONE);

		// Alpha 200 dims the idle icon; touch and click raise it back to 255.
		icon.getDrawable().setAlpha(200);

		// Only the sensors are looked up here; listening starts in startSensorListening.
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	/**
	 * Never intercepting lets the child icon receive every touch and run touchListener.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Chooses a side from the icon's current center, switches to that side's image, and moves the
	 * view half past the edge. Example: parent width 1080 and icon 96 give a right margin of 1032.
	 */
	private void resetIconSide() {
		icon.setVisibility(View.VISIBLE);

		FrameLayout flayout = (FrameLayout) getParent();
		int faWidth = flayout.getWidth();

		boolean leftOrRight = isOnLeftHalf();
		icon.setImageResource(leftOrRight ? iconLeftResId : iconRightResId);

		setViewLeftMargin(!leftOrRight ? faWidth - iconWidth / 2 : 0);
		icon.getDrawable().setAlpha(200);

	}

	/**
	 * The gift icon is a sibling in the activity content view, not a child, so it can be placed
	 * outside this view's bounds. It is added here and removed on detach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		logError("onAttachedToWindow " + this.activity.getClass().getName());

		View decor = activity.getWindow().getDecorView();
		ViewGroup content = (ViewGroup) decor.findViewById(android.R.id.content);
		content.addView(giftIcon);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		logError("onDetachedFromWindow " + this.activity.getClass().getName());
		View decor = activity.getWindow().getDecorView();
		ViewGroup content = (ViewGroup) decor.findViewById(android.R.id.content);
		content.removeView(giftIcon);

		// Stops any pending tuck and any sensor listening so neither runs after the view leaves
		// the window.
		handler.removeCallbacks(resetTask);

		sensorManager.unregisterListener(sensorListener, accelerometerSensor);
		sensorManager.unregisterListener(sensorListener, magneticSensor);
	}

	/**
	 * Hiding this view always hides the gift; showing it shows the gift only when shouldShowGift
	 * holds.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		if (visibility != View.VISIBLE) {
			giftIcon.setVisibility(View.GONE);
		} else {// 可见了再设置giftIcon
			giftIcon.setVisibility(shouldShowGift() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Moves both views. The gift margin is capped so its wider image stays inside the parent; e.g.
	 * parent 1080, gift 120 and left 1032 give a gift margin of 960.
	 */
	private void setViewLeftMargin(int leftMargin) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		lp.leftMargin = leftMargin;
		requestLayout();

		FrameLayout.LayoutParams giftLp = (FrameLayout.LayoutParams) giftIcon.getLayoutParams();
		ViewGroup flayout = (ViewGroup) getParent();
		int faWidth = flayout.getWidth();
		giftLp.leftMargin = Math.min(leftMargin, faWidth - giftIconWidth);
		giftIcon.requestLayout();
	}

	/**
	 * Clamps the top into the parent. While the gift shows, the top is at least giftIconWidth -
	 * iconWidth so the gift's top margin stays non-negative; e.g. 120 - 96 turns a top of 10 into
	 * 24, and the gift gets 0.
	 */
	private void setViewTopMargin(int topMargin) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

		logInfo("setViewTopMargin1 " + topMargin);

		FrameLayout flayout = (FrameLayout) getParent();

		if (topMargin < 0) {
			topMargin = 0;
		} else if (getHeight() + topMargin > flayout.getHeight()) {
			topMargin = flayout.getHeight() - getHeight();
		}

		logInfo("setViewTopMargin2 " + topMargin + " getHeight()= " + getHeight() + " flayout.getHeight()= " + flayout.getHeight());
		lp.topMargin = (!shouldShowGift() ? topMargin : Math.max(topMargin, giftIconWidth - iconWidth));
		requestLayout();

		FrameLayout.LayoutParams giftLp = (FrameLayout.LayoutParams) giftIcon.getLayoutParams();
		giftLp.topMargin = lp.topMargin - (giftIconWidth - iconWidth);
		giftIcon.requestLayout();
	}

	/**
	 * One preferences file holds the side and the vertical fraction for every activity that hosts
	 * a FloatView.
	 */
	private final String scaleTopKey = "floatView_SCALE_TOP";
	private final String locationKey = "floatView_location_left_or_right";
	private final String prefsName = "com.talvavia.sdk.witgame.ui.widget_SP_FloatView_XY";

	/**
	 * 保存位置，true to left,false to right
	 */
	public void setFloatViewLocation(boolean leftOrRight) {
		if (activity == null) {
			return;
		}
		SharedPreferences sp = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is on disk before the next construction reads
		// it.
		sp.edit().putBoolean(locationKey, leftOrRight).commit();
	}

	/**
	 * 默认在左边 true to left,false to right
	 */
	public boolean isLeftSide() {
		if (activity == null) {
			return true;
		}
		SharedPreferences sp = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return sp.getBoolean(locationKey, true);
	}

	/**
	 * 保存缩放后的top值到SP
	 */
	public void setFloatViewScaleTop(float scaleTop) {
		if (activity == null) {
			return;
		}
		logInfo("setFloatViewScaleTop= " + scaleTop);
		SharedPreferences sp = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		sp.edit().putFloat(scaleTopKey, scaleTop).commit();
	}

	/**
	 * 获取保存的SP中的top
	 */
	public float getFloatViewScaleTop() {
		if (activity == null) {
			return 0.5F;
		}
		SharedPreferences sp = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		float f = sp.getFloat(scaleTopKey, 0.5f);
		logInfo("getFloatViewScaleTop= " + f);
		return f;
	}

	private SensorManager sensorManager;
	private Sensor accelerometerSensor;
	private Sensor magneticSensor;
	/**
	 * Stops itself as soon as the icon is visible. Otherwise it keeps the latest accelerometer and
	 * magnetic readings and, once it has both, computes the orientation and shows the icon when
	 * the roll in orientation[2] goes past the threshold.
	 */
	private final SensorEventListener sensorListener = new SensorEventListener() {

		private float[] gravity;
		private float[] geomagnetic;
		private float[] orientation = new float[3];
		private float[] R = new float[9];

		@Override
		public void onSensorChanged(SensorEvent event) {
			// The icon was shown some other way, so the listener unregisters and drops stale
			// readings; the next session then needs fresh values from both sensors.
			if (icon.getVisibility() == View.VISIBLE) {
				sensorManager.unregisterListener(this, accelerometerSensor);
				sensorManager.unregisterListener(this, magneticSensor);
				gravity = null;
				geomagnetic = null;
				return;
			}

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// Cloned because the framework may reuse the event's values array for later
					// events.
					gravity = event.values.clone();
				} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
					geomagnetic = event.values.clone();
				}
			} else {
				return;
			}

			// The rotation matrix needs both vectors, so nothing is computed until each sensor has
			// reported once.
			if (gravity != null && geomagnetic != null) {
				SensorManager.getRotationMatrix(R, null, gravity, geomagnetic);
				SensorManager.getOrientation(R, orientation);
				logInfo("onSensorChanged " + Math.toDegrees(orientation[2]));
				// show the icon again once the roll passes -130 degrees
				if (Math.toDegrees(orientation[2]) < -130) {
					icon.setVisibility(View.VISIBLE);
					sensorManager.unregisterListener(this, accelerometerSensor);
					sensorManager.unregisterListener(this, magneticSensor);
					gravity = null;
					geomagnetic = null;
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	/**
	 * Hides the icon, then unregisters before registering so repeated calls do not stack listener
	 * registrations.
	 */
	private void startSensorListening() {
		icon.setVisibility(View.GONE);
		sensorManager.unregisterListener(sensorListener, accelerometerSensor);
		sensorManager.unregisterListener(sensorListener, magneticSensor);
		sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Linearly animates the left margin from its current value to 0 or to faWidth - iconWidth, so
	 * the icon is fully inside at the nearer edge. On end or cancel it saves the position, then
	 * either calls the callback or schedules the tuck.
	 */
	private void animateToEdge(final int duration, final OnAnimationDone callback) {
		FrameLayout flayout = (FrameLayout) getParent();
		int faWidth = flayout.getWidth();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

		boolean leftOrRight = isOnLeftHalf();
		// The snap target keeps the whole icon visible; the half-hidden placement comes later from
		// resetIconSide.
		int left = leftOrRight ? 0 : faWidth - iconWidth;
		ValueAnimator animator = ValueAnimator.ofInt(lp.leftMargin, left);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator val) {
				int margin = (Integer) (val.getAnimatedValue());
				setViewLeftMargin(margin);
			}
		});

		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				savePosition();
				if (callback != null) {
					callback.onFinished();
				} else {
					handler.postDelayed(resetTask, hideDelay);
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				savePosition();
				if (callback != null) {
					callback.onFinished();
				} else {
					handler.postDelayed(resetTask, hideDelay);
				}
			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animator.start();

	}

	/**
	 * Re-applies the edge margin and stores the top as a fraction of the parent height, so the
	 * height can change between sessions. Example: top 540 in a 1080-high parent stores 0.5; a top
	 * outside the parent stores 0.5.
	 */
	private void savePosition() {
		FrameLayout flayout = (FrameLayout) getParent();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

		int faWidth = flayout.getWidth();
		int faHeight = flayout.getHeight();

		boolean leftOrRight = isOnLeftHalf();
		setViewLeftMargin(leftOrRight ? 0 : faWidth - iconWidth);

		if (lp.topMargin < 0 || (lp.topMargin + getHeight()) > faHeight) {
			setFloatViewScaleTop(0.5f);
		} else {
			setFloatViewScaleTop(1.0f * lp.topMargin / faHeight);
		}
		setFloatViewLocation(leftOrRight);
	}

	private boolean isOnLeftHalf() {
		FrameLayout flayout = (FrameLayout) getParent();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		int faWidth = flayout.getWidth();

		// Compares the icon's center with the parent's center; e.g. parent 1080, icon 96 and
		// margin 490 give 538 <= 540, so left.
		boolean leftOrRight = (lp.leftMargin + iconWidth / 2) <= faWidth / 2;
		return leftOrRight;
	}

	private interface OnAnimationDone {
		void onFinished();
	}

	private void logInfo(String msg) {
		LogHelper.i("FloatView", msg);
	}

	private void logError(String msg) {
		LogHelper.e("FloatView", msg);
	}

	/**
	 * Requires a login plus a pending pay or a pending exit.
	 */
	private boolean shouldShowGift() {
		return (ShunbgnSdkImpl.getInstance().isPayPending() || ShunbgnSdkImpl.getInstance().isExitPending()) && ShunbgnSdkImpl.getInstance().isLogin();
	}

	/**
	 * 若此时可见，且符合条件则更新图标
	 */
	public void updateGiftIcon() {
		// Does nothing, and does not hide the gift, when this view is hidden or the condition
		// fails. A pending exit takes priority over a pending pay in choosing the image.
		if (getVisibility() == View.VISIBLE && shouldShowGift()) {
			if (ShunbgnSdkImpl.getInstance().isExitPending()) {
				giftIcon.setImageResource(resourceHelper.getResourceId("shunbsdk_witgame_float_icon_djj"));

			} else if (ShunbgnSdkImpl.getInstance().isPayPending()) {
				giftIcon.setImageResource(resourceHelper.getResourceId("shunbsdk_witgame_float_icon_gift"));
			}
			giftIcon.setVisibility(View.VISIBLE);
		}
	}
}
