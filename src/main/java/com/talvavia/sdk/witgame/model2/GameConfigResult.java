/*
 * Reads the SDK init reply in two stages. BaseResult.parseData first copies the box fields and the
 * raw "reyun" and "aliuc" values. The override then parses those two values as nested JSON into
 * separate key fields. The UC and box getters trim and turn null into "".
 */
package com.talvavia.sdk.witgame.model2;

import com.talvavia.sdk.witgame.http.annotation.Property;

import org.json.JSONObject;

public class GameConfigResult extends BaseResult {
    /**
     * Declared as String, so a nested object arrives as its JSON text and is parsed again in
     * parseData.
     */
    @Property(name = "reyun")
    private String reyunJson;
    /**
     * Not annotated, so only the override fills it. It stays "" when "reyun" is missing or not
     * braced.
     */
    private String reyunAppKey = "";
    private String reyunChannelId = "";

    @Property(name = "aliuc")
    private String ucJson;
    private String ucAppId = "";
    private String ucAppName = "";
    private String ucAppChannel = "";

    @Property(name = "boxUrl")
    private String boxUrl;
    /**
     * A missing boxVersion reads as 0.
     */
    @Property(name = "boxVersion")
    private int boxVersion;
    @Property(name = "boxUpdateContent")
    private String boxUpdateContent;

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected GameConfigResult typed() {
        return this;
    }

    @Override
    protected void parseData() {
        // Must run first, because it sets the reyunJson and ucJson read below.
        super.parseData();
        // The brace check skips an empty string, which is what optString gives for a missing key,
        // without throwing.
        if (reyunJson != null && reyunJson.trim().startsWith("{") && reyunJson.trim().endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(reyunJson);
                reyunAppKey = jsonObject.optString("reyun_app_key", "");
                reyunChannelId = jsonObject.optString("reyun_channel_id", "");
            } catch (Exception e) {
                // A parse failure is only printed; the keys stay "" and success is unchanged.
                e.printStackTrace();
            }
        }
        if (ucJson != null && ucJson.trim().startsWith("{") && ucJson.trim().endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(ucJson);
                ucAppId = jsonObject.optString("uc_appid", "");
                ucAppName = jsonObject.optString("uc_appname", "");
                ucAppChannel = jsonObject.optString("uc_appchannel", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getReyunAppKey() {
        return reyunAppKey;
    }

    public String getUcAppId() {
        // For example, " 123 " gives "123".
        return (ucAppId == null) ? "" : ucAppId.trim();
    }

    public String getUcAppName() {
        return (ucAppName == null) ? "" : ucAppName.trim();
    }

    public String getUcAppChannel() {
        return (ucAppChannel == null) ? "" : ucAppChannel.trim();
    }

    public String getBoxUrl() {
        return (boxUrl == null) ? "" : boxUrl.trim();
    }

    public int getBoxVersion() {
        return boxVersion;
    }

    public String getBoxUpdateContent() {
        return (boxUpdateContent == null) ? "" : boxUpdateContent.trim();
    }

    public void setBoxUpdateContent(String boxUpdateContent) {
        this.boxUpdateContent = boxUpdateContent;
    }
}
