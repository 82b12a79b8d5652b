// Stand-in for the B4A runtime's ConcreteViewWrapper: a wrapper for a view of any kind.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    protected View newView(Context context) {
        return new View(context);
    }
}
