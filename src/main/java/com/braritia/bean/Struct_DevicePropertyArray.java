/*
 * Carries a list of devices across the native boundary as a count plus a pointer to the first
 * device-property record.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//CDA_DEVICE_PROPERTY_ARRAY结构体定义，此结构体用于表达设备属性数组
public  class Struct_DevicePropertyArray extends Structure {
	
	public static class ByReference extends Struct_DevicePropertyArray implements Structure.ByReference{}
	public static class ByValue extends Struct_DevicePropertyArray implements Structure.ByValue{}
	public int Number;
	/**
	 * Starts null, which JNA writes as a NULL pointer. Number gives how many records begin at this
	 * address, yet reading this structure loads only the first.
	 */
	public Struct_DeviceProperty.ByReference DevicePropertiesArray=null;//指向DEVICE_PROPERTY头地址
	
	@Override
    protected List<String> getFieldOrder() {
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("Number"); 
    	fieldlist.add("DevicePropertiesArray"); 
    	return fieldlist; 
    	}; 
}
