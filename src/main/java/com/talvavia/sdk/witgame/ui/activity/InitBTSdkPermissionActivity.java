/*
 * Shows a small untitled window that reads a request code and permission names from its Intent,
 * drops names the system does not define, and asks the user for any that are not yet granted.
 * Every exit path goes through finishWithResult, which hands only the request code to
 * CallbackRegistry and closes the window. The permissions array is the shared state;
 * allPermissionsGranted and requestPermissions refresh each CRPermission entry from
 * PermissionUtils. Below Android 6.0 every entry is marked granted and nothing is asked.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.sdk.witgame.common.CallbackRegistry;
import com.talvavia.sdk.witgame.common.entity.CRPermission;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理Activity
 */
public class InitBTSdkPermissionActivity extends Activity {

    /**
     * Keys for the Intent extras: an int request code, which becomes -1 when missing, and a String
     * array of permission names.
     */
    public static final String EXTRA_REQUEST_CODE = "KEY_REQUEST_PERMISSION_CODE";
    public static final String EXTRA_PERMISSIONS = "KEY_REQUEST_PERMISSIONS";

    /**
     * Holds only the defined permissions; stays null when onCreate returns early because the extra
     * was null or empty.
     */
    private CRPermission[] permissions;
    private int requestCode = 0;
    private boolean rationaleShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window type and the no-title feature are set before super.onCreate, because window
        // features must be requested before content is attached.
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置不能点击窗口外让窗口消失
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1);
        String[] permissionArr = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        //去除系统未声明的权限
        List<CRPermission> tempList = new ArrayList<>();
        CRPermission item;
        if (permissionArr != null) {
            for (int i = 0; i < permissionArr.length; i++) {
                if (PermissionUtils.isPermissionDefined(permissionArr[i])) {
                    item = new CRPermission(permissionArr[i]);
                    tempList.add(item);
                } else {
                    // An undefined name only produces a toast and a stack trace; the exception is
                    // caught at once, so the loop goes on and the name is left out.
                    ToastUtils.showToast(InitBTSdkPermissionActivity.this, "该权限不存在 " + permissionArr[i]);
                    try {
                        throw new IllegalArgumentException("该权限不存在 " + permissionArr[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Tests the raw array, not tempList: if every name was undefined, an empty array is built,
        // and requestPermissions later finishes on its length check.
        if (permissionArr == null || permissionArr.length == 0) {
            finishWithResult();
            return;
        }

        permissions = new CRPermission[tempList.size()];
        for (int i = 0; i < tempList.size(); i++) {
            permissions[i] = tempList.get(i);
        }
        tempList.clear();

        // Runtime permissions start at API 23, so on older systems each entry is marked granted
        // with a description and the window closes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission p : this.permissions) {
                p.setCode(PackageManager.PERMISSION_GRANTED).setDescribe("系统(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }
            finishWithResult();
            return;
        }

        if (allPermissionsGranted()) {
            finishWithResult();
            return;
        }

        requestPermissions();
    }

    /**
     * Back is ignored, so the window can only close through finishWithResult and the callback is
     * always dispatched.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFinishing is tested first, so a finish already started in onCreate, where permissions
        // may still be null, skips the check.
        if (!isFinishing() && allPermissionsGranted()) {
            finishWithResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes on any outcome without reading grantResults.
        finishWithResult();
    }

    private void requestPermissions() {
        if (this.permissions.length <= 0) {
            LogHelper.e("", "result.length <= 0 " + (this.permissions.length <= 0));
            finishWithResult();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission p : this.permissions) {
                p.setCode(PackageManager.PERMISSION_GRANTED).setDescribe("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }
            finishWithResult();
            return;
        }

        if (allPermissionsGranted()) {
            finishWithResult();
            return;
        }

        // Refreshes each entry before asking; the name array keeps the same order, so index 0 at
        // 143 is the first defined permission.
        for (CRPermission p : this.permissions) {
            CRPermission current = PermissionUtils.getPermission(this, p.getPermission());
            p.setCode(current.getCode()).setDescribe(current.getDescribe());
        }
        String[] permissions = new String[this.permissions.length];
        for (int j = 0; j < this.permissions.length; j++) {
            permissions[j] = this.permissions[j].getPermission();
        }

        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            for (String p : permissions) {
                rationaleShown = rationaleShown || ActivityCompat.shouldShowRequestPermissionRationale(this, p);
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * 判定权限是否已经允许
     */
    private boolean allPermissionsGranted() {

        // An empty list counts as not granted, so onCreate moves on to requestPermissions and its
        // length check.
        if(this.permissions.length == 0){
            return  false;
        }

        boolean first = false;
        boolean allGranted = false;
        // True only when every entry is PERMISSION_GRANTED; for example, GRANTED then DENIED gives
        // true after the first pass and false after the second.
        for(CRPermission p : this.permissions){
            CRPermission current = PermissionUtils.getPermission(this, p.getPermission());
            p.setCode(current.getCode()).setDescribe(current.getDescribe());
            if (!first) {
                allGranted = p.getCode() == PackageManager.PERMISSION_GRANTED;
                first = true;
            } else {
                allGranted = allGranted && p.getCode() == PackageManager.PERMISSION_GRANTED;
            }
        }
        return allGranted;
    }

    /**
     * 权限请求结束后
     */
    private void finishWithResult() {
        // Dispatch runs before finish, while the activity is still alive.
        CallbackRegistry.getInstance().dispatch(requestCode);
        finish();
    }

}
