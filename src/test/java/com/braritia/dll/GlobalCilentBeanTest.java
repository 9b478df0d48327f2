/*
 * Checks the shared GlobalCilentBean registry and a ClientDataBean's callback queue directly, with
 * handles added by hand and no call to a server.
 */
package com.braritia.dll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.braritia.bean.Struct_TagInfo;
import com.braritia.callback.CollectTagValueCallBackImp;

import org.junit.Test;

/** The shared caches' own rules. */
public class GlobalCilentBeanTest {

	@Test
	public void removeClientByHandleTellsRemovedInvalidAndUnknown() {
		GlobalCilentBean global = GlobalCilentBean.getInstance();
		global.AddClient(9001, new ClientDataBean());
		// Removal answers 0 for a handle it removed, 1 once that handle is gone, and -1 for handle
		// 0.
		assertEquals(0, global.RemoveClientByHandle(9001));
		assertEquals(1, global.RemoveClientByHandle(9001));
		assertEquals(-1, global.RemoveClientByHandle(0));
	}

	/** The collect callback queues its values; only the worker's key takes them out. */
	@Test
	public void callbackQueueGivesUpItsValuesOnlyToItsKey() throws InterruptedException {
		ClientDataBean data = new ClientDataBean();
		GlobalCilentBean.getInstance().AddClient(9002, data);
		// The callback finds its bean by handle in the registry, which is why AddClient comes
		// first; given a fresh Struct_TagInfo's native pointer and a count of 1, it queues one
		// entry.
		new CollectTagValueCallBackImp().invoke(9002, new Struct_TagInfo().getPointer(), 1);
		assertEquals(1, data.getsize());
		assertNull(data.getBackParamBean("another key"));
		assertEquals(1, data.getsize());
		data.getBackParamBean("queue0324io@thread");
		assertEquals(0, data.getsize());
		// A null entry is refused with -1 instead of being queued.
		assertEquals(-1, data.addCallBackParamBean(null));
		GlobalCilentBean.getInstance().RemoveClientByHandle(9002);
	}
}
