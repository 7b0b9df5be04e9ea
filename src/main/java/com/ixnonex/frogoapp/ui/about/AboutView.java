/*
 * View contract for the about screen: the presenter calls showAbout with the loaded page.
 */
package com.ixnonex.frogoapp.ui.about;

import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface AboutView extends BaseView {
    void showAbout(Page about);
}
