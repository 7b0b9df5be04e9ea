/*
 * Lets QuestionPresenter move its view on once an answer's result arrives.
 */
package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.data.models.AnswerDetailed;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface QuestionView extends BaseView {
    void goNext(AnswerDetailed result);
}
