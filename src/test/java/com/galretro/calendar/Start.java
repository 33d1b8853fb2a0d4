package com.galretro.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.webkit.WebView;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.Util8Words;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The host's part of the start command: runs the app under Robolectric with the real manifest,
 * resources and Application, performs the steps it is given and prints each screen as text.
 * Usage (through ./start): [ActivityClass] [extra:KEY=VALUE ...] [click:ID | type:ID=TEXT | item:ID#N |
 * menu:ID[#N] | back | wait:SECONDS | notification:N | tap:ID@X,Y | drag:ID@X1,Y1>X2,Y2 |
 * sensor:HEADING | start:ActivityClass] ...
 * sensor sends the orientation sensor a heading in degrees clockwise from north; start opens an
 * activity over the top one, as the host does for those that no screen opens.
 * Views that paint their own content are printed with the text they draw ("text"@X,Y in their
 * own pixels); tap and drag press at such points.
 * An extra's VALUE is an int, a long (5L), true/false, chart:Y-M-D-H (the OutParm8Words of that
 * solar hour) or else text; KEY/NAME puts it into the Bundle extra KEY. item:tabs#N picks a tab.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;
    private ShadowSmsManager.TextSmsParams lastSms;

    public static void main(String[] args) throws Exception {
        try {
            Class<?> server = Class.forName("server.CalendarServer");
            Object base = server.getMethod("start", int.class).invoke(null, 0);
            System.setProperty("calendar.server", String.valueOf(base));
            System.out.println("server stand-in: " + base);
        } catch (ClassNotFoundException e) {
            System.out.println("no server stand-in in the build");
        }
        System.setProperty("start.args", String.join("\u0001", args));
        List<Failure> failures = JUnitCore.runClasses(Start.class).getFailures();
        for (Failure f : failures) System.out.println(f.getTrace());
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("start.args", "");
        List<String> steps = new ArrayList<>();
        for (String s : joined.split("\u0001")) if (!s.isEmpty()) steps.add(s);
        Application app = RuntimeEnvironment.getApplication();
        // START_SDCARD=DIR: the mounted external storage is DIR, so its files outlive the run
        if (System.getenv("START_SDCARD") != null) {
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(System.getenv("START_SDCARD")).toAbsolutePath());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        }
        // START_NO_OTHER_APPS=1: no other app is installed, so an intent that none of the app's own
        // activities takes throws ActivityNotFoundException, as on such a device
        if (System.getenv("START_NO_OTHER_APPS") != null) shadowOf(app).checkActivities(true);
        // the device has an orientation sensor; the sensor step turns it
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        Intent intent;
        if (!steps.isEmpty() && !steps.get(0).contains(":") && !steps.get(0).equals("back")) {
            intent = new Intent(app, Class.forName(steps.remove(0)));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        while (!steps.isEmpty() && steps.get(0).startsWith("extra:")) putExtra(intent, steps.remove(0).substring(6));
        launch(intent, -1);
        print("start");
        for (String step : steps) {
            perform(step);
            print(step);
        }
    }

    private static void putExtra(Intent intent, String arg) {
        String key = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
        Bundle b = new Bundle();
        String name = key.substring(key.indexOf('/') + 1);
        if (value.matches("-?\\d+")) b.putInt(name, Integer.parseInt(value));
        else if (value.matches("-?\\d+L")) b.putLong(name, Long.parseLong(value.substring(0, value.length() - 1)));
        else if (value.equals("true") || value.equals("false")) b.putBoolean(name, Boolean.parseBoolean(value));
        else if (value.startsWith("chart:")) {
            String[] p = value.substring(6).split("-");
            b.putSerializable(name, Util8Words.calc8Words(new InParm8Words(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), false)));
        } else b.putString(name, value);
        if (!key.contains("/")) {
            intent.putExtras(b);
        } else {
            String outer = key.substring(0, key.indexOf('/'));
            Bundle inner = intent.getBundleExtra(outer);
            if (inner == null) inner = new Bundle();
            inner.putAll(b);
            intent.putExtra(outer, inner);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.add(requestCode);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void perform(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length()).replaceFirst("^:", "");
        Dialog dialog = shownDialog();
        switch (kind) {
            case "click": {
                // a disabled view takes no tap, as on a device
                View v = find(arg);
                if (v.isEnabled()) v.performClick();
                break;
            }
            case "type":
                ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "item": {
                View group = find(arg.substring(0, arg.indexOf('#')));
                int n = Integer.parseInt(arg.substring(arg.indexOf('#') + 1));
                if (group instanceof TabWidget) {
                    ((TabWidget) group).getChildTabViewAt(n).performClick();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) group;
                if (list instanceof AbsSpinner) {
                    list.setSelection(n);
                } else {
                    View row = list.getChildAt(n - list.getFirstVisiblePosition());
                    list.performItemClick(row, n, list.getItemIdAtPosition(n));
                }
                break;
            }
            case "menu": {
                String name = arg.contains("#") ? arg.substring(0, arg.indexOf('#')) : arg;
                int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
                if (arg.contains("#")) {
                    int n = Integer.parseInt(arg.substring(arg.indexOf('#') + 1));
                    AbsListView list = firstList(top().getWindow().getDecorView());
                    // RoboMenuItem has no setter for the menu info: the row comes through getMenuInfo
                    android.view.ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                    top().onContextItemSelected(new RoboMenuItem(id) {
                        @Override
                        public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                            return info;
                        }
                    });
                } else if (!shadowOf(top()).clickMenuItem(id)) {
                    top().onContextItemSelected(new RoboMenuItem(id));
                }
                break;
            }
            case "back":
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    // a key press, as on a device: activities that watch KEYCODE_BACK see it
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                ShadowLooper.idleMainLooper((long) (Double.parseDouble(arg) * 1000), TimeUnit.MILLISECONDS);
                fireAlarms();
                TimerClock.advance((long) (Double.parseDouble(arg) * 1000));
                // the app's own threads (image loaders, downloads) sleep on the real clock: let up to
                // three real seconds of the wait pass for them
                Thread.sleep(Math.min((long) (Double.parseDouble(arg) * 1000), 3000));
                break;
            case "tap": {
                String[] p = arg.substring(arg.indexOf('@') + 1).split(",");
                Drawn.tap(find(arg.substring(0, arg.indexOf('@'))), Float.parseFloat(p[0]), Float.parseFloat(p[1]));
                break;
            }
            case "drag": {
                String[] p = arg.substring(arg.indexOf('@') + 1).split("[,>]");
                Drawn.drag(find(arg.substring(0, arg.indexOf('@'))), Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
                break;
            }
            case "start":
                launch(new Intent(top(), Class.forName(arg)), -1);
                break;
            case "sensor": {
                SensorManager sm = (SensorManager) top().getSystemService(Context.SENSOR_SERVICE);
                shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[] { Float.parseFloat(arg), 0, 0 }).build());
                break;
            }
            case "notification": {
                NotificationManager nm = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
                shadowOf(nm).getAllNotifications().get(Integer.parseInt(arg)).contentIntent.send();
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void fireAlarms() throws Exception {
        AlarmManager am = (AlarmManager) top().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(am);
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadow.getScheduledAlarms())) {
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis() && alarm.operation != null) {
                am.cancel(alarm.operation);
                if (alarm.getIntervalMs() > 0) {
                    am.setRepeating(alarm.getType(), alarm.getTriggerAtMs() + alarm.getIntervalMs(), alarm.getIntervalMs(), alarm.operation);
                }
                alarm.operation.send();
            }
        }
    }

    private AbsListView firstList(View v) {
        if (v instanceof AbsListView && v.isShown()) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View find(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(name, "id", "android");
        for (View root : roots()) {
            View v = onScreen(root, id);
            if (v == null) v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    /** What a drawn frame does besides drawing: scrolls (a pager turning a page) move on. */
    private void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The first view with the id that is on screen: not on a pager's page beside the current one. */
    private View onScreen(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        Dialog dialog = shownDialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The newest dialog still showing over the top activity: one of an activity below stays behind it. */
    private Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing()) continue;
            Context c = dialog.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (!(c instanceof Activity) || c == top()) return dialog;
        }
        return null;
    }

    /** Lets the main looper, background work, started activities and services settle. */
    private void settle() throws Exception {
        for (int quiet = 0, rounds = 0; quiet < 12 && rounds < 400; rounds++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : roots()) frame(root);
            ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
            Intent service;
            while ((service = application.getNextStartedService()) != null) {
                startService(service);
                busy = true;
            }
            ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
            Intent next = forResult != null ? forResult.intent : application.getNextStartedActivity();
            if (forResult != null) application.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next, forResult != null ? forResult.requestCode : -1);
                busy = true;
            }
            while (stack.size() > 1 && top().isFinishing()) {
                ShadowActivity finished = shadowOf(top());
                // the intent it was started with: the caller's record of the request matches it
                Intent request = top().getIntent();
                int code = requestCodes.remove(stack.size() - 1);
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (code >= 0) {
                    shadowOf(top()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                }
                stack.get(stack.size() - 1).restart().start().resume();
                busy = true;
            }
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    requestCodes.remove(i);
                    stack.remove(i).pause().stop().destroy();
                }
            }
            quiet = busy ? 0 : quiet + 1;
            if (!busy) Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private void print(String step) throws Exception {
        settle();
        System.out.println("=== after " + step + ": " + top().getClass().getName() + (top().isFinishing() ? " (finishing)" : ""));
        Intent result = shadowOf(top()).getResultIntent();
        if (top().isFinishing() && result != null) System.out.println("result " + shadowOf(top()).getResultCode() + ": " + result.getExtras());
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + text.get(shadowOf(toasts.get(toastsSeen))));
        }
        NotificationManager nm = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
        int n = 0;
        for (Notification notification : shadowOf(nm).getAllNotifications()) {
            System.out.println("notification " + n++ + ": " + notification.extras.get(Notification.EXTRA_TITLE) + " | " + notification.extras.get(Notification.EXTRA_TEXT));
        }
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms != null && sms != lastSms) System.out.println("sms to " + sms.getDestinationAddress() + ": " + sms.getText().replace("\n", "\\n"));
        lastSms = sms;
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            System.out.println(i < roots.size() - 1 ? "--- over it:" : "--- activity:");
            dump(roots.get(i), "");
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            Object data = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            line.append(" url=").append(url);
            java.util.Map<String, String> headers = shadowOf((WebView) v).getLastAdditionalHttpHeaders();
            if (headers != null && !headers.isEmpty()) line.append(" headers=").append(new java.util.TreeMap<>(headers));
            if (data != null) {
                String html = String.valueOf(((org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL) data).data);
                line.append(" html=").append(html.substring(0, Math.min(120, html.length())).replace("\n", " "));
            }
        }
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
            if (res > 0) line.append(" drawable=").append(v.getResources().getResourceEntryName(res));
        } else if (!(v instanceof ViewGroup) && !(v instanceof TextView) && !(v instanceof WebView)) {
            line.append(Drawn.texts(v));
        }
        if (v instanceof android.support.v4.view.ViewPager) line.append(" page=").append(((android.support.v4.view.ViewPager) v).getCurrentItem());
        if (!v.isEnabled()) line.append(" (disabled)");
        if (v.isSelected()) line.append(" (selected)");
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) line.append(" (checked)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
