package com.braritia.callback;

import com.sun.jna.Pointer;

/** 
 * 描述: 缓存数据
 */
public class CallBackParamBean {
	private Pointer     arrayPointer = null ; //返回数据值
	private int Number = 0 ;  //存储长度
	
	/**
	 * Package-private constructor and getters: only classes in com.braritia.callback create or
	 * read these.
	 */
	CallBackParamBean(Pointer p , int num){
		this.arrayPointer = p;
		this.Number = num ;
	}
	
	int getNumber(){
		return  Number;
	}
	
	Pointer getArrayPointer(){
		return arrayPointer;
	}
}
