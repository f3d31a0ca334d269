/*
 * Displays the activity_fail layout and nothing else; it sets no listeners and keeps no state.
 */
package com.alvania.mapp.mstpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
    }
}
