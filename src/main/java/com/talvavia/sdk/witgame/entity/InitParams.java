/*
 * Holds the three identifiers that initialization needs and normalizes each on write: every setter
 * turns null into an empty string and trims whitespace. As a result the getters never return null,
 * and checkValidity only has to test for emptiness.
 */
package com.talvavia.sdk.witgame.entity;

public final class InitParams {

    private String cpId = "";
    private String gameId = "";
    private String gameVersion = "";

    public String getCpId() {
        return cpId;
    }

    public InitParams setCpId(String cpId) {
        if (null == cpId) cpId = "";
        this.cpId = cpId.trim();
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public InitParams setGameId(String gameId) {
        if (null == gameId) gameId = "";
        this.gameId = gameId.trim();
        return this;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public InitParams setGameVersion(String gameVersion) {
        if (null == gameVersion) gameVersion = "";
        this.gameVersion = gameVersion.trim();
        return this;
    }

    /**
     * 验证参数有效性
     *
     * @return 为空表示验证没有问题, 不为空说明出现了格式错误
     */
    public String checkValidity() {
        // Appends one message and a trailing space for each empty field, then trims the last
        // space. For example, empty gameId and gameVersion give their two messages joined by one
        // space, and all three set give an empty string. A value of only spaces was already
        // trimmed to empty by its setter, so it counts as missing.
        StringBuilder stringBuilder = new StringBuilder();

        if (this.cpId.isEmpty()) {
            stringBuilder.append("cpId 不能为空 ");
        }

        if (this.gameId.isEmpty()) {
            stringBuilder.append("gameId 不能为空 ");
        }

        if (this.gameVersion.isEmpty()) {
            stringBuilder.append("gameVersion 不能为空 ");
        }

        return stringBuilder.toString().trim();
    }


    @Override
    public String toString() {
        return "InitParams{" +
                "cpId='" + cpId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                '}';
    }
}
