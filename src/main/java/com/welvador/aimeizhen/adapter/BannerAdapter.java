/*
 * Supplies the banner image views for an adapter-backed view from a passed-in list of TopImg
 * entries, with one item per entry. Each getView call reuses or inflates an item view, shows a
 * placeholder, puts the entry's ad picture value in the ImageView tag and hands the view to
 * AsyncTopViewTask. It then sets a click handler that opens ItemDetailActivity with that entry.
 * The list is held by reference, not copied.
 */
package com.welvador.aimeizhen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvador.aimeizhen.ItemDetailActivity;
import com.welvador.aimeizhen.R;
import com.welvador.aimeizhen.entity.TopImg;
import com.welvador.aimeizhen.util.AsyncTopViewTask;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<TopImg> mTopImgList;
	private DisplayMetrics display;

	public BannerAdapter(Context context, ArrayList<TopImg> list,
			DisplayMetrics dm) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTopImgList = list;
		display = dm;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Counts straight from the list given to the constructor, so that list must not be null.
		return mTopImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return mTopImgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled convertView is reused as is, and inflation happens only when there is none to
		// reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.imageitem, null);
		}

		final ImageView image = (ImageView) convertView
				.findViewById(R.id.imgView);

		// The placeholder is reset on every call, so a reused view does not keep showing the
		// previous banner while the new picture loads.
		Drawable drawable = mContext.getResources().getDrawable(
				R.drawable.nopic_banner);
		image.setBackgroundDrawable(drawable);
		image.setScaleType(ImageView.ScaleType.FIT_XY);

		// AsyncTopViewTask reads the picture value from this tag, so the tag must be set before
		// execute is called.
		image.setTag(mTopImgList.get(position).getAd_pic());
		new AsyncTopViewTask(mContext).execute(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, ItemDetailActivity.class);
				// The cast needs TopImg to be Serializable, or the click fails with a
				// ClassCastException.
				intent.putExtra("topimg", (Serializable) mTopImgList
						.get(position));
				mContext.startActivity(intent);

			}
		});

		return convertView;
	}

}
