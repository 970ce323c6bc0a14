/*
 * Pairs a public String key with a public int value.
 */
package com.syritix.stjohnexpereience.fragments.filter;

public class PriceData {
	public String key;
	public int val;
	public PriceData(String key,int val){
		this.key = key;
		this.val = val;
	}
}
