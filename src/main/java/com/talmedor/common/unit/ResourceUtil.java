/*
 * Looks up resource IDs by name at runtime in the calling context's package, so code can reference
 * resources without compile-time R constants. Each method fixes the resource type and passes the
 * name to getIdentifier, which returns 0 when no resource of that name and type exists, so callers
 * should check for 0 before use.
 */
package com.talmedor.common.unit;

import android.content.Context;

/**
 * 用于加载资源id
 *
 */
public final class ResourceUtil {
	public static int getLayoutId(Context context, String layoutName) {
		return context.getResources().getIdentifier(layoutName, 
				"layout", context.getPackageName());
	}
	public static int getStringId(Context context, String stringName) {
		return context.getResources().getIdentifier(stringName, 
				"string", context.getPackageName());
	}
	public static int getDrawableId(Context context, String stringName) {
		return context.getResources().getIdentifier(stringName, 
				"drawable", context.getPackageName());
	}
	public static int getStyleId(Context context, String styleName) {
		return context.getResources().getIdentifier(styleName, 
				"style", context.getPackageName());
	}
	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, 
				"id", context.getPackageName());
	}
	public static int getColorId(Context context, String name) {
		return context.getResources().getIdentifier(name, 
				"color", context.getPackageName());
	}
}
