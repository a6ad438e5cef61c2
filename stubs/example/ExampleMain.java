/*
 * Runs the example game under Robolectric against the stand-in API server and prints which SDK
 * screen is showing. Started by `mvn -B test -Pexample`; the plain test command does not run it.
 */
package example;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.ApiServer;
import standin.ExampleGameActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer();
        System.setProperty("witgame.api.host", server.baseUrl());
        System.out.println("stand-in API server at " + server.baseUrl());
        Robolectric.buildActivity(ExampleGameActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("SDK screen showing: " + (dialog != null && dialog.isShowing()
                ? dialog.getClass().getSimpleName() : started != null ? started.getComponent().getShortClassName() : "none"));
        server.stop();
    }
}
