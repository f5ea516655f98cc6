/*
 * Holds one fixed drawer entry: a sequence number that only compareTo reads, a menu id that drawer
 * lookups match on, a title and an icon resource id, all set at construction.
 */
package com.talsaza.customerengage5_bakerigroup.sliderMenu;

public class NavDrawerItem implements Comparable<NavDrawerItem> {

	private int seq;
	private int id;
	private String title;
	private int icon;

	public NavDrawerItem(int seq, int id, String title, int icon) {
		this.seq = seq;
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public int getId() {
		return this.id;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}

	// Drawer order follows the sequence number.
	@Override
	public int compareTo(NavDrawerItem another) {
		return this.seq - another.seq;
	}
}
