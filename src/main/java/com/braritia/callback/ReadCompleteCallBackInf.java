package com.braritia.callback;

import com.braritia.bean.Struct_TagInfo;
import com.sun.jna.Callback;

/** 
 * 描述: 一个TAG读完回调函数
   参数:  
  @Handle the client Handle.
  @Number返回个数.
  @TagValueArray 结释数组。需要处理完，函数返回，指针会被清理。
  @return返回非零，所有数据清理，不处理。
 */
public interface ReadCompleteCallBackInf extends Callback {
	/**
	 * TagValueArray refers to the first result; Number gives how many results the native side
	 * returned.
	 */
	int invoke( int Handle, Struct_TagInfo.ByReference TagValueArray, int Number);
}
