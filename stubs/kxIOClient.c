/*
 * Stand-in for the native IO client library (kxIOClient) and the IO server behind it.
 * It is not the real library: the real one is Windows-only and talks to an IO server that
 * commands field devices. This one keeps one IO server project in memory (a project record,
 * three channels, five devices, one tag of every value type the Java library sends and two tags
 * of the same name on two devices) and serves the calls that com.braritia.dll.IOServerAPICilent
 * makes, for every connection of the process alike. No network, no files. Callbacks run on one thread of the stand-in, never inside
 * the call that caused them. The Maven build compiles it to target/native/libkxIOClient_vs2015_x64.so.
 */
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>
#include <wchar.h>

/* The structures mirror the com.braritia.bean classes as JNA lays them out on 64-bit Linux. */
typedef struct { int32_t Data1; int16_t Data2, Data3; uint8_t Data4[8]; } Guid;

typedef struct {
	const wchar_t *IOServerName, *ConfigFilePath;
	int bUseSpecNetCard;
	short IOServerPort;
	const wchar_t *IOServerIP, *BackUpIP, *LocalSpecNetCardIP;
	int RedunFailoverMode;
	const wchar_t *RedunStationIP, *RedunStationBackUpIP, *RedunSpecNetCardIP;
	short HeartBeatDetectInterval, MaxAllowErrorsBeforeDisconnect;
} ServerProperty;

typedef struct {
	int ChannelID;
	const wchar_t *ChannelName;
	Guid ClsID;
	const wchar_t *ChannelDescription, *ChannelDriver;
	short ChannelType;
	int Timeout, Reserved1, Reserved2, Reserved3, Reserved4, Reserved5;
	const wchar_t *Reserved6, *Reserved7, *Reserved8, *Reserved9, *Reserved10;
} ChannelProperty;

typedef struct {
	long DeviceID;
	const wchar_t *DeviceName, *DeviceSeries, *DeviceDescription, *DeviceAddrString;
	long ChannelID, RetryInterval, RetryIntervalUnit, MaxRetryTime, MaxRetryTimeUnit,
		RedundanceStyle, RedunDeviceID, RedunDeviceChannelID;
	int MainDevicePriority;
} DeviceProperty;

typedef struct {
	long TagAccessID;
	const wchar_t *TagName, *TagFullName, *Description;
	int64_t TagDataType;
	float MaxRawValue, MinRawValue, MaxValue, MinValue;
	int64_t ConvertType, IsFilter;
	float DeadBand;
	const wchar_t *ChannelName, *DeviceName, *GroupName;
	int64_t CollectControl;
	long CollectInterval, CollectOffset, TimeZoneBias, TimeAdjustment, ChannelID, DeviceID, DataBlockID;
	const wchar_t *ItemName, *RegName;
	int64_t RegType, ItemDataType, ItemAccessMode;
	long TagGeneral1, TagGeneral2, TagGeneral3, TagGeneral4, TagGeneral5;
	const wchar_t *TagGeneral11, *TagGeneral12, *TagGeneral13, *TagGeneral14, *TagGeneral15;
} TagProperty;

/* Union_DataType: the members lie on top of each other */
typedef union {
	int bitVal;
	int8_t i1Val;
	short i2Val;
	long i4Val;
	int64_t i8Val;
	short ui2Val;
	float r4Val;
	double r8Val;
	const wchar_t *wstrVal;
} DataType;

typedef struct { int64_t ValueType; DataType TagValue; } TagValue;
typedef struct { long Seconds; int64_t MillSeconds; } TimeStamp;
typedef struct { int TagID, TagFeildID; TagValue TagValue; TimeStamp TimeStamp; int QualityStamp; } TagInfo;
typedef struct {
	int64_t TagID;
	const wchar_t *TagName;
	int64_t TagFeildID;
	TagValue TagValue;
	TimeStamp TimeStamp;
	int64_t QualityStamp;
} TagInfoAddName;
/* the four Struct_*PropertyArray records: a count and the address of the first entry */
typedef struct { int Number; void *Array; } PropertyArray;

typedef int64_t (*ConnCallBack)(void *handle, int status);
typedef int64_t (*WorkCallBack)(void *handle, int noteType, int status);
typedef int (*CollectCallBack)(int handle, TagInfo *values, int number);
typedef int (*ReadCallBack)(int handle, TagInfo *value, int number);
typedef int (*WriteCallBack)(int handle, int tagID, int fieldID, int errorCode);

/* value types, as kxIOClientDll.DATATYPE_TYPES_2 numbers them */
enum { T_BOOL = 1, T_BYTE = 2, T_SHORT = 4, T_LONG = 6, T_INT64 = 8, T_FLOAT = 9, T_DOUBLE = 10, T_STRING = 11 };
#define QUALITY_GOOD 192
#define MAXCONN 256
#define STATUS_PREFIX L"$DeviceStatusOf"

/* ---- the IO server project ---- */
static ServerProperty project = { .IOServerName = L"IOServerProject", .ConfigFilePath = L"",
	.HeartBeatDetectInterval = 1000, .MaxAllowErrorsBeforeDisconnect = 3 };

static ChannelProperty channels[] = {
	{ .ChannelID = 1, .ChannelName = L"Channel1", .ChannelDescription = L"", .ChannelDriver = L"stand-in", .Timeout = 1000 },
	{ .ChannelID = 2, .ChannelName = L"Channel2", .ChannelDescription = L"", .ChannelDriver = L"stand-in", .Timeout = 1000 },
	{ .ChannelID = 3, .ChannelName = L"Channel3", .ChannelDescription = L"", .ChannelDriver = L"stand-in", .Timeout = 1000 },
};
#define NCHANNELS (int)(sizeof channels / sizeof *channels)

/* ordered by channel, so a channel's devices stand together */
static DeviceProperty devices[] = {
	{ .DeviceID = 1, .DeviceName = L"Device1", .DeviceAddrString = L"1", .ChannelID = 1, .MainDevicePriority = 1 },
	{ .DeviceID = 2, .DeviceName = L"Device2", .DeviceAddrString = L"2", .ChannelID = 1, .MainDevicePriority = 1 },
	{ .DeviceID = 3, .DeviceName = L"Device3", .DeviceAddrString = L"3", .ChannelID = 2, .MainDevicePriority = 1 },
	{ .DeviceID = 4, .DeviceName = L"Device4", .DeviceAddrString = L"4", .ChannelID = 2, .MainDevicePriority = 1 },
	{ .DeviceID = 5, .DeviceName = L"Device5", .DeviceAddrString = L"5", .ChannelID = 2, .MainDevicePriority = 1 },
};
#define NDEVICES (int)(sizeof devices / sizeof *devices)

#define TAG(id, type, ch, dev, name) { .TagAccessID = id, .TagName = L"" name, \
	.TagFullName = L"Channel" #ch ".Device" #dev "." name, .Description = L"", .TagDataType = type, \
	.ChannelName = L"Channel" #ch, .DeviceName = L"Device" #dev, .ChannelID = ch, .DeviceID = dev }
/* ordered by device, so a device's tags stand together; the ID of tags[i] is i + 1 */
static TagProperty tags[] = {
	TAG(1, T_BOOL, 1, 1, "BoolTag"),
	TAG(2, T_BYTE, 1, 1, "ByteTag"),
	TAG(3, T_SHORT, 1, 1, "ShortTag"),
	TAG(4, T_LONG, 1, 2, "LongTag"),
	TAG(5, T_INT64, 1, 2, "Int64Tag"),
	TAG(6, T_FLOAT, 2, 3, "FloatTag"),
	TAG(7, T_DOUBLE, 2, 3, "DoubleTag"),
	TAG(8, T_STRING, 2, 3, "StringTag"),
	TAG(9, T_SHORT, 2, 3, "Status"),
	TAG(10, T_SHORT, 2, 4, "Status"),
};
#define NTAGS (int)(sizeof tags / sizeof *tags)

static struct { DataType value; TimeStamp changed; } store[NTAGS];

/* the browse calls hand out these records; the next browse reuses them */
static PropertyArray projectRecord, channelRecord, deviceRecord, tagRecord;

/* ---- connections ---- */
typedef struct {
	int handle; /* first member: the status callbacks get a pointer to it */
	int open, port;
	wchar_t ip[64];
	ConnCallBack connCallBack;
	WorkCallBack workCallBack;
	CollectCallBack collectCallBack;
	ReadCallBack readCallBack;
	WriteCallBack writeCallBack;
	char subscribed[NTAGS];
} Conn;

static Conn conns[MAXCONN];
static int nconns, requests, groups;

/* ---- callbacks, run in order on the dispatcher thread ---- */
enum { EV_CONN, EV_WORK, EV_COLLECT, EV_READ, EV_WRITE };
typedef struct Event {
	struct Event *next;
	int kind, handle, a, b, number;
	TagInfo *values;
} Event;

static Event *head, *tail;
static long queued, done;
/* recursive, so that a callback may call the library; held while a callback runs, so that a
   callback cleared by a Register call is never called after that call returned */
static pthread_mutex_t lock;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;

static long enqueue(int kind, int handle, int a, int b, TagInfo *values, int number)
{
	Event *e = calloc(1, sizeof *e);
	e->kind = kind, e->handle = handle, e->a = a, e->b = b, e->values = values, e->number = number;
	if (tail)
		tail->next = e;
	else
		head = e;
	tail = e;
	pthread_cond_broadcast(&cond);
	return ++queued;
}

static void *dispatch(void *unused)
{
	pthread_mutex_lock(&lock);
	for (;;) {
		while (!head)
			pthread_cond_wait(&cond, &lock);
		Event *e = head;
		head = e->next;
		if (!head)
			tail = NULL;
		Conn *c = &conns[e->handle - 1];
		switch (e->kind) {
		case EV_CONN:
			if (c->connCallBack)
				c->connCallBack(&c->handle, e->a);
			break;
		case EV_WORK:
			if (c->workCallBack)
				c->workCallBack(&c->handle, 0, e->a);
			break;
		case EV_COLLECT:
			if (c->open && c->collectCallBack)
				c->collectCallBack(e->handle, e->values, e->number);
			break;
		case EV_READ:
			if (c->open && c->readCallBack)
				c->readCallBack(e->handle, e->values, e->number);
			break;
		case EV_WRITE:
			if (c->open && c->writeCallBack)
				c->writeCallBack(e->handle, e->a, 0, e->b);
			break;
		}
		/* the values are the callback's only while it runs: cleared and freed when it returns */
		if (e->values)
			memset(e->values, 0, e->number * sizeof *e->values);
		free(e->values);
		free(e);
		done++;
		pthread_cond_broadcast(&cond);
	}
	return unused;
}

static TimeStamp now(void)
{
	struct timeval tv;
	gettimeofday(&tv, NULL);
	return (TimeStamp) { tv.tv_sec, tv.tv_usec / 1000 };
}

__attribute__((constructor)) static void start(void)
{
	pthread_mutexattr_t attr;
	pthread_mutexattr_init(&attr);
	pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
	pthread_mutex_init(&lock, &attr);
	for (int i = 0; i < NTAGS; i++) {
		store[i].changed = now();
		if (tags[i].TagDataType == T_STRING)
			store[i].value.wstrVal = L"";
	}
	pthread_t thread;
	pthread_create(&thread, NULL, dispatch, NULL);
	pthread_detach(thread);
}

/* ---- helpers; all are called with the lock held ---- */
static Conn *conn(int handle)
{
	return handle > 0 && handle <= nconns && conns[handle - 1].open ? &conns[handle - 1] : NULL;
}

static void widen(wchar_t *out, const char *in, size_t size)
{
	size_t i = 0;
	for (; in && in[i] && i < size - 1; i++)
		out[i] = (unsigned char)in[i];
	out[i] = 0;
}

/* the index in tags[] of a tag ID or name, -1 when unknown */
static int tag_by_id(int id)
{
	return id > 0 && id <= NTAGS ? id - 1 : -1;
}

static int tag_by_name(const wchar_t *name)
{
	for (int i = 0; name && i < NTAGS; i++)
		if (!wcscmp(tags[i].TagName, name))
			return i;
	return -1;
}

/* every string value is kept once for the life of the process, so a pointer handed out stays valid */
static const wchar_t *intern(const wchar_t *s)
{
	static struct Str { struct Str *next; wchar_t *s; } *strs;
	struct Str *p;
	for (p = strs; p; p = p->next)
		if (!wcscmp(p->s, s ? s : L""))
			return p->s;
	p = malloc(sizeof *p);
	p->s = wcsdup(s ? s : L"");
	p->next = strs;
	strs = p;
	return p->s;
}

static void snapshot(int i, TagInfo *out)
{
	memset(out, 0, sizeof *out);
	out->TagID = i + 1;
	out->TagValue.ValueType = tags[i].TagDataType;
	out->TagValue.TagValue = store[i].value;
	out->TimeStamp = store[i].changed;
	out->QualityStamp = QUALITY_GOOD;
}

static TagInfo *snapshots(const int *ids, int n)
{
	TagInfo *values = malloc(n * sizeof *values);
	for (int i = 0; i < n; i++)
		snapshot(tag_by_id(ids[i]), &values[i]);
	return values;
}

/* whether a value of a type can go into tag i: a string only into a string tag, numbers and bools only into the others */
static int fits(int i, int64_t type)
{
	return i >= 0 && type >= 0 && type <= T_STRING && (type == T_STRING) == (tags[i].TagDataType == T_STRING);
}

/* stores a value, converted to the tag's type, and tells the subscribers */
static void put(int i, int64_t type, const DataType *in)
{
	DataType v = { .i8Val = 0 };
	int64_t n;
	double d;
	switch (type) {
	case T_BOOL: n = in->bitVal != 0; d = n; break;
	case 2: case 3: n = in->i1Val; d = n; break;
	case 6: case 7: n = in->i4Val; d = n; break;
	case T_INT64: n = in->i8Val; d = n; break;
	case T_FLOAT: d = in->r4Val; n = (int64_t)d; break;
	case T_DOUBLE: d = in->r8Val; n = (int64_t)d; break;
	case T_STRING: n = 0; d = 0; break;
	default: n = in->i2Val; d = n; break;
	}
	switch (tags[i].TagDataType) {
	case T_BOOL: v.bitVal = d != 0; break;
	case T_BYTE: v.i1Val = (int8_t)n; break;
	case T_SHORT: v.i2Val = (short)n; break;
	case T_LONG: v.i4Val = (long)n; break;
	case T_INT64: v.i8Val = n; break;
	case T_FLOAT: v.r4Val = (float)d; break;
	case T_DOUBLE: v.r8Val = d; break;
	case T_STRING: v.wstrVal = intern(in->wstrVal); break;
	}
	store[i].value = v;
	store[i].changed = now();
	for (int h = 0; h < nconns; h++)
		if (conns[h].open && conns[h].subscribed[i]) {
			TagInfo *value = malloc(sizeof *value);
			snapshot(i, value);
			enqueue(EV_COLLECT, h + 1, 0, 0, value, 1);
		}
}

static int write_by_name(int handle, const char *name, int64_t type, DataType v)
{
	wchar_t w[256];
	widen(w, name, 256);
	int i = tag_by_name(w);
	if (!conn(handle) || i < 0)
		return -1;
	if (!fits(i, type))
		return -2;
	put(i, type, &v);
	return 0;
}

/* ---- connection ---- */
int KSIOJAVAAPIConnection(const char *serverIP, int port)
{
	if (!serverIP || !*serverIP || port <= 0)
		return -1;
	pthread_mutex_lock(&lock);
	int handle = -2;
	if (nconns < MAXCONN) {
		Conn *c = &conns[nconns++];
		c->handle = handle = nconns;
		c->open = 1;
		c->port = port;
		widen(c->ip, serverIP, 64);
	}
	pthread_mutex_unlock(&lock);
	return handle;
}

int KSIOJAVAAPIServerDisconnect(int nHandle)
{
	pthread_mutex_lock(&lock);
	Conn *c = conn(nHandle);
	if (c) {
		/* the connection-status callback hears of it before this returns */
		long mine = enqueue(EV_CONN, nHandle, 0, 0, NULL, 0);
		while (done < mine)
			pthread_cond_wait(&cond, &lock);
		c->open = 0;
		c->connCallBack = NULL, c->workCallBack = NULL, c->collectCallBack = NULL;
		c->readCallBack = NULL, c->writeCallBack = NULL;
	}
	pthread_mutex_unlock(&lock);
	return c ? 0 : -1;
}

int KSIOJAVAAPIIsConnected(int nHandle)
{
	pthread_mutex_lock(&lock);
	int open = conn(nHandle) != NULL;
	pthread_mutex_unlock(&lock);
	return open;
}

int KSIOJAVAAPIGetWorkStatus(int nHandle)
{
	return KSIOJAVAAPIIsConnected(nHandle) ? 0 : -1;
}

/* ---- single writes by name ---- */
int KSIOJAVAAPIWriteTagValueInt(int nHandle, const char *name, int value)
{
	pthread_mutex_lock(&lock);
	int rs = write_by_name(nHandle, name, T_INT64, (DataType) { .i8Val = value });
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIWriteTagValueFloat(int nHandle, const char *name, float value)
{
	pthread_mutex_lock(&lock);
	int rs = write_by_name(nHandle, name, T_FLOAT, (DataType) { .r4Val = value });
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIWriteTagValueBool(int nHandle, const char *name, int value)
{
	pthread_mutex_lock(&lock);
	int rs = write_by_name(nHandle, name, T_BOOL, (DataType) { .bitVal = value });
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIGetDeviceWorkStatus(int nHandle, const wchar_t *statusName)
{
	size_t n = wcslen(STATUS_PREFIX);
	int rs = -1;
	pthread_mutex_lock(&lock);
	if (conn(nHandle) && statusName && !wcsncmp(statusName, STATUS_PREFIX, n))
		for (int i = 0; i < NDEVICES; i++)
			if (!wcscmp(devices[i].DeviceName, statusName + n))
				rs = 1; /* running */
	pthread_mutex_unlock(&lock);
	return rs;
}

/* ---- subscriptions ---- */
static int known_ids(const int *ids, int n)
{
	for (int i = 0; i < n; i++)
		if (tag_by_id(ids[i]) < 0)
			return 0;
	return n > 0;
}

/* sets or clears a connection's subscription to each tag; 0 when the handle or an ID is unknown */
static int mark(int nHandle, const int *ids, int n, char on)
{
	Conn *c = conn(nHandle);
	if (!c || !known_ids(ids, n))
		return 0;
	for (int i = 0; i < n; i++)
		c->subscribed[tag_by_id(ids[i])] = on;
	return 1;
}

int KSIOJAVAAPISubscribeTagValuesChange(int nHandle, const int *ids, int n)
{
	int rs = -1;
	pthread_mutex_lock(&lock);
	if (mark(nHandle, ids, n, 1)) {
		enqueue(EV_COLLECT, nHandle, 0, 0, snapshots(ids, n), n);
		rs = groups++;
	}
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIUnsubscribeTagValuesChange(int nHandle, const int *ids, int n)
{
	pthread_mutex_lock(&lock);
	int rs = mark(nHandle, ids, n, 0) ? 0 : -1;
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIGetCallBackValue(TagInfo *values, TagInfo *out, int number)
{
	if (!values || !out)
		return -1;
	memcpy(out, values, number * sizeof *out);
	return 0;
}

/* ---- reads ---- */
int KSIOJAVAAPISyncReadTagsValueByIDs(int nHandle, TagInfo *out, const int *ids, int n, int timeout)
{
	int rs = -1;
	pthread_mutex_lock(&lock);
	if (conn(nHandle) && known_ids(ids, n)) {
		for (int i = 0; i < n; i++)
			snapshot(tag_by_id(ids[i]), &out[i]);
		rs = 0;
	}
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPISyncReadTagsValueReturnNames(int nHandle, TagInfoAddName *out, const wchar_t **names, int n, int timeout)
{
	pthread_mutex_lock(&lock);
	int rs = conn(nHandle) && n > 0 ? 0 : -1;
	for (int k = 0; rs == 0 && k < n; k++) {
		int i = tag_by_name(names[k]);
		TagInfo t;
		if (i < 0) {
			rs = -1;
			break;
		}
		snapshot(i, &t);
		out[k] = (TagInfoAddName) { t.TagID, tags[i].TagName, t.TagFeildID, t.TagValue, t.TimeStamp, t.QualityStamp };
	}
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIAsyncReadTagsValueByIDs(int nHandle, const int *ids, int n, int timeout)
{
	int rs = -1;
	pthread_mutex_lock(&lock);
	if (conn(nHandle) && known_ids(ids, n)) {
		enqueue(EV_READ, nHandle, 0, 0, snapshots(ids, n), n);
		rs = ++requests;
	}
	pthread_mutex_unlock(&lock);
	return rs;
}

/* ---- batch writes ---- */
int KSIOJAVAAPISyncWriteTagsValueByIDs(int nHandle, const TagValue *values, const int *ids, int n)
{
	pthread_mutex_lock(&lock);
	int rs = conn(nHandle) && n > 0 ? n : -1;
	for (int i = 0; rs > 0 && i < n; i++)
		if (!fits(tag_by_id(ids[i]), values[i].ValueType))
			rs = -2;
	for (int i = 0; rs > 0 && i < n; i++)
		put(tag_by_id(ids[i]), values[i].ValueType, &values[i].TagValue);
	pthread_mutex_unlock(&lock);
	return rs;
}

int KSIOJAVAAPIAsyncWriteTagsValueByIDs(int nHandle, const TagValue *values, const int *ids, int n)
{
	int rs = -1;
	pthread_mutex_lock(&lock);
	if (conn(nHandle) && n > 0) {
		for (int i = 0; i < n; i++) {
			int tag = tag_by_id(ids[i]), error = fits(tag, values[i].ValueType) ? 0 : -1;
			if (!error)
				put(tag, values[i].ValueType, &values[i].TagValue);
			enqueue(EV_WRITE, nHandle, ids[i], error, NULL, 0);
		}
		rs = ++requests;
	}
	pthread_mutex_unlock(&lock);
	return rs;
}

/* ---- callback registration: NULL clears ---- */
#define REGISTER(field, type, event, state) \
	pthread_mutex_lock(&lock); \
	Conn *c = conn(nHandle); \
	if (c) { \
		c->field = (type)func; \
		if (func && event >= 0) \
			enqueue(event, nHandle, state, 0, NULL, 0); \
	} \
	pthread_mutex_unlock(&lock); \
	return c ? 0 : -1;

short KSIOJAVAAPIRegisterConnectStatusChangedCallbackFunc(int nHandle, void *func)
{
	REGISTER(connCallBack, ConnCallBack, EV_CONN, 1)
}

short KSIOJAVAAPIRegisterWorkStatusChangedCallbackFunc(int nHandle, void *func)
{
	REGISTER(workCallBack, WorkCallBack, EV_WORK, 0)
}

short KSIOJAVAAPIRegisterCollectValueCallbackFunc(int nHandle, void *func)
{
	REGISTER(collectCallBack, CollectCallBack, -1, 0)
}

short KSIOJAVAAPIRegisterReadCompleteCallbackFunc(int nHandle, void *func)
{
	REGISTER(readCallBack, ReadCallBack, -1, 0)
}

short KSIOJAVAAPIRegisterWriteCompleteCallbackFunc(int nHandle, void *func)
{
	REGISTER(writeCallBack, WriteCallBack, -1, 0)
}

/* ---- browsing ---- */
PropertyArray *KSIOJAVAAPIBrowserProjects(int nHandle, const wchar_t *name, PropertyArray *unused)
{
	pthread_mutex_lock(&lock);
	Conn *c = conn(nHandle);
	if (c) {
		project.IOServerIP = c->ip;
		project.IOServerPort = (short)c->port;
	}
	projectRecord = (PropertyArray) { c ? 1 : 0, &project };
	pthread_mutex_unlock(&lock);
	return &projectRecord;
}

/* the one project holds every channel */
PropertyArray *KSIOJAVAAPIBrowserChannels(int nHandle, const wchar_t *projectName, PropertyArray *unused)
{
	pthread_mutex_lock(&lock);
	channelRecord = (PropertyArray) { conn(nHandle) ? NCHANNELS : 0, channels };
	pthread_mutex_unlock(&lock);
	return &channelRecord;
}

PropertyArray *KSIOJAVAAPIBrowserDevices(int nHandle, const wchar_t *channelName, PropertyArray *unused)
{
	int first = -1, n = 0;
	pthread_mutex_lock(&lock);
	for (int i = 0; conn(nHandle) && i < NDEVICES; i++)
		if (!channelName || !*channelName || !wcscmp(channels[devices[i].ChannelID - 1].ChannelName, channelName)) {
			if (first < 0)
				first = i;
			n++;
		}
	deviceRecord = (PropertyArray) { n, first < 0 ? NULL : &devices[first] };
	pthread_mutex_unlock(&lock);
	return &deviceRecord;
}

int KSIOJAVAAPIBrowseCollectTags(int nHandle, const wchar_t *deviceName, PropertyArray **out)
{
	int first = -1, n = 0;
	pthread_mutex_lock(&lock);
	for (int i = 0; conn(nHandle) && i < NTAGS; i++)
		if (!deviceName || !*deviceName || !wcscmp(tags[i].DeviceName, deviceName)) {
			if (first < 0)
				first = i;
			n++;
		}
	tagRecord = (PropertyArray) { n, first < 0 ? NULL : &tags[first] };
	*out = &tagRecord;
	pthread_mutex_unlock(&lock);
	return n;
}

static int copy_entries(const PropertyArray *record, void *out, size_t size)
{
	if (!record || !out)
		return -1;
	memcpy(out, record->Array, record->Number * size);
	return 0;
}

int KSIOJAVAAPIGetProjectProperties(const PropertyArray *record, ServerProperty *out)
{
	return copy_entries(record, out, sizeof *out);
}

int KSIOJAVAAPIGetChannelProperties(const PropertyArray *record, ChannelProperty *out)
{
	return copy_entries(record, out, sizeof *out);
}

int KSIOJAVAAPIGetDeviceProperties(const PropertyArray *record, DeviceProperty *out)
{
	return copy_entries(record, out, sizeof *out);
}

int KSIOJAVAAPIGetTagProperties(const PropertyArray *record, TagProperty *out)
{
	return copy_entries(record, out, sizeof *out);
}
