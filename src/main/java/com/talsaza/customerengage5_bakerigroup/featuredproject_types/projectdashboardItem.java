/*
 * Plain holder for one project row; the no-argument constructor leaves all five fields null, and
 * each field is read and written only through its getter and setter pair.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject_types;

/**
 * One project (or project type) row. Every field is a String; id and storeno hold integer text.
 */
public class projectdashboardItem {

	private String id;
	private String title;
	private String url;
	private String projectinfo;
	private String storeno;

	/**
	 * Fields stay null until their setters run, so any getter can return null for a field never
	 * set.
	 */
	public projectdashboardItem(){

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getProjectinfo() {
		return projectinfo;
	}

	public void setProjectinfo(String projectinfo) {
		this.projectinfo = projectinfo;
	}

	public String getStoreno() {
		return storeno;
	}

	public void setStoreno(String storeno) {
		this.storeno = storeno;
	}
}
