package com.talsaza.customerengage5_bakerigroup.members;

/**
 * One member join request of GetCustomerRequestList_Json. Every value is a String exactly as
 * received. CustStatus is stored but no screen reads it back.
 */
public class membersModel {

	String CustName;
	String CustStatus;
	String Phone;
	String Status;
	String UnitNo;
	String CustID;

	public membersModel() {

	}

	public String getCustName() {
		return CustName;
	}

	public void setCustName(String CustName) {
		this.CustName = CustName;
	}

	public void setCustStatus(String CustStatus) {
		this.CustStatus = CustStatus;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getUnitNo() {
		return UnitNo;
	}

	public void setUnitNo(String UnitNo) {
		this.UnitNo = UnitNo;
	}

	public String getCustID() {
		return CustID;
	}

	public void setCustID(String CustID) {
		this.CustID = CustID;
	}

}
