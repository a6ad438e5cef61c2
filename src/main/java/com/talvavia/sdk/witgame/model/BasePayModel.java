/*
 * Runs the shared part of an Activity-hosted payment screen. The constructor binds the activity,
 * order parameters and resource, API and data helpers. The order-query callbacks from
 * PayDataCallback become a success or a failure. Every outcome (success, failure or cancel) ends
 * in finishWithResult, which builds a PayResult and delivers it according to payMode. Subclasses
 * such as WebPayModel override the empty lifecycle hooks to build their UI and to start order
 * queries.
 */
package com.talvavia.sdk.witgame.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.api.ApiService;
import com.talvavia.sdk.witgame.api.ApiServiceProxy;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;
import com.talvavia.sdk.witgame.common.res.ResourceLookup;
import com.talvavia.sdk.witgame.common.ui.dialog.ProcessDialog;
import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.common.utils.ToastUtils;
import com.talvavia.sdk.witgame.data.DataManager;
import com.talvavia.sdk.witgame.data.contract.DataSource;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.ui.view.PayDataCallback;

/**
 * 支付模块
 */
public class BasePayModel implements PayDataCallback {

    protected ApiService payService;
    protected Activity activity;
    protected PayParams payParams;
    protected final int timeoutMillis = 10000;

    protected ProcessDialog progressDialog;
    protected ResourceLookup resourceResolver;
    protected boolean busy = false;
    protected DataSource dataStore;

    /**
     * Selects the flow: 0 is a game payment, 1 is a recharge; finishWithResult and WebPayModel act
     * only on these two values.
     */
    protected int payMode = 0;
    //充值的金额
    protected int amount;

    /**
     * Leaves activity, payParams and all helpers null, so no method that reads them can run on
     * such an instance.
     */
    protected BasePayModel() {

    }

    /**
     * Fails fast with NullPointerException on a null activity or payParams, then binds the
     * resource lookup, API service and data source to this activity.
     */
    protected BasePayModel(Activity activity, PayParams payParams) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (payParams == null) {
            throw new NullPointerException("payParams is null");
        }
        this.activity = activity;
        this.payParams = payParams;
        this.resourceResolver = new ResourceLookup(activity);
        this.payService = ApiServiceProxy.getInstance(activity);
        this.dataStore = DataManager.getInstance(activity);
    }

    /**
     * Must be set before onCreate, because WebPayModel reads amount when it builds the recharge
     * page URL.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Must be set before onCreate, because WebPayModel picks the recharge page, the pay page or an
     * immediate finish from this value there.
     */
    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    /**
     * Turns the resource name into an id, then searches the activity's current content view; the
     * result is null if that id is not in the layout, and the unchecked cast fails only where the
     * caller assigns it.
     */
    protected <T extends View> T findView(String viewName) {
        int viewId = resourceResolver.getResourceId(viewName);
        View v = activity.findViewById(viewId);
        return (T) v;
    }

    protected String getStringByName(String name) {
        return activity.getResources().getString(getResId(name));
    }

    protected int getResId(String name) {
        return resourceResolver.getResourceId(name);
    }


    @Override
    public ProcessDialog getProgressDialog() {
        // Creates a single dialog lazily and reuses it for every showLoading call; the user cannot
        // dismiss it by back or by touching outside it.
        if (progressDialog == null) {
            progressDialog = new ProcessDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showLoading(String msg) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created or if it is already hidden.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both query callbacks report the result under PayWay.WX, because WebPayModel sends order
     * queries only after a WX page flow.
     */
    @Override
    public void onQueryOrderResult(QueryOrderResult result) {
        if (result.isSuccess()) {
            onPaySuccess(PayWay.WX);
        } else {
            onPayFailed(result.getErrorMsg(), PayWay.WX);
        }
    }

    @Override
    public void onQueryOrderByNoResult(EmptyResult result) {
        if (result.isSuccess()) {
            onPaySuccess(PayWay.WX);
        } else {
            onPayFailed(result.getErrorMsg(), PayWay.WX);
        }
    }

    /**
     * Left empty here; a subclass may override it.
     */
    @Override
    public void onUseQibiResult(EmptyResult result) {

    }

    /**
     * The lifecycle hooks below are empty; WebPayModel overrides them to build its view and to
     * query orders on resume.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Back press ends the flow as a cancel (code -2) unless a subclass overrides it.
     */
    public void onBackPressed() {
        cancelPay();
    }

    protected void log(String msg) {
        LogHelper.e("PayModel", msg);
    }

    /**
     * 回调支付成功
     */
    protected void onPaySuccess(PayWay payWay) {
        // A fee that fails to parse leaves 0, and 0 is still reported; for example "6.00" gives
        // 6.0f and "abc" gives 0.
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Payment tracking runs only in pay mode, not in recharge mode.
        if (payMode == 0) {
            ShunbgnSdkImpl.getInstance().trackPayment(payParams.getCpOrder(), payWay == null ? "" : payWay.getName(), fee);
        }
        // The result is delivered before the plugin event fires; a null payWay skips only the
        // event.
        finishWithResult(0, getStringByName("shunbsdk_witgame_msg_succ_pay"));
        if (payWay != null) {
            ShunbgnSdkImpl.getInstance().getGismPlugin().payEvent(true, fee, payWay.getName());
        }
    }

    /**
     * 支付失败回调
     */
    protected void onPayFailed(String msg, PayWay payWay) {
        // The result is delivered first. Callers that pass a null payWay, such as the missing-WX
        // check, get no plugin event.
        finishWithResult(-1, msg);
        float fee = 0;
        try {
            fee = Float.parseFloat(payParams.getFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payWay != null) {
            ShunbgnSdkImpl.getInstance().getGismPlugin().payEvent(false, fee, payWay.getName());
        }
    }

    protected void cancelPay() {
        finishWithResult(-2, getStringByName("shunbsdk_witgame_msg_fail_pay_cancel"));
    }

    /**
     * Maps 0 to success, -1 to fail and -2 to cancel; any other code keeps the fail set in the
     * builder chain. The extra field carries payParams.getExt() back to the caller. Pay mode hands
     * the result to finishPay; recharge mode finishes the activity first and then notifies with
     * the result.
     */
    protected void finishWithResult(int result, String msg) {
        PayResult payResult = new PayResult().setFail().setErrorMsg(msg).setExtra(payParams.getExt());
        if (result == 0) {
            payResult.setSeccuss();
        } else if (result == -1) {
            payResult.setFail();
        } else if (result == -2) {
            payResult.setCancel();
        }
        if (payMode == 0) {
            ShunbgnSdkImpl.getInstance().finishPay(activity, payResult, true);
        } else if (payMode == 1) {
            activity.finish();
            ShunbgnSdkImpl.getInstance().notifyRecharge(payResult);
        }
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    public interface PayResultCallback {

        void onResult(PayResult result);
    }
}
