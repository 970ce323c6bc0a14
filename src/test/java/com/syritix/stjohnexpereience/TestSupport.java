package com.syritix.stjohnexpereience;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syritix.stjohnexpereience.db.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh database for each test, and driving the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Drops the helper that an earlier test's application opened, so this test gets its own database. */
    public static Context freshDatabase() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, as a background task posts its result; 30 s at most. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the activity starts another, as after a background task. */
    public static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("no activity started");
        }
        return next[0];
    }

    public static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Stores a row given as the backend's JSON for it. */
    public static <T> void row(Class<T> type, String json) throws Exception {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao(type).create(new Gson().fromJson(json, type));
    }

    /** MainActivity with the page of the drawer item at position opened by a tap on the drawer list. */
    public static MainActivity open(int position) {
        MainActivity main = startMain(null);
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        idle();
        return main;
    }

    /** The tab strip has a colour of its own under its white titles, not the window's. */
    public static void assertTabStripStandsOut(Activity activity) {
        assertNotEquals(((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor(),
                ((ColorDrawable) activity.findViewById(R.id.sliding_tabs).getBackground()).getColor());
    }

    /** The page shown in MainActivity's container. */
    public static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
