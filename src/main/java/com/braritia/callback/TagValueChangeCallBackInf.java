package com.braritia.callback;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/** 
 * 描述: 采集到订阅的标签值后，回调此函数。
 */
public interface TagValueChangeCallBackInf extends Callback {
	/**
	  @Handle the client Handle.
	  @Number返回个数.
	  @TagValueArray结释数组。需要处理完，函数返回，指针会被清理。
	  @return返回非零，所有数据清理，不处理。
	 */
	int invoke( int Handle, Pointer TagValueArray, int Number);
}
