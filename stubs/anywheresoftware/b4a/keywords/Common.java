// Stand-in for the B4A runtime's Common keywords: the static helpers that the app's code calls.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    /**
     * Density is fixed at 1 in this stub unless code assigns it. In B4A, Density is the device
     * scale (dpi / 160), so DipToCurrent here returns the dip value unchanged.
     */
    public static float Density = 1f;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
    public static final anywheresoftware.b4a.keywords.Bit Bit = null;
    public static final anywheresoftware.b4a.keywords.Regex Regex = null;
    private static final Random random = new Random();

    /**
     * In this stub, LayoutValues holds only Width and Height. B4A's LayoutValues also has Scale.
     */
    public static class LayoutValues {
        public int Width;
        public int Height;
    }

    /** A random whole number from min up to max, max excluded. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** Percent of the activity layout's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    /** Percent of the activity layout's height. */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
        LayoutValues values = new LayoutValues();
        values.Width = metrics.widthPixels;
        values.Height = metrics.heightPixels;
        return values;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** The BA of a class instance, or of an activity given as its Class (its static processBA). */
    private static BA targetBA(Object target) throws Exception {
        if (target instanceof B4AClass.ImplB4AClass) {
            return ((B4AClass.ImplB4AClass) target).ba;
        }
        return (BA) ((Class<?>) target).getField("processBA").get(null);
    }

    public static boolean SubExists(BA ba, Object target, String sub) throws Exception {
        return targetBA(target).subExists(sub);
    }

    /** Raises sub on the target once the current event has returned. */
    public static void CallSubDelayed(BA ba, Object target, String sub) throws Exception {
        BA targetBA = targetBA(target);
        BA.handler.post(() -> targetBA.raiseEvent(null, sub));
    }

    /** Raises sub on the target with one argument once the current event has returned. */
    public static void CallSubDelayed2(BA ba, Object target, String sub, Object argument) throws Exception {
        BA targetBA = targetBA(target);
        BA.handler.post(() -> targetBA.raiseEvent(null, sub, argument));
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        list.getObject().addAll(Arrays.asList(array));
        return list;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName))) {
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap.setObject(BitmapFactory.decodeStream(in));
            return bitmap;
        }
    }
}
