/*
 * Holds a single uid tagged with the key id; setUid returns this for chaining and toString prints
 * only that uid, without the base class text.
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

/**
 * 简单的uid信息
 *
 */
public class UidInfo extends BaseResult {

    @Property(name = "id")
    private String uid;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected UidInfo typed() {
        return this;
    }

    public String getUid() {
        return uid;
    }

    public UidInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
