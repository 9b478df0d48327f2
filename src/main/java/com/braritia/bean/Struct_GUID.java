/*
 * Maps the 16-byte GUID layout of a 4-byte Data1, two 2-byte fields and eight trailing bytes, used
 * here as a channel's class ID.
 */
package com.braritia.bean;

import com.sun.jna.Structure;

import java.util.ArrayList;
import java.util.List;

//结构体定义，此结构体用于表达通道的类ID  
public class Struct_GUID extends Structure{//类ID    
	
	public static class ByReference extends Struct_GUID implements Structure.ByReference{}
	public static class ByValue extends Struct_GUID implements Structure.ByValue{}
	public int Data1;    
	public short  Data2;    
	public short  Data3;    
	/**
	 * JNA sizes array fields from the Java array, so it must be allocated with exactly 8 elements
	 * to give 4+2+2+8 = 16 bytes.
	 */
	public byte[] Data4 = new byte[8];
	
	@Override
	protected List<String> getFieldOrder() { 
		List<String> fieldlist = new ArrayList<String>(); 
		fieldlist.add("Data1"); 
		fieldlist.add("Data2"); 
		fieldlist.add("Data3"); 
		fieldlist.add("Data4"); 
		return fieldlist; 
		}; 
	
}
