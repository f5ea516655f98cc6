/*
 * Holds one notification row as twelve String fields, filled one at a time through the setters. No
 * value is validated or converted, so ids, dates and type codes stay exactly as they were set, and
 * a getter returns null for any field that was never set.
 */
package com.talsaza.customerengage5_bakerigroup.notification;

/**
 * One row of GetNotificationCenterList_AdminPortal_Json. Every value is a String exactly as
 * received. CustomerID, NotifiedBy and Status are stored but no screen reads them back.
 */
public class notificationModel {

	String AddDate;
	String CustomerID;
	String Announcement_type;
	String Id;
	String Postid;
	String NotifID;
	String NotifType;
	String NotifiedBy;
	String Status;
	String Title;
	String Flag;
	String Posttype;

	/**
	 * Leaves all twelve fields null, so no setter has to be called before any getter.
	 */
	public notificationModel() {

	}

	public String getAddDate() {
		return AddDate;
	}

	public void setAddDate(String AddDate) {
		this.AddDate = AddDate;
	}

	public void setCustomerID(String CustomerID) {
		this.CustomerID = CustomerID;
	}

	public String getAnnouncement_type() {
		return Announcement_type;
	}

	public void setAnnouncement_type(String Announcement_type) {
		this.Announcement_type = Announcement_type;
	}

	/**
	 * Id, Postid and NotifID are separate fields. Each setter writes only its own field, so
	 * setting one never fills the others.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getPostid() {
		return Postid;
	}

	public void setPostid(String Postid) {
		this.Postid = Postid;
	}

	public String getNotifID() {
		return NotifID;
	}

	public void setNotifID(String NotifID) {
		this.NotifID = NotifID;
	}

	public String getNotifType() {
		return NotifType;
	}

	public void setNotifType(String NotifType) {
		this.NotifType = NotifType;
	}

	public void setNotifiedBy(String NotifiedBy) {
		this.NotifiedBy = NotifiedBy;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String Flag) {
		this.Flag = Flag;
	}

	public String getPosttype() {
		return Posttype;
	}

	public void setPosttype(String Posttype) {
		this.Posttype = Posttype;
	}

}
