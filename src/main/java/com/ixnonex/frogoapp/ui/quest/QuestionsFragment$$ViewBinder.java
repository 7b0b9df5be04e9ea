/*
 * Binds QuestionsFragment's pager, progress view and empty-state view to their layout ids, each of
 * them required. Only the pager is cast, since the other two are plain View fields. unbind nulls
 * all three so the fragment drops its views.
 */
package com.ixnonex.frogoapp.ui.quest;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnonex.frogoapp.R;

public class QuestionsFragment$$ViewBinder<T extends com.ixnonex.frogoapp.ui.quest.QuestionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpQuestions, "field 'vpQuestions'");
    target.vpQuestions = finder.castView(view, R.id.vpQuestions, "field 'vpQuestions'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.tvNoQuestions, "field 'tvNoQuestions'");
    target.tvNoQuestions = view;
  }

  @Override public void unbind(T target) {
    target.vpQuestions = null;
    target.progress = null;
    target.tvNoQuestions = null;
  }
}
