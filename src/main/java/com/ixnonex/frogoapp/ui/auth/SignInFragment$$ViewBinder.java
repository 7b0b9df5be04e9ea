/*
 * Wires the sign-in screen's views into a SignInFragment. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It also hooks click handling
 * so that every clickable view forwards to the fragment's single onItemClicked method. unbind
 * clears the same eight fields, so the fragment keeps no view references after its views go away.
 * bind must run before the fragment reads any of these fields.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnonex.frogoapp.R;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure's message. The one view object found here serves
    // both as the field value and as the holder of the click listener.
    view = finder.findRequiredView(source, R.id.bSignIn, "field 'bSignIn' and method 'onItemClicked'");
    target.bSignIn = finder.<Button>castView(view, R.id.bSignIn, "field 'bSignIn'");
    // The debouncing listener collapses a burst of quick taps into one onItemClicked call instead
    // of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onItemClicked'");
    target.tvSignUp = finder.<TextView>castView(view, R.id.tvSignUp, "field 'tvSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.<EditText>castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.<EditText>castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cbKeepLogged, "field 'cbKeepLogged'");
    target.cbKeepLogged = finder.<CheckBox>castView(view, R.id.cbKeepLogged, "field 'cbKeepLogged'");
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onItemClicked'");
    target.tvForgotPassword = finder.<TextView>castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    // Stored without a cast because the fragment declares this field as a plain View.
    target.progress = view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.<ScrollView>castView(view, R.id.scroll, "field 'scroll'");
    // The three social buttons get only a click listener and no field on the fragment, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bFacebook, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bTwitter, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bGooglePlus, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.bSignIn = null;
    target.tvSignUp = null;
    target.etEmail = null;
    target.etPassword = null;
    target.cbKeepLogged = null;
    target.tvForgotPassword = null;
    target.progress = null;
    target.scroll = null;
  }
}
