/*
 * JNA callback signature invoked once per completed tag write.
 */
package com.braritia.callback;

import com.sun.jna.Callback;

/** 
 * 描述: 一个TAG写完回调
 */
public interface WriteCompleteCallBackInf  extends Callback {
	int invoke(int Handle, int TagID, int TagFieldID, int ErrorCode);
}
