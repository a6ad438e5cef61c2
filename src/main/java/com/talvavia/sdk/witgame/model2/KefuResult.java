/*
 * Fills two lists of customer-service QQ numbers and phone numbers from the "qq" and "tel" arrays
 * in the init reply's data.
 */
package com.talvavia.sdk.witgame.model2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class KefuResult extends BaseResult {
    /**
     * Both lists start empty and are only appended to, never cleared.
     */
    private List<String> qqList = new ArrayList<>();
    private List<String> telList = new ArrayList<>();

    @Override
    protected BaseResult self() {
        return typed();
    }

    protected KefuResult typed() {
        return this;
    }

    /**
     * The init reply lists the support QQ numbers under "qq" and the phone numbers under "tel".
     */
    @Override
    protected void parseData() {
        // Replaces the annotation mapping entirely. Errors are only printed, so a successful reply
        // with unparseable data stays successful with empty lists.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray qq = jsonObject.optJSONArray("qq");
            JSONArray tel = jsonObject.optJSONArray("tel");
            // optJSONArray gives null for a missing or non-array key, which ends the loop at once.
            // Numeric entries are stored as text, e.g. 12345 becomes "12345".
            for (int i = 0; qq != null && i < qq.length(); i++) {
                qqList.add(qq.optString(i));
            }
            for (int i = 0; tel != null && i < tel.length(); i++) {
                telList.add(tel.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getQqList() {
        // Returns the held list itself, so a caller's changes show in later reads.
        return qqList;
    }

    public List<String> getTelList() {
        return telList;
    }

    @Override
    public String toString() {
        return super.toString() + " KefuResult{" + "qqList=" + qqList + ", telList=" + telList + '}';
    }
}
