/*
 * Drives the client library end to end against the I/O server given as host and port: connect,
 * browse, write a tag and read it back, follow one change, then disconnect. The handle taken after
 * a successful connect goes into every later call. For the change, the per-handle ClientDataBean
 * is looked up in the shared GlobalCilentBean registry and watched, because subscribed changes
 * land there rather than coming back as return values.
 */
package com.braritia.example;

import com.braritia.bean.Struct_ChannelProperty;
import com.braritia.bean.Struct_DeviceProperty;
import com.braritia.bean.Struct_TagInfo;
import com.braritia.bean.Struct_TagInfo_AddName;
import com.braritia.bean.Struct_TagProperty;
import com.braritia.dll.ClientDataBean;
import com.braritia.dll.GlobalCilentBean;
import com.braritia.dll.IOServerAPICilent;
import com.braritia.dll.kxIOClientDll;
import com.sun.jna.WString;

/** 
 * 描述: 示例 —— 参数: 主机 端口 标签名 整数值
 */
public class IOServerExample {

	public static void main(String[] args) throws InterruptedException {
		String tagName = args[2];
		int value = Integer.parseInt(args[3]);
		IOServerAPICilent client = new IOServerAPICilent();
		// A failed connect exits with status 1 before any handle is used.
		if(!client.IOServerConnecton(args[0], Integer.parseInt(args[1]))){
			System.err.println("connection to "+args[0]+":"+args[1]+" failed");
			System.exit(1);
		}
		int handle = client.getHandle();
		// An empty filter lists everything: every channel, every device, every tag.
		for(Struct_ChannelProperty channel : client.BrowserChannels(handle, new WString("")))
			System.out.println("channel "+channel.ChannelName);
		for(Struct_DeviceProperty device : client.BrowserDevices(handle, new WString("")))
			System.out.println("device "+device.DeviceName);
		for(Struct_TagProperty tag : client.BrowserCollectTags(handle, new WString("")))
			System.out.println("tag "+tag.TagName+" ("+tag.DeviceName+")");

		System.out.println("write "+tagName+"="+value+": "+client.WriteTagValueInt(handle, tagName, value));
		WString[] names = {new WString(tagName)};
		for(Struct_TagInfo_AddName read : client.SyncReadTagsValueReturnNames(handle, names, 1, kxIOClientDll.IO_DATASOURCE_CACHE)){
			System.out.print("read "+read.TagName+": ");
			ClientDataBean.showTagValue((int)read.TagID, kxIOClientDll.DATATYPE_TYPES_2[(int)read.TagValue.ValueType], read.TagValue);
		}

		int tagID = GlobalCilentBean.getInstance().getTagIDbyName(names[0]);
		ClientDataBean data = GlobalCilentBean.getInstance().getClientByHandle(handle);
		System.out.println("subscribe: "+client.SubscribeTagValuesChange(handle, new int[]{tagID}, 1));
		// Half a second lets the subscription take effect before the snapshot, so that before
		// holds the value from ahead of the second write.
		Thread.sleep(500);
		Struct_TagInfo before = data.getTagValueByID(tagID);
		System.out.println("write "+tagName+"="+(value+1)+": "+client.WriteTagValueInt(handle, tagName, value+1));
		// The comparison is by reference, so the loop ends once the bean holds a different entry
		// object for the tag, meaning a new change was stored, or after 50 polls of 100 ms, about
		// 5 s; if no change comes, the old value is shown.
		for(int i = 0; i < 50 && data.getTagValueByID(tagID) == before; i++)
			Thread.sleep(100);
		System.out.print("change: ");
		data.showTagValues();
		System.out.println("disconnect: "+client.IOServerDisConnect(handle));
	}
}
