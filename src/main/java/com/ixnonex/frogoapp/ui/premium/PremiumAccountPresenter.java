/*
 * Loads the premium text page and the app settings together. It merges the price into the page for
 * the view, keeps the store SKU, and starts an in-app purchase with that SKU when asked.
 */
package com.ixnonex.frogoapp.ui.premium;

import android.app.Activity;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.ui.iap.IapPresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class PremiumAccountPresenter extends IapPresenter<PremiumAccountView> {

    private String premiumSku;

    @Inject
    public PremiumAccountPresenter() {
    }

    public void loadPremiumInfo() {
        subscribeZip(true, Observable.zip(dataManager.getPage("premium_text"), dataManager.getSettings(), new Func2<BaseResponse<Page>, BaseResponse<Settings>, Page>() {
            @Override
            public Page call(BaseResponse<Page> pageResponse, BaseResponse<Settings> settingsResponse) {
                checkResponse(pageResponse);
                checkResponse(settingsResponse);
                // The SKU is stored here for subscribePremiumAccount; the view attaches the
                // upgrade click only after this result is delivered, so the SKU is set by the time
                // a purchase starts.
                premiumSku = settingsResponse.result.premiumSku;
                Page page = pageResponse.result;
                page.addition = settingsResponse.result.premiumCost;
                return page;
            }
        }), new Action1<Page>() {
            @Override
            public void call(Page page) {
                getView().showPremiumInfo(page);
            }
        });
    }

    public void subscribePremiumAccount(Activity activity) {
        setupIabHelper(activity, premiumSku);
    }

    @Override
    protected void onPurchaseFinished() {
        getView().purchaseFinished();
    }

}
