/*
 * Robolectric tests that drive the main activity through the App helpers and check what the user
 * would see. Each test starts a fresh activity, and main.mostCurrent points at it. Tests tap
 * views, then read the visible texts, radio-button states, rendered pixels or the activity's
 * finishing flag. Taps go through the window's root, and App.idle then lets posted work run. Where
 * a transient "please wait" screen must be caught, the test uses App.press and App.runUntil
 * instead, so the looper advances one task at a time. The last tests call the activity's _amb,
 * _aol and _fittextsize members directly.
 */
package com.dorvania.fame.o;

import static com.dorvania.fame.o.App.idle;
import static com.dorvania.fame.o.App.runUntil;
import static com.dorvania.fame.o.App.shown;
import static com.dorvania.fame.o.App.start;
import static com.dorvania.fame.o.App.tap;
import static com.dorvania.fame.o.App.text;
import static com.dorvania.fame.o.App.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Gives the checked state of each visible radio button in drawing order; the first is the Team
     * row's and the second the Season row's, as the tap test shows.
     */
    private static ArrayList<Boolean> checked() {
        ArrayList<Boolean> states = new ArrayList<>();
        for (RadioButton button : shown(RadioButton.class)) {
            states.add(button.isChecked());
        }
        return states;
    }

    @Test
    public void startsOnTheBlueScreenWithTheTrainingList() {
        main activity = start();
        assertEquals(Arrays.asList("Training on...", "Team", "Season", "OK"), texts());
        assertEquals(Arrays.asList(false, false), checked());
        // Pixel (2,2) of the rendered window is near its top-left corner, so it shows the screen's
        // background rather than any row.
        assertEquals(main._colore, App.render(activity.getWindow().getDecorView()).getPixel(2, 2));
    }

    @Test
    public void aTapOnARowOrItsButtonChecksThatRowAlone() {
        start();
        // Taps the row's label rather than its button; a checked row must uncheck the other, so
        // each step expects exactly one true.
        tap(text("Season"));
        assertEquals(Arrays.asList(false, true), checked());
        tap(text("Team"));
        assertEquals(Arrays.asList(true, false), checked());
        tap(shown(RadioButton.class).get(1));
        assertEquals(Arrays.asList(false, true), checked());
    }

    @Test
    public void okWithARowCheckedBuildsThatQuiz() {
        for (String row : new String[] {"Team", "Season"}) {
            start();
            tap(text(row));
            // Press without idling, so the waiting screen is still up when runUntil stops after at
            // most 1000 single tasks; the idle() after it lets the quiz finish building.
            App.press(text("OK"));
            runUntil(() -> texts().contains("Please wait....."));
            assertEquals(Arrays.asList("Please wait....."), texts());
            idle();
            ArrayList<String> quiz = texts();
            // Eight texts: question, five answers, "Next" and the counter "1/15".
            assertEquals(quiz.toString(), 8, quiz.size());
            assertEquals("Next", quiz.get(6));
            assertEquals("1/15", quiz.get(7));
            // Matches a four-digit year from 1900 to 2099: a Season quiz puts the year in the
            // question, and a Team quiz puts years in all five answers.
            String year = "(19|20)\\d\\d";
            assertEquals(row.equals("Season"), quiz.get(0).matches(year));
            for (String answer : quiz.subList(1, 6)) {
                assertEquals(row.equals("Team"), answer.matches(year));
            }
        }
    }

    @Test
    public void okWithNothingCheckedClosesTheApp() {
        main activity = start();
        tap(text("OK"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinThreeSecondsQuits() {
        main activity = start();
        // The same key event is sent three times; only its timing relative to the earlier press
        // differs.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        idle();
        assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Three seconds pass, so the next back press no longer counts as the second of a pair; it
        // only re-arms, and the third press, sent at once, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.dispatchKeyEvent(back);
        idle();
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScreenAndItsTapsOutlastPauseAndResume() {
        // Keeps the controller, unlike App.start, so the test can step the activity through pause,
        // stop, restart and resume.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        idle();
        ArrayList<String> before = texts();
        controller.pause().stop();
        idle();
        controller.restart().resume();
        idle();
        assertEquals(before, texts());
        // The BA stub drops events while its paused flag is set, so this tap only works if
        // resuming cleared it.
        tap(text("Team"));
        assertEquals(Arrays.asList(true, false), checked());
    }

    /** A B4A class that shows a yes/no box and keeps the answer its answer_Click sub is given. */
    public static class Asker extends B4AClass.ImplB4AClass {
        /**
         * Null until answer_click runs; then holds the tag the box passed.
         */
        Object answer;

        Asker(BA parent) {
            ba = new BA(parent, this, null, "Asker");
            // Registers _answer_click under the key "answer_click", which raiseEvent2 finds
            // because Asker is not a SubDelegator.
            ba.loadHtSubs(Asker.class);
        }

        public String _answer_click(Object tag) {
            answer = tag;
            return "";
        }
    }

    @Test
    public void eitherButtonOfAYesNoBoxClosesItAndGivesTheCallerItsAnswer() throws Exception {
        // Pairs each button's label with the tag its click is expected to pass.
        for (String[] button : new String[][] {{"Si", "siButton"}, {"No", "noButton"}}) {
            main activity = start();
            Asker asker = new Asker(activity.activityBA);
            // The event name "answer" is expected to reach Asker's answer_click sub, as the final
            // assertion checks.
            activity._amb._initialize(activity.activityBA, activity._activity, asker, "Title", "Body", "answer", 2,
                    200, 150);
            idle();
            assertTrue(texts().containsAll(Arrays.asList("Title", "Body", "Si", "No")));
            tap(text(button[0]));
            assertFalse(texts().contains("Title"));
            assertEquals(button[1], asker.answer);
        }
    }

    @Test
    public void aSecondMessageBoxReplacesTheOneShown() throws Exception {
        main activity = start();
        for (String title : new String[] {"First", "Second"}) {
            // Both boxes open before any idle, so only the second one's title may remain on
            // screen.
            activity._amb._initialize(activity.activityBA, activity._activity, main.getObject(), title, "Body",
                    "creaReport", 1, 200, 150);
        }
        idle();
        assertFalse(texts().contains("First"));
        assertTrue(texts().contains("Second"));
    }

    @Test
    public void aLongOptionListStaysOnScreenAndScrolls() throws Exception {
        main activity = start();
        List items = new List();
        items.Initialize();
        // Twelve rows, enough that the list's content becomes taller than its scroll view.
        for (int i = 0; i < 12; i++) {
            items.Add("Item " + i);
        }
        activity._aol._initialize(activity.activityBA, activity._activity, main.getObject(), "Long", "sceltaOpzione1",
                200, items, -1);
        idle();
        ArrayList<ScrollView> lists = shown(ScrollView.class);
        // Takes the last scroll view in drawing order, which is the one drawn on top; its parent
        // is the dialog panel.
        ScrollView list = lists.get(lists.size() - 1);
        View dialog = (View) list.getParent();
        assertTrue(dialog.getTop() >= 0 && dialog.getBottom() <= activity.layout.getHeight());
        assertTrue(list.getChildAt(0).getHeight() > list.getHeight());
    }

    @Test
    public void fitTextSizeMakesTheTextFitItsLabel() throws Exception {
        main activity = start();
        LabelWrapper label = new LabelWrapper();
        label.Initialize(activity.activityBA, "");
        activity._mainpanel.AddView(label.getObject(), 0, 0, 120, 40);
        String text = "Montreal Canadiens";
        // The size from _fittextsize is checked against the 120 by 40 box given above: by one-line
        // width with the label's paint, and by multi-line height.
        label.setTextSize(main._fittextsize(label, text));
        TextView view = label.getObject();
        assertTrue(view.getPaint().measureText(text) <= 120);
        assertTrue(new StringUtils().MeasureMultilineTextHeight(view, text) <= 40);
    }
}
