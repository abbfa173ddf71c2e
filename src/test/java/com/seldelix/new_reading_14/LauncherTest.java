/*
 * Robolectric tests of the first launch through LauncherActivity. Each test starts from a fresh
 * install, so the poetry table is empty and the agreement dialog appears. launch builds the
 * launcher and returns the latest recorded dialog. The tests check that the served poems are
 * stored once, the toast for a failing reply, agreeing and declining, and the two document links.
 */
package com.seldelix.new_reading_14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.seldelix.new_reading_14.common.App;
import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.dao.PoetryDao;
import com.seldelix.new_reading_14.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_reading_14.ui.mime.main.HomeActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import resourceserver.ResourceServer;

/** The first launch, agreeing, declining and the two documents. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * DAO of the database that freshInstall just reset; the tests read it after the launcher's
     * fetch.
     */
    private PoetryDao dao;

    @Before
    public void setUp() throws Exception {
        // Clears the database singleton, the skin and the prefs, and points the HTTP proxy at the
        // resource server, so every test sees a first launch.
        AppHost.freshInstall();
        dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getPoetryDao();
    }

    /**
     * On a first launch, the most recent dialog Robolectric recorded is the agreement dialog the
     * launcher showed.
     */
    private Dialog launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsDialogAndStoresPoemsOnce() throws Exception {
        Dialog dialog = launch();
        assertTrue(dialog.isShowing());
        // waitFor keeps idling the main looper until the fetched rows land in the table.
        AppHost.waitFor(() -> dao.getCount() > 0);
        // The served data holds 8 poems, and 2 of them have the type 送别.
        assertEquals(8, dao.getCount());
        assertEquals(2, dao.getByType("送别").size());

        // A later fetch finds the table filled and stores nothing.
        launch();
        // There is no count change to wait for, so the looper idles for one second; a count still
        // at 8 shows the second launch inserted nothing.
        long settle = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(8, dao.getCount());
    }

    @Test
    public void replyWithAnotherCodeToastsItsMessageOrTheFallback() throws Exception {
        // An empty data directory has no poems to serve, so the server replies with a code other
        // than success and carries the given message.
        Path empty = Files.createTempDirectory("nodata");
        // First a real message, then an empty one, for which the app toasts its own fallback text
        // instead.
        for (String message : new String[]{"数据不存在", ""}) {
            ResourceServer server = ResourceServer.start(empty, message);
            server.useAsHttpProxy();
            // Reset so that the wait below sees only this launch's toast.
            ShadowToast.reset();
            launch();
            AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(message.isEmpty() ? "数据请求失败,请重新打开app" : message, ShadowToast.getTextOfLatestToast());
            // The server is stopped before the next round starts another one as the proxy.
            server.stop();
        }
    }

    @Test
    public void agreeingOpensHomeAndLaterLaunchesSkipTheDialog() throws Exception {
        Dialog dialog = launch();
        // Agreeing closes the dialog at once, but Home is not started within the click, hence the
        // wait on the started-activity queue.
        AppHost.withText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(AppHost.follow() instanceof HomeActivity);

        // Reset so that a null latest dialog proves the second launch showed none.
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Once the user has agreed, the launcher finishes on its own and starts Home.
        AppHost.waitFor(again::isFinishing);
        assertTrue(AppHost.follow() instanceof HomeActivity);
    }

    @Test
    public void decliningFinishesEveryScreen() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The privacy document is opened first, so the test can check that declining closes it as
        // well.
        AppHost.withText(dialog, "《隐私政策》").performClick();
        Activity document = AppHost.follow();
        // The dialog's views are still reachable after the document screen opened over the
        // launcher.
        AppHost.withText(dialog, "不同意").performClick();
        assertTrue(document.isFinishing());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theDialogLinksOpenTheirDocuments() throws Exception {
        Dialog dialog = launch();
        AppHost.withText(dialog.getWindow().getDecorView(), "《用户协议》").performClick();
        Activity terms = AppHost.follow();
        assertTrue(terms instanceof UserPrivacyOrAgreementActivity);
        String text = AppHost.allText(terms.getWindow().getDecorView());
        // The terms screen must show its title, the studio name and App.appTerms.
        assertTrue(text, text.contains("用户协议") && text.contains("示例软件工作室") && text.contains(App.appTerms));
        AppHost.withText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        text = AppHost.allText(AppHost.follow().getWindow().getDecorView());
        assertTrue(text, text.contains("隐私政策") && text.contains("伴读合和本") && text.contains(App.appPrivacy));
        // Opening either document leaves the agreement dialog showing.
        assertTrue(dialog.isShowing());
    }
}
