/*
 * Runs the app start as a single Robolectric test. It swaps the app's static backend URLs for the
 * stub's address before any activity exists, builds each screen with the start helper, walks the
 * decor view tree for text, then draws it into a bitmap. The finally block stops the stub whether
 * the launch succeeds or throws.
 */
package com.syritix.stjohnexpereience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritix.stjohnexpereience.http.HttpConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.backend.BackendStub;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): the host's part of starting the app. It
 * starts the stub backend on this machine, points the app's backend settings at it, launches the
 * manifest's launcher activity and follows it to the next screen, then prints that screen's title
 * and texts and saves a screenshot to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The value BackendStub.start returns is used as the port; both URLs are set before any
        // activity is built, since the app reads them from static fields.
        HttpConnection.BASE_URL = "https://localhost:" + BackendStub.start(0) + "/";
        HttpConnection.THUMBNAIL_URL = HttpConnection.BASE_URL;
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = start(launch);
            // The launcher is built first and the intent it starts is taken from it, so the order
            // of these two calls matters.
            Activity screen = start(TestSupport.nextStartedActivity(launcher));
            View root = screen.getWindow().getDecorView();
            System.out.println("Title: " + screen.getTitle());
            printTexts(root);
            // Sized from the decor view after setup has laid it out; under NATIVE graphics mode
            // the draw yields real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, and FileOutputStream throws if target
            // does not exist.
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                // PNG is lossless, so the quality value of 100 is ignored.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/app-start.png");
        } finally {
            BackendStub.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void printTexts(View view) {
        // Stops at any view that is not VISIBLE, skipping its whole subtree even if a child is
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons match too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks children depth first in index order, so the output follows layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
