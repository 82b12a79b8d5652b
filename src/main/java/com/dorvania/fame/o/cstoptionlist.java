/*
 * Shows a modal single-choice list over an activity: a full-screen transparent overlay holds a
 * centred dark box with a title strip, a scrolling column of rows (each a label plus a radio
 * button) and an OK bar. _initialize builds this whole view tree from a List of items and an
 * initially checked index, sizing rows from the screen and fitting text with _pcomponentsize and
 * _ptitlesize. Taps on rows and clicks on radio buttons keep at most one button checked by
 * unchecking the others by their tags. Releasing OK stores the checked index in _selectedindex (-1
 * if none), removes the overlay and, if the callback has a sub named after the event name plus
 * "_Click", calls it delayed. callSub stores each event's sender so the handlers can tell which
 * view fired.
 */
package com.dorvania.fame.o;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cstoptionlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub cache shared by all instances; the first innerInitialize fills it from this class
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
	
	/**
	 * Creates this instance's BA only on the first call, but reruns class_globals on every call,
	 * so each _initialize resets all fields to fresh empty wrappers. In shell mode class_globals
	 * is invoked through reflection; otherwise it is raised as an event through the BA.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dorvania.fame.o.cstoptionlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cstoptionlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object that receives the close notification and the prefix of the sub called on it; _initialize
 * stores both and _okbutton_touch reads them.
 */
public Object _mcallback = null;
public String _eventname = "";
/**
 * Full-screen overlay added to the activity; every other view hangs under it, so removing it
 * removes the whole dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _okbutton = null;
/**
 * One row panel and one radio button per item, at the same index; each row and button carries that
 * index as its tag, which the click handlers compare against.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _radioitempanels = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[] _radiobuttons = null;
/**
 * Index of the checked item when OK was released, or -1 when none was checked; class_globals
 * resets it to 0 and only _okbutton_touch writes a result.
 */
public int _selectedindex = 0;
public com.dorvania.fame.o.main _mainmodule = null;

/**
 * Touch handler for the overlay, raised under the event name backPanel; it does nothing with the
 * touch.
 */
public String  _backpanel_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Replaces every field with a new, uninitialized wrapper and makes both arrays empty, so
 * _initialize must resize the arrays before it builds any rows.
 */
public String  _class_globals() throws Exception{
_mcallback = new Object();
_eventname = "";
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_okbutton = new anywheresoftware.b4a.objects.PanelWrapper();
_radioitempanels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
int d0 = _radioitempanels.length;
for (int i0 = 0;i0 < d0;i0++) {
_radioitempanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_radiobuttons = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[(int) (0)];
{
int d0 = _radiobuttons.length;
for (int i0 = 0;i0 < d0;i0++) {
_radiobuttons[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
_selectedindex = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,Object _callback,String _title,String _event,int _width,anywheresoftware.b4a.objects.collections.List _items,int _checkedindex) throws Exception{
// Calling this again removes the previous overlay and its children before class_globals replaces
// it, so dialogs do not stack.
if (_backpanel != null && _backpanel.IsInitialized()) { 
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
 };
innerInitialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _desktop = null;
anywheresoftware.b4a.objects.PanelWrapper _titlepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlename = null;
anywheresoftware.b4a.objects.LabelWrapper _oklabel = null;
int _listheight = 0;
int _theight = 0;
int _rheight = 0;
int _min = 0;
int _dividercolor = 0;
int _dividercolorb = 0;
int _dividerheight = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
int _minvalueforall = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblradioname = null;
anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
_desktop = new anywheresoftware.b4a.objects.PanelWrapper();
_titlepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlename = new anywheresoftware.b4a.objects.LabelWrapper();
_oklabel = new anywheresoftware.b4a.objects.LabelWrapper();
// The arrays are rebuilt to the item count after class_globals emptied them; an empty list gives
// zero-length arrays and no rows.
_radioitempanels = new anywheresoftware.b4a.objects.PanelWrapper[_items.getSize()];
{
int d0 = _radioitempanels.length;
for (int i0 = 0;i0 < d0;i0++) {
_radioitempanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_radiobuttons = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[_items.getSize()];
{
int d0 = _radiobuttons.length;
for (int i0 = 0;i0 < d0;i0++) {
_radiobuttons[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
_mcallback = _callback;
_eventname = _event;
// The overlay fills the activity at 100% by 100% and is the only view added directly to it.
_backpanel.Initialize(ba,"backPanel");
_backpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_act.AddView((android.view.View)(_backpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_headerpanel.Initialize(ba,"");
_headerpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Cyan accent for the title strip and title text; the gray below shows through the 1-dip gaps
// between rows.
_dividercolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (19),(int) (220),(int) (242));
_dividercolorb = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128));
_dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// landscape shows up to 4 rows, portrait up to 7 when the list does not fit
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height) { 
// In landscape the title, the OK bar and each row are one sixth of 90% of the height. On a 720 px
// tall screen that is 108 px, so 3 items give 2*108+3*108 = 540 px, and 6 items are capped at 4
// rows, 648 px.
_theight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)6));
_rheight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)6));
if (_items.getSize()<4) { 
_listheight = (int) (_theight*2+_rheight*_items.getSize());
_min = _items.getSize();
 }else {
_listheight = (int) (_theight*2+_rheight*4);
_min = (int) (4);
 };
 }else {
// In portrait each row is one tenth of 90% of the height, about 9%. The box is capped at 7 rows
// only when (2+n)*9% would pass about 95.5% of the height, so up to 8 items show in full and 9 or
// more get 7 visible rows and scroll.
_theight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)10));
_rheight = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)10));
_listheight = (int) (_theight*2+_rheight*_items.getSize());
if (_listheight>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)10)/(double)2) { 
_listheight = (int) (_theight*2+_rheight*7);
_min = (int) (7);
 }else {
_listheight = (int) (_theight*2+_rheight*_items.getSize());
_min = _items.getSize();
 };
 };
_desktop.Initialize(ba,"");
_desktop.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The box is centred in the overlay, using the caller's width and the computed _listheight.
_backpanel.AddView((android.view.View)(_desktop.getObject()),(int) ((_backpanel.getWidth()-_width)/(double)2),(int) ((_backpanel.getHeight()-_listheight)/(double)2),_width,_listheight);
_titlepanel.Initialize(ba,"");
_titlepanel.setColor(_dividercolor);
_desktop.AddView((android.view.View)(_titlepanel.getObject()),(int) (0),(int) (0),_width,_theight);
_titlename.Initialize(ba,"");
_titlename.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_titlename.setTextColor(_dividercolor);
_titlename.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The title label is 2 dip shorter than its strip, so a 2-dip accent line shows below it; its text
// size comes from _ptitlesize measured on the title with two leading spaces.
_titlepanel.AddView((android.view.View)(_titlename.getObject()),(int) (0),(int) (0),_width,(int) (_theight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_titlename.setTextSize((float) (_ptitlesize(_titlename,"  "+_title)));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_minvalueforall = 100;
// The inner panel height is items times row height minus one divider: each row leaves a divider
// gap at its bottom, and the last gap is not needed. The visible height is _min rows.
_sv.Initialize(ba,(int) (_items.getSize()*_rheight-_dividerheight));
_desktop.AddView((android.view.View)(_sv.getObject()),(int) (0),_theight,_width,(int) (_min*_rheight));
_sv.getPanel().setHeight((int) (_items.getSize()*_rheight-_dividerheight));
_sv.getPanel().RemoveAllViews();
// This gray shows through the gaps between rows as dividers.
_sv.setColor(_dividercolorb);
// first pass only measures: finds the smallest text size that fits every item
{
final int step51 = 1;
final int limit51 = (int) (_items.getSize()-1);
// The start value of 100 is above anything _pcomponentsize returns (at most 48), so the first item
// always lowers it; with no items it stays 100 and is never used.
for (_i = (int) (0); (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51))) {
_radioitempanels[_i].Initialize(ba,"pnlRadioItem");
_radioitempanels[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_radioitempanels[_i].setTag((Object)(_i));
_sv.getPanel().AddView((android.view.View)(_radioitempanels[_i].getObject()),(int) (0),(int) (_i*_rheight),_width,(int) (_rheight-_dividerheight));
_lblradioname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblradioname.Initialize(ba,"");
_lblradioname.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lblradioname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_lblradioname.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The label starts 3% of the screen width in and is the width minus one row height wide, leaving a
// square at the right for the radio button.
_radioitempanels[_i].AddView((android.view.View)(_lblradioname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0+3),ba),(int) (0),(int) (_width-_rheight),_rheight);
_lblradioname.setTextSize((float) (_pcomponentsize(_lblradioname,BA.ObjectToString(_items.Get(_i)))));
if (_lblradioname.getTextSize()<_minvalueforall) { 
_minvalueforall = (int) (_lblradioname.getTextSize());
 };
_lblradioname.setText(BA.ObjectToCharSequence(""));
 }
};
// The measuring rows are discarded, and this pass initializes each row panel again and builds the
// real rows; every label uses the shared smallest size, so all items match.
_sv.getPanel().RemoveAllViews();
{
final int step64 = 1;
final int limit64 = (int) (_items.getSize()-1);
for (_i = (int) (0); (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64))) {
_radioitempanels[_i].Initialize(ba,"pnlRadioItem");
_radioitempanels[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_radioitempanels[_i].setTag((Object)(_i));
_sv.getPanel().AddView((android.view.View)(_radioitempanels[_i].getObject()),(int) (0),(int) (_i*_rheight),_width,(int) (_rheight-_dividerheight));
_buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonlabel.Initialize(ba,"");
_buttonlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_buttonlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_buttonlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_buttonlabel.setTextSize((float) (_minvalueforall));
_buttonlabel.setText(BA.ObjectToCharSequence(_items.Get(_i)));
_radioitempanels[_i].AddView((android.view.View)(_buttonlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0+3),ba),(int) (0),(int) (_width-_rheight),_rheight);
// All buttons share the event name lstRadioItemModal and carry their index as tag. Each sits in
// its own row panel, not in a RadioGroup, so Android does not uncheck the others and the click
// handlers must. A _checkedindex outside 0..n-1, such as -1, leaves every button unchecked.
_radiobuttons[_i].Initialize(ba,"lstRadioItemModal");
_radiobuttons[_i].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_radiobuttons[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_radiobuttons[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (_checkedindex==_i) { 
_radiobuttons[_i].setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_radiobuttons[_i].setText(BA.ObjectToCharSequence(""));
_radiobuttons[_i].setTag((Object)(_i));
_radioitempanels[_i].AddView((android.view.View)(_radiobuttons[_i].getObject()),(int) (_width-_rheight),(int) (0),_rheight,_rheight);
 }
};
// The OK bar starts one divider below the scroll view's bottom (listheight - theight) and fills
// the rest of the box; its touches go to _okbutton_touch.
_okbutton.Initialize(ba,"okButton");
_okbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_desktop.AddView((android.view.View)(_okbutton.getObject()),(int) (0),(int) (_listheight-_theight+_dividerheight),_width,(int) (_theight-_dividerheight));
_oklabel.Initialize(ba,"");
_oklabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_oklabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_oklabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_okbutton.AddView((android.view.View)(_oklabel.getObject()),(int) (0),(int) (0),_width,_theight);
_oklabel.setTextSize((float) (_pcomponentsize(_oklabel,"OK")));
return "";
}
/**
 * Sender gives the clicked radio button, and every button whose index differs from its tag is
 * unchecked, so the clicked one stays the only checked button.
 */
public String  _lstradioitemmodal_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdbtn = null;
int _i = 0;
_rdbtn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdbtn = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step3 = 1;
final int limit3 = (int) (_radiobuttons.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if (_i!=anywheresoftware.b4a.BA.ObjectToNumber(_rdbtn.getTag())) { 
_radiobuttons[_i].setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
return "";
}
public String  _okbutton_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _numberunchecked = 0;
int _i = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Pressing only tints the bar with the accent color; releasing closes the dialog, and other
// actions such as moves change nothing.
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (19),(int) (220),(int) (242)));
 };
if (_action==android.view.MotionEvent.ACTION_UP) { 
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_numberunchecked = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_radiobuttons.length-1);
// Counts unchecked buttons and records the index of each checked one, so if several were checked
// the last wins: buttons 1 and 3 checked give 3.
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
if (_radiobuttons[_i].getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_numberunchecked = (int) (_numberunchecked+1);
 }else {
_selectedindex = _i;
 };
 }
};
// nothing checked
if (_numberunchecked==_radiobuttons.length) { 
_selectedindex = (int) (-1);
 };
// The overlay is removed before the callback runs, and _selectedindex is already set, so the
// callback can read it from this object.
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
// CallSubDelayed queues the call rather than running it inside this touch handler. With event name
// "Lang" the sub looked up is Lang_Click; if the callback has no such sub, the dialog just closes
// with no notice.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_eventname+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_mcallback,_eventname+"_Click");
 };
 };
return "";
}
/**
 * Sender gives the tapped row, and its tag picks the button to check while all others are
 * unchecked, so a tap anywhere on a row selects it.
 */
public String  _pnlradioitem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _i = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step3 = 1;
final int limit3 = (int) (_radioitempanels.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if (_i!=anywheresoftware.b4a.BA.ObjectToNumber(_panel.getTag())) { 
_radiobuttons[_i].setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_radiobuttons[_i].setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
return "";
}
// grows the text size until the text no longer fits the label; returns 60% of that size
public int  _pcomponentsize(anywheresoftware.b4a.objects.LabelWrapper _lblpcomponent,String _stext) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ret = null;
anywheresoftware.b4a.objects.StringUtils _u = null;
float _i = 0f;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A 1x1 mutable bitmap is enough, because the canvas is only used to measure text width, never to
// draw.
_bm.InitializeMutable((int) (1),(int) (1));
_cv.Initialize2((android.graphics.Bitmap)(_bm.getObject()));
_ret = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ret.Target = (Object)(_lblpcomponent.getObject());
// Padding and font padding are removed through reflection so the measured text height can be
// compared directly with the label's height.
_ret.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_ret.RunMethod4("setIncludeFontPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)},new String[]{"java.lang.boolean"});
// A space on each side gives the text a margin. The label keeps this text and the last size tried
// until the caller changes them.
_lblpcomponent.setText(BA.ObjectToCharSequence(" "+_stext+" "));
_u = new anywheresoftware.b4a.objects.StringUtils();
{
final int step11 = 1;
final int limit11 = (int) (80);
// Tries sizes 2 to 80 in steps of 1 and stops at the first size whose width exceeds the label's
// width or whose wrapped height exceeds its height.
for (_i = (float) (2); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = (float) (_i + step11 )) {
_lblpcomponent.setTextSize(_i);
if (_cv.MeasureStringWidth(_lblpcomponent.getText(),_lblpcomponent.getTypeface(),_i)>_lblpcomponent.getWidth() || _u.MeasureMultilineTextHeight((android.widget.TextView)(_lblpcomponent.getObject()),BA.ObjectToCharSequence(_lblpcomponent.getText()))>_lblpcomponent.getHeight()) { 
break;
 };
 }
};
// If size 30 is the first too large, this returns (int)(30*0.6) = 18. If no size up to 80
// overflows, the loop leaves _i at 81 and the result is 48; if even size 2 overflows, the result
// is 1.
return (int) (_i*0.6);
}
// same as _pcomponentsize, but returns 80% of the fitting size
public int  _ptitlesize(anywheresoftware.b4a.objects.LabelWrapper _lblpcomponent,String _stext) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ret = null;
anywheresoftware.b4a.objects.StringUtils _u = null;
float _i = 0f;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv.Initialize2((android.graphics.Bitmap)(_bm.getObject()));
_ret = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ret.Target = (Object)(_lblpcomponent.getObject());
_ret.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_ret.RunMethod4("setIncludeFontPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)},new String[]{"java.lang.boolean"});
_lblpcomponent.setText(BA.ObjectToCharSequence(" "+_stext+" "));
_u = new anywheresoftware.b4a.objects.StringUtils();
{
final int step11 = 1;
final int limit11 = (int) (80);
for (_i = (float) (2); (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = (float) (_i + step11 )) {
_lblpcomponent.setTextSize(_i);
if (_cv.MeasureStringWidth(_lblpcomponent.getText(),_lblpcomponent.getTypeface(),_i)>_lblpcomponent.getWidth() || _u.MeasureMultilineTextHeight((android.widget.TextView)(_lblpcomponent.getObject()),BA.ObjectToCharSequence(_lblpcomponent.getText()))>_lblpcomponent.getHeight()) { 
break;
 };
 }
};
// With the same loop, a first overflow at 30 gives 24, and no overflow up to 80 gives
// (int)(81*0.8) = 64.
return (int) (_i*0.8);
}
/**
 * Records each event's sender so Sender(ba) in the handlers above returns the view that raised it.
 * It then returns SubNotFound, so the event is not handled here and dispatch falls back to the
 * subs found by name.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
