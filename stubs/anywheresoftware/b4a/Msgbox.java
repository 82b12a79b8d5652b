// Stand-in for the B4A runtime's Msgbox: the runtime's own modal message boxes, of which the app opens none.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    /** Closes the runtime's open message boxes; this runtime opens none, so there is nothing to close. */
    public static void dismiss(boolean onlyIfNeeded) {
    }
}
