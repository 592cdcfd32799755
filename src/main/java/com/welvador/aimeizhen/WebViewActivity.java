package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the page of the "url" extra under the "title" extra, at the "scale" extra when given.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webView);
		// Only applied when the extra is given, so the 0 default is never used. Otherwise the
		// WebView keeps its own initial scale.
		if (intent.hasExtra("scale"))
			webView.setInitialScale(intent.getIntExtra("scale", 0));
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
