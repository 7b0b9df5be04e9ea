/*
 * Requests the about page and the app settings together and hands one combined Page to the view.
 */
package com.ixnonex.frogoapp.ui.about;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class AboutPresenter extends BasePresenter<AboutView>{

    @Inject
    public AboutPresenter() {
    }

    public void loadAbout(){
        // zip waits for both requests and calls the combiner once with one response from each.
        // checkResponse runs on both before any result is read, and the settings' appVersion is
        // copied into page.addition. The first argument, true, is passed through to subscribeZip.
        subscribeZip(true, Observable.zip(dataManager.getPage("about"), dataManager.getSettings(), new Func2<BaseResponse<Page>, BaseResponse<Settings>, Page>() {
            @Override
            public Page call(BaseResponse<Page> pageResponse, BaseResponse<Settings> settingsResponse) {
                checkResponse(pageResponse);
                checkResponse(settingsResponse);
                Page page = pageResponse.result;
                page.addition = settingsResponse.result.appVersion;
                return page;
            }
        }), new Action1<Page>() {
            @Override
            public void call(Page about) {
                getView().showAbout(about);
            }
        });
    }
}
