/*
 * Carries one shop item between screens; being Serializable lets it travel as an intent extra.
 * TopImg extends it, so a banner entry can be read back as an Item. Several fields, such as
 * thumbnail and taobaolink, have setters but no getters here.
 */
package com.welvador.aimeizhen.entity;

import java.io.Serializable;

/**
 * One shop item of xml-interface.php, as Constant.doPost reads it. Intents carry it to
 * ItemDetailActivity.
 */
public class Item implements Serializable {

	private String title;
	private String thumbnail;
	private String home_image;
	private String bigimg;
	private String post_name;
	private int postid;
	private String price;
	private String description;
	private String taobaolink;
	/**
	 * The picture size stays 0 when the server sends none; ConstantTest expects a height of 0 for
	 * post 104.
	 */
	private int image_width;
	private int image_height;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getHome_image() {
		return home_image;
	}

	public void setHome_image(String home_image) {
		this.home_image = home_image;
	}

	public void setBigimg(String bigimg) {
		this.bigimg = bigimg;
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public int getPostid() {
		return postid;
	}

	public void setPostid(int postid) {
		this.postid = postid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTaobaolink(String taobaolink) {
		this.taobaolink = taobaolink;
	}

	public int getImage_width() {
		return image_width;
	}

	public void setImage_width(int image_width) {
		this.image_width = image_width;
	}

	public int getImage_height() {
		return image_height;
	}

	public void setImage_height(int image_height) {
		this.image_height = image_height;
	}
}
