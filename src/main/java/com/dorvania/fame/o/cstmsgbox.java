/*
 * Builds a message box over an activity: a full-screen transparent panel holds a centred dark
 * dialog with a header, a body and either an OK button or a yes/no pair. _initialize lays out the
 * views and sizes each label's text through getLabelTextSize or getButtonTextSize, which also put
 * that text into the label. _pressedbutton_touch handles presses by closing the dialog and raising
 * <EventName>_Click on the event target. The fields are shared between these steps, so each
 * _initialize resets them through innerInitialize before building, and _nobutton's state later
 * tells the touch handler which mode is showing.
 */
package com.dorvania.fame.o;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cstmsgbox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled by reflection on the first
     * innerInitialize and reused, so later BA objects skip the scan.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance; calling _initialize again on the same object keeps
        // it and only reruns class_globals.
        if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "com.dorvania.fame.o.cstmsgbox");
			if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
			
        }
        // class_globals runs on every call because it swaps in fresh, uninitialized panel
        // wrappers; in shell mode it is invoked by reflection, otherwise raised through BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", cstmsgbox.class).invoke(this, new Object[] {null});
        } else {
		    this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object on which <EventName>_Click is looked up and called when a button is released.
 */
public Object _eventtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _yesbutton = null;
/**
 * Initialized only in mode 2, which _pressedbutton_touch uses to decide whether to pass the
 * pressed button's tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper _nobutton = null;
public String _eventname = "";
public main _main = null;
/**
 * Touch sub of the full-screen backPanel; it does nothing with the event.
 */
public String  _backpanel_touch(int _action,float _x,float _y) throws Exception{
 
return "";
}
public String  _class_globals() throws Exception{
 
_eventtarget = new Object();
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_yesbutton = new anywheresoftware.b4a.objects.PanelWrapper();
_nobutton = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _eventtarget,String _title,String _message,String _event,int _buttonmode,int _width,int _height) throws Exception{
// A previous dialog is removed before class_globals replaces its panel
if (_backpanel != null && _backpanel.IsInitialized()) { 
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
 };
// Must come before any layout: it resets the panel fields to new wrappers, so a _nobutton from an
// earlier mode-2 dialog no longer counts as initialized.
innerInitialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _panelheader = null;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelbody = null;
anywheresoftware.b4a.objects.LabelWrapper _bodylabel = null;
int _labelh = 0;
anywheresoftware.b4a.objects.LabelWrapper _lw = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _silabel = null;
anywheresoftware.b4a.objects.LabelWrapper _nolabel = null;
this._eventtarget = _eventtarget;
_eventname = _event;
// Transparent full-screen panel that holds the dialog
_backpanel.Initialize(ba,"backPanel");
// Alpha 0 leaves the activity visible behind the dialog.
_backpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
// PerXToCurrent(100) and PerYToCurrent(100) give the whole activity width and height.
_activity.AddView((android.view.View)(_backpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_dialogpanel.Initialize(ba,"");
_dialogpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Centres the dialog: with a 1080-wide back panel and _width 800, left = (1080-800)/2 = 140; the
// top is found the same way from _height.
_backpanel.AddView((android.view.View)(_dialogpanel.getObject()),(int) ((_backpanel.getWidth()-_width)/(double)2),(int) ((_backpanel.getHeight()-_height)/(double)2),_width,_height);
// Header
_panelheader = new anywheresoftware.b4a.objects.PanelWrapper();
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_labelh = 0;
// Header and button rows are 90% of the screen height split into 6 in landscape and 10 in
// portrait; a portrait height of 2000 gives 1800/10 = 180, a landscape height of 1080 gives 972/6
// = 162.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height) { 
_labelh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)6);
 }else {
_labelh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)/(double)10);
 };
_panelheader.Initialize(ba,"");
_panelheader.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (19),(int) (220),(int) (242)));
_dialogpanel.AddView((android.view.View)(_panelheader.getObject()),(int) (0),(int) (0),_width,_labelh);
_headerlabel.Initialize(ba,"");
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_headerlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (19),(int) (220),(int) (242)));
_headerlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The label is 2 dip shorter than its header panel, so a 2 dip strip of the header colour shows
// under the title.
_panelheader.AddView((android.view.View)(_headerlabel.getObject()),(int) (0),(int) (0),_width,(int) (_labelh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Besides returning a size, this call sets the label's text, which is how the title reaches the
// screen.
_headerlabel.setTextSize(getLabelTextSize(_headerlabel,"  "+_title));
// Body
_panelbody = new anywheresoftware.b4a.objects.PanelWrapper();
_bodylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_panelbody.Initialize(ba,"");
_panelbody.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (128)));
// The body fills the space between header and button row: with _height 600 and _labelh 180 it
// spans y 180 to 420, leaving 420 to 600 for the buttons.
_dialogpanel.AddView((android.view.View)(_panelbody.getObject()),(int) (0),_labelh,_width,(int) (_height-_labelh*2));
_bodylabel.Initialize(ba,"");
_bodylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_bodylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_bodylabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// One dip shorter than the body panel, leaving a thin grey line above the button row.
_panelbody.AddView((android.view.View)(_bodylabel.getObject()),(int) (0),(int) (0),_width,(int) (_height-_labelh*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_bodylabel.setTextSize(getLabelTextSize(_bodylabel," "+_message+" "));
// Mode 1: a single OK button
if (_buttonmode==1) { 
_yesbutton.Initialize(ba,"pressedButton");
_yesbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The OK button is tagged siButton as well, but in mode 1 the tag is never passed on.
_yesbutton.setTag((Object)("siButton"));
_dialogpanel.AddView((android.view.View)(_yesbutton.getObject()),(int) (0),(int) (_height-_labelh),_width,_labelh);
_lw = new anywheresoftware.b4a.objects.LabelWrapper();
_lw.Initialize(ba,"");
_lw.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_lw.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_yesbutton.AddView((android.view.View)(_lw.getObject()),(int) (0),(int) (0),_width,_labelh);
_lw.setTextSize(getButtonTextSize(_lw,"OK"));
 };
// Mode 2: yes and no buttons side by side
if (_buttonmode==2) { 
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(ba,"");
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (128)));
_dialogpanel.AddView((android.view.View)(_panel1.getObject()),(int) (0),(int) (_height-_labelh),_width,_labelh);
_yesbutton.Initialize(ba,"pressedButton");
_yesbutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_yesbutton.setTag((Object)("siButton"));
// Each button is half the width minus 1 dip and the no button starts 1 dip past the middle, so a 2
// dip gap shows panel1's grey as a divider; with _width 800 and 1 dip = 2 px, yes covers 0 to 398
// and no covers 402 to 800.
_panel1.AddView((android.view.View)(_yesbutton.getObject()),(int) (0),(int) (0),(int) (_width/(double)2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_labelh);
_silabel = new anywheresoftware.b4a.objects.LabelWrapper();
_silabel.Initialize(ba,"");
_silabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_silabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_silabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_yesbutton.AddView((android.view.View)(_silabel.getObject()),(int) (0),(int) (0),(int) (_width/(double)2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_labelh);
_silabel.setTextSize(getButtonTextSize(_silabel,"Si"));
// Same event name as the yes button, so both go to _pressedbutton_touch and are told apart by
// their tags.
_nobutton.Initialize(ba,"pressedButton");
_nobutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_nobutton.setTag((Object)("noButton"));
_panel1.AddView((android.view.View)(_nobutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_width/(double)2.0),(int) (0),(int) (_width/(double)2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_labelh);
_nolabel = new anywheresoftware.b4a.objects.LabelWrapper();
_nolabel.Initialize(ba,"");
_nolabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nolabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)));
_nolabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_nobutton.AddView((android.view.View)(_nolabel.getObject()),(int) (0),(int) (0),(int) (_width/(double)2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_labelh);
_nolabel.setTextSize(getButtonTextSize(_nolabel,"No"));
 };
return "";
}
// Raises the text size from 2 until the text no longer fits the label, then returns 60% of it
public int  getButtonTextSize(anywheresoftware.b4a.objects.LabelWrapper _label,String _text) throws Exception{
float _textsize = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_textsize = 0f;
// A 1x1 bitmap is enough because the canvas is only used to measure string width, never to draw.
_bw.InitializeMutable((int) (1),(int) (1));
_c.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _label.getObject();
// Padding and font padding are removed on the label itself, so the text can use the whole label
// box that it is measured against.
_r.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_r.RunMethod4("setIncludeFontPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)},new String[]{"java.lang.boolean"});
// The label keeps this space-wrapped text after the method returns; callers rely on it to display
// their string.
_label.setText(BA.ObjectToCharSequence(" "+_text+" "));
_su = new anywheresoftware.b4a.objects.StringUtils();
{
final int step6 = 1;
final int limit6 = (int) (80);
_textsize = (float) (2) ;
// Stops at the first size whose single-line width or wrapped height exceeds the width and height
// the label was given when it was added to its parent.
for (;_textsize <= limit6;_textsize = (_textsize + step6) ) {
_label.setTextSize(_textsize);
if (_c.MeasureStringWidth(_label.getText(),_label.getTypeface(),_textsize)>_label.getWidth() || _su.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight()) { 
break;
 };
 }
};
// If no size overflows, the loop leaves _textsize at 81 and the result is (int)(81*0.6) = 48; an
// overflow at size 30 gives 18, and one at size 2 gives 1.
return (int) (_textsize*0.6);
}
// Raises the text size from 2 until the text no longer fits the label, then returns 80% of it
public int  getLabelTextSize(anywheresoftware.b4a.objects.LabelWrapper _label,String _text) throws Exception{
float _textsize = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_textsize = 0f;
_bw.InitializeMutable((int) (1),(int) (1));
_c.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _label.getObject();
_r.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_r.RunMethod4("setIncludeFontPadding",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)},new String[]{"java.lang.boolean"});
_label.setText(BA.ObjectToCharSequence(" "+_text+" "));
_su = new anywheresoftware.b4a.objects.StringUtils();
{
final int step6 = 1;
final int limit6 = (int) (80);
_textsize = (float) (2) ;
for (;_textsize <= limit6;_textsize = (_textsize + step6) ) {
_label.setTextSize(_textsize);
if (_c.MeasureStringWidth(_label.getText(),_label.getTypeface(),_textsize)>_label.getWidth() || _su.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight()) { 
break;
 };
 }
};
// Same search as getButtonTextSize with a larger share kept: an overflow at size 30 gives 24, and
// no overflow gives (int)(81*0.8) = 64.
return (int) (_textsize*0.8);
}
public String  _pressedbutton_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the panel that raised the event, whichever of the OK, yes or no buttons it is.
_pan = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) (anywheresoftware.b4a.keywords.Common.Sender(ba)));
// A press highlights the button in the header colour until it is released.
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_pan.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (19),(int) (220),(int) (242)));
 };
// On release the dialog closes and the caller's <EventName>_Click sub is raised
if (_action==android.view.MotionEvent.ACTION_UP) { 
_pan.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
// If the caller has no matching sub, the release only closes the dialog and nothing else happens.
// OK raises <EventName>_Click with no arguments. Yes and no pass their tag, siButton or noButton,
// so the caller knows the answer.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_Click")) { 
if (_nobutton.IsInitialized()) { 
// The delayed call queues the caller's sub instead of running it inside this touch event, so it
// runs after the dialog views have been removed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_eventtarget,_eventname+"_Click",_pan.getTag());
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_eventtarget,_eventname+"_Click");
 };
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender; returning SubNotFound leaves BA to find the sub in htSubs by
// reflection.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
