/*
 * Turns a JSON reply of the form {"code":..., "msg":..., "data":...} into a success flag, a result
 * code, a message and the raw data text, then lets subclasses fill their own fields from the data.
 * parseBody handles this outer layer and calls parseData only when code is 1. The default
 * parseData copies values from the data object into the subclass's fields marked @Property.
 * Setters return self() so calls can be chained.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses implement self() to return this, and every setter here returns it for chaining.
 */
public abstract class BaseResult<T extends BaseResult> {
    //是否业务成功,对于请求来说的
    protected boolean success;
    //结果代码，格式如 1_1
    protected String resultCode = "0_-1";
    /**
     * Holds the server's "msg", or "非法json数据" for a body that is not braced JSON, or the exception
     * text after a parse error.
     */
    protected String errorMsg;
    /**
     * Raw text of the reply's "data" value, set only when code is 1. parseData and the subclass
     * overrides parse this string.
     */
    protected String data;
    protected byte[] body;
    protected HttpResponse extra;

    public boolean isSuccess() {
        return success;
    }

    public T markSuccess() {
        this.success = true;
        return self();
    }

    public T setSuccess(boolean success) {
        this.success = success;
        return self();
    }

    public T markFailure() {
        this.success = false;
        return self();
    }

    public String getResultCode() {
        return resultCode;
    }

    public T setResultCode(String code) {
        resultCode = code;
        return self();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T setErrorMsg(String error) {
        errorMsg = error;
        return self();
    }

    /**
     * A null exception leaves the literal message "Exception".
     */
    public T setException(Exception e) {
        errorMsg = e == null ? "Exception" : e.toString();
        return self();
    }

    public String getData() {
        return data;
    }

    public T setData(String data) {
        this.data = data;
        return self();
    }

    public byte[] getBody() {
        return body;
    }

    public T setExtra(HttpResponse extra) {
        this.extra = extra;
        return self();
    }

    /**
     * A null extra yields a new HttpResponse on each call. Callers never get null, but anything
     * set on that returned object is not stored here.
     */
    public HttpResponse getExtra() {
        return extra == null ? new HttpResponse() : extra;
    }

    @Override
    public String toString() {
        return "{"
                + "success=" + success
                + ", code=" + resultCode
                + ", errorMsg='" + errorMsg + '\''
                + ", data='" + data + '\''
                + '}';
    }

    protected abstract T self();

    protected List<Field> getAnnotatedFields() {
        List<Field> result = new ArrayList<>();
        Field[] fields = getClass().getDeclaredFields();
        if (fields != null) {
            for (Field f : fields) {
                f.setAccessible(true);
                Property ann = f.getAnnotation(Property.class);
                if (ann != null) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * Example: {"code":1,"msg":"ok","data":{"result":2}} gives success, "1_1", errorMsg "ok" and
     * data {"result":2}, then parseData runs. {"code":1003,"msg":"bad"} gives failure with
     * "1_1003" and leaves data untouched. A null array throws NullPointerException here because it
     * is used before the try.
     */
    public void parseBody(byte[] bytes) {
        this.body = bytes;
        // Decodes with the platform default charset.
        String json = new String(bytes);
        json = json.trim();
        // Text such as "<html>" or an empty body fails here with "1_-1" and no exception. Text
        // with braces that is not valid JSON still reaches the catch below.
        if (!json.startsWith("{") || !json.endsWith("}")) {
            markFailure().setResultCode("1_-1").setErrorMsg("非法json数据");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric "code" reads as 0, giving "1_0" and failure.
            int code = jsonObject.optInt("code");
            errorMsg = jsonObject.optString("msg");
            setResultCode("1_" + code);
            if (code == 1) {
                markSuccess();
                // optString returns a nested object as its JSON text and a missing key as "",
                // which parseData then skips.
                data = jsonObject.optString("data");
                parseData();
            } else {
                markFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResultCode("0_-1").markFailure().setException(e);
        }
    }

    protected void parseData() {
        try {
            List<Field> fields = getAnnotatedFields();
            if (fields.size() == 0) {
                return;
            }
            String json = this.data;
            if (json == null) {
                return;
            }
            json = json.trim();
            if (json.isEmpty()) {
                return;
            }
            // If data is a JSON array or a plain string, the constructor throws, and the outer
            // catch marks the whole result failed.
            JSONObject jsonObject = new JSONObject(this.data);
            Iterator<Field> it = fields.iterator();
            while (it.hasNext()) {
                Field f = it.next();
                f.setAccessible(true);
                Property ann = f.getAnnotation(Property.class);
                String name = ann.name();
                if (name == null || name.trim().isEmpty()) {
                    name = f.getName();
                }
                Class type;
                try {
                    type = f.getType();
                } catch (Exception e) {
                    e.printStackTrace();
                    type = Object.class;
                }
                try {
                    // Missing keys take the org.json defaults: 0 for long, int, short and byte,
                    // NaN for double and float, false for boolean, "" for String, a space for
                    // char, and null for other types.
                    if (type.equals(Long.class) || type.equals(long.class)) {
                        f.setLong(this, jsonObject.optLong(name));
                    } else if (type.equals(Integer.class) || type.equals(int.class)) {
                        f.setInt(this, jsonObject.optInt(name));
                    } else if (type.equals(Double.class) || type.equals(double.class)) {
                        f.setDouble(this, jsonObject.optDouble(name));
                    } else if (type.equals(Float.class) || type.equals(float.class)) {
                        f.setFloat(this, (float) jsonObject.optDouble(name));
                    } else if (type.equals(Short.class) || type.equals(short.class)) {
                        // Narrowing keeps only the low bits, so 70000 becomes 4464 in a short and
                        // 300 becomes 44 in a byte.
                        f.setShort(this, (short) jsonObject.optInt(name));
                    } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                        f.setBoolean(this, jsonObject.optBoolean(name));
                    } else if (type.equals(Byte.class) || type.equals(byte.class)) {
                        f.setByte(this, (byte) jsonObject.optInt(name));
                    } else if (type.equals(char.class)) {
                        String text = jsonObject.optString(name);
                        char first = ' ';
                        if (text != null && text.length() != 0) {
                            first = text.charAt(0);
                        }
                        f.setChar(this, first);
                    } else if (type.equals(String.class)) {
                        f.set(this, jsonObject.optString(name));
                    } else {
                        // Other field types receive the raw value from opt, such as a JSONObject
                        // or JSONArray. A value that does not fit the field throws and is caught
                        // for that field alone.
                        f.set(this, jsonObject.opt(name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Turns a result that parseBody had marked successful into a failure with "0_-1".
            e.printStackTrace();
            setResultCode("0_-1").markFailure().setException(e);
        }
    }
}
