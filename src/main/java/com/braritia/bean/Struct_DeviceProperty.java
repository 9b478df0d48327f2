/*
 * Mirrors a native device-property record: identity strings, the owning channel, retry timing, and
 * hot-redundancy settings that name a partner device. The numeric fields are NativeLong, so their
 * width follows the platform's C long. The listed field order defines the layout JNA uses.
 */
package com.braritia.bean;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//DEVICE_PROPERTY结构体定义,此结构体用于设备的基本属性
public class Struct_DeviceProperty extends Structure {
	public static class ByReference extends Struct_DeviceProperty implements Structure.ByReference{}
	public static class ByValue extends Struct_DeviceProperty implements Structure.ByValue{}
    /**
     * NativeLong is 4 bytes where C long is 32-bit, as on Windows, and 8 bytes on 64-bit Unix-like
     * systems, so every later offset differs between those platforms.
     */
    public NativeLong DeviceID;        //设备ID
    public WString DeviceName;        //设备名称
    public WString DeviceSeries;      //设备系列
    public WString DeviceDescription;  //设备描述
    public WString DeviceAddrString;   //设备地址
    public NativeLong ChannelID;         //设备所属通道ID
    public NativeLong RetryInterval;      //重新尝试时间间隔  
    public NativeLong RetryIntervalUnit;  //重新尝试时间间隔单位
    public NativeLong MaxRetryTime;       //通信失败后最大重试次数，如果大于此数设备将被禁用。
    public NativeLong MaxRetryTimeUnit;   //最大重试时间单位
    public NativeLong RedundanceStyle;    //热冗余设置 0：不启用热冗余，1：启用热冗余
    public NativeLong RedunDeviceID;      //冗余设备的ID
    public NativeLong RedunDeviceChannelID; 
    /**
     * By default JNA maps a Java boolean to a 4-byte native int, with true written as 1.
     */
    public boolean MainDevicePriority; //是否是主设备
   
    /**
     * The names follow declaration order, and any change must match the native record field for
     * field or the values land at wrong offsets.
     */
    @Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("DeviceID"); 
    	fieldlist.add("DeviceName"); 
    	fieldlist.add("DeviceSeries"); 
    	fieldlist.add("DeviceDescription"); 
    	fieldlist.add("DeviceAddrString"); 
    	fieldlist.add("ChannelID"); 
    	fieldlist.add("RetryInterval"); 
    	fieldlist.add("RetryIntervalUnit" ); 
    	fieldlist.add("MaxRetryTime" ); 
    	fieldlist.add("MaxRetryTimeUnit"); 
    	fieldlist.add("RedundanceStyle"); 
    	fieldlist.add("RedunDeviceID"); 
    	fieldlist.add("RedunDeviceChannelID"); 
    	fieldlist.add("MainDevicePriority"); 
    	return fieldlist; 
    	}; 
}
