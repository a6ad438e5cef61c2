/*
 * Shows a dialog-style window that asks the user to grant the Android permissions named in the
 * launching intent, then reports a result for each one. onCreate reads the request code,
 * permission names, display name and result action from the extras and keeps only the names
 * PermissionUtils recognises. It finishes at once below API 23, when no names were passed, or when
 * all are already granted. The allow button calls requestPermissions, and the system answer
 * arrives in onRequestPermissionsResult, which either finishes or opens the app settings screen;
 * onResume rechecks when the user returns. The permissions array is the shared state:
 * checkAllGranted refreshes each entry's code (0 counts as granted) and description, and
 * sendResultAndFinish reports that array.
 */
package com.talvavia.sdk.witgame.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.sdk.witgame.common.CallbackRegistry;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.entity.CRPermission;
import com.talvavia.sdk.witgame.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限授权界面
 **/
@ClassInject(value = "shunbsdk_witgame_activity_permission")
public class PermissionActivity extends InjectActivity {

    public static final String EXTRA_REQUEST_CODE = "KEY_REQUEST_PERMISSION_CODE";
    public static final String EXTRA_PERMISSIONS = "KEY_REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSION_NAME = "KEY_REQUEST_PERMISSION_NAME";
    public static final String EXTRA_RESULT_ACTION = "KEY_REQUEST_RESULT_ACTION";
    /**
     * Key under which sendResultAndFinish stores the CRPermission array as a Parcelable array.
     */
    public static final String EXTRA_RESULT = "KEY_REQUEST_RESULT";

    @FieldInject(name = "shunbsdk_witgame_permission_btn_cancel", type = ResInjectType.VIEW)
    private Button cancelButton;
    @FieldInject(name = "shunbsdk_witgame_permission_btn_toshow", type = ResInjectType.VIEW)
    private Button allowButton;
    @FieldInject(name = "shunbsdk_witgame_permission_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;

    @FieldInject(name="shunbsdk_witgame_msg_request_permission_fail", type = ResInjectType.STRING)
    private String failMessage;
    @FieldInject(name="shunbsdk_witgame_msg_request_permission_desc", type = ResInjectType.STRING)
    private String descText;

    /**
     * onCreate overwrites this with the intent extra, or -1 when the extra is missing.
     */
    private int requestCode = 0;
    private String resultAction = "";
    private CRPermission[] permissions;
    /**
     * Records whether any permission wanted a rationale just before the system request, so a later
     * denial can be told apart from one where the system dialog never appeared.
     */
    private boolean rationaleShown = false;
    private String permissionName;

    // ---------------------------------------- 界面周期 ---------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window calls run before super.onCreate, which performs the injection in
        // InjectActivity; requestWindowFeature has to come before any content is set.
        getWindow().setType(
                WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);

        // WRAP_CONTENT lets the window size itself to the layout, like a dialog.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        this.requestCode = this.getIntent().getIntExtra(EXTRA_REQUEST_CODE, -1);

        String[] permissions = this.getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        permissionName = this.getIntent().getStringExtra(EXTRA_PERMISSION_NAME);
        this.resultAction = this.getIntent().getStringExtra(EXTRA_RESULT_ACTION);

        // descText and messageView are filled by the injection in super.onCreate, so this must
        // come after it; descText is a format string whose placeholder receives permissionName.
        String message = String.format(descText, permissionName);
        messageView.setText(message);

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRequest();
            }
        });



        // Unknown names get a toast and a printed stack trace, and are left out of the reported
        // array; onCreate carries on.
        List<CRPermission> filterPermission = new ArrayList<>();
        if(permissions != null) {
            for(int i=0;i<permissions.length;i++) {
                if(PermissionUtils.isPermissionDefined(permissions[i])) {
                    filterPermission.add(new CRPermission(permissions[i]));
                }
                else {
                    showToast("该权限不存在 " + permissions[i]);
                    try {
                        throw new IllegalArgumentException("该权限不存在 " + permissions[i]);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        this.permissions = new CRPermission[filterPermission.size()];
        for(int i=0;i<filterPermission.size();i++) {
            this.permissions[i] = filterPermission.get(i);
        }

        filterPermission.clear();

        // Below API 23, every kept entry is marked granted (code 0) and the result is sent without
        // showing any choice.
        if(Build.VERSION.SDK_INT < 23) {
            for(CRPermission permission : this.permissions) {
                permission.setCode(0)
                        .setDescribe("系统(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }

            this.sendResultAndFinish();
        }
        else if(permissions == null || permissions.length == 0){
            this.sendResultAndFinish();
        }
        else {

            if (this.checkAllGranted()) {
                this.sendResultAndFinish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers the return from the app settings screen: if the user granted everything there,
        // finish straight away. A result already sent is not sent again.
        if(!isFinishing() && this.checkAllGranted()) {
            sendResultAndFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == this.requestCode)
        {
            if(this.checkAllGranted()) {
                sendResultAndFinish();
            }
            else {
                if(this.getApplicationInfo().targetSdkVersion >= 23)
                {
                    if(permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
                        this.cancelRequest();
                        return;
                    }

                    // True when any permission returns true, e.g. false for the first and true for
                    // the second gives true.
                    boolean showAllRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                    for (String permission : permissions) {
                        showAllRationale = showAllRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    }

                    // At least one permission can still be asked again, so the refusals are
                    // reported as they are.
                    if(showAllRationale) {
                        sendResultAndFinish();
                    }
                    else {
                        // A rationale was possible before the request but no longer is, which the
                        // platform reports once "don't ask again" has been chosen.
                        if(this.rationaleShown) {
                            //第一次已经全部不再提示授权框(拒绝)
                            logError("第一次已经全部不再提示授权框(拒绝)");
                            sendResultAndFinish();

                        } else {
                            logError("还要去设置界面授权");
                            // Opens this app's details page in system settings; the activity stays
                            // open and onResume checks again on return.
                            Uri packageUri = Uri.parse("package:" + getPackageName());
                            Intent permissionSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                            startActivity(permissionSettingsIntent);
                        }
                    }
                }
                else {
                    // Apps targeting below API 23 go to settings whenever anything is still
                    // missing.
                    logError("还要去设置界面授权");
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent permissionSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                    startActivity(permissionSettingsIntent);
                }
            }
        }

    }

    // ---------------------------------------- 事件 ------------------------------------------

    private void cancelRequest() {
        // checkAllGranted refreshes every entry first; only entries with a non-zero code get the
        // cancellation text, and the result is sent either way.
        if (!this.checkAllGranted()) {
            for (CRPermission permission : this.permissions) {
                if(permission.getCode() == 0)
                    continue;
                permission.setDescribe("您已取消权限申请");
            }
        }
        this.sendResultAndFinish();
    }

    private void requestPermissions() {

        // With an empty list the click only logs, and the dialog stays open.
        if(this.permissions.length <= 0) {
            this.logError("result.length <= 0 true");
            return;
        }

        if(Build.VERSION.SDK_INT < 23) {
            for(CRPermission permission : this.permissions) {
                permission.setCode(0)
                        .setDescribe("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0不需要授权");
            }

            this.sendResultAndFinish();
        }
        else {

            if(this.checkAllGranted()) {
                sendResultAndFinish();
                return;
            }

            // Copies the current code and description from PermissionUtils into each entry before
            // the request.
            for(CRPermission permission : this.permissions) {
                CRPermission crPermission = PermissionUtils.getPermission(this, permission.getPermission());
                permission.setCode(crPermission.getCode())
                        .setDescribe(crPermission.getDescribe());
            }

            // The names stay in the same order as this.permissions, so permissionStrings[0]
            // matches the first entry.
            String[] permissionStrings = new String[this.permissions.length];
            for(int i=0;i<this.permissions.length;i++){
                permissionStrings[i] = this.permissions[i].getPermission();
            }

            if(this.getApplicationInfo().targetSdkVersion >= 23) {

                // Taken before the system dialog appears, as true when any permission allows a
                // rationale; onRequestPermissionsResult compares against it.
                this.rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStrings[0]);

                for (int i = 0; i < permissionStrings.length; i++) {
                    String permission = permissionStrings[i];
                    this.rationaleShown = this.rationaleShown || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                }
                // The request code comes back to onRequestPermissionsResult, which ignores answers
                // with any other code.
                ActivityCompat.requestPermissions(this, permissionStrings, this.requestCode);

            }
            else {
                ActivityCompat.requestPermissions(this, permissionStrings, this.requestCode);

            }

        }
    }

    /**
     * Refreshes every entry's code and description from PermissionUtils and returns the AND of
     * "code == 0" over all of them, e.g. codes 0, 0, -1 give true, true, false. An empty array
     * returns false, so it never counts as granted.
     */
    private boolean checkAllGranted() {
        if(this.permissions.length == 0) {
            return false;
        }

        boolean allGranted = false;
        boolean inited = false;
        for(CRPermission p : this.permissions) {
            CRPermission info = PermissionUtils.getPermission(this, p.getPermission());
            p.setCode(info.getCode())
                    .setDescribe(info.getDescribe());

            if(!inited) {
                inited = true;
                allGranted = (p.getCode() == 0);
            }
            else {
                allGranted = allGranted && (p.getCode() == 0);
            }
        }
        return allGranted;
    }

    private void sendResultAndFinish() {
        // The same intent, holding the same array, is broadcast and returned as the activity
        // result.
        Intent intent = new Intent(PermissionActivity.this.resultAction);
        Bundle bundle = new Bundle();
        // The result is sent as a broadcast on the caller's action, through the callback
        // registry keyed by requestCode, and as the activity result.
        bundle.putParcelableArray(EXTRA_RESULT, PermissionActivity.this.permissions);
        intent.putExtras(bundle);
        sendBroadcast(intent);
        // Listeners are looked up by the request code read in onCreate.
        CallbackRegistry.getInstance().dispatch(requestCode);
        setResult(RESULT_OK, intent);
        PermissionActivity.this.finish();
    }
}
