/*
 * main starts the stub servers, puts their address in the memorandum.server property and runs this
 * class's single test under JUnit; the failure count becomes the exit status. The host test has a
 * daemon thread read standard input into a queue. Every 20 ms the test thread advances the main
 * looper to real time, follows screens the app opened or finished, and runs commands. Screens are
 * a stack of ActivityControllers whose lifecycle the host drives itself, while an intent for a
 * class the app lacks becomes the single pending Outside. After each change, settleAndShow waits
 * for requests and screen changes to calm, then prints the top screen's window tree.
 */
package com.tellarix.memorandum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServers;

/**
 * The app's host: starts the replacement servers, then runs the launcher activity under
 * Robolectric, playing the phone's part (screens' lifecycle and results, time, windows, touch,
 * toasts, permissions allowed, the gallery and camera outside the app), and prints each screen it
 * shows. Commands on standard input act on the window on top, then on the screen: click ID[:N] |
 * click TEXT | type ID[:N] [TEXT] | row ID N | tap ID | drag ID DX DY | pick FILE... | back | restart
 * | show | quit. See README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AppHost {
    /**
     * Printed whenever run returns false, for an unknown command or one that matched nothing
     * shown.
     */
    private static final String COMMANDS = "? click ID[:N] | click TEXT | type ID[:N] [TEXT] | row ID N | tap ID"
            + " | drag ID DX DY | pick FILE... | back | restart | show | quit";

    /** A screen the host shows, and the one that waits for its result (requestCode >= 0). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        /**
         * Negative for screens not started for a result, such as the launcher screen opened with
         * -1; close then sends no result.
         */
        final int requestCode;
        /**
         * True while the host has the screen resumed. open clears it when a screen is pushed
         * above, followScreens sets it again when the screen is back on top, and close uses it to
         * decide whether pause and stop are still due.
         */
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** A screen started outside the app (gallery, camera, share chooser), until it answers. */
    private static final class Outside {
        final Intent intent;
        final Activity caller;
        final int requestCode;

        Outside(Intent intent, Activity caller, int requestCode) {
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /**
     * The head is the shown screen: push and peek work at the head, so iteration runs from top to
     * bottom.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();
    /**
     * Filled by the reader thread and drained by the test thread; it is the only state the two
     * threads share.
     */
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    /**
     * At most one outside screen waits at a time. A newer one replaces it, and answer clears it.
     */
    private Outside outside;
    /** Real time up to which the main looper has run. */
    private long clock;
    /**
     * Counts the app's shown toasts that are already printed; printing resumes from this index, so
     * each toast appears once.
     */
    private int toastsPrinted;
    /**
     * Set once the stack empties, so the closed notice prints once; launch clears it.
     */
    private boolean closed;

    public static void main(String[] args) throws Exception {
        // The port comes from the host.port system property, or 8090 when it is unset.
        StubServers servers = StubServers.start(Integer.getInteger("host.port", 8090));
        // Set before JUnit starts the test, so it is in place by the time the app starts.
        System.setProperty("memorandum.server", servers.baseUrl());
        String repo = System.getProperty("user.home") + "/.m2/repository";
        // Robolectric runs offline and takes its android-all jar from the local Maven repository
        // rather than downloading it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.offline", "true");
        System.setProperty("robolectric.dependency.dir",
                repo + "/org/robolectric/android-all/15-robolectric-14663667-2");
        System.out.println("Replacement servers at " + servers.baseUrl());
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        servers.stop();
        // The failure count is the exit status, so 0 means the host test ended without failing.
        System.exit(result.getFailureCount());
    }

    @Test
    public void host() throws Exception {
        setUpPhone();
        // Blocking reads run on their own daemon thread, so the test thread keeps time moving
        // while no line arrives. End of input or an error queues quit, which ends the loop.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.put(line.trim());
                }
            } catch (IOException | InterruptedException ignored) {
                // the input has ended
            }
            input.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        // Starts the looper clock at real time, so each passTime advances the looper by the time
        // elapsed since the last one.
        clock = System.currentTimeMillis();
        launch();
        settleAndShow();
        // poll waits at most 20 ms and returns null when no line arrived, so the loop still ticks
        // about fifty times a second. A blank line counts as no input, and quit ends the loop.
        for (String line; !"quit".equals(line = input.poll(20, TimeUnit.MILLISECONDS)); ) {
            try {
                // Time passes before each command, so animations and posted work have run before
                // the command looks at views.
                passTime();
                if (line == null || line.isEmpty()) {
                    if (followScreens()) {
                        // work the app posted for later has opened or closed a screen
                        settleAndShow();
                    }
                } else if (run(line)) {
                    settleAndShow();
                } else {
                    System.out.println(COMMANDS);
                }
            } catch (RuntimeException e) {
                System.out.println("(the app failed: " + e + ")");
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * A phone whose user allowed the app's permissions, with WeChat installed and shared storage where a
     * phone has it (/storage/emulated/0), with a Download folder.
     */
    private static void setUpPhone() throws IOException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's manifest requests, so runtime checks pass without
        // asking.
        String[] wanted = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(wanted);
        // Registers a second package with the shadow package manager, so lookups of it by name
        // find it installed.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.applicationInfo = new ApplicationInfo();
        weixin.applicationInfo.packageName = weixin.packageName;
        shadowOf(app.getPackageManager()).installPackage(weixin);
        // The storage root sits under a fresh temporary directory, so each run starts empty; both
        // the plain and the public external storage directories point at it.
        Path storage = Files.createDirectories(Files.createTempDirectory("phone").resolve("storage/emulated/0"));
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    private void launch() {
        // Clearing closed lets the notice print again if this new stack empties later.
        closed = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // No caller and requestCode -1, so the launcher screen returns no result.
        open(intent, null, -1);
    }

    /** Runs one command; false when it names nothing shown. */
    private boolean run(String line) throws IOException {
        // Only the first space splits, so the rest keeps its spaces: "click Save note" gives
        // command click and rest "Save note".
        String[] cmd = line.split(" ", 2);
        String rest = cmd.length > 1 ? cmd[1].trim() : "";
        // These commands need no view and work even when no screen is shown.
        switch (cmd[0]) {
            case "show":
                return true;
            case "back":
                back();
                return true;
            case "restart":
                // Finishes and tears down every screen from the top without passing results, drops
                // any outside screen, then launches afresh.
                while (!screens.isEmpty()) {
                    Screen screen = screens.pop();
                    screen.activity().finish();
                    close(screen, false);
                }
                outside = null;
                launch();
                return true;
            case "pick":
                return pick(rest);
            default:
                break;
        }
        if (screens.isEmpty()) {
            return false;
        }
        // The first word of the rest is looked up as an id: for "type title Hello world" that is
        // title, and args[1] is "Hello world".
        String[] args = rest.split(" ", 2);
        View view = find(args[0]);
        switch (cmd[0]) {
            case "click":
                // If the first word is no shown id, the whole rest is tried, in order, as a view's
                // exact text, a link's text and a virtual view's description.
                view = view != null ? view : findText(rest);
                if (view != null) {
                    click(view);
                }
                return view != null || clickLink(rest) || clickVirtual(rest);
            case "type":
                // Without text, type clears the field.
                if (view instanceof EditText) {
                    ((EditText) view).setText(args.length > 1 ? args[1] : "");
                    return true;
                }
                return false;
            case "row":
                // The row number must be all digits, and rows count from 0, so "row list 3" taps
                // the fourth row.
                return args.length > 1 && args[1].trim().matches("\\d+") && row(view, Integer.parseInt(args[1].trim()));
            case "tap":
                if (view != null) {
                    touch(view, 0, 0);
                }
                return view != null;
            case "drag":
                // Offsets split on runs of spaces, and the regex requires the rest to end in two
                // integers: "drag pager -300 0" moves a finger 300 pixels left.
                String[] by = args.length > 1 ? args[1].trim().split(" +") : new String[0];
                boolean moved = view != null && by.length == 2 && rest.matches(".* -?\\d+ -?\\d+");
                if (moved) {
                    touch(view, Float.parseFloat(by[0]), Float.parseFloat(by[1]));
                }
                return moved;
            default:
                return false;
        }
    }

    // ---- screens ----

    private Activity top() {
        return screens.isEmpty() ? null : screens.peek().activity();
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> cls;
        try {
            // An intent with no component, or one naming a class the app does not have, throws
            // here and is treated as a screen outside the app.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            outside = new Outside(intent, caller, requestCode);
            System.out.println("== outside the app: " + describe(intent));
            // Only intents started for a result can be answered; the others are just recorded.
            if (requestCode >= 0) {
                System.out.println("   (pick FILE... answers it, back cancels it)");
            }
            return;
        }
        Screen below = screens.peek();
        // The screen below is paused and stopped once; resumed guards against doing so twice.
        if (below != null && below.resumed) {
            below.controller.pause().stop();
            below.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        screens.push(new Screen(controller, intent, caller, requestCode));
        // setup takes the new activity through create, start and resume, so it becomes the resumed
        // top screen.
        controller.setup();
    }

    /** Follows the screens the app started and finished; true when any did. */
    private boolean followScreens() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Opens every start the top screen recorded, in order, each new screen becoming the caller
        // of the next. Each one also takes the next intent off the application's list of started
        // intents.
        while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            open(next.intent, top(), next.requestCode);
            changed = true;
        }
        // Iterates a copy because finished screens are removed during the loop; any screen, not
        // only the top one, is closed with its result.
        for (Screen screen : new ArrayList<>(screens)) {
            if (screen.activity().isFinishing()) {
                screens.remove(screen);
                close(screen, true);
                changed = true;
            }
        }
        Screen shown = screens.peek();
        // A screen uncovered by a closed one is restarted, resumed and told it is the top resumed
        // activity.
        if (shown != null && !shown.resumed) {
            shown.controller.restart().resume().topActivityResumed(true);
            shown.resumed = true;
        }
        if (screens.isEmpty() && !closed) {
            closed = true;
            System.out.println("== the app has closed (restart opens it again)");
        }
        return changed;
    }

    /** A finished screen: paused, its result to the screen that waits for it, then destroyed with its windows. */
    private void close(Screen screen, boolean withResult) {
        // Pauses only if the host still has the screen resumed; a covered screen was already
        // paused and stopped in open.
        if (screen.resumed) {
            screen.controller.pause();
        }
        // The caller receives the result code and intent this screen set, matched by the intent it
        // was started with. This happens before this screen is destroyed, and only while the
        // caller lives.
        if (withResult && screen.requestCode >= 0 && screen.caller != null && !screen.caller.isDestroyed()) {
            ShadowActivity finished = shadowOf(screen.activity());
            shadowOf(screen.caller).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
        }
        // Dialogs still shown are dismissed before destroy. Windows left after destroy are then
        // removed from the window manager, so later window lists no longer include them.
        for (View window : windows(screen.activity())) {
            Dialog dialog = dialogOf(window);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (screen.resumed) {
            screen.controller.stop();
        }
        screen.controller.destroy();
        for (View window : windows(screen.activity())) {
            WindowManagerGlobal.getInstance().removeView(window, true);
        }
    }

    private void back() {
        View window = topWindow();
        Dialog dialog = window == null ? null : dialogOf(window);
        // Order matters. A pending outside screen is cancelled first; otherwise the top window
        // gets a dialog's back handling, a popup's key events, or the activity's back handling.
        if (outside != null) {
            answer(Activity.RESULT_CANCELED, null);
        } else if (window == null) {
            return;
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else if (window != top().getWindow().getDecorView()) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            top().onBackPressed();
        }
    }

    // ---- outside the app ----

    private static String describe(Intent intent) {
        // Builds one line from the action, type, data, output and stream extras and the several
        // flag, recursing into a wrapped chooser intent shown in brackets.
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return intent.getAction() + (intent.getType() != null ? " " + intent.getType() : "")
                + (intent.getData() != null ? " " + intent.getData() : "")
                + (output != null ? " output " + output : "")
                + (stream != null ? " stream " + stream : "")
                + (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? " (several)" : "")
                + (chosen != null ? " [" + describe(chosen) + "]" : "");
    }

    /**
     * Answers the last screen outside the app with files: a camera gets the first one written to its
     * output; a gallery gets the Uris of the files, copied to the phone's DCIM/ as a gallery lists
     * files on the phone (the data Uri, and ClipData for several).
     */
    private boolean pick(String files) throws IOException {
        // Answers only a pending outside screen started for a result, and needs at least one file
        // name.
        if (outside == null || outside.requestCode < 0 || files.isEmpty()) {
            return false;
        }
        List<File> picked = new ArrayList<>();
        for (String name : files.split(" +")) {
            File file = new File(name).getAbsoluteFile();
            // A missing file aborts the whole pick but returns true. The outside screen stays
            // pending, and the notice prints instead of the command list.
            if (!file.isFile()) {
                System.out.println("(no file " + file + ")");
                return true;
            }
            picked.add(file);
        }
        Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An intent with an output Uri gets the first file's bytes written to it, plus an empty
        // result intent; any further files are ignored.
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(picked.get(0).toPath()));
            }
            answer(Activity.RESULT_OK, new Intent());
            return true;
        }
        File gallery = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        gallery.mkdirs();
        ClipData clip = null;
        for (File file : picked) {
            // Copies keep their file names under DCIM, replacing an earlier copy of the same name,
            // and are given file Uris.
            Uri uri = Uri.fromFile(Files.copy(file.toPath(), gallery.toPath().resolve(file.getName()),
                    StandardCopyOption.REPLACE_EXISTING).toFile());
            if (clip == null) {
                clip = ClipData.newRawUri(null, uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        // The data Uri is always the first file's copy. ClipData is attached only for two or more
        // files: "pick a.jpg b.jpg" sets data to a.jpg's copy and adds clip items for both.
        Intent data = new Intent().setData(clip.getItemAt(0).getUri());
        if (picked.size() > 1) {
            data.setClipData(clip);
        }
        answer(Activity.RESULT_OK, data);
        return true;
    }

    private void answer(int resultCode, Intent data) {
        // The pending screen is cleared even when no caller can take the answer, so back or pick
        // never answers it twice.
        Outside answered = outside;
        outside = null;
        if (answered.requestCode >= 0 && answered.caller != null && !answered.caller.isDestroyed()) {
            shadowOf(answered.caller).receiveResult(answered.intent, resultCode, data);
        }
    }

    // ---- time ----

    /**
     * Runs the main looper by the real time that has passed, moves scrolling views on as a drawn frame does
     * (a pager's page turn), and prints the toasts that showed.
     */
    private void passTime() {
        long now = System.currentTimeMillis();
        // Idles the looper for the wall-clock time since the last call, never a negative span, so
        // the app's timers fire at about the real pace.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        if (top() != null) {
            // computeScroll runs on every shown view, top window first, standing in for the drawn
            // frame that moves an ongoing scroll.
            shownViews().forEach(View::computeScroll);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            Toast toast = toasts.get(toastsPrinted);
            // Reads the text from the toast's shadow; a toast with no text has the texts of its
            // view joined instead.
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("== toast \"" + (text != null ? text : texts(toast.getView())) + "\"");
        }
    }

    /** Lets requests answer and screens follow, then prints the top screen and its windows. */
    private void settleAndShow() throws InterruptedException {
        // Waits at least 500 ms, longer while requests run, but never past 15 s. Each screen
        // change restarts the 500 ms, so a screen opening another at 400 ms keeps settling until
        // about 900 ms.
        long end = System.currentTimeMillis() + 500;
        long limit = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < limit && (System.currentTimeMillis() < end || AppTestBase.requestsRunning())) {
            Thread.sleep(10);
            passTime();
            if (followScreens()) {
                end = System.currentTimeMillis() + 500;
            }
        }
        if (top() == null) {
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        // Windows print from bottom to top, and every window but the activity's own is headed as a
        // dialog or a popup.
        for (View window : windows(top())) {
            if (window != top().getWindow().getDecorView()) {
                System.out.println(dialogOf(window) != null ? "== dialog" : "== popup");
            }
            print(window, "  ");
        }
    }

    // ---- windows and views ----

    /** The shown windows of an activity (its own, its dialogs and popups), bottom to top. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // A root belongs to the activity when it is the activity's decor view or its context
            // unwraps to that activity, which takes in dialogs and popups built on it. Hidden
            // roots are skipped.
            if (root != null && root.getVisibility() == View.VISIBLE && (root == activity.getWindow().peekDecorView()
                    || activityOf(root.getContext()) == activity)) {
                windows.add(root);
            }
        }
        return windows;
    }

    /**
     * The last window in the bottom-to-top list is the top one; null when there is no screen or no
     * shown window.
     */
    private View topWindow() {
        List<View> windows = top() == null ? List.of() : windows(top());
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    private static Activity activityOf(Context context) {
        // Unwraps context wrappers until it reaches an Activity or a non-wrapper, so a themed
        // wrapper around the activity still maps to it.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches a shown dialog by its decor view; windows matching none count as popups.
            if (dialog.isShowing() && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown views of the top screen's windows, top window first. */
    private List<View> shownViews() {
        List<View> windows = windows(top());
        List<View> views = new ArrayList<>();
        // Visits windows from the top down, so find and click prefer a view in a dialog over one
        // with the same id underneath.
        for (int i = windows.size() - 1; i >= 0; i--) {
            collect(windows.get(i), views);
        }
        return views;
    }

    private static void collect(View view, List<View> views) {
        // An invisible or gone view hides its whole subtree, so none of its children are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** ID or ID:N: the N-th shown view with that id, 0 first; android:ID names the platform's own views. */
    private View find(String spec) {
        boolean platform = spec.startsWith("android:");
        // Skips the 8-character "android:" prefix. "title:2" splits into id title and index 2, and
        // a non-numeric index falls back to 0.
        String[] parts = spec.substring(platform ? 8 : 0).split(":");
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(parts[0], "id", platform ? "android" : context.getPackageName());
        int n = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
        // getIdentifier returns 0 for an unknown name, so a word that is no id finds nothing and
        // click can try it as text.
        if (id == 0) {
            return null;
        }
        for (View view : shownViews()) {
            // n counts down only on id matches, so the n-th match, counting from 0, is returned.
            if (view.getId() == id && n-- == 0) {
                return view;
            }
        }
        return null;
    }

    private View findText(String text) {
        for (View view : shownViews()) {
            // Matches the whole text exactly, so "Save" does not find a button reading "Save
            // note".
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** Taps the link (a ClickableSpan) whose text is TEXT in a shown text, as a finger on it does. */
    private boolean clickLink(String text) {
        for (View view : shownViews()) {
            CharSequence all = view instanceof TextView ? ((TextView) view).getText() : "";
            // Links count only in TextViews using LinkMovementMethod; other views get an empty
            // Spanned, so the inner loop finds nothing.
            boolean links = view instanceof TextView
                    && ((TextView) view).getMovementMethod() instanceof LinkMovementMethod;
            Spanned spanned = links && all instanceof Spanned ? (Spanned) all : new SpannedString("");
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                // The text the span covers must equal TEXT exactly. Its onClick gets the TextView,
                // as a tap on it would pass.
                if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals(text)) {
                    link.onClick(view);
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the virtual view (a month view's day, a clock face's number) whose description is TEXT. */
    private boolean clickVirtual(String text) {
        for (View view : shownViews()) {
            for (Map.Entry<Integer, String> virtual : virtualViews(view).entrySet()) {
                if (virtual.getValue().equals(text)) {
                    // Clicks through the view's accessibility node provider by virtual id, as an
                    // accessibility service's click does.
                    view.getAccessibilityNodeProvider()
                            .performAction(virtual.getKey(), AccessibilityNodeInfo.ACTION_CLICK, null);
                    return true;
                }
            }
        }
        return false;
    }

    /** The descriptions of an on-screen view's virtual views (drawn items a user taps), by virtual id. */
    private static Map<Integer, String> virtualViews(View view) {
        Map<Integer, String> found = new LinkedHashMap<>();
        AccessibilityNodeProvider provider = view.getAccessibilityNodeProvider();
        // Views with no provider or not on screen yield nothing; otherwise the host node's
        // children are listed in order.
        AccessibilityNodeInfo host = provider == null || !view.getGlobalVisibleRect(new Rect()) ? null
                : provider.createAccessibilityNodeInfo(AccessibilityNodeProvider.HOST_VIEW_ID);
        for (int i = 0; host != null && i < host.getChildCount(); i++) {
            // A child id packs the view and the virtual id together; only the virtual part is kept
            // to ask the provider for each node.
            int id = AccessibilityNodeInfo.getVirtualDescendantId(host.getChildId(i));
            CharSequence description = provider.createAccessibilityNodeInfo(id).getContentDescription();
            // Virtual views without a description are skipped, so they are neither printed nor
            // clickable by text.
            if (description != null) {
                found.put(id, description.toString());
            }
        }
        return found;
    }

    /** A tap on a view: the nearest view around it that takes clicks, or the row of a list it stands in. */
    private static void click(View view) {
        // Walks up through the parents and stops at the first view that has a click listener, sits
        // as a row in an AdapterView, or is clickable. The window root is never clicked just for
        // being clickable.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // A row of a ListView or GridView gets its tap as the list's item click at that row's
            // position.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() && v != view.getRootView()) {
                v.performClick();
                return;
            }
        }
    }

    /** Taps row n of a RecyclerView, ListView or GridView. */
    private boolean row(View view, int n) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Rows count from 0; a row at or past the adapter's count reports nothing found.
            if (list.getAdapter() == null || n >= list.getAdapter().getItemCount()) {
                return false;
            }
            // Scrolling brings the row into layout, and the looper then runs briefly so the row is
            // bound before its holder is looked up.
            list.scrollToPosition(n);
            passLayout();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                return false;
            }
            if (holder.itemView.hasOnClickListeners()) {
                holder.itemView.performClick();
            } else {
                // A row view without a click listener gets a touch at its centre instead, so touch
                // handling on the row or the list sees it.
                touch(holder.itemView, 0, 0);
            }
            return true;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            if (list.getAdapter() == null || n >= list.getAdapter().getCount()) {
                return false;
            }
            list.setSelection(n);
            passLayout();
            // Children are indexed from the first visible position, so row 12 is child 2 when row
            // 10 is first on screen.
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            if (row != null) {
                click(row);
            } else {
                // A row still not laid out gets an item click with no view.
                list.performItemClick(null, n, list.getItemIdAtPosition(n));
            }
            return true;
        }
        return false;
    }

    private static void passLayout() {
        // Advances only the looper's clock by 50 ms. The clock field is left alone, so the next
        // passTime still covers the real time elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger on the view's centre, moved by dx, dy (a tap when both are 0), through its window. */
    private void touch(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are in window space because events go to the window's root view; a 100x40
        // view at 20,300 is touched at 70,320.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        send(window, down, MotionEvent.ACTION_DOWN, x, y);
        // A drag moves in 10 steps, 16 ms of looper time apart, like frames, so dx -300 moves 30
        // pixels per step. A tap has one move, to the same point.
        int steps = dx == 0 && dy == 0 ? 1 : 10;
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            send(window, down, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
        }
        // The up lands at the full offset, so a swipe sees the whole distance.
        send(window, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void send(View window, long down, int action, float x, float y) {
        // Every event shares the gesture's down time and takes the current uptime, which the idle
        // between moves advances. Each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    // ---- printing ----

    /**
     * One line per shown view that has an id of the app's, text, rows, a page, a picture or virtual views; the
     * platform's own ids (android:ID) are named on those lines.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The top byte of a resource id names its package: 0x7f for the app's ids, 0x01 for the
        // platform's. Other ids, and views without one, print no id.
        int pkg = view.getId() > 0 ? view.getId() >>> 24 : 0;
        String id = pkg == 0x7f || pkg == 0x01 ? (pkg == 0x01 ? "android:" : "")
                + view.getResources().getResourceEntryName(view.getId()) : "";
        List<String> virtual = new ArrayList<>(virtualViews(view).values());
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        // Lists show their row count, web views their page text, the app's image views their
        // picture, and views with virtual items their descriptions; each of these replaces the
        // view's own text.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            text = ((RecyclerView) view).getAdapter().getItemCount() + " rows";
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            text = ((AdapterView<?>) view).getAdapter().getCount() + " rows";
        } else if (view instanceof WebView) {
            text = page((WebView) view);
        } else if (view instanceof ImageView && !id.isEmpty()) {
            Drawable shown = ((ImageView) view).getDrawable();
            text = picture(shown != null ? shown : view.getBackground());
        } else if (!virtual.isEmpty()) {
            // More than 24 virtual items shorten to first … last, so a month's days print as 1 …
            // 31.
            text = virtual.size() > 24 ? virtual.get(0) + " … " + virtual.get(virtual.size() - 1)
                    : String.join(" ", virtual);
        }
        // Views with an app id always print; others print only when they have text. A view that
        // does not print passes its indent on, so its children sit at the depth of the last
        // printed ancestor.
        boolean shown = pkg == 0x7f || !text.isEmpty();
        if (shown) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    /** The page a WebView loaded: its address, or the text of the HTML it was given. */
    private static String page(WebView view) {
        ShadowWebView web = shadowOf(view);
        // Data loaded with a base URL takes precedence over plain data, and either takes
        // precedence over a loaded URL.
        if (web.getLastLoadDataWithBaseURL() != null) {
            return html(web.getLastLoadDataWithBaseURL().data);
        }
        if (web.getLastLoadData() != null) {
            return html(web.getLastLoadData().data);
        }
        return web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : "";
    }

    private static String html(String data) {
        // Drops head, style and script blocks with their contents, then every tag; it also turns
        // &nbsp; into a space and collapses whitespace, so <p>Hi&nbsp;<b>you</b></p> becomes "Hi
        // you".
        return data.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    /** The size of the picture an ImageView shows (its background where it has none), and its resource's name. */
    private static String picture(Drawable drawable) {
        if (drawable == null) {
            return "no picture";
        }
        // Only a positive resource id adds its entry name after the size.
        int res = shadowOf(drawable).getCreatedFromResId();
        String name = res > 0 ? " " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res) : "";
        // A bitmap's pixel size is used when there is one; other drawables report their intrinsic
        // size, which is -1 for those without one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return "picture " + ((BitmapDrawable) drawable).getBitmap().getWidth() + "x"
                    + ((BitmapDrawable) drawable).getBitmap().getHeight() + name;
        }
        return "picture " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight() + name;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Joins the texts of all descendant TextViews, depth first, with no separator.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
