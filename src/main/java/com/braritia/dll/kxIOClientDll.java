package com.braritia.dll;

import com.braritia.bean.Struct_ChannelProperty;
import com.braritia.bean.Struct_ChannelPropertyArray;
import com.braritia.bean.Struct_DeviceProperty;
import com.braritia.bean.Struct_DevicePropertyArray;
import com.braritia.bean.Struct_IOServerProperty;
import com.braritia.bean.Struct_ServerPropertyArray;
import com.braritia.bean.Struct_TagInfo;
import com.braritia.bean.Struct_TagInfo_AddName;
import com.braritia.bean.Struct_TagProperty;
import com.braritia.bean.Struct_TagPropertyArray;
import com.braritia.bean.Struct_TagValue;
import com.braritia.callback.ConnStatusChangeCallBackInf;
import com.braritia.callback.ReadCompleteCallBackInf;
import com.braritia.callback.TagValueChangeCallBackInf;
import com.braritia.callback.WorkStatusChangeCallBackInf;
import com.braritia.callback.WriteCompleteCallBackInf;
import com.sun.jna.Library;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.PointerByReference;

import java.lang.reflect.Type;

/** 
 * 描述: IO服务客户端动态库接口
 */
public interface kxIOClientDll extends Library  {
	   
	//0 - 缓存
	int IO_DATASOURCE_CACHE =0;
	//1 - 设备 
	int IO_DATASOURCE_DEVICE =1;
	
    /**
     * Indexed by a tag value's ValueType cast to int (see ClientDataBean), so ValueType must lie
     * in 0..11; anything else throws ArrayIndexOutOfBoundsException. Several codes share a class:
     * 0, 4 and 5 give Short, 2 and 3 give Byte, and 6 and 7 give NativeLong. As an interface field
     * the array is public, static and final, but its elements can still be replaced.
     */
    Type[] DATATYPE_TYPES_2 = new Type[]{
    	Short.class, 
    	Boolean.class, 
    	Byte.class,
    	Byte.class,
    	Short.class,
    	Short.class,
    	NativeLong.class,  
    	NativeLong.class, 
    	Long.class,  
    	Float.class,
    	Double.class, 
    	String.class };
    
    /** KSIOJAVAAPIConnection
		 函数名：连接
		 功能：通过连接时会自动从服务器拉去数据库中的TAG信息到本地
		 参数：serverIP：String类型，KingIOServer运行的IP地址 
		 port：int类型，KingIOServer运行的端口号
		 返回：非负，创建的连接的句柄。负，创建失败。
     **/
    int KSIOJAVAAPIConnection(String serverIP, int port);

    /** KSIOJAVAAPIServerDisconnect
		 函数名：服务断开
		 功能：取消当前连接
		 参数：nHandle: 连接句柄
		 返回：0成功，-1无效的句柄，-2Server链接不存在，-3Server无链接，-4网络问题。
     **/
    int KSIOJAVAAPIServerDisconnect(int nHandle);

    /** KSIOJAVAAPIGetWorkStatus
	   函数名：获取server的工作状态
	   参数:  nHandle: 连接句柄
	  返回：负，失败;具体值见下面描述。 
			ENM_WORK_STOPPING 0是否停止 
			ENM_WORK_RUNNING 1//是否运行中 
			ENM_WORK_PAUSED 2//是否暂停中 
                       
     **/
    int KSIOJAVAAPIGetWorkStatus(int nHandle);

    /** KSIOJAVAAPIIsConnected -- 网络是否连通
	   函数名:判断是否Server已经连接
	   参数：nHandle: 连接句柄
	   返回：是否已连接
     **/
    boolean KSIOJAVAAPIIsConnected(int nHandle);

    /** KSIOJAVAAPIWriteTagValueInt
	   函数名:写入整形数据
	   参数：nHandle: 客户端句柄
			nTgaName:写入的目标Tag
			nValue：需要写入的数据
	   返回：0：成功，其它-错误代码,参考错误分类
     **/
    int  KSIOJAVAAPIWriteTagValueInt(int nHandle,  String   nTgaName, int nValue);

    /** KSIOJAVAAPIWriteTagValueFloat
	   函数名:写入浮点型数据
	   参数：nHandle: 客户端句柄
			nTgaName:写入的目标Tag
			nValue：需要写入的数据
	   返回：0：成功，其它-错误代码,参考错误分类
     **/
    int  KSIOJAVAAPIWriteTagValueFloat(int nHandle,  String   nTgaName, float nValue);

    /** KSIOJAVAAPIWriteTagValueBool
	   函数名:写入布尔型数据
	   参数：nHandle: 客户端句柄
			nTgaName:写入的目标Tag
			nValue：需要写入的数据
	   返回：0：成功，其它-错误代码,参考错误分类
     **/
    int KSIOJAVAAPIWriteTagValueBool(int nHandle,  String   nTgaName,  boolean   nValue);

    /** KSIOJAVAAPIReadTagValueByName
	   函数名:同步获取指定名称的tag name的值。
   参数:  nHandle: 客户端句柄
		  nTgaName:指定取值目标的Tag
   返回：不为NULL，tag的值的指针。为NULL，参数错误。
     **/
    Struct_TagInfo.ByReference  KSIOJAVAAPIReadTagValueByName(int nHandle,  String  nTgaName);

    /** KSIOJAVAAPIReadTagValueByID
	   函数名:同步获取指定名称的tag ID的值。
   参数: nHandle: 客户端句柄
		  nTgaID:指定取值目标的Tag
   返回：不为NULL，tag的值的指针。为NULL，参数错误。
     **/
    Struct_TagInfo.ByReference  KSIOJAVAAPIReadTagValueByID(int nHandle,  int nTgaID);

    /** KSIOJAVAAPIGetDeviceWorkStatus
	  函数名: 设备IO工作状态 ，负-失败，正-成功。
   **/
    int KSIOJAVAAPIGetDeviceWorkStatus(int nHandle ,WString DeviceName);

    /** KSIOJAVAAPISubscribeTagValuesChange
		函数名:订阅一个点，当前需要答到的效果就是，上报所有的变化到程序。
		参数: nHandle: 客户端句柄
			 pInTags: 需要订阅的tag ID 数组。
			 nInCount:数组中成员个数。
		返回：<0错误返回。>=0成功，返回组号。
     **/
    int KSIOJAVAAPISubscribeTagValuesChange(int nHandle,  int[]pInTags, int nInCount);

    /** KSIOJAVAAPIUnsubscribeTagValuesChange
	   函数名:取消订阅
	   参数: nHandle: 客户端句柄
			pInTags: 需要取消订阅的tag ID 数组。
			nInCount:数组中成员个数。
		返回：0-释放成功，0以外-错误代码。
     **/
    int KSIOJAVAAPIUnsubscribeTagValuesChange(int nHandle,  int[] pInTags, int nInCount);

    /** KSIOJAVAAPISyncReadTagsValueByIDs
	   函数名:同步取tag值。
	   参数: nHandle: 指定句柄
			outTagInfoArray: 输出数组，需要调point的. 该内存为对外释放内存的指针。
			pInTags: 需要取值TAG ID数组。
			nInCount：需要读的标签数。
			nTimeout：超时时间，毫秒。
	   返回：<0错误返回。>=0成功，返回个数。
     **/
    int KSIOJAVAAPISyncReadTagsValueByIDs(int nHandle, Struct_TagInfo [] outTagInfoArray,  int[] pInTags,  int nInCount,  int nTimeout);

    /** KSIOJAVAAPIAsyncReadTagsValueByIDs
	   函数名:异步，按ID.数据返回通过注册回调的方式
	   参数: nHandle: 客户端句柄
			 pInTags: 异步读tag ID 数组。
			 nInCount:数组中成员个数。
			  nTimeout：超时时间，超过时间，自动释放。
		返回： >0组号，否则错误代码。
     **/
    int KSIOJAVAAPIAsyncReadTagsValueByIDs(int nHandle,  int[] pInTags,  int nInCount,  int nTimeout);

    /** KSIOJAVAAPISyncReadTagsValueByNames
	   函数名:同步取tag值。
	   参数: nHandle: 指定句柄
			outBuffer: 输出数组，需要调point的. 该内存为对外释放内存的指针。
			nInNames: 需要取值TAG名数组。
			nInCount：需要读的标签数。
			nTimeout：超时时间，毫秒。
	   返回： 负，false。正，成功。
     **/
    int KSIOJAVAAPISyncReadTagsValueByNames(int nHandle, Struct_TagInfo[] outBuffer, WString [] nInNames, int nInCount, int nTimeout);
    
    /** KSIOJAVAAPISyncReadTagsValueReturnNames
     * 函数名:同步取tag值。 +标签名
     参数: nHandle: 指定句柄
          outBuffer: 输出数组，需要调point的. 该内存为对外释放内存的指针。
          nInNames: 需要取值TAG名数组。
          nInCount：需要读的标签数。
          nTimeout：超时时间，毫秒。
     返回： 负，false。正，成功。
    **/
   int KSIOJAVAAPISyncReadTagsValueReturnNames(int nHandle, Struct_TagInfo_AddName[] outBuffer, WString [] nInNames, int nInCount, int nTimeout);

    /** KSIOJAVAAPIAsyncReadTagsValueByNames
	   函数名:异步，按名.数据返回通过注册回调的方式
	   参数：nHandle: 客户端句柄
			nInNames: 异步读tag名 数组。
			nInCount:数组中成员个数。
			nTimeout：超时时间，超过时间，自动释放。
		返回： 负，false。正，成功。
     **/
    int KSIOJAVAAPIAsyncReadTagsValueByNames(int nHandle,  WString [] nInNames, int nInCount, int nTimeout);

    /** KSIOJAVAAPISyncWriteTagsValueByIDs
     * 函数说明:同步写标签点信息
     * @param nHandle:句柄
     * @param pInTags: 需要写入的数据数组
     * @param nInTagIDs 需要写入的标签数的标签
     *        nInCount:需要写的标签数。
     * @return 负，false。正，成功。
     */
    int KSIOJAVAAPISyncWriteTagsValueByIDs(int nHandle,  Struct_TagValue[] pInTags,  int[] nInTagIDs, int nInCount);

    /** KSIOJAVAAPISyncWriteTagsValueByNames
	   函数名:同步写标签点 通过通过标签名称，pTagInfos是IO驱动识别的唯一名称。
			支持控制器最大地的组别名，通过"."分割1.2.2.3.属性。
	   参数：nHandle: 客户端句柄
			pTagInfos: 需要写入的数据数组
	   pInNames 需要写入的标签数，ID标签名。
	   nInCount:需要写的标签数。
		返回： 负，false。正，成功。
     **/
    int KSIOJAVAAPISyncWriteTagsValueByNames(int nHandle, Struct_TagValue[] pTagInfos,  WString [] pInNames, int nInCount);

    /** KSIOJAVAAPIAsyncWriteTagsValueByIDs
	   函数名:异步写标签点。
   参数: nHandle: 客户端句柄
		 pTagInfos: 需要写入的数据数组
   pInTags 需要写入的标签数。标签ID
   nInCount:需要写的标签数。
	返回： 负，false。正，成功。
     **/
    int KSIOJAVAAPIAsyncWriteTagsValueByIDs(int nHandle,  Struct_TagValue[] pTagInfos,  int[] pInTags, int nInCount);

    /** KSIOJAVAAPIAsyncWriteTagsValueByNames
	   函数名:异步写标签点 通过通过标签名称。 标签ID。
			支持控制器最大地的组别名，通过"."分割1.2.2.3.属性。
   参数: nHandle: 客户端句柄
		 pTagInfos: 需要写入的数据数组
   pInTags 需要写入的标签数.标签的名字
   nInCount:需要写的标签数。
	返回： 负，false。正，成功。
     **/
    int KSIOJAVAAPIAsyncWriteTagsValueByNames(int nHandle,   Struct_TagValue[] pTagInfos,  WString [] pInTags,  int nInCount);

    /** KSIOJAVAAPIRegisterConnectStatusChangedCallbackFunc
        状态改变回调函数设置。当注册过该回调函数，连接状态发生改变时，回调该函数
	   函数名:用于注册 连接状态
	   参数:nHandle: 客户端句柄
			nfunc:当连接状态发生改变 时回调函数的声明
	   返回：负，错误代码.0，成功.
     **/
   short KSIOJAVAAPIRegisterConnectStatusChangedCallbackFunc(int nHandle, ConnStatusChangeCallBackInf nfunc);

    /** KSIOJAVAAPIRegisterRunningStatusChangedCallbackFunc
	   函数名:用于注册，模式 连接状态
	   参数: nHandle: 客户端句柄 
			nfunc:当模式状态发生改变 时回调函数的声明
	   返回：负，错误代码.0，成功.
     **/
    short KSIOJAVAAPIRegisterRunningStatusChangedCallbackFunc(int nHandle, WorkStatusChangeCallBackInf nfunc);

    /** KSIOJAVAAPIRegisterWorkStatusChangedCallbackFunc
	   函数名:用于注册，server的运行 连接状态
	   参数: nHandle: 客户端句柄
			 nfunc:当运行状态发生改变 时回调函数的声明
	   返回：负，错误代码.0，成功.
     **/
    short KSIOJAVAAPIRegisterWorkStatusChangedCallbackFunc(int nHandle, WorkStatusChangeCallBackInf nfunc);

    /** KSIOJAVAAPIRegisterCollectValueCallbackFunc
	   函数名:注册采集的收集的数据.在调用订阅函数后，此函数才会起作用。
	   参数: nHandle: 客户端句柄
			 nfunc:  采集数据回调函数的声明
	   返回：负，错误代码.0，成功.
	   附注：里面不能做很长时间的动作，会影响收集采集性能
     **/
    short KSIOJAVAAPIRegisterCollectValueCallbackFunc(int nHandle, TagValueChangeCallBackInf nfunc);

    /** KSIOJAVAAPIRegisterReadCompleteCallbackFunc
	   函数名:接收数据
	   参数: nHandle: 客户端句柄
			 nfunc: 读完成回调函数的声明
	   返回：负，错误代码.0，成功.
     **/
    short KSIOJAVAAPIRegisterReadCompleteCallbackFunc(int nHandle, ReadCompleteCallBackInf nfunc);

    /** KSIOJAVAAPIRegisterWriteCompleteCallbackFunc
	   函数名:接收写结果值
	   参数: nHandle: 客户端句柄
			 nfunc: 写完成回调函数的声明
	   返回：负，错误代码.0，成功.
     **/
    short KSIOJAVAAPIRegisterWriteCompleteCallbackFunc(int nHandle, WriteCompleteCallBackInf nfunc);

    /** KSIOJAVAAPIGetCallBackValue
     * 函数说明:将回调函数返回的指针中的数据取到结构体数组中
     * @param point  回调数据指针
     * @param ts     数组
     * @param Number 数组个数
     * @return
     */
    int KSIOJAVAAPIGetCallBackValue(Pointer point, Struct_TagInfo[] ts, int Number);

    /** KSIOJAVAAPIBrowserProjects
	   函数名:获取工程 点
	   参数： 
	   nHandle: 客户端句柄
	   Name: 工程名称，请输入空字符串、空指针
	   nIoServerPropertyArray: 输出数组，需要调point的. 该内存为对外释放内存的指针。
	   返回：数组指针,失败返回null
	   附言：此函数不能嵌套使用，否则，内容覆盖.
     **/
    Struct_ServerPropertyArray.ByReference KSIOJAVAAPIBrowserProjects(int nHandle, WString Name,
                                           Struct_ServerPropertyArray.ByReference nIoServerPropertyArray);

    /** KSIOJAVAAPIBrowserChannels
	   函数名:获取根据工程名称，获取通道的信息
	   参数:nHandle: 客户端句柄
	   Name:工程名称:可以写空字符串""->为查询全部
	   nIpPropertyArray 输出的通道数组. 该内存为对外释放内存的指针。
	   返回：数组指针,失败返回null
	   附言：此函数不能嵌套使用，否则，内容覆盖.
     **/
    Struct_ChannelPropertyArray.ByReference KSIOJAVAAPIBrowserChannels(int nHandle, WString Name,
                                              Struct_ChannelPropertyArray.ByReference nIpPropertyArray);

    /** KSIOJAVAAPIBrowserDevices
	   函数名:获取根据通道名称，获取设备的信息
	   参数：nHandle: 客户端句柄
			pcChannelName: 通道名称:可以写空字符串""->为查询全部
			nIDPropertyArray 输出的设备信息，需要调pointer的. 该内存为对外释放内存的指针。
	   返回：数组指针,失败返回null
	   附言：此函数不能嵌套使用，否则，内容覆盖.
     **/
    Struct_DevicePropertyArray.ByReference  KSIOJAVAAPIBrowserDevices(int nHandle, WString pcChannelName,
                                                    Struct_DevicePropertyArray.ByReference nIDPropertyArray);

    /** KSIOJAVAAPIBrowseCollectTags
	   函数名:获取根据设备名称，获取Collect Tag的信息
	   参数: nHandle: 客户端句柄
	   pcDeviceName: 设备名称:可以写空字符串""->为查询全部
	   nITPropertyArray 输出的标签数组，需要通过pointer释放内存. 该内存为对外释放内存的指针。
	   附言：此函数不能嵌套使用，否则，内容覆盖.
     **/
    int KSIOJAVAAPIBrowseCollectTags(int nHandle, WString pcDeviceName,
                                       PointerByReference nITPropertyArray);

    /** KSIOJAVAAPIFreeCollectTags
     * 函数说明:释放上面公布字段使用到的内存
     * @param nITPropertyArray 公布的内存字段
     * @return
     */
    short KSIOJAVAAPIFreeCollectTags(Pointer nITPropertyArray);

    //在数组内存中，移动结构体指针
    /** IncrementProjectStructByReference
     * 函数说明: 针对KSIOJAVAAPIBrowserProjects返回的Struct_IOServerProperty数组
     * @param property   输入指针
     * @return Struct_IOServerProperty.ByReference
     */
    Struct_IOServerProperty.ByReference IncrementProjectStructByReference(Struct_IOServerProperty.ByReference property );
    
    /** IncrementChannelStructByReference
     * 函数说明: 针对KSIOJAVAAPIBrowserChannels返回的Struct_ChannelProperty数组
     * @param property   输入指针
     * @return Struct_ChannelProperty.ByReference
     */
    Struct_ChannelProperty.ByReference IncrementChannelStructByReference(Struct_ChannelProperty.ByReference property );
    
    /** IncrementDeviceStructByReference
     * 函数说明: 针对KSIOJAVAAPIBrowserDevices返回的Struct_DeviceProperty数组
     * @param property   输入指针
     * @return Struct_DeviceProperty.ByReference
     */
    Struct_DeviceProperty.ByReference IncrementDeviceStructByReference(Struct_DeviceProperty.ByReference property );
    
    /** IncrementTagStructByReference
     * 函数说明: 针对KSIOJAVAAPIBrowseCollectTags返回的Struct_TagProperty数组
     * @param property   输入指针
     * @return Struct_TagProperty.ByReference
     */
    Struct_TagProperty.ByReference IncrementTagStructByReference(Struct_TagProperty.ByReference property );
    
    /** KSIOJAVAAPIGetDeviceTagProperty
     * 函数说明:根据设备名获取TAG数据量
     * @param outImportTags 变量
     *        pDevNames 设备名字集合
     *        nDevCount 设备名字对应个数
     * @return
     */
    int KSIOJAVAAPIGetDeviceTagProperty(Struct_TagPropertyArray.ByReference outImportTags, WString []pDevNames, int nDevCount);
    
    /** KSIOJAVAAPIGetProjectProperties
     * 函数说明:获取项目数据量
     * @param outNames
     *        outPropertys
     * @return
     */
    int KSIOJAVAAPIGetProjectProperties(Struct_ServerPropertyArray.ByReference outNames , Struct_IOServerProperty[] outPropertys );
    
    /** KSIOJAVAAPIGetChannelProperties
     * 函数说明:获取通道数据量
     * @param outNames
     *        outPropertys
     * @return
     */
    int KSIOJAVAAPIGetChannelProperties(Struct_ChannelPropertyArray.ByReference outNames , Struct_ChannelProperty[] outPropertys );
    
    /** KSIOJAVAAPIGetDeviceProperties
     * 函数说明:获取设备数据量
     * @param outNames
     *        outPropertys
     * @return
     */
    int KSIOJAVAAPIGetDeviceProperties(Struct_DevicePropertyArray.ByReference outNames, Struct_DeviceProperty[] outPropertys );
    
    /** KSIOJAVAAPIGetTagProperties
     * 函数说明:获取属性TAG
     * @param outNames Struct_TagPropertyArray outNames 结构内含变量
     *        outPropertys 需要返回的值，已预分配实例，只需要返回数据量。
     * @return
     */
    int KSIOJAVAAPIGetTagProperties(Pointer outNames, Struct_TagProperty[] outPropertys );
}
