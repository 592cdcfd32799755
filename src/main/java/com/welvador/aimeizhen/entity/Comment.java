/*
 * Holds the avater_url, username, posttime and comment_content strings of one comment.
 * ItemDetailActivity fills each field from the JSON key of the same name and passes the list to
 * CommentAdapter.
 */
package com.welvador.aimeizhen.entity;

/**
 * A comment of wp-getpinglun.php.
 */
public class Comment {

	private String avater_url;
	private String username;
	private String posttime;
	private String comment_content;

	public String getAvater_url() {
		return avater_url;
	}

	public void setAvater_url(String avater_url) {
		this.avater_url = avater_url;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPosttime() {
		return posttime;
	}

	public void setPosttime(String posttime) {
		this.posttime = posttime;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
}
