/*
 * Carries the outcome of an operation: a success flag, a string code, a message and a typed
 * payload. It can be filled in place through chained setters, starting from the no-argument
 * defaults, or assembled once through Builder. The setters return the raw Result type, so chaining
 * drops the type parameter.
 */
package com.talvavia.sdk.witgame.common.entity;

/**
 * @description 回调数据
 */
public class Result<T> {
    private boolean success;    //回调的结果，成功 or 失败
    private String code;        //返回错误码
    private String msg;         //返回的消息
    private T data;          //返回的数据

    public Result(){
        success = false;
        code = "0_-1";
        msg = "unknown error";
    }

    /**
     * A Builder-built Result skips the no-argument defaults, so any field not set on the builder
     * stays null or false.
     */
    private Result(Builder<T> builder){
        code = builder.code;
        msg = builder.msg;
        success = builder.success;
        data = builder.data;
    }

    public String getCode() {
        return code;
    }

    public Result setCode(String code) {
        this.code = code;
        return this;
    }

    public Result resetCode(){
        // Restores the code the no-argument constructor sets, leaving success, message and data
        // unchanged.
        code = "0_-1";
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public Result setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Result setMsgFromBuilder(StringBuilder sb){
        // A null builder gives an empty message rather than null.
        msg = (sb == null)? "" : sb.toString();
        return this;
    }

    public Result setMsgFromException(Exception ex){
        // A null exception yields the text Exception. Otherwise toString gives the exception's
        // class name and its message.
        msg = (ex == null)? "Exception" : ex.toString();
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public Result markSuccess() {
        success = true;
        return this;
    }

    public Result setSuccess(boolean isSuccess){
        this.success = isSuccess;
        return this;
    }

    public Result markFailure() {
        success = false;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "seccuss=" + success +
                ", code=" + code  +
                ", msg='" + msg + '\'' +
                ", obj=" + data +
                '}';
    }

    public T getData() {
        return data;
    }

    public Result setData(T data) {
        this.data = data;
        return this;
    }

    public static class Builder<T>{
        private boolean success;    //回调的结果，成功 or 失败
        private String code;        //返回错误码
        private String msg;         //返回的消息
        private T data;          //返回的数据

        public Builder markSuccess() {
            success = true;
            return this;
        }

        public Builder markFailure() {
            success = false;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgFromException(Exception ex){
            msg = (ex == null)? "Exception" : ex.toString();
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        public Result<T> build(){
            // Each call makes a new Result from the builder's current fields, so one builder can
            // produce several results.
            return new Result<>(this);
        }
    }


}
