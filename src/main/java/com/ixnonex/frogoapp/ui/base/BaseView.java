/*
 * Callbacks a presenter uses to drive its screen: a progress toggle and separate displays for each
 * kind of failure.
 */
package com.ixnonex.frogoapp.ui.base;

import android.view.View;

public interface BaseView {
    void showError(String message);
    void showServerError();
    void showBusyError(String message);
    void showConnectionError(View.OnClickListener click);
    void setProgress(boolean visible);
    void showSuspendedError(String message);
}
