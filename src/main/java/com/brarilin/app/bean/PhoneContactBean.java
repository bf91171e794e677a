/*
 * Holds a contact's name and phone as given to the constructor, exposing only getters.
 */
package com.brarilin.app.bean;

public class PhoneContactBean {
	String name;
	String phone;
	
	public PhoneContactBean(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}

}
