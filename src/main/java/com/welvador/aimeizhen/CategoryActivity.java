/*
 * Shows a category screen: an expandable list of shop categories, with a swipeable banner of top
 * images as its header. onCreate starts two worker threads. One posts to the category endpoint and
 * fills groups, child and the per-category name and id lists. The other loads banner entries
 * through getTopImgArrayList, which falls back to a cached JSON copy when the network fails. Each
 * thread posts a message to handler, which builds the list adapter or the banner views on the main
 * thread. Flings on a banner image step through the images with wraparound via switchImage, and a
 * tap opens ItemDetailActivity for the shown image.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welvador.aimeizhen.adapter.ListViewAdapter;
import com.welvador.aimeizhen.entity.Category;
import com.welvador.aimeizhen.entity.SubCategory;
import com.welvador.aimeizhen.entity.TopImg;
import com.welvador.aimeizhen.util.AsyncTopViewTask;
import com.welvador.aimeizhen.util.Constant;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends Activity implements View.OnTouchListener{
	
	/**
	 * Passed to switchImage: RIGHT plays the in-from-left and out-to-right animations, LEFT the
	 * reverse pair.
	 */
	static final int DIRECTION_RIGHT = 1;
	static final int DIRECTION_LEFT = 2;
	private ExpandableListView expandableListView ;
	/**
	 * Each entry maps one Category to its SubCategory list; getCategory appends to it and nothing
	 * here clears it.
	 */
	private List<Map<Category, List<SubCategory>>> mainlist = new ArrayList<Map<Category, List<SubCategory>>>();
	private List<Category> list = new ArrayList<Category>();
	/**
	 * Category names in response order, one expandable group each; null until getCategory's worker
	 * thread assigns it.
	 */
	public String[] groups ;
	/**
	 * One single empty-string row per category: group i takes its children from child[i].
	 * getCategory sizes it to the response.
	 */
	public String[][] child ={{""},{""},{""},{""}};
	private ListViewAdapter treeViewAdapter;
	private String[] menuNameArray;
	/**
	 * Aligned by index with groups: entry i holds category i's sub-category names, and ids_list
	 * entry i holds their ids.
	 */
	private List<String[]> menuNameArrayList = new ArrayList<String[]>();
	private String[] ids;
	private List<String[]> ids_list = new ArrayList<String[]>();
	/**
	 * Set by the banner worker thread before MSG_TOPIMAGE; switchImage and the gesture callbacks
	 * also read it, so they rely on the banner having loaded.
	 */
	private ArrayList<TopImg> mTopImgList = null;
	private FrameLayout mLayoutImage = null;
	private LinearLayout mLayoutPager = null;
	/**
	 * Banner indexes, with -1 meaning none; they double as the view ids of the banner images and
	 * pager dots.
	 */
	private int mIndexPrev = -1;
	private int mIndexCurr = -1;
	
	private GestureDetector mGestureDetector = null;
	/**
	 * Set by onTouch when a touch lands on a banner image; dispatchTouchEvent feeds the gesture
	 * detector only while it is true, and a fling or tap clears it.
	 */
	private boolean mbTouchOnImageView = false;
	private RelativeLayout titlelayout;
	private ProgressBar progressBar;
	
	/**
	 * Runs on the main thread. MSG_EXPANDABLELIST builds the category list, MSG_TOPIMAGE the banner.
	 * Either one hides the progress bar, so it can go away before the other load has finished.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case Constant.MSG_EXPANDABLELIST:
				// 18 and the two lists go to the adapter as they are; the lists hold one array per
				// category, in group order.
				treeViewAdapter = new ListViewAdapter(
						CategoryActivity.this,
						18, menuNameArrayList,ids_list);
				List<ListViewAdapter.TreeNode> treeNode = treeViewAdapter
						.GetTreeNode();

				// Each group gets child[i] as its children, which getCategory sets to a single
				// empty row per category.
				for (int i = 0; i < groups.length; i++) {

					ListViewAdapter.TreeNode node = new ListViewAdapter.TreeNode();
					node.parent = groups[i];

					for (int ii = 0; ii < child[i].length; ii++)

						node.childs.add(child[i][ii]);

					treeNode.add(node);
				}

				treeViewAdapter.UpdateTreeNode(treeNode);

				expandableListView.setAdapter(treeViewAdapter);

				expandableListView.setGroupIndicator(null);

				
				break;

			case Constant.MSG_TOPIMAGE:
				final WindowManager wm = getWindowManager();
				final Display d = wm.getDefaultDisplay();
				
				// Pager dot i and image i both get view id i; they sit in different layouts, so
				// findViewById on each layout finds the right one.
				for (int i=0; i<mTopImgList.size(); i++) {
					// create pager
					ImageView imgPager = new ImageView(CategoryActivity.this);
					imgPager.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
					imgPager.setId(i);
					imgPager.setScaleType(ImageView.ScaleType.FIT_XY);
					imgPager.setImageResource(R.drawable.sel_pager);
					mLayoutPager.addView(imgPager);
		
					// create ImageView
					TopImg image = mTopImgList.get(i);
					ImageView imgView = new ImageView(CategoryActivity.this);
					// Starts hidden; switchImage makes only the current image visible.
					imgView.setVisibility(View.INVISIBLE);
					Drawable drawable = getResources().getDrawable(R.drawable.nopic_banner);
					imgView.setBackgroundDrawable(drawable);
		
					int width = d.getWidth();
					Drawable drawable_menu = getResources().getDrawable(R.drawable.menu);
		        	// Banner height is two fifths of what the screen leaves after 1.5 title
		        	// heights and 1.25 menu icon heights. For example, with an 800 screen, a 60
		        	// title and an 80 icon: (800-60-30-80-20)*2/5 = 244.
		        	int height =(d.getHeight()-titlelayout.getHeight()-titlelayout.getHeight()/2-drawable_menu.getIntrinsicHeight()-drawable_menu.getIntrinsicHeight()/4) * 2 / 5;
		        	imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		        	
					imgView.setId(i);
					imgView.setOnTouchListener(CategoryActivity.this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
					imgView.setLayoutParams(layoutParams);
					// The tag carries the ad_pic value, which AsyncTopViewTask receives along with
					// the view.
					imgView.setTag(image.getAd_pic());
					
					new AsyncTopViewTask(CategoryActivity.this).execute(imgView);
					
					 // add to layout
					mLayoutImage.addView(imgView);
				}
				// show first image
				if (mTopImgList.size() > 0) {
					// mIndexPrev is still -1, so there is no previous image and only the first one
					// animates in.
					mIndexCurr = 0;
					switchImage(CategoryActivity.DIRECTION_LEFT);
				}
				break;
			}

			progressBar.setVisibility(View.GONE);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category);
		expandableListView = (ExpandableListView)findViewById(R.id.expandableListView);
		View topView = View.inflate(this, R.layout.ad_banner, null);
		expandableListView.addHeaderView(topView);
		
		mLayoutImage = (FrameLayout) findViewById(R.id.news_layout_image);
		mLayoutPager = (LinearLayout) findViewById(R.id.news_layout_pager);
		mGestureDetector = new GestureDetector(new MyGestureOnListener());
		titlelayout = (RelativeLayout)findViewById(R.id.title_layout);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		
		// Both loads run at the same time, so their two messages can reach the handler in either
		// order.
		getCategory();
		getTopImgae();
		
	}
	
	private void getCategory(){
		
		new Thread(){
			public void run() {
				super.run();
				// Posts with no body. The whole response is read line by line into one string,
				// which drops line breaks, and is then parsed as a JSON array of categories.
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost("http://www.shopapi.example/api/categoryApi.php");
				int res;
				try {
					HttpResponse response = httpClient.execute(httpPost);
					res = response.getStatusLine().getStatusCode();
					// On any status but 200, or on any exception below, no message is sent, so the
					// list stays empty and only MSG_TOPIMAGE can hide the progress bar.
					if(res == HttpStatus.SC_OK){
						StringBuilder builder = new StringBuilder();
						BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
						String s = reader.readLine();
						while(s!=null){
							builder.append(s);
							s = reader.readLine();
						}
						reader.close();
						JSONArray array = new JSONArray(builder.toString());
						// groups and the list fields are written on this worker thread and read
						// later on the main thread, after MSG_EXPANDABLELIST.
						groups = new String[array.length()];
						child = new String[array.length()][];
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							Category category = new Category();
							category.setId(object.getString("id"));
							category.setName(object.getString("name"));
							groups[i]=object.getString("name");
							child[i] = new String[] { "" };
							list.add(category);
							JSONArray subArray = object.getJSONArray("subCategory");
							List<SubCategory> sublist = new ArrayList<SubCategory>();
							// Each category gets fresh arrays, so the entries added to the two
							// lists stay separate. Each sub-category needs id, name and parent; a
							// missing key throws JSONException and stops the rest of the parse.
							menuNameArray = new String[subArray.length()];
							ids = new String[subArray.length()];
							for (int j = 0; j < subArray.length(); j++) {
								JSONObject subObject = subArray.getJSONObject(j);
								SubCategory subCategory = new SubCategory();
								subCategory.setId(subObject.getString("id"));
								ids[j]=subObject.getString("id");
								subCategory.setName(subObject.getString("name"));
								menuNameArray[j]= subObject.getString("name");
								subCategory.setParent(subObject.getString("parent"));
								sublist.add(subCategory);
							}
							menuNameArrayList.add(menuNameArray);
							ids_list.add(ids);
							Map<Category, List<SubCategory>> map = new HashMap<Category, List<SubCategory>>();
							map.put(category, sublist);
							mainlist.add(map);
						}
						
						handler.sendEmptyMessage(Constant.MSG_EXPANDABLELIST);
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}catch (JSONException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	private void getTopImgae(){
		new Thread(){
			@Override
			public void run() {

				super.run();
				// mTopImgList is non-null afterwards, because getTopImgArrayList returns a list
				// even on failure, and MSG_TOPIMAGE is sent either way.
				mTopImgList = getTopImgArrayList(CategoryActivity.this, "http://www.shopapi.example/api/ad-interface.php");
				
				handler.sendEmptyMessage(Constant.MSG_TOPIMAGE);
			}
		}.start();
		
	}
	/**
	 * Returns the banner entries from path. The list is empty when neither the network nor the
	 * cache yields a JSON array. It holds only the entries before the first bad one if an element
	 * lacks a key or has a postid that is not a number.
	 */
	static ArrayList<TopImg> getTopImgArrayList(Context context, String path){
		ArrayList<TopImg> list = new ArrayList<TopImg>();

		JSONArray array = null;

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		// local cache file named after the MD5 of the URL
		String filename = Constant.getMD5Str(path) + ".json";

		try {
			URL fileUrl = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) fileUrl
					.openConnection();

			// Only this connection's status code is checked; the body is read through
			// URL.openStream.
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = fileUrl.openStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					byteArrayOutputStream.write(buffer, 0, len);
				}
				inputStream.close();
				String temp = byteArrayOutputStream.toString();
				// Parsing comes before the cache write, so a body that is not a JSON array is
				// never cached and goes to the fallback instead.
				array = new JSONArray(temp);
				// save the response to the cache
				try {
					// A failed cache write is only logged; the freshly parsed array is still used.
					FileOutputStream fos = context.openFileOutput(filename,
							Context.MODE_PRIVATE);
					fos.write(byteArrayOutputStream.toByteArray());
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// Sends non-200 responses to the same cache fallback as network errors.
				throw new IOException();
			}
		} catch (Exception e) {
			// network failed: fall back to the cached copy
			e.printStackTrace();
			FileInputStream fis = null;
			try {
				fis = context.openFileInput(filename);
				byte[] buff = new byte[1024];
				int len = 0;
				// Drop whatever part of a failed network read the buffer holds.
				byteArrayOutputStream.reset();
				while ((len = fis.read(buff)) != -1) {
					byteArrayOutputStream.write(buff, 0, len);
				}
				fis.close();
				String temp = byteArrayOutputStream.toString();
				array = new JSONArray(temp);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		
		try {
			// If both sources failed, array is null, and the resulting NullPointerException lands
			// in the catch below, leaving list empty.
			for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					TopImg topimg = new TopImg();
					topimg.setTitle(jsonObject.getString("title"));
					topimg.setThumbnail(jsonObject.getString("thumbnail"));
					topimg.setHome_image(jsonObject.getString("home_image"));
					topimg.setHome_image_size(jsonObject
							.getString("home_image_size"));
					topimg.setBigimg(jsonObject.getString("bigimg"));
					topimg.setPost_name(jsonObject.getString("post_name"));
					topimg.setPostid(jsonObject.getInt("postid"));
					topimg.setPrice(jsonObject.getString("price"));
					topimg.setDescription(jsonObject.getString("description"));
					topimg.setTaobaolink(jsonObject.getString("taobaolink"));
					topimg.setAd_pic(jsonObject.getString("ad_pic"));
					list.add(topimg);
			}
			byteArrayOutputStream.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return list;
	}
	
	
	/**
	 * Shows image mIndexCurr and hides mIndexPrev, animating both in the given direction, then
	 * marks only the current pager dot as selected. It does nothing while mIndexCurr is -1.
	 */
	private void switchImage(int dir)
	{
		if (mIndexCurr != -1)
		{
			ImageView imgViewCurr = (ImageView) mLayoutImage.findViewById(mIndexCurr);
			imgViewCurr.setVisibility(ImageView.VISIBLE);
			ImageView imgViewPrev = (ImageView) mLayoutImage.findViewById(mIndexPrev);

			if (dir == CategoryActivity.DIRECTION_LEFT)
			{
				imgViewCurr.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_right));
				if (imgViewPrev != null) {
					imgViewPrev.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_to_left));
				}
			}
			else
			{
				imgViewCurr.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left));
				if (imgViewPrev != null) {
					imgViewPrev.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_to_right));
				}
			}
			if (imgViewPrev != null) {
				imgViewPrev.setVisibility(ImageView.INVISIBLE);
			}
			for (int i=0; i<mTopImgList.size(); i++)
			{
				ImageView imgToggle = (ImageView) mLayoutPager.findViewById(i);
				if (i == mIndexCurr) {
					imgToggle.setSelected(true);
				}
				else {
					imgToggle.setSelected(false);
				}
			}
		}
		
	}
	private class MyGestureOnListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			mbTouchOnImageView = false;

			// A swipe is at least 50 of horizontal travel between the down and up events; vertical
			// travel and velocity are not checked.
			final float distance = 50;

			// A rightward swipe steps back with wraparound: with 3 images, index 0 becomes 2.
			if (e2.getX() - e1.getX() >= distance) {
				mIndexPrev = mIndexCurr;
				mIndexCurr--;
				if (mIndexCurr == -1)
					mIndexCurr = mTopImgList.size() - 1;
				switchImage(CategoryActivity.DIRECTION_RIGHT);
			}
			else if (e2.getX() - e1.getX() <= -distance) {
				mIndexPrev = mIndexCurr;
				mIndexCurr++;
				if (mIndexCurr == mTopImgList.size())
					mIndexCurr = 0;
				switchImage(CategoryActivity.DIRECTION_LEFT);
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			mbTouchOnImageView = false;
			
			Intent intent = new Intent();
			intent.setClass(CategoryActivity.this, ItemDetailActivity.class);
			// Passes the shown entry to ItemDetailActivity under "topimg", so TopImg must be a
			// type putExtra accepts.
			intent.putExtra("topimg", mTopImgList.get(mIndexCurr));
			startActivity(intent);

			return super.onSingleTapUp(e);
		}

	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Activity-level touches reach the gesture detector only after onTouch has marked a banner
		// touch, so touches elsewhere in the list are left alone.
		if (mbTouchOnImageView)
		{
			if (mGestureDetector.onTouchEvent(ev)) {
				// if the listener knows about the event, send a cancel to the child
	            // to ensure it doesn't process anything
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Exact class check: a subclass of ImageView would not set the flag.
		if (v.getClass() == ImageView.class) {
			mbTouchOnImageView = true;
		}
		// Returning true when the detector consumes the event keeps the view from handling it
		// itself.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}
		return false;
	}


}
