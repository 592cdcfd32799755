/*
 * Shared helpers and constants for the app's screens. Format strings with %s and %d placeholders
 * describe the server endpoints. doPost fetches one of them and turns its JSON array into Item
 * objects, which getImageItem spreads over three columns, always adding to the shortest one as
 * found by getMinIndex. getMD5Str produces the cache file names used here and in AsyncTopViewTask,
 * getDrawable loads a drawable through app-private file storage, and ConValue keeps index-aligned
 * tab tables.
 */
package com.welvador.aimeizhen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvador.aimeizhen.CategoryActivity;
import com.welvador.aimeizhen.FavoritesActivity;
import com.welvador.aimeizhen.GetTouGaoActivity;
import com.welvador.aimeizhen.HomeActivity;
import com.welvador.aimeizhen.ItemDetailActivity;
import com.welvador.aimeizhen.PopularActivity;
import com.welvador.aimeizhen.R;
import com.welvador.aimeizhen.entity.Item;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constant {

	public final static String TAOTAOURL = "http://www.taobao.com";


	/**
	 * Each placeholder is positional: %d needs an integer argument and %s values are inserted as
	 * given, so callers must pass arguments in the order the placeholders appear.
	 */
	public final static String LOGIN_URL = "http://www.shop-api.example/api/wp-forlogin.php?log=%s&pwd=%s";
	
	public final static String REGISTER_URL = "http://www.shop-api.example/api/wp_forregister.php?log=%s&email=%s&pwd=%s";

	public final static String HOME = "http://www.shop-api.example/api/xml-interface.php?page=%d";

	public final static String CATEGORY_DETAIL = "http://www.shop-api.example/api/xml-interface.php?catid=%s&page=%d";

	public final static String SEARCH = "http://www.shop-api.example/api/xml-interface.php?type=search&s=%s&page=%d";
	
	public final static String POPULAR = "http://www.shop-api.example/api/article-interface.php?type=liuxing&page=%d&pagesize=18";
	
	public final static String GETCOMMENT = "http://www.shop-api.example/api/wp-getpinglun.php?post_id=%d&page=%d";
	
	public final static String WRITECOMMENT  = "http://www.shop-api.example/api/wp-forpinglun.php?post_id=%d&con=%s&logcacheid=%s";
	
	public final static String GETTOUGAO = "http://www.shop-api.example/api/author-posts.php?login_token=%s&page=%d";
	
	public final static String DELETETOUGAO = "http://www.shop-api.example/api/author-posts.php?type=delete&login_token=%s&postid=%d";
	
	public final static String TOUGAOURL = "http://www.shop-api.example/api/author-posts.php?type=add&login_token=%s&title=%s&taobao=%s&msg=%s";

	public final static String GETFAVORITES = "http://www.shop-api.example/api/myfavorites.php?login_token=%s&page=%d";
	
	public final static String ADDFAVORITES = "http://www.shop-api.example/api/myfavorites.php?type=add&login_token=%s&postid=%d";
	
	public final static String GETALLFAVORITES = "http://www.shop-api.example/api/myfavorites.php?login_token=%s";
	
	public final static String DELETEFAVORITES = "http://www.shop-api.example/api/myfavorites.php?login_token=%s&postid=%d&type=delete";
	
	public final static String TOP_IMAGE_URL = "http://www.shop-api.example/api/ad-interface.php";

	public final static String category = "http://www.shop-api.example/api/categoryApi.php";
	
	public final static String GETARTICLE= "http://www.shop-api.example/api/wp-article.php?id=%d";
	
	
	// 正则表达式判断邮箱是否合格
	public static boolean isEmail(String strEmail) {
		String strPattern = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	
	/**
	 * Sends a POST with no body to the given URL and reads the whole response into one string. Any
	 * status other than 200, and any network or JSON error, returns null rather than an empty
	 * list, while an empty JSON array returns an empty list.
	 */
	public static List<Item> doPost(String method) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(method);

		List<Item> list = new ArrayList<Item>();
		
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int res = httpResponse.getStatusLine().getStatusCode();

			if (res == 200) {
				String line = "";
				StringBuilder total = new StringBuilder();

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				line = rd.readLine();
				while (line != null) {
					total.append(line);
					line = rd.readLine();
				}
				rd.close();

				// The body must be a top-level JSON array. Each element needs every key that is
				// read below without a has check, or getString or getInt throws JSONException and
				// the whole call returns null, dropping any items already parsed.
				JSONArray jasonarray = new JSONArray(total.toString());

				for (int i = 0; i < jasonarray.length(); i++) {
					JSONObject object = jasonarray.getJSONObject(i);
					Item item = new Item();
					item.setTitle(object.getString("title"));
					item.setThumbnail(object.getString("thumbnail"));
					
					
					if (object.has("home_image"))
						item.setHome_image(object.getString("home_image"));
					
					if (object.has("bigimg"))
						item.setBigimg(object.getString("bigimg"));
					

					item.setPost_name(object.getString("post_name"));
					item.setPostid(object.getInt("postid"));
					item.setPrice(object.getString("price"));
					item.setDescription(object.getString("description"));
					item.setTaobaolink(object.getString("taobaolink"));
					// A size such as {300,450} loses its braces and is split at the first comma
					// into width 300 and height 450; a value with no comma, or one that starts
					// with a comma, leaves both unset.
					if (object.has("home_image_size")) {
						String image_size = object.getString("home_image_size");
						image_size = image_size.replace("{", "");
						image_size = image_size.replace("}", "");
						if (image_size.indexOf(",") > 0) {
							int index = image_size.indexOf(",");
							item.setImage_width(Integer.valueOf(image_size
									.substring(0, index)));
							item.setImage_height(Integer.valueOf(image_size
									.substring(index + 1, image_size.length())));
						}
					}
					list.add(item);
				}
				return list;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	
	
	/**
	 * Widths come from column1.getWidth(), so this must run after layout; before layout the width
	 * is 0 and every image gets zero size. height holds the running pixel height of each column
	 * and is updated in place, so passing the same array to later calls keeps the columns balanced
	 * across pages.
	 */
	public static void getImageItem(final Context mContext, int inSampleSize, LinearLayout column0, LinearLayout column1, LinearLayout column2, final List<Item> item_list, int[] height) {
					
		LayoutInflater mInflater = (LayoutInflater) mContext
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(item_list==null || item_list.size()<=0)
			return;
		for(int i=0; i< item_list.size(); i++) {
			// The loop index is copied into a final local so the click listener below can capture
			// it, and each listener opens the detail screen for its own item.
			final int j=i;
			MyImageView view = (MyImageView) mInflater.inflate(R.layout.imageview, null);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			
			
			int width = column1.getWidth()-0;
			int setheight = 0;
			// A height of zero means no size was parsed, so the logo's aspect ratio is used
			// instead. With a 200-pixel column and a 300x450 image, setheight is 200*450/300 =
			// 300.
			if(item_list.get(i).getImage_height()==0) {
				int temp_width = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo).getWidth();
				int temp_height = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo).getHeight();
				setheight = column1.getWidth()*temp_height/temp_width;
			} else {
				setheight = column1.getWidth()*item_list.get(i).getImage_height()/item_list.get(i).getImage_width();
			}
			
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					width, setheight);
			lp.setMargins(0, 3, 0, 0);
			view.setLayoutParams(lp);
			
			// 加到当前最短的一列
			int min_col=getMinIndex(height);
			// Only indices 0 to 2 are handled, so height must have exactly three entries for every
			// view to be added.
			if(min_col==0) {
				column0.addView(view);
				height[0]+=setheight;
			} else if(min_col==1) {
				column1.addView(view);
				height[1]+=setheight;
			} else if(min_col==2){
				column2.addView(view);
				height[2]+=setheight;
			}

			if (!view.isDrawingCacheEnabled()) {
				
				// Items without home_image get a fixed tag string that is not an http URL.
				if(item_list.get(i).getHome_image()!=null) {
					view.setTag(item_list.get(i).getHome_image());
				} else {
					view.setTag("url is null-------");
				}
				
				new AsyncViewTask(mContext).execute(view);
				view.setDrawingCacheEnabled(true);

				
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent();
						mIntent.setClass(mContext, ItemDetailActivity.class);
						// The extra is passed as Serializable, so Item must implement it or this
						// cast fails when the view is clicked.
						mIntent.putExtra("item", (Serializable) item_list.get(j));
						mContext.startActivity(mIntent);
					}
				});
			}
		}
	}
	
	/**
	 * Returns the index of the smallest value and keeps the first one on ties, because the
	 * comparison is strict: {100, 100, 50} gives 2 and {0, 0, 0} gives 0. An empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getMinIndex(int[] array) {
		int mindex=0;
		int min=array[0];
		for(int i=1;i<array.length;i++) {
			if(array[i]<min) {
				mindex=i;
				min=array[i];
			}
		}
		
		return mindex;
	}
	

	// 显示只有确认按钮的对话框
	public static void showDialog(Context mContext, String mess) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// The back button can't cancel the dialog; the confirm button's listener does nothing, and
		// the platform dismisses the dialog when that button is pressed.
		builder.setMessage(mess).setCancelable(false)
				.setPositiveButton(mContext.getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public static String getMD5Str(String str) {  
        MessageDigest messageDigest = null;  
        
          try {  
            messageDigest = MessageDigest.getInstance("MD5");  
             messageDigest.reset();  
             messageDigest.update(str.getBytes("UTF-8"));  
           } catch (Exception e) {         
         }  
          
         // For a null str, the exception from getBytes is swallowed above and the digest is taken
         // over no input, so every null maps to the same name.
         byte[] byteArray = messageDigest.digest();  
         StringBuffer md5StrBuff = new StringBuffer();  
          
         for (int i = 0; i < byteArray.length; i++) {                   
        	// Each byte is masked to 0-255 and written as two lowercase hex digits, with single
        	// digits padded: 0x0a becomes 0a, which gives a 32-character name.
        	if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)  
                 md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));  
            else  
                 md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));  
         }  
          
         return md5StrBuff.toString();  
     }  
	
	public static Drawable getDrawable(Context mcontext, String url) {

		Drawable d = null;
		URL imageUrl = null;
		// The cache file name is the MD5 hex of the URL plus .img, kept in the app's private files
		// directory.
		String nameFile = Constant.getMD5Str(url)+".img";

		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try {
		     FileInputStream fis = mcontext.openFileInput(nameFile);
		     byte[] buffer = new byte[1024];
		     int temp = 0;
		     while ((temp = fis.read(buffer)) != -1) {
		      bo.write(buffer, 0, temp);
		     }
		     fis.close();
		     ByteArrayInputStream bis = new ByteArrayInputStream(bo.toByteArray());
		     d = Drawable.createFromStream(bis, null);
		     return d; 
		  }catch (Exception e) {
		     e.printStackTrace();
		     try {
		     imageUrl = new URL(url);
		     }catch (MalformedURLException ex) {
		     }
		    
		     // A malformed URL leaves imageUrl null, so openStream throws inside this try and the
		     // method returns null. On success the bytes are saved under nameFile before decoding,
		     // so the next call reads them from the file.
		     try {
		      InputStream is = imageUrl.openStream();
		      byte[] buffer = new byte[1024];
		      int temp = 0;
		      while ((temp = is.read(buffer)) != -1) {
		       bo.write(buffer, 0, temp);
		      }
		      is.close();
		      InputStream is1 = new ByteArrayInputStream(bo.toByteArray());
		      FileOutputStream fos = mcontext.openFileOutput(nameFile, Context.MODE_PRIVATE);
		      fos.write(bo.toByteArray());
		      fos.flush();
		      fos.close();
		      d = Drawable.createFromStream(is1, null);
		      is1.close();
		      return d;
		     }catch (Exception ee) {
		     		
		     	}
		     } 
		 
	      return d; 	
	}
	
	public static final class ConValue {
		/**
		 * The three arrays are parallel: index i gives one tab's icon, label and activity, so
		 * entries must be added, removed or reordered together.
		 */
		public static int[] mImageViewArray = { R.drawable.menu014,
				R.drawable.menu011, R.drawable.menu013, R.drawable.menu012, R.drawable.menu015};

		public static String[] mTextviewArray = { "流行", "最新", "用户档案", "分类", "收藏"};

		public static Class[] mTabClassArray = { PopularActivity.class,
				HomeActivity.class, GetTouGaoActivity.class, CategoryActivity.class, FavoritesActivity.class };
	}

	/**
	 * These are four distinct codes, 0 to 3, and a new code must not reuse any of these values.
	 */
	public final static int MSG_EXPANDABLELIST = 0;

	public final static int MSG_TOPIMAGE = 1;

	public final static int MSG_GRIDIMG = 2;
	
	public final static int MSG_REFRESH= 3;


}
