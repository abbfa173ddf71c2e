package com.seldelix.new_reading_14;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldelix.new_reading_14.dao.DatabaseManager;
import com.seldelix.new_reading_14.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_reading_14.ui.mime.main.HomeActivity;
import com.seldelix.new_reading_14.utils.SPutils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import resourceserver.ResourceServer;
import skin.support.SkinCompatManager;

/** The host's part for the start and the tests: the resource server, the looper, started screens. */
public final class AppHost {
    private static ResourceServer server;

    private AppHost() {
    }

    /** Starts the resource server once and points the JVM's HTTP proxy at it. */
    public static void serveData() {
        if (server == null) {
            server = ResourceServer.start(Paths.get("stubs/server/data"));
        }
        server.useAsHttpProxy();
    }

    /** Each test runs as a fresh install: the app's singletons let go of the last test's files. */
    public static void freshInstall() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SkinCompatManager.getInstance().restoreDefaultTheme();
        SPutils.init(RuntimeEnvironment.getApplication(), "sp");
        serveData();
    }

    /** Runs the main looper until the condition holds, letting background work and timers finish. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A first launch as a user makes it: the poems arrive, the user agrees, Home opens. */
    public static HomeActivity openHome() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        waitFor(() -> DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getPoetryDao().getCount() > 0);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return (HomeActivity) follow();
    }

    /** Clicks the view and follows the screen that the click starts. */
    public static Activity open(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return follow();
    }

    /** Creates, starts and resumes the screen that the app last asked for, or returns null. */
    public static Activity follow() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The first view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text under root, one a line. */
    public static String allText(View root) {
        StringBuilder text = new StringBuilder();
        if (root instanceof TextView) {
            text.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                text.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Draws the screen, and the dialog over it if one shows, to target/screens/NAME.png. */
    public static File saveScreen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (owner == activity && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
