// Stand-in for the B4A runtime's StringUtils: text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height of text laid out with the view's paint at the view's width. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width;
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(0, width))
                .setIncludePad(view.getIncludeFontPadding()).build().getHeight();
    }
}
