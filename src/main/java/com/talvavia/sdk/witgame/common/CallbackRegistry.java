/*
 * Keeps one process-wide map from integer ids to IdCallback handlers. Callers register a handler
 * under an id, dispatch(id) later invokes it, and unregister or clear drop entries. Each id holds
 * at most one handler.
 */
package com.talvavia.sdk.witgame.common;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 通用的按照id注册的回调，可选择注册该回调，不使用可不注册。
 */
public final class CallbackRegistry {
    private final Map<Integer,IdCallback> callbacks;
    private CallbackRegistry() {
        callbacks = new HashMap<>();
    }

    /**
     * The JVM initializes this holder on first access, so the single instance is created on the
     * first getInstance call.
     */
    private static  class InstanceHolder {
        public static CallbackRegistry instance = new CallbackRegistry();
    }

    /**
     * 单例
     */
    public static CallbackRegistry getInstance() {
        return InstanceHolder.instance;
    }

    public void clear(){
        callbacks.clear();
    }

    public void register(int id,IdCallback callback){
        if (callbacks.containsKey(id)){
            callbacks.remove(id);
        }
        // A second registration for the same id replaces the earlier handler.
        callbacks.put(id,callback);
    }

    /**
     * 执行回调方法
     */
    public void dispatch(int id){
        IdCallback callback = callbacks.get(id);
        if (callback!=null){
            callback.onId(id);
        }
    }

    /**
     * 反注册
     */
    public void unregister(int id){
        if (callbacks.containsKey(id)){
            callbacks.remove(id);
        }
    }
}
