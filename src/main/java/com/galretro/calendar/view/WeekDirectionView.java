/*
 * Vertical list that fetches a week of text entries for a direction key and shows one row per
 * entry, each with a date and a score. getDirection stores the key and asks DirectionPool to load
 * it through mHandler, whose callbacks switch between a single tips line and the generated rows.
 * Tapping the tips line retries with the last stored key. Scores come from setWeekPoints and are
 * read only when rows are built, so they must be set before the response arrives.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.model.User;
import com.galretro.calendar.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;

public class WeekDirectionView extends LinearLayout {
    private TextView mTipsView;
    private NetworkHandler mHandler = new NetworkHandler() {

        @Override
        public void onStart() {
            showTips(R.string.loading);
        }


        @Override
        public void onRespone(NetworkHandler.ResponeHandler respone) throws Exception {
            generateViews(respone);
        }


        @Override
        public void onFail(String error) {
            showTips(R.string.load_fail);
        }


        // If onFail has already replaced the loading text, the failure message is left on screen.
        @Override
        public void onFinish() {
            if (getContext().getString(R.string.loading).equals(mTipsView.getText().toString())) {
                hideTips();
            }
        }
    };

    /**
     * Score per day, counted from today: index i scores the row for today plus i days.
     */
    private int mWeekPoints[] = null;
    private String mDirection;

    public WeekDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekDirectionView(Context context) {
        super(context);
    }

    protected void onFinishInflate() {
        this.setOrientation(VERTICAL);
        mTipsView = new TextView(getContext());
        mTipsView.setText(R.string.loading);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTipsView.setLayoutParams(generateLayoutParams());
        mTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDirection(mDirection);
            }
        });
        addView(mTipsView);
    }

    private LinearLayout.LayoutParams generateLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null or empty key is ignored and the previous key is kept, so the retry tap does nothing
     * until a valid key has been requested.
     */
    public void getDirection(String direction) {
        if (TextUtils.isEmpty(direction)) {
            return;
        }
        mDirection = direction;
        User user = App.self().getUser();
        DirectionPool.self().getWeekDirect(user, direction, mHandler);
    }

    /**
     * Clears any rows and re-adds the tips view so that it is the only child.
     */
    private void showTips(int resId) {
        removeAllViews();
        addView(mTipsView);
        mTipsView.setText(resId);
        mTipsView.setVisibility(View.VISIBLE);
    }

    public void setWeekPoints(int points[]) {
        mWeekPoints = points;
    }

    private void hideTips() {
        removeView(mTipsView);
    }

    /**
     * Returns -1 when no scores were set or the index is outside the array, so extra entries still
     * render.
     */
    private int getWeekPoint(int index) {
        if (mWeekPoints == null || index >= mWeekPoints.length || index < 0) {
            return -1;
        }
        return mWeekPoints[index];
    }

    private void generateViews(NetworkHandler.ResponeHandler respone) {
        removeAllViews();
        try {
            String format = getResources().getString(R.string.format_point);
            JSONArray array = respone.responeToJSONArray();
            int length = array.length();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // Rows start at the current date and move forward one day per entry; three entries
            // show today, tomorrow and the day after.
            for (int i = 0; i < length; i++) {
                View day = LayoutInflater.from(getContext()).inflate(R.layout.item_direction_in_week, null);
                ((TextView) day.findViewById(R.id.date)).setText(dateformat.format(calendar.getTime()));
                ((TextView) day.findViewById(R.id.content)).setText(array.getString(i));
                ((TextView) day.findViewById(R.id.point)).setText(String.format(format, getWeekPoint(i)));
                addView(day);
                calendar.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTips(R.string.load_fail);
        }
    }
}
