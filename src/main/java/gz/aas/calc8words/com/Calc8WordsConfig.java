/*
 * Maps each chart option to a boolean getter that pairs one KEY_* with its DEF_* and goes through
 * get. get reads the activity's default SharedPreferences on every call. Nothing is cached, so a
 * getter called after the settings screen changes an option returns the new value, and no order of
 * calls is needed.
 */
package gz.aas.calc8words.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Chart options, read from the default SharedPreferences that Calc8WordsPreferences writes.
 * KEY_* are the preference keys and DEF_* the values used until the user changes them.
 */
public class Calc8WordsConfig {

	/**
	 * Each string must match the key that the preference screen's check box saves under. Renaming
	 * one here makes its getter return the default and ignore whatever was stored under the old
	 * key.
	 */
	public static final String KEY_ZAO_ZI_CHK = "zao_zi_chk";//早子時換日
	public static final String KEY_AN_LC_CHK = "an_lc_chk";//生肖依立春
	public static final String KEY_CS_LN_CHK = "cs_ln_chk";//流年顯示長生
	public static final String KEY_XU_AGE_CHK = "xu_age_chk";//虛歲
	public static final String KEY_ZI_WEI_CHK = "zi_wei_chk";//紫微選單
	public static final String KEY_CALC_NAME_CHK = "calc_name_chk";//姓名選單
	public static final String KEY_CALC_NOW_CHK = "calc_now_chk";//現在時間排盤選單
	public static final String KEY_INPUT_LUNAR_CHK = "input_lunar_chk";//農曆/八字輸入畫面
	public static final String KEY_AUTO_NAME_CHK = "auto_name_chk";//自動命名
	public static final String KEY_LEFT_RIGHT_CHK = "left_right_chk";//年柱在左
	public static final String KEY_DISPLAY_LIFE_INFO = "display_life_info";//命理特性選單
	public static final String KEY_WEIGHT_BONE_CHK = "weight_bone_chk";//稱骨
	public static final String KEY_SZ_BL_CHK = "sz_bl_chk";//干支粗體
	public static final String KEY_SZ_XIE_CHK = "sz_xie_chk";//陰干支斜體
	public static final String KEY_KW_MP_CHK = "kw_mp_chk";//命盤空亡
	public static final String KEY_KW_XP_CHK = "kw_xp_chk";//細盤空亡
	public static final String KEY_TIPS_MP_CHK = "tips_mp_chk";//命盤提示
	public static final String KEY_TIPS_XP_CHK = "tips_xp_chk";//細盤提示
	public static final String KEY_DISP_COLOR5_CHK = "disp_color5_chk";//五行顏色
	public static final String KEY_GOTO_XP_CHK = "goto_xp_chk";//開啟細盤

	/**
	 * A DEF_* value is returned only while nothing is stored under its key. Once a check box has
	 * been saved, the stored value wins, so changing a default here does not alter choices already
	 * saved on a device.
	 */
	public static final boolean DEF_ZAO_ZI_CHK = false;
	public static final boolean DEF_AN_LC_CHK = true;
	public static final boolean DEF_CS_LN_CHK = false;
	public static final boolean DEF_XU_AGE_CHK = false;
	public static final boolean DEF_ZI_WEI_CHK = false;
	public static final boolean DEF_CALC_NAME_CHK = false;
	public static final boolean DEF_CALC_NOW_CHK = true;
	public static final boolean DEF_INPUT_LUNAR_CHK = false;
	public static final boolean DEF_AUTO_NAME_CHK = true;
	public static final boolean DEF_LEFT_RIGHT_CHK = false;
	public static final boolean DEF_DISPLAY_LIFE_INFO = true;
	public static final boolean DEF_WEIGHT_BONE_CHK = true;
	public static final boolean DEF_SZ_BL_CHK = false;
	public static final boolean DEF_SZ_XIE_CHK = false;
	public static final boolean DEF_KW_MP_CHK = true;
	public static final boolean DEF_KW_XP_CHK = true;
	public static final boolean DEF_TIPS_MP_CHK = true;
	public static final boolean DEF_TIPS_XP_CHK = true;
	public static final boolean DEF_DISP_COLOR5_CHK = true;
	public static final boolean DEF_GOTO_XP_CHK = false;

	/**
	 * SharedPreferences.getBoolean returns def for a missing key and throws ClassCastException if
	 * the key holds a non-boolean value. Any Activity gives the same result, because the default
	 * preferences belong to the application package.
	 */
	private static boolean get(Activity act, String key, boolean def) {
		// The preferences are fetched per call rather than held in a field, so no Activity
		// reference outlives the call.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
		return sp.getBoolean(key, def);
	}

	/**
	 * Each getter must use the KEY_ and DEF_ of the same option. Mixing them, for example
	 * KEY_ZAO_ZI_CHK with DEF_AN_LC_CHK, would turn the default of 早子時換日 from false to true.
	 */
	public static boolean getZAO_ZI_CHK(Activity act) { return get(act, KEY_ZAO_ZI_CHK, DEF_ZAO_ZI_CHK); }
	public static boolean getAN_LC_CHK(Activity act) { return get(act, KEY_AN_LC_CHK, DEF_AN_LC_CHK); }
	public static boolean getCS_LN_CHK(Activity act) { return get(act, KEY_CS_LN_CHK, DEF_CS_LN_CHK); }
	public static boolean getXU_AGE_CHK(Activity act) { return get(act, KEY_XU_AGE_CHK, DEF_XU_AGE_CHK); }
	public static boolean getZI_WEI_CHK(Activity act) { return get(act, KEY_ZI_WEI_CHK, DEF_ZI_WEI_CHK); }
	public static boolean getCALC_NAME_CHK(Activity act) { return get(act, KEY_CALC_NAME_CHK, DEF_CALC_NAME_CHK); }
	public static boolean getCALC_NOW_CHK(Activity act) { return get(act, KEY_CALC_NOW_CHK, DEF_CALC_NOW_CHK); }
	public static boolean getINPUT_LUNAR_CHK(Activity act) { return get(act, KEY_INPUT_LUNAR_CHK, DEF_INPUT_LUNAR_CHK); }
	public static boolean getAUTO_NAME_CHK(Activity act) { return get(act, KEY_AUTO_NAME_CHK, DEF_AUTO_NAME_CHK); }
	public static boolean getLEFT_RIGHT_CHK(Activity act) { return get(act, KEY_LEFT_RIGHT_CHK, DEF_LEFT_RIGHT_CHK); }
	public static boolean getDisplayLifeInfo(Activity act) { return get(act, KEY_DISPLAY_LIFE_INFO, DEF_DISPLAY_LIFE_INFO); }
	public static boolean getWEIGHT_BONE_CHK(Activity act) { return get(act, KEY_WEIGHT_BONE_CHK, DEF_WEIGHT_BONE_CHK); }
	public static boolean getSZ_BL_CHK(Activity act) { return get(act, KEY_SZ_BL_CHK, DEF_SZ_BL_CHK); }
	public static boolean getSZ_XIE_CHK(Activity act) { return get(act, KEY_SZ_XIE_CHK, DEF_SZ_XIE_CHK); }
	public static boolean getKW_MP_CHK(Activity act) { return get(act, KEY_KW_MP_CHK, DEF_KW_MP_CHK); }
	public static boolean getKW_XP_CHK(Activity act) { return get(act, KEY_KW_XP_CHK, DEF_KW_XP_CHK); }
	public static boolean getTIPS_MP_CHK(Activity act) { return get(act, KEY_TIPS_MP_CHK, DEF_TIPS_MP_CHK); }
	public static boolean getTIPS_XP_CHK(Activity act) { return get(act, KEY_TIPS_XP_CHK, DEF_TIPS_XP_CHK); }
	public static boolean getDISP_COLOR5_CHK(Activity act) { return get(act, KEY_DISP_COLOR5_CHK, DEF_DISP_COLOR5_CHK); }
	public static boolean getGOTO_XP_CHK(Activity act) { return get(act, KEY_GOTO_XP_CHK, DEF_GOTO_XP_CHK); }
}
