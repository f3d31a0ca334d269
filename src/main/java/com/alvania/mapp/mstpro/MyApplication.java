/*
 * Sets up app-wide services at process start. Ad units are registered only when the installer is
 * com.android.vending, AdManager is initialised every time, and Adjust gets its config plus
 * per-activity resume and pause calls. It also observes the process lifecycle. Each time the app
 * comes to the foreground, it opens ResumeActivity if an ad is loaded and neither the splash nor
 * the bypass rule blocks it.
 */
package com.alvania.mapp.mstpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adkit.lib.ads.AdManager;

import com.spdapp.oplib.main.ICSOpenVPNApplication;

public class MyApplication extends ICSOpenVPNApplication implements LifecycleObserver {
    /**
     * Forwards every activity's resume and pause to Adjust so its session tracking follows the
     * foreground activity; the other callbacks are empty.
     */
    public static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Returns false for a null installer name or if the lookup throws, for example when instance
     * is not yet set.
     */
    public static boolean isInstalledFromPlayStore(){
        try{
            String installerName = instance.getPackageManager().getInstallerPackageName(instance.getPackageName());
            if(installerName != null && installerName.equals("com.android.vending")) return true;
            else return false;
        } catch (Throwable e){
            return false;
        }
    }

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be assigned before the isInstalledFromPlayStore call below, which reads
        // it.
        instance = this;
        mainActivityClass = MainActivity.class;
        if(isInstalledFromPlayStore()){
            AdManager.prepare();
            AdManager.addAdUnit(3, "YOUR_AD_UNIT_ID_1");
            AdManager.addAdUnit(3, "YOUR_AD_UNIT_ID_2");
            AdManager.addAdUnit(3, "YOUR_AD_UNIT_ID_3");
            AdManager.addAdUnit(2, "YOUR_AD_UNIT_ID_4");
            AdManager.addAdUnit(2, "YOUR_AD_UNIT_ID_5");
            AdManager.addAdUnit(2, "YOUR_AD_UNIT_ID_6");
            AdManager.addAdUnit(1, "YOUR_AD_UNIT_ID_7");
            AdManager.addAdUnit(1, "YOUR_AD_UNIT_ID_8");
            AdManager.addAdUnit(1, "YOUR_AD_UNIT_ID_9");
        }
        AdManager.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        Adjust.onCreate(new AdjustConfig(
                this,
                "YOUR_ADJUST_APP_TOKEN",
                "production"
        ));

        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
    /**
     * Called on each process ON_START. It returns early when ads are bypassed and not allowed, or
     * while the launcher splash is up. NEW_TASK is needed because the activity is started from the
     * application context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if((AdManager.bypassAds && !AdManager.isAdAllowed()) || AdManager.splashShowing) return;
        if(AdManager.isAdLoaded(true)){
            Intent intent = new Intent(this, ResumeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
