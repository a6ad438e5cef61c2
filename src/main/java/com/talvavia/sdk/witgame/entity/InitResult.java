/*
 * Records initialization state together with the cpId and gameId it ran with, keeping a boolean
 * seccuss flag beside a four-state Status. The status setters update both fields together so
 * isSeccuss agrees with the status. setStatus derives the flag from the status, while setSeccuss
 * and setFail derive the status from the flag. A fresh result is UNINIT, not successful, with both
 * ids set to the placeholder -1. clone lets a holder hand out a separate copy.
 */
package com.talvavia.sdk.witgame.entity;

public class InitResult implements Cloneable {

    private boolean seccuss;
    private String code = "0_-1";
    private Status status = Status.UNINIT;
    private String errorMsg;
    private String cpId = "-1";
    private String gameId = "-1";

    public InitResult() {
    }

    /**
     * Object.clone makes a shallow copy, and every field is a boolean, an enum or a String, so
     * changing the copy through its setters never touches the original. The catch rebuilds the
     * copy through the setters. setStatus runs after setSeccuss, so the copied status overrides
     * the one that setSeccuss picked.
     */
    @Override
    public InitResult clone() {
        try {
            return (InitResult) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return new InitResult()
                    .setSeccuss(isSeccuss())
                    .setCode(getCode())
                    .setStatus(getStatus())
                    .setErrorMsg(getErrorMsg())
                    .setCpId(getCpId())
                    .setGameId(getGameId());
        }
    }


    public String getCpId() {
        return cpId;
    }

    public InitResult setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public InitResult setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Derives the flag from the status: only SECCUSS sets it true, so UNINIT, ING, FAIL and null
     * leave the result unsuccessful.
     */
    public InitResult setStatus(Status status) {
        this.status = status;
        if (status == Status.SECCUSS) {
            this.seccuss = true;
        } else {
            this.seccuss = false;
        }
        return this;
    }

    public boolean isSeccuss() {
        return seccuss;
    }

    public InitResult setSeccuss() {
        this.seccuss = true;
        this.status = Status.SECCUSS;
        return this;
    }

    /**
     * Maps the flag onto a status: true gives SECCUSS and false gives FAIL. This setter never
     * produces UNINIT or ING.
     */
    public InitResult setSeccuss(boolean Seccuss) {
        this.seccuss = Seccuss;
        this.status = seccuss ? Status.SECCUSS : Status.FAIL;
        return this;
    }

    public InitResult setFail() {
        this.seccuss = false;
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return code;
    }

    public InitResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public InitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public InitResult setErrorMsg(Exception e) {
        if (null == e) {
            this.errorMsg = "发生异常";
        } else {
            this.errorMsg = e.toString();
        }
        return this;
    }


    @Override
    public String toString() {
        return "{" +
                "seccuss=" + seccuss +
                ", code='" + code + '\'' +
                ", status=" + status +
                ", errorMsg='" + errorMsg + '\'' +
                ", cpId='" + cpId + '\'' +
                ", gameId='" + gameId + '\'' +
                '}';
    }


    /**
     * toString prints the code and description instead of the constant name, so ING logs as its
     * code 3 plus its description text.
     */
    public enum Status {
        UNINIT(0, "未初始化"), SECCUSS(1, "初始化成功"),
        FAIL(2, "初始化失败"), ING(3, "初始化中...");

        private int code;
        private String desc;

        Status() {
        }

        Status(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int code() {
            return code;
        }

        public String desc() {
            return desc;
        }

        @Override
        public String toString() {
            return "{" +
                    "code=" + code +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
