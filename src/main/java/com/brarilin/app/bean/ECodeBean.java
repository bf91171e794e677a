/*
 * Holds one parsed scale barcode as strings; EWSBarCode always sets the code, then weight, price
 * or both, leaving the rest null.
 */
package com.brarilin.app.bean;

public class ECodeBean {
	String Code;
	String Weight;
	String Price;
	
	public void setCode(String code) {
		Code = code;
	}
	public void setWeight(String weight) {
		Weight = weight;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getCode() {
		return Code;
	}
	public String getWeight() {
		return Weight;
	}
	public String getPrice() {
		return Price;
	}
}
