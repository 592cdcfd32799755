/*
 * Shows the user's favorite pictures from a remote API as a three-column grid, loading one page at
 * a time. Each download runs on a worker thread that stores its result in item_list and posts
 * message 0; the handler then lays the items out on the main thread through getImageItem, clearing
 * the columns first when page is 0. Scrolling to the bottom increments page and fetches the next
 * page, and onResume restarts from page 0 whenever a login token is stored. A long press asks for
 * confirmation before deleteFavorites posts a delete request, and a reply of "0" sends message 1,
 * which clears everything and reloads.
 */
package com.welvador.aimeizhen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welvador.aimeizhen.entity.Item;
import com.welvador.aimeizhen.util.AsyncViewTask;
import com.welvador.aimeizhen.util.Constant;
import com.welvador.aimeizhen.util.MyImageView;
import com.welvador.aimeizhen.util.MyScrollView;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class FavoritesActivity extends Activity 
{
	private LinearLayout layout0;

	private LinearLayout layout1;

	private LinearLayout layout2;
	
	private MyScrollView scrollView;
	
	private ProgressBar progressBar;
	
	private SharedPreferences sp;

	/**
	 * Page number sent with each download; 0 means the first page and makes the handler empty the
	 * columns before adding items.
	 */
	private int page = 0;

	private List<Item> item_list = new ArrayList<Item>();

	/**
	 * Running pixel heights of layout0, layout1 and layout2; each placed image adds its height to
	 * the entry of the column it joined.
	 */
	private int[] divider = new int[3];
	
	/**
	 * Worker threads post here so that only the main thread touches the views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (page == 0) {
					// a reload: the columns start again
					layout0.removeAllViews();
					layout1.removeAllViews();
					layout2.removeAllViews();
					divider = new int[3];
				}
				getImageItem(FavoritesActivity.this, page, layout0,
						layout1, layout2, item_list);
				progressBar.setVisibility(View.GONE);
				break;
			case 1:// 撤销收藏
				Toast.makeText(FavoritesActivity.this, getString(R.string.warn19), Toast.LENGTH_LONG).show();
				// Resetting the list, the columns and page to 0 makes the reload start over from
				// the first page.
				item_list.clear();
				layout0.removeAllViews();
				layout1.removeAllViews();
				layout2.removeAllViews();
				page = 0;
				startDownloadDate();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites);
		
		layout0 = (LinearLayout) findViewById(R.id.layout0);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		
		scrollView = (MyScrollView)findViewById(R.id.scrollView);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		
		sp = getSharedPreferences("Prefs", MODE_PRIVATE);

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
				// the bar shows while the last page is still loading
				if (progressBar.getVisibility() == View.VISIBLE)
					return;
				page++;
				
				progressBar.setVisibility(View.VISIBLE);
				
				startDownloadDate();
			}
		});
		
	}

	private void startDownloadDate() {
		progressBar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				super.run();
				
				String url = String.format("http://www.pictures.example/api/myfavorites.php?login_token=%s&page=%d", sp
						.getString("key", ""), page);
				// The field is replaced by whatever doPost returns, and the handler reads it once
				// message 0 arrives.
				item_list = Constant.doPost(url);
				handler.sendEmptyMessage(0);

			};
		}.start();
	}
	
	/**
	 * Builds one image view per item, sizes it to the column width, appends it to a column and
	 * wires click and long-press handlers; an empty or null list adds nothing.
	 */
	private void getImageItem(final Context mContext, int page,
			LinearLayout layout0, LinearLayout layout1, LinearLayout layout2,
			final List<Item> item_list) {
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (item_list != null && item_list.size() > 0) {
			for (int i = 0; i < item_list.size(); i++) {
				final int j = i;
				MyImageView imageView = (MyImageView) inflater.inflate(
						R.layout.imageview, null);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				// Every image takes layout1's width, so the three columns are assumed to be
				// equally wide.
				int width = layout1.getWidth();
				int height = 0;
				// With no stored height the logo's aspect ratio is used; otherwise with a 300 px
				// column and a 600x800 image the height is 300*800/600 = 400 px, truncated by
				// integer division.
				if(item_list.get(i).getImage_height() == 0)
				{
					int logoWidth=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo).getWidth();
					int logoHeight=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo).getHeight();
					height=layout1.getWidth()*logoHeight/logoWidth;
				}else{
					height = layout1.getWidth() * item_list.get(i).getImage_height()
					/ item_list.get(i).getImage_width();					
				}

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						width, height);
				lp.setMargins(0, 3, 0, 0);
				imageView.setLayoutParams(lp);

				// put the image into the currently shortest column
				int k = Constant.getMinIndex(divider);
				if (k == 0) {
					layout0.addView(imageView);
					divider[0] += height;
				} else if (k == 1) {
					layout1.addView(imageView);
					divider[1] += height;
				} else if (k == 2) {
					layout2.addView(imageView);
					divider[2] += height;
				}

				// The image URL goes into the tag before AsyncViewTask receives the view, and a
				// placeholder string is used when the item has none.
				if (!imageView.isDrawingCacheEnabled()) {

					if (item_list.get(i).getHome_image() != null) {
						imageView.setTag(item_list.get(i).getHome_image());
					} else {
						imageView.setTag("url is null-------");
					}

					new AsyncViewTask(mContext).execute(imageView);
					imageView.setDrawingCacheEnabled(true);
					
					imageView.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							Intent intent = new Intent();
							intent.setClass(mContext, ItemDetailActivity.class);
							// j indexes the list passed to this call, captured as a final
							// parameter, so the tapped item stays correct even after the field is
							// replaced by a later page.
							intent.putExtra("item", (Serializable) item_list.get(j));
							mContext.startActivity(intent);
						}
					});
					
					imageView.setOnLongClickListener(new View.OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View v) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									mContext);
							builder
									.setMessage(mContext.getString(R.string.deletefavorites))
									.setCancelable(false)
									.setPositiveButton(
											mContext.getString(R.string.confirm),
											new DialogInterface.OnClickListener() {
												public void onClick(
														final DialogInterface dialog,
														final int id) {
													// Only the confirm button acts; cancel closes the
													// dialog and changes nothing.
													deleteFavorites(item_list.get(j).getPostid());
												}
											}).setNegativeButton(mContext.getString(R.string.cancel),
													new DialogInterface.OnClickListener() {
														public void onClick(
																final DialogInterface dialog,
																final int id) {
														}
													});
							AlertDialog alert = builder
									.create();
							alert.show();
							return true;
						}
					});

				}
			}
		}
	}
	
	private void deleteFavorites(final int postid) 
	{
		new Thread() {
			public void run() {
				super.run();
				
				HttpClient client = new DefaultHttpClient();
				
				String url = String.format(
						"http://www.pictures.example/api/myfavorites.php?login_token=%s&postid=%d&type=delete", sp.getString(
								"key", ""), postid);

				try {
					HttpPost request = new HttpPost(new URI(url));
					HttpResponse response = client.execute(request);

					// Only a 200 status whose body is exactly "0" triggers the reload; any other
					// reply is logged and leaves the screen as it is.
					if (response.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = response.getEntity();

						if (entity != null) {
							String result = EntityUtils.toString(entity);
							Log.e("deletefavorite result------",result);

							if (result.equals("0")) {
								handler.sendEmptyMessage(1);
							}
						}
					}

				} catch (URISyntaxException e) {
					// Failures are only printed, so the favorite stays on screen and no message is
					// sent.
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached after the request whether it succeeded or threw one of the caught
				// exceptions.
				client.getConnectionManager().shutdown();
			};
		}.start();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Without a stored token nothing loads; with one, page 0 makes the handler clear the
		// columns before showing the fresh list.
		if (sp.getString("key", "").length() > 0) 
		{
			page = 0;
			startDownloadDate();
		}
	}
}
