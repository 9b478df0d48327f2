/*
 * Carries a tag list across the native boundary as a count plus a pointer to the first
 * tag-property record.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//CDA_TAG1_PROPERTY_ARRAY结构体定义，此结构体用于表达位号属性数组
public  class Struct_TagPropertyArray extends Structure {
	public static class ByReference extends Struct_TagPropertyArray implements Structure.ByReference{}
	public static class ByValue extends Struct_TagPropertyArray implements Structure.ByValue{}
	public int Number;
	/**
	 * Null, and written as a NULL pointer. When set, Number records start at this address, but
	 * reading this structure fills only the first.
	 */
	public Struct_TagProperty.ByReference TagPropertiesArray=null;//指向TAG1_PROPERTY头地址 
	
	@Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("Number"); 
    	fieldlist.add("TagPropertiesArray"); 
    	return fieldlist; 
    	}; 
	    
}
