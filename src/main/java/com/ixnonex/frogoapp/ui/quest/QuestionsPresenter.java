package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.data.models.Question;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Fetches questions and passes each non-null one to the view.
 */
public class QuestionsPresenter extends BasePresenter<QuestionsView> {

    @Inject
    public QuestionsPresenter() {
    }

    /**
     * Used on first load to fill the pager without moving.
     */
    public void loadQuestions() {
        subscribe(true, dataManager.getQuestions(), new Action1<Question>() {
            @Override
            public void call(Question question) {
                if (question != null){
                    getView().showQuestions(question);
                }
            }
        });
    }

    /**
     * Used after an answer; the view both adds the question and moves to it, or leaves the
     * questions flow when no next question comes.
     */
    public void loadQuestionsAndGoNext() {
                subscribe(true, dataManager.getQuestions(), new Action1<Question>() {
            @Override
            public void call(Question question) {
                if (question != null){
                    getView().showQuestionsAndGoNext(question);
                } else {
                    getView().proceedToMain();
                }
            }
        });
    }
}
