/*
 * Builds a settings menu whose buttons open the account, FAQ, about and PaperActivity screens, a
 * mail composer and a share sheet. Each in-app destination is started and then this screen is
 * finished. The system back key goes through returnToMain, which relaunches MainActivity, while
 * the toolbar back button only finishes this screen.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import thirdparty.ads.sdk.core.AdAnalytics;
import com.adkit.lib.ads.AdManager;

public class SysActivity extends AppCompatActivity {
    public View feedbackButton;
    public View accountButton;
    public View aboutButton;
    public View shareButton;
    public View faqButton;


    /**
     * Unlike the return methods of the server and result screens, this one requests no
     * interstitial. It only sets MainActivity.firstLaunch, starts MainActivity and finishes.
     */
    public void returnToMain() {
        MainActivity.firstLaunch = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();//关闭当前Activity
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this instance before the
        // layout is inflated.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_sys);
        // Bound by id as sys_btn1 account, sys_btn3 feedback, sys_btn4 share, sys_btn5 FAQ and
        // sys_btn6 about; sys_btn7 is looked up separately below.
        accountButton = findViewById(R.id.sys_btn1);
        feedbackButton = findViewById(R.id.sys_btn3);
        shareButton = findViewById(R.id.sys_btn4);
        faqButton = findViewById(R.id.sys_btn5);
        aboutButton = findViewById(R.id.sys_btn6);
        findViewById(R.id.sys_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SysActivity.this, AccountActivity.class);
                startActivity(intent);
                finish();
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String em = "feedback@app.example";
                Uri uri = Uri.parse("mailto:" + em);
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto,
                // and the same address is also put in EXTRA_EMAIL.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                // 收件人
                intent.putExtra(Intent.EXTRA_EMAIL, em);
                // 邮件标题
                intent.putExtra(Intent.EXTRA_SUBJECT, "super clean feedback");
                // 邮件内容
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // 选择发送邮件的应用
                SysActivity.this.startActivity(Intent.createChooser(intent, "select email"));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Shares a plain-text store details link built from this app's own package
                    // name. Any Throwable is caught and ignored, so a failed share leaves the
                    // screen unchanged.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    SysActivity.this.startActivity(Intent.createChooser(intent, SysActivity.this.getString(R.string.app_name)));
                } catch (Throwable th) {
                }
            }
        });
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SysActivity.this, FaqActivity.class);
                startActivity(intent);
                finish();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SysActivity.this, AboutActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.sys_btn7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                // tosyswall is logged only after startActivity returns. If the start throws, both
                // the log and finish are skipped and this screen stays open.
                Intent intent = new Intent(SysActivity.this, PaperActivity.class);
                startActivity(intent);
                AdAnalytics.logAppEvent("tosyswall");
                finish();
                }catch (Throwable th) {}
            }
        });
        // Shown only for a store install outside limitedMode, the same condition the result screen
        // uses for its wall entry.
        if(MyApplication.isInstalledFromPlayStore() && !AdManager.limitedMode) {
            findViewById(R.id.sys_btn7).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.sys_btn7).setVisibility(View.GONE);
        }
    }
}
