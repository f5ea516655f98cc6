/*
 * Plain data holder for one row of the project feature list, made of thirty-five String fields
 * with a no-argument constructor, an all-arguments constructor and one getter and setter per
 * field. projectfeatureListTask builds each instance with the no-argument constructor, fills
 * twelve fields through setters from one JSON row and appends it to Variable.arr_projectList,
 * which projectlistFragment gives to projectlistAdapter. Nothing is parsed or checked here, so
 * counts, prices and flags stay as the text the server sent.
 */
package com.talsaza.customerengage5_bakerigroup.ItemListProjects;

public class projectlistmodel {

	/**
	 * Fields are package-private, so classes in this package can read them without the getters.
	 */
	String logo_url;
	String arrival;
	String Comment;
	String CommentStatus;
	String DeptDesc;
	String DeptID;
	String DetailedDesc;
	String DiscGroup_Id;
	String DiscGroupName;
	String ImageURL;
	String item_mst_id;
	String ItemDesc;
	String ItemType;
	String JustForYou;
	/**
	 * Kept as text such as "12", so a reader that needs a number has to parse it.
	 */
	String LikeCount;
	String LikeStatus;
	String Points;
	/**
	 * Price, promotion, quantity and unit fields are not filled by projectfeatureListTask, so they
	 * stay null in the models it builds.
	 */
	String Price;
	String Promo;
	String PromoDisc;
	String PromoEnd;
	String PromoPrice;
	String PromoStart;
	String Qty;
	String QtyOnHold;
	String Size;
	String SOEnd;
	String SOStart;
	String Status;
	String Style;
	String UOM;
	String UOMID;
	/**
	 * The outlet fields are reached through getoutletNo, getoutletName and getoutletaddress, whose
	 * names differ from the fields.
	 */
	String outletno;
	String outletname;
	String outletname_address;

	
	
	/**
	 * Leaves every field null until a setter runs; projectfeatureListTask uses this constructor.
	 */
	public projectlistmodel() {
		
	}
	/**
	 * Assigns each parameter to the field of the same name; all thirty-five are Strings, so two
	 * swapped arguments still compile and land in the wrong fields.
	 */
	public projectlistmodel(String logo_url,String arrival,String Comment,String CommentStatus,String DeptDesc,String DeptID,String DetailedDesc,String DiscGroup_Id,String DiscGroupName,String ImageURL,String item_mst_id,String ItemDesc,String ItemType,String JustForYou,String LikeCount,String LikeStatus,String Points,String Price,String Promo,String PromoDisc,String PromoEnd,String PromoPrice,String PromoStart,String Qty,String QtyOnHold,String Size,String SOEnd,String SOStart,String Status,String Style,String UOM,String UOMID,String outletno,String outletname,String outletname_address) {
		
		this.logo_url=logo_url;
		this.arrival=arrival;
		this.Comment=Comment;
		this.CommentStatus=CommentStatus;
		this.DeptDesc=DeptDesc;
		this.DeptID=DeptID;
		this.DetailedDesc=DetailedDesc;
		this.DiscGroup_Id=DiscGroup_Id;
		this.DiscGroupName=DiscGroupName;
		this.ImageURL=ImageURL;
		this.item_mst_id=item_mst_id;
		this.ItemDesc=ItemDesc;
		this.ItemType=ItemType;
		this.JustForYou=JustForYou;
		this.LikeCount=LikeCount;
		this.LikeStatus=LikeStatus;
		this.Points=Points;
		this.Price=Price;
		this.Promo=Promo;
		this.PromoDisc=PromoDisc;
		this.PromoEnd=PromoEnd;
		this.PromoPrice=PromoPrice;
		this.PromoStart=PromoStart;
		this.Qty=Qty;
		this.QtyOnHold=QtyOnHold;
		this.Size=Size;
		this.SOEnd=SOEnd;
		this.SOStart=SOStart;
		this.Status=Status;
		this.Style=Style;
		this.UOM=UOM;
		this.UOMID=UOMID;
		this.outletno=outletno;
		this.outletname=outletname;
		this.outletname_address=outletname_address;
		
	}


	/**
	 * Not filled by projectfeatureListTask, so it returns null for list rows built there.
	 */
	public String getlogo_url() {
		return logo_url;
	}

	public void setlogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	
	
	public String getoutletName() {
		return outletname;
	}

	public void setoutletName(String outletname) {
		this.outletname = outletname;
	}
	
	public String getoutletNo() {
		return outletno;
	}

	public void setoutletNo(String outletno) {
		this.outletno = outletno;
	}

	public String getarrival() {
		return arrival;
	}

	public void setarrival(String arrival) {
		this.arrival = arrival;
	}
	
	/**
	 * Accessors for Comment use the lowercase names getcomment and setcomment.
	 */
	public String getcomment() {
		return Comment;
	}

	public void setcomment(String Comment) {
		this.Comment = Comment;
	}
	
	public String getCommentStatus() {
		return  CommentStatus;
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
	
	/**
	 * Holds the JSON value DetailedDescription in rows built by projectfeatureListTask.
	 */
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
	
	public String getDiscGroupName() {
		return DiscGroupName;
	}

	public void setDiscGroupName(String DiscGroupName) {
		this.DiscGroupName = DiscGroupName;
	}
	/**
	 * Raw string from the ImageURL key, stored as received with no check on its form.
	 */
	public String getImageURL() {
		return ImageURL;
	}

	public void setImageURL(String ImageURL) {
		this.ImageURL= ImageURL;
	}
	
	/**
	 * Filled from the JSON key SKU by projectfeatureListTask.
	 */
	public String getitem_mst_id() {
		return item_mst_id;
		}

	public void setitem_mst_id(String item_mst_id) {
		this.item_mst_id = item_mst_id;
	}
	
	/**
	 * Filled from the JSON key Description, not from DetailedDescription.
	 */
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
	public String getJustForYou() {
		return JustForYou;
		}

	public void setJustForYou(String JustForYou) {
		this.JustForYou = JustForYou;
	}
	public String getLikeCount() {
		return LikeCount;
		}

	public void setLikeCount(String LikeCount) {
		this.LikeCount = LikeCount;
	}
	/**
	 * Like state as text from the LikeStatus key; no format is enforced here.
	 */
	public String getLikeStatus() {
		return LikeStatus;
		}

	public void setLikeStatus(String LikeStatus) {
		this.LikeStatus = LikeStatus;
	}
	
	public String getPoints() {
		return Points;
		}

	public void setPoints(String Points) {
		this.Points = Points;
	}
	
	public String getPrice() {
		return Price;
		}

	public void setPrice(String Price) {
		this.Price = Price;
	}
	
	public String getPromo() {
		return Promo;
		}

	public void setPromo(String Promo) {
		this.Promo = Promo;
	}
	
	public String getPromoDisc() {
		return PromoDisc;
		}

	public void setPromoDisc(String PromoDisc) {
		this.PromoDisc = PromoDisc;
	}
	public String getPromoEnd() {
		return PromoEnd;
		}

	public void setPromoEnd(String PromoEnd) {
		this.PromoEnd = PromoEnd;
	}
	
	public String getPromoPrice() {
		return PromoPrice;
		}

	public void setPromoPrice(String PromoPrice) {
		this.PromoPrice = PromoPrice;
	}
	
	public String getPromoStart() {
		return PromoStart;
		}

	public void setPromoStart(String PromoStart) {
		this.PromoStart = PromoStart;
	}
	
	public String getQty() {
		return Qty;
		}

	public void setQty(String Qty) {
		this.Qty = Qty;
	}
	public String getQtyOnHold() {
		return QtyOnHold;
		}

	public void setQtyOnHold(String QtyOnHold) {
		this.QtyOnHold = QtyOnHold;
	}
	
	public String getSize() {
		return Size;
		}

	public void setSize(String Size) {
		this.Size = Size;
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
	
	/**
	 * Status and Style are copied unchanged from the JSON keys of the same names.
	 */
	public String getStatus() {
		return Status;
		}

	public void setStatus(String Status) {
		this.Status = Status;
	}
	
	public String getStyle() {
		return Style;
		}

	public void setStyle(String Style) {
		this.Style = Style;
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
	/**
	 * Returns the outletname_address field, which projectfeatureListTask fills from the JSON key
	 * Location.
	 */
	public String getoutletaddress() {
		return outletname_address;
		}

	/**
	 * Writes outletname_address, not outletname, despite the accessor name.
	 */
	public void setoutletaddress(String outletname_address) {
		this.outletname_address = outletname_address;
	}
	
	
}
