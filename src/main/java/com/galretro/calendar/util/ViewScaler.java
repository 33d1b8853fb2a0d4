/*
 * Sizes Android views, their margins and padding as fractions of the screen's pixel width, or of
 * its height in one method. Each method reads the display metrics from the view's resources,
 * multiplies by the given fraction, casts to int pixels and writes the result to the view. The
 * layout-param setters then call requestLayout so the change is applied.
 */
package com.galretro.calendar.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewScaler {
    public static void scaleSizeWithWidth(View view, float heightScale, float widthScale) {
        float width = view.getResources().getDisplayMetrics().widthPixels;

        // Both dimensions scale with screen width, so heightScale 0.5 on a 1080-pixel-wide screen
        // gives 540 px whatever the screen height. The view must already have layout params, or
        // getLayoutParams returns null.
        view.getLayoutParams().height = (int) (heightScale * width);
        view.getLayoutParams().width = (int) (widthScale * width);
        view.requestLayout();
    }

    public static void scaleWithWidth(View view, float scale) {
        float width = view.getResources().getDisplayMetrics().widthPixels;

        view.getLayoutParams().height = (int) (scale * width);
        view.requestLayout();
    }

    public static void scaleWithHeight(View view, float scale) {
        float height = view.getResources().getDisplayMetrics().heightPixels;

        view.getLayoutParams().height = (int) (scale * height);
        view.requestLayout();
    }

    public static void minHeight(View view, float scale) {
        float width = view.getResources().getDisplayMetrics().widthPixels;

        // Sets only a lower bound on the height and leaves the layout params alone.
        view.setMinimumHeight((int) (width * scale));
    }

    public static void marginWithWidth(View view, float leftScale, float topScale, float rightScale, float bottomScale) {
        // This cast needs the view's layout params to be MarginLayoutParams; other types throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float width = view.getResources().getDisplayMetrics().widthPixels;

        marginLayoutParams.leftMargin = (int) (leftScale * width);
        // Vertical margins also use width, so they stay proportional to the horizontal ones.
        marginLayoutParams.topMargin = (int) (topScale * width);
        marginLayoutParams.rightMargin = (int) (rightScale * width);
        marginLayoutParams.bottomMargin = (int) (bottomScale * width);

        view.requestLayout();
    }

    public static void paddingWithWidth(View view, float leftScale, float topScale, float rightScale, float bottomScale) {
        float width = view.getResources().getDisplayMetrics().widthPixels;

        // The int cast truncates fractions, so 0.0125 × 1080 = 13.5 becomes 13 px.
        view.setPadding((int) (leftScale * width) , (int) (topScale * width), (int) (rightScale * width), (int) (bottomScale * width));
    }
}
