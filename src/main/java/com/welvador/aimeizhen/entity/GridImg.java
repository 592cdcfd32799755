package com.welvador.aimeizhen.entity;

/**
 * A grid cell: an article or a post with its title, thumbnail and postid.
 */
public class GridImg {

	private String title;
	/**
	 * Filled from the JSON key "thumbnail" in PopularActivity.getGridImgList, despite the field's
	 * spelling.
	 */
	private String thumnail;
	/**
	 * Stays 0 until set.
	 */
	private int postid;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumnail() {
		return thumnail;
	}

	public void setThumnail(String thumnail) {
		this.thumnail = thumnail;
	}

	public int getPostid() {
		return postid;
	}

	public void setPostid(int postid) {
		this.postid = postid;
	}
}
