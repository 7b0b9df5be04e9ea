/*
 * Application subclass that keeps itself and one app-wide dependency component in static fields,
 * both set once in onCreate, so services and fragments can reach them through the static getters.
 */
package com.ixnonex.frogoapp;

import android.app.Application;
import android.content.Context;

import com.ixnonex.frogoapp.injection.component.AppComponent;
import com.ixnonex.frogoapp.injection.component.DaggerAppComponent;
import com.ixnonex.frogoapp.injection.module.AppModule;

public class IxnonexApp extends Application {

    public static final boolean IS_DEBUG = BuildConfig.DEBUG;

    private static IxnonexApp sInstance;
    private static AppComponent sComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Both getters return null until onCreate has run.
        sComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static Context getContext() {
        return sInstance;
    }

    public static AppComponent getComponent() {
        return sComponent;
    }
}
