/*
 * Connects QuestionFragment's view fields to the views in its inflated layout and clears them
 * again. bind looks up each id in source, fails if a view is absent, and casts it to the field's
 * type. unbind sets every field back to null so the fragment holds no views once its layout is
 * gone. bind must run before any code reads these fields.
 */
package com.ixnonex.frogoapp.ui.quest;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class QuestionFragment$$ViewBinder<T extends com.ixnonex.frogoapp.ui.quest.QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bYes, "field 'bYes'");
    target.bYes = finder.castView(view, R.id.bYes, "field 'bYes'");
    view = finder.findRequiredView(source, R.id.bMaybe, "field 'bMaybe'");
    target.bMaybe = finder.castView(view, R.id.bMaybe, "field 'bMaybe'");
    view = finder.findRequiredView(source, R.id.bNo, "field 'bNo'");
    target.bNo = finder.castView(view, R.id.bNo, "field 'bNo'");
    view = finder.findRequiredView(source, R.id.tvQuestionText, "field 'tvQuestionText'");
    target.tvQuestionText = finder.castView(view, R.id.tvQuestionText, "field 'tvQuestionText'");
    view = finder.findRequiredView(source, R.id.ivFrogFace, "field 'ivFrogFace'");
    target.ivFrogFace = finder.castView(view, R.id.ivFrogFace, "field 'ivFrogFace'");
    view = finder.findRequiredView(source, R.id.tvSkip, "field 'tvSkip'");
    target.tvSkip = finder.castView(view, R.id.tvSkip, "field 'tvSkip'");
    view = finder.findRequiredView(source, R.id.tvThanks, "field 'tvThanks'");
    target.tvThanks = finder.castView(view, R.id.tvThanks, "field 'tvThanks'");
    // The field answerMore is bound to the view with id textView5; the quoted name in the message
    // is the field, not the id.
    view = finder.findRequiredView(source, R.id.textView5, "field 'answerMore'");
    // answerMore and progress are plain View fields, so they need no cast.
    target.answerMore = view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
  }

  @Override public void unbind(T target) {
    target.bYes = null;
    target.bMaybe = null;
    target.bNo = null;
    target.tvQuestionText = null;
    target.ivFrogFace = null;
    target.tvSkip = null;
    target.tvThanks = null;
    target.answerMore = null;
    target.progress = null;
  }
}
