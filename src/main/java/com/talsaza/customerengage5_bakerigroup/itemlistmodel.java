package com.talsaza.customerengage5_bakerigroup;

import com.talsaza.customerengage5_bakerigroup.ItemListProjects.projectlistmodel;

/**
 * One row of the about-us, event and forum lists: a projectlistmodel row with the fields those
 * lists add. Every value is a String exactly as received. The no-argument constructor leaves every
 * field null; each task sets only the fields it reads from its JSON. CommentDate and LikeDate have
 * no setter: nothing in the code fills them.
 */
public class itemlistmodel extends projectlistmodel {

	String CommentDate;
	String EventStatus;
	String LikeDate;
	String PicName;
	String PicUrl;
	String SeqNo;
	String StoreNo;
	String Title;

	public String getCommentDate() {
		return CommentDate;
	}

	public String getEventStatus() {
		return EventStatus;
	}

	public void setEventStatus(String EventStatus) {
		this.EventStatus = EventStatus;
	}

	public String getLikeDate() {
		return LikeDate;
	}

	public String getPicName() {
		return PicName;
	}

	public void setPicName(String PicName) {
		this.PicName = PicName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String PicUrl) {
		this.PicUrl = PicUrl;
	}

	public String getSeqNo() {
		return SeqNo;
	}

	public void setSeqNo(String SeqNo) {
		this.SeqNo = SeqNo;
	}

	public String getStoreNo() {
		return StoreNo;
	}

	public void setStoreNo(String StoreNo) {
		this.StoreNo = StoreNo;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
}
