/*
 * Application subclass that stores itself in a static field on creation and initialises AppContext
 * with itself. getInstance and getContext return null until onCreate has run.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import core.AppContext;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.getInstance().init(this);
    }
}
