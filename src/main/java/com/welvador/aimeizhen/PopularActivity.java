/*
 * Loads the banner and the popular list at the same time on two worker threads; each stores its
 * result in a field and then messages handler. The handler, on the main thread, turns the banner
 * list into views added straight into the banner layout. Any other message binds the list to a
 * GridViewAdapter. getGridImgList is static, so GetTouGaoActivity reuses it for the user's posts.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvador.aimeizhen.adapter.BannerAdapter;
import com.welvador.aimeizhen.adapter.GridViewAdapter;
import com.welvador.aimeizhen.entity.GridImg;
import com.welvador.aimeizhen.entity.TopImg;
import com.welvador.aimeizhen.util.Constant;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Popular articles, six to a page, under a banner of the ad images.
 */
public class PopularActivity extends Activity {

	private LinearLayout banner;
	private ListView listView;
	private ArrayList<TopImg> mTopImgList;
	private ArrayList<GridImg> mGridImgList;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every view the BannerAdapter makes is added directly into the LinearLayout, with no
			// recycling; a count of zero adds nothing.
			if (msg.what == Constant.MSG_TOPIMAGE) {
				BannerAdapter adapter = new BannerAdapter(PopularActivity.this, mTopImgList,
						getResources().getDisplayMetrics());
				for (int i = 0; i < adapter.getCount(); i++)
					banner.addView(adapter.getView(i, null, banner));
			} else {
				listView.setAdapter(new GridViewAdapter(PopularActivity.this, mGridImgList));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popular);
		banner = (LinearLayout) findViewById(R.id.viewflow);
		listView = (ListView) findViewById(R.id.viewflow1);
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The two loads run in parallel, so either message may arrive first. Each handler
				// branch reads only its own field.
				mTopImgList = CategoryActivity.getTopImgArrayList(PopularActivity.this, Constant.TOP_IMAGE_URL);
				handler.sendEmptyMessage(Constant.MSG_TOPIMAGE);
			}
		}.start();
		new Thread() {
			@Override
			public void run() {
				super.run();
				mGridImgList = getGridImgList(String.format(Constant.POPULAR, 0));
				handler.sendEmptyMessage(Constant.MSG_GRIDIMG);
			}
		}.start();
	}

	/**
	 * Reads a list of {title, thumbnail, postid}; on any failure, the entries read so far.
	 */
	static ArrayList<GridImg> getGridImgList(String url) {
		ArrayList<GridImg> list = new ArrayList<GridImg>();
		try {
			JSONArray array = new JSONArray(EntityUtils.toString(new DefaultHttpClient()
					.execute(new HttpPost(url)).getEntity()));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				GridImg gridImg = new GridImg();
				gridImg.setTitle(object.getString("title"));
				gridImg.setThumnail(object.getString("thumbnail"));
				// getInt also accepts a numeric string such as "101". Any other value throws and
				// ends the loop.
				gridImg.setPostid(object.getInt("postid"));
				list.add(gridImg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null: the list is empty when the request or the parse fails at once.
		return list;
	}
}
