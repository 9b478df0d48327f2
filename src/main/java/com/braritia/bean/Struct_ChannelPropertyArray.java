/*
 * Pairs a count with a pointer to the first channel-property record, which is how a list of
 * channels crosses the native boundary.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//CDA_CHANNEL_PROPERTY_ARRAY结构体定义，此结构体用于表达通道属性数组
public  class Struct_ChannelPropertyArray extends Structure {
    public static class ByReference extends Struct_ChannelPropertyArray implements Structure.ByReference{}
    public static class ByValue extends Struct_ChannelPropertyArray implements Structure.ByValue{}

	public int Number;
	/**
	 * Null is written as a NULL pointer. When this structure is read, JNA loads only the single
	 * record at this address, although Number records start there.
	 */
	public Struct_ChannelProperty.ByReference ChannelPropertiesArray=null;//指向CHANNEL_PROPERTY头地址
	
	@Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("Number"); 
    	fieldlist.add("ChannelPropertiesArray"); 
    	return fieldlist; 
    	}; 
}
