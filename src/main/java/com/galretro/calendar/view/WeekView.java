/*
 * Draws the current Sunday-to-Saturday week as seven equal columns, each showing the day of the
 * month and a short label. The constructors post run to the view's queue so the cells are built
 * after the view has a size. run creates one Day per column, and onDraw only asks each Day to
 * paint itself. A Day chooses its label in priority order: lunar festival, solar term, solar
 * festival from a resource table, then lunar day, with the lunar month shown instead when the day
 * is 初一.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galretro.calendar.util.CalendarUtil;
import com.galretro.calendar.util.SolarTermsUtil;
import com.galretro.calendar.util.Util;

import gz.aas.calc8words.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历的一周
 */
public class WeekView extends View implements Runnable {
    public WeekView(Context context) {
        super(context);
        init();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        post(this);
    }

    @Override
    public void run() {
        // Integer division leaves any remainder unused on the right: a 725-pixel view gives
        // 103-pixel columns covering 721 pixels.
        final int days = 7;
        final int dayWidth = getWidth() / days;
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday, so weekDay runs 0 to 6, and stepping back by it reaches
        // this week's Sunday. On a Wednesday it is 3, which also marks the fourth column as today.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DAY_OF_WEEK, -weekDay);
        for (int i = 0; i < days; i++) {
            Day day = new Day(getContext(), new Rect(dayWidth * i, 0, dayWidth * (i + 1), getHeight()));
            day.setDay(calendar, i == weekDay);
            mDays.add(day);
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Day day : mDays) {
            day.draw(canvas);
        }
    }

    private static final int DAYS_IN_WEEK = 7;

    static class Day {
        /**
         * Loaded from resources by the first Day built and shared by every later one.
         */
        private static String[] SOLAR_FESTIVAL;
        private TextPaint mSolarPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private TextPaint mLunarPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private Rect mRect;
        private String mSolar;
        private String mLunar;
        private int mSolarY;
        private int mLunarY;

        public Day(Context context, Rect rect) {
            mRect = rect;
            mSolarPaint.setColor(0xFF80949D);
            mSolarPaint.setTextAlign(Paint.Align.CENTER);
            mSolarPaint.setTextSize(Util.getFontSize(22, context));
            mLunarPaint.setColor(0xFF80949D);
            mLunarPaint.setTextAlign(Paint.Align.CENTER);
            mLunarPaint.setTextSize(Util.getFontSize(10, context));
            if (SOLAR_FESTIVAL == null) {
                SOLAR_FESTIVAL = context.getResources().getStringArray(com.galretro.calendar.ui.R.array.solar_festival);
            }
        }

        public void setDay(Calendar calendar, boolean today) {
            mSolar = String.format("%02d", calendar.get(Calendar.DATE));
            mLunar = getLunar(calendar);
            // The today highlight changes only the colors; other cells keep the constructor
            // colors.
            if (today) {
                mSolarPaint.setColor(0xFFD55E58);
                mLunarPaint.setColor(0xFFD55E58);
            }
            Rect rect = mRect;
            final int solar = Util.getFontHeight(mSolarPaint);
            final int lunar = Util.getFontHeight(mLunarPaint);
            // Centers the two stacked lines in the cell: a height of 100 with a 30-pixel day line
            // and a 14-pixel label gives offset 28, and the label baseline sits one label height
            // below the day baseline.
            int offset = (rect.height() - solar - lunar) / 2;
            mSolarY = Util.getBaseline(mSolarPaint, offset, offset + solar);
            mLunarY = mSolarY + Util.getFontHeight(mLunarPaint);
        }

        private String getLunar(Calendar calendar) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            CalendarUtil calendarUtil = CalendarUtil.getInstance(year, month, day);
            String lunar = calendarUtil.getLuchFestival();
            if (TextUtils.isEmpty(lunar)) {
                SolarTermsUtil solarTerms = new SolarTermsUtil(calendar);
                lunar = solarTerms.getSolartermsMsg();
                if (TextUtils.isEmpty(lunar)) {
                    // Calendar months are zero-based, so one is added to match the table's month
                    // field.
                    lunar = getSolarFestival(month + 1, day);
                    if (TextUtils.isEmpty(lunar)) {
                        lunar = calendarUtil.getLuchDay();
                        if (lunar.equals("初一")) {
                            lunar = calendarUtil.getLuchMonth();
                        }
                    }
                }
            }
            // Labels are cut to their first four characters so they fit in a column.
            return lunar.length() > 4 ? lunar.substring(0, 4) : lunar;
        }

        private String getSolarFestival(int month, int day) {
            final int num = SOLAR_FESTIVAL.length;
            for (int i = 0; i < num; i++) {
                String fastval = SOLAR_FESTIVAL[i];
                // Each entry is read as a two-digit month and a two-digit day, then one separator,
                // then the name from index 5; an entry starting 0101 matches January 1.
                if (Integer.parseInt(fastval.substring(0, 2)) == month && Integer.parseInt(fastval.substring(2, 4)) == day) {
                    return fastval.substring(5);
                }
            }
            return "";
        }

        public void draw(Canvas canvas) {
            canvas.save();
            canvas.drawText(mSolar, mRect.centerX(), mSolarY, mSolarPaint);
            canvas.drawText(mLunar, mRect.centerX(), mLunarY, mLunarPaint);
            canvas.restore();
        }
    }

    private ArrayList<Day> mDays = new ArrayList<Day>(DAYS_IN_WEEK);
}
