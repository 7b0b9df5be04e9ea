/*
 * Covers answering questions. The page helper searches the fragment tree for the visible
 * QuestionFragment inside QuestionsFragment that shows a given text, waiting until it appears. The
 * face helper reads which drawable resource the frog face was created from. Tests tap answer
 * buttons, then check the next question, its face, the server's computed match and where the flow
 * ends. After each test, cleanup ends the host and clears the server.
 */
package com.ixnonex.frogoapp.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsActivity;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: questions on the home screen: yes / no / maybe, next question, the frog face of the last mood, skip. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    @After
    public void cleanup() {
        Host.end();
        Server.cleanup();
    }

    /** The page the questions' pager shows, once it shows the given question. */
    private static View page(final FragmentActivity activity, final String question) {
        // A one-element array lets the lambda hand the found view back out.
        final View[] page = new View[1];
        Host.waitUntil(() -> {
            for (Fragment questions : activity.getSupportFragmentManager().getFragments()) {
                if (!(questions instanceof QuestionsFragment)) continue;
                for (Fragment f : questions.getChildFragmentManager().getFragments()) {
                    // Only the page visible to the user counts, as the pager also keeps
                    // neighbouring pages. Matching the text makes the wait last until the next
                    // question has replaced the current one.
                    if (f instanceof QuestionFragment && f.getUserVisibleHint() && f.getView() != null
                            && Screen.text(f.getView(), R.id.tvQuestionText).equals(question)) page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static int face(View page) {
        // Robolectric's shadow records the resource id the drawable was created from.
        return shadowOf(((ImageView) page.findViewById(R.id.ivFrogFace)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachAnswerShowsTheNextQuestionWithTheFaceOfItsMood() {
        Server.Account me = Server.me("quiz");
        // the only match; moods follow from agreeing with him: no 0, then maybe 1, yes 3, maybe 2
        Server.Account pal = Server.partner("qpal", 3, 3, 3, 3);
        MainActivity main = Screen.signIn(me);
        assertEquals("Home", Screen.title(main));
        View page = page(main, "Do you enjoy a morning run?");
        // Before any answer, the plain question face is shown.
        assertEquals(R.drawable.frog_question, face(page));
        // These arrays run in parallel: the i-th tap, the question expected next, its face and
        // whether textView5 is visible.
        int[] buttons = {R.id.bNo, R.id.bMaybe, R.id.bYes, R.id.bMaybe};
        String[] next = {"Would you watch a football match in a stadium?", "Do you like long trips abroad?",
                "Would you go camping in the mountains?", "Do you like spicy food?"};
        int[] faces = {R.drawable.frog_question_no, R.drawable.ic_questions_hm_frog, R.drawable.frog_question, R.drawable.frog_question_maybe};
        int[] answerMore = {View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < buttons.length; i++) {
            Screen.tap(page, buttons[i]);
            page = page(main, next[i]);
            // The question text is the assertion message, so a failure names its step.
            assertEquals(next[i], faces[i], face(page));
            assertEquals(next[i], answerMore[i], page.findViewById(R.id.textView5).getVisibility());
        }
        // no, maybe, yes, maybe against his four yes: (0*2 + 2/3*1 + 1*3 + 2/3*2) / 8 = 63%
        JsonObject profile = Server.call(me, "GET", "user/profile/" + pal.id, null).getAsJsonObject("result");
        // The server returns match as a fraction, and the int cast truncates it after scaling to a
        // percent.
        assertEquals(63, (int) (profile.getAsJsonArray("data").get(0).getAsJsonObject().get("match").getAsFloat() * 100));
        // After four answers, the server's next question is id 5.
        assertEquals(5, Server.call(me, "GET", "question/get", null).getAsJsonObject("result").get("id").getAsInt());

        Screen.tap(page, R.id.tvSkip);
        assertTrue(Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
    }

    @Test
    public void answeringTheLastQuestionOpensMatches() {
        Server.Account me = Server.me("last");
        // With questions 1 to 13 answered, the question shown is the last, so one yes ends the
        // flow in matches.
        for (int q = 1; q <= 13; q++) Server.answer(me, q, 3);
        final MainActivity main = Screen.signIn(me);
        Screen.tap(page(main, "Are you a morning person?"), R.id.bYes);
        Host.waitUntil(() -> Screen.shown(main) instanceof MatchesFragment);
        assertEquals("Matches", Screen.title(main));
    }

    @Test
    public void aRecreatedHomeScreenGoesOnToTheNextQuestion() {
        Server.Account me = Server.me("turn");
        Screen.signIn(me);
        // a rotation: the pages are restored with the questions screen
        MainActivity main = (MainActivity) Host.recreate();
        // The recreated activity must still move on to the next question after an answer.
        Screen.tap(page(main, "Do you enjoy a morning run?"), R.id.bYes);
        page(main, "Would you watch a football match in a stadium?");
    }

    @Test
    public void theQuestionsScreenAsksThenOpensTheMainScreen() {
        Server.Account me = Server.me("full");
        MainActivity main = Screen.signIn(me);
        // QuestionsActivity is started directly, and answering its question hands over to
        // MainActivity at Home.
        main.startActivity(new Intent(main, QuestionsActivity.class));
        QuestionsActivity questions = (QuestionsActivity) Host.follow();
        Screen.tap(page(questions, "Do you enjoy a morning run?"), R.id.bYes);
        Host.waitUntil(() -> Host.follow() instanceof MainActivity);
        assertEquals("Home", Screen.title((MainActivity) Host.top()));
    }

    @Test
    public void aSuspendedUserCannotSkip() {
        Server.Account me = Server.me("susp");
        Server.call(me, "POST", "user/suspend", null);
        View page = page(Screen.signIn(me), "Do you enjoy a morning run?");
        // For a suspended user, Skip is invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvSkip).getVisibility());
    }
}
