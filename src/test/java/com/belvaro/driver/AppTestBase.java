/*
 * Gives every Robolectric test a freshly started replacement server on one port picked once per
 * run, plus helpers that drive the app's screens against it. Server answers come back on OkHttp
 * threads and their callbacks are posted to the main looper, so the wait helpers keep idling that
 * looper and polling a condition until it holds or ten seconds pass. Activities built through
 * start or next have their controllers recorded, which lets resume pause and resume them later.
 * The text helpers flatten visible view trees, list rows and the latest dialog into strings that
 * tests compare.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.dialog.ShowAgreementDialog;
import com.belvaro.driver.user.LoginActivity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.support.engine.retrofit.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.ReplacementServer;

/**
 * Runs the app under Robolectric against the replacement server on 127.0.0.1: a fresh server (seed
 * state) on one fixed port for each test, pointed at through the `baseUrl` setting before the
 * app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so it is computed once when the class loads and shared by every test. The address
     * put into baseUrl is only useful if each later server binds this same port.
     */
    static final int PORT = freePort();
    /**
     * Replaced before every test by startServer, so each test begins from the seed state.
     */
    protected ReplacementServer server;

    /**
     * Binding port 0 lets the OS choose a free port; the socket closes when the try block ends,
     * leaving the port for the server. A failure here stops the class from initialising at all.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs before the application is created for the first test, so Constants reads the address.
     * Retrofit and OkHttp pick their Android platform (callbacks on the main looper) by this VM name.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() {
        // Retrofit needs a base URL that ends with a slash, hence the trailing "/".
        System.setProperty("baseUrl", "http://127.0.0.1:" + PORT + "/");
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() {
        // Same PORT every time, so the address the app read in the class hook stays valid across
        // tests.
        server = ReplacementServer.start(PORT);
    }

    /** Lets the app's requests still in flight end here, so that no answer reaches the next test. */
    @After
    public void stopServer() {
        // The wait must come before stop: a call still running against a stopped server would
        // fail, and its error callback would fire during the next test.
        waitForRequests();
        server.stop();
    }

    /** Waits until the app has no request running or queued and their answers have run. */
    protected static void waitForRequests() {
        // The cast assumes Retrofit's call factory is an OkHttpClient; its dispatcher counts calls
        // that are running and calls that are queued.
        Dispatcher calls = ((OkHttpClient) RetrofitHelper.getInstance().getRetrofit().callFactory()).dispatcher();
        // Zero calls alone is not enough, because a finished call posts its callback to the main
        // looper; the looper must also be idle.
        waitFor("requests in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock deadline of ten seconds; with 20 ms sleeps between checks that allows about
        // 500 polls.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only tasks that are already due and leaves the looper's clock where it
            // is.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more before the deadline assertion, so a condition
            // that becomes true at the last moment still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** waitFor with the main looper's clock running on (delayed posts, timers, list refreshes). */
    protected static void waitRunning(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Every poll moves the looper clock forward 100 ms, so a post delayed by 500 ms runs
            // after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static <A extends Activity> A start(Class<A> type) {
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        return track(Robolectric.buildActivity(type).setup());
    }

    /**
     * Weak keys let activities from earlier tests be collected. resume can only find activities
     * that came from start or next.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private static <A extends Activity> A track(ActivityController<A> controller) {
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Back on an activity after the screen above it closed: it is paused and resumed. */
    protected static void resume(Activity activity) {
        // An activity that was not tracked gets null here and fails with a NullPointerException.
        CONTROLLERS.get(activity).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last from the given one, started for real. */
    protected static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Building with the intent hands the new activity the same extras the app put in.
            return track(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result the started activity set back to the activity that started it for a result. */
    protected static void answer(Activity from, Activity started) {
        // The started activity's own intent is the request, so Robolectric can match it with the
        // request code the caller used.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees in the agreement prompt that the launcher screen shows on its first open. */
    protected static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Does nothing when the latest dialog is another kind or already closed, so calling agree
        // twice does no harm.
        if (dialog instanceof ShowAgreementDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.agreeBtn).performClick();
        }
    }

    /** Logs in on the launcher screen with account, password and the server's captcha; returns the main screen. */
    protected MainActivity logIn(String account, String password) {
        return logIn(start(LoginActivity.class), account, password);
    }

    protected MainActivity logIn(LoginActivity login, String account, String password) {
        fillLogin(login, account, password);
        click(login, R.id.loginBtn);
        // peek leaves the intent queued so that next can take it.
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) next(login);
    }

    /** Agrees, then fills the login form with account, password, the server's captcha and the ticked agreement. */
    protected void fillLogin(LoginActivity login, String account, String password) {
        agree();
        // The captcha image appears only after the server has generated it, so lastCaptcha is read
        // after this wait.
        waitFor("captcha", () -> login.randomCode.getDrawable() != null);
        login.inputPhoneEd.setText(account);
        login.inputPwd.setText(password);
        login.randomCodeEt.setText(server.lastCaptcha());
        login.checkbox.setChecked(true);
    }

    /** The seed's certified driver, logged in, on the Me tab. */
    protected MainActivity logInOnMeTab() {
        MainActivity main = logIn("driver01", "Driver@123");
        click(main, R.id.tabMe);
        // Driver info loads asynchronously after the tab switch.
        waitFor("driver info", () -> UserUtils.getDriverInfo() != null);
        return main;
    }

    /** Answers the image picker the screen started with a small PNG, as ISPickActivity does. */
    protected static void answerPick(Activity screen, Intent picker) throws IOException {
        // A real 40×30 PNG in the screen's cache dir, so code that decodes the picked file gets a
        // valid image.
        File png = File.createTempFile("pick", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked path goes back as a one-item string list under "result".
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(png.getPath()))));
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        // null when no toast has been shown yet.
        return text == null ? null : text.toString();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /** Every visible text in a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are both skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels don't shift the joined positions.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A list row's texts as its adapter draws them, joined by "|". */
    protected static String row(AdapterView<?> list, int i) {
        // With a null convertView the adapter builds a fresh row from its data instead of reusing
        // the one on screen.
        return String.join("|", texts(list.getAdapter().getView(i, null, list)));
    }

    /** Taps the view with the id in the first list row showing the text. */
    protected static void tapRow(AdapterView<?> list, String text, int id) {
        // The first matching row wins. The click goes to a freshly built row, whose listeners come
        // from the same adapter code.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                row.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's visible texts contain the exact string.
        throw new AssertionError("no row shows " + text);
    }

    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has been shown or the latest one was dismissed.
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The failure message shows the id only as a number.
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
