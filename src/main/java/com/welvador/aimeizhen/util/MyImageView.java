package com.welvador.aimeizhen.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of one item in the waterfall columns, inflated from layout imageview.
 */
public class MyImageView extends ImageView {

	/**
	 * Only the XML constructor exists, so this view can be inflated but not created with just a
	 * Context.
	 */
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
