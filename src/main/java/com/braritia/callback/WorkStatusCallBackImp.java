/*
 * Work-status callback: reads the handle from offset 0 of p, finds that client in the
 * GlobalCilentBean registry and records WorkStatus on it; NoteType is not used; returns 0.
 */
package com.braritia.callback;

import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.sun.jna.Pointer;

/** 
 * 描述: 运行回调函数指针
 */
public class WorkStatusCallBackImp implements WorkStatusChangeCallBackInf {

	@Override
	public long invoke(Pointer p, int NoteType,int WorkStatus) {
		int Handle = p.getInt(0);
		//设置为当前的工作状态
		GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		ClientDataBean workclient = globalBean.getClientByHandle(Handle);
		workclient.setWorkingStatus(WorkStatus);
		return 0;
	}

}
