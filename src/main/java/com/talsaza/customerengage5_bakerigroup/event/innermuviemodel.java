/*
 * Holds one seat cell of the seat grid: a seat number and a status, set by the two-argument
 * constructor or by setters, plus a family id and seat type that only setters fill. muvieAdapter
 * reads only seatno and status.
 */
package com.talsaza.customerengage5_bakerigroup.event;

public class innermuviemodel {
	private String seatno, status;
	private String familyid, seattype;

	public String getFamilyid() {
		return familyid;
	}

	public void setFamilyid(String familyid) {
		this.familyid = familyid;
	}

	public String getSeattype() {
		return seattype;
	}

	public void setSeattype(String seattype) {
		this.seattype = seattype;
	}

	public innermuviemodel() {

	}

	public innermuviemodel(String seatno, String status) {
		this.seatno = seatno;
		this.status = status;

	}

	public String getseatno() {
		return seatno;
	}

	public void setseatno(String seatno) {
		this.seatno = seatno;
	}

	public String getstatus() {
		return status;
	}

	public void setstatus(String status) {
		this.status = status;
	}

}
