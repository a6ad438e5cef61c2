/*
 * Carries the outcome of a payment: a status that starts at NONE, a code, error text and an
 * optional extra string. Setters return this for chaining. isSeccuss depends only on the status.
 */
package com.talvavia.sdk.witgame.entity;

public class PayResult {

    /**
     * Free-form text set by the caller. toString does not print it, so a logged result does not
     * show it.
     */
    private String extra;


    public PayResult() {
        this.status = Status.NONE;
    }

    private Status status = Status.NONE;
    /**
     * 状态码
     */
    private String code = "0_-1";
    /**
     * 错误信息
     */
    private String errorMsg;

    public String getExtra() {
        return extra;
    }

    public PayResult setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * True only for SECCUSS; NONE, FAIL, CANCEL and a null passed to setStatus all report false.
     */
    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public PayResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public PayResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public PayResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public PayResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return code;
    }

    public PayResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PayResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * A null exception stores a fixed non-null message. Otherwise the exception's class name and
     * message are stored through Throwable.toString.
     */
    public PayResult setErrorMsg(Exception e) {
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
                "status=" + status +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }


    /**
     * Codes run from 0 to 3, and NONE marks a payment that has no outcome yet. toString prints
     * only the code, so NONE logs as Status{code=3}.
     */
    public enum Status {
        SECCUSS(0), FAIL(1), CANCEL(2), NONE(3);

        private int code;

        Status() {
        }

        Status(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "code=" + code +
                    '}';
        }
    }
}
