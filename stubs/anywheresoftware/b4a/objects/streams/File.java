// Stand-in for the B4A runtime's File object: names the app's asset folder.
package anywheresoftware.b4a.objects.streams;

public class File {
    /** A marker, not a path: LoadBitmap reads files under it from the app's assets. */
    public static String getDirAssets() {
        return "AssetsDir";
    }
}
