/*
 * A process-wide registry, reached through getInstance, that routes native callback data to the
 * right client. It maps client handles to ClientDataBean objects, tag names to IDs, device names
 * to tag property arrays and channel names to device property arrays. It also keeps an ordered
 * channel list and a device count. The package-private adders fill these tables, and getInstance
 * creates the single instance on its first call.
 */
package com.braritia.dll;

import com.braritia.bean.Struct_ChannelProperty;
import com.braritia.bean.Struct_DeviceProperty;
import com.braritia.bean.Struct_TagProperty;
import com.sun.jna.WString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * 描述: 全局客户端数据（单例）
 */
public class GlobalCilentBean {
	
	private static  GlobalCilentBean  instanceBean = null ;
	
	private Map<Integer , ClientDataBean> globalCilentMap ;
	private Map<WString , Integer> tagNameToIDMap ;
	private Map<WString, Struct_TagProperty[]> devToTagsMap  ;
	private Map<WString, Struct_DeviceProperty[]> channelToDevsMap;
	
	private List<Struct_ChannelProperty> channelProperties;
	private int DevNumber   ;
	
	private GlobalCilentBean(){
		this.globalCilentMap = new HashMap<Integer, ClientDataBean>();
		this.tagNameToIDMap = new HashMap<WString, Integer>();
		this.devToTagsMap = new HashMap<WString, Struct_TagProperty[]>();
		this.channelToDevsMap = new HashMap<WString, Struct_DeviceProperty[]>();
		this.channelProperties = new ArrayList<Struct_ChannelProperty>();
		this.DevNumber = 0 ;
	};
	
	public static GlobalCilentBean getInstance(){
		if(instanceBean == null){
			instanceBean = new GlobalCilentBean()  ;
		} 
		return instanceBean ;
	}
	
	/**
	 * 描述： 获得全局Map对象，其中Map<Integer , ClientDataBean> 为key(Client Handle) - value（Client对象）
	 * @return
	 */
	Map<Integer, ClientDataBean> getGlobalCilentMap() {
		return globalCilentMap;
	}

	/**
	 * Replaces the whole map, so later AddClient and getClientByHandle calls work on the caller's
	 * map object.
	 */
	void setGlobalCilentMap(Map<Integer, ClientDataBean> globalCilentMap) {
		this.globalCilentMap = globalCilentMap;
	}

	/**
	 * 描述： 增加client bean
	 * @param Handle
	 * @param clientBean
	 * @return
	 */
	int AddClient(Integer Handle , ClientDataBean clientBean) {
		// Handles must be positive. A non-positive handle or a null bean returns -1 and leaves the
		// map unchanged, while an existing handle is overwritten.
		if((Handle<=0)||(clientBean==null)) {
			return -1;
		}
		this.globalCilentMap.put(Handle, clientBean);
		return 0;
	}
	/**
	 * 描述：获取指定Handle对应的IO业务信息类
	 * @param Handle
	 * @return
	 */
	public ClientDataBean getClientByHandle(Integer Handle) {
		// Non-positive handles return null without a lookup, and so do unregistered ones.
		if(Handle <= 0 ) {
			return null;
		}
		return this.globalCilentMap.get(Handle) ;
	}
	
	/**
	 * 描述: 移除给定Handle
	 * @param Handle
	 * @return 0 移除成功
	 *         -1 Handle小于等于0
	 *         1 Handle 不存在
	 */
	int RemoveClientByHandle(Integer Handle) {
		if(Handle <= 0 ) {
			return -1;
		}
		ClientDataBean removedBean = this.globalCilentMap.remove(Handle);
		if(removedBean==null) {
			return 1 ;
		}
		return 0;
	}
	
	
	int addTagIDInfo(Integer TagID , WString TagName){
		// IDs of 0 or less and empty names return -1. A repeated name is remapped to the new ID,
		// so getTagNumbers counts distinct names.
		if(TagID<=0 || TagName.length()==0){
			return -1;
		}
		this.tagNameToIDMap.put(TagName, TagID);
		return 0;
	}
	
	int getTagNumbers(){
		return this.tagNameToIDMap.size();
	}
	
	public Integer getTagIDbyName(WString TagName){
		// Returns -1 for an unknown name, which ClientDataBean's lookups by name treat as not
		// found.
		return this.tagNameToIDMap.containsKey(TagName)?this.tagNameToIDMap.get(TagName):-1 ;
	}
	
	int addDevToTagsMap(WString DevName , Struct_TagProperty[] tagProperties){
		// An empty name or a null array returns -1, and a repeated device name replaces its
		// earlier array.
		if(DevName.length() <= 0 || tagProperties==null){
			return -1;
		}
		this.devToTagsMap.put(DevName, tagProperties);
		return 0;
	}
	
	Struct_TagProperty[] getTagPropertiesByDevName(WString devName){
		// An empty name means all devices. Every device's array is concatenated in HashMap
		// iteration order, so the order is unspecified; for example, devices with 3 and 2 tags
		// give a 5-element array.
		if(devName.length() <= 0){
			Struct_TagProperty[] temptag;
			// 按设备数组的总长度分配：同名位号在名称表中只占一项
			int total = 0;
			for(Struct_TagProperty[] devTags : this.devToTagsMap.values())
				total += devTags.length;
			temptag = new Struct_TagProperty[total];
			Iterator<Map.Entry<WString, Struct_TagProperty[]>> its = this.devToTagsMap.entrySet().iterator();
			int j = 0 ;
			while(its.hasNext()){
				Map.Entry<WString, Struct_TagProperty[]> it = its.next();
				Struct_TagProperty[] temptags = it.getValue();
				for(int i = 0 ;i < temptags.length ; i++){
					temptag[j] = temptags[i];
					j++;
				}
			}
			return temptag;
		}
		return this.devToTagsMap.get(devName);
	}
	
	int addChannelToDevsMap(WString ChannelName , Struct_DeviceProperty[] deviceProperties){
		if(ChannelName.length() <= 0 || deviceProperties==null){
			return -1;
		}
		this.channelToDevsMap.put(ChannelName, deviceProperties);
		return 0;
	}
	
	Struct_DeviceProperty[] getDevicePropertiesByChannelname(WString ChannelName){
		// An empty name means all channels, gathered in channelProperties order into an array
		// sized by DevNumber. Every listed channel needs an entry in channelToDevsMap. For
		// example, channels with 2 and 3 devices need DevNumber 5, and a DevNumber of 6 leaves the
		// last slot null.
		if(ChannelName.length() <= 0){
			Struct_DeviceProperty[] deviceProperties = new Struct_DeviceProperty[this.DevNumber];
			int k = 0;
			for(int i = 0 ; i < this.channelProperties.size(); i++){
				Struct_DeviceProperty[] channelDevices = channelToDevsMap.get(channelProperties.get(i).ChannelName);
				for(int j = 0 ; j < channelDevices.length;j++){
					deviceProperties[k] = channelDevices[j];
					k++;
				}
			}
			return deviceProperties;
		}
		return  this.channelToDevsMap.get(ChannelName);
	}
	
	int addChannelProperties(Struct_ChannelProperty channelProperty){
		if(channelProperty==null){
			return -1;
		}
		this.channelProperties.add(channelProperty);
		return 0;
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect later lookups.
	 */
	List<Struct_ChannelProperty> getChannelProperties(){
		return this.channelProperties;
	}

	int getDevNumber() {
		return DevNumber;
	}

	void setDevNumber(int devNumber) {
		DevNumber = devNumber;
	}

}
