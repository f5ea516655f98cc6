/*
 * Holds one style under a category as four strings: category id, style id, style name and item
 * count. It is filled either through the four-argument constructor or through the no-argument
 * constructor plus setters.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

public class subfeaturecategorymodel {
	
	private String categoryid;
	private String styleid;
	private String stylename;
	private String itemcount;
	
	public subfeaturecategorymodel(){
		
	}
	
	/**
	 * Fills all four fields at once. The item count stays a String, so callers must parse it if
	 * they need a number.
	 */
	public subfeaturecategorymodel(String categoryid, String styleid, String stylename,String itemcount) {
		super();
		this.categoryid = categoryid;
		this.styleid = styleid;
		this.stylename = stylename;
		this.itemcount = itemcount;
		
	}

	public String getcategoryid() {
		return categoryid;
	}

	public void setcategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getstyleid() {
		return styleid;
	}

	public void setstyleid(String styleid) {
		this.styleid = styleid;
	}

	public String getstylename() {
		return stylename;
	}

	public void setstylename(String stylename) {
		this.stylename = stylename;
	}
	public String getItemCount() {
		return itemcount;
	}

	public void setItemCount(String itemcount) {
		this.itemcount = itemcount;
	}
}
