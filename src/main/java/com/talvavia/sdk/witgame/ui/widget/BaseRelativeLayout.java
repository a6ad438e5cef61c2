/*
 * Gives the SDK's custom views a shared base: resource lookup by name, the data source, a
 * main-thread handler, toasts, logging, and a lazily created progress dialog that also backs the
 * loading methods. Subclasses override initView and adjustChildHeight, which the constructor calls
 * after injection.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.common.utils.ViewInjector;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.ui.view.ProgressCapable;

/**
 * Base of the SDK's pages: inflates the @ClassInject layout as child 0, injects the @FieldInject
 * fields, gives child 0 its width, then runs initView and adjustChildHeight.
 */
public class BaseRelativeLayout extends RelativeLayout implements ProgressCapable {
    protected Context context;
    protected DataSource accountStore;
    /**
     * Bound to the main looper, so subclasses can post UI work from any thread.
     */
    protected Handler handler;
    /**
     * Null until the first getProgressDialog call creates it.
     */
    protected ProcessDialog progressDialog;
    protected boolean cancelled;
    private ResourceLookup lookup;

    /**
     * The shorter constructors pass null attrs and zero defaults down to the four-argument one, so
     * all setup happens once there. That RelativeLayout constructor needs API level 21.
     */
    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        lookup = new ResourceLookup(context);
        accountStore = DataManager.getInstance(context);
        handler = new Handler(Looper.getMainLooper());
        // When getAnnotation finds no ClassInject, nothing is inflated.
        ClassInject classInject = getClass().getAnnotation(ClassInject.class);
        if (classInject != null) {
            // Inflating with this as the attached root makes the layout's root child 0.
            LayoutInflater.from(context).inflate(getResId(classInject.value()), this);
        }
        // Injection runs after inflation, so the named views exist to be found.
        ViewInjector.inject(this);
        if (getChildCount() > 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // For example, a 1080x1920 screen gives min 1080, so child 0 is 972 px wide in either
            // orientation.
            getChildAt(0).getLayoutParams().width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.9f);
        }
        // These hooks run inside the constructor, after injection but before the subclass's own
        // field initializers run.
        initView(context);
        adjustChildHeight();
    }

    protected void initView(Context context) {
    }

    protected void adjustChildHeight() {
    }

    /**
     * Empty here; subclasses override it to handle activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected int getResId(String name) {
        return lookup.getResourceId(name);
    }

    /**
     * Unchecked cast: the caller's target type must match the view, or a ClassCastException occurs
     * at the assignment.
     */
    protected <T extends View> T findViewByName(String name) {
        return (T) findViewById(getResId(name));
    }

    protected String getStringByName(String name) {
        return context.getString(getResId(name));
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    protected void logDebug(String msg) {
        LogHelper.d(getClass().getSimpleName(), msg);
    }

    /**
     * Created once and reused, and a touch outside does not cancel it.
     */
    @Override
    public ProcessDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProcessDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showProgressDialog(String msg) {
        // getProgressDialog ensures the field is set before show is called on it.
        getProgressDialog().setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * These give subclasses that declare LoadingDialog its two methods, routed to the progress
     * dialog.
     */
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }
}
