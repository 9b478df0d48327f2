package com.braritia.callback;

import com.braritia.bean.Struct_TagInfo;
import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;

/** 
 * 描述: 采集数据回调，将回调数据放入客户端缓存队列
 */
public class CollectTagValueCallBackImp implements TagValueChangeCallBackInf {
	
	/**
	 * Only copies the values out of the native array, which is cleaned once the callback returns,
	 * and enqueues the copy and count, keeping the callback short as the registration function
	 * asks; returns 0.
	 */
	@Override
	public int invoke(int Handle, Pointer TagValueArray, int Number) {
		 GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		 ClientDataBean client = globalBean.getClientByHandle(Handle);
		 int size = new Struct_TagInfo().size() * Number;
		 Memory copy = new Memory(size);
		 copy.write(0, TagValueArray.getByteArray(0, size), 0, size);
		 CallBackParamBean temParamBean = new CallBackParamBean(copy , Number);
		 client.addCallBackParamBean(temParamBean);
		 return 0;
	}

}
