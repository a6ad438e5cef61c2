/*
 * Carries the outcome of an exit request as a mutable value whose setters each return this, so a
 * caller can build and return a result in one expression. A new result starts as FAIL with the
 * default code and no error message. isSeccuss reads only the status field.
 */
package com.talvavia.sdk.witgame.entity;

public class ExitResult {

    /**
     * Sets FAIL again, matching the field initializer, so a new result reports failure until
     * setSeccuss or setStatus changes it.
     */
    public ExitResult() {
        this.status = Status.FAIL;
    }

    private Status status = Status.FAIL;
    private String code = "0_-1";
    private String errorMsg;

    /**
     * True only for SECCUSS; FAIL, CANCEL and a null passed to setStatus all report false.
     */
    public boolean isSeccuss() {
        return status == Status.SECCUSS;
    }

    public ExitResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public ExitResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public ExitResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public ExitResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ExitResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ExitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * A null exception still stores a fixed non-null message, so a caught exception can be passed
     * without a check. Otherwise Throwable.toString is kept, which is the class name plus the
     * message when there is one.
     */
    public ExitResult setErrorMsg(Exception e) {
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
     * toString prints only the int code, not the constant name, so CANCEL logs as Status{code=2}.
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
