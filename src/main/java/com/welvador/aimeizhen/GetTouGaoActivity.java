/*
 * Shows a login form until a token is saved, then the user's post grid. A login press URL-encodes
 * the name and password into Constant.LOGIN_URL and posts it on a worker thread. The reply's
 * login_token returns to handler as msg.obj. The handler runs on the main thread: for an empty
 * token it shows the warn2 dialog, and otherwise it commits the token under "key" and calls
 * showTouGao. showTouGao loads the grid on another worker, which answers with MSG_GRIDIMG.
 * onCreate checks for a stored token first, so later launches skip the form.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;

import com.welvador.aimeizhen.adapter.GridItemAdapter;
import com.welvador.aimeizhen.entity.GridImg;
import com.welvador.aimeizhen.util.Constant;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The user's tab: a login form until a login token is stored in "Prefs" under "key", then the
 * user's posts.
 */
public class GetTouGaoActivity extends Activity {

	private SharedPreferences sp;
	private EditText et_username;
	private EditText et_password;
	private GridView gridView;
	private ArrayList<GridImg> mGridImgList;

	/**
	 * Runs on the main thread. Any message whose what is not MSG_GRIDIMG is taken as a login
	 * reply, so it must carry the token String in obj.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constant.MSG_GRIDIMG) {
				gridView.setAdapter(new GridItemAdapter(GetTouGaoActivity.this, mGridImgList, 0));
			} else if (((String) msg.obj).length() == 0) {
				Constant.showDialog(GetTouGaoActivity.this, getString(R.string.warn2));
			} else {
				// commit writes synchronously, so the token is stored before showTouGao's worker
				// reads it back from sp.
				sp.edit().putString("key", (String) msg.obj).commit();
				showTouGao();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		sp = getSharedPreferences("Prefs", MODE_PRIVATE);
		// A saved token of any length above zero counts as logged in. On this path the login views
		// are never inflated, so et_username and et_password stay null.
		if (sp.getString("key", "").length() > 0) {
			showTouGao();
			return;
		}
		setContentView(R.layout.login);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = et_username.getText().toString().trim();
				// The name is trimmed, but the password is kept exactly as typed, spaces included.
				String password = et_password.getText().toString();
				if (username.length() == 0 || password.length() == 0)
					Constant.showDialog(GetTouGaoActivity.this, getString(R.string.warn1));
				else
					login(String.format(Constant.LOGIN_URL, URLEncoder.encode(username), URLEncoder.encode(password)));
			}
		});
	}

	private void login(final String url) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Starts empty, so a failed request, or a reply without login_token (optString
				// then gives ""), reaches the handler as an empty token and shows the warning.
				String token = "";
				try {
					token = new JSONObject(EntityUtils.toString(new DefaultHttpClient()
							.execute(new HttpPost(url)).getEntity())).optString("login_token");
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.obtainMessage(Constant.MSG_REFRESH, token).sendToTarget();
			}
		}.start();
	}

	private void showTouGao() {
		setContentView(R.layout.gettougao);
		gridView = (GridView) findViewById(R.id.grid_layout);
		new Thread() {
			@Override
			public void run() {
				super.run();
				// Runs off the main thread and hands the list to the handler through the field.
				// getGridImgList gives an empty or partial list rather than null on failure.
				mGridImgList = PopularActivity.getGridImgList(String.format(Constant.GETTOUGAO, sp.getString("key", ""), 0));
				handler.sendEmptyMessage(Constant.MSG_GRIDIMG);
			}
		}.start();
	}
}
