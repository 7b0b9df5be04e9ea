package com.ixnonex.frogoapp.data.models;

/**
 * The answer QuestionFragment fills and QuestionPresenter sends field by field.
 */
public class Answer {

    /**
     * The fields are public and have no annotations, and each int starts at 0.
     */
    public int answer;
    public int weight;
    public int question_id;
    public int question_category_id;
    public String match_percent;
}
