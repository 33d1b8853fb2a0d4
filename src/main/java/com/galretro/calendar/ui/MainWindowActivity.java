/*
 * Main screen activity: it hosts the news strip, the week view (MainLayout) and the person center.
 * It ties them to the App singleton's init and user-update events and to network state changes. On
 * each resume it registers its listeners and calls notifyUpdateUser, so MainLayout fetches
 * directions for the current user. When app initialisation completes it shows news, offers an
 * update and schedules a reminder for tomorrow. Back presses go through a double-press exit, and
 * intents and activity results are forwarded to the child layouts.
 */
package com.galretro.calendar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.talmedor.common.unit.NetworkBroadcastReceiver;
import com.talmedor.common.unit.UIHandler;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.DirectionPool;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.Update;
import com.galretro.calendar.service.JiuziNotificationService;
import com.galretro.calendar.util.Util;
import com.galretro.calendar.view.HotNewsGroup;
import com.galretro.calendar.view.JZTextDialog;
import com.galretro.calendar.view.UpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class MainWindowActivity extends JZBaseActivity implements App.OnInitedListener, View.OnClickListener, NetworkBroadcastReceiver.OnNetworkStateListener {
    private HotNewsGroup mNewsView;
    /**
     * Static, so the pending first back press is shared by all instances of this activity.
     */
    private static boolean isExit;
    private PersonCenterLayout mPersonCenter;
    private MainLayout mMainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_window);
        initView();
        // Removed again in onDestroy, because the receiver is a singleton that would otherwise
        // keep this activity.
        NetworkBroadcastReceiver.getInstance().add(this);
        if(!Util.isNetworkAvailable(this)){
            JZTextDialog.getTipsDialog(this).show("网络不可用");
        }

    }

    private void initView() {
        mNewsView = (HotNewsGroup) findViewById(R.id.news);
        mNewsView.setOnClickListener(this);
        mPersonCenter = (PersonCenterLayout) findView(R.id.person_center);
        mMainView = (MainLayout) findView(R.id.main_view);
        // After each direction fetch, waits 200 ms before checking whether the guide overlay
        // should be shown.
        mMainView.listener = new DirectionPool.OnFetchDirectionListener() {
            @Override
            public void onFetchDiretion(ArrayList<Direct> list) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryAddGuide();
                    }
                }, 200);

            }
        };
    }

    @Override
    public void onAppInited(App app) {
        // The news, update notice and update dialog depend on isInited(31). If it fails and the
        // network is up, the user is told the server could not be reached.
        if (app.isInited(31)) {
            mNewsView.setNewsList(app.getNews());
            app.notifyUpdateUser();

            boolean isFromMarket = !app.isInited(8);
            // An empty Update is used when isInited(8) fails; otherwise the app's own update data
            // is used.
            Update update = isFromMarket ? new Update() : app.getUpdate();
            new UpdateDialog(this, update).show(true);
        } else {
            if (Util.isNetworkAvailable(this)) {
                JZTextDialog.getTipsDialog(this).show("连接服务器失败,请您尝试在应用市场更新好运日历版本");
            }
        }

        // Runs whether or not initialisation succeeded.
        addNotification();
    }

    private void addNotification() {
        // Milliseconds from now until 08:00:00 tomorrow: at 22:30 that is 9.5 hours, or 34,200,000
        // ms, which fits in an int.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        int interval = (int) (cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
        JiuziNotificationService.addNotification(this, interval, "ticker", "contentTitle", "contentText");
    }


    private void tryAddGuide() {


        final View mGuide = findView(R.id.guide);
        if (mGuide == null)
            return;

        // The App flag decides visibility. Tapping the guide hides it and clears the flag, so it
        // does not show again.
        if (!App.self().isShowGuide())
            mGuide.setVisibility(View.GONE);
        else
            mGuide.setVisibility(View.VISIBLE);

        mGuide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mGuide.setVisibility(View.GONE);
                App.self().setShowGuide(false);
            }
        });

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNewsView != null) {
            mNewsView.stop();
        }
    }

    @Override
    public void OnNetworkState(int state) {
        // Any state other than 0 starts app initialisation again, which leads back to onAppInited
        // through the inited listener.
        if (state != 0) {
            App.self().initApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPersonCenter != null) {
            mPersonCenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMainView != null) {
            mMainView.onResume();
        }

        // Listeners are registered on every resume. notifyUpdateUser then pushes the current user,
        // so MainLayout requests fresh directions.
        App.self().addUpdateUserListener(mPersonCenter);
        App.self().addUpdateUserListener(mMainView);
        App.self().addInitedListener(this);
        App.self().notifyUpdateUser();
        mNewsView.setNewsList(App.self().getNews());

    }

    @Override
    protected void onDestroy() {
        // Lets go of what onCreate and onResume registered with the app-wide singletons.
        NetworkBroadcastReceiver.getInstance().remove(this);
        App.self().removeInitedListener(this);
        App.self().removeUpdateUserListener(mPersonCenter);
        if (mMainView != null) {
            // MainLayout drops its own update listener and its pool connections, including those
            // of its pages.
            mMainView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false after exit() means back never reaches the default handling, which
            // would finish the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Back must be pressed twice within two seconds to leave.
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), getString(R.string.exit), Toast.LENGTH_SHORT).show();
            new UIHandler(new UIHandler.OnHandleMessageListener() {

                @Override
                public void handleMessage(Message msg) {
                    isExit = false;
                }
            }).sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passed on so the payment dialog inside MainLayout receives the intent.
        if (mMainView != null)
            mMainView.onNewIntent(intent);
    }

}
