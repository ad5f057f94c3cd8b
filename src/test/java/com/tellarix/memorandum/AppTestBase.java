/*
 * Shared base for the app tests: it starts the stub servers once per JVM and gives tests helpers
 * that drive Robolectric's main looper while OkHttp calls finish on their own threads. The usual
 * flow is loginNewUser, which registers an account over plain HTTP and stores it in LeApplication.
 * Then the test launches an activity and alternates taps with await, settle or quiet until the
 * screen or the server shows the expected state. The static servers and the mobile-number counter
 * are shared by every test class in the run, so tests must not depend on server data created by
 * other tests.
 */
package com.tellarix.memorandum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.requestlib.RequestManager;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.AppServer;
import stubserver.StubServers;

/**
 * Job tests run the app under Robolectric against the replacement servers in stubs/, started once
 * and pointed at by the memorandum.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServers servers;
    /**
     * Starts a block of numbers that depends on the clock, so each JVM run begins at a different
     * offset; for example, nanoTime ending in 437 gives 4370000, and the first number handed out
     * is 13904370001.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    @BeforeClass
    public static void startServers() throws IOException {
        if (servers == null) {
            servers = StubServers.start(0);
        }
        // Set again for every class, even when the servers already exist, because a test may clear
        // the property and only restore it when it finishes.
        System.setProperty("memorandum.server", servers.baseUrl());
    }

    /** Each test has new external storage, which FileProvider's cached roots must not outlive. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps a static map of resolved roots; clearing it makes the next lookup
        // resolve against this test's storage and not a previous test's directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs what a test left posted, such as ButterKnife's re-enabling of clicks after a tap. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AppServer server() {
        return servers.app();
    }

    protected static String baseUrl() {
        return servers.baseUrl();
    }

    /** Runs the main looper while requests answer, for about ms milliseconds. */
    protected static void settle(long ms) {
        // The do-while idles the looper at least once, even when ms is 0. Each 10 ms sleep gives
        // network threads time to deliver; settle(20) makes about two or three passes.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Checks before each settle, so a condition that already holds costs no waiting.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(20);
        }
        // Checks once more after the deadline, so a condition that turns true on the last pass
        // still passes, and a timeout fails with the given description.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Waits until no app request is running or queued, then runs what they posted. */
    protected static void quiet() {
        // Requests the app posts from callbacks keep the count above zero, so this waits through
        // chains of calls. The following settle runs the callbacks that the last finished call
        // posted.
        await("the requests", () -> !requestsRunning());
        settle(20);
    }

    /** Whether an app request is running or queued in RequestManager's client. */
    protected static boolean requestsRunning() {
        try {
            // RequestManager exposes no count of its own, so this reads its private OkHttp client
            // and adds running and queued calls on the dispatcher.
            Field field = RequestManager.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(RequestManager.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera, storage and location permissions the screens ask for, as a user who allowed them. */
    protected static void grantAppPermissions() {
        // Must run before the activity is built, so screens that check permissions on creation see
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is not
     * in the activity's layout.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A mobile number no other test uses. */
    protected static String newMobile() {
        // Pads the counter to eight digits after 139; 4370001 becomes 13904370001. The atomic
        // increment keeps numbers unique within the run.
        return String.format("139%08d", MOBILES.incrementAndGet());
    }

    /** Posts form fields straight to the replacement server and answers its envelope. */
    protected static JsonObject post(String path, String... fields) throws IOException {
        // Fields alternate name and value. Only values are URL-encoded, and a trailing name
        // without a value is dropped by the i + 1 bound.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // Goes to the stub server directly, bypassing RequestManager, so these calls never count
        // toward requestsRunning.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            // Fails with an IllegalStateException if the server does not answer with a JSON
            // object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers an account on the server and answers its uid. */
    protected static String register(String mobile, String pass) throws IOException {
        // The SMS request must come first: it makes the server produce the code that lastCode then
        // reads back for the register call.
        post("api/Login/get_sendsms", "mobile", mobile);
        JsonObject answer = post("api/Login/register", "mobile", mobile, "code", server().lastCode(mobile), "pass", pass);
        // The uid is the id inside the envelope's content object.
        return answer.getAsJsonObject("content").get("id").getAsString();
    }

    /** A new account, stored in the app as the logged-in user (as LoginActivity does). */
    protected static String loginNewUser() throws IOException {
        String mobile = newMobile();
        UserBean user = new UserBean();
        // Every account gets the same fixed password; only the mobile number differs.
        user.id = register(mobile, "secret1");
        user.mobile = mobile;
        // Only id and mobile are set, which is what the screens under test read to know who is
        // logged in.
        LeApplication.getInstance().setInfo(user);
        return mobile;
    }

    /** Builds the activity the app last started, as the system would. */
    protected static <T extends Activity> T startedActivity(Class<T> cls) {
        // Takes the next intent off the application's queue of started activities, so each start
        // can be consumed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + " to start, got " + next,
                next != null && next.getComponent().getClassName().equals(cls.getName()));
        // setup drives create, start, postCreate, resume and visible, with the started intent as
        // the activity's intent.
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
