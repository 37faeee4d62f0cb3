/*
 * Each step takes the intent the previous screen started from the shadow's queue of started
 * activities, builds that activity with it, idles the looper, and captures it. The loop ends when
 * a screen starts nothing or after the fifth screen.
 */
package com.zalvero.yourchoicehorror;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

/**
 * Start command, not a test: runs the app in Robolectric as the launcher does (SplashActivity,
 * then each screen it opens) and writes target/screens/NN-Name.png and .txt (every visible text of
 * the window, action bar title included) for each screen.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // The host plays the app's sounds, as a device does.
        TestSupport.registerSounds();
        // As the launcher does.
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The cap of five stops screens that start each other from looping forever, and n gives
        // the file prefix, e.g. 01-SplashActivity.
        for (int n = 1; next != null && n <= 5; n++) {
            // The class is taken from the intent's component, so each step needs an explicit
            // intent.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Letting 300 ms of main-looper work run lets delayed work, such as a splash screen
            // starting its successor, happen before the capture and before the next intent is
            // read.
            TestSupport.idle(300);
            save(activity, new File(dir, String.format("%02d-%s", n, activity.getClass().getSimpleName())));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured exactly to the display size from the @Config qualifiers and
        // laid out at the origin, so draw paints the full screen into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collect(root, text);
        try (FileWriter out = new FileWriter(base.getPath() + ".txt")) {
            out.write(text.toString());
        }
        System.out.println("== " + base.getName() + "\n" + text);
    }

    private static void collect(View v, StringBuilder text) {
        // A view that is not VISIBLE cuts off its whole subtree, since its children are not shown
        // either.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels are collected too, while empty texts are
        // skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
