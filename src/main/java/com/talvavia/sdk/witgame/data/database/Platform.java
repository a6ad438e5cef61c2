package com.talvavia.sdk.witgame.data.database;

/**
 * Where an account comes from; the id is what the account table stores.
 */
public enum Platform {
    /**
     * Ids are what the account table stores, so never renumber or reuse one; give a new platform a
     * new id.
     */
    TALVAVIA(0, "talvavia"),
    BOX7724_QQ(1, "box7724_qq"),
    BOX7724_WX(2, "box7724_wx"),
    BOX7724_SINA(3, "box7724_sina"),
    WX(4, "wx"),
    QQ(5, "qq");

    private final int id;
    private final String name;

    Platform(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
