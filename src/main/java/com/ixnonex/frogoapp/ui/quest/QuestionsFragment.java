/*
 * Pages through questions one at a time, adding pages as QuestionsPresenter delivers them.
 * initView sets up the pager with an empty list and starts the first load, and each delivered
 * question becomes a new QuestionFragment page. When a page's answer is stored, the page calls
 * showNextQuestion, which keeps the result as lastAnswer and loads again. A new question is added
 * and shown; if none comes, the user goes to the matches screen.
 */
package com.ixnonex.frogoapp.ui.quest;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.AnswerDetailed;
import com.ixnonex.frogoapp.data.models.Question;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.ui.widget.NonSwipeableViewPager;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_questions)
public class QuestionsFragment extends PresenterFragment implements QuestionsView {

    @Inject
    QuestionsPresenter mPresenter;
    @Bind(R.id.vpQuestions)
    NonSwipeableViewPager vpQuestions;
    QuestionsPagerAdapter mPagerAdapter;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.tvNoQuestions)
    View tvNoQuestions;

    /**
     * Result of the latest answer, read by the next page's initView; null until the first answer.
     */
    AnswerDetailed lastAnswer = null;

    Dialog d = null;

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
    public void showBusyError(String message) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void showSuspendedError(String message) {

    }

    @Override
    protected void initView() {
        // The pages are nested in this fragment, so they go and are restored with it.
        mPagerAdapter = new QuestionsPagerAdapter(getChildFragmentManager(), new ArrayList<Question>());
        vpQuestions.setAdapter(mPagerAdapter);
        mPresenter.loadQuestions();
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuestions(Question question) {
        // Runs for each delivered question; the first call swaps the empty text for the pager and
        // later calls set the same values. If the load yields no question, both views keep their
        // layout visibility.
        vpQuestions.setVisibility(View.VISIBLE);
        tvNoQuestions.setVisibility(View.GONE);
        mPagerAdapter.addQuestions(question);
    }

    @Override
    public void showQuestionsAndGoNext(Question question) {
        // The count is compared so the pager moves only when a page was added. Example: with pages
        // 0 to 2 and page 2 current, the add makes 4 pages and the pager moves to page 3.
        int tmpSize = mPagerAdapter.getCount();
        mPagerAdapter.addQuestions(question);
        if (tmpSize != mPagerAdapter.getCount()) {
            vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() + 1);
        }
    }

    /**
     * No next question came, so the flow leaves for the matches screen.
     */
    @Override
    public void proceedToMain() {
        if (getActivity() instanceof QuestionsActivity) {
            ((QuestionsActivity) getActivity()).goToMain(true);
        } else {
            ((MainActivity) getActivity()).showRootFragment(NavMenu.MATCHES);
        }
    }

    public void showNextQuestion(AnswerDetailed result) {
        // Stored before the load so that the page created for the next question reads it in
        // initView.
        lastAnswer = result;
        mPresenter.loadQuestionsAndGoNext();
    }

    public AnswerDetailed getLastAnswer() {
        return lastAnswer;
    }

    private class QuestionsPagerAdapter extends FragmentStatePagerAdapter {

        List<Question> questions = new ArrayList<>();

        public QuestionsPagerAdapter(FragmentManager fm, List<Question> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public Fragment getItem(int position) {
            // Each new page is linked back so its goNext can call showNextQuestion and its
            // initView can read lastAnswer.
            QuestionFragment q = QuestionFragment.newInstance(questions.get(position));
            q.setQuestionsFragment(QuestionsFragment.this);
            return q;
        }

        /**
         * A page restored with this fragment is not made by getItem, so it is linked back here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            QuestionFragment q = (QuestionFragment) super.instantiateItem(container, position);
            q.setQuestionsFragment(QuestionsFragment.this);
            return q;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        public void addQuestions(Question question) {
            // notifyDataSetChanged makes the pager read the new count and create the added page.
            questions.add(question);
            notifyDataSetChanged();
        }
    }
}
