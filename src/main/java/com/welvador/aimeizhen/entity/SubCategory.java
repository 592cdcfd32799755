package com.welvador.aimeizhen.entity;

/**
 * A subcategory of categoryApi.php; parent is its category's id.
 */
public class SubCategory {

	private String id;
	private String name;
	private String parent;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
}
