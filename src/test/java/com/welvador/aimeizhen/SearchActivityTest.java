package com.welvador.aimeizhen;

import org.junit.Test;

public class SearchActivityTest extends ScreenTest {

	@Test
	public void searchWarnsOnAnEmptyFieldAndPagesTheResults() throws Exception {
		HomeActivityTest.search(launch(SearchActivity.class, null));
	}
}
