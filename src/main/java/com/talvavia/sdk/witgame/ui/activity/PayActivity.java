/*
 * Hosts one payment flow. It reads the pay parameters, a pay-way id, an option type and an amount
 * from the launching intent, and resolves the id against PayWay. It then hands all of these to a
 * WebPayModel, which does the actual payment work. An unknown id is reported to the SDK as a
 * cancelled payment, and the activity closes at once. After setup, the back key, activity results
 * and the resume, pause and destroy callbacks are all forwarded to the model.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.BasePayModel;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.model.WebPayModel;

public class PayActivity extends BaseActivity {

    private PayParams payParams;
    private BasePayModel payModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        payParams = getIntent().getParcelableExtra(SdkConstants.PAY_PARAMS);
        int payWayId = getIntent().getIntExtra(SdkConstants.PAY_WAY_ID, -1);
        PayWay foundPayWay = null;
        PayWay[] payWays = PayWay.values();
        // Linear scan by id. A missing extra falls back to -1, which leaves foundPayWay null
        // unless some PayWay has that id.
        for (PayWay payWay : payWays) {
            if (payWay.getId() == payWayId) {
                foundPayWay = payWay;
                break;
            }
        }
        if (foundPayWay == null) {
            PayResult payResult = new PayResult().setCancel().setErrorMsg(getStringByName("shunbsdk_witgame_msg_fail_pay_cancel"));
            ShunbgnSdkImpl.getInstance().handlePayResult(payResult);
            finish();
            return;
        }
        int payOptType=getIntent().getIntExtra(SdkConstants.PAY_OPT_TYPE, 0);
        // The model is only created after a pay way is found, so payModel stays null on the early
        // return. The null checks in the other callbacks rely on that.
        payModel = new WebPayModel(this, payParams, foundPayWay);
        // A missing amount extra defaults to 1, and a missing option type (read above) defaults to
        // 0.
        payModel.setAmount(getIntent().getIntExtra(SdkConstants.PAY_RECHARGE_MONEY, 1));
        payModel.setPayMode(payOptType);
        payModel.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close the activity by itself; only
        // the model reacts to it.
        if (payModel != null) {
            payModel.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payModel != null) {
            payModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payModel != null) {
            payModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (payModel != null) {
            payModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payModel != null) {
            payModel.onDestroy();
        }
    }
}
