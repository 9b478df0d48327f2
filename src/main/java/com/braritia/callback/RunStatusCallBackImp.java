/*
 * Work-status callback that only prints the note type and status, then returns 0.
 */
package com.braritia.callback;

import com.sun.jna.Pointer;

/** 
 * 描述: 运行回调函数指针
 */
public class RunStatusCallBackImp implements WorkStatusChangeCallBackInf {

	@Override
	public long invoke(Pointer p, int NoteType,int WorkStatus) {
		System.out.println("激活类型="+NoteType);
		System.out.println("运行状态="+WorkStatus);
		return 0;
	}

}
