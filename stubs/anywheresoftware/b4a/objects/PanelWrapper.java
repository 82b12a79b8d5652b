// Stand-in for the B4A runtime's PanelWrapper: a BALayout that holds views at pixel rectangles.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(Context context) {
        return new BALayout(context);
    }

    /** Besides a click, a panel raises eventName_touch(action, x, y) where that sub exists, and consumes the touch. */
    @Override
    public void Initialize(BA ba, String eventName) {
        super.Initialize(ba, eventName);
        String touch = eventName + "_touch";
        if (ba.subExists(touch)) {
            getObject().setOnTouchListener((v, e) -> {
                ba.raiseEvent(v, touch, e.getAction(), e.getX(), e.getY());
                return true;
            });
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
