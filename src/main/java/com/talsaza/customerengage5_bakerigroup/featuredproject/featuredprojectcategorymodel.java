/*
 * Holds one store group: its display name, image URL and four subcategory entries. The fetch task
 * fills it through setters, and the adapter reads the subcategory list by group position.
 */
package com.talsaza.customerengage5_bakerigroup.featuredproject;

import java.util.ArrayList;

public class featuredprojectcategorymodel {

	//private variables
		private String categoryname;
		private String url;
		/**
		 * Stored and returned by reference, so changes made through getSubCategoryList also change
		 * this model.
		 */
		private ArrayList<subfeaturecategorymodel> arr_subcategory; 
		// Empty constructor
		public featuredprojectcategorymodel(){
			 
		}
		// constructor
		public featuredprojectcategorymodel(String categoryname, ArrayList<subfeaturecategorymodel> arr_subcategory,String url){
			// The arguments come in the order name, subcategory list, then URL.
			this.categoryname = categoryname;
			this.arr_subcategory=arr_subcategory;
			this.url=url;
		}
		
		// getting name
		public String getcategoryname(){
			return this.categoryname;
		}
		
		// setting name
		public void setcategoryname(String categoryname){
			this.categoryname = categoryname;
		}
		// getting url
				public String geturl(){
					return this.url;
				}
				
				// setting url
				public void seturl(String url){
					this.url = url;
				}
		public ArrayList<subfeaturecategorymodel> getSubCategoryList(){
			return this.arr_subcategory;
		}
	 
		public void setSubCategoryList(ArrayList<subfeaturecategorymodel> arr_subcategory){
			this.arr_subcategory = arr_subcategory;
		}
}
