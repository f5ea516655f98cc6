/*
 * Holds one row of the seat grid: a column label and its list of innermuviemodel seats.
 * muvieAdapter shows the label and one cell per seat in list order; the getter returns the stored
 * list itself.
 */
package com.talsaza.customerengage5_bakerigroup.event;

import java.util.ArrayList;

public class outermuviemodel {
	private String colname;
	private ArrayList<innermuviemodel> arr_innerdata;

	public outermuviemodel() {

	}

	public outermuviemodel(String colname, ArrayList<innermuviemodel> arr_innerdata) {
		this.colname = colname;
		this.arr_innerdata = arr_innerdata;
	}

	public String getcolname() {
		return colname;
	}

	public void setcolname(String colname) {
		this.colname = colname;
	}

	public ArrayList<innermuviemodel> getarr_innerdata() {
		return arr_innerdata;
	}

	public void setarr_innerdata(ArrayList<innermuviemodel> arr_innerdata) {
		this.arr_innerdata = arr_innerdata;
	}

}
