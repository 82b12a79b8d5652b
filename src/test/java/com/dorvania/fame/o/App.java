package com.dorvania.fame.o;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives the app as a user would: starts it, taps views through its window and reads what it shows. */
final class App {
    private App() {
    }

    /**
     * Builds and sets up the activity, runs 100 ms of posted work, and returns main.mostCurrent,
     * which every helper below reads as the running screen.
     */
    static main start() {
        Robolectric.buildActivity(main.class).setup();
        idle();
        return main.mostCurrent;
    }

    /**
     * Runs only the main-looper tasks due within the next 100 ms of fake time. Anything scheduled
     * later, such as a three-second timer, stays pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper's tasks one by one until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        // The 1000-task bound ends a wait whose condition never holds instead of hanging. It then
        // returns silently, and the caller's next assertion reports the failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** A finger down and up at the view's centre, dispatched from the window's root; what it posts waits. */
    static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    static void tap(View view) {
        press(view);
        idle();
    }

    /** The view as drawn. */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Both events carry time 0 and window coordinates, because they enter at the root view
        // rather than at the target.
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f,
                at[1] + view.getHeight() / 2f, 0);
        // Entering at the root lets the hierarchy route the point as it would a real finger, so
        // whatever is drawn over the view receives it.
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Every view of that class in the current window, in drawing order. */
    static <T extends View> ArrayList<T> shown(Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        collect(main.mostCurrent.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, ArrayList<T> found) {
        // A hidden view is left out, but its children are still walked.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The texts shown, trimmed, empty ones left out. */
    static ArrayList<String> texts() {
        ArrayList<String> texts = new ArrayList<>();
        for (TextView view : shown(TextView.class)) {
            String text = view.getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** The last drawn (topmost) view showing that text. */
    static TextView text(String text) {
        // The loop keeps overwriting, so the last match in drawing order wins, such as a dialog's
        // label over the screen beneath it.
        TextView match = null;
        for (TextView view : shown(TextView.class)) {
            if (view.getText().toString().trim().equals(text)) {
                match = view;
            }
        }
        if (match == null) {
            throw new AssertionError("no view shows \"" + text + "\" among " + texts());
        }
        return match;
    }
}
