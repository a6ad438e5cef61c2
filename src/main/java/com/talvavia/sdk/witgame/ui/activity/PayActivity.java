package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.BasePayModel;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.model.WebPayModel;

/**
 * Hosts a WebPayModel for the pay way chosen by the "payWayId" extra. Back presses, activity
 * results and lifecycle calls are all forwarded to it.
 */
public class PayActivity extends BaseActivity {

    private PayParams payParams;
    private BasePayModel dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        payParams = getIntent().getParcelableExtra("payParams");
        // Defaults to -1 when the extra is missing. An id that matches no PayWay ends in the
        // cancel path below.
        int payWayId = getIntent().getIntExtra("payWayId", -1);
        PayWay findedPayWay = null;
        PayWay[] payWays = PayWay.values();
        for (PayWay payWay : payWays) {
            if (payWay.getId() == payWayId) {
                findedPayWay = payWay;
                break;
            }
        }
        // With no matching pay way, a cancel result goes to the SDK and the activity closes. No
        // model is built.
        if (findedPayWay == null) {
            PayResult payResult = new PayResult().setCancel().setErrorMsg(getStringByName("shunbsdk_witgame_msg_fail_pay_cancel"));
            ShunbgnSdkImpl.getInstance().handlePayResult(payResult);
            finish();
            return;
        }
        int pay_opt_type=getIntent().getIntExtra("pay_opt_type", 0);
        // The model is only created after a pay way is found, so dialog stays null on the early
        // return. The null checks in the other callbacks rely on that.
        dialog = new WebPayModel(this, payParams, findedPayWay);
        // The amount defaults to 1 and the pay mode to 0 when their extras are missing.
        dialog.setAmount(getIntent().getIntExtra("pay_recharge_money", 1));
        dialog.setPayMode(pay_opt_type);
        dialog.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (dialog != null) {
            dialog.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.onDestroy();
        }
    }
}
