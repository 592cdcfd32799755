/*
 * Loads a bitmap for an ImageView off the main thread, using the view's tag string as the key.
 * doInBackground tries three sources in order: first a soft-referenced entry in this task's own
 * map, then a JPEG under the external cache directory named by getMD5Str of the tag, and finally
 * an HTTP download that is decoded and then written to that same file. Tags that are not http URLs
 * get the bundled logo instead. The view is kept in mView so onPostExecute, on the main thread,
 * can set the result and then hide the optional progress bar.
 */
package com.welvador.aimeizhen.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvador.aimeizhen.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.WeakHashMap;

public class AsyncTopViewTask extends AsyncTask<Object, Void, Bitmap> {

	Resources resources;
	Context mContext;
	ProgressBar mProgressBar;
	ImageView mView;
	WeakHashMap<String, SoftReference<Bitmap>> imageCache;

	public AsyncTopViewTask(Context context) {
		super();
		this.mContext = context;
		// The map belongs to this instance, so it only ever holds entries added by this task's own
		// doInBackground.
		this.imageCache = new WeakHashMap<String, SoftReference<Bitmap>>();
		this.resources = context.getResources();
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		Bitmap mBmp = null;
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();// 该类实现了一个输出流，其中的数据被写入一个 byte 数组
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Arguments are positional: the ImageView, then an optional ProgressBar, then an optional
		// Integer sample size; anything after the third is ignored.
		ImageView image = (ImageView) params[0];
		if (params.length > 1) {
			ProgressBar progressBar = (ProgressBar) params[1];
			this.mProgressBar = progressBar;
		}
		int inSampleSize = 1;
		if (params.length > 2)
			inSampleSize = (Integer) params[2];
		// A sample size of 2 keeps every second pixel in each direction, so an 800x600 image
		// decodes as 400x300; RGB_565 then uses two bytes per pixel.
		options.inSampleSize = inSampleSize;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A view without a tag skips all loading and returns null, so onPostExecute leaves the
		// view as it is.
		if (image.getTag() != null) {

			if (imageCache.containsKey(image.getTag().toString())) {
				SoftReference<Bitmap> reference = imageCache.get(image
						.getTag().toString());
				mBmp = reference.get();
				// A cleared soft reference leaves mBmp null and falls through to the put below,
				// which stores a reference to null under the same key.
				if (mBmp != null) {
					return mBmp;
				}
			} else if (URLUtil.isHttpUrl(image.getTag().toString())) {
				// A missing cache file makes FileInputStream throw, and that is what sends control
				// into the network download in the catch block.
				try {
					FileInputStream fin = new FileInputStream(
							"/sdcard/aimeizhen/cache/"
									+ Constant.getMD5Str(image.getTag()
											.toString()) + ".jpg");
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = fin.read(buffer)) != -1) {
						bytestream.write(buffer, 0, len);
					}

					fin.close();

					mBmp = BitmapFactory.decodeByteArray(
							bytestream.toByteArray(), 0,
							bytestream.toByteArray().length, options);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						URL imgurl = new URL(image.getTag().toString());
						HttpURLConnection conn;

						conn = (HttpURLConnection) imgurl.openConnection();
						conn.setDoInput(true);
						conn.connect();
						int length = conn.getContentLength();
						InputStream is = conn.getInputStream();
						// Without a Content-Length the body is not read and mBmp stays null. With
						// one, each chunk is copied at destPos; for example, chunks of 512 and 300
						// bytes fill positions 0 to 811.
						if (length != -1) {
							byte[] imgData = new byte[length];// 创建一个字节数组
							byte[] temp = new byte[512];// 每次读取都放入这个数组中
							int readLen = 0;// 接收当前读取的数据长度
							int destPos = 0;// 下次读取的数据放到imgData的起始位置
							while ((readLen = is.read(temp)) > 0) {
								System.arraycopy(temp, 0, imgData, destPos,
										readLen);// 将temp中的数据放到imgData中
								destPos += readLen;

							}

							mBmp = BitmapFactory.decodeByteArray(imgData, 0,
									imgData.length, options);

							// The bytes are written to disk only after decoding and only when
							// external storage is mounted; the file holds the raw downloaded
							// bytes, not the decoded bitmap.
							if (Environment.getExternalStorageState().equals(
									android.os.Environment.MEDIA_MOUNTED)) {
								File sdcardDir = Environment
										.getExternalStorageDirectory();
								String path = sdcardDir.getPath()
										+ "/aimeizhen/cache";
								File path1 = new File(path);
								if (!path1.exists()) {
									path1.mkdirs();
								}
								FileOutputStream fout = new FileOutputStream(
										sdcardDir.getPath()
												+ "/aimeizhen/cache/"
												+ Constant.getMD5Str(image
														.getTag().toString())
												+ ".jpg");
								fout.write(imgData);
								fout.close();
							}
						}
						is.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			} else {
				mBmp = BitmapFactory.decodeResource(resources, R.drawable.logo,
						options);
			}
			imageCache.put(image.getTag().toString(),
					new SoftReference<Bitmap>(mBmp));
		}
		mView = image;
		return mBmp;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			// Clearing mView after use drops the task's hold on the view; the progress bar is
			// hidden whether or not a bitmap arrived.
			mView.setImageBitmap(bitmap);
			mView = null;
		}

		if (mProgressBar != null)
			this.mProgressBar.setVisibility(View.GONE);
	}

}
