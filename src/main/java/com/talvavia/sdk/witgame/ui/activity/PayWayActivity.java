/*
 * Runs the payment choice dialog. onCreate reads PayParams from the intent, routes every clickable
 * view to onClick, and asks the presenter for the discount, coupons and coin balance; the replies
 * come back through the callback methods, which fill the fields and texts. Six panels share the
 * window, and showPage keeps one visible. WeChat and Alipay hand off to PayActivity and close this
 * page. Coin payment first creates an order with submitPayment, then confirms it with the password
 * in onPayResult. Voucher, coin and cancel outcomes leave through finishWith.
 */
package com.talvavia.sdk.witgame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.sdk.witgame.SdkConstants;
import com.talvavia.sdk.witgame.ShunbgnSdkImpl;
import com.talvavia.sdk.witgame.common.annotation.ClassInject;
import com.talvavia.sdk.witgame.common.annotation.FieldInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;
import com.talvavia.sdk.witgame.model.BasePayModel;
import com.talvavia.sdk.witgame.model.PayWay;
import com.talvavia.sdk.witgame.model2.CashDiscountResult;
import com.talvavia.sdk.witgame.model2.CouponListResult;
import com.talvavia.sdk.witgame.model2.CouponPayResult;
import com.talvavia.sdk.witgame.model2.EmptyResult;
import com.talvavia.sdk.witgame.model2.PayOrderResult;
import com.talvavia.sdk.witgame.model2.QibiBalanceResult;
import com.talvavia.sdk.witgame.model2.QueryOrderResult;
import com.talvavia.sdk.witgame.presenter.WitGamePresenter;
import com.talvavia.sdk.witgame.presenter.WitGamePresenterImpl;
import com.talvavia.sdk.witgame.ui.view.PayActionCallback;
import com.talvavia.sdk.witgame.ui.view.PayDataCallback;
import com.talvavia.sdk.witgame.ui.view.PayStateCallback;
import com.talvavia.sdk.witgame.ui.widget.GetPayPswLayout;
import com.talvavia.sdk.witgame.ui.widget.PayWayJuanLayout;
import com.talvavia.sdk.witgame.ui.widget.RechargeRMBLayout;
import com.talvavia.sdk.witgame.ui.widget.SetPayPswLayout;

/**
 * 支付方式选择界面: WeChat, Alipay, platform coin, vouchers, discount and platform coin recharge.
 * Every way ends in ShunbgnSdkImpl.finishPay; closing the page is a cancel.
 */
@ClassInject(value = "shunbsdk_witgame_activity_payway")
public class PayWayActivity extends BaseActivity implements PayActionCallback, PayStateCallback, PayDataCallback,
        View.OnClickListener {

    @FieldInject(name = "shunbsdk_witgame_payway_view_pay", type = ResInjectType.VIEW)
    private View payView;
    @FieldInject(name = "shunbsdk_witgame_payway_view_pay_qibi", type = ResInjectType.VIEW)
    private View qibiView;
    @FieldInject(name = "shunbsdk_witgame_payway_view_PayWayJuanLayout", type = ResInjectType.VIEW)
    private PayWayJuanLayout juanLayout;
    @FieldInject(name = "shunbsdk_witgame_payway_view_getpaypsw", type = ResInjectType.VIEW)
    private GetPayPswLayout getPayPswLayout;
    @FieldInject(name = "shunbsdk_witgame_payway_view_setpaypsw", type = ResInjectType.VIEW)
    private SetPayPswLayout setPayPswLayout;
    @FieldInject(name = "shunbsdk_witgame_payway_view_recharge", type = ResInjectType.VIEW)
    private View rechargeView;

    /**
     * Read from the intent extra in onCreate. Voucher and discount codes are written into it
     * before it goes to the presenter or PayActivity.
     */
    private PayParams payParams;
    private WitGamePresenter presenter;
    /**
     * Order amount in yuan parsed from payParams.getFee(); it stays 0 when the fee string does not
     * parse.
     */
    private float fee;
    /**
     * Coin balance from the last successful balance reply, compared against fee * 100 on coin pay.
     */
    private int balance;
    /**
     * mobile and mobile2 come from the balance reply and are passed to both password panels. They
     * stay empty strings until that reply arrives.
     */
    private String mobile = "";
    private String mobile2 = "";
    /**
     * Decides whether the coin entry opens the coin panel or the set-password panel. It becomes
     * true after a successful set.
     */
    private boolean hasPayPassword;
    /**
     * Kept from the coin pay click until onPayResult has an order id to confirm.
     */
    private String qibiPassword = "";
    /**
     * Amount picked on the recharge panel; 0 until a price is selected, which blocks the recharge
     * button.
     */
    private int rechargeMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls come before
        // super.onCreate. A touch outside does not close the page without a pay result.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        payParams = getIntent().getParcelableExtra(SdkConstants.PAY_PARAMS);
        // If parsing fails, fee stays 0. In the checks below, any voucher price of 0 or more then
        // covers it, and any non-negative balance is enough.
        try {
            fee = Float.parseFloat(payParams.getFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This activity is the pay, payment and order view at once, so every presenter reply lands
        // in the callback methods below.
        presenter = new WitGamePresenterImpl(this).setPayView(this).setPaymentView(this).setOrderView(this);
        for (String name : new String[]{"pay_view_wx", "pay_view_alipay", "pay_view_qibi", "pay_view_choice_juan",
                "pay_iview_close", "pay_qibi_btn_pay", "pay_qibi_tview_getpaypsw", "pay_qibi_view_close",
                "recharge_btn_recharge", "recharge_view_close", "recharge_checkbox_wx", "recharge_checkbox_alipay"}) {
            // Each id is the shared prefix plus a short name. Every name must exist in the layout,
            // or setOnClickListener is called on a null view.
            findViewById(getResId("shunbsdk_witgame_layout_payway_" + name)).setOnClickListener(this);
        }
        setText("pay_tview_money", payParams.getFee());
        setText("pay_qibi_tview_money", payParams.getFee());
        juanLayout.setCallBack(new PayWayJuanLayout.JuanActionCallback() {
            @Override
            public void onJuanUse(String juanCode, int juanPrice) {
                payParams.setCashcouponCode(juanCode);
                // For example, a voucher of 5 shows "-5". With fee 6.0 it does not cover the
                // order, so the main panel comes back.
                setText("pay_tview_youhui_msg", "-" + juanPrice);
                // A voucher that covers the whole fee pays the order by itself.
                if (juanPrice >= fee) {
                    presenter.payWithVoucher(payParams);
                } else {
                    showPage(payView);
                }
            }

            @Override
            public void onNoUse() {
                // An empty code drops the voucher from any later WeChat, Alipay or coin payment.
                payParams.setCashcouponCode("");
                setText("pay_tview_youhui_msg", juanLayout.getJuanCount() + "张可用");
                showPage(payView);
            }

            @Override
            public void onBack() {
                showPage(payView);
            }
        });
        // Both outcomes of the get-password panel return to the coin panel.
        getPayPswLayout.setCallback(new GetPayPswLayout.Callback() {
            @Override
            public void onSuccess() {
                showPage(qibiView);
            }

            @Override
            public void onBack() {
                showPage(qibiView);
            }
        });
        setPayPswLayout.setCallback(new SetPayPswLayout.PayPswListener() {
            @Override
            public void onSetSuccess() {
                // Set locally, so the next coin click goes straight to the coin panel without a
                // new balance query.
                hasPayPassword = true;
                showPage(qibiView);
            }

            @Override
            public void onBack() {
                showPage(payView);
            }
        });
        // Every child of the prices group must be a RechargeRMBLayout, or the cast fails.
        ViewGroup prices = findViewById(getResId("shunbsdk_witgame_layout_payway_recharge_view_prices"));
        for (int i = 0; i < prices.getChildCount(); i++) {
            final RechargeRMBLayout price = (RechargeRMBLayout) prices.getChildAt(i);
            price.setSelectListener(new RechargeRMBLayout.SelectListener() {
                @Override
                public void onSelected(int currentRMB) {
                    // Stores the amount, then walks the parent group so only the tapped price is
                    // marked selected, which makes the choices exclusive.
                    rechargeMoney = currentRMB;
                    ViewGroup group = (ViewGroup) price.getParent();
                    for (int j = 0; j < group.getChildCount(); j++) {
                        ((RechargeRMBLayout) group.getChildAt(j)).setSelect(group.getChildAt(j) == price);
                    }
                }
            });
        }
        // Registered on the shared SDK instance, so a recharge result reported there refreshes the
        // balance and returns to the coin panel to retry. finishWith clears it again.
        ShunbgnSdkImpl.getInstance().setRechargeCallback(new BasePayModel.PayResultCallback() {
            @Override
            public void onResult(PayResult result) {
                showToast(result.getErrorMsg());
                presenter.queryQibiBalance();
                showPage(qibiView);
            }
        });
        // The main panel shows first, then three independent queries are sent. Their replies
        // arrive through onCashDiscountResult, onCashCouponResult and onQibiBalanceResult.
        showPage(payView);
        presenter.queryCashDiscount(fee);
        presenter.queryCashCoupons(fee);
        presenter.queryQibiBalance();
    }

    /**
     * Every target shares the layout prefix, and the name must resolve to a TextView.
     */
    private void setText(String name, String text) {
        ((TextView) findViewById(getResId("shunbsdk_witgame_layout_payway_" + name))).setText(text);
    }

    /**
     * A view outside this list would hide all six panels.
     */
    private void showPage(View page) {
        for (View v : new View[]{payView, qibiView, juanLayout, getPayPswLayout, setPayPswLayout, rechargeView}) {
            v.setVisibility(v == page ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * onClick passes 0 for direct WeChat or Alipay payment and 1 for coin recharge. rechargeMoney
     * is always sent and is 0 unless a price was picked.
     */
    private void startPayActivity(PayWay payWay, int payOptType) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra(SdkConstants.PAY_PARAMS, payParams);
        intent.putExtra(SdkConstants.PAY_WAY_ID, payWay.getId());
        intent.putExtra(SdkConstants.PAY_OPT_TYPE, payOptType);
        intent.putExtra(SdkConstants.PAY_RECHARGE_MONEY, rechargeMoney);
        startActivity(intent);
    }

    /**
     * Clears the recharge callback first, so the SDK instance no longer holds this activity. It
     * then reports the result with the game's ext attached.
     */
    private void finishWith(PayResult result) {
        ShunbgnSdkImpl.getInstance().setRechargeCallback(null);
        ShunbgnSdkImpl.getInstance().finishPay(this, result.setExtra(payParams.getExt()), true);
    }

    @Override
    public void onClick(View v) {
        // Resource ids are resolved from names at runtime, so they are compared in an if chain,
        // not used as switch labels.
        int id = v.getId();
        if (id == getResId("shunbsdk_witgame_layout_payway_pay_view_wx")) {
            startPayActivity(PayWay.WX, 0);
            // The page closes without calling finishWith, so it reports no result itself.
            finish();
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_view_alipay")) {
            startPayActivity(PayWay.ALIPAY, 0);
            finish();
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_view_qibi")) {
            if (hasPayPassword) {
                showPage(qibiView);
            } else {
                // Before the balance reply arrives, both numbers passed here are empty strings.
                setPayPswLayout.setPhoneStr(mobile2, mobile);
                showPage(setPayPswLayout);
            }
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_view_choice_juan")) {
            // With no vouchers the tap is ignored.
            if (juanLayout.getJuanCount() > 0) {
                showPage(juanLayout);
            }
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_qibi_btn_pay")) {
            // 100 platform coins make one yuan; without enough of them the recharge page opens.
            if (balance < fee * 100) {
                // For example, fee 6.5 needs 650 coins, so a balance of 600 opens the recharge
                // panel.
                showPage(rechargeView);
                return;
            }
            qibiPassword = ((EditText) findViewById(getResId("shunbsdk_witgame_layout_payway_pay_qibi_edit_psw"))).getText().toString().trim();
            if (qibiPassword.isEmpty()) {
                setText("pay_qibi_tview_error", "请输入支付密码");
                return;
            }
            // Creates the order only; the password is sent in a second call once onPayResult has
            // the order id.
            presenter.submitPayment(payParams);
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_qibi_tview_getpaypsw")) {
            getPayPswLayout.setPhoneStr(mobile2, mobile);
            showPage(getPayPswLayout);
        } else if (id == getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_wx")
                || id == getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_alipay")) {
            // The two ways exclude each other.
            ((CheckBox) findViewById(getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_wx"))).setChecked(id == getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_wx"));
            ((CheckBox) findViewById(getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_alipay"))).setChecked(id != getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_wx"));
        } else if (id == getResId("shunbsdk_witgame_layout_payway_recharge_btn_recharge")) {
            if (rechargeMoney <= 0) {
                showToast("请选择充值金额");
                return;
            }
            // Alipay is chosen whenever the WeChat box is unchecked, including when neither box is
            // checked.
            boolean wx = ((CheckBox) findViewById(getResId("shunbsdk_witgame_layout_payway_recharge_checkbox_wx"))).isChecked();
            // No finish here, so the page stays open for the recharge callback to refresh the
            // balance.
            startPayActivity(wx ? PayWay.WX : PayWay.ALIPAY, 1);
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_qibi_view_close")
                || id == getResId("shunbsdk_witgame_layout_payway_recharge_view_close")) {
            // Closing the coin or recharge panel returns to the main panel and does not leave the
            // page.
            showPage(payView);
        } else if (id == getResId("shunbsdk_witgame_layout_payway_pay_iview_close")) {
            // Only this close button, or back, leaves the page; either way it is reported as a
            // cancel.
            finishWith(new PayResult().setCancel().setErrorMsg(getStringByName("shunbsdk_witgame_msg_fail_pay_cancel")));
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel from any panel, even a nested one such as the voucher list.
        finishWith(new PayResult().setCancel().setErrorMsg(getStringByName("shunbsdk_witgame_msg_fail_pay_cancel")));
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onCashCouponResult(CouponListResult result) {
        juanLayout.setDatas(result.getCoupons(), result.getErrorMsg());
        // For example, three coupons give "3张可用" and none gives "暂无可用". getCoupons must not return
        // null here.
        setText("pay_tview_youhui_msg", result.getCoupons().size() > 0 ? result.getCoupons().size() + "张可用" : "暂无可用");
    }

    @Override
    public void onCouponPayResult(CouponPayResult result) {
        if (result.isSuccess()) {
            // Reached when a voucher covered the whole fee; the order then finishes as a success.
            finishWith(new PayResult().setSeccuss().setErrorMsg(getStringByName("shunbsdk_witgame_msg_succ_pay")));
        } else {
            showToast(result.getErrorMsg());
        }
    }

    @Override
    public void onCashDiscountResult(CashDiscountResult result) {
        if (result.isSuccess()) {
            // The code goes into payParams so later payments include it. On failure the discount
            // row keeps whatever visibility the layout gave it.
            payParams.setCashDiscountCode(result.getCouponCode());
            setText("pay_tview_zhekou", result.getName());
            findViewById(getResId("shunbsdk_witgame_layout_payway_pay_view_zhekou_juan")).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQibiBalanceResult(QibiBalanceResult result) {
        // A failed query keeps the earlier balance, phone numbers and password flag.
        if (!result.isSuccess()) {
            return;
        }
        balance = result.getBalance();
        mobile = result.getMobile();
        mobile2 = result.getMobile2();
        hasPayPassword = result.hasPayPassword();
        // The same balance is shown on the main, coin and recharge panels.
        setText("pay_tview_qibi_yuer", "" + balance);
        setText("pay_qibi_tview_qibi_num", "" + balance);
        setText("recharge_tview_yuer", "" + balance);
    }

    @Override
    public void onPayResult(PayOrderResult result) {
        if (result.isSuccess()) {
            // Second step of coin payment: confirms the new order with the password read before
            // submitPayment.
            presenter.submitOrderPassword(result.getOrderId(), qibiPassword);
        } else {
            setText("pay_qibi_tview_error", result.getErrorMsg());
        }
    }

    @Override
    public void onUseQibiResult(EmptyResult result) {
        if (result.isSuccess()) {
            finishWith(new PayResult().setSeccuss().setErrorMsg(getStringByName("shunbsdk_witgame_msg_succ_pay")));
        } else {
            setText("pay_qibi_tview_error", result.getErrorMsg());
        }
    }

    @Override
    public void onQueryOrderResult(QueryOrderResult result) {
    }

    @Override
    public void onQueryOrderByNoResult(EmptyResult result) {
    }
}
