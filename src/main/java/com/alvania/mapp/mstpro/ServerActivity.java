/*
 * Shows a one-column list of seven fixed country codes, lets the user highlight one, and shows a
 * native ad below it. The chosen row index is kept in the static selectedIndex, so onCreate
 * highlights the same row again each time the screen is rebuilt within one process. The toolbar
 * back button and the system back key both go through exitToMain.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import thirdparty.ads.sdk.core.AdAnalytics;
import com.adkit.lib.ads.AdManager;
import common.ui.list.widget.DividerDecoration;
import common.ui.list.widget.NodeAdapter;
import common.ui.list.widget.ServerNode;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends AppCompatActivity {
    public RecyclerView nodeList;
    public NodeAdapter adapter = null;
    public List<ServerNode> nodes = new ArrayList<>();
    /**
     * Static, so it outlives this activity and starts at 0 (the first row, US) in each new
     * process; for example, tapping the third row stores 2.
     */
    public static int selectedIndex;
    public static String defaultCountry = "US";
    public FrameLayout adContainer;


    /**
     * Sets MainActivity.firstLaunch and starts MainActivity, then requests the interstitial with
     * placement serback while this activity is still alive, and only then finishes it.
     */
    public void exitToMain() {
        MainActivity.firstLaunch = true;
        startActivity(new Intent(this, MainActivity.class));
        AdManager.showInterstitial(this, "serback");
        finish();//关闭当前Activity
    }


    @Override
    public void onBackPressed() {
        exitToMain();
    }


    public final void loadAd(){
        AdManager.showNativeAd(1, this, adContainer);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this instance before any
        // layout, list or ad is set up.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_server);
        adContainer = findViewById(R.id.node_adbg);
        findViewById(R.id.server_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToMain();
            }
        });
        nodeList = findViewById(R.id.nodechildlist);
        GridLayoutManager manager = new GridLayoutManager(this,1);
        nodeList.setLayoutManager(manager);
        // Row order fixes what a stored selectedIndex means: 0 US, 1 UK, 2 DE, 3 CA, 4 FR, 5 JP, 6
        // AU.
        ServerNode node = new ServerNode();
        node.countryCode = "US";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "UK";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "DE";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "CA";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "FR";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "JP";
        nodes.add(node);
        node = new ServerNode();
        node.countryCode = "AU";
        nodes.add(node);
        adapter = new NodeAdapter(nodes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedIndex = position;
                ((NodeAdapter) adapter).setSelectedPosition(position);
                AdAnalytics.logAppEvent("serslt");
            }
        });
        nodeList.setAdapter(adapter);
        nodeList.addItemDecoration(new DividerDecoration(this, 1));
        adapter.setSelectedPosition(selectedIndex);
        loadAd();
    }
}
