/*
 * Shows a modal tip window whose title, message and action come from intent extras. The opt code
 * picks the OK button label in onCreate and also what a tap does in onClick. Both if-chains must
 * therefore be kept in step when a code is added. Depending on the code, OK reopens login, opens
 * the identity dialog, reports a failed payment carrying the message to the SDK, or just closes.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.ui.dialog.IdentityDialog;

@ClassInject(value = "shunbsdk_witgame_activity_tips")
public class TipsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys that callers use when starting this activity; opt is read as an int, and the
     * other two as strings.
     */
    public static final String TITLE_KEY = "title";
    public static final String MSG_KEY = "msg";
    public static final String OPT_KEY = "opt";

    @FieldInject(name = "shunbsdk_witgame_activity_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @FieldInject(name = "shunbsdk_witgame_activity_tips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    @FieldInject(name = "shunbsdk_witgame_activity_tips_btn_ok", type = ResInjectType.VIEW)
    private Button okButton;
    @FieldInject(name = "shunbsdk_witgame_root_layout", type = ResInjectType.VIEW)
    private View rootLayout;

    private String title;
    private String msg = "";
    /**
     * -1 matches no code, so it selects the plain-close branch in both chains.
     */
    private int opt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        View windowDecorView = window.getDecorView();
        windowDecorView.setPadding(0, 0, 0, 0);// clear padding
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Width is 80% of the shorter screen side so the box fits in either orientation, e.g.
        // 1080x2340 gives 864 px; height follows the content.
        int w = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        attrs.width = (int) (w * 0.8);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        okButton.setOnClickListener(this);

        // Null extras become empty strings and both values are trimmed; an empty title falls back
        // to the default tip title resource.
        title = getIntent().getStringExtra(TITLE_KEY) == null ? "" : getIntent().getStringExtra(TITLE_KEY).trim();
        msg = getIntent().getStringExtra(MSG_KEY) == null ? "" : getIntent().getStringExtra(MSG_KEY).trim();

        titleView.setText(title.isEmpty() ? getText(getResId("shunbsdk_witgame_title_tip")) : title);
        contentView.setText(msg != null ? msg : "");
        opt = getIntent().getIntExtra(OPT_KEY, -1);

        // 10000: log in again, 10001: real-name verification, 10003: recharge refused
        if (opt == 10001) {
            okButton.setText("开始实名认证");
            rootLayout.setVisibility(View.VISIBLE);
            contentView.setText(msg);
        } else if (opt == 10000) {
            rootLayout.setVisibility(View.VISIBLE);
            contentView.setText(msg);
        } else if (opt == 10002) {
            okButton.setText("确定");
            rootLayout.setVisibility(View.VISIBLE);
            contentView.setText(msg);
        } else if (opt == 10003) {
            okButton.setText("确定");
            rootLayout.setVisibility(View.VISIBLE);
            contentView.setText(msg);
        } else{
            rootLayout.setVisibility(View.VISIBLE);
            okButton.setText(getStringByName("shunbsdk_witgame_tips_ok"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == getResId("shunbsdk_witgame_activity_tips_btn_ok")) {
            if (opt == 10000) {
                ShunbgnSdkImpl.getInstance().showLoginDialog(this, false);
                finish();
            } else if (opt == 10001) {
                // This code keeps the activity open: it closes only when identity verification
                // succeeds, and cancelling leaves the tip on screen.
                showIdentityDialog();
            } else if (opt == 10002) {
                finish();
            } else if (opt == 10003) {
                // For a refused recharge, the failure reaches the SDK only when the user taps OK,
                // and it carries the same message that was shown.
                PayResult payResult = new PayResult().setFail().setErrorMsg(msg);
                ShunbgnSdkImpl.getInstance().handlePayResult(payResult);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Back is swallowed, so the tip can only be left through the OK button or a successful
     * verification.
     */
    @Override
    public void onBackPressed() {
    }

    private void showIdentityDialog() {
        IdentityDialog dialog = new IdentityDialog(this);
        dialog.setListener(new IdentityDialog.IdentityCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String response) {
                finish();
            }
        });
        dialog.show();
    }

}
