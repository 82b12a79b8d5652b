/*
 * Runs a multiple-choice quiz in one activity on the B4A runtime, and forwards the Android
 * lifecycle, menu and key callbacks to B4A event subs through processBA. After the first layout,
 * _activity_create shows an option list that is given the callback name sceltaOpzione1.
 * _sceltaopzione1_click fills _domande with a flat list of question and answer entries, then lays
 * out a question label, one label per answer, a Next label and a progress counter. _lblrisp_click
 * highlights the chosen answer. _lblnext_click reads that highlight back, tags the matching entry
 * and moves _indice_domanda on by one block; after the last block it shows a message box given the
 * callback name creaReport, and _creareport_click then builds a scrolling report. The quiz state
 * sits in static fields and is reached through mostCurrent, so these subs rely on the instance set
 * up by afterFirstLayout being the current one.
 */
package com.dorvania.fame.o;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The event subs are static. Per-activity views are fields of the instance and are reached through
 * mostCurrent, while counters and colours are static fields shared by every sub.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Created once per process in _process_globals. _activity_create gives it a 3000 ms interval
     * and the event prefix tempo, so its ticks reach _tempo_tick and close the double-back-press
     * window.
     */
    public static Timer _temposchermo;
    public static String _separatore = "";
    /**
     * Main panel colour. _globals also copies it into _back_report, so the report background
     * matches the quiz screen.
     */
    public static int _colore;
    public static String _trainingtext = "";
    public static String _nexttext = "";
    public static int _larghezzamessage;
    public static String _titolo_si_no = "";
    public static String _no_risposta = "";
    public static String _trovato_su = "";
    public static String _trovati_su = "";
    public static String _report = "";
    public static String _press_quit = "";
    public static int _larghezza_option;
    public static int _col_txt_attesa;
    public static int _altezamessage;
    /**
     * Counts back presses inside the timer window. _activity_keypress increments it, and it is
     * reset to zero by the second press or by _tempo_tick.
     */
    public static int _back_pressed;
    public static int _larghezza_label;
    public static int _altezza_label;
    public static int _col_selezione;
    /**
     * Scratch result of splitting one _domande entry on the separator "-_-". Index 0 is the
     * visible text and index 1 is the tag; the split results are read only through indexes 0 and
     * 1.
     */
    public static String[] _stringa;
    /**
     * Number of answer labels per question, set to 5 in sceltaOpzione1. One block in _domande is
     * this many answers plus the question entry, so with 5 a block is 6 entries long.
     */
    public static int _conta_risposte;
    public static int _back_report;
    public static int _col_bianco;
    public static int _col_txt_risposta;
    /**
     * Set true when the report has been built. It makes _lblnext_click ignore any further clicks.
     * sceltaOpzione1 resets it to false.
     */
    public static boolean _done;
    /**
     * Number of questions in a round, shown as the denominator of the counter label, for example
     * 15 in "3/15".
     */
    public static int _numero_domande;
    public static int _altezza_risposta;
    public static int _larghezza_risposta;
    /**
     * Trimmed text of the answer label that was highlighted when Next was pressed.
     */
    public static String _risposta_data = "";
    public static int _larghezza_bottone;
    public static int _altezza_bottone;
    /**
     * Vertical gap between rows, derived from the screen height left over after the fixed-height
     * rows.
     */
    public static int _sep_righe;
    /**
     * Index in _domande of the entry for the question now on screen. Its answers follow it at
     * _indice_domanda+1 to _indice_domanda+_conta_risposte, and it advances by _conta_risposte+1
     * per question.
     */
    public static int _indice_domanda;
    /**
     * Text of the current block's entry tagged $T_, compared with the highlighted label to score
     * the question.
     */
    public static String _right_answr = "";
    /**
     * Number of questions answered correctly. Only _lblnext_click increments it, and it picks the
     * wording of the final message.
     */
    public static int _conta_correte;
    /**
     * One-based number of the question now shown, used as the numerator of the counter label.
     */
    public static int _conta_risposte_date;
    public static int _col_testo;
    public static int _col_domanda;
    public static int _col_txt_domanda;
    public static int _col_risposta_corretta;
    public static int _col_txt_corretta;
    /**
     * _col_risposta_corretta is the resting fill of every answer label, and _col_risposta_errata
     * is the fill set on the clicked one. _lblnext_click finds the selection by sampling a
     * background pixel and comparing it with these two ints, so they must stay distinct opaque
     * colours.
     */
    public static int _col_risposta_errata;
    public static int _col_txt_errata;
    public static int _col_avanti;
    public static int _col_conta;
    /**
     * Set by WaitForLayout once the layout has a non-zero width, so that afterFirstLayout runs
     * only once for each onCreate.
     */
    static boolean afterFirstLayout;
    /**
     * Key material for decodeString. Slots 0 to 2 are filled on first use and kept for the
     * process, while slot 3 is rebuilt from the seed on every call.
     */
    private static byte[][] keyParts;
    /**
     * When true, onPause raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create has been raised in this process, and passed to that sub
     * as its first-time flag.
     */
    static boolean isFirst = true;
    /**
     * The instance the static subs operate on. Set in onCreate and onResume, and cleared in
     * onPause unless dontPause is set.
     */
    public static main mostCurrent;
    /**
     * Remembers an instance that paused without finishing, so the next onCreate can finish it and
     * avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide B4A context, created by the first onCreate and reused by later instances for
     * raising events and hooks.
     */
    public static BA processBA;
    /**
     * Guards _process_globals so that it runs once per process even though afterFirstLayout runs
     * on every create.
     */
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of subExists("activity_keypress"). It is null until the first key press, so
     * the lookup happens only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public List _teams = null;
    public List _opzioni = null;
    public myquiza _quizteam = null;
    public cstmsgbox _amb = null;
    public cstoptionlist _aol = null;
    public PanelWrapper _mainpanel = null;
    public LabelWrapper _waitlabel = null;
    public LabelWrapper _lbltraining = null;
    /**
     * One wrapper per answer row. The array is recreated with _conta_risposte entries in
     * sceltaOpzione1 and reused by the report with new views.
     */
    public LabelWrapper[] _lblrisp = null;
    public ImageViewWrapper[] _editrisp = null;
    /**
     * Canvas over a bitmap the size of one answer label, set up in sceltaOpzione1.
     * _getbackgroundpixel draws label backgrounds into it, so it must be initialized before any
     * Next click.
     */
    public CanvasWrapper _cv = null;
    public LabelWrapper _lblnext = null;
    public LabelWrapper _lblconta = null;
    public ScrollViewWrapper _scrollview = null;
    public ColorDrawable _cddomanda = null;
    public ColorDrawable _cdopzioni = null;
    public ColorDrawable _cdavanti = null;
    /**
     * Flat quiz list of "text-_-tag" strings in blocks of one $Q_ question followed by its answers
     * tagged $T_ or $F_. Answering appends $G_ to the chosen answer's tag.
     */
    public List _domande = null;

    /**
     * Creates processBA only on the first create in the process. Later creates reuse it and finish
     * the older instance left in previousOne. The real setup waits for the first layout, so views
     * can be sized from measured dimensions.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.dorvania.fame.o", "com.dorvania.fame.o.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // A newer instance replaces the old one, and leaving both alive would let two
            // activities drive the same static state.
            WeakReference<Activity> previous = main.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (main).");
                    activity.finish();
                }
            }
        }
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset so that the WaitForLayout posted below runs afterFirstLayout for this new
        // instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the helper returns true, layout polling starts after 5 ms. Otherwise the code here
        // posts nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the activity-scoped BA and wrapper, runs process globals once and then per-activity
     * globals, and raises activity_create followed by activity_resume. Each of these steps stops
     * early if another instance has become current meanwhile.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, main.processBA, "com.dorvania.fame.o", "com.dorvania.fame.o.main");
        main.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets view id numbering so that views created by this instance start again from id 0.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets the SHELL event once, then a CREATE event carrying this
        // instance's contexts, and the activity wrapper is re-bound before the globals run.
        if (BA.isShellModeRuntimeCheck(main.processBA)) {
            if (isFirst) {
                main.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            main.processBA.raiseEvent2(null, true, "CREATE", true, "com.dorvania.fame.o.main", main.processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and _activity_create, which use
        // _temposchermo.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        main.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity or finished this one. In that case
        // mostCurrent has changed and no resume is raised here.
        if (this != mostCurrent) {
            return;
        }
        main.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        main.processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection because it only exists from Honeycomb
        // on, so the menu is rebuilt with the items added during create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items requested by B4A code. They are only turned into real entries when
     * Android calls onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * A hook returning true replaces the default menu building. Without collected items it returns
     * false, so no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub exists, so taps on it
            // reach onOptionsItemSelected.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class)
                                .invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each entry raises "<eventName>_click", with the event name lowercased using BA.cul.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Hooks get the first chance to handle the key. After that the activity_keypress sub, when it
     * exists, decides whether the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On Jelly Bean MR2 and later the back key is always consumed here, and the event is
            // posted to run on the next handler turn instead of inside this callback.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null result from activity_keyup counts as handled, so the key is consumed unless the sub
     * explicitly returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return this new intent instead of the one the activity
     * started with.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing if afterFirstLayout never ran or if this is not the current instance. Otherwise
     * it dismisses the modal message box and raises activity_pause with the finishing flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Clearing mostCurrent makes ResumeMessage and later checks treat this instance as gone.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * activityBA is null on the first resume after onCreate, because afterFirstLayout raises
     * activity_resume itself. Later resumes post a ResumeMessage instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event. In this code that reaches _globals, which resets every
     * per-activity field and counter.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per requested permission, pairing its name with
     * whether the matching grant result equals PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }

    /**
     * Entry sub raised from afterFirstLayout. It prepares the back-press timer, the question
     * builder and a full-screen main panel, sets the UI strings, sizes the dialogs by orientation,
     * and finally shows the Team/Season option list.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // With a 3000 ms interval, a second back press has to come within three seconds of the
        // first.
        _temposchermo.Initialize(processBA, "tempo", 3000L);
        mostCurrent._teams.Initialize();
        mostCurrent._quizteam._initialize(processBA);
        mostCurrent._mainpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._mainpanel.setColor(_colore);
        // Covers 100% of the activity width and height, so later subs can centre views using the
        // panel's size.
        mostCurrent._activity.AddView(mostCurrent._mainpanel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        String _parte;
        // The orientation is judged by comparing width and height. A square screen counts as
        // portrait.
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _parte = "landscape";
        } else {
            _parte = "portrait";
        }
        // These strings are set after _globals has cleared them, which is why they are assigned
        // here and not in _globals.
        _trainingtext = "Please wait.....";
        _nexttext = "Next";
        _separatore = "/";
        _titolo_si_no = "Message...";
        _no_risposta = "No correct answer!";
        _trovato_su = " right answer on ";
        _trovati_su = " right answers on ";
        _report = "Generating report.....";
        _press_quit = "Press again to quit";
        // Portrait gives the option list 80% of the width and landscape 50%. For example, on a
        // 1080-pixel-wide screen that is 864 versus 540 pixels.
        if (_parte.equals("portrait")) {
            _larghezza_option = Common.PerXToCurrent(80.0F, mostCurrent.activityBA);
        } else {
            _larghezza_option = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
        }
        if (_parte.equals("portrait")) {
            _larghezzamessage = Common.PerXToCurrent(80.0F, mostCurrent.activityBA);
            _altezamessage = Common.PerYToCurrent(30.0F, mostCurrent.activityBA);
        } else {
            _larghezzamessage = Common.PerXToCurrent(60.0F, mostCurrent.activityBA);
            _altezamessage = Common.PerYToCurrent(60.0F, mostCurrent.activityBA);
        }
        mostCurrent._opzioni.Initialize();
        mostCurrent._opzioni.AddAll(Common.ArrayToList(new String[]{"Team", "Season"}));
        // The list reports back through sceltaOpzione1, and its selected index (0 for Team, 1 for
        // Season, -1 when nothing is picked) is read there.
        mostCurrent._aol._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(),
                "Training on...", "sceltaOpzione1", _larghezza_option, mostCurrent._opzioni, -1);
        return "";
    }

    /**
     * Returning true consumes the back key and shows the toast. Returning false on the second
     * press lets HandleKeyDelayed finish the activity as well. Other keys are passed on.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            // a second press within the timer interval closes the activity
            if (++_back_pressed == 2) {
                _back_pressed = 0;
                _temposchermo.setEnabled(false);
                mostCurrent._activity.Finish();
                return false;
            }
            // Starts the window. If _tempo_tick fires before a second press, the count goes back
            // to zero.
            _temposchermo.setEnabled(true);
            Common.ToastMessageShow(BA.ObjectToCharSequence(_press_quit), false);
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Starts the report state machine. The name matches the creaReport callback handed to the
     * final message box.
     */
    public static void _creareport_click() throws Exception {
        new ResumableSub_creaReport_Click(null).resume(processBA, null);
    }

    /** Draws the view's background on the shared canvas and samples one pixel of it. */
    public static int _getbackgroundpixel(ConcreteViewWrapper _view) throws Exception {
        CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
        // The rectangle covers the whole canvas bitmap, so the background is drawn scaled to the
        // size of one answer label.
        _rect.Initialize(0, 0, mostCurrent._cv.getBitmap().getWidth(), mostCurrent._cv.getBitmap().getHeight());
        mostCurrent._cv.DrawDrawable(_view.getBackground(), _rect.getObject());
        CanvasWrapper.BitmapWrapper _bitmap = mostCurrent._cv.getBitmap();
        double _width = mostCurrent._cv.getBitmap().getWidth();
        double _height = mostCurrent._cv.getBitmap().getHeight();
        // Samples at a quarter of the width and height, away from the edges. For a solid opaque
        // fill the pixel equals the fill colour, which is how callers tell highlighted labels from
        // resting ones.
        return _bitmap.GetPixel((int) (_width / 4.0), (int) (_height / 4.0));
    }

    /**
     * Resets every per-activity view wrapper, counter and colour before activity_create runs. The
     * UI strings are blanked here and filled in again by _activity_create.
     */
    public static String _globals() throws Exception {
        mostCurrent._teams = new List();
        mostCurrent._opzioni = new List();
        _numero_domande = 0;
        _conta_risposte = 0;
        mostCurrent._quizteam = new myquiza();
        mostCurrent._amb = new cstmsgbox();
        mostCurrent._aol = new cstoptionlist();
        mostCurrent._mainpanel = new PanelWrapper();
        mostCurrent._waitlabel = new LabelWrapper();
        mostCurrent._lbltraining = new LabelWrapper();
        // Zero-length placeholders. sceltaOpzione1 replaces them with arrays of _conta_risposte
        // wrappers.
        mostCurrent._lblrisp = new LabelWrapper[0];
        int length = mostCurrent._lblrisp.length;
        for (int i = 0; i < length; i++) {
            mostCurrent._lblrisp[i] = new LabelWrapper();
        }
        mostCurrent._editrisp = new ImageViewWrapper[0];
        int length1 = mostCurrent._editrisp.length;
        for (int i = 0; i < length1; i++) {
            mostCurrent._editrisp[i] = new ImageViewWrapper();
        }
        mostCurrent._cv = new CanvasWrapper();
        mostCurrent._lblnext = new LabelWrapper();
        mostCurrent._lblconta = new LabelWrapper();
        mostCurrent._scrollview = new ScrollViewWrapper();
        mostCurrent._cddomanda = new ColorDrawable();
        mostCurrent._cdopzioni = new ColorDrawable();
        mostCurrent._cdavanti = new ColorDrawable();
        _larghezza_label = 0;
        _altezza_label = 0;
        _larghezza_risposta = 0;
        _altezza_risposta = 0;
        _larghezza_bottone = 0;
        _altezza_bottone = 0;
        _sep_righe = 0;
        _indice_domanda = 0;
        _right_answr = "";
        _conta_correte = 0;
        _conta_risposte_date = 0;
        _risposta_data = "";
        _done = false;
        _back_pressed = 0;
        _colore = Colors.ARGB(255, 0, 91, 150);
        _col_txt_attesa = Colors.ARGB(255, 255, 255, 255);
        _col_domanda = Colors.ARGB(255, 90, 82, 85);
        _col_txt_domanda = Colors.ARGB(255, 255, 255, 255);
        _col_risposta_corretta = Colors.ARGB(255, 123, 192, 67);
        _col_txt_corretta = Colors.ARGB(255, 255, 255, 255);
        _col_risposta_errata = Colors.ARGB(255, 243, 119, 54);
        _col_txt_errata = Colors.ARGB(255, 78, 78, 78);
        _col_avanti = Colors.ARGB(255, 253, 244, 152);
        _col_testo = Colors.ARGB(255, 51, 51, 51);
        _col_conta = Colors.ARGB(255, 255, 255, 255);
        _col_bianco = Colors.ARGB(255, 255, 255, 255);
        _back_report = _colore;
        _col_selezione = Colors.ARGB(255, 254, 241, 2);
        _col_txt_risposta = Colors.ARGB(255, 255, 255, 255);
        _back_pressed = 0;
        mostCurrent._domande = new List();
        _stringa = new String[0];
        Arrays.fill(_stringa, "");
        _trainingtext = "";
        _nexttext = "";
        _separatore = "";
        _titolo_si_no = "";
        _no_risposta = "";
        _trovato_su = "";
        _trovati_su = "";
        _report = "";
        _press_quit = "";
        _larghezza_option = 0;
        _larghezzamessage = 0;
        _altezamessage = 0;
        return "";
    }

    /**
     * Scores the current question and advances to the next one. It reads the selection back from
     * the label colours, tags the chosen entry with $G_, updates the counter, and either shows the
     * next block or, after the last one, the summary message that leads to the report.
     */
    public static String _lblnext_click() throws Exception {
        if (!_done) {
            int limit = _conta_risposte - 1;
            int _num_ok = 0;
            // Counts the labels still showing the resting colour. If that equals the label count,
            // no answer is highlighted and the click is ignored.
            for (int i = 0; i <= limit; i++) {
                if (_getbackgroundpixel((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._lblrisp[i].getObject())) == _col_risposta_corretta) {
                    _num_ok++;
                }
            }
            // nothing selected yet
            if (_num_ok == _conta_risposte) {
                return "";
            }
            // Scans the whole block, from the question at first to the last answer at
            // first+_conta_risposte, for the entry tagged $T_.
            int first = _indice_domanda;
            int last = _conta_risposte + first;
            for (int i = first; i <= last; i++) {
                _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(i)));
                if (_stringa[1].equals("$T_")) {
                    _right_answr = _stringa[0];
                }
            }
            // The highlighted label is the one drawn in the selection colour. A point is scored
            // only if its trimmed text equals the $T_ entry's text.
            int limit1 = _conta_risposte - 1;
            for (int i = 0; i <= limit1; i++) {
                if (_getbackgroundpixel((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._lblrisp[i].getObject())) == _col_risposta_errata
                        && mostCurrent._lblrisp[i].getText().trim().equals(_right_answr)) {
                    _conta_correte++;
                }
            }
            // If more than one label were highlighted, the last one wins. _lblrisp_click, however,
            // resets all the others before highlighting one.
            int limit2 = _conta_risposte - 1;
            for (int i = 0; i <= limit2; i++) {
                if (_getbackgroundpixel((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._lblrisp[i].getObject())) == _col_risposta_errata) {
                    _risposta_data = mostCurrent._lblrisp[i].getText().trim();
                }
            }
            int first1 = _indice_domanda;
            int last1 = _conta_risposte + first1;
            for (int i = first1; i <= last1; i++) {
                _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(i)));
                // Skips the question entry and marks every answer whose text equals the chosen
                // one. For example, "X-_-$F_" becomes "X-_-$F_$G_", which the report later shows
                // with the x.png icon.
                if (_stringa[0].equals(_risposta_data.trim()) && !_stringa[1].equals("$Q_")) {
                    mostCurrent._domande.Set(i, _stringa[0] + "-_-" + _stringa[1] + "$G_");
                }
            }
            _conta_risposte_date++;
            // The number of blocks is the list size divided by the block length, for example 90/6
            // = 15. After answering question 15 the count becomes 16, so the label is left showing
            // "15/15".
            if (_conta_risposte_date <= mostCurrent._domande.getSize() / (double) (_conta_risposte + 1)) {
                mostCurrent._lblconta.setTextSize(_fittextsize(mostCurrent._lblconta,
                        BA.NumberToString(_conta_risposte_date) + _separatore + BA.NumberToString(_numero_domande)));
            }
            // Moves to the next block's question entry. For example, with 5 answers it goes from 0
            // to 6.
            _indice_domanda += _conta_risposte + 1;
            // When the index reaches the list size, every block has been answered. The quiz views
            // are removed and a summary message is opened whose button leads to creaReport.
            if (_indice_domanda == mostCurrent._domande.getSize()) {
                mostCurrent._mainpanel.RemoveAllViews();
                // The message text is chosen by score: the no-answer text for 0, the singular
                // phrase for 1, and the plural phrase above 1, for example "7 right answers on
                // 15".
                if (_conta_correte == 0) {
                    mostCurrent._amb._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(),
                            _titolo_si_no, _no_risposta, "creaReport", 1, _larghezzamessage, _altezamessage);
                }
                if (_conta_correte == 1) {
                    mostCurrent._amb._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(),
                            _titolo_si_no, BA.NumberToString(_conta_correte) + _trovato_su + BA.NumberToString(_numero_domande),
                            "creaReport", 1, _larghezzamessage, _altezamessage);
                }
                if (_conta_correte > 1) {
                    mostCurrent._amb._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(),
                            _titolo_si_no, BA.NumberToString(_conta_correte) + _trovati_su + BA.NumberToString(_numero_domande),
                            "creaReport", 1, _larghezzamessage, _altezamessage);
                }
                return "";
            }
            // The question label is refitted to the new question's text, and setting the size does
            // not change its contents.
            _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda)));
            mostCurrent._lbltraining.setTextSize(_fittextsize(mostCurrent._lbltraining, _stringa[0].trim()));
            int limit3 = _conta_risposte - 1;
            // First pass: fit each answer label to its own text, keep the smallest size, and clear
            // the text. Starting at 100 caps the shared size, so for fits of 18, 22 and 15 the
            // result is 15.
            int _htxtmin = 100;
            for (int i = 0; i <= limit3; i++) {
                _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda + (i + 1))));
                mostCurrent._lblrisp[i].setTextColor(_col_txt_corretta);
                mostCurrent._lblrisp[i].setColor(_col_risposta_corretta);
                mostCurrent._lblrisp[i].setTextSize(_fittextsize(mostCurrent._lblrisp[i], _stringa[0].trim()));
                if (mostCurrent._lblrisp[i].getTextSize() < _htxtmin) {
                    _htxtmin = (int) mostCurrent._lblrisp[i].getTextSize();
                }
                mostCurrent._lblrisp[i].setText(BA.ObjectToCharSequence(""));
            }
            // Second pass: restore the resting colours and apply the shared smallest size, so that
            // every answer row uses one font size.
            int limit4 = _conta_risposte - 1;
            for (int i = 0; i <= limit4; i++) {
                _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda + (i + 1))));
                mostCurrent._lblrisp[i].setTextColor(_col_txt_corretta);
                mostCurrent._lblrisp[i].setColor(_col_risposta_corretta);
                mostCurrent._lblrisp[i].setTextSize(_htxtmin);
                mostCurrent._lblrisp[i].setText(BA.ObjectToCharSequence(_stringa[0].trim()));
            }
        }
        return "";
    }

    /**
     * Puts every answer label back to the resting colours, then paints the sender in the selection
     * colours. At most one answer is highlighted at a time, and _lblnext_click reads it back from
     * the background colour.
     */
    public static String _lblrisp_click() throws Exception {
        int limit = _conta_risposte - 1;
        for (int _c1 = 0; _c1 <= limit; _c1++) {
            mostCurrent._lblrisp[_c1].setTextColor(_col_txt_corretta);
            mostCurrent._lblrisp[_c1].setColor(_col_risposta_corretta);
        }
        LabelWrapper _b = new LabelWrapper();
        // Common.Sender returns the view that raised the click, which here is one of the answer
        // labels initialized with the event name lblrisp.
        _b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        _b.setTextColor(_col_txt_errata);
        _b.setColor(_col_risposta_errata);
        return "";
    }

    /**
     * Runs _process_globals only once per process. A checked exception from it is rethrown
     * unchecked.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** XORs the data in place with package name, version name, version code and the seed, then decodes it. */
    public static String decodeString(byte[] data, int seed) throws Exception {
        // The work happens in the instance initializer of an anonymous Runnable whose run method
        // is empty. Creating the object is enough to transform data before it is turned into a
        // string.
        new Runnable() {
            {
                // The per-call part of the key comes from the seed with integer division by 3,
                // plus the fixed offset written here.
                int mixedSeed = seed / 3 + 857166;
                // The package name, the version name and the version code, truncated to one byte,
                // are read once and reused on later calls.
                if (main.keyParts == null) {
                    main.keyParts = new byte[4][];
                    main.keyParts[0] = BA.packageName.getBytes("UTF8");
                    main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main.keyParts[1].length == 0) {
                        main.keyParts[1] = "".getBytes("UTF8");
                    }
                    main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                // Stores the mixed seed as four big-endian bytes, so that this key part is exactly
                // 4 bytes long.
                main.keyParts[3] = new byte[]{(byte) (mixedSeed >>> 24), (byte) (mixedSeed >>> 16),
                        (byte) (mixedSeed >>> 8), (byte) mixedSeed};
                // Applies the four key parts one after another over the whole array. Each part
                // repeats cyclically through pos modulo its length, and the same data array is
                // overwritten in place.
                for (int part = 0; part < 4; part++) {
                    int pos = 0;
                    try {
                        while (true) {
                            byte[] bytes = data;
                            if (pos >= bytes.length) {
                                break;
                            }
                            bytes[pos] ^= main.keyParts[part][pos % main.keyParts[part].length];
                            pos++;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // Interprets the transformed bytes as UTF-8. The caller's array is left in its transformed
        // state.
        return new String(data, "UTF8");
    }

    /**
     * Creates the back-press timer once per process. Its interval and event are set later in
     * _activity_create.
     */
    public static String _process_globals() throws Exception {
        _temposchermo = new Timer();
        return "";
    }

    /**
     * Starts the option-handling state machine when the option list reports a choice.
     */
    public static void _sceltaopzione1_click() throws Exception {
        new ResumableSub_sceltaOpzione1_Click(null).resume(processBA, null);
    }

    /** Returns a text size that makes the string fit inside the label. */
    public static int _fittextsize(LabelWrapper _target, String _s) throws Exception {
        // A 1 dip scratch bitmap gives a canvas whose only use is MeasureStringWidth. Nothing is
        // drawn into it.
        CanvasWrapper _cv = new CanvasWrapper();
        StringUtils _su = new StringUtils();
        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        _bmp.InitializeMutable(Common.DipToCurrent(1), Common.DipToCurrent(1));
        _cv.Initialize2(_bmp.getObject());
        Reflection _r = new Reflection();
        _r.Target = _target.getObject();
        // Padding and the extra font padding are removed through reflection, so the measured text
        // height can use the label's full height.
        _r.RunMethod4("setPadding", new Object[]{0, 0, 0, 0},
                new String[]{"java.lang.int", "java.lang.int", "java.lang.int", "java.lang.int"});
        _r.RunMethod4("setIncludeFontPadding", new Object[]{false}, new String[]{"java.lang.boolean"});
        String[] _lines;
        int _maxline;
        // For multi-line text the width check uses the longest line; on equal lengths the later
        // line is taken. Single-line text is split into a one-element array so that
        // _lines[_maxline] still works.
        if (_s.contains("\n")) {
            _lines = Regex.Split("\n", _s);
            int limit = _lines.length - 1;
            _maxline = 0;
            int _maxlength = 0;
            for (int i = 0; i <= limit; i++) {
                if (_lines[i].length() >= _maxlength) {
                    _maxlength = _lines[i].length();
                    _maxline = i;
                }
            }
        } else {
            _lines = Regex.Split("\n", _s);
            _maxline = 0;
        }
        // The search starts at 72, and the longest line is padded with a space on each side so
        // that the width check leaves a small margin.
        _target.setTextSize(72.0F);
        _target.setText(BA.ObjectToCharSequence(" " + _lines[_maxline] + " "));
        float _newtextsize = _target.getTextSize();
        int _maxheight = _su.MeasureMultilineTextHeight(_target.getObject(), BA.ObjectToCharSequence(_s));
        // Bisection on the height: the step halves each round and the size moves down when the
        // text is too tall, up otherwise. For example, from 72 the sizes tried are 36, then 54 or
        // 18, and so on, until the step drops to 1 or below and the text fits.
        while (_newtextsize > 1.0F || _maxheight > _target.getHeight()) {
            _newtextsize = (float) (_newtextsize / 2.0);
            _maxheight = _su.MeasureMultilineTextHeight(_target.getObject(), BA.ObjectToCharSequence(_s));
            if (_maxheight > _target.getHeight()) {
                _target.setTextSize(_target.getTextSize() - _newtextsize);
                continue;
            }
            _target.setTextSize(_target.getTextSize() + _newtextsize);
        }
        // The integer part of the size the height search ended on.
        int _heightsize = (int) _target.getTextSize();
        int _i = 2;
        // Linear scan for the width. _i stops at the first size from 2 to 80 whose padded line is
        // wider than the label, and it is 81 if none is.
        for (; _i <= 80; _i++) {
            float size = _i;
            _target.setTextSize(size);
            if (_cv.MeasureStringWidth(_target.getText(), _target.getTypeface(), size) > _target.getWidth()) {
                break;
            }
        }
        // The smaller of the two limits wins. For example, a height fit of 24 and a width break at
        // 20 give 20, and the method returns (int)(20*0.9) = 18.
        int _optimalsize = _i > _heightsize ? _heightsize : _i;
        // The label is left with the full text but with the last size the scan tried, so callers
        // apply the returned value with setTextSize.
        _target.setText(BA.ObjectToCharSequence(_s));
        return (int) (_optimalsize * 0.9);
    }

    /**
     * The back-press window has expired, so the next back press starts counting from one again.
     */
    public static String _tempo_tick() throws Exception {
        _back_pressed = 0;
        _temposchermo.setEnabled(false);
        return "";
    }

    /**
     * Polls every 5 ms until the current instance's layout has a non-zero width, then fixes that
     * size into the layout params and calls afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main.afterFirstLayout) {
                return;
            }
            if (main.mostCurrent == null) {
                return;
            }
            if (main.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written into the layout params so the layout keeps it from then
            // on.
            main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
            main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
            main.afterFirstLayout = true;
            main.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Bound to one menu entry. It raises "<eventName>_click" with the item's title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Raises activity_keypress, either posted through run with kc or called inline through
     * runDirectly. When the sub returns false for the back key, the activity is finished.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false,
                    keyCode);
            // A null result (no sub ran or nothing was returned) or true both count as handled.
            // Only an explicit false lets the key through.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises activity_resume one handler turn after onResume. It holds the activity weakly and
     * does nothing if another instance has become current meanwhile.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main current = main.mostCurrent;
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                // Checked again after the log call, so that activity_resume is raised only while
                // this instance is still current.
                if (current != main.mostCurrent) {
                    return;
                }
                main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * State machine for the final report. It shows a wait label, yields once, and converts
     * _domande into a display list with result markers. It then builds the report twice: a
     * measuring pass finds the smallest question and answer font sizes, and a build pass lays
     * everything out with those sizes and adds icons.
     */
    public static class ResumableSub_creaReport_Click extends BA.ResumableSub {
        /**
         * Bounds and steps of the four loops, one pair per loop. The loops are driven by the
         * dispatcher states 64 to 73.
         */
        int limitBuildAnswers;
        int limitCollect;
        int limitMeasure;
        int limitMeasureAnswers;
        int limitBuild;
        int stepBuildAnswers;
        int stepCollect;
        int stepMeasure;
        int stepMeasureAnswers;
        int stepBuild;
        /**
         * Display list built from _domande. Questions keep their plain text and answers get a
         * suffix: $N_ for a correct answer not chosen, $S_ for a correct one chosen, $X_ for a
         * wrong one chosen, and none otherwise.
         */
        List _tmplist = null;
        int _i = 0;
        /**
         * Height of one question block in the report, 25% of the screen height.
         */
        int _hpan = 0;
        /**
         * Height of the white separator under each block: 1 dip, and 0 for the last block.
         */
        int _sline = 0;
        int _htotscroll = 0;
        String _stringatmp = "";
        int _n = 0;
        int _k = 0;
        int _hlabel = 0;
        int _wlblreport = 0;
        /**
         * Smallest fitted size found in the measuring pass, for question labels (_htxtmin1) and
         * answer labels (_htxtmin2).
         */
        int _htxtmin1 = 0;
        int _htxtmin2 = 0;
        PanelWrapper _pnlback = null;
        PanelWrapper _pannello = null;
        LabelWrapper _lbltext = null;
        int _j = 0;
        main parent;

        public ResumableSub_creaReport_Click(main parent) {
            this.parent = parent;
        }

        /**
         * Each case does one step and names the next state. Cases that call Common.Sleep set the
         * state and return, so the runtime resumes here later; state -1 ends the machine.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _larghezza_label = Common.PerXToCurrent(100.0F, mostCurrent.activityBA);
                        _altezza_label = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                        mostCurrent._waitlabel.Initialize(mostCurrent.activityBA, "");
                        mostCurrent._waitlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._waitlabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        mostCurrent._waitlabel.setTextColor(_col_txt_attesa);
                        mostCurrent._waitlabel.setColor(Colors.Transparent);
                        mostCurrent._mainpanel.AddView(mostCurrent._waitlabel.getObject(),
                                (int) (mostCurrent._mainpanel.getWidth() / 2.0 - _larghezza_label / 2.0),
                                (int) (mostCurrent._mainpanel.getHeight() / 2.0 - _altezza_label / 2.0),
                                _larghezza_label, _altezza_label);
                        mostCurrent._waitlabel.setTextSize(_fittextsize(mostCurrent._waitlabel, _report));
                        // Sleeping for 0 ms hands control back to the message loop, so the wait
                        // label is drawn before the heavy layout work starts. Execution resumes in
                        // state 63.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 63;
                        return;
                    case 1:
                        state = 20;
                        stepCollect = 1;
                        // The collection loop visits every entry of _domande once, from index 0 to
                        // size-1.
                        limitCollect = mostCurrent._domande.getSize() - 1;
                        _i = 0;
                        state = 64;
                        continue;
                    case 3:
                        state = 4;
                        _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(_i)));
                        continue;
                    case 4:
                        state = 7;
                        // Each tag check is separate, and only one of the tags $Q_, $T_, $F_,
                        // $T_$G_ or $F_$G_ produces a list entry. An entry with any other tag adds
                        // nothing.
                        if (_stringa[1].equals("$Q_")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _tmplist.Add(_stringa[0]);
                        continue;
                    case 7:
                        state = 10;
                        if (_stringa[1].equals("$T_")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _tmplist.Add(_stringa[0] + "$N_");
                        continue;
                    case 10:
                        state = 13;
                        if (_stringa[1].equals("$F_")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _tmplist.Add(_stringa[0]);
                        continue;
                    case 13:
                        state = 16;
                        if (_stringa[1].equals("$T_$G_")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _tmplist.Add(_stringa[0] + "$S_");
                        continue;
                    case 16:
                        state = 19;
                        if (_stringa[1].equals("$F_$G_")) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        _tmplist.Add(_stringa[0] + "$X_");
                        continue;
                    case 19:
                        // End of one collection step; state 65 advances _i and state 64 tests the
                        // bound.
                        state = 65;
                        continue;
                    case 20:
                        state = 21;
                        _hpan = 0;
                        // For example, on a 2000-pixel-high screen each block is 500 pixels high,
                        // and 15 blocks give a scroll height of 7500.
                        _hpan = Common.PerYToCurrent(25.0F, mostCurrent.activityBA);
                        _sline = Common.DipToCurrent(1);
                        _htotscroll = 0;
                        // The number of blocks comes from the size of _domande divided by the
                        // block length, so the scroll content is exactly tall enough to hold every
                        // block.
                        _htotscroll = (int) (mostCurrent._domande.getSize() / (double) (_conta_risposte + 1) * _hpan);
                        mostCurrent._waitlabel.RemoveView();
                        mostCurrent._scrollview.Initialize(mostCurrent.activityBA, _htotscroll);
                        mostCurrent._mainpanel.AddView(mostCurrent._scrollview.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        mostCurrent._scrollview.getPanel().setHeight(_htotscroll);
                        mostCurrent._scrollview.getPanel().RemoveAllViews();
                        mostCurrent._scrollview.setColor(_back_report);
                        _stringatmp = "";
                        _n = 0;
                        _k = 0;
                        _hlabel = 0;
                        // Each block is split into one row for the question and one for each
                        // answer. With 5 answers and a 500-pixel block that is 83 pixels per row.
                        _hlabel = (int) (_hpan / (double) (_conta_risposte + 1));
                        _wlblreport = 0;
                        // Label width is the full width minus one row height and 2% of the width,
                        // leaving a left column for the icons.
                        _wlblreport = Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                                - (_hlabel + Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
                        _htxtmin1 = 100;
                        _htxtmin2 = 100;
                        continue;
                    case 21:
                        // first pass: measure the smallest text sizes
                        state = 40;
                        // Steps by one block, so _i always points at a question entry in _tmplist.
                        stepMeasure = _conta_risposte + 1;
                        limitMeasure = _tmplist.getSize() - 1;
                        _i = 0;
                        state = 66;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 27;
                        // The last question sits at size minus block length; for 90 entries that
                        // is index 84. Its block gets no separator line.
                        if (_i == _tmplist.getSize() - _conta_risposte - 1) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        _sline = 0;
                        continue;
                    case 27:
                        state = 28;
                        _pnlback = new PanelWrapper();
                        _pnlback.Initialize(mostCurrent.activityBA, "");
                        _pnlback.setColor(_col_bianco);
                        // The white back panel is the full block height, and the coloured panel on
                        // top is _sline shorter, so a thin white line shows between blocks.
                        mostCurrent._scrollview.getPanel().AddView(_pnlback.getObject(), 0, _k * _hpan,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _hpan);
                        _pannello = new PanelWrapper();
                        _pannello.Initialize(mostCurrent.activityBA, "");
                        _pannello.setColor(_back_report);
                        _pnlback.AddView(_pannello.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _hpan - _sline);
                        _lbltext = new LabelWrapper();
                        _lbltext.Initialize(mostCurrent.activityBA, "");
                        _lbltext.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER));
                        _lbltext.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        _lbltext.setTextColor(_col_selezione);
                        _lbltext.setColor(Colors.Transparent);
                        _pannello.AddView(_lbltext.getObject(), (int) (_hlabel / 2.0), 0, _wlblreport, _hlabel);
                        // In this measuring pass the text is fitted only to record its size; state
                        // 31 clears it again.
                        _lbltext.setTextSize(_fittextsize(_lbltext, BA.ObjectToString(_tmplist.Get(_i))));
                        continue;
                    case 28:
                        state = 31;
                        if (_lbltext.getTextSize() < _htxtmin1) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        _htxtmin1 = (int) _lbltext.getTextSize();
                        continue;
                    case 31:
                        state = 32;
                        _lbltext.setText(BA.ObjectToCharSequence(""));
                        _n = 0;
                        continue;
                    case 32:
                        state = 39;
                        stepMeasureAnswers = 1;
                        // The answers of the block are the _conta_risposte entries right after the
                        // question at _i.
                        limitMeasureAnswers = _i + 1 + (_conta_risposte - 1);
                        _j = _i + 1;
                        state = 68;
                        continue;
                    case 34:
                        state = 35;
                        mostCurrent._lblrisp[_n].Initialize(mostCurrent.activityBA, "");
                        mostCurrent._lblrisp[_n].setTextColor(_col_txt_risposta);
                        mostCurrent._lblrisp[_n].setColor(Colors.Transparent);
                        mostCurrent._lblrisp[_n].setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER));
                        _pannello.AddView(mostCurrent._lblrisp[_n].getObject(), _hlabel,
                                _lbltext.getTop() + (_n + 1) * _hlabel, _wlblreport, _hlabel);
                        // Answer strings still carry their $N_, $S_ or $X_ suffix in this pass, so
                        // the measured sizes include those characters.
                        mostCurrent._lblrisp[_n].setTextSize(_fittextsize(mostCurrent._lblrisp[_n],
                                BA.ObjectToString(_tmplist.Get(_j))));
                        continue;
                    case 35:
                        state = 38;
                        if (mostCurrent._lblrisp[_n].getTextSize() < _htxtmin2) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        _htxtmin2 = (int) mostCurrent._lblrisp[_n].getTextSize();
                        continue;
                    case 38:
                        state = 69;
                        mostCurrent._lblrisp[_n].setText(BA.ObjectToCharSequence(""));
                        _n++;
                        continue;
                    case 39:
                        state = 67;
                        _k++;
                        continue;
                    case 40:
                        state = 41;
                        // Everything from the measuring pass is discarded. The build pass
                        // recreates the views with the shared sizes.
                        mostCurrent._scrollview.getPanel().RemoveAllViews();
                        _k = 0;
                        _n = 0;
                        _sline = Common.DipToCurrent(1);
                        continue;
                    case 41:
                        // second pass: build the report with the common text sizes
                        state = 62;
                        stepBuild = _conta_risposte + 1;
                        limitBuild = _tmplist.getSize() - 1;
                        _i = 0;
                        state = 70;
                        continue;
                    case 43:
                        state = 44;
                        continue;
                    case 44:
                        state = 47;
                        if (_i == _tmplist.getSize() - _conta_risposte - 1) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 47;
                        _sline = 0;
                        continue;
                    case 47:
                        state = 48;
                        _pnlback = new PanelWrapper();
                        _pnlback.Initialize(mostCurrent.activityBA, "");
                        _pnlback.setColor(_col_bianco);
                        mostCurrent._scrollview.getPanel().AddView(_pnlback.getObject(), 0, _k * _hpan,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _hpan);
                        _pannello = new PanelWrapper();
                        _pannello.Initialize(mostCurrent.activityBA, "");
                        _pannello.setColor(_back_report);
                        _pnlback.AddView(_pannello.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _hpan - _sline);
                        _lbltext = new LabelWrapper();
                        _lbltext.Initialize(mostCurrent.activityBA, "");
                        _lbltext.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER));
                        _lbltext.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        _lbltext.setTextColor(_col_selezione);
                        _lbltext.setColor(Colors.Transparent);
                        // All question labels use the smallest size found, instead of each fitting
                        // its own text.
                        _lbltext.setTextSize(_htxtmin1);
                        _lbltext.setText(BA.ObjectToCharSequence(_tmplist.Get(_i)));
                        _pannello.AddView(_lbltext.getObject(), (int) (_hlabel / 2.0), 0, _wlblreport, _hlabel);
                        _n = 0;
                        continue;
                    case 48:
                        state = 61;
                        stepBuildAnswers = 1;
                        // The same answer range as in the measuring pass, from _i+1 to
                        // _i+_conta_risposte.
                        limitBuildAnswers = _i + 1 + (_conta_risposte - 1);
                        _j = _i + 1;
                        state = 72;
                        continue;
                    case 50:
                        state = 51;
                        mostCurrent._lblrisp[_n].Initialize(mostCurrent.activityBA, "");
                        mostCurrent._lblrisp[_n].setTextColor(_col_txt_risposta);
                        mostCurrent._lblrisp[_n].setColor(Colors.Transparent);
                        mostCurrent._lblrisp[_n].setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER));
                        mostCurrent._editrisp[_n].Initialize(mostCurrent.activityBA, "");
                        mostCurrent._editrisp[_n].setGravity(Gravity.FILL);
                        // The suffix checks below work on this copy, while the list entry itself
                        // is rewritten without its suffix.
                        _stringatmp = BA.ObjectToString(_tmplist.Get(_j));
                        continue;
                    case 51:
                        state = 54;
                        if (_stringatmp.contains("$X_")) {
                            state = 53;
                        }
                        continue;
                    case 53:
                        state = 54;
                        // x.png marks a wrong answer the user chose, si.png the correct answer
                        // when chosen, and no.png the correct answer when it was missed. Answers
                        // without a suffix get no image.
                        mostCurrent._editrisp[_n].setBitmap(Common.LoadBitmap(File.getDirAssets(), "x.png").getObject());
                        // The suffix is removed from the list, so state 60 displays the plain
                        // answer text.
                        _tmplist.Set(_j, _stringatmp.replace("$X_", ""));
                        continue;
                    case 54:
                        state = 57;
                        if (_stringatmp.contains("$S_")) {
                            state = 56;
                        }
                        continue;
                    case 56:
                        state = 57;
                        mostCurrent._editrisp[_n].setBitmap(Common.LoadBitmap(File.getDirAssets(), "si.png").getObject());
                        _tmplist.Set(_j, _stringatmp.replace("$S_", ""));
                        continue;
                    case 57:
                        state = 60;
                        if (_stringatmp.contains("$N_")) {
                            state = 59;
                        }
                        continue;
                    case 59:
                        state = 60;
                        mostCurrent._editrisp[_n].setBitmap(Common.LoadBitmap(File.getDirAssets(), "no.png").getObject());
                        _tmplist.Set(_j, _stringatmp.replace("$N_", ""));
                        continue;
                    case 60:
                        state = 73;
                        // Reads the cleaned entry back from _tmplist, so the suffix stripped above
                        // never reaches the label.
                        mostCurrent._lblrisp[_n].setTextSize(_htxtmin2);
                        mostCurrent._lblrisp[_n].setText(BA.ObjectToCharSequence(_tmplist.Get(_j)));
                        _pannello.AddView(mostCurrent._lblrisp[_n].getObject(), _hlabel,
                                _lbltext.getTop() + (_n + 1) * _hlabel, _wlblreport, _hlabel);
                        // The icon is half a row square and is placed a quarter row in from the
                        // left and from the top of its row, so it is centred in the left column.
                        _pannello.AddView(mostCurrent._editrisp[_n].getObject(), (int) (_hlabel / 4.0),
                                (int) (_lbltext.getTop() + (_n + 1) * _hlabel + _hlabel / 4.0),
                                (int) (_hlabel / 2.0), (int) (_hlabel / 2.0));
                        _n++;
                        continue;
                    case 61:
                        state = 71;
                        _k++;
                        continue;
                    case 62:
                        state = -1;
                        // Marks the quiz as finished, so any further Next clicks are ignored.
                        _done = true;
                        return;
                    case 63:
                        state = 1;
                        // The list is created here, after the sleep, and before the collection
                        // loop in state 1 fills it.
                        _tmplist = new List();
                        _tmplist.Initialize();
                        _tmplist.Clear();
                        continue;
                    case 64:
                        state = 20;
                        // Standard loop test: a positive step runs while _i is at or below the
                        // limit, and a negative step while _i is at or above it.
                        if (stepCollect > 0 && _i <= limitCollect || stepCollect < 0 && _i >= limitCollect) {
                            state = 3;
                        }
                        continue;
                    case 65:
                        state = 64;
                        _i += stepCollect;
                        continue;
                    case 66:
                        state = 40;
                        if (stepMeasure > 0 && _i <= limitMeasure || stepMeasure < 0 && _i >= limitMeasure) {
                            state = 23;
                        }
                        continue;
                    case 67:
                        state = 66;
                        _i += stepMeasure;
                        continue;
                    case 68:
                        state = 39;
                        if (stepMeasureAnswers > 0 && _j <= limitMeasureAnswers
                                || stepMeasureAnswers < 0 && _j >= limitMeasureAnswers) {
                            state = 34;
                        }
                        continue;
                    case 69:
                        state = 68;
                        _j += stepMeasureAnswers;
                        continue;
                    case 70:
                        state = 62;
                        if (stepBuild > 0 && _i <= limitBuild || stepBuild < 0 && _i >= limitBuild) {
                            state = 43;
                        }
                        continue;
                    case 71:
                        state = 70;
                        _i += stepBuild;
                        continue;
                    case 72:
                        state = 61;
                        if (stepBuildAnswers > 0 && _j <= limitBuildAnswers
                                || stepBuildAnswers < 0 && _j >= limitBuildAnswers) {
                            state = 50;
                        }
                        continue;
                    case 73:
                        state = 72;
                        _j += stepBuildAnswers;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * State machine run after the option list closes. It finishes the activity when nothing was
     * chosen. Otherwise it shows a wait label, builds the two source lists, generates questions
     * from the chosen one, and lays out the first question with its answer labels, Next label and
     * counter.
     */
    public static class ResumableSub_sceltaOpzione1_Click extends BA.ResumableSub {
        int limitMeasure;
        int limitPlace;
        int stepMeasure;
        int stepPlace;
        List _lstteam = null;
        List _lstseason = null;
        int _i = 0;
        /**
         * Bitmap under the shared canvas _cv, sized like one answer label.
         */
        CanvasWrapper.BitmapWrapper _bmp = null;
        int _corner = 0;
        /**
         * Smallest fitted answer size, shared by every answer label of the first question.
         */
        int _htxtmin = 0;
        main parent;

        public ResumableSub_sceltaOpzione1_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        // An index of -1 means no option was chosen, and the activity is closed.
                        if (mostCurrent._aol._selectedindex == -1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._mainpanel.RemoveAllViews();
                        mostCurrent._mainpanel.RemoveView();
                        mostCurrent._activity.Finish();
                        return;
                    case 4:
                        state = 5;
                        _larghezza_label = Common.PerXToCurrent(100.0F, mostCurrent.activityBA);
                        _altezza_label = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                        mostCurrent._waitlabel.Initialize(mostCurrent.activityBA, "");
                        mostCurrent._waitlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._waitlabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        mostCurrent._waitlabel.setTextColor(_col_txt_attesa);
                        mostCurrent._waitlabel.setColor(Colors.Transparent);
                        mostCurrent._mainpanel.AddView(mostCurrent._waitlabel.getObject(),
                                (int) (mostCurrent._mainpanel.getWidth() / 2.0 - _larghezza_label / 2.0),
                                (int) (mostCurrent._mainpanel.getHeight() / 2.0 - _altezza_label / 2.0),
                                _larghezza_label, _altezza_label);
                        mostCurrent._waitlabel.setTextSize(_fittextsize(mostCurrent._waitlabel, _trainingtext));
                        // Yields once so the wait label is drawn before the question lists are
                        // built. Execution resumes in state 23.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 23;
                        return;
                    case 5:
                        state = 8;
                        // Team mode pairs a wide question label (90%) with narrower answers (50%).
                        // Season mode in state 10 uses the opposite widths.
                        if (mostCurrent._aol._selectedindex == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        mostCurrent._teams.AddAll(_lstteam);
                        _larghezza_label = Common.PerXToCurrent(90.0F, mostCurrent.activityBA);
                        _altezza_label = Common.PerYToCurrent(11.0F, mostCurrent.activityBA);
                        _larghezza_risposta = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
                        _altezza_risposta = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                        continue;
                    case 8:
                        state = 11;
                        if (mostCurrent._aol._selectedindex == 1) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        mostCurrent._teams.AddAll(_lstseason);
                        _larghezza_label = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
                        _altezza_label = Common.PerYToCurrent(11.0F, mostCurrent.activityBA);
                        _larghezza_risposta = Common.PerXToCurrent(90.0F, mostCurrent.activityBA);
                        _altezza_risposta = Common.PerYToCurrent(10.0F, mostCurrent.activityBA);
                        continue;
                    case 11:
                        {
                            state = 12;
                            mostCurrent._domande.Initialize();
                            // The question builder receives the chosen list, the question count
                            // and the answer count. The code that follows reads the result as
                            // consecutive blocks of one question and _conta_risposte answers.
                            mostCurrent._domande.AddAll(mostCurrent._quizteam._buildquestions(mostCurrent._teams,
                                    _numero_domande, _conta_risposte));
                            // One label and one image wrapper per answer, sized from
                            // _conta_risposte, which was set in state 23.
                            mostCurrent._lblrisp = new LabelWrapper[_conta_risposte];
                            int length = mostCurrent._lblrisp.length;
                            for (int i = 0; i < length; i++) {
                                mostCurrent._lblrisp[i] = new LabelWrapper();
                            }
                            mostCurrent._editrisp = new ImageViewWrapper[_conta_risposte];
                            int length1 = mostCurrent._editrisp.length;
                            for (int i = 0; i < length1; i++) {
                                mostCurrent._editrisp[i] = new ImageViewWrapper();
                            }
                            _i = 0;
                            mostCurrent._waitlabel.RemoveView();
                            // The spacing computed next gives n+3 equal gaps: at the top, below
                            // the question, between answers, above Next and at the bottom. For
                            // example, a 1000-pixel screen with a 110-pixel question row, 5×100
                            // pixels of answers and a 90-pixel Next row leaves 300, and 300/8
                            // gives 37.
                            _larghezza_bottone = Common.PerXToCurrent(40.0F, mostCurrent.activityBA);
                            _altezza_bottone = Common.PerYToCurrent(9.0F, mostCurrent.activityBA);
                            // free vertical space shared out between the rows
                            _sep_righe = (int) ((Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                                    - (_altezza_label + _altezza_bottone + _conta_risposte * _altezza_risposta))
                                    / (double) (_conta_risposte + 3));
                            _bmp = new CanvasWrapper.BitmapWrapper();
                            // The canvas matches the answer label size, so _getbackgroundpixel
                            // renders a background at label size.
                            _bmp.InitializeMutable(_larghezza_risposta, _altezza_risposta);
                            mostCurrent._cv.Initialize2(_bmp.getObject());
                            _corner = 0;
                            // 0% of the width gives a corner radius of 0, so the drawables are
                            // plain rectangles.
                            _corner = Common.PerXToCurrent(0.0F, mostCurrent.activityBA);
                            mostCurrent._cddomanda.Initialize(_col_domanda, _corner);
                            mostCurrent._cdopzioni.Initialize(_col_risposta_corretta, _corner);
                            mostCurrent._cdavanti.Initialize(_col_avanti, _corner);
                            _indice_domanda = 0;
                            _stringa = Regex.Split("-_-", BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda)));
                            mostCurrent._lbltraining.Initialize(mostCurrent.activityBA, "");
                            mostCurrent._lbltraining.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                            mostCurrent._lbltraining.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                            mostCurrent._lbltraining.setTextColor(_col_txt_domanda);
                            mostCurrent._lbltraining.setColor(_col_domanda);
                            mostCurrent._lbltraining.setBackground(mostCurrent._cddomanda.getObject());
                            // Horizontally centred and placed one gap below the top of the screen.
                            mostCurrent._mainpanel.AddView(mostCurrent._lbltraining.getObject(),
                                    (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0 - _larghezza_label / 2.0),
                                    _sep_righe, _larghezza_label, _altezza_label);
                            mostCurrent._lbltraining.setTextSize(_fittextsize(mostCurrent._lbltraining, _stringa[0].trim()));
                            // Starts at 100, which caps the size shared by the answers. The
                            // smaller fits found by the first pass replace it.
                            _htxtmin = 100;
                            continue;
                        }
                    case 12:
                        state = 19;
                        stepMeasure = 1;
                        // The first pass fits every answer label to its own text only to find
                        // _htxtmin; state 18 clears each label's text again.
                        limitMeasure = _conta_risposte - 1;
                        _i = 0;
                        state = 24;
                        continue;
                    case 14:
                        state = 15;
                        mostCurrent._lblrisp[_i].Initialize(mostCurrent.activityBA, "lblrisp");
                        mostCurrent._lblrisp[_i].setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._lblrisp[_i].setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        mostCurrent._lblrisp[_i].setTextColor(_col_txt_corretta);
                        mostCurrent._lblrisp[_i].setColor(_col_risposta_corretta);
                        _stringa = Regex.Split("-_-",
                                BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda + (_i + 1))));
                        mostCurrent._lblrisp[_i].setBackground(mostCurrent._cdopzioni.getObject());
                        // Each answer row sits one gap plus one row below the previous one. With
                        // the numbers above, the first answer is at 37+110+37 = 184.
                        mostCurrent._mainpanel.AddView(mostCurrent._lblrisp[_i].getObject(),
                                (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0 - _larghezza_risposta / 2.0),
                                _sep_righe + (_altezza_label + _altezza_risposta * _i + _sep_righe * (_i + 1)),
                                _larghezza_risposta, _altezza_risposta);
                        mostCurrent._lblrisp[_i].setTextSize(_fittextsize(mostCurrent._lblrisp[_i], _stringa[0].trim()));
                        continue;
                    case 15:
                        state = 18;
                        if (mostCurrent._lblrisp[_i].getTextSize() < _htxtmin) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        _htxtmin = (int) mostCurrent._lblrisp[_i].getTextSize();
                        continue;
                    case 18:
                        state = 25;
                        mostCurrent._lblrisp[_i].setText(BA.ObjectToCharSequence(""));
                        continue;
                    case 19:
                        state = 22;
                        stepPlace = 1;
                        // The second pass recreates the labels at the same positions, with their
                        // text and the shared size _htxtmin.
                        limitPlace = _conta_risposte - 1;
                        _i = 0;
                        state = 26;
                        continue;
                    case 21:
                        state = 27;
                        mostCurrent._lblrisp[_i].Initialize(mostCurrent.activityBA, "lblrisp");
                        mostCurrent._lblrisp[_i].setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._lblrisp[_i].setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        mostCurrent._lblrisp[_i].setTextColor(_col_txt_corretta);
                        mostCurrent._lblrisp[_i].setColor(_col_risposta_corretta);
                        _stringa = Regex.Split("-_-",
                                BA.ObjectToString(mostCurrent._domande.Get(_indice_domanda + (_i + 1))));
                        mostCurrent._lblrisp[_i].setTextSize(_htxtmin);
                        mostCurrent._lblrisp[_i].setText(BA.ObjectToCharSequence(_stringa[0].trim()));
                        mostCurrent._lblrisp[_i].setBackground(mostCurrent._cdopzioni.getObject());
                        mostCurrent._mainpanel.AddView(mostCurrent._lblrisp[_i].getObject(),
                                (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0 - _larghezza_risposta / 2.0),
                                _sep_righe + (_altezza_label + _altezza_risposta * _i + _sep_righe * (_i + 1)),
                                _larghezza_risposta, _altezza_risposta);
                        continue;
                    case 22:
                        state = -1;
                        mostCurrent._lblnext.Initialize(mostCurrent.activityBA, "lblnext");
                        mostCurrent._lblnext.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._lblnext.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        mostCurrent._lblnext.setTextColor(_col_testo);
                        mostCurrent._lblnext.setColor(_col_avanti);
                        mostCurrent._lblnext.setBackground(mostCurrent._cdavanti.getObject());
                        // Placed one gap below the last answer label. With the example numbers
                        // that label ends at 832, so Next starts at 869.
                        mostCurrent._mainpanel.AddView(mostCurrent._lblnext.getObject(),
                                (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0 - _larghezza_bottone / 2.0),
                                _sep_righe + (mostCurrent._lblrisp[_conta_risposte - 1].getTop() + _altezza_risposta),
                                _larghezza_bottone, _altezza_bottone);
                        mostCurrent._lblnext.setTextSize(_fittextsize(mostCurrent._lblnext, _nexttext));
                        mostCurrent._lblconta.Initialize(mostCurrent.activityBA, "");
                        mostCurrent._lblconta.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER));
                        mostCurrent._lblconta.setTextColor(_col_conta);
                        mostCurrent._lblconta.setColor(Colors.Transparent);
                        // The counter uses the width left beside the centred Next label: it starts
                        // at one twelfth of that width and spans a third of it. On a 1080-pixel
                        // screen with a 432-pixel button that is x=54, width 216, ending left of
                        // the button at 324.
                        mostCurrent._mainpanel.AddView(mostCurrent._lblconta.getObject(),
                                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _larghezza_bottone) / 12.0),
                                mostCurrent._lblnext.getTop(),
                                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _larghezza_bottone) / 3.0),
                                _altezza_bottone);
                        mostCurrent._lblconta.setTextSize(_fittextsize(mostCurrent._lblconta,
                                "1" + _separatore + BA.NumberToString(_numero_domande)));
                        _done = false;
                        // The first question is already on screen, so the counter starts at 1, and
                        // _lblnext_click raises it after each answer.
                        _conta_risposte_date = 1;
                        continue;
                    case 23:
                        state = 5;
                        // Hard-coded "name;year" pairs for Team mode. The Season list below holds
                        // the same pairs in "year;name" order.
                        _lstteam = new List();
                        _lstteam.Initialize();
                        _lstteam.Add("Ottawa Senators;1927");
                        _lstteam.Add("NY Rangers;1928");
                        _lstteam.Add("Boston Bruins;1929");
                        _lstteam.Add("Montreal Canadiens;1930");
                        _lstteam.Add("Montreal Canadiens;1931");
                        _lstteam.Add("Toronto Maple Leafs;1932");
                        _lstteam.Add("NY Rangers;1933");
                        _lstteam.Add("Chicago Blackhawks;1934");
                        _lstteam.Add("Montreal Maroons;1935");
                        _lstteam.Add("Detroit Red Wings;1936");
                        _lstteam.Add("Detroit Red Wings;1937");
                        _lstteam.Add("Chicago Blackhawks;1938");
                        _lstteam.Add("Boston Bruins;1939");
                        _lstteam.Add("NY Rangers;1940");
                        _lstteam.Add("Boston Bruins;1941");
                        _lstteam.Add("Toronto Maple Leafs;1942");
                        _lstteam.Add("Detroit Red Wings;1943");
                        _lstteam.Add("Montreal Canadiens;1944");
                        _lstteam.Add("Toronto Maple Leafs;1945");
                        _lstteam.Add("Montreal Canadiens;1946");
                        _lstteam.Add("Toronto Maple Leafs;1947");
                        _lstteam.Add("Toronto Maple Leafs;1948");
                        _lstteam.Add("Toronto Maple Leafs;1949");
                        _lstteam.Add("Detroit Red Wings;1950");
                        _lstteam.Add("Toronto Maple Leafs;1951");
                        _lstteam.Add("Detroit Red Wings;1952");
                        _lstteam.Add("Montreal Canadiens;1953");
                        _lstteam.Add("Detroit Red Wings;1954");
                        _lstteam.Add("Detroit Red Wings;1955");
                        _lstteam.Add("Montreal Canadiens;1956");
                        _lstteam.Add("Montreal Canadiens;1957");
                        _lstteam.Add("Montreal Canadiens;1958");
                        _lstteam.Add("Montreal Canadiens;1959");
                        _lstteam.Add("Montreal Canadiens;1960");
                        _lstteam.Add("Chicago Blackhawks;1961");
                        _lstteam.Add("Toronto Maple Leafs;1962");
                        _lstteam.Add("Toronto Maple Leafs;1963");
                        _lstteam.Add("Toronto Maple Leafs;1964");
                        _lstteam.Add("Montreal Canadiens;1965");
                        _lstteam.Add("Montreal Canadiens;1966");
                        _lstteam.Add("Toronto Maple Leafs;1967");
                        _lstteam.Add("Montreal Canadiens;1968");
                        _lstteam.Add("Montreal Canadiens;1969");
                        _lstteam.Add("Boston Bruins Harry;1970");
                        _lstteam.Add("Montreal Canadiens;1971");
                        _lstteam.Add("Boston Bruins;1972");
                        _lstteam.Add("Montreal Canadiens;1973");
                        _lstteam.Add("Philadelphia Flyers;1974");
                        _lstteam.Add("Philadelphia Flyers;1975");
                        _lstteam.Add("Montreal Canadiens;1976");
                        _lstteam.Add("Montreal Canadiens;1977");
                        _lstteam.Add("Montreal Canadiens;1978");
                        _lstteam.Add("Montreal Canadiens;1979");
                        _lstteam.Add("NY Islanders;1980");
                        _lstteam.Add("NY Islanders;1981");
                        _lstteam.Add("NY Islanders;1982");
                        _lstteam.Add("NY Islanders;1983");
                        _lstteam.Add("Edmonton Oilers;1984");
                        _lstteam.Add("Edmonton Oilers;1985");
                        _lstteam.Add("Montreal Canadiens;1986");
                        _lstteam.Add("Edmonton Oilers;1987");
                        _lstteam.Add("Edmonton Oilers;1988");
                        _lstteam.Add("Calgary Flames;1989");
                        _lstteam.Add("Edmonton Oilers;1990");
                        _lstteam.Add("Pittsburgh Penguins;1991");
                        _lstteam.Add("Pittsburgh Penguins;1992");
                        _lstteam.Add("Montreal Canadiens;1993");
                        _lstteam.Add("NY Rangers;1994");
                        _lstteam.Add("New Jersey;1995");
                        _lstteam.Add("Colorado Avalanche;1996");
                        _lstteam.Add("Detroit Red Wings;1997");
                        _lstteam.Add("Detroit Red Wings;1998");
                        _lstteam.Add("Dallas Stars;1999");
                        _lstteam.Add("New Jersey Devils;2000");
                        _lstteam.Add("Colorado Avalanche;2001");
                        _lstteam.Add("Detroit Red Wings;2002");
                        _lstteam.Add("New Jersey Devils;2003");
                        _lstteam.Add("Tampa Bay Lightning;2004");
                        _lstteam.Add("Carolina Hurricanes;2006");
                        _lstteam.Add("Anaheim Ducks;2007");
                        _lstteam.Add("Detroit Red Wings;2008");
                        _lstteam.Add("Pittsburgh Penguins;2009");
                        _lstteam.Add("Chicago Blackhawks;2010");
                        _lstteam.Add("Boston Bruins;2011");
                        _lstteam.Add("LA Kings;2012");
                        _lstteam.Add("Chicago Blackhawks;2013");
                        _lstteam.Add("LA Kings;2014");
                        _lstteam.Add("Chicago Blackhawks;2015");
                        _lstteam.Add("Pittsburgh Penguins;2016");
                        _lstteam.Add("Pittsburgh Penguins;2017");
                        _lstteam.Add("Washington Capitals;2018");
                        _lstteam.Add("St. Louis Blues;2019");
                        _lstteam.Add("Tampa Bay Lightning;2020");
                        _lstteam.Add("Tampa Bay Lightning;2021");
                        _lstteam.Add("Colorado Avalanche;2022");
                        _lstteam.Add("Vegas Golden Knights;2023");
                        _lstteam.Add("Florida Panthers;2024");
                        _lstseason = new List();
                        _lstseason.Initialize();
                        _lstseason.Add("1927;Ottawa Senators");
                        _lstseason.Add("1928;NY Rangers");
                        _lstseason.Add("1929;Boston Bruins");
                        _lstseason.Add("1930;Montreal Canadiens");
                        _lstseason.Add("1931;Montreal Canadiens");
                        _lstseason.Add("1932;Toronto Maple Leafs");
                        _lstseason.Add("1933;NY Rangers");
                        _lstseason.Add("1934;Chicago Blackhawks");
                        _lstseason.Add("1935;Montreal Maroons");
                        _lstseason.Add("1936;Detroit Red Wings");
                        _lstseason.Add("1937;Detroit Red Wings");
                        _lstseason.Add("1938;Chicago Blackhawks");
                        _lstseason.Add("1939;Boston Bruins");
                        _lstseason.Add("1940;NY Rangers");
                        _lstseason.Add("1941;Boston Bruins");
                        _lstseason.Add("1942;Toronto Maple Leafs");
                        _lstseason.Add("1943;Detroit Red Wings");
                        _lstseason.Add("1944;Montreal Canadiens");
                        _lstseason.Add("1945;Toronto Maple Leafs");
                        _lstseason.Add("1946;Montreal Canadiens");
                        _lstseason.Add("1947;Toronto Maple Leafs");
                        _lstseason.Add("1948;Toronto Maple Leafs");
                        _lstseason.Add("1949;Toronto Maple Leafs");
                        _lstseason.Add("1950;Detroit Red Wings");
                        _lstseason.Add("1951;Toronto Maple Leafs");
                        _lstseason.Add("1952;Detroit Red Wings");
                        _lstseason.Add("1953;Montreal Canadiens");
                        _lstseason.Add("1954;Detroit Red Wings");
                        _lstseason.Add("1955;Detroit Red Wings");
                        _lstseason.Add("1956;Montreal Canadiens");
                        _lstseason.Add("1957;Montreal Canadiens");
                        _lstseason.Add("1958;Montreal Canadiens");
                        _lstseason.Add("1959;Montreal Canadiens");
                        _lstseason.Add("1960;Montreal Canadiens");
                        _lstseason.Add("1961;Chicago Blackhawks");
                        _lstseason.Add("1962;Toronto Maple Leafs");
                        _lstseason.Add("1963;Toronto Maple Leafs");
                        _lstseason.Add("1964;Toronto Maple Leafs");
                        _lstseason.Add("1965;Montreal Canadiens");
                        _lstseason.Add("1966;Montreal Canadiens");
                        _lstseason.Add("1967;Toronto Maple Leafs");
                        _lstseason.Add("1968;Montreal Canadiens");
                        _lstseason.Add("1969;Montreal Canadiens");
                        _lstseason.Add("1970;Boston Bruins Harry");
                        _lstseason.Add("1971;Montreal Canadiens");
                        _lstseason.Add("1972;Boston Bruins");
                        _lstseason.Add("1973;Montreal Canadiens");
                        _lstseason.Add("1974;Philadelphia Flyers");
                        _lstseason.Add("1975;Philadelphia Flyers");
                        _lstseason.Add("1976;Montreal Canadiens");
                        _lstseason.Add("1977;Montreal Canadiens");
                        _lstseason.Add("1978;Montreal Canadiens");
                        _lstseason.Add("1979;Montreal Canadiens");
                        _lstseason.Add("1980;NY Islanders");
                        _lstseason.Add("1981;NY Islanders");
                        _lstseason.Add("1982;NY Islanders");
                        _lstseason.Add("1983;NY Islanders");
                        _lstseason.Add("1984;Edmonton Oilers");
                        _lstseason.Add("1985;Edmonton Oilers");
                        _lstseason.Add("1986;Montreal Canadiens");
                        _lstseason.Add("1987;Edmonton Oilers");
                        _lstseason.Add("1988;Edmonton Oilers");
                        _lstseason.Add("1989;Calgary Flames");
                        _lstseason.Add("1990;Edmonton Oilers");
                        _lstseason.Add("1991;Pittsburgh Penguins");
                        _lstseason.Add("1992;Pittsburgh Penguins");
                        _lstseason.Add("1993;Montreal Canadiens");
                        _lstseason.Add("1994;NY Rangers");
                        _lstseason.Add("1995;New Jersey");
                        _lstseason.Add("1996;Colorado Avalanche");
                        _lstseason.Add("1997;Detroit Red Wings");
                        _lstseason.Add("1998;Detroit Red Wings");
                        _lstseason.Add("1999;Dallas Stars");
                        _lstseason.Add("2000;New Jersey Devils");
                        _lstseason.Add("2001;Colorado Avalanche");
                        _lstseason.Add("2002;Detroit Red Wings");
                        _lstseason.Add("2003;New Jersey Devils");
                        _lstseason.Add("2004;Tampa Bay Lightning");
                        _lstseason.Add("2006;Carolina Hurricanes");
                        _lstseason.Add("2007;Anaheim Ducks");
                        _lstseason.Add("2008;Detroit Red Wings");
                        _lstseason.Add("2009;Pittsburgh Penguins");
                        _lstseason.Add("2010;Chicago Blackhawks");
                        _lstseason.Add("2011;Boston Bruins");
                        _lstseason.Add("2012;LA Kings");
                        _lstseason.Add("2013;Chicago Blackhawks");
                        _lstseason.Add("2014;LA Kings");
                        _lstseason.Add("2015;Chicago Blackhawks");
                        _lstseason.Add("2016;Pittsburgh Penguins");
                        _lstseason.Add("2017;Pittsburgh Penguins");
                        _lstseason.Add("2018;Washington Capitals");
                        _lstseason.Add("2019;St. Louis Blues");
                        _lstseason.Add("2020;Tampa Bay Lightning");
                        _lstseason.Add("2021;Tampa Bay Lightning");
                        _lstseason.Add("2022;Colorado Avalanche");
                        _lstseason.Add("2023;Vegas Golden Knights");
                        _lstseason.Add("2024;Florida Panthers");
                        // Five answers per question and fifteen questions, so _domande is expected
                        // to hold 15 blocks of 6 entries.
                        _conta_risposte = 5;
                        _numero_domande = 15;
                        continue;
                    case 24:
                        state = 19;
                        // Measuring loop test. While _i is within range, state 14 fits answer _i;
                        // otherwise state 19 starts the placing pass.
                        if (stepMeasure > 0 && _i <= limitMeasure || stepMeasure < 0 && _i >= limitMeasure) {
                            state = 14;
                        }
                        continue;
                    case 25:
                        state = 24;
                        _i += stepMeasure;
                        continue;
                    case 26:
                        state = 22;
                        // Placing loop test. After the last answer, state 22 adds the Next label
                        // and the counter.
                        if (stepPlace > 0 && _i <= limitPlace || stepPlace < 0 && _i >= limitPlace) {
                            state = 21;
                        }
                        continue;
                    case 27:
                        state = 26;
                        _i += stepPlace;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
