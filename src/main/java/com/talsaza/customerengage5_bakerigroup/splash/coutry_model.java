/*
 * Holds one country's numeric id and name as a mutable pair; the empty constructor leaves the name
 * null and the id 0.
 */
package com.talsaza.customerengage5_bakerigroup.splash;

public class coutry_model {

	String country_name;
	int country_id;

	// Empty constructor
	public coutry_model() {

	}

	// constructor
	public coutry_model(int _country_id, String _country_name
			) {
		this.country_id = _country_id;
		this.country_name = _country_name;
	}

	// getting name
	public String getCountryTitle() {
		return this.country_name;
	}

	// getting id
	public int getCountryId() {
		return this.country_id;
	}

	// setting name
	public void setCountryTitle(String head_name) {
		this.country_name = head_name;
	}

	// setting id
	public void setCountryId(int country_id) {
		this.country_id = country_id;
	}

}
