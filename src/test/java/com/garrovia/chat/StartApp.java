/*
 * Runs the app from its splash screen under Robolectric with StubApp and follows each screen it
 * starts until none is left. It then prints the last screen's visible texts and draws that screen
 * to target/start.png. start first checks that every class in PATH loads, and returns early with a
 * message if one is absent. It then runs the nested Launch class through JUnitCore, so that
 * class's own runner and config apply, and prints any failures. Launch builds each started
 * activity in turn, passing it the intent that started it.
 */
package com.garrovia.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: runs the program under Robolectric from its launcher, follows the
 * screens it opens (against the server stand-in), prints the visible texts of the last one and writes target/start.png. Not a
 * test (surefire runs it only when named): `mvn test -Dtest=StartApp`.
 */
public class StartApp {
    /**
     * PATH[1] is the activity Launch builds first. start's loop checks every entry, so PATH[0],
     * the application class, must load too.
     */
    static final String[] PATH = {
        "com.garrovia.chat.common.base.BaseApplication",
        "com.garrovia.chat.common.page.SplashActivity",
    };

    @Test
    public void start() {
        for (String name : PATH) {
            try {
                // Passing false skips static initialisation, so a class counts as present even if
                // its initialiser could not run here.
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The start stops at " + name + ": it is not in the build yet (build/excluded.txt).");
                return;
            }
        }
        // start has no runner of its own and runs on the plain JVM. Running Launch through
        // JUnitCore lets RobolectricTestRunner set up the Android sandbox.
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println("The start stops: " + f.getTrace()));
        // The failures are printed first because the assertion alone shows no trace.
        assertTrue(result.wasSuccessful());
    }

    /**
     * NATIVE graphics lets root.draw paint real pixels into the bitmap, so start.png shows the
     * screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = StubApp.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(PATH[1]).asSubclass(Activity.class)).setup().get();
            Intent next;
            // getNextStartedActivity takes each started intent off the record once. The loop ends
            // when the newest screen starts nothing, and a chain of screens keeps it going.
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("Opens " + next.getComponent().getClassName());
                // The started intent goes to the new activity so it sees the extras its opener
                // sent.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            texts.forEach(t -> System.out.println("  " + t));
            // Math.max(1, ...) keeps createBitmap from getting a zero size when the decor view has
            // no laid-out width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote " + png.getAbsolutePath());
        }

        static void collect(View view, List<String> texts) {
            // A view that is not VISIBLE is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) return;
            // Empty texts are dropped. Texts are gathered depth first, each parent before its
            // children.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
