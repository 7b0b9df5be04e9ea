/*
 * Builds the request for one answer. When the data layer returns a result, it saves the new match
 * percent and tells the view to go on. Example: if getLastMatch gives null, the first answer goes
 * out without match_percent; a result carrying 40 saves 40, which the next answer then sends.
 */
package com.ixnonex.frogoapp.ui.quest;

import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.data.models.Answer;
import com.ixnonex.frogoapp.data.models.AnswerDetailed;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class QuestionPresenter extends BasePresenter<QuestionView> {

    @Inject
    public PrefsManager prefs;

    @Inject
    public QuestionPresenter() {
    }

    public void proceedAnswer(Answer answer) {
        Map<String, Object> map = new HashMap<>();
        map.put("answer", answer.answer);
        map.put("weight", answer.weight);
        map.put("question_id", answer.question_id);
        map.put("question_category_id", answer.question_category_id);
        if (answer.match_percent != null) {
            map.put("match_percent", answer.match_percent);
        }
        subscribe(true, dataManager.setAnswer(map), new Action1<AnswerDetailed>() {
            @Override
            public void call(AnswerDetailed answerDetailed) {
                // A null result leaves the view on the same question.
                if (answerDetailed != null) {
                    prefs.saveLastMatch(answerDetailed.match_percent);
                    getView().goNext(answerDetailed);
                }
            }
        });
    }

    public User getUser() {
        return prefs.getUser();
    }
}
