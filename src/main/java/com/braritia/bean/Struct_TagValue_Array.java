/*
 * Carries a batch of tag samples as a count and a pointer to the first Struct_TagInfo.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//位号信息数组结构体定义 
public  class Struct_TagValue_Array extends Structure { 
	public static class ByReference extends Struct_TagValue_Array implements Structure.ByReference{}
	public static class ByValue extends Struct_TagValue_Array implements Structure.ByValue{}
	public int Number;
	/**
	 * Left at its default of null. Reading this structure loads only the first of the Number
	 * records starting at this address.
	 */
	public Struct_TagInfo.ByReference TagValueArray;//指向位号信息数组头地址 
	
	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("Number"); 
		fieldlist.add("TagValueArray"); 
		return fieldlist; 
	}
}
