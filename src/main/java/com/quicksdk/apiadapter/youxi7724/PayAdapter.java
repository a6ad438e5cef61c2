/*
 * Turns a framework pay request into a channel SDK payment and reports the outcome back through
 * the framework's pay notifier. pay stores the order id and order info in fields, then builds
 * PayParams from the user token, app metadata, the order and a JSON string passed as
 * channelOrderID, and starts the channel payment. Its callback and any exception end in
 * paySuccessed, payCanceled or payFailed, which read those fields. The fields hold the most recent
 * pay call, so the helpers report that order.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.ShunbgnSdkListener;
import com.talvavia.sdk.witgame.entity.PayParams;
import com.talvavia.sdk.witgame.entity.PayResult;

import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {
    private String tag = ActivityAdapter.TAG;
    private OrderInfo orderInfo;
    private String orderID;

    @Override
    public void pay(final Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo,
                    GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");
        if (orderInfo == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }
        // Stored before the try block so that payFailed(Throwable) in the catch, and the channel
        // callback later, can read the cp order id.
        this.orderID = orderID;
        this.orderInfo = orderInfo;
        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            PayParams payParams = new PayParams();
            payParams.setToken(UserAdapter.getInstance().userToken);
            payParams.setModel("1");
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, so an absent id becomes the string 0; a
            // null metaData throws and is reported through the catch.
            int cpId = appInfo.metaData.getInt("SHUNBGN_SDK_CP_ID");
            payParams.setCpId("" + cpId);
            int gameId = appInfo.metaData.getInt("SHUNBGN_SDK_GAME_ID");
            payParams.setGameId("" + gameId);
            payParams.setCpOrder(orderID);
            payParams.setGoodsName(orderInfo.getGoodsName());
            payParams.setFee((float) orderInfo.getAmount());
            payParams.setRoleId(gameRoleInfo.getGameRoleID()); // 角色ID
            payParams.setServerId(gameRoleInfo.getServerID()); // 区服id
            // channelOrderID must be a JSON object with a string sign and an integer timestamp.
            // Anything else throws a JSONException, which is handled below as a pay failure.
            JSONObject payInfo = new JSONObject(channelOrderID);
            payParams.setSign(payInfo.getString("sign")); // 签名
            payParams.setTimestamp(payInfo.getInt("timestamp")); // 时间戳
            payParams.setExt(orderInfo.getExtrasParams()); // 游戏透传参数
            ShunbgnSdk.getInstance().pay(activity, payParams, new ShunbgnSdkListener.PayListener() {
                @Override
                public void onPayCallBack(PayResult payResult) {
                    // Success is checked first, then a CANCEL status becomes a cancel; every other
                    // result is a failure carrying the SDK's error message.
                    if (payResult.isSeccuss()) {
                        paySuccessed();
                    } else if (payResult.getStatus() == PayResult.Status.CANCEL) {
                        payCanceled();
                    } else {
                        payFailed(payResult.getErrorMsg());
                    }
                }
            });
        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.PAY);
            payFailed(ex);
        }
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public String getPayParams() {
        Log.d(tag, "getPayParams");
        return UserAdapter.getInstance().userToken;
    }

    public String getGoodsDes() {
        // A count of 1 leaves just the goods name, while 3 of Gem gives 3Gem.
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    public String getOrderId() {
        // Falls back to the cp order id when the stored framework order id is null or empty.
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    public String getCallbackURL() {
        // Built from a fixed callback host followed by the channel type, a slash and the product
        // code.
        StringBuilder sb = new StringBuilder();
        sb.append("http://callback.sdk.quicksdk.net/callback/").append(AppConfig.getInstance().getChannelType())
                .append("/").append(AppConfig.getInstance().getProductCode());
        return sb.toString();
    }

    public void paySuccessed() {
        Log.d(tag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    public void payFailed(Throwable t) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
        }
    }

    public void payFailed(String errorContent) {
        Log.e(tag, "pay failed: " + errorContent);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // orderInfo is still null when the very first pay call had no order info
            String cpOrderID = orderInfo == null ? "" : orderInfo.getCpOrderID();
            // A null error text is sent as an empty string.
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, errorContent == null ? "" : errorContent, "");
        }
    }

    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
