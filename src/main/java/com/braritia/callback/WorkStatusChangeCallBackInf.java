package com.braritia.callback;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/** 
 * 描述: 当注册过该回调函数，工作状态发生改变时，回调该函数。
   参数:
   @Handle the client Handle.
   @NoteType激活类型
   @WorkStatus状态。
 */
public interface WorkStatusChangeCallBackInf extends Callback {
	/**
	 * The first parameter is a pointer; implementations read the client handle from its first int.
	 */
	long invoke(Pointer Handle, int NoteType, int WorkStatus);
}
