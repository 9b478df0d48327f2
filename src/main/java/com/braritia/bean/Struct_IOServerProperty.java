/*
 * Mirrors a native I/O server record: project name, local config path, primary and backup OPC
 * server addresses, network-card choice, redundancy failover settings and heartbeat limits. Names
 * and addresses travel as wide-string pointers. The order in getFieldOrder fixes the native
 * layout, padding included.
 */
package com.braritia.bean;

import com.sun.jna.Structure;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.List;

//IOSERVER_PROPERTY结构体定义,此结构体用于IOSERVER
public class Struct_IOServerProperty extends Structure {
	public static class ByReference extends Struct_IOServerProperty implements Structure.ByReference{}
	public static class ByValue extends Struct_IOServerProperty implements Structure.ByValue{}
	public WString IOServerName;     	 		//IOSERVER工程名称
	public WString ConfigFilePath;  			//本地化配置文件路径
	/**
	 * Under JNA's default boolean mapping, this is stored as a 4-byte native int.
	 */
	public boolean bUseSpecNetCard;   			//OPC DA服务器地址指定的网卡是否为自定义  
	/**
	 * JNA pads after this 2-byte field so the next pointer is aligned. On a 64-bit platform the
	 * offsets run 0, 8, 16 and 20, and IOServerIP starts at 24 rather than 22.
	 */
	public short IOServerPort;  	  			//opc服务器DCOM端
	
    public WString IOServerIP;        			//opc服务器IP
	public WString BackUpIP;		     		//opc服务器备用IP
	public WString LocalSpecNetCardIP;     		//opc服务器指定网卡IP
	public int RedunFailoverMode;      			//opc服务器热备切换方式
	public WString RedunStationIP;		 		//opc服务器热备节点IP
	public WString RedunStationBackUpIP;	 	//opc服务器热备节点备用IP
	public WString RedunSpecNetCardIP;			//opc服务器冗余节点指定网卡IP
	
	/**
	 * These two trailing shorts take 4 bytes, and JNA then pads the end of the structure to the
	 * platform's alignment.
	 */
	public short HeartBeatDetectInterval;   	//opc心跳检测时间间隔
	public short MaxAllowErrorsBeforeDisconnect;  //掉电连接前最大允许的错误数
	
    /**
     * This order must match the native record exactly, because JNA derives every offset and
     * padding gap from it.
     */
    @Override
    protected List<String> getFieldOrder() { 
    	List<String> fieldlist = new ArrayList<String>(); 
    	fieldlist.add("IOServerName"); 
    	fieldlist.add("ConfigFilePath");
    	fieldlist.add("bUseSpecNetCard");
    	fieldlist.add("IOServerPort");
    	fieldlist.add("IOServerIP");  			  	
    	fieldlist.add("BackUpIP"); 	
    	fieldlist.add("LocalSpecNetCardIP"); 	
    	fieldlist.add("RedunFailoverMode" ); 
    	fieldlist.add("RedunStationIP" ); 
    	fieldlist.add("RedunStationBackUpIP"); 
    	fieldlist.add("RedunSpecNetCardIP"); 
    	fieldlist.add("HeartBeatDetectInterval"); 
    	fieldlist.add("MaxAllowErrorsBeforeDisconnect"); 
    	 
    	return fieldlist; 
    	}; 
}
