package com.braritia.callback;

import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.sun.jna.Pointer;

/** 
 * 描述: 采集数据回调，将回调数据放入客户端缓存队列
 */
public class CollectTagValueCallBackImp implements TagValueChangeCallBackInf {
	
	/**
	 * Only wraps the pointer and count and enqueues them, keeping the callback short as the
	 * registration function asks; returns 0.
	 */
	@Override
	public int invoke(int Handle, Pointer TagValueArray, int Number) {
		 GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		 ClientDataBean client = globalBean.getClientByHandle(Handle);
		 CallBackParamBean temParamBean = new CallBackParamBean(TagValueArray , Number);
		 client.addCallBackParamBean(temParamBean);
		 return 0;
	}

}
