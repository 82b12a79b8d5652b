/*
 * Robolectric tests of playing a quiz, from the first question through the score box to the
 * report. startQuiz opens a Team quiz; the helpers read the question and the five answers from the
 * visible texts. The right answer comes from main's _domande block at _indice_domanda, found by
 * its "$T_" tag. answer() taps a right or a wrong answer and then Next, returning what was played
 * so that later checks can compare the score and the report rows.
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Each tap idles the looper, so the first question is on screen when this returns.
     */
    private static void startQuiz() {
        start();
        tap(text("Team"));
        tap(text("OK"));
    }

    private static String question() {
        return texts().get(0);
    }

    /** The five answers shown under the question. */
    private static ArrayList<TextView> answers() {
        ArrayList<TextView> answers = new ArrayList<>();
        for (TextView view : shown(TextView.class)) {
            if (view.getText().toString().trim().length() > 0) {
                answers.add(view);
            }
        }
        // Drops the question at index 0 and keeps indices 1 to 5, which leaves out Next and the
        // counter.
        return new ArrayList<>(answers.subList(1, 6));
    }

    private static int colour(View view) {
        // Pixel (1,1) lies at the view's corner, so it shows the background colour rather than the
        // text.
        return App.render(view).getPixel(1, 1);
    }

    /** The current question's answer, as myquiza tagged it. */
    private static String rightAnswer() {
        // Block layout: the question sits at _indice_domanda and its five answers follow; each
        // entry splits into text and tag at "-_-".
        for (int i = main._indice_domanda + 1; i <= main._indice_domanda + 5; i++) {
            String[] parts = String.valueOf(main.mostCurrent._domande.Get(i)).split("-_-");
            if (parts[1].equals("$T_")) {
                return parts[0];
            }
        }
        throw new AssertionError("no right answer");
    }

    /** Taps the right answer or a wrong one, then Next; returns the question, its answer and the one given. */
    private static String[] answer(boolean right) {
        // The third slot stays null if no answer fits the request.
        String[] played = {question(), rightAnswer(), null};
        for (TextView answer : answers()) {
            // With right true this picks the one matching answer; with right false it picks the
            // first answer that differs.
            if (answer.getText().toString().trim().equals(played[1]) == right) {
                played[2] = answer.getText().toString().trim();
                tap(answer);
                break;
            }
        }
        tap(text("Next"));
        return played;
    }

    @Test
    public void tappingAnAnswerTurnsItOrangeAndTheOthersGreen() {
        startQuiz();
        ArrayList<TextView> answers = answers();
        // After tapping index 2 and then 4, only index 4 may carry _col_risposta_errata; index 2
        // must be back to _col_risposta_corretta.
        for (int chosen : new int[] {2, 4}) {
            tap(answers.get(chosen));
            for (int i = 0; i < 5; i++) {
                assertEquals(i == chosen ? main._col_risposta_errata : main._col_risposta_corretta,
                        colour(answers.get(i)));
            }
        }
    }

    @Test
    public void nextWithNoAnswerChosenChangesNothing() {
        startQuiz();
        ArrayList<String> before = texts();
        tap(text("Next"));
        assertEquals(before, texts());
    }

    @Test
    public void nextWithAnAnswerShowsTheNextQuestionAndCountsOnlyARightOne() {
        startQuiz();
        String first = question();
        answer(true);
        assertNotEquals(first, question());
        // Index 7 holds the counter, which moves on whether the answer was right or wrong.
        assertEquals("2/15", texts().get(7));
        for (TextView answer : answers()) {
            assertEquals(main._col_risposta_corretta, colour(answer));
        }
        // _conta_correte rises only for the right answer; the wrong one that follows leaves it at
        // 1.
        assertEquals(1, main._conta_correte);
        answer(false);
        assertEquals("3/15", texts().get(7));
        assertEquals(1, main._conta_correte);
    }

    @Test
    public void theLastNextShowsTheScore() {
        // Each row gives how many of the first answers are right, and the line the score box must
        // then show.
        String[][] scores = {{"0", "No correct answer!"}, {"1", "1 right answer on 15"},
                {"15", "15 right answers on 15"}};
        for (String[] score : scores) {
            startQuiz();
            for (int q = 0; q < 15; q++) {
                answer(q < Integer.parseInt(score[0]));
            }
            // After the fifteenth Next, only the message box is visible: its title, the score line
            // and OK.
            assertEquals(Arrays.asList("Message...", score[1], "OK"), texts());
        }
    }

    @Test
    @Config(qualifiers = "w240dp-h900dp-xxhdpi")
    public void theReportsAnswersFitTheirLabelsOnANarrowScreen() {
        start();
        tap(text("Season"));
        tap(text("OK"));
        for (int q = 0; q < 15; q++) {
            answer(true);
        }
        tap(text("OK"));
        for (TextView label : shown(TextView.class)) {
            float width = label.getPaint().measureText(label.getText().toString());
            assertTrue(label.getText() + " " + width, width <= label.getWidth());
        }
    }

    @Test
    public void okOnTheScoreOpensTheReportWithEachAnswerMarked() {
        startQuiz();
        ArrayList<String[]> played = new ArrayList<>();
        for (int q = 0; q < 15; q++) {
            // Even-numbered questions are answered right and odd-numbered ones wrong, so the
            // report shows both kinds of mark.
            played.add(answer(q % 2 == 0));
        }
        // Press without idling, so the "Generating report" screen can be seen before the report
        // replaces it.
        App.press(text("OK"));
        runUntil(() -> texts().contains("Generating report....."));
        assertEquals(Arrays.asList("Generating report....."), texts());
        idle();
        ViewGroup rows = (ViewGroup) shown(ScrollView.class).get(0).getChildAt(0);
        assertEquals(15, rows.getChildCount());
        for (int k = 0; k < 15; k++) {
            String[] expected = played.get(k);
            // Each row wraps a panel of 11 views: the question, then for each answer its label at
            // 1 + 2n and its mark at 2 + 2n (n = 4 gives 9 and 10).
            ViewGroup panel = (ViewGroup) ((ViewGroup) rows.getChildAt(k)).getChildAt(0);
            assertEquals(11, panel.getChildCount());
            assertEquals(expected[0], ((TextView) panel.getChildAt(0)).getText().toString());
            for (int n = 0; n < 5; n++) {
                String answer = ((TextView) panel.getChildAt(1 + 2 * n)).getText().toString();
                // The stored "$" tags must be stripped before the answers are shown.
                assertFalse(answer, answer.contains("$"));
                BitmapDrawable mark = (BitmapDrawable) ((ImageView) panel.getChildAt(2 + 2 * n)).getDrawable();
                // The right answer's mark is green if it was chosen and yellow if not; a chosen
                // wrong answer's mark is red; the other answers have no drawable.
                if (answer.equals(expected[1])) {
                    int colour = answer.equals(expected[2]) ? Color.rgb(40, 200, 60) : Color.rgb(250, 220, 0);
                    assertEquals(colour, mark.getBitmap().getPixel(16, 16));
                } else if (answer.equals(expected[2])) {
                    assertEquals(Color.rgb(220, 30, 30), mark.getBitmap().getPixel(16, 16));
                } else {
                    assertNull(mark);
                }
            }
        }
    }
}
