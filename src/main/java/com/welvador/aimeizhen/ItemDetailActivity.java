/*
 * Fills the detail screen from the Item in the intent, then loads the post's comments. onCreate
 * sets the title, price and description at once and hands the picture to AsyncViewTask. It then
 * starts getComments on a worker thread, which appends to comments and sends a message. The
 * handler, on the main thread, binds the list to a new CommentAdapter.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.aimeizhen.adapter.CommentAdapter;
import com.welvador.aimeizhen.entity.Comment;
import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.AsyncViewTask;
import com.welvador.aimeizhen.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the "item" or "topimg" extra (a TopImg is an Item) and the comments on that post.
 */
public class ItemDetailActivity extends Activity {

	private ListView listView;
	private List<Comment> comments = new ArrayList<Comment>();

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listView.setAdapter(new CommentAdapter(ItemDetailActivity.this, comments));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item);
		// Falls back to the "topimg" extra, so one of the two extras must be present for the lines
		// below.
		Item item = (Item) getIntent().getSerializableExtra("item");
		if (item == null)
			item = (Item) getIntent().getSerializableExtra("topimg");
		((TextView) findViewById(R.id.item_title)).setText(item.getTitle());
		((TextView) findViewById(R.id.tv_price)).setText(item.getPrice());
		((TextView) findViewById(R.id.item_description)).setText(item.getDescription());
		ImageView image = (ImageView) findViewById(R.id.item_img);
		// The URL goes in the tag before execute, because the task reads the picture address from
		// the tag.
		image.setTag(item.getHome_image());
		new AsyncViewTask(this).execute(image);
		listView = (ListView) findViewById(R.id.listView);
		getComments(item.getPostid());
	}

	private void getComments(final int postid) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					// Each comment needs all four keys. getString throws on a missing one, which
					// ends the loop and keeps the comments read so far.
					JSONArray array = new JSONArray(EntityUtils.toString(new DefaultHttpClient()
							.execute(new HttpPost(String.format(Constant.GETCOMMENT, postid, 0))).getEntity()));
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						Comment comment = new Comment();
						comment.setAvater_url(object.getString("avater_url"));
						comment.setUsername(object.getString("username"));
						comment.setPosttime(object.getString("posttime"));
						comment.setComment_content(object.getString("comment_content"));
						comments.add(comment);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent after the try whether or not it failed, so the list is always bound, empty
				// if nothing was read.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
}
