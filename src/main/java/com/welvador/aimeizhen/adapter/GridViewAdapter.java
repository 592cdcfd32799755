/*
 * Splits a flat list of GridImg into pages of six cells, and each page is one adapter item.
 * getView inflates a page, gathers its six image views and six title views into lists, and fills
 * one slot for each entry on that page. For each filled slot it starts AsyncViewTask and sets a
 * click handler. The handler opens WebViewActivity with a URL built from the entry's post id, its
 * title, a scale of 90 and the post id. Pages are cached by position in viewMap, so each page is
 * built only once.
 */
package com.welvador.aimeizhen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.aimeizhen.R;
import com.welvador.aimeizhen.WebViewActivity;
import com.welvador.aimeizhen.entity.GridImg;
import com.welvador.aimeizhen.util.AsyncViewTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<GridImg> mGridImgList;
	private View rowView;
	/**
	 * Rebuilt for every new page, so these lists hold only the slots of the page built last. The
	 * click handlers read templeList, not these lists.
	 */
	private List<ImageView> ImageViewlist;
	private List<TextView> TextViewList;
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Number of pages, not entries: 13 entries give ceil(13 / 6f) = ceil(2.17) = 3, and an empty
	 * list gives 0.
	 */
	private int PageCount = 0;

	public GridViewAdapter(Context context, ArrayList<GridImg> list) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mGridImgList = list;
		mContext = context;
		// Dividing by 6f keeps the fraction. Integer division 13 / 6 = 1 would drop the
		// part-filled last page. The list must not be null.
		PageCount = (int) Math.ceil(list.size() / 6f);
	}

	@Override
	public int getCount() {
		// The adapter has one item per page, not one per entry.
		return PageCount;
	}

	@Override
	public Object getItem(int position) {
		return mGridImgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		rowView = viewMap.get(position);

		// Recomputed from the current list size on each call, so getCount reflects the latest size
		// once a page has been requested.
		PageCount = (int) Math.ceil(mGridImgList.size() / 6f);

		if (rowView == null) {
			ViewHolder holder = new ViewHolder();

			rowView = mInflater.inflate(R.layout.gridlayout, null);
			holder.imageView1 = (ImageView) rowView
					.findViewById(R.id.imageView1);
			holder.imageView2 = (ImageView) rowView
					.findViewById(R.id.imageView2);
			holder.imageView3 = (ImageView) rowView
					.findViewById(R.id.imageView3);
			holder.imageView4 = (ImageView) rowView
					.findViewById(R.id.imageView4);
			holder.imageView5 = (ImageView) rowView
					.findViewById(R.id.imageView5);
			holder.imageView6 = (ImageView) rowView
					.findViewById(R.id.imageView6);
			holder.textView1 = (TextView) rowView.findViewById(R.id.tv_title1);
			holder.textView2 = (TextView) rowView.findViewById(R.id.tv_title2);
			holder.textView3 = (TextView) rowView.findViewById(R.id.tv_title3);
			holder.textView4 = (TextView) rowView.findViewById(R.id.tv_title4);
			holder.textView5 = (TextView) rowView.findViewById(R.id.tv_title5);
			holder.textView6 = (TextView) rowView.findViewById(R.id.tv_title6);
			// The order here fixes slot numbering: index j is slot j + 1 of the page layout.
			ImageViewlist = new ArrayList<ImageView>();
			ImageViewlist.add(holder.imageView1);
			ImageViewlist.add(holder.imageView2);
			ImageViewlist.add(holder.imageView3);
			ImageViewlist.add(holder.imageView4);
			ImageViewlist.add(holder.imageView5);
			ImageViewlist.add(holder.imageView6);

			TextViewList = new ArrayList<TextView>();
			TextViewList.add(holder.textView1);
			TextViewList.add(holder.textView2);
			TextViewList.add(holder.textView3);
			TextViewList.add(holder.textView4);
			TextViewList.add(holder.textView5);
			TextViewList.add(holder.textView6);

			// Each page is filled from its own position, whatever order the views are first created
			// in.
			ArrayList<GridImg> templeList = new ArrayList<GridImg>();
			// For position 2 this takes items 12 to 17, cut short at the end of the list.
			for (int i = position * 6; i < mGridImgList.size()
					&& i < (position * 6 + 6); i++) {
				templeList.add(mGridImgList.get(i));
			}

			// Only slots that have an entry are filled. With 13 entries, page 2 holds item 12
			// alone, so only slot 0 gets text, an image and a click handler.
			for (int j = 0; j < templeList.size(); j++) {
				// 供OnClick事件使用的当前索引值
				final int temp = j;
				TextViewList.get(j).setText(templeList.get(j).getTitle());
				TextViewList.get(j).setVisibility(View.VISIBLE);

				ImageViewlist.get(j).setTag(
						templeList.get(j).getThumnail());
				ImageViewlist.get(j).setVisibility(View.VISIBLE);

				ImageViewlist.get(j).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(mContext,
										WebViewActivity.class);

								// The %d conversion needs an integer post id; a non-integer value
								// would make String.format throw when the click is handled.
								intent.putExtra(
										"url",
										String.format(
												"http://www.photoportal.example/api/wp-article.php?id=%d",
												templeList.get(temp)
														.getPostid()));
								intent.putExtra("title", templeList.get(
										temp).getTitle());
								intent.putExtra("scale", 90);
								intent.putExtra("postid",
										templeList.get(temp).getPostid());
								mContext.startActivity(intent);
							}
						});
				// Started after the tag is set, since AsyncViewTask takes the thumbnail value from
				// the tag.
				new AsyncViewTask(mContext).execute(ImageViewlist.get(j));

			}

			rowView.setTag(holder);
			// Caching the page means later calls for this position skip all of the building above.
			viewMap.put(position, rowView);
		}

		return rowView;
	}

	class ViewHolder {

		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		ImageView imageView4;
		ImageView imageView5;
		ImageView imageView6;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
		TextView textView5;
		TextView textView6;
	}
}
