/*
 * Produces one grid cell per GridImg, showing a cover image and a title. Each cell is built once,
 * cached by position in viewMap and returned from the cache on later calls, and convertView is
 * ignored. The title is set right away. The cover loads through AsyncViewTask, which reads the
 * thumbnail value from the ImageView's tag.
 */
package com.welvador.aimeizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.aimeizhen.R;
import com.welvador.aimeizhen.entity.GridImg;
import com.welvador.aimeizhen.util.AsyncViewTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GridItemAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private ArrayList<GridImg> mGridImgList;

	private int height = 0;
	/**
	 * Never cleared, so a position keeps the cell first built for it even if the list changes
	 * later.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	private View rowView;

	public GridItemAdapter(Context context, ArrayList<GridImg> list, int height) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mGridImgList = list;
		this.mContext = context;

	}

	@Override
	public int getCount() {
		// The cell count follows the list size, so the list passed in must not be null.
		return mGridImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 在每次获取View时加载需要的资源或控件，避免重用带来的困扰

		rowView = viewMap.get(position);
		if (rowView == null) {
			ViewHolder holder = new ViewHolder();
			rowView = mInflater.inflate(R.layout.griditem, null);
			holder.imageView = (ImageView) rowView.findViewById(R.id.cover);
			holder.textView = (TextView) rowView.findViewById(R.id.tv_title);
			// The tag is set before the task at the execute call starts, because the task reads
			// the thumbnail value from it.
			holder.imageView.setTag(mGridImgList.get(position).getThumnail());
			holder.textView.setText(mGridImgList.get(position).getTitle());
			new AsyncViewTask(mContext).execute(holder.imageView);
			rowView.setTag(holder);
			// Stored so that later calls for this position return this cell without inflating
			// again.
			viewMap.put(position, rowView);
		}
		return rowView;
	}

	class ViewHolder {
		private ImageView imageView;
		private TextView textView;
	}
}
