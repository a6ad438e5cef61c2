/*
 * Holds one permission string plus a result code and description, and can be passed between
 * Android components as a Parcelable. The code defaults to -100 and the description to a fixed
 * unknown-error text until chained setters change them. The permission is fixed at construction,
 * while code and description stay mutable.
 */
package com.talvavia.sdk.witgame.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 权限实体类
 */

public final class CRPermission implements Parcelable {
    private final String permission;                //权限
    private int code;                               //权限对应code
    private String describe;                        //描述

    public static final Creator<CRPermission> CREATOR = new Parcelable.Creator<CRPermission>() {
        public CRPermission createFromParcel(Parcel source) {
            return new CRPermission(source);
        }

        public CRPermission[] newArray(int size) {
            return new CRPermission[size];
        }
    };

    /**
     * Always throws, so an instance can only come from the String constructor or from a Parcel.
     */
    private CRPermission() {
        code = -100;
        describe = "未知错误";
        throw new UnsupportedOperationException("请调用传参构造函数");
    }

    /**
     * Reads fields in the order writeToParcel writes them: permission, code, describe. Changing
     * one order without the other misreads the Parcel.
     */
    private CRPermission(Parcel in) {
        permission = in.readString();
        code = in.readInt();
        describe = in.readString();
    }

    public CRPermission(String permission) {
        this.permission = permission;
        this.code = -100;
        this.describe = "未知错误";
    }

    /**
     * 获取权限code值
     * @return 权限code值
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置权限code值
     */
    public CRPermission setCode(int code) {
        // Returns this so calls chain, as in new CRPermission(p).setCode(0).setDescribe(d).
        this.code = code;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public CRPermission setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    /**
     * 权限配置
     * @return 权限
     */
    public String getPermission() {
        return this.permission;
    }

    @Override
    public String toString() {
        return "CRPermission{" +
                "permission='" + permission + '\'' +
                ", code=" + code +
                ", describe='" + describe + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.permission);
        dest.writeInt(this.code);
        dest.writeString(this.describe);
    }
}
