/*
 * Unit tests of the quiz builder reached through the main activity's _quizteam. A fixed list of
 * "question;answer" entries feeds _buildquestions, and the test parses the tagged blocks it
 * returns. Each block's question and its single right answer must form one of the input pairs, and
 * all five answers in a block must differ. A second test checks that _shufearray and _shufflelist
 * keep exactly the same elements, both in the list passed in and in the list returned.
 */
package com.dorvania.fame.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import anywheresoftware.b4a.objects.collections.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyquizaTest {
    /** Fifteen groups of "question;answer" entries; in each, one entry repeats the question, one the answer. */
    private static List entries() {
        List entries = new List();
        entries.Initialize();
        for (int i = 0; i < 15; i++) {
            entries.Add("Q" + i + ";A" + i);
            entries.Add("Q" + i + ";B" + i);
            // The same answer under a second question, and a second answer under the same
            // question, make the builder choose among entries.
            entries.Add("R" + i + ";A" + i);
        }
        return entries;
    }

    /**
     * Strips "-_-" and the tag, after asserting they end the entry; for "Q0-_-$Q_" with tag "$Q_",
     * 8 - 3 - 3 leaves 2 characters, "Q0".
     */
    private static String untagged(Object entry, String tag) {
        String text = String.valueOf(entry);
        assertTrue(text, text.endsWith("-_-" + tag));
        return text.substring(0, text.length() - tag.length() - 3);
    }

    @Test
    public void buildsFifteenBlocksOfAQuestionAndFiveAnswers() throws Exception {
        myquiza quiz = App.start()._quizteam;
        // Every input entry as text, so each block's question plus its right answer can be looked
        // up.
        HashSet<String> pairs = new HashSet<>(entries().getObject().stream().map(String::valueOf).toList());
        List blocks = quiz._buildquestions(entries(), 15, 5);
        // Fifteen blocks of one question and five answers give 90 entries.
        assertEquals(90, blocks.getSize());
        HashSet<String> questions = new HashSet<>();
        HashSet<String> rightAnswers = new HashSet<>();
        for (int b = 0; b < 90; b += 6) {
            String question = untagged(blocks.Get(b), "$Q_");
            HashSet<String> answers = new HashSet<>();
            String right = null;
            for (int a = b + 1; a <= b + 5; a++) {
                String text = String.valueOf(blocks.Get(a));
                if (text.endsWith("-_-$T_")) {
                    // A second right-tagged answer in the same block would fail here.
                    assertEquals(null, right);
                    right = untagged(text, "$T_");
                    answers.add(right);
                } else {
                    answers.add(untagged(text, "$F_"));
                }
            }
            assertEquals(5, answers.size());
            assertTrue(question + ";" + right, pairs.contains(question + ";" + right));
            questions.add(question);
            rightAnswers.add(right);
        }
        assertEquals(15, questions.size());
        assertEquals(15, rightAnswers.size());
    }

    @Test
    public void shufflesKeepEveryElement() throws Exception {
        myquiza quiz = App.start()._quizteam;
        String[] array = {"a", "b", "c", "d", "e", "f"};
        quiz._shufearray(array, 7);
        Arrays.sort(array);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), Arrays.asList(array));
        List list = entries();
        ArrayList<Object> expected = new ArrayList<>(list.getObject());
        List copy = quiz._shufflelist(list, 7);
        // Checks the list passed in as well as the one returned, so the contents of both must be
        // unchanged apart from order.
        for (List shuffled : new List[] {list, copy}) {
            ArrayList<Object> sorted = new ArrayList<>(shuffled.getObject());
            sorted.sort(null);
            expected.sort(null);
            assertEquals(expected, sorted);
        }
    }
}
