/*
 * Shows a three-column picture feed from a remote API, either the general list or results for a
 * search keyword, loading one page at a time. Every download runs on a worker thread and posts a
 * message whose arg1 is the searches counter captured when the request started and whose obj is
 * the downloaded list. The handler drops results from outdated requests, then passes the list to
 * Constant.getImageItem together with the shared divider array of column heights. The search
 * button resets the columns, page and divider and increments the counter, while reaching the
 * bottom loads the next page in whichever mode isSearch selects.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.Constant;
import com.welvador.aimeizhen.util.MyScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements View.OnClickListener 
{
	private Button taobao, btn_search;
	
	private LinearLayout layout0;
	
	private LinearLayout layout1;
	
	private LinearLayout layout2;
	
	private MyScrollView scrollView;

	private EditText et_search;
	
	private ProgressBar progressBar;
	
	private int page = 0;
	
	private List<Item> item_list = new ArrayList<Item>();

	private int[] divider = new int[3];
	
	/**
	 * Decides which download onBottom repeats; set by the search button and never cleared here.
	 */
	private boolean isSearch = false;
	
	// counts the searches: a page asked for before the latest one is dropped
	private int searches = 0;
	
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			
			// If searches is 1 while a request is pending and the user searches again, the counter
			// becomes 2 and the reply tagged 1 is discarded here.
			if (msg.arg1 != searches)
				return;
			// The list may be null, which onBottom checks before paging further.
			item_list = (List<Item>) msg.obj;
			Constant.getImageItem(HomeActivity.this, page, layout0, layout1,
					layout2, item_list, divider);
			
			progressBar.setVisibility(View.GONE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.home);
		
		layout0 = (LinearLayout) findViewById(R.id.layout0);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		
		scrollView = (MyScrollView)findViewById(R.id.scrollView);
		taobao = (Button) findViewById(R.id.taobao);
		
		btn_search = (Button) findViewById(R.id.btn_search);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		
		et_search = (EditText)findViewById(R.id.et_search);
		
		taobao.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		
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
				if(item_list == null)
				{
					Log.e("item_list is null----------", "item_list is null----------");
				}else{
					// the bar shows while the last page is still loading
					if(item_list != null && item_list.size() > 0 && progressBar.getVisibility() != View.VISIBLE)
					{
						// Paging only continues after a non-empty page, so an empty reply ends
						// loading more.
						page++;
						progressBar.setVisibility(View.VISIBLE);
						if(isSearch)
						{
							// The keyword is read again from the text field, so editing it without
							// pressing search changes the next page's query.
							startDownloadDate(URLEncoder.encode(et_search.getText().toString().trim()));
						}else{
							startDownloadDate();
						}
					}
				}
				
			}
		});
		
	}

	private void startDownloadDate() 
	{
		// Captured before the thread starts, so the reply carries the counter value from the
		// moment of the request.
		final int searches = this.searches;
		new Thread() {
			public void run() {
				super.run();
				
				String url = String.format("http://www.pictures.example/api/xml-interface.php?page=%d",page);
				
				handler.obtainMessage(0, searches, 0, Constant.doPost(url)).sendToTarget();

			};
		}.start();
	}
	
	private void startDownloadDate(final String keyword) 
	{
		final int searches = this.searches;
		new Thread() {
			public void run() {
				super.run();
				
				String url = String.format("http://www.pictures.example/api/xml-interface.php?type=search&s=%s&page=%d",keyword,page);
				
				handler.obtainMessage(0, searches, 0, Constant.doPost(url)).sendToTarget();

			};
		}.start();
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = null;
		
		switch (v.getId()) 
		{
			case R.id.btn_search:
				
				isSearch = true;
				
				InputMethodManager imm = (InputMethodManager)this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				
				// An empty field only shows a warning and starts no download.
				if(et_search.getText().toString().length() == 0)
				{
					Constant.showDialog(this,getString(R.string.warn16));
				}else{
					layout0.removeAllViews();
					layout1.removeAllViews();
					layout2.removeAllViews();
					progressBar.setVisibility(View.VISIBLE);
					page = 0;
					// Incrementing the counter makes replies still pending from earlier requests
					// get dropped by the handler.
					searches++;
					// New column heights start at zero because the columns were just emptied.
					divider = new int[3];
					startDownloadDate(URLEncoder.encode(et_search.getText().toString().trim()));
				}
				break;
			case R.id.taobao:
				intent = new Intent();
				intent.setClass(HomeActivity.this, WebViewActivity.class);
				intent.putExtra("url", "http://www.taobao.com");
				intent.putExtra("title", getString(R.string.guangtaobao));
				intent.putExtra("isShow", true);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
}
