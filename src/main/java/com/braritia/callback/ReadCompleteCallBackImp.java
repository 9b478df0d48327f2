/*
 * Handles read completion by copying Number Struct_TagInfo records out of the native array before
 * it is cleaned, reading each into its Java fields and storing it in the handle's client under its
 * TagID.
 */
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
		 // 回调返回后指针会被清理：先把Number个结果复制到Java自有的内存中再保存
		 Struct_TagInfo.ByReference[] results = (Struct_TagInfo.ByReference[])new Struct_TagInfo.ByReference().toArray(Number);
		 int size = TagValueArray.size() * Number;
		 // A single copy of size bytes fills all Number structs, because toArray lays them out
		 // back to back in one block.
		 results[0].getPointer().write(0, TagValueArray.getPointer().getByteArray(0, size), 0, size);
		 for(Struct_TagInfo.ByReference result : results) {
			 result.read();
			 client.AddReadCompleteTagValueMap(result.TagID  , result);
		 }
		 return 0;
	}

}
