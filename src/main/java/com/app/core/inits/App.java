/*
 * Runs once per process, before any activity starts. It stores the application context in a static
 * field and registers ForegroundTracker with this Application. It then initializes the default
 * AppLogFacade instance and ConvertManager, in that order.
 */
package com.app.core.inits;

import android.app.Application;
import android.content.Context;

import unnamed.AppLogConfig;
import unnamed.AppLogFacade;
import unnamed.ConvertManager;
import unnamed.ForegroundTracker;

/**
 * The application: keeps the app context and starts the app-wide parts that nothing else starts.
 */
public class App extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, App.appContext is null, so code that reads it before
        // Application.onCreate gets null.
        appContext = getApplicationContext();
        ForegroundTracker.INSTANCE.registerLifecycle(this);
        // AppLogFacade's default instance comes first, so that the launch report follows its device id.
        AppLogFacade.initInstance(this, new AppLogConfig(getPackageName()));
        ConvertManager.getInstance().init(this);
    }
}
