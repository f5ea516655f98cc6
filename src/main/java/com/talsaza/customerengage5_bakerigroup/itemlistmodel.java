package com.talsaza.customerengage5_bakerigroup;

/**
 * One row of the about-us, event and forum lists. Every value is a String exactly as received.
 * The no-argument constructor leaves every field null; each task sets only the fields it reads
 * from its JSON. CommentDate and LikeDate have no setter: nothing in the code fills them.
 */
public class itemlistmodel {

	String logo_url;
	String Comment;
	String CommentDate;
	String CommentStatus;
	String DeptDesc;
	String DeptID;
	String DetailedDesc;
	String DiscGroup_Id;
	String EventStatus;
	String ImageURL;
	String ItemDesc;
	String ItemType;
	String LikeCount;
	String LikeDate;
	String LikeStatus;
	String PicName;
	String PicUrl;
	String Price;
	String PromoEnd;
	String PromoStart;
	String SeqNo;
	String SOEnd;
	String SOStart;
	String StoreNo;
	String Title;
	String UOM;
	String UOMID;
	String outletno;
	String outletname;
	String outletname_address;

	public itemlistmodel() {

	}

	public String getlogo_url() {
		return logo_url;
	}

	public void setlogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getcomment() {
		return Comment;
	}

	public void setcomment(String Comment) {
		this.Comment = Comment;
	}

	public String getCommentDate() {
		return CommentDate;
	}

	public String getCommentStatus() {
		return CommentStatus;
	}

	public void setCommentStatus(String CommentStatus) {
		this.CommentStatus = CommentStatus;
	}

	public String getDeptDesc() {
		return DeptDesc;
	}

	public void setDeptDesc(String DeptDesc) {
		this.DeptDesc = DeptDesc;
	}

	public String getDeptID() {
		return DeptID;
	}

	public void setDeptID(String DeptID) {
		this.DeptID = DeptID;
	}

	public String getDetailedDesc() {
		return DetailedDesc;
	}

	public void setDetailedDesc(String DetailedDesc) {
		this.DetailedDesc = DetailedDesc;
	}

	public String getDiscGroup_Id() {
		return DiscGroup_Id;
	}

	public void setDiscGroup_Id(String DiscGroup_Id) {
		this.DiscGroup_Id = DiscGroup_Id;
	}

	public String getEventStatus() {
		return EventStatus;
	}

	public void setEventStatus(String EventStatus) {
		this.EventStatus = EventStatus;
	}

	public String getImageURL() {
		return ImageURL;
	}

	public void setImageURL(String ImageURL) {
		this.ImageURL = ImageURL;
	}

	public String getItemDesc() {
		return ItemDesc;
	}

	public void setItemDesc(String ItemDesc) {
		this.ItemDesc = ItemDesc;
	}

	public String getItemType() {
		return ItemType;
	}

	public void setItemType(String ItemType) {
		this.ItemType = ItemType;
	}

	public String getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(String LikeCount) {
		this.LikeCount = LikeCount;
	}

	public String getLikeDate() {
		return LikeDate;
	}

	public String getLikeStatus() {
		return LikeStatus;
	}

	public void setLikeStatus(String LikeStatus) {
		this.LikeStatus = LikeStatus;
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

	public String getPrice() {
		return Price;
	}

	public void setPrice(String Price) {
		this.Price = Price;
	}

	public String getPromoEnd() {
		return PromoEnd;
	}

	public void setPromoEnd(String PromoEnd) {
		this.PromoEnd = PromoEnd;
	}

	public String getPromoStart() {
		return PromoStart;
	}

	public void setPromoStart(String PromoStart) {
		this.PromoStart = PromoStart;
	}

	public String getSeqNo() {
		return SeqNo;
	}

	public void setSeqNo(String SeqNo) {
		this.SeqNo = SeqNo;
	}

	public String getSOEnd() {
		return SOEnd;
	}

	public void setSOEnd(String SOEnd) {
		this.SOEnd = SOEnd;
	}

	public String getSOStart() {
		return SOStart;
	}

	public void setSOStart(String SOStart) {
		this.SOStart = SOStart;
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

	public String getUOM() {
		return UOM;
	}

	public void setUOM(String UOM) {
		this.UOM = UOM;
	}

	public String getUOMID() {
		return UOMID;
	}

	public void setUOMID(String UOMID) {
		this.UOMID = UOMID;
	}

	public String getoutletNo() {
		return outletno;
	}

	public void setoutletNo(String outletno) {
		this.outletno = outletno;
	}

	public String getoutletName() {
		return outletname;
	}

	public void setoutletName(String outletname) {
		this.outletname = outletname;
	}

	public String getoutletaddress() {
		return outletname_address;
	}

	public void setoutletaddress(String outletname_address) {
		this.outletname_address = outletname_address;
	}

}
