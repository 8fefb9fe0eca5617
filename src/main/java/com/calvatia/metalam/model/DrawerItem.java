package com.calvatia.metalam.model;

/**
 * @class DrawerItem
 *        one item of a side drawer: its icon, title and the category it opens
 */
public class DrawerItem {

	public int icon;
	public String title;
	public String categoryID;

	public DrawerItem(int icon, String title, String categoryID) {
		this.icon = icon;
		this.title = title;
		this.categoryID = categoryID;
	}
}
