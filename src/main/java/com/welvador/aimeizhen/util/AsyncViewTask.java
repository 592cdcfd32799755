package com.welvador.aimeizhen.util;

import android.content.Context;

/**
 * Loads the picture whose URL is in the view's tag, as AsyncTopViewTask does.
 */
public class AsyncViewTask extends AsyncTopViewTask {

	/**
	 * Adds no behaviour; loading changes belong in AsyncTopViewTask.
	 */
	public AsyncViewTask(Context context) {
		super(context);
	}
}
