/*
 * Runs as a Robolectric test with native graphics and a paused main looper, so nothing posted to
 * the main thread runs until launch idles it. launch drives one loop of 100 ms steps. Each step
 * runs due work, captures a newly shown dialog, tries the next pending tap and follows any
 * activity the app asked to start. start and show serve all of these paths, and print walks the
 * view tree for show. The shots counter numbers every capture, so the PNG files sort in the order
 * the screens appeared.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Starts the app as a phone would (README's start command; not part of the test run):
 * the stand-in ad server from stubs/ on 127.0.0.1 when it is there, the Application from the manifest, then the
 * launcher activity through the package's launch intent. Runs the main looper for -Dlaunch.seconds (default 10)
 * and follows every activity the app starts; for each screen it prints the activity and its visible views and
 * writes a PNG under target/screens/. -Dlaunch.taps=id1,id2 taps those views, in that order, as they show up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {
    /**
     * Captures so far. show increments it before building the file name, so the first PNG is
     * numbered 01 and names never repeat within one run.
     */
    private int shots;

    @Test
    public void launch() throws Exception {
        Object server = startStandInServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = start(intent);
            // Last dialog already captured. getLatestDialog keeps returning the same dialog, so
            // without this it would be printed and saved on every step.
            Object shownDialog = null;
            int seconds = Integer.getInteger("launch.seconds", 10);
            // With the property unset, splitting the empty string yields one empty entry, which
            // the isEmpty check treats as no taps. An empty entry mid-list, as in a,,b, is never
            // passed, so ids after it are not tapped.
            String[] taps = System.getProperty("launch.taps", "").split(",");
            int tapped = 0;
            for (int i = 0; i < seconds * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                    shownDialog = dialog;
                    show("dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
                }
                // The same id is retried on every step until its view is shown, so a tap waits for
                // the screen that holds it. At most one tap happens per step.
                if (tapped < taps.length && !taps[tapped].isEmpty()) {
                    int id = app.getResources().getIdentifier(taps[tapped], "id", app.getPackageName());
                    Dialog latest = ShadowDialog.getLatestDialog();
                    View view = latest != null && latest.isShowing() ? latest.findViewById(id) : null;
                    if (view == null && current != null) view = current.findViewById(id);
                    if (view != null && view.isShown()) {
                        System.out.println("[launcher] tap #" + taps[tapped++]);
                        view.performClick();
                    }
                }
                // Each call takes one recorded start request off Robolectric's list. Intents with
                // no component, such as implicit ones, are skipped.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    current = start(next);
                }
            }
            System.out.println("[launcher] after " + seconds + " s: " + (current == null ? "no activity"
                    : current.getClass().getName() + (current.isFinishing() ? " (finishing)" : "")));
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("activity " + cls.getName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** The stand-in server of stubs/, when it is there: it sets the server settings to itself. */
    private static Object startStandInServer() {
        try {
            // A missing class is reported and ignored. Any other failure, such as startForApp
            // throwing, is wrapped, so the launch stops instead of running without the server.
            Class<?> cls = Class.forName("stub.server.StandInServer");
            Method start = cls.getMethod("startForApp");
            return start.invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("[launcher] no stand-in server in the build");
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String title, View root) throws Exception {
        System.out.println("[launcher] " + title);
        print(root, "  ");
        // A root not yet laid out has width or height 0, so it falls back to 1080 by 1920, since
        // createBitmap rejects zero sizes.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Runs of characters other than letters, digits and dots become one underscore. For
        // example, the third capture titled activity app.MainActivity is saved as
        // 03-activity_app.MainActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, title.replaceAll("[^A-Za-z0-9.]+", "_")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher]   -> " + png.getPath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry and throw here, so the numeric id is
                // printed instead.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither id nor text are not printed, but their children still are, one indent
        // level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("[launcher]" + indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
