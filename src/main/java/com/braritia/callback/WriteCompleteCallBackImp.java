/*
 * Write-complete callback: records ErrorCode under TagID in the handle's client, replacing any
 * earlier code for that tag; TagFieldID is not used; returns 0.
 */
package com.braritia.callback;

import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;

/** 
 * 描述: 写完成回调，记录标签的写入错误码
 */
public class WriteCompleteCallBackImp implements WriteCompleteCallBackInf {

	@Override
	public int invoke(int Handle, int TagID, int TagFieldID, int ErrorCode) {
		GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		ClientDataBean client = globalBean.getClientByHandle(Handle);
		client.addWriteCompleteMap(TagID, ErrorCode);
		return 0;
	}

}
