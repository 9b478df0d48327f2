/*
 * Splits a time into a seconds part and a milliseconds part, in the form embedded in each tag
 * sample.
 */
package com.braritia.bean;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//时间戳结构体定义     
public class Struct_TimeStamp extends Structure{  
	public static class ByReference extends Struct_TimeStamp implements Structure.ByReference{}
	public static class ByValue extends Struct_TimeStamp implements Structure.ByValue{}
	/**
	 * On 64-bit platforms the record is 16 bytes, either 8 + 8 bytes, or 4 bytes of seconds, 4 of
	 * padding and 8 where C long is 32-bit.
	 */
	public NativeLong Seconds ;        //时间戳的秒部分    
	public long MillSeconds;    //时间戳的毫秒部分

	@Override
	protected List<String> getFieldOrder() { 
	List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("Seconds"); 
		fieldlist.add("MillSeconds"); 
	return fieldlist; 
	}; 
}
