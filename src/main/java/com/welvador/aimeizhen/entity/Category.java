/*
 * Holds one category's id and name, with setters only.
 */
package com.welvador.aimeizhen.entity;

/**
 * A category of categoryApi.php.
 */
public class Category {

	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
