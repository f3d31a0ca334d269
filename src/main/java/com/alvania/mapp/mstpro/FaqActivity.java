/*
 * Shows the FAQ layout with two ways out: the system back key restarts MainActivity through
 * returnToMain, while the on-screen back button only finishes this screen.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class FaqActivity extends AppCompatActivity {
    /**
     * Sets the shared MainActivity.firstLaunch flag before starting MainActivity, then finishes so
     * this screen is removed from the stack.
     */
    public void returnToMain(){
        MainActivity.firstLaunch = true;
        Intent intent = new Intent(FaqActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        returnToMain();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish when the activity is only brought to the front of an existing task
        Intent currentIntent = getIntent();
        if((currentIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        setContentView(R.layout.activity_faq);
        findViewById(R.id.faq_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
