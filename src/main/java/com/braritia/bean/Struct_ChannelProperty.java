/*
 * Mirrors one native channel-property record for JNA, so a channel's ID, names, driver file, type,
 * timeout and reserved slots can be passed to native code or filled by it. The order returned by
 * getFieldOrder fixes the native layout. The string fields are wide-character pointers, and the
 * class ID is embedded inline.
 */
package com.braritia.bean;

import com.sun.jna.Structure;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//CHANNEL_PROPERTY结构体定义,此结构体用于通道的基本属性
public class Struct_ChannelProperty extends Structure {
	/**
	 * Marks the record as passed or held by pointer, for native parameters and fields that expect
	 * an address.
	 */
	public static class ByReference extends Struct_ChannelProperty implements Structure.ByReference{}
	public static class ByValue extends Struct_ChannelProperty implements Structure.ByValue{}
	public int ChannelID;  			   //通道ID
    public WString ChannelName;       //通道名称
    /**
     * Because the type is ByValue, the 16-byte GUID sits inside this record rather than being
     * reached through a pointer.
     */
    public Struct_GUID.ByValue ClsID; //通道对应的GUID
    public WString ChannelDescription; //通道描述
    public WString ChannelDriver;  	   //驱动文件名称
    public short ChannelType;  		   //通道类型。
    public int Timeout;   			   //通道超时  
    /**
     * The reserved integer and string slots carry no data here, but they must stay so that the
     * total size matches the native record.
     */
    public int Reserved1;  
    public int Reserved2;
    public int Reserved3;  
    public int Reserved4;  
    public int Reserved5;  
    public WString Reserved6; 
    public WString Reserved7;
    public WString Reserved8;  
    public WString Reserved9;  
    public WString Reserved10;  
    
    /**
     * JNA lays out fields in exactly this order, and each name must match a declared field or JNA
     * throws an error. Inserting, dropping or reordering an entry shifts every later offset
     * against the native record.
     */
    @Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("ChannelID"); 
    	fieldlist.add("ChannelName"); 
    	fieldlist.add("ClsID"); 
    	fieldlist.add("ChannelDescription"); 
    	fieldlist.add("ChannelDriver"); 
    	fieldlist.add("ChannelType"); 
    	fieldlist.add("Timeout"); 
    	fieldlist.add("Reserved1" ); 
    	fieldlist.add("Reserved2" ); 
    	fieldlist.add("Reserved3"); 
    	fieldlist.add("Reserved4"); 
    	fieldlist.add("Reserved5"); 
    	fieldlist.add("Reserved6"); 
    	fieldlist.add("Reserved7"); 
    	fieldlist.add("Reserved8"); 
    	fieldlist.add("Reserved9"); 
    	fieldlist.add("Reserved10"); 
    	return fieldlist; 
    	}
}
