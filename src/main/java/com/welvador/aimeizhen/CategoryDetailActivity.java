/*
 * Shows a paged item listing for one category, whose id and title come from the launching intent.
 * Each load runs on a worker thread, which builds the page URL, fetches the items with
 * Constant.doPost into item_list and then signals handler. handler lays the items out into the
 * three layouts through Constant.getImageItem and hides the progress bar. Reaching the bottom of
 * the scroll view increments page and starts the next load, and the progress bar's visibility
 * keeps loads from overlapping.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.Constant;
import com.welvador.aimeizhen.util.MyScrollView;

import java.util.List;

public class CategoryDetailActivity extends Activity {

	/**
	 * Zero-based page number sent to the server; only onBottom increments it, and it is never
	 * reset.
	 */
	private int page = 0;
	private Button back;
	private TextView tv_title;
	private LinearLayout layout0;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private MyScrollView scrollView;
	private List<Item> item_list = null;
	/**
	 * The same array goes to every getImageItem call, so whatever it records carries over from
	 * page to page.
	 */
	private int[] divider = new int[3];
	private String url = "";
	private ProgressBar progressBar;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, reading the item_list the worker thread last set and the
			// current page.
			Constant.getImageItem(CategoryDetailActivity.this, page, layout0,
					layout1, layout2, item_list, divider);
			progressBar.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.categorydetail);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back = (Button) findViewById(R.id.back);
		Intent intent = getIntent();
		tv_title.setText(intent.getStringExtra("title"));
		layout0 = (LinearLayout) findViewById(R.id.layout0);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		startDownloadDate();

		scrollView.getView();
		scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

			@Override
			public void onTop() {

			}

			@Override
			public void onScroll() {

			}

			@Override
			public void onBottom() {
				// load the next page, once the bar shows that the last one has come
				if (progressBar.getVisibility() == View.VISIBLE)
					return;
				// page is incremented before the load starts, so the worker reads the new value
				// when it builds the URL.
				page++;
				progressBar.setVisibility(View.VISIBLE);
				startDownloadDate();

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});

	}

	private void startDownloadDate() {

		new Thread() {

			@Override
			public void run() {

				super.run();
				// The id extra and page fill the query; url is reassigned on each load.
				url = String.format(
						"http://www.shopapi.example/api/xml-interface.php?catid=%s&page=%d",
						getIntent().getStringExtra("id"), page);
				// Replaces item_list with only this page's items.
				item_list = Constant.doPost(url);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the session pause and resume to MobclickAgent, paired with onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
