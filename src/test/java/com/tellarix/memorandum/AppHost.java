package com.tellarix.memorandum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServers;

/**
 * The app's host: starts the replacement servers, then runs the launcher activity under
 * Robolectric and prints each screen it opens. Commands on standard input act on the screen:
 * click ID | type ID TEXT | back | show | quit. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private final Deque<Activity> screens = new ArrayDeque<>();

    public static void main(String[] args) throws Exception {
        StubServers servers = StubServers.start(Integer.getInteger("host.port", 8090));
        System.setProperty("memorandum.server", servers.baseUrl());
        String repo = System.getProperty("user.home") + "/.m2/repository";
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.offline", "true");
        System.setProperty("robolectric.dependency.dir",
                repo + "/org/robolectric/android-all/15-robolectric-14663667-2");
        System.out.println("Replacement servers at " + servers.baseUrl());
        int failures = JUnitCore.runClasses(AppHost.class).getFailureCount();
        servers.stop();
        System.exit(failures);
    }

    @Test
    public void host() throws Exception {
        open(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] cmd = line.trim().split(" ", 3);
            View root = dialogRoot() != null ? dialogRoot() : top().getWindow().getDecorView();
            View view = cmd.length > 1 ? find(root, cmd[1]) : null;
            if (cmd[0].equals("click") && view != null) {
                view.performClick();
            } else if (cmd[0].equals("type") && view instanceof EditText && cmd.length > 2) {
                ((EditText) view).setText(cmd[2]);
            } else if (cmd[0].equals("back")) {
                top().onBackPressed();
            } else if (!cmd[0].equals("show")) {
                System.out.println("? click ID | type ID TEXT | back | show | quit");
                continue;
            }
            settle();
        }
    }

    private Activity top() {
        return screens.peek();
    }

    private void open(Activity activity) throws InterruptedException {
        screens.push(activity);
        settle();
    }

    /** Lets requests answer, then follows started and finished screens and prints the top one. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                open(Robolectric.buildActivity(cls, next).setup().get());
                return;
            } catch (ClassNotFoundException | NullPointerException e) {
                System.out.println("(started outside the app: " + next + ")");
            }
        }
        while (!screens.isEmpty() && top().isFinishing()) {
            screens.pop();
        }
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            System.exit(0);
        }
        System.out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "  ");
        if (dialogRoot() != null) {
            System.out.println("== dialog");
            print(dialogRoot(), "  ");
        }
    }

    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    /** One line per shown view that has an id or text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            text = ((RecyclerView) view).getAdapter().getItemCount() + " rows";
        }
        boolean shown = !id.isEmpty() || !text.isEmpty();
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
}
