/*
 * Wraps a native IO-server client library, loaded through JNA, so Java code can connect to a
 * server, read and write tag values by ID or by name, subscribe to changes, register callbacks and
 * browse projects, channels, devices and tags. IOServerConnecton has to succeed first. It stores
 * the native handle, fills the shared GlobalCilentBean catalogue of channels, devices and tags
 * when that catalogue is empty, registers a ClientDataBean under the handle, and starts
 * CallBackDataPropose on a thread pool. Name-based calls turn names into IDs through that
 * catalogue, and getCallBackValue copies native callback data into this instance's ClientDataBean.
 */
package com.braritia.dll;

import com.braritia.bean.Struct_ChannelProperty;
import com.braritia.bean.Struct_ChannelPropertyArray;
import com.braritia.bean.Struct_DeviceProperty;
import com.braritia.bean.Struct_DevicePropertyArray;
import com.braritia.bean.Struct_IOServerProperty;
import com.braritia.bean.Struct_ServerPropertyArray;
import com.braritia.bean.Struct_TagInfo;
import com.braritia.bean.Struct_TagInfo_AddName;
import com.braritia.bean.Struct_TagProperty;
import com.braritia.bean.Struct_TagValue;
import com.braritia.callback.CallBackDataPropose;
import com.braritia.callback.CollectTagValueCallBackImp;
import com.braritia.callback.ConnStatusCallBackImp;
import com.braritia.callback.ConnStatusChangeCallBackInf;
import com.braritia.callback.ReadCompleteCallBackImp;
import com.braritia.callback.ReadCompleteCallBackInf;
import com.braritia.callback.TagValueChangeCallBackInf;
import com.braritia.callback.WorkStatusCallBackImp;
import com.braritia.callback.WorkStatusChangeCallBackInf;
import com.braritia.callback.WriteCompleteCallBackImp;
import com.braritia.callback.WriteCompleteCallBackInf;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.PointerByReference;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public  class IOServerAPICilent {

	/**
	 * Loaded once when the class initialises, so every instance shares the same native library
	 * object and tells its connections apart only by handle.
	 */
	private static kxIOClientDll clientDll = Native.loadLibrary("kxIOClient_vs2015_x64",kxIOClientDll.class);
	private static int clientCount = 0;
	/**
	 * Each new instance takes the current counter value and then bumps it, so the first instance
	 * gets 0, the next 1, and so on.
	 */
	private final  int clientNumber = clientCount++;
	/**
	 * Zero means not connected; a positive value is the native connection handle, and most methods
	 * refuse to call native code unless the handle they are given is positive.
	 */
	private int Handle = 0;
	


	
	public int getHandle() {
		return Handle;
	}
	/**
	 * Both stay null until a connection succeeds; IOServerDisConnect relies on executor having
	 * been created by that success.
	 */
	private ClientDataBean clientDataBean =  null;
	private  ExecutorService executor = null;
	
	/**
	 * When this instance already holds a handle, it waits 1.5 s and disconnects it before opening
	 * a new one, so one instance owns at most one native connection.
	 */
	public boolean IOServerConnecton(String ip,int port){

		if (this.Handle>0) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			IOServerDisConnect(Handle);
		}
	    this.Handle = clientDll.KSIOJAVAAPIConnection(ip ,port);
	    if(Handle > 0){
	    	try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	// After a 1 s settle, polls up to 60 times at 100 ms intervals for the server to
	    	// report connected with work status 0, so a failed attempt takes roughly 1 s + 60 ×
	    	// 100 ms ≈ 7 s.
	    	int i;
	    	for ( i = 0; i < 60; i ++)
	    	{
			    boolean connected = clientDll.KSIOJAVAAPIIsConnected(Handle);
			    if(connected)
			    {
			    	int workStatus = clientDll.KSIOJAVAAPIGetWorkStatus(Handle);
				    if(workStatus==0){
						break;
					}
			    }
			    
                try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
	    	}
	    	
			// The loop ends with i == 60 only when no poll saw connected plus status 0. The native
			// connection is closed, and clearing the handle makes later calls on this instance fail
			// fast.
			if(i>59){
				clientDll.KSIOJAVAAPIServerDisconnect(Handle);
				this.Handle=0;
				return false;
			}
			else{
				//新建客户端句柄

				GlobalCilentBean globalCilentBean =GlobalCilentBean.getInstance();
				// The catalogue is shared by all clients and is browsed only while it holds no
				// tags, so the first successful connection fills it and later connections reuse
				// it.
				if(globalCilentBean.getTagNumbers()<=0 ){
					elementInitialize(globalCilentBean);
				}
				// The data bean is registered under the new handle before the worker starts, so
				// CallBackDataPropose and getCallBackValue write into the same object.
				clientDataBean = new ClientDataBean();
				globalCilentBean.AddClient(Handle, clientDataBean);
				executor = Executors.newCachedThreadPool();
				executor.execute(new CallBackDataPropose(clientDataBean,this));
				return true;
			}
           
	    }
	   
	    return false;
	  
	}
	public boolean IOServerIsConnected(int Handle){//一般在注册被连接变化回调函数后，当回调函数输出是False的情况下，使用该函数判断是否被连接
		if(Handle<= 0)
			return false;
		else
			return clientDll.KSIOJAVAAPIIsConnected(Handle);
	}

	public int getIOServerWorkStatus(int Handle){
		if(Handle<= 0)
			return -1;
		else
			return clientDll.KSIOJAVAAPIGetWorkStatus(Handle);
	}
	
	public int IOServerDisConnect(int Handle){
		if(Handle<= 0)
			return -1;
		else{
			// Stops the pool's worker and waits 1 s while the native handle is still open; the
			// native disconnect comes only after that pause.
			executor.shutdownNow();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Only a native result of 0 removes the client from the global registry and clears the
			// handle; on any other result the handle is kept and the native code is returned
			// unchanged.
			int disresult = clientDll.KSIOJAVAAPIServerDisconnect(Handle);	
			if(disresult == 0 ){
				GlobalCilentBean globalCilentBean =  GlobalCilentBean.getInstance();
				 disresult = globalCilentBean.RemoveClientByHandle(Handle);
				this.Handle =0;
				return disresult;
			}
			else {
				return disresult;
			}
		}
	}

	/**
	 * The three typed writes pass a single value straight to native code; unlike the batch calls,
	 * they check only that the handle is positive.
	 */
	public int  WriteTagValueInt(int Handle,String TagName,int TagValue){
		if(Handle<= 0)
			return -1;
		else
			return clientDll.KSIOJAVAAPIWriteTagValueInt(Handle,TagName, TagValue);
	}
	
	public int  WriteTagValueFloat(int Handle,String TagName,float TagValue){
		if(Handle<= 0)
			return -1;
		else
			return clientDll.KSIOJAVAAPIWriteTagValueFloat(Handle,TagName, TagValue);
	}
	
	public int  WriteTagValueBool(int Handle,String TagName,Boolean TagValue){
		if(Handle<= 0)
			return -1;
		else
			return clientDll.KSIOJAVAAPIWriteTagValueBool(Handle,TagName, TagValue);
	}
	
	public int  GetDeviceWorkStatus(int Handle,String DeviceName){
		if(Handle<= 0)
			return -1;
		else{
			// Device status is read as a specially named entry: for device "Pump1" the name sent
			// is "$DeviceStatusOfPump1", wrapped as a wide string.
			DeviceName="$DeviceStatusOf"+DeviceName;
			WString statusWString = new WString(DeviceName);

			return clientDll.KSIOJAVAAPIGetDeviceWorkStatus(Handle,statusWString);
		}
			
	}
	
	/**
	 * Subscribing and unsubscribing need the server connected with work status 0; otherwise -1 is
	 * returned without any native call.
	 */
	public int  SubscribeTagValuesChange(int Handle,int[] TagIDs,int length){
		if(Handle<= 0)
			return -1;
		else if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			return clientDll.KSIOJAVAAPISubscribeTagValuesChange(Handle,TagIDs,length);
		else
		    return -1;
		
	}
	
	public int  UnSubscribeTagValuesChange(int Handle,int[] TagIDs,int length){
		if(Handle<= 0)
			return -1;
		else if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			return clientDll.KSIOJAVAAPIUnsubscribeTagValuesChange(Handle,TagIDs,length);
		else
		    return -1;
	}
	
	@SuppressWarnings({ "unused", "null" })
	public Struct_TagInfo[] SyncReadTagsValueByIDs(int Handle,int[] TagIDs,int length,int DataSource){
		if(Handle<= 0)
			return null;
		else
		{
			

			// JNA's toArray lays the structures out in one contiguous native block, which the
			// native read fills in place, so the array itself is the result.
			Struct_TagInfo[] TagValue = (Struct_TagInfo[])new Struct_TagInfo().toArray(length);

		 	if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			{
				int reads = clientDll.KSIOJAVAAPISyncReadTagsValueByIDs(Handle ,TagValue , TagIDs , length,DataSource);


		 		// Any non-zero native result becomes null, so callers cannot tell a read failure
		 		// from a bad handle or a disconnected server.
		 		if(reads!=0)
		 			return null;
		 		else
		 			return TagValue;
			}
			else{
				return null;
			}
		}
	}
	
	public int  AsyncReadTagsValueByIDs(int Handle,int[] TagIDs,int length,int DataSource){
		if(Handle<= 0)
			return -1;
		else
		{
			if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
				return clientDll.KSIOJAVAAPIAsyncReadTagsValueByIDs(Handle ,TagIDs , length  , DataSource);
			else
				return -1;

		}
	}
	
	@SuppressWarnings("null")
	public Struct_TagInfo[] SyncReadTagsValueByNames(int Handle,WString[] TagNames,int length,int DataSource){
		if(Handle<= 0)
			return null;
		else
		{
			if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			{
				// IDs are sized by length but filled per name, so TagNames may not be longer than
				// length, and slots past the last name stay 0.
				int[] TagIDs= new int[length];
				GlobalCilentBean  globalCilentBean = GlobalCilentBean.getInstance();
				for(int i = 0;i<TagNames.length;i++)
				{
					
					TagIDs[i] =  globalCilentBean.getTagIDbyName(TagNames[i]);
				}
								
				//构造对应测点number个数的返回结构体
				  Struct_TagInfo[] TagValue = (Struct_TagInfo[])new Struct_TagInfo().toArray(length);
				
				//获取测点数据
				int readrs =clientDll.KSIOJAVAAPISyncReadTagsValueByIDs(Handle ,TagValue , TagIDs , length,DataSource);
				

				//判断是否获取成功
		 		if(readrs!=0)
		 			return null;
		 		else
		 			return TagValue;
			}
			else{
				return null;
			}
		}
	}
	
	@SuppressWarnings("null")
	public Struct_TagInfo_AddName[] SyncReadTagsValueReturnNames(int Handle,WString[] TagNames,int length,int DataSource){
		if(Handle<= 0)
			return null;
		else
		{
						
			 // Names are handed to native code as they are instead of being turned into IDs
			 // through the catalogue, and each returned structure carries its tag name.
			 Struct_TagInfo_AddName[] TagValue = (Struct_TagInfo_AddName[])new Struct_TagInfo_AddName().toArray(length);
			
			int reads =clientDll.KSIOJAVAAPISyncReadTagsValueReturnNames(Handle ,TagValue ,TagNames, length,DataSource);
			
	 		if(reads!=0)
	 			return null;
	 		else
	 			return TagValue;

		}
	}
	
	@SuppressWarnings("null")
	public int  AsyncReadTagsValueByNames(int Handle,WString[] TagNames,int length,int DataSource){
		if(Handle<= 0)
			return -1;
		else
		{
			if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			{
				
			 
				// Names are turned into IDs through the shared catalogue and then sent as an
				// ID-based asynchronous read; the result arrives through the read-complete
				// callback.
				int[] TagIDs= new int[length];
				GlobalCilentBean  globalCilentBean = GlobalCilentBean.getInstance();
				for(int i = 0;i<TagNames.length;i++)
				{
					
					TagIDs[i] =  globalCilentBean.getTagIDbyName(TagNames[i]);
				}
				
				
				return clientDll.KSIOJAVAAPIAsyncReadTagsValueByIDs(Handle ,TagIDs , length  , DataSource);
			}
			else{
				return -1;
			}
		}
	}
	/**
	 * Batch writes take their value type from the first element's class: its index in
	 * DATATYPE_TYPES_2, the last matching one, becomes the type code, and -1 (no match) rejects
	 * the batch.
	 */
	public <E> int SyncWriteTagsValueByIDs(int Handle,List<E> valuelist,int[] TagIDs){
		if(Handle<= 0)
			return -1;
		else if(valuelist.size()==0)
			return -1;
			// One native structure is built per list element; the matching IDs come from TagIDs in
			// the same order.
			Struct_TagValue[] TagValues = (Struct_TagValue[])new Struct_TagValue().toArray(valuelist.size());
			//确定类型
			Type elementType = valuelist.get(0).getClass();
			short valueType =-1;
			for(int i = 0; i<kxIOClientDll.DATATYPE_TYPES_2.length;i++)
			{
				if(kxIOClientDll.DATATYPE_TYPES_2[i].equals(elementType))
					valueType= (short) i;
			}
			if(valueType==-1) return -1;
			for(int i =0;i<TagValues.length;i++)
			{
				TagValues[i].ValueType = valueType;
				// Every element is cast to the Java type that belongs to the first element's code,
				// so a list mixing classes fails on the first mismatched cast.
				if(valueType==1)
					TagValues[i].TagValue.bitVal = (boolean) valuelist.get(i);
				// Codes 3, 5 and 7 are folded into 2, 4 and 6 before sending; for example, code 5
				// sets ValueType 4 and stores the value as a short.
				if(valueType==2||valueType==3){
					TagValues[i].ValueType = 2;
					TagValues[i].TagValue.i1Val=(byte) valuelist.get(i);
				}
				if(valueType==4||valueType==5){
					TagValues[i].ValueType = 4;
					TagValues[i].TagValue.i2Val=(short) valuelist.get(i);
				}
				if(valueType==6||valueType==7){
					TagValues[i].ValueType = 6;
					// For codes 6 and 7 the elements must be NativeLong objects, whose long value
					// is copied into the i4Val field.
					TagValues[i].TagValue.i4Val.setValue(((NativeLong) valuelist.get(i)).longValue());
				}
				if(valueType==8)
					TagValues[i].TagValue.i8Val=(long) valuelist.get(i);
				if(valueType==9)
					TagValues[i].TagValue.r4Val=(float) valuelist.get(i);
				if(valueType==10)
					TagValues[i].TagValue.r8Val=(double) valuelist.get(i);
				if(valueType==11)
				{
					TagValues[i].TagValue.wstrVal = new WString((String) valuelist.get(i));
				}
			}
				
			// The count sent is the list size, so TagIDs needs at least that many entries.
			return clientDll.KSIOJAVAAPISyncWriteTagsValueByIDs(Handle ,TagValues, TagIDs, TagValues.length);
	}
	
	public <E> int  SyncWriteTagsValueByNames(int Handle,List<E> valuelist,WString[] TagNames){
		if(Handle<= 0)
			return -1;
		else if(valuelist.size()==0)
			return -1;
		else{
			if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			{
				// Same type detection and packing as the ID-based write, but each tag ID is looked
				// up by name within the same loop.
				Struct_TagValue[] TagValues = (Struct_TagValue[])new Struct_TagValue().toArray(valuelist.size());
				//确定类型
				Type elementType = valuelist.get(0).getClass();
				short valueType =-1;
				for(int i = 0; i<kxIOClientDll.DATATYPE_TYPES_2.length;i++)
				{
					if(kxIOClientDll.DATATYPE_TYPES_2[i].equals(elementType))
						valueType= (short) i;
				}
				if(valueType==-1) return -1;
				int[] TagIDs= new int[valuelist.size()];
				GlobalCilentBean  globalCilentBean = GlobalCilentBean.getInstance();
				for(int i =0;i<TagValues.length;i++)
				{
						
					TagValues[i].ValueType = valueType;
					if(valueType==1)
						TagValues[i].TagValue.bitVal = (boolean) valuelist.get(i);
					if(valueType==2||valueType==3){
						TagValues[i].ValueType = 2;
						TagValues[i].TagValue.i1Val=(byte) valuelist.get(i);
					}
					if(valueType==4||valueType==5){
						TagValues[i].ValueType = 4;
						TagValues[i].TagValue.i2Val=(short) valuelist.get(i);
					}
					if(valueType==6||valueType==7){
						TagValues[i].ValueType = 6;
						TagValues[i].TagValue.i4Val.setValue(((NativeLong) valuelist.get(i)).longValue());
					}
					if(valueType==8)
						TagValues[i].TagValue.i8Val=(long) valuelist.get(i);
					if(valueType==9)
						TagValues[i].TagValue.r4Val=(float) valuelist.get(i);
					if(valueType==10)
						TagValues[i].TagValue.r8Val=(double) valuelist.get(i);
					if(valueType==11)
					{
						TagValues[i].TagValue.wstrVal = new WString((String) valuelist.get(i));
					}
					// TagNames must hold at least as many entries as valuelist, since each index
					// is looked up here.
					TagIDs[i] =  globalCilentBean.getTagIDbyName(TagNames[i]);
				}
			
				
				// The count sent here is TagNames.length rather than the list size, so both inputs
				// are expected to be the same length.
				return clientDll.KSIOJAVAAPISyncWriteTagsValueByIDs(Handle ,TagValues, TagIDs, TagNames.length);
				
				
			}
			else{
				return -1;
			}
			
		}
	}
	public <E> int AsyncWriteTagsValueByIDs(int Handle,List<E> valuelist,int[] TagIDs)
	{
		if(Handle<= 0)
			return -1;
		else if(valuelist.size()==0)
			return -1;
		if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
		{

			// Packs values exactly as the synchronous ID write does; completion is reported
			// through the write-complete callback rather than the return value.
			Struct_TagValue[] TagValues = (Struct_TagValue[])new Struct_TagValue().toArray(valuelist.size());
			//确定类型
			Type elementType = valuelist.get(0).getClass();
			short valueType =-1;
			for(int i = 0; i<kxIOClientDll.DATATYPE_TYPES_2.length;i++)
			{
				if(kxIOClientDll.DATATYPE_TYPES_2[i].equals(elementType))
					valueType= (short) i;
			}
			if(valueType==-1) return -1;
			for(int i =0;i<TagValues.length;i++)
			{
				TagValues[i].ValueType = valueType;
				if(valueType==1)
					TagValues[i].TagValue.bitVal = (boolean) valuelist.get(i);
				if(valueType==2||valueType==3){
					TagValues[i].ValueType = 2;
					TagValues[i].TagValue.i1Val=(byte) valuelist.get(i);
				}
				if(valueType==4||valueType==5){
					TagValues[i].ValueType = 4;
					TagValues[i].TagValue.i2Val=(short) valuelist.get(i);
				}
				if(valueType==6||valueType==7){
					TagValues[i].ValueType = 6;
					TagValues[i].TagValue.i4Val.setValue(((NativeLong) valuelist.get(i)).longValue());
				}
				if(valueType==8)
					TagValues[i].TagValue.i8Val=(long) valuelist.get(i);
				if(valueType==9)
					TagValues[i].TagValue.r4Val=(float) valuelist.get(i);
				if(valueType==10)
					TagValues[i].TagValue.r8Val=(double) valuelist.get(i);
				if(valueType==11)
				{
					TagValues[i].TagValue.wstrVal = new WString((String) valuelist.get(i));
				}
			}
					
			return clientDll.KSIOJAVAAPIAsyncWriteTagsValueByIDs(Handle ,TagValues, TagIDs, TagValues.length);
				
				
		   
		}
		else{
			return -1;
		}
	}
	@SuppressWarnings({ "null", "unused" })
	public <E> int  AsyncWriteTagsValueByNames(int Handle,List<E> valuelist,WString[] TagNames){
		if(Handle<= 0)
			return -1;
		else if(valuelist.size()==0)
			return -1;
		else
		{
			if(clientDll.KSIOJAVAAPIIsConnected(Handle)&&clientDll.KSIOJAVAAPIGetWorkStatus(Handle)==0)
			{

				Struct_TagValue[] TagValues = (Struct_TagValue[])new Struct_TagValue().toArray(valuelist.size());
				//确定类型
				Type elementType = valuelist.get(0).getClass();
				short valueType =-1;
				for(int i = 0; i<kxIOClientDll.DATATYPE_TYPES_2.length;i++)
				{
					if(kxIOClientDll.DATATYPE_TYPES_2[i].equals(elementType))
						valueType= (short) i;
				}
				if (valueType==-1) return -1;
				// IDs are resolved from names alongside packing, and the whole batch is sent only
				// when every name resolved.
				int[] TagIDs= new int[valuelist.size()];
				GlobalCilentBean  globalCilentBean = GlobalCilentBean.getInstance();
				for(int i =0;i<TagValues.length;i++)
				{
						TagValues[i].ValueType = valueType;
						if(valueType==1)
							TagValues[i].TagValue.bitVal = (boolean) valuelist.get(i);
						if(valueType==2||valueType==3){
							TagValues[i].ValueType = 2;
							TagValues[i].TagValue.i1Val=(byte) valuelist.get(i);
						}
						if(valueType==4||valueType==5){
							TagValues[i].ValueType = 4;
							TagValues[i].TagValue.i2Val=(short) valuelist.get(i);
						}
						if(valueType==6||valueType==7){
							TagValues[i].ValueType = 6;
							TagValues[i].TagValue.i4Val.setValue(((NativeLong) valuelist.get(i)).longValue());
						}
						if(valueType==8)
							TagValues[i].TagValue.i8Val=(long) valuelist.get(i);
						if(valueType==9)
							TagValues[i].TagValue.r4Val=(float) valuelist.get(i);
						if(valueType==10)
							TagValues[i].TagValue.r8Val=(double) valuelist.get(i);
						if(valueType==11)
						{
							TagValues[i].TagValue.wstrVal = new WString((String) valuelist.get(i));
						}
					TagIDs[i] =  globalCilentBean.getTagIDbyName(TagNames[i]);
				}
				
				// A single ID of -1 returns -1 before anything is sent, so a partly resolved batch
				// is never written.
				for(int i = 0; i< TagIDs.length;i++)
				{
					if(TagIDs[i]==-1)
						return -1;
				}
				int ifsuccess = clientDll.KSIOJAVAAPIAsyncWriteTagsValueByIDs(Handle ,TagValues, TagIDs, TagValues.length);
				// Waits 100 ms after queuing the write before returning the native result.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return ifsuccess;
			}
			else{
				return -1;
			}
		}
		
	}
	/**
	 * The default callbacks live in static fields so they stay reachable; JNA callbacks that
	 * native code may still call must not be garbage collected.
	 */
	static ConnStatusChangeCallBackInf connectCallbackfunc =new ConnStatusCallBackImp();
	public short RegisterConnectStatusChangedCallbackFunc(int Handle){
		if(Handle<= 0)
			return -1;
		else{
			return clientDll.KSIOJAVAAPIRegisterConnectStatusChangedCallbackFunc(Handle, connectCallbackfunc);
		}
	}
	/**
	 * With a caller-supplied callback, the caller must keep its own reference alive for as long as
	 * the registration lasts.
	 */
	public short RegisterConnectStatusChangedCallbackFunc(int Handle,ConnStatusChangeCallBackInf connectCallbackfunc){
		if(Handle<= 0)
			return -1;
		else{
			
			return clientDll.KSIOJAVAAPIRegisterConnectStatusChangedCallbackFunc(Handle, connectCallbackfunc);
		}
	}
	static WorkStatusChangeCallBackInf workstatusCallbackfunc =new WorkStatusCallBackImp();
	public short RegisterWorkStatusChangedCallbackFunc(int Handle){
		if(Handle<= 0)
			return -1;
		else
		{
			return clientDll.KSIOJAVAAPIRegisterWorkStatusChangedCallbackFunc(Handle, workstatusCallbackfunc);
		}
	}
	public short RegisterWorkStatusChangedCallbackFunc(int Handle,WorkStatusChangeCallBackInf workstatusCallbackfunc){
		if(Handle<= 0)
			return -1;
		else
			return clientDll.KSIOJAVAAPIRegisterWorkStatusChangedCallbackFunc(Handle, workstatusCallbackfunc);
	}
	
	static TagValueChangeCallBackInf tagValueChangeCallBack =new CollectTagValueCallBackImp();
	/**
	 * Both collect-value overloads check and use this instance's own handle, not the Handle
	 * argument.
	 */
	public short RegisterCollectValueCallbackFunc(int Handle) {
		if(this.Handle<= 0)
			return -1;
		else {
			return clientDll.KSIOJAVAAPIRegisterCollectValueCallbackFunc(this.Handle, tagValueChangeCallBack);
		
		}
	}
	public short RegisterCollectValueCallbackFunc(int Handle, TagValueChangeCallBackInf tagValueChangeCallBack) {
		if(this.Handle<= 0)
			return -1;
		else 
			return clientDll.KSIOJAVAAPIRegisterCollectValueCallbackFunc(this.Handle, tagValueChangeCallBack);
		
	}

	static ReadCompleteCallBackInf readCompleteCallbackfunc =new ReadCompleteCallBackImp();
	public short RegisterReadCompleteCallbackFunc(int Handle)
	{
		if(Handle<= 0)
			return -1;
		else
			
			return clientDll.KSIOJAVAAPIRegisterReadCompleteCallbackFunc(Handle,readCompleteCallbackfunc);
	}
	
	public short RegisterReadCompleteCallbackFunc(int Handle,ReadCompleteCallBackInf readCompleteCallbackfunc){
		if(Handle<= 0)
			return -1;
		else{										
			return clientDll.KSIOJAVAAPIRegisterReadCompleteCallbackFunc(Handle, readCompleteCallbackfunc);
		}
	}
	static WriteCompleteCallBackInf writeChangeCallBackfun =new WriteCompleteCallBackImp();
	public short RegisterWriteCompleteCallBackFunc(int Handle){
		if(Handle<= 0)
			return -1;
		else{
			return clientDll.KSIOJAVAAPIRegisterWriteCompleteCallbackFunc(Handle,writeChangeCallBackfun);
		}
	}
	public short RegisterWriteCompleteCallBackFunc(int Handle,WriteCompleteCallBackInf writeChangeCallBackfun){
		if(Handle<= 0)
			return -1;
		else{
			return clientDll.KSIOJAVAAPIRegisterWriteCompleteCallbackFunc(Handle,writeChangeCallBackfun);
		}
	}
	
	/**
	 * Browses in two native steps: the first returns a descriptor with a count, the second fills
	 * an array of that size; a count of zero or a failed fill gives null.
	 */
	public Struct_IOServerProperty[] BrowserProjects(int Handle,WString Mask){
		Struct_ServerPropertyArray.ByReference serverpropertyByReference =new Struct_ServerPropertyArray.ByReference();
		serverpropertyByReference =  clientDll.KSIOJAVAAPIBrowserProjects(Handle,Mask,serverpropertyByReference);
		if(serverpropertyByReference.Number<=0)
			return null;
		else{
			Struct_IOServerProperty[] tempProperties = (Struct_IOServerProperty[])new Struct_IOServerProperty().toArray(serverpropertyByReference.Number);
			int rs = clientDll.KSIOJAVAAPIGetProjectProperties(serverpropertyByReference, tempProperties);
			if(rs ==0)
				return tempProperties;
			else
				return null;
		}
	}
	
	
	/**
	 * Served from the cached catalogue without any native call, so Handle and Mask are not used;
	 * an empty catalogue gives an empty array.
	 */
	public Struct_ChannelProperty[] BrowserChannels(int Handle,WString Mask) {

		GlobalCilentBean  globalCilentBean =GlobalCilentBean.getInstance();
		List<Struct_ChannelProperty> channelList = globalCilentBean.getChannelProperties();
		Struct_ChannelProperty[] tempChannels = new Struct_ChannelProperty[channelList.size()];
		tempChannels = channelList.toArray(tempChannels);
		return  tempChannels;

	}
	
	/**
	 * Mask is treated as a channel name, and the devices cached for that channel are returned.
	 */
	public Struct_DeviceProperty[] BrowserDevices(int Handle,WString Mask) {

		if(Handle<= 0)
			return null;
		else
		{
			GlobalCilentBean  globalCilentBean =GlobalCilentBean.getInstance();
			return 	globalCilentBean.getDevicePropertiesByChannelname(Mask);
		 }
	             
	}
	
	/**
	 * Mask is treated as a device name, and that device's cached tags are returned.
	 */
	public Struct_TagProperty[] BrowserCollectTags(int Handle,WString Mask){
		if(Handle<= 0)
			return null;
		else{
			GlobalCilentBean  globalCilentBean =GlobalCilentBean.getInstance();
			 return globalCilentBean.getTagPropertiesByDevName(Mask);

		}
	}
	
	
	
	/**
	 * Called with a pointer from a native callback; number structures are decoded from it and each
	 * is stored in this instance's data bean by its TagID, so a connection must already have
	 * created the bean.
	 */
	public int getCallBackValue(Pointer pontPointer, int number){

		if(pontPointer==null){
			return -1;
		}else{
			
			// Decoding happens in a freshly allocated array, so the result does not depend on
			// native memory staying valid after the call.
			Struct_TagInfo[] tagValues = (Struct_TagInfo[])new Struct_TagInfo().toArray(number);
			
			int ts = clientDll.KSIOJAVAAPIGetCallBackValue(pontPointer,tagValues,number);

			if(ts!=0)
				return -1;
			else{
				for(int i =0;i<tagValues.length;i++){
					clientDataBean.AddCollectTagValueMap(tagValues[i].TagID, tagValues[i]);
				}
				return 0;
			}
		}
	}
	
 //***********************内部方法***************
	private Struct_ChannelProperty[] BrowserChannelsInner(int Handle,WString Mask) {
		// The inner browsers query native code directly: a zero count gives an empty array, while
		// a failed property fetch gives null.
		Struct_ChannelPropertyArray.ByReference channelByReference =new Struct_ChannelPropertyArray.ByReference();
		channelByReference =  clientDll.KSIOJAVAAPIBrowserChannels(Handle,Mask,channelByReference);
		if(channelByReference.Number<=0)
			return new Struct_ChannelProperty[0];
		else{
			Struct_ChannelProperty[] tempChannels = (Struct_ChannelProperty[])new Struct_ChannelProperty().toArray(channelByReference.Number);
			int rs = clientDll.KSIOJAVAAPIGetChannelProperties(channelByReference, tempChannels);
			if(rs ==0)
				return tempChannels;
			else
				return null;
		}
	}
	
	private Struct_DeviceProperty[] BrowserDevicesInner(int Handle,WString Mask) {
		Struct_DevicePropertyArray.ByReference deviceByReference =new Struct_DevicePropertyArray.ByReference();
		deviceByReference =  clientDll.KSIOJAVAAPIBrowserDevices(Handle,Mask,deviceByReference );
		if(deviceByReference .Number<=0)
			return new Struct_DeviceProperty[0];
		else{
			Struct_DeviceProperty[] tempDevices = (Struct_DeviceProperty[])new Struct_DeviceProperty().toArray(deviceByReference.Number);
			int rs = clientDll.KSIOJAVAAPIGetDeviceProperties(deviceByReference, tempDevices);
			if(rs ==0)
				return tempDevices;
			else
				return null;
		}
	}
	
	
	private Struct_TagProperty[] BrowserCollectTagsinner(int Handle,WString Mask) {
		if(Handle<= 0)
			return null;
		else
		{
			// Native code stores a pointer to the tag block in this reference and returns the tag
			// count, which sizes the array the second call fills.
			PointerByReference tagByReference =new PointerByReference();
			int number =  clientDll.KSIOJAVAAPIBrowseCollectTags(Handle,Mask,tagByReference);
			if(number<=0)
				return new Struct_TagProperty[0];
			else{
				Struct_TagProperty[] tempTags = (Struct_TagProperty[])new Struct_TagProperty().toArray(number);
				int rs = clientDll.KSIOJAVAAPIGetTagProperties(tagByReference.getValue(), tempTags);
				if(rs ==0)
					return tempTags;
				else
					return null;
			}
		}
        
	}
	
	/**
	 * Walks channel, device and tag in order, starting from the channels browsed with an empty
	 * mask, and records channels, the channel-to-devices and device-to-tags maps, a running device
	 * count, and the tag ID-to-name map used by name lookups.
	 */
	private int elementInitialize(GlobalCilentBean globalCilentBean){	
		Struct_ChannelProperty[] channelArray = BrowserChannelsInner(Handle, new WString(""));
		for(int j = 0; j<channelArray.length;j++)
		{
			globalCilentBean.addChannelProperties(channelArray[j]);
			Struct_DeviceProperty[] deviceArray = BrowserDevicesInner(Handle, channelArray[j].ChannelName);
			globalCilentBean.addChannelToDevsMap(channelArray[j].ChannelName, deviceArray);
			for(int k = 0;k<deviceArray.length;k++)
			{
				// The device count grows by one per device across all channels; for example, two
				// channels with three devices each leave it three higher, i.e. six when it started
				// at zero.
				globalCilentBean.setDevNumber(globalCilentBean.getDevNumber()+1);
				Struct_TagProperty[] tagArray = BrowserCollectTagsinner(Handle, deviceArray[k].DeviceName);
				globalCilentBean.addDevToTagsMap(deviceArray[k].DeviceName, tagArray);
				for(int l = 0;l<tagArray.length;l++)
				{
					// The tag's access ID, converted to int, is the key that name-based reads and
					// writes later resolve to.
					globalCilentBean.addTagIDInfo(tagArray[l].TagAccessID.intValue(), tagArray[l].TagName);
				}
			}
		}
		return 0;
	}
	
	/**
	 * Fixed when the instance is built, independent of any handle, and unchanged by reconnects.
	 */
	public int getClientNumber(){
		return clientNumber;
	}
	
	
}
