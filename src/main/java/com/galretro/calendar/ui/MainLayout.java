/*
 * Shows a week of daily direction readings as seven swipeable pages, with the date header, a
 * bottom navigation bar and a VIP payment dialog. Each page is a DirectionPager bound to today
 * plus 0 to 6 days. Its data comes from the shared DirectionPool when the page is first selected,
 * and again whenever the pool is cleared. MainLayout itself listens to App for user changes and to
 * the pool for the whole-week result, which it passes to an outside listener. The static payment
 * dialog is shared between the layout and every page. The owning activity must call onDestroy so
 * that the app and pool singletons drop this layout and its pages.
 */
package com.galretro.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.widget.CustomViewPager;
import com.android.widget.DrawerLayout;
import com.android.widget.NavigationBar;
import com.android.widget.Pager;
import com.android.widget.Render;
import com.android.widget.ViewPagerAdapter;
import com.talmedor.common.unit.Tool;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.helper.LunarHelper;
import com.galretro.calendar.helper.NetworkHandler;
import com.galretro.calendar.helper.UserHelper;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;
import com.galretro.calendar.payment.PaymentListener;
import com.galretro.calendar.view.DirectionDialog;
import com.galretro.calendar.view.DirectionGroup;
import com.galretro.calendar.view.IndexView;
import com.galretro.calendar.view.JZFrameLayout;
import com.galretro.calendar.view.JZPayDialog;
import com.galretro.calendar.view.JZTextDialog;
import com.galretro.calendar.view.LoadingHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MainLayout extends JZFrameLayout implements App.OnUpdateUserListener, DirectionPool.OnFetchDirectionListener, NavigationBar.OnItemClickListener, DirectionPool.DirectionPoolConnection, ViewPager.OnPageChangeListener, PaymentListener {
    /**
     * Static so that the nested static DirectionPager can open it from onItemClick;
     * onFinishInflate replaces it each time a layout is inflated.
     */
    static JZPayDialog mJzPayDialog;
    /**
     * Number of pages, and also the dot count given to the index view.
     */
    private static final int MAX_DAY = 7;
    private IndexView mIndexView;
    private CustomViewPager mViewPager;
    private boolean mIsDrawerOpen;
    private View mDirectionGroup;
    private LinearLayout mNavigationPanel;
    private NavigationBar mNavigationBar;
    private boolean mInitViewPagerIndex;
    private DirectionDialog mDialog;
    private TextView mDateYear;
    private TextView mDateTime;
    private TextView mLunarDate;
    private String[] mDateDescrpition;
    private TextView mWeek;

    private static final float NAVIGATION_PANEL_SCALE = 0.10f;
    private int mLastMotionY = 0;
    private static final float WEEK_DIRECTION_SCALE = 0.8f;

    /**
     * Set by the owning activity; it receives the direction list after MainLayout has handled it
     * in onFetchDiretion.
     */
    public DirectionPool.OnFetchDirectionListener listener;

    @Override
    public void onPageSelected(int position) {
        // Updates the header for the page's day: position 3 shows the date three days from now.
        updatedPager(position);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Passes the intent on so the payment dialog can pick up a result that returns through the
        // activity.
        if (null != mJzPayDialog) {
            mJzPayDialog.onNewIntent(intent);
        }
    }

    @Override
    public void onPayCompleted() {
        // Fetches fresh user data with the current token so the new VIP state reaches App. A
        // failure only shows a tip asking the user to log in again.
        new UserHelper().getUserInfo(App.self().getUser().getToken(), new NetworkHandler() {
            @Override
            public void onRespone(ResponeHandler handler) throws Exception {
                if (handler.isSuccess()) {
                    App.self().setUser(handler.getData());
                } else {
                    JZTextDialog.getTipsDialog(getContext()).show("更新用户信息失败，请您尝试手动重新登录！");
                }
            }
        });
        // Runs at once, without waiting for the user fetch: it closes the payment dialog and
        // reports success. Exceptions from the dialogs are only printed.
        try {
            if (null != mJzPayDialog) {
                mJzPayDialog.dismiss();
            }
            JZTextDialog.getTipsDialog(getContext()).show("购买vip成功（若长时间未升级为vip，重启软件即可）");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayCancelOrFail() {

    }


    public MainLayout(Context activity) {
        super(activity);
    }

    public MainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onResume() {
        if (mViewPager != null)
            mViewPager.invalidate();
        requestLayout();
    }

    /**
     * Called from the activity's onDestroy: the app, the pool and the dialog let go of this layout
     * and its pages.
     */
    public void onDestroy() {
        // Undoes the registration made in addListeners. It assumes onFinishInflate has already set
        // mViewPager and its adapter.
        App.self().removeUpdateUserListener(this);
        DirectionPool.self().disconnect(this);
        // Each page connected itself to the pool in getDirection, so each one is disconnected here
        // as well.
        for (Pager p : mViewPager.getAdapter().getPagers())
            DirectionPool.self().disconnect((DirectionPager) p);
        if (mDialog != null)
            mDialog.onDestroy();
    }

    @Override
    protected void onFinishInflate() {
        // Views are looked up before updatedPager(0) runs at the end, because that method writes
        // into the date text views.
        mNavigationPanel = (LinearLayout) findViewById(R.id.navigation_panel);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigationbar);
        mDirectionGroup = findViewById(R.id.direction_layout_group);
        mIndexView = (IndexView) findViewByViewId(R.id.index);
        mIndexView.setCount(MAX_DAY);
        mViewPager = (CustomViewPager) findViewByViewId(R.id.viewpager);
        mViewPager.setAdapter(new ViewPagerAdapter(getContext(), getPagerList()));
        mViewPager.setOnPageChangeListener(this);
        mDateYear = (TextView) findViewByViewId(R.id.date_year);
        mDateTime = (TextView) findViewByViewId(R.id.date_time);
        mLunarDate = (TextView) findViewByViewId(R.id.lunar_date);
        mDateDescrpition = getStringArray(R.array.date_description);
        mWeek = (TextView) findViewByViewId(R.id.date_week);


        // The cast needs this layout to be inflated with an Activity context.
        mJzPayDialog = new JZPayDialog((Activity) getContext());
        mJzPayDialog.setPaymentListener(this);


        addListeners();

        updatedPager(0);
    }

    /**
     * Builds one pager per day. Pager i gets the date i days after now, so index 0 is today and
     * index 6 is six days ahead.
     */
    private Pager[] getPagerList() {
        Pager[] pagers = new Pager[MAX_DAY];
        Calendar result = Calendar.getInstance();

        for (int i = 0; i < MAX_DAY; i++) {
            // set clones the Date, so each page keeps its own date while the calendar keeps moving
            // forward.
            pagers[i] = new DirectionPager(getContext(), null, R.layout.item_direction_group).set(result.getTime());
            result.add(Calendar.DAY_OF_MONTH, 1);
        }

        return pagers;
    }

    private Animator createAnimator() {
        Animator animator = new ObjectAnimator();
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.setDuration(750);
        return animator;
    }


    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to the Chinese weekday name. Any
     * other value returns an empty string.
     */
    public static String getWeekDay(Calendar ca) {
        String result = "";
        int day = ca.get(Calendar.DAY_OF_WEEK);

        if (day == 1)
            result += "星期日";
        if (day == 2)
            result += "星期一";
        if (day == 3)
            result += "星期二";
        if (day == 4)
            result += "星期三";
        if (day == 5)
            result += "星期四";
        if (day == 6)
            result += "星期五";
        if (day == 7)
            result += "星期六";
        return result;
    }

    /**
     * Moves the index dot and rebuilds every header field from the current time plus index days.
     * The year, the "yyyy MM dd" date, the lunar date and the weekday all come from the same
     * Calendar.
     */
    private void updatedPager(int index) {
        mIndexView.nextTo(index);
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, index);
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
        mDateYear.setText(formatYear.format(ca.getTime()));
        mDateTime.setText(formatTime.format(ca.getTime()));
        String dateN = LunarHelper.getChinese(ca);
        mLunarDate.setText(dateN);
        mWeek.setText(getWeekDay(ca));


    }

    private void addListeners() {
        mNavigationBar.setOnItemClickListener(this);
        App.self().addUpdateUserListener(this);
    }

    private boolean isDrawerOpen() {
        ViewParent layout = getParent();
        if (layout instanceof DrawerLayout) {
            if (((DrawerLayout) layout).isDrawerOpen(Gravity.LEFT) || ((DrawerLayout) layout).isDrawerOpen(Gravity.RIGHT))
                return true;
        }
        return false;
    }

    /**
     * Called through App when the user changes. It refreshes the payment dialog for the new user
     * and requests today's directions, with this layout as both fetch listener and pool
     * connection.
     */
    @Override
    public void onUpdateUser(User user) {
        if (mJzPayDialog != null)
            mJzPayDialog.updateDialogUIByUser();
        DirectionPool.self().get(user, new Date(), this, this);
        requestLayout();
    }

    /**
     * One page of the pager. It fetches and shows the directions for its own date. mLayouted makes
     * sure the list adapter is built only once per fetch.
     */
    private static class DirectionPager extends Pager implements DirectionPool.OnFetchDirectionListener, DirectionGroup.OnItemClickListener, DirectionPool.DirectionPoolConnection {
        private ArrayList<Direct> mDirects;
        private Date mDate;
        /**
         * The page's date as "yyyy/MM/dd"; updateUI copies it onto every Direct it shows.
         */
        private String mDirectionDate;
        private boolean mLayouted = false;



        /**
         * One entry in the fixed display order. item is the name matched against Direct.direction,
         * DisplayName is the label written back, and vip marks entries that need payment.
         */
        public class DisplayItem {
            public String item;
            public boolean vip;
            public String DisplayName;
            public DisplayItem(String i, String name) {
                item = i;
                DisplayName = name;
            }

            public DisplayItem(String i) {
                item = i;
                DisplayName = i;
            }

            public DisplayItem(String i, boolean f) {
                item = i;
                DisplayName = i;
                vip = f;
            }
        }

        private List<DisplayItem> mDisplayItems=new ArrayList<>();

        /**
         * The order of these additions decides the order of directions on the page. The entries
         * built with true are the VIP ones.
         */
        public DirectionPager(Context context, View item, int layout) {
            super(context, item);
            setContentViewInUIThread(layout);

            mDisplayItems.add(new DisplayItem("事业"));
            mDisplayItems.add(new DisplayItem("同事关系"));
            mDisplayItems.add(new DisplayItem( "约会桃花", "桃花运"));
            mDisplayItems.add(new DisplayItem("出行"));
            mDisplayItems.add(new DisplayItem("社交"));
            mDisplayItems.add(new DisplayItem("约朋友"));
            mDisplayItems.add(new DisplayItem("吃喝玩乐"));
            mDisplayItems.add(new DisplayItem("心情"));
            mDisplayItems.add(new DisplayItem("财运",true));
            mDisplayItems.add(new DisplayItem("贵人运",true));
            mDisplayItems.add(new DisplayItem("上司关系", true));
            mDisplayItems.add(new DisplayItem("客户关系" , true));
            mDisplayItems.add(new DisplayItem("谈判",true));
            mDisplayItems.add(new DisplayItem("合作" , true));
            mDisplayItems.add(new DisplayItem("签约",true));
            mDisplayItems.add(new DisplayItem("收款", true));
        }

        /**
         * Returns the pager so getPagerList can chain it onto the constructor.
         */
        public Pager set(Date date) {
            this.mDate = (Date) date.clone();
            return this;
        }



        @Override
        protected void onSelected() {
            // Fetches only when the page has not been laid out yet or the pool's cache is empty,
            // so swiping back to a loaded page costs nothing.
            if (!mLayouted || isCacheEmpty()) {
                LoadingHelper.show(getContext());
                getDirection();
            }
        }

        private boolean isCacheEmpty() {
            return DirectionPool.self().isCacheEmpty();
        }

        public void getDirection() {
            // Clears the flag so the next result is drawn even if an older list was drawn before.
            mLayouted = false;
            mDirectionDate = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(mDate);
            DirectionPool.self().get(App.self().getUser(), mDate, this, this);
        }

        @Override
        protected void onCreate() {
            // Draws cached data if any is already present; otherwise updateUI returns early and
            // only the loading indicator shows.
            updateUI();
            LoadingHelper.show(getContext());
        }

        @Override
        public void onFetchDiretion(ArrayList<Direct> list) {
            // Stores the list before drawing, so a later onCreate or relayoutUI can draw it once
            // the group view exists.
            mDirects = list;
            updateUI();
        }

        public void updateUI() {
            try {
                DirectionGroup group = (DirectionGroup) findViewById(R.id.direction_group);
                ArrayList<Direct> directs = mDirects;
                // Returns early when the content view is not ready, no data has arrived, or this
                // fetch has already been drawn.
                if (group == null || directs == null || mLayouted)
                    return;
                // Set before drawing, so repeated callbacks for the same fetch do not rebuild the
                // adapter.
                mLayouted = true;
                for (Direct d : directs) {
                    d.date = mDirectionDate;
                }
                group.setAdapter(new DirectionItemAdapter(getContext(), sort(directs)));
                group.setOnItemClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Forces a redraw of the stored list, for example after favourites change.
         */
        public void relayoutUI() {
            mLayouted = false;
            updateUI();
        }

        // Orders the directions by the display list, then moves favourites to the front.
        private ArrayList<Direct> sort(ArrayList<Direct> directs) {
            User user = App.self().getUser();

            ArrayList<Direct> recent = new ArrayList<>();
            // The outer loop runs over the display order, so the result follows mDisplayItems. Any
            // Direct whose direction matches no item is dropped.
            for (DisplayItem item : mDisplayItems) {
                for (Direct d : directs) {
                    if (!d.direction.equals(item.item) && !d.direction.equals(item.DisplayName))
                        continue;
                    // Marks VIP entries with fee 1 and renames matched entries to the display
                    // label, so "约会桃花" is shown as "桃花运".
                    d.fee = item.vip ? 1 : 0;
                    d.direction = item.DisplayName;
                    recent.add(d);
                }
            }
            LinkedList<String> favor = App.self().getFavor();
            LinkedList<Direct> directList = new LinkedList<Direct>(recent);

            int length = recent.size();
            int favorNum = favor.size();
            // Clears every flag first, so a direction removed from favourites loses its mark.
            for (int i = 0; i < length; i++) {
                directList.get(i).isFavour = false;
            }

            // Walks the favourites from last to first, moving each match to the front. With
            // favourites [A, B] and list [x, B, A], B moves first to give [B, x, A], then A gives
            // [A, B, x], so favourites end up in their stored order.
            for (int i = favorNum - 1; i >= 0; --i) {
                String tmp = favor.get(i);
                for (int j = 0; j < length; j++) {
                    Direct di = directList.get(j);
                    if (di.tag.equals(tmp)) {
                        directList.remove(j);
                        di.isFavour = true;
                        directList.addFirst(di);
                    }
                }
            }

            return new ArrayList<Direct>(directList);
        }

        @Override
        public void onItemClick(DirectionGroup group, Render render, int position) {
            // VIP items open the shared payment dialog. Other items open DirectionActivity with
            // the chosen Direct under "DIRECTION".
            if (render instanceof DirectionGroup.DirectionRender) {
                if (((DirectionGroup.DirectionRender) render).isVip()) {
                    MainLayout.mJzPayDialog.show();
                } else {
                    DirectionItemAdapter adapter = (DirectionItemAdapter) group.getAdapter();
                    Intent intent = new Intent(getContext(), DirectionActivity.class);
                    intent.putExtra("DIRECTION", adapter.getItem(position));
                    getContext().startActivity(intent);
                }
            }
        }

        @Override
        public void onConnented(DirectionPool pool) {

        }

        @Override
        public void onDisconnection(DirectionPool pool) {

        }

        @Override
        public void onPoolClear(DirectionPool pool) {
            // After the pool is emptied, this page fetches again and redraws.
            mLayouted = false;
            getDirection();
        }


    }

    /**
     * Serves a fixed list to a DirectionGroup; a null list counts as empty.
     */
    public static class DirectionItemAdapter extends DirectionGroup.Adapter {

        private ArrayList<Direct> mList;

        public DirectionItemAdapter(Context context, ArrayList<Direct> data) {
            mList = data;
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Direct getItem(int pos) {
            return mList.get(pos);
        }

        @Override
        public Render getRender(int pos,View view) {
            // Each call builds a new render for the item at pos.
            DirectionGroup.DirectionRender render = new DirectionGroup.DirectionRender(view.getContext());
            render.set(getItem(pos));
            return render;
        }
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    @Override
    public void onFetchDiretion(ArrayList<Direct> list) {
        // 根据每天的分数算出平均分数.
        try {
            int day = 0;
            ArrayList<Integer> result = new ArrayList<Integer>(6);
            User user = App.self().getUser();
            for (day = 0; day < 7; day++) {
                int sum = 0;
                int index = 0;
                out:
                for (Direct direct : list) {
                    int[] points = direct.weekPoints;
                    if (points != null) {
                        if (points.length > day) {
                            if (direct.isFee()) {
                                if (!user.isPaied())
                                    continue out;
                            }
                            sum += points[day];
                            index++;
                        }
                    }
                }
                if (day == 0)
                    sum /= index;
                else
                    result.add(day - 1, sum / index);
            }


            // Passes the list on to the activity's listener, which is set in
            // MainWindowActivity.initView.
            if (listener != null)
                listener.onFetchDiretion(list);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void showDirectionDialog(int position) {
        if (mDialog == null) {
            mDialog = new DirectionDialog((Activity) getContext());
        }

        mDialog.show(position);


    }


    @Override
    public void onItemClick(NavigationBar group, View item) {
        // Each navigation item opens its own activity; ids it does not know are ignored.
        switch (item.getId()) {
            case R.id.navigation_plan:
                getContext().startActivity(new Intent(getContext(), CalendarActivity.class));
                break;
            case R.id.navigation_compass:
                getContext().startActivity(new Intent(getContext(), CompassActivity.class));
                break;
            case R.id.navigation_geomancy:
                getContext().startActivity(new Intent(getContext(), BaZiActivity.class));
                break;
            case R.id.navigation_person:
                Context context = getContext();
                context.startActivity(new Intent(context, UserCenterActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onConnented(DirectionPool t) {
    }

    @Override
    public void onDisconnection(DirectionPool t) {
    }

    @Override
    public void onPoolClear(DirectionPool t) {

    }

    /**
     * Turns a pixel size into an EXACTLY measure spec, so the child takes exactly that height.
     */
    private int measureSize(float size) {
        return MeasureSpec.makeMeasureSpec((int) size, MeasureSpec.EXACTLY);
    }

    /**
     * Places a child at its left margin, top plus its top margin, at its measured size. It
     * requires MarginLayoutParams on the child.
     */
    private void layout(View view, int top) {
        MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
        int left = params.leftMargin;
        top += params.topMargin;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered. A 50 dp strip is kept for the navigation panel, and the
        // direction group gets the rest: a 1920-pixel height with a 150-pixel strip leaves 1770.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int navigationHeight = Tool.dip2px(getContext(), 50);
        mNavigationPanel.measure(widthMeasureSpec, measureSize(navigationHeight));
        mDirectionGroup.measure(widthMeasureSpec, measureSize(getMeasuredHeight() - navigationHeight));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The panel sits against the bottom edge and the direction group starts at the top.
        layout(mNavigationPanel, getMeasuredHeight() - mNavigationPanel.getMeasuredHeight());
        layout(mDirectionGroup, 0);
        // Only the first layout selects page 0 and tells the adapter, which starts loading the
        // first page once its views exist.
        if (mInitViewPagerIndex) return;
        mInitViewPagerIndex = true;
        mViewPager.setCurrentItem(0);
        mViewPager.getAdapter().selected(0);
    }

}
