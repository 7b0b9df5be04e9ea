/*
 * About screen. After injection, initView clears the WebView background and asks the presenter to
 * load the about page. The presenter calls back showAbout with the page, which fills the WebView
 * with its HTML and shows the installed app version. Busy errors appear in a dialog that replaces
 * any busy dialog already showing.
 */
package com.ixnonex.frogoapp.ui.about;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.utils.Utils;

import javax.inject.Inject;

@Layout(id = R.layout.fragment_about)
public class AboutFragment extends PresenterFragment implements AboutView {

    @Inject
    AboutPresenter presenter;


    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.aboutContent)
    View aboutContent;
    @Bind(R.id.wvDescription)
    WebView wvDescription;
    @Bind(R.id.tvAppVersion)
    TextView tvAppVersion;
    /**
     * Set from the installed package's versionName each time showAbout runs.
     */
    String version;

    /**
     * Holds the busy-error dialog shown last, so the next one can dismiss it first.
     */
    Dialog d = null;

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        wvDescription.setBackgroundColor(Color.TRANSPARENT);
        presenter.loadAbout();
    }

    @Override
    public void showSuspendedError(String message) {

    }

    @Override
    public void showBusyError(String message) {
        // Dismissing the earlier dialog keeps at most one busy dialog on screen.
        if (d != null && d.isShowing())
            d.dismiss();
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void setProgress(boolean needShow) {
        // Only shows the spinner; showAbout's delayed runnable is what hides it.
        if (needShow)
            progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAbout(Page about) {

        try {
            // Reads the installed package's versionName, not the appVersion that the presenter
            // copies into about.addition.
            PackageInfo pInfo = IxnonexApp.getContext().getPackageManager().getPackageInfo(IxnonexApp.getContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        aboutContent.setVisibility(View.VISIBLE);
        // With a null base URL the HTML loads as about:blank.
        wvDescription.loadDataWithBaseURL(null, about.content, "text/html", "UTF-8", null);
        tvAppVersion.setText("" + version);
        // Waits DELAY_ABOUT ms so the WebView can lay out before scrolling to the top and hiding
        // the spinner.
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                aboutContent.scrollTo(0, 0);
                progress.setVisibility(View.GONE);
            }
        }, Constants.DELAY_ABOUT);
    }
}
