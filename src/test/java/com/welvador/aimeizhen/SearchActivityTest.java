package com.welvador.aimeizhen;

import android.view.View;

import org.junit.Test;

import stub.StubServer;

public class SearchActivityTest extends ScreenTest {

	@Test
	public void searchWarnsOnAnEmptyFieldAndPagesTheResults() throws Exception {
		SearchActivity search = launch(SearchActivity.class, null);
		HomeActivityTest.search(search);
		// with the network down the next page fails, and scrolling on to the end still works
		StubServer.stop();
		scrollToBottom(search);
		// The failed request must still hide the progress bar before scrolling again.
		await(() -> search.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		scrollToBottom(search);
	}
}
