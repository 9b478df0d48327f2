/*
 * Handles native connection-status changes: reads the client handle as an int at offset 0 of p,
 * finds that client in the GlobalCilentBean registry and stores ConnectStatus on it; returns 0.
 */
package com.braritia.callback;

import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.sun.jna.Pointer;

/** 
 * 描述: 连接状态回调
 */
public class ConnStatusCallBackImp implements ConnStatusChangeCallBackInf {

	@Override
	public long invoke(Pointer p, int ConnectStatus) {
		int Handle = p.getInt(0);
		//设置为当前的连接状态
		GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		ClientDataBean connclient = globalBean.getClientByHandle(Handle);
		connclient.setConnectionStatus(ConnectStatus);
		return 0;
	}

}
