/*
 * Lists the payment methods, each with a numeric id, display label, icon resource name, kind and
 * path. At construction, an SDK-kind entry with a non-empty path is treated as a class name, and
 * hasClass records whether that class loads. WEB entries skip the lookup, so their hasClass stays
 * false.
 */
package com.talvavia.sdk.witgame.model;

import com.talvavia.sdk.witgame.common.utils.LogHelper;
import com.talvavia.sdk.witgame.plugins.ReflectivePlugin;

public enum PayWay {
    /**
     * The ids do not follow declaration order: WX has id 2 but ordinal 0. Use getId, not ordinal,
     * for the numeric code.
     */
    WX(
            2,
            "微信支付",
            "shunbsdk_witgame_btn_login_pay_wx_bg",
            PayWay.Type.WEB,
            "payment/wxpay"
    ),
    ALIPAY(
            1,
            "支付宝支付",
            "shunbsdk_witgame_btn_login_pay_alipay_bg",
            PayWay.Type.WEB,
            "payment/alipay"),
    /**
     * QIBI reuses the Alipay icon resource and has an empty path.
     */
    QIBI(
            3,
            "奇币支付",
            "shunbsdk_witgame_btn_login_pay_alipay_bg",
            PayWay.Type.WEB,
            "")
    ;

    private boolean hasClass;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isHasClass() {
        return hasClass;
    }

    public String getIconResName() {
        return iconResName;
    }

    public Type getType() {
        return type;
    }

    private String name;
    private String iconResName;
    private PayWay.Type type;
    private String path;

    PayWay(int id, String name, String iconResName, PayWay.Type type, String path) {
        this.id = id;
        this.name = name;
        this.iconResName = iconResName;
        this.type = type;
        this.path = path;
        Class c = null;
        if (type == PayWay.Type.SDK && !"".equals(path)) {
            try {
                c = Class.forName(path);
            } catch (ClassNotFoundException ex) {
                // A missing class is only logged and leaves c null, so hasClass becomes false and
                // the enum still initializes.
                LogHelper.e(ReflectivePlugin.class.getSimpleName(), "NotFound " + path);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.hasClass  = (c != null);
    }

    public int getId() {
        return id;
    }

    private int id;

    public enum Type {
        WEB,
        SDK
    }
}
