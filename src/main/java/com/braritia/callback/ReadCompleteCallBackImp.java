package com.braritia.callback;

import com.braritia.bean.Struct_TagInfo;
import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;

/** 
 * 描述:  读完成实现类
 */
public class ReadCompleteCallBackImp implements ReadCompleteCallBackInf {

	@Override
	public int invoke(int Handle, Struct_TagInfo.ByReference TagValueArray, int Number) {
		 GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		 ClientDataBean client = globalBean.getClientByHandle(Handle);
		 // The map key is taken from the struct's own TagID, so a later read of the same tag
		 // overwrites the earlier result.
		 client.AddReadCompleteTagValueMap(TagValueArray.TagID  , TagValueArray);
		 TagValueArray.TagValue.size();
		 return 5;
	}

}
