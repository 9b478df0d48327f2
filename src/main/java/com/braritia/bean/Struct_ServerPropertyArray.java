/*
 * Carries a list of I/O server records as a count plus a pointer to the first record.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//CDA_SERVER_PROPERTY_ARRAY结构体定义，此结构体用于表达IOSERVER属性数组
public  class Struct_ServerPropertyArray extends Structure {
	public static class ByReference extends Struct_ServerPropertyArray implements Structure.ByReference{} 
	public static class ByValue extends Struct_ServerPropertyArray implements Structure.ByValue{}
	public int Number;
	/**
	 * Null by default, and written as a NULL pointer. When set, Number records start at this
	 * address, but reading this structure fills only the first.
	 */
	public Struct_IOServerProperty.ByReference ServerPropertiesArray=null;//指向IOSERVER_PROPERTY头地址
	
	@Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("Number"); 
    	fieldlist.add("ServerPropertiesArray"); 
    	return fieldlist; 
    	}; 
}
