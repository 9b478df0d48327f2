package com.braritia.bean;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;
import com.sun.jna.Union;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//数据类型数据结构体定义，封装各种数据类型于一体  
public class Union_DataType extends Union{  
	/**
	 * ValueType in Struct_TagValue tells which member carries the value; Struct_TagValue makes it
	 * the member that is read and written.
	 */
	public static class ByReference extends Union_DataType implements Structure.ByReference{}
	public static class ByValue extends Union_DataType implements Structure.ByValue{}
	public Boolean      bitVal;         //二进制值 
	public Byte           i1Val;          //8位整型值  
	public Short          i2Val;         //16位整型值 
	/**
	 * NativeLong, so this is 32 bits only where C long is; on 64-bit Linux it is 8 bytes.
	 */
	public NativeLong            i4Val;          //32位整型值	
	public Long           i8Val;          //64位整型值   
	public short        ui2Val;        //16位整型值  
	public Float          r4Val;          //4字节浮点数   
	public Double         r8Val;         //8字节浮点数
	/**
	 * A pointer to the string, not the characters themselves.
	 */
	public WString      wstrVal;        //字符串指针

	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("bitVal"); 
		fieldlist.add("i1Val"); 
		fieldlist.add("i2Val"); 
		fieldlist.add("i4Val"); 
		fieldlist.add("i8Val"); 
		fieldlist.add("ui2Val"); 
		fieldlist.add("r4Val");   
		fieldlist.add("r8Val"); 
		fieldlist.add("wstrVal");
		return fieldlist; 
		}; 

}
