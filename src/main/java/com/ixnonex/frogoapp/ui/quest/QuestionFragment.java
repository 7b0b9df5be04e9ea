/*
 * Shows one question with no, maybe and yes buttons, sends the chosen answer through
 * QuestionPresenter and then hands control to the host. The Question comes from the arguments that
 * newInstance sets. initView fills the text and wires the buttons; when a parent QuestionsFragment
 * is linked, it picks a frog face from that fragment's last answer. After the presenter stores the
 * answer, goNext either returns to the main screen or asks the parent to load and move to the next
 * question.
 */
package com.ixnonex.frogoapp.ui.quest;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Answer;
import com.ixnonex.frogoapp.data.models.AnswerDetailed;
import com.ixnonex.frogoapp.data.models.Question;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_question)
public class QuestionFragment extends PresenterFragment implements QuestionView {

    public static final String QUESTION = "question";
    @Bind(R.id.tvQuestionText)
    TextView tvQuestionText;
    @Bind(R.id.ivFrogFace)
    ImageView ivFrogFace;
    @Bind(R.id.bYes)
    Button    bYes;
    @Bind(R.id.bNo)
    Button    bNo;
    @Bind(R.id.bMaybe)
    Button    bMaybe;
    @Bind(R.id.tvSkip)
    TextView  tvSkip;

    @Bind(R.id.tvThanks)
    TextView tvThanks;
    @Bind(R.id.textView5)
    View     answerMore;
    /**
     * The busy error dialog now on screen, kept so that a later error can dismiss it first.
     */
    Dialog d = null;
    @Bind(R.id.progress)
    View progress;
    @Inject
    QuestionPresenter mPresenter;
    /**
     * Created on the first click and reused; every field is overwritten before each send.
     */
    Answer   mAnswer;
    Question mQuestion;
    private QuestionsFragment mQuestionsFragment;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mAnswer == null) {
                mAnswer = new Answer();
            }
            // The match percent saved after the previous answer goes out with this one; when
            // getLastMatch gives null, the presenter leaves that key out of the request.
            mAnswer.match_percent = mPresenter.prefs.getLastMatch();
            mAnswer.question_category_id = mQuestion.category_id;
            mAnswer.question_id = mQuestion.id;
            mAnswer.weight = mQuestion.weight;

            // answer codes: 0 = no, 2 = maybe, 3 = yes
            switch (v.getId()) {

                case R.id.bNo:
                    mAnswer.answer = 0;
                    break;
                case R.id.bMaybe:
                    mAnswer.answer = 2;
                    break;
                case R.id.bYes:
                    mAnswer.answer = 3;
                    break;
            }
            // initView makes the banner visible only for a MainActivity host, so the cast below
            // holds. Hiding it here means the toolbar switches only on this page's first answer.
            if (tvThanks.getVisibility() == View.VISIBLE) {
                tvThanks.setVisibility(View.GONE);
                ((MainActivity) getActivity()).switchToolbar();
            }
            mPresenter.proceedAnswer(mAnswer);
        }
    };

    public QuestionFragment() {

    }

    /**
     * Puts the question in the arguments Bundle so it is restored with the fragment; without it,
     * onCreate finds no arguments.
     */
    public static QuestionFragment newInstance(Question question) {
        Bundle args = new Bundle();
        args.putParcelable(QUESTION, question);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setQuestionsFragment(QuestionsFragment mQuestionsFragment) {
        this.mQuestionsFragment = mQuestionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mQuestion = getArguments().getParcelable(QUESTION);
    }

    @Override
    public void showBusyError(String message) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        // The old dialog is dismissed first so errors do not stack; Utils.showBusyError builds the
        // new one and it is shown here.
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void showSuspendedError(String message) {

    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @Override
    protected void initView() {
        // The thanks banner is shown only on the main screen after registration.
        tvThanks.setVisibility(getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isAfterRegistration() ? View.VISIBLE : View.GONE);
        tvQuestionText.setText(mQuestion.name);
        bNo.setOnClickListener(onClickListener);
        bYes.setOnClickListener(onClickListener);
        bMaybe.setOnClickListener(onClickListener);
        // A user whose status is 2 gets no skip link; INVISIBLE rather than GONE keeps its space
        // in the layout.
        if (mPresenter.dataManager.getUser().status == 2) {
            tvSkip.setVisibility(View.INVISIBLE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
        }
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping from QuestionsActivity opens the main screen on matches; inside
                // MainActivity it switches to the matches root.
                if (getActivity() instanceof QuestionsActivity) {
                    ((QuestionsActivity) getActivity()).goToMain(true);
                } else {
                    ((MainActivity) getActivity()).showRootFragment(NavMenu.MATCHES);
                }
            }
        });
        // lastAnswer stays null until the first answer, so the first page keeps the layout's
        // default face.
        if (mQuestionsFragment != null) {
            AnswerDetailed answerDetailed = mQuestionsFragment.getLastAnswer();
            if (answerDetailed != null) {
                int frogFaceResId = R.drawable.frog_question;
                // Moods 0, 1 and 2 show their own face plus answerMore; mood 3 shows the plain
                // face and hides answerMore. Any other mood keeps frog_question and leaves
                // answerMore as it was.
                switch (answerDetailed.mood) {
                    case 0:
                        frogFaceResId = R.drawable.frog_question_no;
                        answerMore.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        frogFaceResId = R.drawable.ic_questions_hm_frog;
                        answerMore.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        frogFaceResId = R.drawable.frog_question_maybe;
                        answerMore.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        frogFaceResId = R.drawable.frog_question;
                        answerMore.setVisibility(View.GONE);
                        break;
                }
                ivFrogFace.setImageResource(frogFaceResId);
            }
        }
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goNext(AnswerDetailed result) {
        // Under QuestionsActivity a single answer leads to the main screen without the matches
        // extra. Otherwise the parent keeps result as its last answer and loads the next question.
        if (getActivity() instanceof QuestionsActivity) {
            ((QuestionsActivity) getActivity()).goToMain(false);
        } else {
            mQuestionsFragment.showNextQuestion(result);
        }
    }


}
