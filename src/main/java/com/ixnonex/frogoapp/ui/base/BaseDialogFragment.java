/*
 * Abstract dialog-style fragment with a title, subtitle, action button, secondary action, close
 * icon and progress view. It also has a container into which each subclass inflates its own
 * description layout. initView wires the close icon to the activity's back handling and inflates
 * the description. Overrides must call super, marked CallSuper, before using description.
 * setProgress hides the content while loading, and showContent makes it visible again.
 */
package com.ixnonex.frogoapp.ui.base;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;

@Layout(id = R.layout.fragment_base_dialog)
public abstract class BaseDialogFragment
        extends PresenterFragment {

    @Bind(R.id.tvTitle)
    protected TextView tvTitle;
    @Bind(R.id.tvSubtitle)
    protected TextView tvSubtitle;
    @Bind(R.id.bAction)
    protected Button bAction;
    @Bind(R.id.tvSecondaryAction)
    protected TextView tvSecondaryAction;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.descriptionContainer)
    ViewGroup descriptionContainer;

    /**
     * Null until initView runs. showContent and hideContent depend on it.
     */
    protected View description;

    @CallSuper
    @Override
    protected void initView() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Inflated with a null parent, so the description root's layout params from XML are not
        // applied before addView.
        description = LayoutInflater.from(getContext()).inflate(getDescriptionLayoutRes(), null);
        descriptionContainer.addView(description);
    }

    protected abstract int getDescriptionLayoutRes();

    /**
     * Turning progress off does not restore the content. Callers use showContent for that.
     */
    @Override
    public void setProgress(boolean isProgress) {
        if (isProgress) {
            progress.setVisibility(View.VISIBLE);
            hideContent();
        } else
            progress.setVisibility(View.GONE);
    }

    public void showContent() {
        description.setVisibility(View.VISIBLE);

        // The action button reappears only if it has text, so a subclass that sets no label keeps
        // it hidden.
        if (!TextUtils.isEmpty(bAction.getText()))
            bAction.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        description.setVisibility(View.GONE);
        bAction.setVisibility(View.GONE);
    }

}
