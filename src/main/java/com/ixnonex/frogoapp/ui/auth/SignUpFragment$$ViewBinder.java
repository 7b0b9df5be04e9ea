/*
 * Binds the sign-up layout's views to SignUpFragment fields and routes every clickable view to the
 * single onItemClicked method, which branches on view id. bind looks each id up with
 * findRequiredView, so a layout missing any of them fails at bind time with a message naming the
 * field or method; castView then checks the view's type. Clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind clears only the field
 * references and leaves the listeners on the views.
 */
package com.ixnonex.frogoapp.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnonex.frogoapp.R;

public class SignUpFragment$$ViewBinder<T extends SignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener set right after a find attaches to the
    // view just found.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.<ImageView>castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.<EditText>castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etSurname, "field 'etSurname'");
    target.etSurname = finder.<EditText>castView(view, R.id.etSurname, "field 'etSurname'");
    view = finder.findRequiredView(source, R.id.etNickname, "field 'etNickname'");
    target.etNickname = finder.<EditText>castView(view, R.id.etNickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.<EditText>castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.<EditText>castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPasswordRepeat, "field 'etPasswordRepeat'");
    target.etPasswordRepeat = finder.<EditText>castView(view, R.id.etPasswordRepeat, "field 'etPasswordRepeat'");
    // tvBirthday is both a bound field and a click target, so the description names both; that
    // text appears in the exception if the id is missing.
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onItemClicked'");
    target.tvBirthday = finder.<TextView>castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    // Forwards to onItemClicked, whose tvBirthday case opens the date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // The spinners get their adapters and listeners later, in SignUpFragment.initView and
    // showLocation.
    view = finder.findRequiredView(source, R.id.spCountry, "field 'spCountry'");
    target.spCountry = finder.<Spinner>castView(view, R.id.spCountry, "field 'spCountry'");
    view = finder.findRequiredView(source, R.id.spCity, "field 'spCity'");
    target.spCity = finder.<Spinner>castView(view, R.id.spCity, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.vTerms, "field 'vTerms'");
    // vTerms is kept as a plain View, so no cast or type check is needed.
    target.vTerms = view;
    view = finder.findRequiredView(source, R.id.cbTerms, "field 'cbTerms'");
    target.cbTerms = finder.<CheckBox>castView(view, R.id.cbTerms, "field 'cbTerms'");
    view = finder.findRequiredView(source, R.id.bSubmit, "field 'bSubmit' and method 'onItemClicked'");
    target.bSubmit = finder.<Button>castView(view, R.id.bSubmit, "field 'bSubmit'");
    // bSubmit clicks reach submit() through onItemClicked's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vAccount, "field 'vAccount'");
    target.vAccount = view;
    view = finder.findRequiredView(source, R.id.tvAccountState, "field 'tvAccountState'");
    target.tvAccountState = finder.<TextView>castView(view, R.id.tvAccountState, "field 'tvAccountState'");
    view = finder.findRequiredView(source, R.id.bSuspend, "field 'bSuspend' and method 'onItemClicked'");
    target.bSuspend = finder.<Button>castView(view, R.id.bSuspend, "field 'bSuspend'");
    // bSuspend either suspends or unsuspends, depending on the fragment's suspended flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // progress is a plain View that setProgress shows or hides.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    // tvBack, bGallery, bCamera, tvTerms and bDelete have no field; they are looked up only to
    // attach the click listener.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bGallery, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bCamera, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTerms, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // A bDelete click opens a confirmation dialog before any delete request.
    view = finder.findRequiredView(source, R.id.bDelete, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  /**
   * All 18 bound fields are reset to null so the fragment holds no view references after its view
   * is gone; the click-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivPhoto = null;
    target.etName = null;
    target.etSurname = null;
    target.etNickname = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.tvBirthday = null;
    target.spCountry = null;
    target.spCity = null;
    target.vTerms = null;
    target.cbTerms = null;
    target.bSubmit = null;
    target.vAccount = null;
    target.tvAccountState = null;
    target.bSuspend = null;
    target.progress = null;
  }
}
