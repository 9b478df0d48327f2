/*
 * Each test opens its own connection to HOST:PORT from IOServerAPICilentTest, so ending it leaves
 * that class's shared connection alone, and polls with that class's await helper.
 */
package com.braritia.dll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs that end a connection, each on its own. */
public class DisconnectTest {

	@Test
	public void disconnectClearsHandleAndRemovesClient() {
		IOServerAPICilent client = new IOServerAPICilent();
		assertTrue(client.IOServerConnecton(IOServerAPICilentTest.HOST, IOServerAPICilentTest.PORT));
		int h = client.getHandle();
		// A disconnect that returns 0 resets the client's handle to 0, drops the handle from the
		// shared registry and leaves IsConnected false.
		assertEquals(0, client.IOServerDisConnect(h));
		assertEquals(0, client.getHandle());
		assertNull(GlobalCilentBean.getInstance().getClientByHandle(h));
		assertTrue(!client.IOServerIsConnected(h));
	}

	@Test
	public void followsTheConnectionStatus() throws InterruptedException {
		IOServerAPICilent client = new IOServerAPICilent();
		assertTrue(client.IOServerConnecton(IOServerAPICilentTest.HOST, IOServerAPICilentTest.PORT));
		int h = client.getHandle();
		ClientDataBean data = GlobalCilentBean.getInstance().getClientByHandle(h);
		assertEquals(0, client.RegisterConnectStatusChangedCallbackFunc(h));
		IOServerAPICilentTest.await(() -> data.getConnectionStatus() == 1);
		// Collecting here checks that the registered status callback still reaches data after the
		// garbage collector has run.
		System.gc();
		client.IOServerDisConnect(h);
		// There is no await: the status must read 0 as soon as the disconnect returns.
		assertEquals(0, data.getConnectionStatus());
	}
}
