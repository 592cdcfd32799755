/*
 * Feeds an ExpandableListView from two parallel sources. treeNodes gives the group labels and
 * child counts, while menuNameArrayList and ids_list give, per group index, the names and ids
 * drawn in the child row. Views are built fresh on every call and convertView is ignored. A tap on
 * a name starts CategoryDetailActivity with that name's id and title.
 */
package com.welvador.aimeizhen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.aimeizhen.CategoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tree: a group per category, and under it one row that lists the names of that
 * category's subcategories. Tapping a name opens that subcategory's items.
 */
public class ListViewAdapter extends BaseExpandableListAdapter {

	/**
	 * parent supplies the group label through toString. The size of childs sets how many child
	 * rows the group reports.
	 */
	public static class TreeNode {
		public Object parent;
		public List<Object> childs = new ArrayList<Object>();
	}

	/**
	 * Replaced whole by UpdateTreeNode and used as given, not copied.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	private Context parentContext;
	private int textSize;
	private List<String[]> menuNameArrayList;
	private List<String[]> ids_list;

	public ListViewAdapter(Context context, int textSize,
			List<String[]> menuNameArrayList, List<String[]> ids_list) {
		this.parentContext = context;
		this.textSize = textSize;
		this.menuNameArrayList = menuNameArrayList;
		this.ids_list = ids_list;
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView textView = newTextView(getGroup(groupPosition).toString());
		// With textSize 16, the group label gets 32 of padding on the left and 16 on the other
		// sides.
		textView.setPadding(textSize * 2, textSize, textSize, textSize);
		return textView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(parentContext);
		row.setOrientation(LinearLayout.VERTICAL);
		// The row ignores childPosition: every child of a group shows all the names in that
		// group's array, so a group meant to show one row should hold one child. ids must be at
		// least as long as names, and the two are paired by index.
		final String[] names = menuNameArrayList.get(groupPosition);
		final String[] ids = ids_list.get(groupPosition);
		for (int i = 0; i < names.length; i++) {
			// A final copy of the index for the click listener to capture.
			final int j = i;
			TextView textView = newTextView(names[i]);
			// Indented one textSize past the group label. textSize / 2 is integer division, so 15
			// gives 7.
			textView.setPadding(textSize * 3, textSize / 2, textSize, textSize / 2);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(parentContext, CategoryDetailActivity.class);
					intent.putExtra("id", ids[j]);
					intent.putExtra("title", names[j]);
					parentContext.startActivity(intent);
				}
			});
			row.addView(textView);
		}
		return row;
	}

	private TextView newTextView(String text) {
		TextView textView = new TextView(parentContext);
		textView.setTextSize(textSize);
		textView.setText(text);
		return textView;
	}
}
