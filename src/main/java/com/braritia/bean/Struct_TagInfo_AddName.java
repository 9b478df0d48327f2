/*
 * Same tag-sample layout with a wide-string name after the handle. Here TagID, TagFeildID and
 * QualityStamp are Java long, always 8 bytes natively, where the nameless variant uses 4-byte
 * ints.
 */
package com.braritia.bean;

import com.sun.jna.Structure;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//位号信息结构体定义   
public class Struct_TagInfo_AddName extends Structure{ 
	public static class ByReference extends Struct_TagInfo_AddName implements Structure.ByReference{} 
	public static class ByValue extends Struct_TagInfo_AddName implements Structure.ByValue{}
	public long TagID;              //位号句柄 
	/**
	 * The 8-byte TagID places this pointer at offset 8 on both 32-bit and 64-bit platforms.
	 */
	public WString   TagName;       //位号名称
	public long TagFeildID;         //标识当前位号值是哪一个数据类型  	
	public Struct_TagValue.ByValue TagValue;  //位号数据   
	public Struct_TimeStamp.ByValue TimeStamp;     //时间戳    
	public long QualityStamp;       //质量戳 
	/**
	 * Order must match the native record, including the name's position directly after TagID.
	 */
	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("TagID"); 
		fieldlist.add("TagName"); 
		fieldlist.add("TagFeildID"); 
		fieldlist.add("TagValue"); 
		fieldlist.add("TimeStamp"); 
		fieldlist.add("QualityStamp"); 
		return fieldlist; 
		}; 
}
