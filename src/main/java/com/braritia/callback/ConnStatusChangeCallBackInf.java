/*
 * JNA callback signature invoked when the connection status changes.
 */
package com.braritia.callback;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/** 
 * 描述: 连接状态改变回调
 */
public interface ConnStatusChangeCallBackInf extends Callback{
	long invoke(Pointer p, int ConnectStatus);
}
