package com.welvador.aimeizhen.entity;

/**
 * One banner entry of ad-interface.php: an item with its ad picture and its picture size as the
 * server sends it.
 */
public class TopImg extends Item {

	/**
	 * Kept as the raw string from the server. It is not parsed into image_width or image_height
	 * here.
	 */
	private String home_image_size;
	private String ad_pic;

	public void setHome_image_size(String home_image_size) {
		this.home_image_size = home_image_size;
	}

	public String getAd_pic() {
		return ad_pic;
	}

	public void setAd_pic(String ad_pic) {
		this.ad_pic = ad_pic;
	}
}
