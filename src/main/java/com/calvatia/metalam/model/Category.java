package com.calvatia.metalam.model;

import java.io.Serializable;

/**
 * @class Category
 *        a magazine category as the server lists it
 */
public class Category implements Serializable {

	public String categoryID;
	public String categoryName;
}
