/*
 * Lists the resource kinds a FieldInject annotation can request, each paired with a lowercase
 * label.
 */
package com.talvavia.sdk.witgame.common.annotation;

public enum ResInjectType {
    VIEW("view"),
    STRING("string");
    private String value;
    public String value(){
        return value;
    }

    ResInjectType(String value) {
        this.value = value;
    }

    /**
     * VIEW prints as view, not as its constant name.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
