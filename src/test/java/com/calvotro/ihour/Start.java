package com.calvotro.ihour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.ihour.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test of a job): Robolectric hosts the app (TestAppApplication: AppApplication on a
 * device with an ANDROID_ID, against the stand-in server) and MainActivity; each tab's shown texts
 * are printed and its window saved as target/start-<n>.png.
 * Run with: mvn -B test -Dtest=Start (surefire's default includes leave this class out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the server's answers time to arrive before the first tab is read.
        settle(3000);
        View decor = activity.getWindow().getDecorView();
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        for (int i = 0; i < tab.getTabCount(); i++) {
            // as a tab tap does, without the scroll animation
            pager.setCurrentItem(i, false);
            settle(500);
            System.out.println("== tab " + i + ": " + tab.getTabAt(i).getText());
            printTexts(decor);
            save(decor, new File("target/start-" + i + ".png"));
        }
        // Only the most recent dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /** Runs the main looper while the server's answers come in. */
    private static void settle(long millis) throws InterruptedException {
        // 3000 ms makes 30 rounds. Each round runs 100 ms of looper time, and the real sleep lets
        // answers from other threads arrive.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The final idle runs anything posted in the last round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts of the views that are on screen. */
    private static void printTexts(View view) {
        // A hidden or fully clipped view is skipped along with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and line breaks are flattened so each text prints on one
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // The decor must already be laid out; createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target directory when it is missing.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  saved " + file.getAbsolutePath());
    }
}
