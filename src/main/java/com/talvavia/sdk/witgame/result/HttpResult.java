package com.talvavia.sdk.witgame.result;

import java.util.List;

/**
 * Wrapper for a request outcome. A fresh instance starts as a failure with code "0_-1" and message
 * "unknown error" until a caller changes them.
 */
public class HttpResult<T> {
    private boolean success = false;
    private String code = "0_-1";
    private String msg = "unknown error";
    private T obj;
    private List<T> objList;

    public HttpResult() {
    }

    public String getCode() {
        return code;
    }

    /**
     * The setters return the raw HttpResult type, so chaining them loses the type parameter T.
     */
    public HttpResult setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Puts the code back to the same "0_-1" default the field starts with.
     */
    public HttpResult resetCode() {
        this.code = "0_-1";
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HttpResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * A null exception still leaves a non-null message, the fixed fallback text.
     */
    public HttpResult setException(Exception e) {
        msg = e == null ? "发生异常" : e.toString();
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public HttpResult markSuccess() {
        success = true;
        return this;
    }

    public HttpResult setSuccess(boolean s) {
        success = s;
        return this;
    }

    public HttpResult markFailure() {
        success = false;
        return this;
    }

    @Override
    public String toString() {
        // The label reads "seccuss" here; anything that parses this output has to match that
        // spelling.
        return "HttpResult{" + "seccuss=" + success
                + ", code='" + code
                + "', msg='" + msg
                + "', obj=" + obj
                + ", objList=" + objList
                + "}";
    }

    public T getObj() {
        return obj;
    }

    public HttpResult setObj(T obj) {
        this.obj = obj;
        return this;
    }

    public List<T> getObjList() {
        return objList;
    }

    public HttpResult setObjList(List<T> objList) {
        this.objList = objList;
        return this;
    }

    /**
     * Copies every field from the builder. Fields the builder never set come out null or false,
     * not the "0_-1" and "unknown error" defaults of the public constructor.
     */
    private HttpResult(Builder<T> builder) {
        code = builder.code;
        msg = builder.msg;
        success = builder.success;
        obj = builder.obj;
        objList = builder.objList;
    }

    /**
     * {@code HttpResult} builder static inner class.
     */
    public static class Builder<T> {
        /**
         * Unlike the outer class, code and msg have no defaults here, so a build() with no setters
         * gives a null code and null message.
         */
        private boolean success;
        private String code;
        private String msg;
        private T obj;
        private List<T> objList;

        public Builder markSuccess() {
            success = true;
            return this;
        }

        public Builder markFailure() {
            success = false;
            return this;
        }

        /**
         * Sets the {@code code} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code code} to set
         * @return a reference to this Builder
         */
        public Builder setCode(String val) {
            code = val;
            return this;
        }

        /**
         * Sets the {@code msg} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code msg} to set
         * @return a reference to this Builder
         */
        public Builder setMsg(String val) {
            msg = val;
            return this;
        }

        public Builder setException(Exception e) {
            msg = e == null ? "发生异常" : e.toString();
            return this;
        }

        /**
         * Sets the {@code obj} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code obj} to set
         * @return a reference to this Builder
         */
        public Builder setObj(T val) {
            obj = val;
            return this;
        }

        /**
         * Sets the {@code objList} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param val the {@code objList} to set
         * @return a reference to this Builder
         */
        public Builder setObjList(List<T> val) {
            objList = val;
            return this;
        }

        /**
         * Returns a {@code HttpResult} built from the parameters previously set.
         *
         * @return a {@code HttpResult} built with parameters of this {@code HttpResult.Builder}
         */
        public HttpResult<T> build() {
            return new HttpResult<T>(this);
        }
    }
}
