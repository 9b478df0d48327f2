/*
 * Mirrors a native tag configuration record: names and path, data type, raw and engineering
 * ranges, conversion and filter settings, the owning channel, device, group and data block,
 * acquisition timing, the item to read, and general-purpose slots. Three numeric widths are mixed:
 * NativeLong follows the platform C long, Java long is always 8 bytes, and float is 4 bytes.
 * Offsets therefore depend on the platform, and getFieldOrder fixes the layout in declaration
 * order.
 */
package com.braritia.bean;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//TAG1_PROPERTY结构体定义 
public class Struct_TagProperty extends Structure {
	public static class ByReference extends Struct_TagProperty implements Structure.ByReference{}
	public static class ByValue extends Struct_TagProperty implements Structure.ByValue{}
	/**
	 * 4 bytes where C long is 32-bit and 8 bytes on 64-bit Unix-like systems. Either way, on
	 * 64-bit platforms the following pointer starts at offset 8.
	 */
	public NativeLong TagAccessID;     //位号访问ID 
    public WString TagName;           //位号名称
    public WString TagFullName;        //位号全路径名 
    public WString Description;        //位号描述 
    /**
     * A Java long maps to an 8-byte native integer, so this field and the other long fields must
     * match 64-bit fields in the native record, not the platform long.
     */
    public long TagDataType;      //位号数据类型
    /**
     * The four floats are each 4 bytes and need no padding between them, so together they take 16
     * consecutive bytes, at offsets 40 to 55 on 64-bit platforms.
     */
    public float MaxRawValue;     //原始值上限
    public float MinRawValue;     //原始值下限
    public float MaxValue;        //工程值上限
    public float MinValue;        //工程值下限
    public long ConvertType;      //是否线性转换
    public long IsFilter;         //是否过滤 
    /**
     * On 64-bit platforms this float sits at offset 72, and JNA inserts 4 bytes of padding so
     * ChannelName starts at 80.
     */
    public float DeadBand;        //位号过滤百分比
    public WString ChannelName;        //通道名称 
    public WString DeviceName;         //设备名称
    public WString GroupName;          //组名称 
    public long CollectControl;   //位号采集控制
    public NativeLong CollectInterval; //位号采集周期
    public NativeLong CollectOffset;   //位号采集偏移时间
    public NativeLong TimeZoneBias;    //时区偏差
    public NativeLong TimeAdjustment;  //时间调整 
    public NativeLong ChannelID;       //通道ID 
    public NativeLong DeviceID;        //设备ID 
    public NativeLong DataBlockID;     //数据块ID 
    public WString ItemName;           //数据项名称
    public WString RegName;            //注册名称
    public long RegType;          //注册类型
    public long ItemDataType;     //数据项数据类型
    public long ItemAccessMode;   //数据项访问模式
    /**
     * These general-purpose integer and string slots are not interpreted here, but removing any of
     * them would shift the native layout.
     */
    public NativeLong TagGeneral1;   
    public NativeLong TagGeneral2;  
    public NativeLong TagGeneral3;  
    public NativeLong TagGeneral4;  
    public NativeLong TagGeneral5;  
    public WString TagGeneral11;   
    public WString TagGeneral12;  
    public WString TagGeneral13;  
    public WString TagGeneral14;  
    public WString TagGeneral15;  
    
    /**
     * Lists every declared field in declaration order. A misspelled name makes JNA throw, and a
     * swapped pair silently exchanges the two values' offsets.
     */
    @Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("TagAccessID"); 
    	fieldlist.add("TagName"); 
    	fieldlist.add("TagFullName"); 
    	fieldlist.add("Description"); 
    	fieldlist.add("TagDataType"); 
    	fieldlist.add("MaxRawValue"); 
    	fieldlist.add("MinRawValue"); 
    	fieldlist.add("MaxValue"); 
    	fieldlist.add("MinValue"); 
    	fieldlist.add("ConvertType"); 
    	fieldlist.add("IsFilter"); 
    	fieldlist.add("DeadBand"); 
    	fieldlist.add("ChannelName"); 
    	fieldlist.add("DeviceName"); 
    	fieldlist.add("GroupName"); 
    	fieldlist.add("CollectControl"); 
    	fieldlist.add("CollectInterval"); 
    	fieldlist.add("CollectOffset"); 
    	fieldlist.add("TimeZoneBias"); 
    	fieldlist.add("TimeAdjustment"); 
    	fieldlist.add("ChannelID"); 
    	fieldlist.add("DeviceID"); 
    	fieldlist.add("DataBlockID"); 
    	fieldlist.add("ItemName"); 
    	fieldlist.add("RegName"); 
    	fieldlist.add("RegType"); 
    	 fieldlist.add("ItemDataType"); 
    	fieldlist.add("ItemAccessMode"); 
    	fieldlist.add("TagGeneral1"); 
    	fieldlist.add("TagGeneral2"); 
    	fieldlist.add("TagGeneral3"); 
    	fieldlist.add("TagGeneral4"); 
    	fieldlist.add("TagGeneral5"); 
    	fieldlist.add("TagGeneral11"); 
    	fieldlist.add("TagGeneral12"); 
    	fieldlist.add("TagGeneral13"); 
    	fieldlist.add("TagGeneral14"); 
    	fieldlist.add("TagGeneral15"); 
    	    	
    	 return fieldlist; 
    	}; 
}
