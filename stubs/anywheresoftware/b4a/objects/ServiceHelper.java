// Stand-in for the B4A runtime's ServiceHelper: the app has no starter service to wait for.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: with no starter service, the activity itself posts its wait for the first layout. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
                boolean isActivity) {
            return true;
        }
    }
}
