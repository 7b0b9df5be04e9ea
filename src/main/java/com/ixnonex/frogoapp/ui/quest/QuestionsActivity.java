/*
 * Hosts QuestionsFragment from its layout and leaves for MainActivity when the questions are
 * answered or skipped. goToMain finishes this activity before starting MainActivity, so back does
 * not return to the questions. It passes the new-matches action only when asked. The base context
 * is wrapped by Calligraphy so its fonts apply.
 */
package com.ixnonex.frogoapp.ui.quest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.MainActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QuestionsActivity extends AppCompatActivity {

    private QuestionsFragment questionsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // The fragment is declared in the layout, so it exists once setContentView returns.
        questionsFragment = (QuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.frQuestions);

    }

    /**
     * Extra "action" GCM_ACTION_NEW_MATCHES asks MainActivity to open matches; without it the
     * default screen opens.
     */
    public void goToMain(boolean toMatches) {
        Intent intent = new Intent(this, MainActivity.class);
        if (toMatches) {
            intent.putExtra("action", Constants.GCM_ACTION_NEW_MATCHES);
        }
        finish();
        startActivity(intent);
    }

    public QuestionsFragment getQuestionsFragment() {
        return questionsFragment;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
