/*
 * Holds one connection's I/O data. It keeps status codes set by the connection and work-status
 * callbacks, and a queue of raw callback buffers fed by the collect callback and drained by
 * CallBackDataPropose. It also keeps HashMaps of collected values, read-complete results and write
 * error codes, all keyed by tag ID. Lookups by name go through the GlobalCilentBean singleton's
 * name-to-ID table. Each instance takes a serial number from a static counter when it is built.
 */
package com.braritia.dll;

import com.braritia.bean.Struct_TagInfo;
import com.braritia.bean.Struct_TagValue;
import com.braritia.bean.Union_DataType;
import com.braritia.callback.CallBackParamBean;
import com.sun.jna.WString;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/** 
 * 描述: 存储IO业务数据Bean
 */
public class ClientDataBean {
	
	private static int clientCount = 0; //当前创建的客户端总数
	/**
	 * clientCount++ yields the value before the increment, so the first instance gets 0, the
	 * second 1, and so on.
	 */
	private final int clientNumber = clientCount++ ;
	
	///当前的连接状态
	private int ConnectionStatus = -1;
	//当前的工作状态
	private int WorkingStatus = -1;
	
	/**
	 * Set to the singleton on the first lookup by name.
	 */
	private GlobalCilentBean g_Client = null;
	
	//回调函数--------------------存储位置
	private final String readKeysString = "queue0324io@thread";
	/**
	 * Filled by the native callback thread and emptied by the worker, so it is thread-safe; poll
	 * returns null when empty, and CallBackDataPropose treats that null as an idle tick.
	 */
	private Queue<CallBackParamBean> blockingQueue = new LinkedBlockingQueue<CallBackParamBean>();
	
	//采集数据缓存---为最新
	private Map<Integer,Struct_TagInfo> CollectTagValueMap = new HashMap<Integer, Struct_TagInfo>();
	
	// 读数据完成缓存---取一次的数据
	private Map<Integer,Struct_TagInfo.ByReference> ReadCompleteTagValueMap = new HashMap<Integer, Struct_TagInfo.ByReference>();
	
	//写数据完成缓存---取一次的数据
	private Map<Integer,Integer> writeCompleteMap = new HashMap<Integer, Integer>();
	
	
	
	/**
	 * Package-private, so instances are created only inside com.braritia.dll.
	 */
	ClientDataBean() {
	}
	
	/**
	 * The key comes from tagvalue.TagID, not the tagID argument, so a later value with the same
	 * TagID replaces the earlier one.
	 */
	void AddCollectTagValueMap(int tagID , Struct_TagInfo tagvalue) {
		this.CollectTagValueMap.put(tagvalue.TagID, tagvalue);
	}
	
	public int getMapNum() {
		return CollectTagValueMap.size();
	}
	
	public Struct_TagInfo getTagValueByID(Integer TagID) {
		return CollectTagValueMap.get(TagID);
	}
	
	/**
	 * Returns null for an unknown name, because getTagIDbyName gives -1, which fails the
	 * positive-ID check. A known ID with no collected value also yields null.
	 */
	public Struct_TagInfo getTagValueByName(WString TagName) {
		//获取唯一实例，具体可见GlobalCilentBean单例对象
		if(g_Client == null) {
			g_Client = GlobalCilentBean.getInstance();
		}
		Integer TagID = g_Client.getTagIDbyName(TagName);
		if(TagID <= 0) {
			return null;
		}
		return CollectTagValueMap.get(TagID);
	}
	
	/**
	 * Keyed by tagvalue.TagID rather than the tagID argument. Nothing in this class removes
	 * entries, so a later result only overwrites an earlier one.
	 */
	public void AddReadCompleteTagValueMap(int tagID , Struct_TagInfo.ByReference tagvalue) {
		this.ReadCompleteTagValueMap.put(tagvalue.TagID, tagvalue);
	}
	
	public Struct_TagInfo.ByReference getReadComTagValueByID(Integer TagID) {
		return ReadCompleteTagValueMap.get(TagID);
	}
	
	public Struct_TagInfo.ByReference getReadComTagValueByName(WString TagName) {
		//获取唯一实例，具体可见GlobalCilentBean单例对象
		if(g_Client == null) {
			g_Client = GlobalCilentBean.getInstance();
		}
		Integer TagID = g_Client.getTagIDbyName(TagName);
		if(TagID <= 0) {
			return null;
		}
		return ReadCompleteTagValueMap.get(TagID);
	}
	
	/**
	 * Polls without blocking, and never throws InterruptedException. It returns null both when the
	 * queue is empty and when keyword differs from readKeysString.
	 */
	public CallBackParamBean getBackParamBean(String keyword) throws InterruptedException{
		CallBackParamBean temBean = null;
		if(keyword.equals(readKeysString)) {
			temBean = blockingQueue.poll();
		}
		return temBean;
	}
	
	/**
	 * Returns -1 and enqueues nothing for null. Otherwise add on the default-capacity
	 * LinkedBlockingQueue succeeds and 0 is returned.
	 */
	public int addCallBackParamBean(CallBackParamBean paramBean){
		if(paramBean == null) {
			return -1;
		}
		this.blockingQueue.add(paramBean);
		return 0;
	}
	
	public int getsize(){
		return blockingQueue.size();
	}
	
	public void showTagValues(){
		Iterator<Map.Entry<Integer,Struct_TagInfo>> its =this.CollectTagValueMap.entrySet().iterator();
		while (its.hasNext()) {
			Map.Entry<Integer, Struct_TagInfo> it = its.next();
			// ValueType indexes the 12-entry DATATYPE_TYPES_2 to choose the printed type name; a
			// ValueType outside 0..11 throws ArrayIndexOutOfBoundsException.
			Type type=kxIOClientDll.DATATYPE_TYPES_2[(int)it.getValue().TagValue.ValueType];
			showTagValue(it.getKey(), type, it.getValue().TagValue);
		}
	}
	
	public void showCompleteTagValues(){
		Iterator<Map.Entry<Integer,Struct_TagInfo.ByReference>> its =this.ReadCompleteTagValueMap.entrySet().iterator();
		while (its.hasNext()) {
			Map.Entry<Integer, Struct_TagInfo.ByReference> it = its.next();
			Type type=kxIOClientDll.DATATYPE_TYPES_2[(int)it.getValue().TagValue.ValueType];
			showTagValue(it.getKey(), type, it.getValue().TagValue);
		}
	}
	
	//按ValueType选取联合体成员（见Struct_TagValue.MEMBERS），打印一个缓存的标签值
	public static void showTagValue(Integer TagID, Type type, Struct_TagValue tagValue){
		Object value;
		try {
			// Reads, by reflection, the public Union_DataType field named MEMBERS[ValueType] from
			// the union. A missing field surfaces as IllegalStateException.
			value = Union_DataType.class.getField(Struct_TagValue.MEMBERS[(int)tagValue.ValueType]).get(tagValue.TagValue);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The cast to Class holds because every entry of DATATYPE_TYPES_2 is a class literal.
		System.out.println("TagID="+TagID+" "+((Class<?>)type).getSimpleName()+" "+value);
	}
	
	/**
	 * Returns null for a tag that has no recorded write completion.
	 */
	public Integer getErrorCodeByID(Integer TagID) {
		return this.writeCompleteMap.get(TagID);
	}
	
	public void addWriteCompleteMap(Integer TagID , Integer ErrorCode){
		this.writeCompleteMap.put(TagID, ErrorCode);
	}

	/**
	 * Both status fields stay -1 until the matching callback first sets them.
	 */
	public int getConnectionStatus() {
		return ConnectionStatus;
	}

	public void setConnectionStatus(int connectionStatus) {
		ConnectionStatus = connectionStatus;
	}

	public int getWorkingStatus() {
		return WorkingStatus;
	}

	public void setWorkingStatus(int workingStatus) {
		WorkingStatus = workingStatus;
	}
	
	public int getClientNumber() {
		return clientNumber;
	}

}
