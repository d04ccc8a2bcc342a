package com.teltator.charge;

import android.app.Application;

/**
 * Keeps the application object in a static field, so code without a Context can reach resources
 * and preferences.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; read it only after the application has started.
     */
    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
