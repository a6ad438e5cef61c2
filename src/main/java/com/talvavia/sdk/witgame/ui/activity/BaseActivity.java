/*
 * Base activity for the SDK's screens: it resolves resources by name, holds the data source, and
 * owns one progress dialog that is created on first use and dismissed when the activity is
 * destroyed. Before the framework's onCreate runs, it uses reflection to check whether the theme
 * makes the activity translucent or floating. For apps targeting API 27 or higher, such an
 * activity then has the orientation recorded in its activity info reset to unspecified. Subclasses
 * call getResId, getStringByName and the toast helpers, which all go through the ResourceLookup
 * created in onCreate.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.ui.activity.InjectActivity;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.entity.LoginResult;
import com.talvavia.sdk.witgame.ui.view.ProgressCapable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends InjectActivity implements ProgressCapable{
    protected ResourceLookup resourceMapper;
    protected DataSource dataStore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helpers must run before super.onCreate so that the orientation is already
        // unspecified when the framework sets the activity up; reflection failures are printed and
        // leave the orientation as it was.
        if(getApplicationInfo().targetSdkVersion>=27&&isTranslucentActivity()) {
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate, and getResId depends on it, so the name-based helpers
        // can be used from this point on.
        resourceMapper = new ResourceLookup(this);
        dataStore = DataManager.getInstance(this);
    }

    protected int getResId(String resName){
        return resourceMapper.getResourceId(resName);
    }

    protected void showToastByName(String resName) {
        String message = getStringByName(resName);
        showToast(message);

    }

    protected String getStringByName(String resName) {
        int resId = getResId(resName);
        return getResources().getString(resId);
    }

    protected void showToastById(int resId) {
        showToast(getString(resId));
    }
    protected ProcessDialog progressDialog;
    @Override
    public ProcessDialog getProgressDialog() {
        // Built once and reused; neither back nor an outside touch can cancel it, so callers must
        // dismiss it themselves.
        if (progressDialog == null) {
            progressDialog = new ProcessDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showProgressDialog(String message) {
        // Skipping a finishing or destroyed activity avoids showing a dialog on a window that is
        // going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        progressDialog = getProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 通过反射将 mActivityInfo 的屏幕方向重置为未指定
     * @return 是否成功
     */
    private boolean unlockOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation= ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 判断是否是透明或浮动的activity
     */
    private boolean isTranslucentActivity(){
        boolean  result=false;
        try {
            // Reads the framework's internal Window attribute set, resolves it against this
            // activity's theme and asks the hidden static ActivityInfo.isTranslucentOrFloating;
            // any exception leaves the result false.
            Class<?> classStyleable = Class.forName("com.android.internal.R$styleable");
            Field field = classStyleable.getField("Window");
            int[] stylebaleIds = (int[]) field.get(null);
            final TypedArray typedArray =obtainStyledAttributes(stylebaleIds);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    protected LoginResult getLoginResult(){
        return ShunbgnSdkImpl.getInstance().getLoginResult();
    }
}
