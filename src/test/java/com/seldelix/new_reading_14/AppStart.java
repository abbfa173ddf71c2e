package com.seldelix.new_reading_14;

import android.app.Activity;

import com.seldelix.new_reading_14.ui.mime.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the app's host here. It creates the Application, launches
 * LauncherActivity as Android would, runs the main looper, follows each screen the app starts and
 * saves each one as target/screens/NN-Name.png. It only hosts: it taps nothing.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.serveData();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            long settle = System.currentTimeMillis() + 1500;
            AppHost.waitFor(() -> System.currentTimeMillis() > settle);
            String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
            System.out.println("screen: " + AppHost.saveScreen(activity, name).getAbsolutePath());
            activity = AppHost.follow();
        }
    }
}
