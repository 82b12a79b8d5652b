// Stand-in for the B4A runtime's CompoundButtonWrapper: its radio button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.RadioButton;

public class CompoundButtonWrapper {
    /**
     * No CheckedChange event is raised here, unlike B4A's RadioButton.
     */
    public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
        @Override
        protected RadioButton newView(Context context) {
            return new RadioButton(context);
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
