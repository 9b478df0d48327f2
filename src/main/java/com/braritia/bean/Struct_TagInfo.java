/*
 * Holds one tag sample as native code sees it: a handle, a field ID, a typed value, a timestamp
 * and a quality code. The value and timestamp are embedded by value, so their bytes sit inline in
 * this record.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//位号信息结构体定义  
public class Struct_TagInfo extends Structure{    
	public static class ByReference extends Struct_TagInfo implements Structure.ByReference{} 
	public static class ByValue extends Struct_TagInfo implements Structure.ByValue{}
	public int TagID;              		//位号句柄    
	public int TagFeildID;         		//用于位号类型不由上游提供的情况	
	/**
	 * When this record is read or written, JNA also reads or writes the nested structure, so
	 * Struct_TagValue's overrides choose which union member is transferred.
	 */
	public Struct_TagValue.ByValue TagValue;  //位号数据   
	public Struct_TimeStamp.ByValue TimeStamp;     	//时间戳    
	public int QualityStamp;       		//质量戳 

	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("TagID"); 
		fieldlist.add("TagFeildID"); 
		fieldlist.add("TagValue"); 
		fieldlist.add("TimeStamp"); 
		fieldlist.add("QualityStamp"); 
		return fieldlist; 
		}; 
}
