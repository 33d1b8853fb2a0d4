/*
 * Builds one display entry from a JSON object. format copies text, fee, star count, colours, tag,
 * type and comma-separated point lists into public fields, and records in mIsSuccess whether every
 * step parsed. Colours arrive as hex strings and become opaque ARGB ints. The tag is matched
 * against TAGS to pick the icon at the same index in ICONS, which is cached after the first match.
 * Callers should check isSuccess before using the fields, because a failure partway leaves earlier
 * fields set and later ones at their defaults.
 */
package com.galretro.calendar.model;

import com.talmedor.common.unit.Tool;
import com.galretro.calendar.ui.R;

import java.io.Serializable;

import org.json.JSONObject;

public class Direct implements Serializable {

    protected static final long serialVersionUID = 1L;

    public static final int WORK_DIRECT = 1;
    public static final int LIVE_DIRECT = 2;

    public static final int MAX_WEEKPOINT = 7;

    /**
     * TAGS and ICONS are parallel arrays: position i of one belongs with position i of the other,
     * and getIconResId relies on this, so an entry must be added or removed in both at the same
     * index.
     */
    public static final String[] TAGS = {"sy", "gry", "tsgx", "khgx", "ssgx", "xq", "ypy", "yhth", "xgml", "ssy", "cy", "cx", "sj", "hyzs", "lc", "sk", "tp", "qy", "hz", "cpjl", "hysz", "qspl", "cgts"};
    public static final int[] COLORS = {-1894572, -2091037, -6154269, -7571741, -15230749, -4534, -14272, -563745, -1873009, -1865877, -16865, -6315872, -13710368, -1861943, -15259000, -1696725, -12699079, -7355617, -10361, -1894572, -1703918, -10479226, -9277071};
    public static final int[] ICONS = {R.drawable.yc_sy, R.drawable.yc_gry, R.drawable.yc_tsgx, R.drawable.yc_khgx, R.drawable.yc_ssgx, R.drawable.yc_xq, R.drawable.yc_ypy, R.drawable.yc_yhth, R.drawable.yc_xgml, R.drawable.yc_ssy, R.drawable.yc_cy, R.drawable.yc_cx, R.drawable.yc_sj, R.drawable.yc_hyzs, R.drawable.yc_lc, R.drawable.yc_sk, R.drawable.yc_tp, R.drawable.yc_qy, R.drawable.yc_hz, R.drawable.yc_cpjl, R.drawable.yc_hysz, R.drawable.yc_qspl, R.drawable.yc_cgts};

    public String direction;
    public String contend;
    public int blockColor = 0xFF000000;
    public int textColor = 0xFFFFFFFF;
    public int fee;
    public int starNum = -1;
    public String tag = "";
    public String date = "Error";
    public int index = 0;
    public int type = WORK_DIRECT;
    public int pointColor;
    public String fiveElement;
    public int[] weekPoints;
    public int[] hourPoints;
    public String sexagenaryDay;

    private boolean mIsSuccess = false;
    public boolean isFavour = false;

    private int mResId = -1;
    public int mIcon = -1;

    public Direct(JSONObject json) {
        format(json);
    }

    /**
     * Malformed JSON text makes the JSONObject constructor throw before format runs, so every
     * field keeps its initial value and isSuccess reports false.
     */
    public Direct(String json) {
        try {
            format(new JSONObject(json));
        } catch (Exception e) {
            mIsSuccess = false;
        }
    }

    public void format(JSONObject json) {
        try {
            direction = json.getString("Direction");
            contend = json.getString("Contend");
            // Direction, Contend and Fee are read with getString and getInt, which throw when the
            // key is missing, so a missing one skips all later assignments and lands in the catch.
            fee = json.getInt("Fee");

            starNum = Tool.getJsonInt(json, "StarNum", -1);
            blockColor = formatToColor(Tool.getJsonString(json, "BlockColor"));
            textColor = formatToColor(Tool.getJsonString(json, "TextColor"));
            tag = Tool.getJsonString(json, "Tag");
            type = Tool.getJsonInt(json, "Type", WORK_DIRECT);

            pointColor = formatToColor(Tool.getJsonString(json, "PointColor"));
            // A point list such as "1,3,5" becomes {1, 3, 5}; any part that is not an integer
            // throws here and marks the whole entry as failed.
            weekPoints = str2intArr(Tool.getJsonString(json, "WeekPoints"));
            hourPoints = str2intArr(Tool.getJsonString(json, "HourPoints"));

            mIsSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsSuccess = false;
        }
    }

    private int[] str2intArr(String text) {
        String[] strArr = text.split(",");
        int len = strArr.length;
        int[] intArr = new int[len];
        for (int i = 0; i < len; i++) {
            intArr[i] = Integer.parseInt(strArr[i]);
        }
        return intArr;
    }

    // parses an RRGGBB hex string and makes it fully opaque
    private int formatToColor(String color) {
        try {
            // Subtracting 0x1000000 from a value in 0..0xFFFFFF sets the top byte, so "00FF00"
            // gives 0x00FF00 - 0x1000000 = 0xFF00FF00. Unparseable input falls back to opaque
            // black.
            return Integer.valueOf(color, 16) - 0x1000000;
        } catch (Exception e) {
            return 0xFF000000;
        }
    }

    public int getColor() {
        // Math.random returns a value in [0, 1), so the product truncates to 0..COLORS.length-1.
        // The result does not depend on this entry's own fields and can differ on each call.
        int index = (int) (Math.random() * COLORS.length);
        index = Math.min(index, COLORS.length - 1);
        index = Math.max(index, 0);
        return COLORS[index];
    }

    public int getIconResId() {
        // Only positive ids are cached, so the -1 default and an unmatched tag both fall through
        // to the linear search on every call.
        if (mResId > 0) {
            return mResId;
        }

        for (int i = 0, len = TAGS.length; i < len; i++) {
            if (TAGS[i].equals(tag)) {
                mResId = ICONS[i];
                return mResId;
            }
        }
        return -1;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public int getPoint() {
        return starNum;
    }

    public boolean isFee() {
        return fee == 1;
    }

    public boolean isXGML() {
        return tag.equals("xgml");
    }

    public boolean isLiveDirect() {
        // Any type other than WORK_DIRECT counts as live, including values besides LIVE_DIRECT
        // that arrive in the JSON.
        return type != WORK_DIRECT;
    }

}
