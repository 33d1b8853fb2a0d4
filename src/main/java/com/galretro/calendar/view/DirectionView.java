/*
 * Shows a user's birth profile by inflating item_direction_view into itself and, whenever the app
 * reports an updated user, filling in a zodiac animal icon, the birthday as yyyy/MM/dd and a
 * five-element label worked out from the eight-characters calculation. The view registers with
 * App's update-user listeners at construction and again on attach, and unregisters on detach.
 * Click listeners set on this view go to its show_direction child. It also keeps StaticLayout text
 * blocks sized from the screen width, built through initPaint, and a Runnable that requests a
 * redraw every 30 ms until interrupted.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.TypefaceHelper;
import com.galretro.calendar.model.User;
import com.galretro.calendar.util.CalendarUtil;

import gz.aas.calc8words.R;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DirectionView extends LinearLayout implements
        Runnable, App.OnUpdateUserListener {

    private StaticLayout mTodayDirection;

    private StaticLayout mTodayLayout;

    private StaticLayout mWeekLayout;

    private StaticLayout mDirectionPoint;

    /**
     * Screen width in pixels, set in init; text sizes and StaticLayout widths are scaled from it.
     */
    private int mWidth = 0;

    private TextView mBirthday;

    private ImageView mHeadIcon;

    private TextView mFiveElement;

    /**
     * Twelve animal drawables picked by CalendarUtil.animalsIndex() in onUpdateUser, so that index
     * must lie between 0 and 11.
     */
    private final int[] HEAD_ICONS = {
            com.galretro.calendar.ui.R.drawable.animal01,
            com.galretro.calendar.ui.R.drawable.animal02,
            com.galretro.calendar.ui.R.drawable.animal03,
            com.galretro.calendar.ui.R.drawable.animal04,
            com.galretro.calendar.ui.R.drawable.animal05,
            com.galretro.calendar.ui.R.drawable.animal06,
            com.galretro.calendar.ui.R.drawable.animal07,
            com.galretro.calendar.ui.R.drawable.animal08,
            com.galretro.calendar.ui.R.drawable.animal09,
            com.galretro.calendar.ui.R.drawable.animal10,
            com.galretro.calendar.ui.R.drawable.animal11,
            com.galretro.calendar.ui.R.drawable.animal12 };

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A view built in code is not inflated from XML, so the framework never calls onFinishInflate;
     * it is called here after initView has inflated the children. Without it the three child
     * fields stay null and onUpdateUser would fail on them.
     */
    public DirectionView(Context context) {
        super(context);
        initView();
        onFinishInflate();
    }

    /**
     * Vertical orientation is set before inflating so the inflated children stack, and inflate
     * attaches item_direction_view directly under this view.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), com.galretro.calendar.ui.R.layout.item_direction_view, this);
        App.self().addUpdateUserListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on each attach because onDetachedFromWindow removes the listener; a view
        // reattached after a detach would otherwise stop getting user updates.
        App.self().addUpdateUserListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view off the screen takes no updates, so the app does not keep it.
        App.self().removeUpdateUserListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * Looks up the three children that onUpdateUser fills in; with XML inflation the framework
     * calls this once the inflated children exist.
     */
    @Override
    protected void onFinishInflate() {
        mHeadIcon = (ImageView) findViewById(com.galretro.calendar.ui.R.id.headicon);
        mBirthday = (TextView) findViewById(com.galretro.calendar.ui.R.id.date);
        mFiveElement = (TextView) findViewById(com.galretro.calendar.ui.R.id.five_element);
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    /**
     * Text size is scale times mWidth, so with mWidth at 1080 a scale of 0.35 gives 378 px; the
     * paint is white, anti-aliased and uses Roboto Thin from TypefaceHelper.
     */
    private TextPaint initPaint(float scale) {
        TextPaint p = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        p.setColor(0xFFFFFFFF);
        p.setTextSize(mWidth * scale);
        p.setTypeface(TypefaceHelper.self().RobotoThin());
        return p;
    }

    private void init() {
        TypefaceHelper.init(getContext());
        setBackgroundColor(0x00000000);
        mWidth = getResources().getDisplayMetrics().widthPixels;
        new Thread(this).start();

        initTodayDirection();
        initDirectionPoint();
        initToday();
        initWeek();
    }

    private void initTodayDirection() {
        String direction = getResources().getString(com.galretro.calendar.ui.R.string.today_direction);
        TextPaint p = initPaint(0.065f);

        mTodayDirection = new StaticLayout(direction, p, mWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 1, false);
    }

    private void initDirectionPoint() {
        setDirectionPoint("99");
    }

    public void setDirectionPoint(int point) {
        setDirectionPoint(String.valueOf(point));
    }

    /**
     * Rebuilds mDirectionPoint as one centred block the full mWidth wide in the large 0.35 text
     * size; the int overload only converts its value with String.valueOf.
     */
    public void setDirectionPoint(String point) {
        TextPaint p = initPaint(0.35f);
        mDirectionPoint = new StaticLayout(point, p, mWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 1, false);
    }

    private void initToday() {
        DateFormat format = new SimpleDateFormat("yyyy / MM / dd",
                Locale.getDefault());
        String tip = format.format(Calendar.getInstance().getTime());
        TextPaint p = initPaint(0.080f);
        p.setAlpha(204);
        mTodayLayout = new StaticLayout(tip, p, mWidth,
                Layout.Alignment.ALIGN_CENTER, 1, 1, false);
    }

    private void initWeek() {
        try {
            TextPaint p = initPaint(0.05f);
            String[] week = getResources().getStringArray(
                    com.galretro.calendar.ui.R.array.weeks);

            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            String tip = week[day - 1];

            p.setAlpha(127);
            mWeekLayout = new StaticLayout(tip, p, mWidth,
                    Layout.Alignment.ALIGN_CENTER, 1, 1, false);
        } catch (Exception e) {

        }
    }

    private void drawTodayDirection(Canvas canvas) {
        if (mTodayDirection != null) {
            canvas.save();
            canvas.translate(0, mWidth * 0.1f);
            mTodayDirection.draw(canvas);
            canvas.restore();
        }
    }

    private void drawDirectionPoint(Canvas canvas) {
        if (mDirectionPoint != null) {
            canvas.translate(0, (getHeight() - (getWidth() / 2)) / 2);
            mDirectionPoint.draw(canvas);
        }
    }

    private void drawToday(Canvas canvas) {
        if (mTodayLayout != null && mDirectionPoint != null) {
            canvas.translate(
                    0,
                    mDirectionPoint.getLineBottom(0)
                            - mDirectionPoint.getLineDescent(0)
                            + mTodayDirection.getLineDescent(0));
            mTodayLayout.draw(canvas);
        }
    }

    private void drawWeek(Canvas canvas) {
        if (mWeekLayout != null && mTodayLayout != null) {
            canvas.translate(0, mTodayLayout.getLineBottom(0));
            mWeekLayout.draw(canvas);
        }
    }

    /**
     * Loops until its thread is interrupted, asking for a redraw about every 30 ms; postInvalidate
     * is used because this runs off the UI thread. An interrupt during sleep clears the flag, so
     * the catch sets it again, and one more postInvalidate runs before the loop test ends the
     * thread.
     */
    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(30);
            } catch (Exception e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            postInvalidate();
        }
    }

    @Override
    public void onUpdateUser(com.galretro.calendar.model.User user) {
        // A null user changes nothing, so the previous icon, birthday and label stay on screen.
        if (user == null) {
            return;
        }

        // The birthday's animalsIndex selects the head icon, so its result has to fall within the
        // twelve HEAD_ICONS entries.
        CalendarUtil util = new CalendarUtil(user.getBirthdayCalendar());
        mHeadIcon.setImageResource(HEAD_ICONS[util.animalsIndex()]);
        mBirthday.setText(user.getBirthdayByPattern("yyyy/MM/dd"));

        Calendar calendar = user.getBirthdayCalendar();
        // Calendar months count from 0, hence the + 1: a birthday in March passes 3; the hour is
        // taken in 24-hour form.
        InParm8Words parm = new InParm8Words(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), false);
        // Sex code 1 maps to gender value 0, and every other code maps to 1.
        parm.setIGender(user.getSexCode() == 1 ? 0 : 1);

        OutParm8Words words = Util8Words.calc8Words(parm);
        // The upper character of the day column is trimmed, mapped through getWuxing and given 命
        // after it; for example 丙 yields 火命.
        mFiveElement.setText(getWuxing(words.getDayColUp().trim()) + "命");
    }

    /**
     * Overridden so the listener goes to the show_direction child instead of this layout; if that
     * child is absent the listener is dropped and this view itself gets none.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        View v = findViewById(com.galretro.calendar.ui.R.id.show_direction);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Maps a heavenly-stem character to its element by exact match: 甲 and 乙 to 木, 丙 and 丁 to 火, 戊
     * and 己 to 土, 庚 and 辛 to 金. Any other string, including 壬, 癸 or an unexpected value, falls
     * through to 水.
     */
    private String getWuxing(String hand) {
        if (hand.equals("甲") || hand.equals("乙")) {
            return "木";
        } else if (hand.equals("丙") || hand.equals("丁")) {
            return "火";
        } else if (hand.equals("戊") || hand.equals("己")) {
            return "土";
        }

        if (hand.equals("庚") || hand.equals("辛")) {
            return "金";
        } else {
            return "水";
        }

    }
}
