/*
 * Carries the outcome of a logout request as a mutable value whose setters each return this for
 * chaining. A new result starts as FAIL with the default code and no error message. isSeccuss
 * reads only the status field.
 */
package com.talvavia.sdk.witgame.entity;

public class LogoutResult {

    /**
     * Sets FAIL as the field initializer does, so a result reports failure until setSeccuss or
     * setStatus changes it.
     */
    public LogoutResult() {
        this.status = Status.FAIL;
    }

    private Status status = Status.FAIL;
    private String code = "0_-1";
    private String errorMsg;

    /**
     * True only for SECCUSS; FAIL, CANCEL and a null passed to setStatus report false.
     */
    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public LogoutResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public LogoutResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LogoutResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LogoutResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LogoutResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LogoutResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * A null exception still stores a fixed non-null message. Otherwise Throwable.toString is
     * stored, which gives the class name and the message when present.
     */
    public LogoutResult setErrorMsg(Exception e) {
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
     * toString shows only the int code, so SECCUSS logs as Status{code=0} rather than by name.
     */
    public enum Status {
        SECCUSS(0), FAIL(1), CANCEL(2);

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
