package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mobclick.android.MobclickAgent;
import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.Constant;
import com.welvador.aimeizhen.util.MyScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen that lays out result items across three columns and loads further pages when the
 * scroll view reaches the bottom.
 */
public class SearchActivity extends Activity {
    private Button btn_search;
    private EditText et_search;
    private LinearLayout layout0;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private ProgressBar progressBar;
    private MyScrollView scrollView;
    private int page = 0;
    private List<Item> item_list = new ArrayList<>();
    private int[] divider = new int[3];
    // Counts the searches: a page asked for before the latest one is dropped.
    private int searches = 0;
    /**
     * Runs on the main thread after a download finishes, so view updates happen here rather than
     * in the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 != searches) {
                return;
            }
            item_list = (List<Item>) msg.obj;
            // The current page number is passed through, and divider is carried between calls so
            // each batch continues from the previous layout.
            Constant.getImageItem(SearchActivity.this, page, layout0, layout1, layout2, item_list, divider);
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        this.layout0 = (LinearLayout) findViewById(R.id.layout0);
        this.layout1 = (LinearLayout) findViewById(R.id.layout1);
        this.layout2 = (LinearLayout) findViewById(R.id.layout2);
        this.scrollView = (MyScrollView) findViewById(R.id.scrollView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.et_search = (EditText) findViewById(R.id.et_search);
        this.btn_search = (Button) findViewById(R.id.btn_search);
        this.btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                // The empty check is on the untrimmed text, so input made only of spaces passes
                // and is searched after trimming.
                if (et_search.getText().toString().length() == 0) {
                    Constant.showDialog(SearchActivity.this, getString(R.string.warn16));
                    return;
                }
                // A new search clears all three columns, resets page and divider, and counts
                // itself before downloading, so results from the previous query are not mixed in.
                layout0.removeAllViews();
                layout1.removeAllViews();
                layout2.removeAllViews();
                page = 0;
                searches++;
                divider = new int[3];
                progressBar.setVisibility(View.VISIBLE);
                // The query is URL-encoded before it is substituted into the request URL.
                startDownloadDate(URLEncoder.encode(et_search.getText().toString().trim()));
            }
        });
        this.scrollView.getView();
        this.scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onScroll() {
            }

            @Override
            public void onBottom() {
                // Paging stops once a download leaves item_list empty or null, and waits while the
                // bar shows that the last page is still loading. This also prevents paging before
                // any search has been run.
                if (item_list != null && item_list.size() > 0 && progressBar.getVisibility() != View.VISIBLE) {
                    // The page counter is advanced before the request is started, so the worker
                    // thread reads the new value when it builds the URL.
                    page++;
                    progressBar.setVisibility(View.VISIBLE);
                    startDownloadDate(URLEncoder.encode(et_search.getText().toString().trim()));
                }
            }
        });
    }

    private void startDownloadDate(final String key) {
        final int searches = this.searches;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // page is read here when the URL is built, not when the thread starts; the items go
                // to the main thread with the search they belong to.
                handler.obtainMessage(0, searches, 0, Constant.doPost(String.format("http://www.shop.example/api/xml-interface.php?type=search&s=%s&page=%d", key, page))).sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
