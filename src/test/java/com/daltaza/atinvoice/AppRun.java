package com.daltaza.atinvoice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.Store;
import stub.server.StubServer;

/**
 * Runs the app as Android does under Robolectric (the real FeiKongBaoApplication from the
 * manifest, screens started from the intents the app sends) against the backend stand-in run
 * in-process. HTTP answers arrive on the main looper, so waiting runs it.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in and points the app at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer();
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        return server;
    }

    /**
     * Points the app at a loopback port nothing listens on, so its calls fail as with no network.
     * Returns the stand-in's address, for goOnline.
     */
    public static String goOffline() {
        String server = System.getProperty(FileDownloader.SERVER_PROPERTY);
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:1");
        return server;
    }

    public static void goOnline(String server) {
        System.setProperty(FileDownloader.SERVER_PROPERTY, server);
    }

    public static void stopServer(StubServer server) {
        // The app's calls end first: a late answer (a refused session opens OffLineActivity) must
        // not reach the next test.
        settle();
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    /**
     * The app's stored state as a fresh install has it: nobody logged in, no WeChat ticket. The
     * preferences outlive a test (SpUtils keeps the first one it opened), so every test sets them.
     */
    public static void freshInstall(boolean firstEntry) {
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.saveUserInfo(null);
        SpUtils.putString("key_wx_ticket", "");
        SpUtils.putString("key_wx_tel", "");
        SpUtils.putBoolean("SP_IS_FIRST_ENTRY", firstEntry);
    }

    /** An account on the stand-in, as registration leaves one. */
    public static Store.User addUser(StubServer server, String tel, String password, String name) {
        Store.User user = new Store.User();
        user.id = server.store.nextId();
        user.uuid = UUID.randomUUID().toString();
        user.tel = tel;
        user.password = password;
        user.name = name;
        server.store.usersByTel.put(tel, user);
        return user;
    }

    /** The user logged in on this device, saved as LoginPresenter saves the login answer (no uuid). */
    public static UserInfo logIn(StubServer server, Store.User user) {
        UserInfo info = new UserInfo();
        info.setTel(user.tel);
        info.setName(user.name);
        info.setLoginToken(server.store.login(user));
        SpUtils.saveUserInfo(info);
        return info;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until every call the app sent and its background work have ended and been handled. */
    public static void settle() {
        Dispatcher calls;
        try {
            Field client = FileDownloader.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(FileDownloader.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ThreadPoolExecutor pool = (ThreadPoolExecutor) FeiKongBaoApplication.threadPool;
        do {
            waitFor("the app's calls and background work to end",
                    () -> calls.runningCallsCount() == 0 && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0 || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
    }

    /** The next screen the app starts, waited for. */
    public static Intent nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the screen the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that a tap on this entry of tab 4 ("me") starts. */
    public static <T extends Activity> T openFromMe(int entry) {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4)).setup().get();
        MeFragment me = (MeFragment) tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.me));
        click(me.getView().findViewById(entry));
        return open(shadowOf(tabs).getNextStartedActivity());
    }

    /**
     * Answers the permission dialog the screen opened, as the user would, and returns the
     * permissions it asked for.
     */
    public static String[] answerPermissions(Activity activity, boolean allow) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The dialog is also in the list of started screens; it is answered here.
        shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Types into the field with this id: only a field (an EditText) that is shown and has a size. */
    public static void type(View root, int id, String text) {
        type((EditText) root.findViewById(id), text);
    }

    /** Types into this field: only one that is shown and has a size. */
    public static void type(EditText field, String text) {
        assertTappable(field);
        field.setText(text);
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view to click", view);
        click(view);
    }

    /**
     * A tap, as a finger can give it: only on a view that is shown and has a size on the screen
     * as the system draws it. The main looper runs before and after (ButterKnife takes one click
     * per loop).
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTappable(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTappable(View view) {
        String name = idName(view).isEmpty() ? view.toString() : idName(view);
        if (!view.isShown()) fail(name + " is not shown");
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            fail(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
    }

    /** A tap on the list's row at this position, as a finger gives it: only on a row on the screen. */
    public static void clickRow(AbsListView list, int position) {
        View row = row(list, position);
        assertTappable(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the row at this list position to the left, as a finger does, and taps the item of the menu it opens. */
    public static void clickMenuItem(AbsListView list, int position, int index) {
        ViewGroup row = (ViewGroup) row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(((ViewGroup) row.getChildAt(1)).getChildAt(index));
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The row a list shows for the adapter position, scrolled to if it is off the screen. */
    public static View row(AbsListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);  // scrolled to, as a finger does
        }
        waitFor("row " + position + " on the screen (" + list.getFirstVisiblePosition() + "-" + list.getLastVisiblePosition() + " of " + list.getCount() + ", " + list.getHeight() + " px high)",
                () -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The row for the adapter position, once the list is scrolled to it as a finger does. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position + " on the screen", () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * What a screen shows: its shown text views, fields and buttons, one a line, each with its id
     * name; other views that take clicks by id alone; web pages by their address.
     */
    public static String shows(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, out);
        return out.length() == 0 ? "  (no text)\n" : out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        String id = idName(view);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view instanceof Button ? "button" : "text";
            if (text.getText().length() > 0 || text.getHint() != null || !kind.equals("text")) {
                out.append("  ").append(kind).append(id.isEmpty() ? "" : " " + id);
                if (text.getText().length() > 0) out.append(" \"").append(text.getText()).append('"');
                if (text.getHint() != null && text.getText().length() == 0) {
                    out.append(" (hint \"").append(text.getHint()).append("\")");
                }
                out.append('\n');
            }
        } else if (view instanceof WebView) {
            out.append("  web page ").append(((WebView) view).getUrl()).append('\n');
            return;
        } else if (!(view instanceof ViewGroup) && !id.isEmpty()) {
            if (view.isClickable()) out.append("  tap ").append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }

    private static String idName(View view) {
        if (view.getId() <= 0) return "";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
