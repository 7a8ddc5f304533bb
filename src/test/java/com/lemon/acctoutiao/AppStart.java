package com.lemon.acctoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The start: runs the app as Android launches it, from the manifest's launcher activity, accepts the
 * first-run privacy notice on its own button, follows each activity that the app itself starts, and
 * prints each screen's visible texts and saves a screenshot of it under target/screens.
 * Run it with: mvn -B test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {
    private static int screens;

    @Test
    public void start() throws IOException {
        Activity screen = show(launch());
        for (int shown = 1; shown < 10; shown++) {
            Activity current = screen;
            View know = current.findViewById(R.id.know);
            if (know != null && shadowOf(current).peekNextStartedActivity() == null) {
                // The first-run privacy notice: the user agrees.
                know.performClick();
            }
            try {
                waitFor(() -> shadowOf(current).peekNextStartedActivity() != null, 6000);
            } catch (AssertionError startsNothing) {
                break;
            }
            screen = show(follow(current));
        }
    }

    private static Activity show(Activity activity) throws IOException {
        // The screen has three seconds to load what it asks the server for.
        settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, ++screens + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
