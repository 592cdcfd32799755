/*
 * Builds the tab bar once. The index walks mTabClassArray, so mTextviewArray and mImageViewArray
 * must be at least as long. Each label serves as both its tab's tag and its indicator text.
 */
package com.welvador.aimeizhen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.welvador.aimeizhen.util.Constant;

/**
 * The launcher: one tab for each entry of Constant.ConValue, in its order.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		for (int i = 0; i < Constant.ConValue.mTabClassArray.length; i++) {
			String label = Constant.ConValue.mTextviewArray[i];
			tabHost.addTab(tabHost.newTabSpec(label)
					.setIndicator(label, getResources().getDrawable(Constant.ConValue.mImageViewArray[i]))
					.setContent(new Intent(this, Constant.ConValue.mTabClassArray[i])));
		}
	}
}
