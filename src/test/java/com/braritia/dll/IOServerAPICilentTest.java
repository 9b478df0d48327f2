/*
 * Exercises IOServerAPICilent against a server at HOST:PORT that serves a fixed project of three
 * channels, five devices and ten tags, among them BoolTag 1, ByteTag 2, ShortTag 3, LongTag 4,
 * Int64Tag 5, FloatTag 6, DoubleTag 7 and StringTag 8. One connection is opened before all tests
 * and closed after them, and its client, handle and ClientDataBean sit in static fields the tests
 * share. Each test writes the value it then checks and reads it back by ID from the cache, so no
 * check rests on what another test wrote.
 */
package com.braritia.dll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braritia.bean.Struct_ChannelProperty;
import com.braritia.bean.Struct_DeviceProperty;
import com.braritia.bean.Struct_IOServerProperty;
import com.braritia.bean.Struct_TagInfo;
import com.braritia.bean.Struct_TagInfo_AddName;
import com.braritia.bean.Struct_TagProperty;
import com.braritia.bean.Union_DataType;
import com.sun.jna.NativeLong;
import com.sun.jna.WString;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The library's jobs through one connection to the stand-in, then the rules they rest on. */
public class IOServerAPICilentTest {

	/**
	 * The host can be set with -Dioserver.host, while the port is fixed; both are package-visible
	 * so that DisconnectTest reaches the same server.
	 */
	static final String HOST = System.getProperty("ioserver.host", "127.0.0.1");
	static final int PORT = 12380;
	static final int CACHE = kxIOClientDll.IO_DATASOURCE_CACHE;
	static IOServerAPICilent client;
	static int h;
	static ClientDataBean data;

	@BeforeClass
	public static void connect() throws InterruptedException {
		client = new IOServerAPICilent();
		assertTrue(client.IOServerConnecton(HOST, PORT));
		h = client.getHandle();
		// The per-handle bean that the registered callbacks fill; tests poll it for values that
		// arrive in the background.
		data = GlobalCilentBean.getInstance().getClientByHandle(h);
		// the worker registers the collect callback after its first idle poll of 100 ms
		Thread.sleep(300);
	}

	@AfterClass
	public static void disconnect() {
		client.IOServerDisConnect(h);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls at most 50 times, 100 ms apart, about 5 s, then asserts once more so that a
		// timeout fails the test instead of passing quietly.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	static WString[] names(String... names) {
		// Keeps the order of the given names; no names gives an empty array, which the empty batch
		// write uses.
		WString[] w = new WString[names.length];
		for (int i = 0; i < names.length; i++)
			w[i] = new WString(names[i]);
		return w;
	}

	static Union_DataType read(int id) {
		// Reads one tag by ID from the cache and returns the value union of the only result;
		// callers pass only known IDs, since for an unknown one the read returns null.
		return client.SyncReadTagsValueByIDs(h, new int[]{id}, 1, CACHE)[0].TagValue.TagValue;
	}

	@Test
	public void connectFillsSharedTablesAndRegistersClient() {
		assertTrue(h > 0);
		assertTrue(data != null);
		// ShortTag's ID is found in the shared name table without any browse call, so connecting
		// alone fills it.
		assertEquals(3, (int) GlobalCilentBean.getInstance().getTagIDbyName(new WString("ShortTag")));
		assertEquals(3, client.BrowserChannels(h, new WString("")).length);
	}

	@Test
	public void reportsConnectionAndWorkStatus() {
		assertTrue(client.IOServerIsConnected(h));
		assertEquals(0, client.getIOServerWorkStatus(h));
	}

	@Test
	public void writesOneTagByName() {
		// Each write by name is checked through the union member that matches the tag's type:
		// i8Val for Int64Tag, r4Val for FloatTag and bitVal for BoolTag.
		assertEquals(0, client.WriteTagValueInt(h, "Int64Tag", 7));
		assertEquals(7L, (long) read(5).i8Val);
		assertEquals(0, client.WriteTagValueFloat(h, "FloatTag", 1.5f));
		assertEquals(1.5f, read(6).r4Val, 0);
		assertEquals(0, client.WriteTagValueBool(h, "BoolTag", true));
		assertTrue(read(1).bitVal);
		// An unknown name is answered with a negative code, not an exception.
		assertTrue(client.WriteTagValueInt(h, "NoSuchTag", 1) < 0);
	}

	@Test
	public void asksDeviceWorkStatus() {
		assertTrue(client.GetDeviceWorkStatus(h, "Device3") > 0);
		assertTrue(client.GetDeviceWorkStatus(h, "NoSuchDevice") < 0);
	}

	@Test
	public void browsesProjects() {
		Struct_IOServerProperty[] projects = client.BrowserProjects(h, new WString(""));
		assertEquals(1, projects.length);
		// The single project reports the same host and port the connection used.
		assertEquals(HOST, projects[0].IOServerIP.toString());
		assertEquals(PORT, projects[0].IOServerPort);
	}

	@Test
	public void browsesChannelsFromCache() {
		Struct_ChannelProperty[] channels = client.BrowserChannels(h, new WString(""));
		assertEquals("Channel1", channels[0].ChannelName.toString());
		assertEquals("Channel2", channels[1].ChannelName.toString());
		assertEquals("Channel3", channels[2].ChannelName.toString());
	}

	@Test
	public void browsesDevicesOfAChannelOrAll() {
		// Channel1 has two devices with Device2 second, the empty filter gives all five, and
		// Channel3 has none, which yields an empty array rather than null.
		Struct_DeviceProperty[] devices = client.BrowserDevices(h, new WString("Channel1"));
		assertEquals(2, devices.length);
		assertEquals("Device2", devices[1].DeviceName.toString());
		assertEquals(5, client.BrowserDevices(h, new WString("")).length);
		assertEquals(0, client.BrowserDevices(h, new WString("Channel3")).length);
	}

	@Test
	public void browsesTagsOfADeviceOrAllAndFindsIDs() {
		// Device2 holds two tags with LongTag first, of data type 6; the empty filter gives all
		// ten and Device5 gives none.
		Struct_TagProperty[] tags = client.BrowserCollectTags(h, new WString("Device2"));
		assertEquals(2, tags.length);
		assertEquals("LongTag", tags[0].TagName.toString());
		assertEquals(6L, tags[0].TagDataType);
		assertEquals(10, client.BrowserCollectTags(h, new WString("")).length);
		assertEquals(0, client.BrowserCollectTags(h, new WString("Device5")).length);
		assertEquals(8, (int) GlobalCilentBean.getInstance().getTagIDbyName(new WString("StringTag")));
		assertEquals(-1, (int) GlobalCilentBean.getInstance().getTagIDbyName(new WString("NoSuchTag")));
	}

	@Test
	public void readsTagsNowByIDs() {
		client.WriteTagValueInt(h, "ByteTag", 12);
		// Results come back in the order the IDs were asked; ByteTag has value type 2, and its
		// member i1Val is cast to byte before the comparison.
		Struct_TagInfo[] values = client.SyncReadTagsValueByIDs(h, new int[]{2, 4}, 2, CACHE);
		assertEquals(2, values[0].TagID);
		assertEquals(2L, values[0].TagValue.ValueType);
		assertEquals(12, (byte) values[0].TagValue.TagValue.i1Val);
		assertEquals(4, values[1].TagID);
		assertTrue(values[1].TimeStamp.Seconds.longValue() > 0);
		// A single unknown ID makes the whole read return null, with no partial result.
		assertNull(client.SyncReadTagsValueByIDs(h, new int[]{99}, 1, CACHE));
	}

	@Test
	public void readsTagsNowByNames() {
		// 2.5 is exact as a float, so the double read back can be compared with a delta of 0.
		client.WriteTagValueFloat(h, "DoubleTag", 2.5f);
		Struct_TagInfo[] values = client.SyncReadTagsValueByNames(h, names("DoubleTag"), 1, CACHE);
		assertEquals(7, values[0].TagID);
		assertEquals(2.5, values[0].TagValue.TagValue.r8Val, 0);
		// As with IDs, one unknown name turns the whole batch into null.
		assertNull(client.SyncReadTagsValueByNames(h, names("DoubleTag", "NoSuchTag"), 2, CACHE));
	}

	@Test
	public void readsTagsNowReturningNames() {
		client.WriteTagValueInt(h, "LongTag", -5);
		Struct_TagInfo_AddName[] values = client.SyncReadTagsValueReturnNames(h, names("LongTag"), 1, CACHE);
		assertEquals("LongTag", values[0].TagName.toString());
		// The negative value survives the round trip through the NativeLong member i4Val.
		assertEquals(-5L, values[0].TagValue.TagValue.i4Val.longValue());
	}

	@Test
	public void writesABatchNow() {
		// The return is the count written; 123456789012 does not fit in an int, so reading it back
		// shows that the full 64-bit value is kept.
		assertEquals(1, client.SyncWriteTagsValueByIDs(h, Collections.singletonList(123456789012L), new int[]{5}));
		assertEquals(123456789012L, (long) read(5).i8Val);
		assertEquals(1, client.SyncWriteTagsValueByNames(h, Collections.singletonList(3.25), names("DoubleTag")));
		assertEquals(3.25, read(7).r8Val, 0);
	}

	/** The list's element class picks the member by DATATYPE_TYPES_2; a class not in it, or an empty list, is refused. */
	@Test
	public void batchWritesTakeTheTypeFromTheList() {
		// Both entries target ID 3, so the count is 2 and the later value, 22, is the one left.
		assertEquals(2, client.SyncWriteTagsValueByIDs(h, Arrays.asList((short) 11, (short) 22), new int[]{3, 3}));
		assertEquals(22, (short) read(3).i2Val);
		assertEquals(1, client.SyncWriteTagsValueByIDs(h, Collections.singletonList((byte) -3), new int[]{2}));
		assertEquals(-3, (byte) read(2).i1Val);
		assertEquals(1, client.SyncWriteTagsValueByIDs(h, Collections.singletonList("text"), new int[]{8}));
		assertEquals("text", read(8).wstrVal.toString());
		assertEquals(1, client.SyncWriteTagsValueByIDs(h, Collections.singletonList(new NativeLong(77)), new int[]{4}));
		assertEquals(77L, read(4).i4Val.longValue());
		assertEquals(-1, client.SyncWriteTagsValueByIDs(h, Collections.singletonList(5), new int[]{3}));
		assertEquals(-1, client.SyncWriteTagsValueByNames(h, Collections.emptyList(), names()));
	}

	@Test
	public void readsInTheBackground() throws InterruptedException {
		// The read-complete callback is registered before the reads, since their results reach
		// data through it.
		assertEquals(0, client.RegisterReadCompleteCallbackFunc(h));
		client.WriteTagValueInt(h, "ShortTag", 21);
		client.WriteTagValueInt(h, "Int64Tag", 22);
		assertTrue(client.AsyncReadTagsValueByIDs(h, new int[]{3, 5}, 2, CACHE) > 0);
		await(() -> data.getReadComTagValueByID(5) != null && data.getReadComTagValueByID(5).TagValue.TagValue.i8Val == 22);
		// both results are kept, in memory that stays the library's after the callback
		data.getReadComTagValueByID(3).read();
		assertEquals(21, (short) data.getReadComTagValueByID(3).TagValue.TagValue.i2Val);
		client.WriteTagValueInt(h, "ByteTag", 9);
		assertTrue(client.AsyncReadTagsValueByNames(h, names("ByteTag"), 1, CACHE) > 0);
		WString byteTag = new WString("ByteTag");
		// Results of a read by name can also be found by the tag's name.
		await(() -> data.getReadComTagValueByName(byteTag) != null && data.getReadComTagValueByName(byteTag).TagValue.TagValue.i1Val == 9);
	}

	@Test
	public void writesInTheBackground() throws InterruptedException {
		assertEquals(0, client.RegisterWriteCompleteCallBackFunc(h));
		// Collecting right after registering checks that the write-complete callback survives the
		// garbage collector.
		System.gc();
		assertTrue(client.AsyncWriteTagsValueByIDs(h, Collections.singletonList(4.5f), new int[]{6}) > 0);
		await(() -> data.getErrorCodeByID(6) != null);
		// Error code 0 for ID 6 reports a successful background write, which the cached value then
		// confirms.
		assertEquals(0, (int) data.getErrorCodeByID(6));
		assertEquals(4.5f, read(6).r4Val, 0);
		assertTrue(client.AsyncWriteTagsValueByNames(h, Collections.singletonList(false), names("BoolTag")) > 0);
		// The completion of a write by name is still recorded under the tag's ID, here BoolTag's
		// 1.
		await(() -> data.getErrorCodeByID(1) != null);
		assertTrue(!read(1).bitVal);
	}

	@Test
	public void backgroundWriteByNamesRefusesABatchWithAnUnknownName() {
		client.WriteTagValueInt(h, "Int64Tag", 40);
		// The whole batch is refused, and even the known Int64Tag keeps 40, so no part of the
		// batch is written.
		assertEquals(-1, client.AsyncWriteTagsValueByNames(h, Arrays.asList(41L, 42L), names("Int64Tag", "NoSuchTag")));
		assertEquals(40L, (long) read(5).i8Val);
	}

	@Test
	public void followsValueChanges() throws InterruptedException {
		// A non-negative return means the subscription was taken; changes then arrive in data
		// keyed by both ID and name.
		assertTrue(client.SubscribeTagValuesChange(h, new int[]{3}, 1) >= 0);
		client.WriteTagValueInt(h, "ShortTag", 31);
		await(() -> data.getTagValueByID(3) != null && data.getTagValueByID(3).TagValue.TagValue.i2Val == 31);
		assertEquals(31, (short) data.getTagValueByName(new WString("ShortTag")).TagValue.TagValue.i2Val);
		assertTrue(data.getMapNum() >= 1);
		assertEquals(0, client.UnSubscribeTagValuesChange(h, new int[]{3}, 1));
		client.WriteTagValueInt(h, "ShortTag", 32);
		// After unsubscribing, 300 ms pass with no new delivery, so the cached value stays 31.
		Thread.sleep(300);
		assertEquals(31, (short) data.getTagValueByID(3).TagValue.TagValue.i2Val);
		assertNull(data.getTagValueByName(new WString("NoSuchTag")));
	}

	@Test
	public void followsTheWorkStatus() throws InterruptedException {
		// The work-status callback is registered, survives a collection and then reports status 0
		// for this connection.
		assertEquals(0, client.RegisterWorkStatusChangedCallbackFunc(h));
		System.gc();
		await(() -> data.getWorkingStatus() == 0);
	}

	@Test
	public void showsTheCachedValues() throws InterruptedException {
		client.SyncWriteTagsValueByNames(h, Collections.singletonList("shown"), names("StringTag"));
		// 0.25 is exact as a float, so the Double value prints as exactly 0.25.
		client.WriteTagValueFloat(h, "DoubleTag", 0.25f);
		client.RegisterReadCompleteCallbackFunc(h);
		// ID 8 is followed by subscription and ID 7 is read in the background, so both the
		// subscribed values and the read-complete results hold an entry to print.
		client.SubscribeTagValuesChange(h, new int[]{8}, 1);
		client.AsyncReadTagsValueByIDs(h, new int[]{7}, 1, CACHE);
		await(() -> data.getTagValueByID(8) != null && data.getReadComTagValueByID(7) != null
				&& data.getReadComTagValueByID(7).TagValue.TagValue.r8Val == 0.25);
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		// System.out is restored in finally, so a failed print does not leave later output
		// captured.
		try {
			data.showTagValues();
			data.showCompleteTagValues();
		} finally {
			System.setOut(out);
		}
		assertTrue(shown.toString().contains("TagID=8 String shown"));
		assertTrue(shown.toString().contains("TagID=7 Double 0.25"));
	}

	/** With no connection the handle is 0, and every call that checks it refuses at once. */
	@Test
	public void everyCallRefusesAHandleOfZeroOrLess() {
		IOServerAPICilent idle = new IOServerAPICilent();
		int[] ids = {1};
		WString[] tag = names("ShortTag");
		assertTrue(!idle.IOServerIsConnected(0));
		// Every call runs before the comparison, so all results are computed and a mismatch is
		// reported by its position in the array.
		assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}, new int[]{
				idle.getIOServerWorkStatus(0), idle.IOServerDisConnect(-1), idle.WriteTagValueInt(0, "ShortTag", 1),
				idle.WriteTagValueFloat(0, "FloatTag", 1), idle.WriteTagValueBool(0, "BoolTag", true),
				idle.GetDeviceWorkStatus(0, "Device1"), idle.SubscribeTagValuesChange(0, ids, 1),
				idle.UnSubscribeTagValuesChange(0, ids, 1), idle.AsyncReadTagsValueByIDs(0, ids, 1, CACHE),
				idle.AsyncReadTagsValueByNames(0, tag, 1, CACHE),
				idle.SyncWriteTagsValueByIDs(0, Collections.singletonList((short) 1), ids),
				idle.SyncWriteTagsValueByNames(0, Collections.singletonList((short) 1), tag),
				idle.AsyncWriteTagsValueByIDs(0, Collections.singletonList((short) 1), ids),
				idle.AsyncWriteTagsValueByNames(0, Collections.singletonList((short) 1), tag),
				idle.RegisterCollectValueCallbackFunc(h)});
		// The four Register calls return short, so their -1 results are compared in an array of
		// their own.
		assertArrayEquals(new short[]{-1, -1, -1, -1}, new short[]{idle.RegisterConnectStatusChangedCallbackFunc(0),
				idle.RegisterWorkStatusChangedCallbackFunc(0), idle.RegisterReadCompleteCallbackFunc(0),
				idle.RegisterWriteCompleteCallBackFunc(0)});
		// Calls that return arrays answer null instead of -1.
		assertNull(idle.SyncReadTagsValueByIDs(0, ids, 1, CACHE));
		assertNull(idle.SyncReadTagsValueByNames(0, tag, 1, CACHE));
		assertNull(idle.SyncReadTagsValueReturnNames(0, tag, 1, CACHE));
		assertNull(idle.BrowserDevices(0, new WString("")));
		assertNull(idle.BrowserCollectTags(0, new WString("")));
	}
}
