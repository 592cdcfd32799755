/*
 * Stand-in for the analytics SDK's MobclickAgent, which is not served by any package registry.
 * It only accepts the session calls that the activities make; nothing is sent anywhere.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
