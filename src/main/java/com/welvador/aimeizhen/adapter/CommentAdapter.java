/*
 * Builds one row per Comment, showing the avatar, user name, post time and comment text. Rows are
 * cached in viewMap by position, and the convertView passed in is ignored. So each position is
 * inflated and filled at most once, and later calls return the same View object. Avatars load
 * through AsyncViewTask, which gets the avatar value from the ImageView's tag.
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
import com.welvador.aimeizhen.entity.Comment;
import com.welvador.aimeizhen.util.AsyncViewTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Comment> list;
	private Context mContext;

	public CommentAdapter(Context context, List<Comment> list) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
		this.list = list;
	}

	/**
	 * Maps each position to the row built for it and is never cleared. If the list changes at a
	 * position that was already built, its row keeps the old data.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Shared across calls and only ever holds the row last returned.
	 */
	private View rowView;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Looks up the cache first; a hit skips all inflating and binding.
		rowView = viewMap.get(position);
		if (rowView == null) {
			ViewHolder holder = new ViewHolder();
			rowView = this.inflater.inflate(R.layout.comment_list, null);
			holder.user_avater = (ImageView) rowView
					.findViewById(R.id.user_avater);
			holder.username = (TextView) rowView.findViewById(R.id.username);
			holder.posttime = (TextView) rowView.findViewById(R.id.posttime);
			holder.comment_content = (TextView) rowView
					.findViewById(R.id.comment_content);

			// AsyncViewTask takes the avatar value from this tag, so the tag is set before the
			// task starts.
			holder.user_avater.setTag(list.get(position).getAvater_url());
			new AsyncViewTask(mContext).execute(holder.user_avater);

			holder.username.setText(list.get(position).getUsername());
			holder.posttime.setText(list.get(position).getPosttime());
			holder.comment_content.setText(list.get(position)
					.getComment_content());

			rowView.setTag(holder);
			// Caching here is what makes the next call for this position return the same row.
			viewMap.put(position, rowView);
		}
		return rowView;
	}

	class ViewHolder {
		ImageView user_avater;
		TextView username;
		TextView posttime;
		TextView comment_content;
	}

}
