/*
 * Collects the fields of a payment request and exports them two ways. As an Android Parcelable it
 * can pass between components. As a string map, built by toMap, it can be sent as request
 * parameters. writeToParcel and the private Parcel constructor must write and read the same
 * fourteen values in the same order, with timestamp as the only int. CREATOR is how Android
 * rebuilds an instance from that parcel. Setters return this for chaining, and all except setFee
 * store their argument unchanged.
 */
package com.talvavia.sdk.witgame.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class PayParams implements Parcelable {

    private String token;
    private String model;
    private String cpId;
    private String gameId;
    private String cpOrder;
    private String goodsName;
    /**
     * 形式为0.00,保留2位小数
     */
    private String fee = "0.00";
    private int timestamp;
    private String ext;
    private String sign;
    private String roleId;
    private String serverId;

    /**
     * 抵用券码
     */
    private String cashcouponCode = "";
    /**
     * 折扣券码
     */
    private String cashDiscountCode = "";

    public PayParams() {

    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on only one side would shift every later value into the
     * wrong field.
     */
    private PayParams(Parcel in) {
        this.token = in.readString();
        this.model = in.readString();
        this.cpId = in.readString();
        this.gameId = in.readString();
        this.cpOrder = in.readString();
        this.goodsName = in.readString();
        this.fee = in.readString();
        this.timestamp = in.readInt();
        this.ext = in.readString();
        this.sign = in.readString();
        this.roleId = in.readString();
        this.serverId = in.readString();
        this.cashcouponCode = in.readString();
        this.cashDiscountCode = in.readString();
    }

    public String getToken() {
        return token;
    }

    public PayParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getModel() {
        return model;
    }

    public PayParams setModel(String model) {
        this.model = model;
        return this;
    }

    public String getCpId() {
        return cpId;
    }

    public PayParams setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public PayParams setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public PayParams setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
        return this;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public PayParams setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public String getFee() {
        return fee;
    }

    /**
     * Clamps negative amounts to zero and keeps two decimals, so 12.5f becomes "12.50" and -3f
     * becomes "0.00". String.format without a Locale uses the device's default locale, which
     * decides the decimal separator.
     */
    public PayParams setFee(float fee) {
        if (fee < 0) {
            fee = 0.00f;
        }
        this.fee = String.format("%.2f", fee);
        return this;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public PayParams setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getExt() {
        return ext;
    }

    public PayParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public PayParams setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public PayParams setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public PayParams setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getCashcouponCode() {
        return cashcouponCode;
    }

    public PayParams setCashcouponCode(String cashcouponCode) {
        this.cashcouponCode = cashcouponCode;
        return this;
    }

    /**
     * Turns null into an empty string and trims spaces. toString and writeToParcel still use the
     * raw field.
     */
    public String getCashDiscountCode() {
        return cashDiscountCode == null ? "" : cashDiscountCode.trim();
    }

    public PayParams setCashDiscountCode(String cashDiscountCode) {
        this.cashDiscountCode = cashDiscountCode;
        return this;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.model);
        dest.writeString(this.cpId);
        dest.writeString(this.gameId);
        dest.writeString(this.cpOrder);
        dest.writeString(this.goodsName);
        dest.writeString(this.fee);
        dest.writeInt(this.timestamp);
        dest.writeString(this.ext);
        dest.writeString(this.sign);
        dest.writeString(this.roleId);
        dest.writeString(this.serverId);
        dest.writeString(this.cashcouponCode);
        dest.writeString(this.cashDiscountCode);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the private constructor.
     * newArray supplies typed arrays for parceled collections.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };

    @Override
    public String toString() {
        return "PayParams{" +
                "token='" + token + '\'' +
                ", model='" + model + '\'' +
                ", cpId='" + cpId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", fee=" + fee +
                ", timestamp=" + timestamp +
                ", ext='" + ext + '\'' +
                ", sign='" + sign + '\'' +
                ", roleId='" + roleId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", cashcouponCode='" + cashcouponCode + '\'' +
                ", cashDiscountCode='" + cashDiscountCode + '\'' +
                '}';
    }

    /**
     * Builds a new map each call, with keys that differ from the field names. For example, cpOrder
     * goes under "cporder", roleId under "cp_role_id" and serverId under "cp_server_id". timestamp
     * is written as decimal text, so 0 becomes "0". The two coupon codes are not put in the map.
     * Unset fields go in as null values, which HashMap accepts.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();

        params.put("token", this.getToken());
        params.put("model", this.getModel());
        params.put("cpid", this.getCpId());
        params.put("gameid", this.getGameId());
        params.put("cporder", this.getCpOrder());
        params.put("goodsname", this.getGoodsName());
        params.put("fee", getFee());
        params.put("timestamp", this.getTimestamp() + "");
        params.put("ext", this.getExt());
        params.put("sign", this.getSign());
        params.put("cp_role_id", getRoleId());
        params.put("cp_server_id", getServerId());

        return params;
    }
}
