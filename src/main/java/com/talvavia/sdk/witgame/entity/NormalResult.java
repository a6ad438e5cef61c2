/*
 * Holds a general result that cannot change once built. The public constructor sets the success
 * flag, code, error text and extra string, and the class has only getters, so an instance can be
 * shared freely after construction.
 */
package com.talvavia.sdk.witgame.entity;

public class NormalResult {

    private boolean seccuss;
    /**
     * 状态码
     */
    private String code = "0_-1";
    /**
     * 错误信息
     */
    private String errorMsg;
    private String ext;

    /**
     * Being private, it stops outside code from creating an instance without supplying all four
     * values.
     */
    private NormalResult() {
    }

    public NormalResult(boolean seccuss, String code, String errorMsg, String ext) {
        this.seccuss = seccuss;
        this.code = code;
        this.errorMsg = errorMsg;
        this.ext = ext;
    }

    public boolean isSeccuss() {
        return seccuss;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return "NormalResult{" +
                "code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", seccuss=" + seccuss +
                ", ext='" + ext + '\'' +
                '}';
    }
}
