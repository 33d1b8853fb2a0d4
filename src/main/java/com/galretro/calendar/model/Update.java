/*
 * Holds the result of an update check parsed from a JSON object: a type code from the constants
 * below, a version string, detail text and a download URL. It starts in the error state, and the
 * JSON constructor returns to that state if parsing throws, so updateError stays true unless a
 * parse completes.
 */
package com.galretro.calendar.model;

import com.talmedor.common.unit.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class Update {

    // 强制更新
    public static final int TYPE_FORCED_UPDATING = 0;
    // 提示更新
    public static final int TYPE_PROMPTED_UPDATING = 1;
    // 正在更新
    public static final int TYPE_UPDATING = 2;
    // 不需要更新
    public static final int TYPE_NOT_UPDATING = 4;
    // 异常
    public static final int TYPE_ERROR_UPDATING = 8;

    private int mType = TYPE_ERROR_UPDATING;
    private String mVersion = "1.0.0";
    private String mDetail = "";
    private String mDownloadUrl = "";

    public Update() {
    }

    public Update(JSONObject json) {
        try {
            parse(json);
        } catch (Exception e) {
            // restore resets only the type and version; detail and URL keep whatever parse
            // assigned before the exception.
            restore();
        }
    }

    public void parse(JSONObject json) throws JSONException {
        // Type is stored as given, so a code that matches none of the constants makes both
        // updateError and noUpdate return false.
        mType = Tool.getJsonInt(json, "Type");
        mVersion = Tool.getJsonString(json, "Version", "Error");
        mDetail = Tool.getJsonString(json, "Detail");
        mDownloadUrl = Tool.getJsonString(json, "Url");
    }

    private void restore() {
        mType = TYPE_ERROR_UPDATING;
        mVersion = "1.0.0";
    }

    public boolean updateError() {
        return mType == TYPE_ERROR_UPDATING;
    }

    // 不需要更新
    public boolean noUpdate() {
        return mType == TYPE_NOT_UPDATING;
    }

    public int getType() {
        return mType;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getDetail() {
        return mDetail;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

}
