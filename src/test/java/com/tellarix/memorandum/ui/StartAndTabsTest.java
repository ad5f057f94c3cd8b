/*
 * Drives the launch screen and the main tabs. WelcomeActivity's consent dialog is tested through
 * agreeing, refusing and recreation. A stored consent is tested with a server that fails, which
 * must still lead to MainActivity. MainActivity's tab switching is tested through recreation and
 * the double back press. The consent state is read from SpUtils under "is_agree", and the screens
 * started are read from Robolectric's started-activity queue.
 */
package com.tellarix.memorandum.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellarix.memorandum.AppTestBase;
import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.home.HomeFragment;
import com.tellarix.memorandum.ui.login.LoginActivity;
import com.tellarix.memorandum.ui.my.MyFragment;
import com.tellarix.memorandum.util.SpUtils;
import com.tellarix.requestlib.RequestManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start and its main tabs.
 */
public class StartAndTabsTest extends AppTestBase {

    /**
     * The consent dialog is recognised by its confirm button, so a loading dialog shown in the
     * meantime does not count.
     */
    private static Dialog consent(WelcomeActivity welcome) {
        await("the consent dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsStartImageAndConsentThenAgreeOpensLogin() {
        // A fresh install: no "is_agree" value is stored, so the dialog is expected on the first
        // start.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog first = consent(controller.get());
        // Recreated while asking, as on a rotation: the new screen asks again.
        WelcomeActivity welcome = controller.recreate().get();
        // Waits for a dialog other than the old one, so the consent found next belongs to the
        // recreated screen.
        await("a new consent dialog", () -> ShadowDialog.getLatestDialog() != first);
        Dialog dialog = consent(welcome);
        await("the start image", () -> welcome.findViewById(R.id.iv) != null
                && ((android.widget.ImageView) welcome.findViewById(R.id.iv)).getDrawable() != null);
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        // Agreeing stores "1", which a later start uses to skip the dialog.
        assertEquals("1", SpUtils.getString("is_agree", ""));
        startedActivity(LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusingConsentLeavesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        consent(welcome).findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Refusing stores nothing; the empty default stands in for never asked.
        assertEquals("", SpUtils.getString("is_agree", ""));
    }

    @Test
    public void laterRunGoesStraightToMainEvenWhenTheServerFails() throws Exception {
        // Stored consent, as after an earlier agreeing run.
        SpUtils.putString("is_agree", "1");
        loginNewUser();
        String server = System.getProperty("memorandum.server");
        // Without the property and with the client on port 9 of the loopback address, the start's
        // requests are expected to fail. The finally block restores the property for later tests
        // in this class.
        System.clearProperty("memorandum.server");
        try {
            RequestManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/");
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            await("the start to fail and move on", welcome::isFinishing);
            // Whatever dialog was shown last must not be the consent dialog, because consent is
            // already stored.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn));
            startedActivity(MainActivity.class);
        } finally {
            System.setProperty("memorandum.server", server);
        }
    }

    @Test
    public void tabsSwitchKeepingStateAndTwoBackPressesLeave() throws Exception {
        loginNewUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Gives the home tab's requests and fragment transactions time to finish.
        settle(300);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(home instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());

        main.findViewById(R.id.tv_my).performClick();
        settle(300);
        Fragment my = visibleTab(main);
        assertTrue(my instanceof MyFragment);
        // Switching hides the old tab and does not remove it, so its state survives the switch
        // back checked below.
        assertTrue(home.isHidden());
        assertTrue(main.findViewById(R.id.tv_my).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());

        main.findViewById(R.id.tv_home).performClick();
        settle(100);
        // The exact same fragment instance, not a new HomeFragment.
        assertSame(home, visibleTab(main));
        assertTrue(my.isHidden());

        // Recreated, as on a rotation: the restored tabs are reused, not covered by new ones.
        main.findViewById(R.id.tv_my).performClick();
        // Recreated while the My tab was selected.
        main = controller.recreate().get();
        settle(300);
        // Two fragments in fl_content means the restored Home and My were reused and no duplicates
        // were added on top.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_content).count());
        // After recreation the home tab is the visible one again, even though My was selected
        // before.
        assertTrue(visibleTab(main) instanceof HomeFragment);
        main.findViewById(R.id.tv_my).performClick();
        settle(100);
        assertTrue(visibleTab(main) instanceof MyFragment);

        main.onBackPressed();
        // The first back press only shows a toast and keeps the activity open; the second one
        // finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first fragment that is not hidden and has a visible view, or null when none is
     * showing.
     */
    private static Fragment visibleTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE) {
                return f;
            }
        }
        return null;
    }
}
