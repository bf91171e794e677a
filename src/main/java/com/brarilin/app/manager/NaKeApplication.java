/*
 * Holds the app-wide state of a shop and member cashier app: an eager singleton, plus static
 * session fields such as token, company id and the cart list. Start() must run after
 * setApplicationContext. It creates the string and object cache, registers WeChat, picks a Bugly
 * id and sets up crash reporting, then starts the router and configures both HTTP clients. It also
 * schedules Bluetooth printer setup and restores the two home-screen function menus from
 * SharedPreferences. The cache, cart and menu methods depend on objects that Start creates.
 */
package com.brarilin.app.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarilin.app.BuildConfig;
import com.brarilin.app.R;
import com.brarilin.app.bean.GoodBean;
import com.brarilin.app.bean.MemLevelInfo;
import com.brarilin.app.bean.OperatorMessage;
import com.brarilin.app.bean.OperatorMessages;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.bean.ShopInfo;
import com.brarilin.app.common.util.ACache;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.SPUtils;
import com.brarilin.app.common.util.StringUtils;
import com.brarilin.app.database.SmartRecord;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.okgo.OkGo;
import com.brarilin.app.okgo.OkHttpDns;
import com.brarilin.app.okgo.cache.CacheMode;
import com.brarilin.app.okgo.cookie.store.PersistentCookieStore;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NaKeApplication {
	private static final Logger logger = LoggerFactory.getLogger(NaKeApplication.class);

	/**
	 * Set only through setApplicationContext. Start, getApi, GetMap, isConnected and
	 * setCurrentDensity (with isApp) all read it, so it must be set before any of them is called.
	 */
	private static Application ApplicationContext = null;

	private NaKeApplication() {
	}

	/**
	 * Built when the class loads, so getInstance always returns this same object even though that
	 * method is synchronized.
	 */
	private static NaKeApplication instance = new NaKeApplication();

	Object tag = new Object();


	public Object getTag() {
		return tag;
	}

	public synchronized static NaKeApplication getInstance() {
		return instance;
	}

	/**
	 * Returns null until Start assigns a new list. Each later Start call replaces it, which drops
	 * any items already in the cart.
	 */
	public static ArrayList<GoodBean> getSelectedList() {
		return selectedList;
	}

	private static final String weixinId = "YOUR_WECHAT_APP_ID";
	public static IWXAPI iwxapi;
	/**
	 * finishAll snapshots this list under its own monitor before it finishes each activity.
	 */
	public final static List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
	public static ArrayList<GoodBean> selectedList;
	public static String appKey = "YOUR_APP_KEY";
	public static String Token = "";
	public static String CompId = "";
	public static String tokenKey="";
	public static boolean IsPay = false;

	public static Application getApplicationContext() {
		return ApplicationContext;
	}

	public static void setApplicationContext(Application getApplicationContext) {
		ApplicationContext = getApplicationContext;
	}

	//一些非网络请求的缓存类
	private ACache mCache;
	/**
	 * The session and shop data below live only in memory on the singleton; none of it is written
	 * to mCache.
	 */
	OperatorMessage loginInfo;
	OperatorMessages operatorMessages;
	ArrayList<MemLevelInfo> levelInfos;
	PrintTempBean printTempBean;
	ShopInfo shopInfo;

	String TAG = "NaKeApplication";
	/**
	 * Start sets this to OFF and passes it to OkGo's debug call, so the HTTP client does not log
	 * requests.
	 */
	Level http_lev;
	public DisplayImageOptions options;
	public DisplayImageOptions circOptions;
	private  String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_DEFAULT";

	/**
	 * Passed to Bugly.init as its log flag; nothing in this class changes it from false.
	 */
	private boolean appLog = false;
	boolean isSunMi = false;
	/**
	 * Start sets this from the model name on SUNMI devices: V1-B18 gives 10, V1-M-S gives 11, V1s
	 * gives 12, P1N gives 20, and any other model gives 0.
	 */
	private int SunMi_Type = 0;

	public int getSunMi_Type() {
		return SunMi_Type;
	}

	public void setSunMi_Type(int sunMi_Type) {
		SunMi_Type = sunMi_Type;
	}

	public boolean isSunMi() {
		return isSunMi;
	}

	/**
	 * Always true, so isLandScapeDevice always returns false and the Beta settings guarded by
	 * !isMobile() in Start are never applied.
	 */
	public boolean isMobile() {
		return true;
	}

	/** 横屏收银机 (非手机) */
	public boolean isLandScapeDevice() {
		return !isMobile();
	}

	/** 横屏设备上弹窗用手机的密度 (mode 1, 短边按360dp), mode 0 恢复系统密度; isApp 时也改应用的 */
	public static void setCurrentDensity(boolean isApp, int mode, Context context) {
		android.util.DisplayMetrics system = android.content.res.Resources.getSystem().getDisplayMetrics();
		// In mode 1 the density becomes the short screen side divided by 360. For example,
		// 1080x1920 gives 3.0, so densityDpi becomes 480. Any other mode restores the system
		// density.
		float density = mode == 1 ? Math.min(system.widthPixels, system.heightPixels) / 360f : system.density;
		for (Context c : isApp ? new Context[]{context, getApplicationContext()} : new Context[]{context}) {
			android.util.DisplayMetrics metrics = c.getResources().getDisplayMetrics();
			metrics.density = density;
			// Keeps the system font scale ratio. With a system density of 2.0, a system
			// scaledDensity of 2.4 and a new density of 3.0, the new scaledDensity is 3.0*2.4/2.0
			// = 3.6.
			metrics.scaledDensity = density * system.scaledDensity / system.density;
			metrics.densityDpi = (int) (density * 160);
		}
	}

	public void setSunMi(boolean sunMi) {
		isSunMi = sunMi;
	}

	/**
	 * Creates and registers the WeChat API on first use only. Because Start's regToWx assigns
	 * iwxapi unconditionally, a Start call replaces any instance this method made earlier.
	 */
	public synchronized static IWXAPI getApi() {
		if (iwxapi == null) {
			iwxapi = WXAPIFactory.createWXAPI(ApplicationContext, weixinId, true);
			iwxapi.registerApp(weixinId);
			return iwxapi;
		} else {
			return iwxapi;
		}
	}

	private void regToWx() {
		iwxapi= WXAPIFactory.createWXAPI(ApplicationContext,weixinId,true);
		iwxapi.registerApp(weixinId);
	}

	public void Start() {
		// Without the Application, Start only logs an error and skips all initialization, so
		// mCache stays null and the cart list is not created.
		if(ApplicationContext==null){
			LogUtils.e(" !!!!!!!!!  先初始 全局Application ");

		}else{

		// Until this runs, cacheData, getCacheData, cacheSerialData and getSerialData do nothing
		// or return null.
		mCache = ACache.get(ApplicationContext);
		regToWx();
		// Sent to Bugly as the user id. The Star and Sunmi app types overwrite it in the switch
		// below.
		String product="Mobile";
		LogUtils.v(" Ver_TYPE====1  前APP 版本 类型:  107");
		// BuildConfig.APP_TYPE is 107, so only the mobile branch runs. The product stays
		// "Mobile" and the mobile Bugly id is used.
		switch (BuildConfig.APP_TYPE){
			case 100:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
				BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_MOBILE";
				break;
			// Type 1000 and unmatched types keep the default Bugly id and the "Mobile" label.
			case 1000:
				break;
			case 1005:
				/** 星 版本  **/
				product="Star";
				BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_STAR";
				break;
			case 1004:
				/** 商米V1 版本  **/
				product="SunmiV1";
				BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_MOBILE";
				break;
			case 1007:
				/** 商米P1 版本  **/
				product="SunmiP1";
				BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_MOBILE";
				break;
			case 1008:
				/** 商米V1s 版本  **/
				product="SunmiV1S";
				BUGLY_APP_ID = "YOUR_BUGLY_APP_ID_MOBILE";
				break;
			default:
				LogUtils.e(" 未处理的 jj     版本类型ID ： 107");
				break;

		}


		// 加入路由
		ARouter.init(ApplicationContext);
		LogUtils.d("  ---------------ARouter----------------- ");


		selectedList = new ArrayList<GoodBean>();
		http_lev=Level.OFF;
		// Reads system properties directly. Brand matching is an exact, case-sensitive comparison
		// with "SUNMI".
		String brand = SystemProperties.get("ro.product.brand");
		String model = SystemProperties.get("ro.product.model");
		LogUtils.d("  brand:  "+brand+"   model: "+model);
		if(brand!=null&&model!=null) {
			if (brand.equals("SUNMI")) {
				isSunMi = true;
				if (model.equals("V1-B18")) {
					LogUtils.d("商米V1 低配 机型");
					SunMi_Type = 10;
				} else if (model.equals("V1-M-S")) {
					LogUtils.d("商米V1 高配 机型");
					SunMi_Type = 11;
				} else if (model.equals("V1s")) {
					LogUtils.d("商米V1s机型");
					SunMi_Type = 12;
				} else if (model.equals("P1N")){
					LogUtils.d("商米P1N 机型");
					SunMi_Type = 20;
				} else{
					LogUtils.d("商米未知机型");
					SunMi_Type = 0;
				}
				// Turns off Bugly's automatic upgrade check on SUNMI devices. It is set before the
				// Bugly.init call below.
				Beta.autoCheckUpgrade = false;
			}
		}

		CrashReport.UserStrategy strategy=new CrashReport.UserStrategy(getApplicationContext());
		// A channel saved under "my_channel" wins. Only when it is empty is the BaiduMobAd_CHANNEL
		// meta-data from the manifest used.
		String my_channelStr=SPUtils.getStringData("my_channel","");
		String channel=my_channelStr;
		if(StringUtils.isEmpty(my_channelStr)) {
			ApplicationInfo appInfo = null;
			try {
				appInfo = ApplicationContext.getPackageManager().getApplicationInfo(ApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
			LogUtils.v(" BaiduAd msg " + channel);
		}
		strategy.setAppChannel(channel);
		// The same fixed device id is given to Bugly on every install.
		strategy.setDeviceID("1286541541564545");

		if(!isMobile()) {
			Beta.autoInit = false;
			Beta.autoCheckUpgrade  = false;
		}
		// Uses the BUGLY_APP_ID chosen by the APP_TYPE switch together with the channel strategy
		// built above.
		Bugly.init(getApplicationContext(), BUGLY_APP_ID, appLog,strategy); // 初始化  异常分析管理
		CrashReport.setUserId(product);
		CrashReport.putUserData(ApplicationContext, "appType", String.valueOf(BuildConfig.APP_TYPE));

		// 通过OkHttpClient初始化OkDns，自定义第三方httpDNS
		OkHttpDns okHttpDns = OkHttpDns.getInstance(getApplicationContext());
		//必须调用初始化
		OkGo.init(ApplicationContext);
		// If the global OkGo settings throw, the exception is only printed and Start continues
		// with the SmartClient setup.
		try {
			//以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
			//好处是全局参数统一,特定请求可以特别定制参数
			//...................全局参数设置...........................//
			OkGo.getInstance()
					.setDns(okHttpDns)
					.debug("JJK",http_lev,true)
					.setConnectTimeout(10000)               //全局的连接超时时间
					.setReadTimeOut(30000)                  //全局的读取超时时间
					.setWriteTimeOut(30000)                 //全局的写入超时时间
					.setCacheMode(CacheMode.NO_CACHE)   //全局的缓存模式
					.setCacheTime(-1)                       //全局的缓存过期时间
					.setRetryCount(0)                       //全局的失败重试次数
					.setCookieStore(new PersistentCookieStore());        //cookie持久化存储，如果cookie不过期，则一直有效
		} catch (Exception e) {
			e.printStackTrace();
		}
		SmartClient.init(ApplicationContext);
		SmartClient.getInstance().debug("km");

		String request_url = "https://api.shop-service.example/api/GeneralInterface/";
		// Sets the base address on SmartClient for its requests.
		SmartClient.getInstance().setDomain(request_url);
		// new Handler() binds to the calling thread's Looper, so Start must run on a thread that
		// has one. Printer setup then runs on that thread 6 seconds later.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				BluetoothPrinter.getInstance().initPrinter(NaKeApplication.getApplicationContext());
			}
		}, 6000);

		// GetMap returns null when nothing was saved, which is treated as first launch. In that
		// case myMap gets 7 default entries and otherMap gets 5.
		String myStr =	GetMap("myMap");
		String otherStr =	GetMap("otherMap");
		if(myStr==null){
			myMap.put("会员登记", R.mipmap.icon_mem);
			myMap.put("会员充值", R.mipmap.icon_recharge);
			myMap.put("充次续次", R.mipmap.icon_time);
			myMap.put("商品管理", R.mipmap.icon_good);
			myMap.put("积分变动", R.mipmap.icon_point);
			myMap.put("积分兑换", R.mipmap.icon_ex);
			myMap.put("统计报表", R.mipmap.icon_tongji);


			otherMap.put("优惠劵管理", R.mipmap.icon_you);
			otherMap.put("库存管理", R.mipmap.icon_ku);
			otherMap.put("等级设置", R.mipmap.icon_level);
			otherMap.put("挂单列表", R.mipmap.function_icon10);
			otherMap.put("套餐设置", R.mipmap.packge);

		}else{
			Gson g = new Gson();
			// Parsing into a LinkedHashMap keeps the saved menu order.
			Type type = new TypeToken<LinkedHashMap<String, Integer>>() {}.getType();
			myMap=g.fromJson(myStr, type);
			otherMap=g.fromJson(otherStr, type);
			// Makes sure "挂单列表" and "套餐设置" appear in one of the two menus. For example, if the
			// saved myMap holds 挂单列表 but neither map holds 套餐设置, only 套餐设置 is appended to the end
			// of otherMap.
			boolean ishas =false;
			boolean ishas2 =false;
			for (String key:myMap.keySet() ) {
				if(key.equals("挂单列表")){
					ishas=true;
				}
				if(key.equals("套餐设置")){
					ishas2=true;
				}
			}
			for (String key2:otherMap.keySet() ) {
				if(key2.equals("挂单列表")){
					ishas=true;
				}
				if(key2.equals("套餐设置")){
					ishas2=true;
				}
			}

			if(!ishas){
				otherMap.put("挂单列表", R.mipmap.function_icon10);
			}
			if(!ishas2){
				otherMap.put("套餐设置", R.mipmap.packge);
			}
		}
		}
	}


        /**
         * Sets up the record store and then the image loader. The loader configuration is built
         * from ApplicationContext, not from the context argument.
         */
        private void initial(Context context) {
		init_smartrecord();
		init_imageloader(context);
	}

	/**
	 * Reads a JSON string from the private "person" preferences file and returns null when the key
	 * is absent.
	 */
	private String GetMap(String mapName){
		SharedPreferences sps =NaKeApplication.getApplicationContext().getSharedPreferences("person", Context.MODE_PRIVATE);
		return sps.getString(mapName, null);
	}


	/**
	 * Each menu maps a label to its drawable resource id and keeps insertion order for display.
	 */
	Map<String, Integer> myMap = new LinkedHashMap<String, Integer>();
	Map<String, Integer> otherMap = new LinkedHashMap<String, Integer>();

	public Map<String, Integer> getOtherMap() {
		return otherMap;
	}

	public void setOtherMap(Map<String, Integer> otherMap) {
		this.otherMap = otherMap;
	}

	public Map<String, Integer> getMyMap() {
		return myMap;
	}

	public void setMyMap(Map<String, Integer> myMap) {
		this.myMap = myMap;
	}



	public ShopInfo getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(ShopInfo shopInfo) {
		this.shopInfo = shopInfo;
	}


	/**
	 * 初始化记录文件
	 *
	 */
	public void init_smartrecord() {
		// SmartRecord is only created once a username has been saved.
		String name = SPUtils.getStringData("username", "");
		if (!TextUtils.isEmpty(name)) {
			SmartRecord.getInstance();
		}
	}

	/**
	 * 初始化imageloader相关配置
	 */
	private void init_imageloader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(ApplicationContext);
		// 线程优先级
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50M
		// LIFO loads the most recently requested images first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoaderConfiguration imageloader_config = config.build();
		ImageLoader.getInstance().init(imageloader_config);
		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory
		// but drops alpha.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Rounds corners with a radius of 10 and shows no_photo while loading, for empty URIs and
		// on failure.
		circOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.showImageOnLoading(R.mipmap.no_photo)    // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.mipmap.no_photo)  // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.mipmap.no_photo)       // 设置图片加载/解码过程中错误时候显示的图片
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public boolean isAppLog() {
		return appLog;
	}



	public static String getAppKey() {
		return appKey;
	}

	public static void setAppKey(String appKey) {
		NaKeApplication.appKey = appKey;
	}

	public static String getTokenKey() {
		return tokenKey;
	}

	public static void setTokenKey(String tokenKey) {
		NaKeApplication.tokenKey = tokenKey;
	}


	public PrintTempBean getPrintTempBean() {
		return printTempBean;
	}

	public void setPrintTempBean(PrintTempBean printTempBean) {
		this.printTempBean = printTempBean;
	}

	public static String getToken() {
		return Token;
	}

	public static void setToken(String token) {
		Token = token;
	}

	public static String getCompId() {
		return CompId;
	}

	public static void setCompId(String compId) {
		CompId = compId;
	}




	/***
	 * 权限
	 */
	String  permissions="";

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}


	/**
	 * 缓存请求数据(many Json like String form)
	 *
	 * @param key
	 *            请求地址
	 * @param json
	 *            Json对象
	 */
	public void cacheData(String key, String json) {
		// Silently drops the data when Start has not created the cache.
		if (mCache != null) {
			mCache.put(key, json);
		}
	}

	/**
	 * 获取已经缓存的请求数据
	 *
	 * @param key
	 *            请求的地址
	 * @return 返回String 形式Json对象
	 */
	public String getCacheData(String key) {
		// Returns null both before Start and when the key is not cached.
		String jsonStr = null;
		if (mCache != null) {
			jsonStr = mCache.getAsString(key);
		}
		return jsonStr;
	}

	/**
	 * 缓存序列化对象
	 *
	 * @param key
	 *            key
	 * @param bean
	 *            序列化对象
	 */
	public void cacheSerialData(String key, Serializable bean) {
		if (mCache != null) {
			mCache.put(key, bean);
		}
	}

	/**
	 * 获取缓存序列化对象
	 *
	 * @param key
	 *            key
	 * @return 对应key缓存的序列化对象
	 */
	public Object getSerialData(String key) {
		Object obj = null;
		if (mCache != null) {
			obj = mCache.getAsObject(key);
		}
		return obj;
	}



	/**
	 * 检测网络是否连接
	 *
	 * @return
	 */
	public boolean isConnected() {
		// Returns true only for an active network that reports itself connected and in the
		// CONNECTED state. Any exception yields false.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) ApplicationContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()
						&& info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception err) {

		}
		return false;
	}

	/**
	 * Copies the list under its lock, then clears it and finishes each activity from the copy, so
	 * finish callbacks do not iterate the shared list.
	 */
	public static void finishAll() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		mActivities.clear();
		for (BaseActivity activity : copy) {
			activity.finish();
		}
	}

	public void setOperatorMessages(OperatorMessages operatorMessages) {
		this.operatorMessages = operatorMessages;
	}

	public OperatorMessages getOperatorMessages() {
		return operatorMessages;
	}

	public void setLoginInfo(OperatorMessage loginInfo) {
		this.loginInfo = loginInfo;
	}

	public OperatorMessage getLoginInfo() {
		return loginInfo;
	}

	public void setLevelInfos(ArrayList<MemLevelInfo> levelInfos) {
		this.levelInfos = levelInfos;
	}

	public ArrayList<MemLevelInfo> getLevelInfos() {
		return levelInfos;
	}

	/*************************添加删除购物车操作*******************************/
	public void addShopCart(GoodBean item) {
		// An existing entry matches on both id and goods type; if several match, the last one
		// wins. A found entry gains 1 for every type except 3, so type 3 entries keep their count.
		// A new item is stored itself with a count of 1, so adding the same item twice gives 2.
		boolean isFind = false;
		GoodBean temp = null;
		for (int i = 0; i < selectedList.size(); i++) {
			if (item.getId().equals(selectedList.get(i).getId())&&item.getGoodsType()==selectedList.get(i).getGoodsType()) {
				isFind = true;
				temp = selectedList.get(i);
			}
		}
		if (isFind) {
			if(temp!=null&&temp.getGoodsType()==0){
				temp.setSelectNumber(temp.getSelectNumber() + 1);
			}else if(temp!=null&&(temp.getGoodsType()!=3)){
				temp.setSelectNumber(temp.getSelectNumber() + 1);
			}
		} else {
			item.setSelectNumber(1);
			selectedList.add(item);
		}
	}

	/**
	 * Matches on id only. A count below 2 removes the entry and sets the passed item's count to 0.
	 * Otherwise the passed item gets the count minus 1, which also updates the list entry when
	 * that is the same object addShopCart stored.
	 */
	public void delShopCart(GoodBean item) {
		for (int i = 0; i < selectedList.size(); i++) {
			GoodBean temp = selectedList.get(i);
			if (item.getId().equals(temp.getId() )) {
				double temcount = temp.getSelectNumber();
				if (temcount < 2) {
					selectedList.remove(i);
					item.setSelectNumber(0);
				} else {
					item.setSelectNumber(temcount - 1);
				}
			}
		}
	}

	/**
	 * Empties the same list instance, so references obtained from getSelectedList stay valid.
	 */
	public void clearShopCart(){
		selectedList.clear();
	}
}
