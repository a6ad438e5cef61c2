/*
 * Answers the framework's extension calls for one function type, 105, by building the player's
 * verification info from values set earlier through setAdultChannel and setAgeChannel. Each of the
 * three call entry points routes type 105 to getVerifiedInfo. That method copies the values into
 * the shared user info and hands it to the plugin call; when a callback is given, it also passes
 * the callback the JSON object. Any other type does nothing.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copied from ActivityAdapter.TAG when this singleton is created, so later changes to TAG are
     * not picked up.
     */
    private final String tag = ActivityAdapter.TAG;
    private boolean adultChannel;
    /**
     * Both default to false and 0 until their setters run, which reports the player as unverified
     * with an age bucket of 0.
     */
    private int ageChannel;

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(tag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(tag, "ageChannel=======" + ageChannel);
    }

    @Override
    public boolean isFunctionSupported(int type) {
        Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + type);
        switch (type) {
            case 105://防沉迷信息检查
                return true;
        }
        return false;

    }

    @Override
    public String callFunction(Activity activity, int type) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + type);
        switch (type) {
            case 105://防沉迷信息检查
                getVerifiedInfo(activity, null);
                break;
        }
        // Returns an empty string for every type, including 105.
        return "";
    }

    /**
     * 获取实名信息
     */
    private void getVerifiedInfo(Activity activity, BaseCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        boolean realName = adultChannel;
        int age = ageChannel;
        boolean resumeGame = true;
        // A JSONException from any put is swallowed, so the object may lack every key after the
        // failing put.
        try {
            jsonObject.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            jsonObject.put("age", age);
            jsonObject.put("realName", realName);// true表示已实名
            jsonObject.put("resumeGame", resumeGame);
            jsonObject.put("other", "");
        } catch (JSONException e) {
        }
        String customParams = jsonObject.toString();
        Log.d(tag, customParams);

        if (callBack != null) {
            callBack.onSuccess(jsonObject);
        }
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");        // 是否实名认证
        // Age is reduced to two buckets: 17 gives 0, and 18 or 30 gives 18. A realName of true is
        // stored as 1 and false as 0.
        UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");                // 年龄

        // 将更新后的用户信息交给插件
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    @Override
    public void callFunctionWithParams(Activity activity, int type, Object... args) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + type);
        switch (type) {
            case 105://防沉迷信息检查
                getVerifiedInfo(activity, null);
                break;
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int type, BaseCallBack callBack, Object... args) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + type);
        switch (type) {
            case 105:    //防沉迷信息检查
                getVerifiedInfo(activity, callBack);
                break;
        }
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }
}
