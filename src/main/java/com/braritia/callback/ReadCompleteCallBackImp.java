package com.braritia.callback;

import com.braritia.bean.Struct_TagInfo;
import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.sun.jna.Memory;
import com.sun.jna.Structure;

/** 
 * 描述:  读完成实现类
 */
public class ReadCompleteCallBackImp implements ReadCompleteCallBackInf {

	@Override
	public int invoke(int Handle, Struct_TagInfo.ByReference TagValueArray, int Number) {
		 GlobalCilentBean globalBean = GlobalCilentBean.getInstance();
		 ClientDataBean client = globalBean.getClientByHandle(Handle);
		 // 回调返回后指针会被清理：先把Number个结果复制到Java自有的内存中再保存
		 int size = TagValueArray.size() * Number;
		 Memory copy = new Memory(size);
		 copy.write(0, TagValueArray.getPointer().getByteArray(0, size), 0, size);
		 Struct_TagInfo.ByReference first = Structure.newInstance(Struct_TagInfo.ByReference.class, copy);
		 // The map key is taken from the struct's own TagID, so a later read of the same tag
		 // overwrites the earlier result.
		 for(Struct_TagInfo.ByReference result : (Struct_TagInfo.ByReference[]) first.toArray(Number)) {
			 result.read();
			 client.AddReadCompleteTagValueMap(result.TagID  , result);
		 }
		 TagValueArray.TagValue.size();
		 return 0;
	}

}
