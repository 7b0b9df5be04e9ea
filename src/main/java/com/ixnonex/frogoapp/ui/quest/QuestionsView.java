package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.data.models.Question;
import com.ixnonex.frogoapp.ui.base.BaseView;

/**
 * Callbacks from QuestionsPresenter to the pager host.
 */
public interface QuestionsView extends BaseView {

    void showQuestions(Question question);
    void showQuestionsAndGoNext(Question question);
    /**
     * Leaves the questions flow for the matches screen, in either host.
     */
    void proceedToMain();
}
