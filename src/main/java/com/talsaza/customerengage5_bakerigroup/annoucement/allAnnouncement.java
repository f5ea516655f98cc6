/*
 * Mutable bean for one announcement, blog, like or comment row, filled through setters by whatever
 * code parses the server data. Only the first six fields have getters. The rest are
 * package-private and can be read directly by classes in this package.
 */
package com.talsaza.customerengage5_bakerigroup.annoucement;

/**
 * One announcement, blog post, liker or comment row. Every field is a String exactly as received.
 * The no-argument constructor leaves every field null: bloglikecommentlistAdapter tells a like row
 * (comment and comDate never set) from a comment row by that.
 */
public class allAnnouncement {

	String title;
	String announcement_id;
	/**
	 * startDateTime and start_date are separate fields; setting one leaves the other unchanged.
	 */
	String startDateTime;
	String comment;
	String comDate;
	String likeDate;
	String start_date;
	String end_date;
	String announcement_for;
	String announcement_type;
	String announcement_type_id;
	String desc;
	String status;
	/**
	 * The image address is stored as received; nothing here checks or formats it.
	 */
	String img_url;
	String ref_no;
	String ref_date;
	/**
	 * Counts are kept as received text, so readers must parse commentCount and likeCount before
	 * any arithmetic.
	 */
	String commentCount;
	/**
	 * Kept as text too, not as a boolean.
	 */
	String isLike;
	String likeCount;

	public allAnnouncement() {

	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnnouncement_id() {
		return announcement_id;
	}

	public void setAnnouncement_id(String announcement_id) {
		this.announcement_id = announcement_id;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComDate() {
		return comDate;
	}

	public void setComDate(String comDate) {
		this.comDate = comDate;
	}

	public String getLikeDate() {
		return likeDate;
	}

	public void setLikeDate(String likeDate) {
		this.likeDate = likeDate;
	}

	/**
	 * Setters from here on have no matching getter; values set through them are reached as
	 * package-private fields.
	 */
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setAnnouncement_for(String announcement_for) {
		this.announcement_for = announcement_for;
	}

	public void setAnnouncement_type(String announcement_type) {
		this.announcement_type = announcement_type;
	}

	public void setAnnouncement_type_id(String announcement_type_id) {
		this.announcement_type_id = announcement_type_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setRef_no(String ref_no) {
		this.ref_no = ref_no;
	}

	public void setRef_date(String ref_date) {
		this.ref_date = ref_date;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
}
