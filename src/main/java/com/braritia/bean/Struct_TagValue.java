/*
 * Pairs a type code with a union holding the value, and overrides write and read so JNA transfers
 * only the union member that the code selects through MEMBERS.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//位号数据结构体定义，封装位号各种数据类型于一体  
public class Struct_TagValue extends Structure{  
	public static class ByReference extends Struct_TagValue implements Structure.ByReference{}
	public static class ByValue extends Struct_TagValue implements Structure.ByValue{}
	public long ValueType;   //标识当前位号值是哪一个数据类型  	
	public Union_DataType.ByValue TagValue;  //位号数据   

	//各ValueType所用的联合体成员，下标同kxIOClientDll.DATATYPE_TYPES_2
	public static final String[] MEMBERS = {"i2Val", "bitVal", "i1Val", "i1Val", "i2Val", "i2Val",
		"i4Val", "i4Val", "i8Val", "r4Val", "r8Val", "wstrVal"};

	@Override
	public void write() {
		// setType must come before super.write, because a union writes only its active member. For
		// example, ValueType 9 selects "r4Val" and writes a 4-byte float, while a ValueType
		// outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		TagValue.setType(MEMBERS[(int) ValueType]);
		super.write();
	}

	@Override
	public void read() {
		// super.read runs first so that ValueType holds the fresh native code before it indexes
		// MEMBERS. For example, 11 then reads "wstrVal".
		super.read();
		TagValue.readField(MEMBERS[(int) ValueType]);
	}

	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("ValueType"); 
		fieldlist.add("TagValue"); 
		
		return fieldlist; 
		}; 
}
