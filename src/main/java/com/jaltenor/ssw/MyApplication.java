/*
 * Application subclass that only defers to the framework's onCreate.
 */
package com.jaltenor.ssw;

import android.app.Application;

public class MyApplication extends Application
{

    @Override
    public void onCreate(){
        super.onCreate();
    }
}
