/*
 * Asks the server whether the given fee may be recharged, then hands off to the next screen. A
 * refusal opens TipsActivity with the recharge-refused code and the server message. Approval opens
 * PayWayActivity with the same pay parameters. In either case this dialog dismisses itself as soon
 * as the answer arrives.
 */
package com.talvavia.sdk.witgame.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.api.ResultCallback;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.activity.PayWayActivity;
import com.talvavia.sdk.witgame.ui.activity.TipsActivity;
import com.talvavia.sdk.witgame.ui.view.IdentityVerifyListener;

import java.util.HashMap;
import java.util.Map;

@ClassInject(value = "shunbsdk_witgame_dialog_pprocess")
public class PayDialog extends BaseDialog implements IdentityVerifyListener {
    private PayParams payParams;
    private Activity activity;

    private WitGamePresenter presenter;

    public PayDialog(Activity activity, PayParams payParams) {
        super(activity);
        // A null activity is rejected because the API call and both screen launches go through it.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        this.activity = activity;
        this.payParams = payParams;
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The presenter reports real-name results to this dialog, whose listener methods below are
        // empty.
        presenter = new WitGamePresenterImpl(activity).setRealNameView(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing parameters end the flow at once with a failed pay result, without calling the
        // server.
        if (payParams == null) {
            dismiss();
            PayResult payResult = new PayResult().setFail().setErrorMsg("payParams is null");
            ShunbgnSdkImpl.getInstance().handlePayResult(payResult);
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Only the fee is sent for the recharge check.
        params.put("fee", payParams.getFee());
        ApiServiceProxy.getInstance(activity).canRecharge(params, new ResultCallback<EmptyResult>() {
            @Override
            public void onResult(EmptyResult result) {
                PayDialog.this.dismiss();
                // The failure is not reported to the SDK here; TipsActivity does that when the
                // user taps OK.
                if (!result.isSuccess()) {
                    Intent intent = new Intent(PayDialog.this.activity, TipsActivity.class);
                    intent.putExtra(TipsActivity.MSG_KEY, result.getErrorMsg());
                    intent.putExtra(TipsActivity.OPT_KEY, 10003);
                    PayDialog.this.activity.startActivity(intent);
                    return;
                }
                // enter pay
                Intent intent = new Intent(PayDialog.this.activity, PayWayActivity.class);
                // Passed under SdkConstants.PAY_PARAMS, the key PayWayActivity reads.
                intent.putExtra(SdkConstants.PAY_PARAMS, payParams);
                PayDialog.this.activity.startActivity(intent);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Required by IdentityVerifyListener; both callbacks ignore their results.
     */
    @Override
    public void onVerifyResult(EmptyResult response) {
    }

    @Override
    public void onCanRechargeResult(EmptyResult response) {
    }
}
