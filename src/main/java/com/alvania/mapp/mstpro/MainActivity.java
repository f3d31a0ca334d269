/*
 * Holds the app-wide static flags and server list that other screens write before they open this
 * screen; the activity itself only inflates activity_main. The statics outlive any one instance,
 * so AppTest.resetStatics puts them back after each test.
 */
package com.alvania.mapp.mstpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Set by the screens that open this one: firstLaunch by the splash and the screens that return
     * here, openedFromResume by AppResumeActivity.
     */
    public static boolean firstLaunch;
    public static boolean openedFromResume;
    /**
     * The server list that the ad start delivered to the splash; null until one arrives.
     */
    public static String[] servers;

    /**
     * Stores the array reference as given, so a null argument clears the list.
     */
    public static void setServers(String[] list) {
        servers = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
