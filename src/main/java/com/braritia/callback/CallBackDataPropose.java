/*
 * A worker loop that drains this client's callback queue. Each queued pointer and count goes to
 * clientapi.getCallBackValue, and idle 100 ms waits may re-register the collect callback.
 * Interruption ends the loop, and the finally block then registers null in its place.
 */
package com.braritia.callback;

import com.braritia.dll.ClientDataBean;
import com.braritia.dll.IOServerAPICilent;

/** 
 * 描述: 使用缓存队列，处理回调函数指针中的数据信息
 */
public class CallBackDataPropose implements Runnable {
	private ClientDataBean clientBean     = null;
	private IOServerAPICilent clientapi  = null ;
	private int count                    = 0;
	/**
	 * Must equal ClientDataBean.readKeysString, or getBackParamBean never polls and the loop only
	 * idles.
	 */
	private final String keyWord         = "queue0324io@thread";
	private TagValueChangeCallBackInf callBackInf = new CollectTagValueCallBackImp();
	
	public CallBackDataPropose(ClientDataBean client , IOServerAPICilent  apiCilent){
		this.clientBean = client;
		this.clientapi = apiCilent ;
	};
	@Override
	public void run() {
		try {
			int nCount = 0;
			int cCount = 2;
			while ( !Thread.interrupted() ) {
				CallBackParamBean backParamBean = clientBean.getBackParamBean(keyWord);
				if( backParamBean == null ) {
					Thread.sleep(100);
					count++;
					// 队列空闲一段时间后重新注册采集回调
					if( count == cCount - 1) {
						count = 0;
						clientapi.RegisterCollectValueCallbackFunc(2, callBackInf);
						nCount ++ ;
					}
					continue;
				} 
				// Initially cCount is 2, so the first idle tick (count 1) re-registers and sets
				// nCount to 1. A dequeued item then copies nCount into cCount, which moves the
				// idle threshold.
				cCount = nCount ;
				if( nCount > 2 ) {
					nCount --;
				}
				clientapi.getCallBackValue(backParamBean.getArrayPointer() , backParamBean.getNumber());
			}
		} catch (InterruptedException e) {
			System.err.println("线程中断关闭！");
		} finally {
			 callBackInf = null;
			 clientapi.RegisterCollectValueCallbackFunc(2, callBackInf);
		}
	}
}
