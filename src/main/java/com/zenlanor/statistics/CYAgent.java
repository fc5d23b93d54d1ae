/*
 * Static statistics agent: lifecycle and event calls build Event records and store them through
 * DBManager. With collect type 0 each record is posted at once via the WorkThread; with type 1 a
 * repeating Timer asks the WorkThread to post the stored backlog. A session id is an MD5 value:
 * onPause caches a "stop" event in preferences, and onResume, after more than SESSION_TIMEOUT
 * seconds, flushes the cached page and stop events and opens a new session. All state is static
 * and shared, and launchApp should run first so the context and collect settings are loaded; until
 * then the type stays 0 and the cycle one minute.
 */
package com.zenlanor.statistics;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CYAgent {
    /**
     * Gates every CyouLog call; while false nothing is logged.
     */
    public static boolean DEBUG = false;
    public static String USER_ID = "";
    //session生存时间
    protected static int SESSION_TIMEOUT = 30;
    //渠道号
    protected static String CHANNEL_ID;
    //session id
    protected static String SESSION_ID;
    //session start
    protected static long SESSION_START;
    //判断是否是第一次启动
    protected static int isFirst;
    //一次上传使用默认大小
    private static final int DEFAULT_COUNT = 50;
    //数据收集类型：1.周期收集 0.发生一条数据，上传一条
    private static int CY_COLLECT_TYPE = 0;
    //数据收集周期，单位是分钟
    private static int CY_COLLECT_CYCLE = 1;
    /**
     * Keeps startTimer to a single Timer; reset when the timer is cancelled in postNativeData or
     * exit.
     */
    private static boolean TIMER_STARTED = false;
    //定时器
    private static Timer timer = null;
    //页面id
    private static String PAGE_ID = "";
    //前一个页面id
    private static String PRE_PAGE_ID = "";
    //停留时长(停留设置默认为秒)
    private static long PAGE_DURING = 0;
    //页面开始时间
    private static long PAGE_START_TIME = 0;
    
    /**
     * Last non-null context given to any entry point; used when a caller passes null and by
     * onPageEnd, which takes no context.
     */
    static Context context;

    private static WorkThread workThread = WorkThread.getInstance();

    private CYAgent() {
    }

    /**
     * 启动应用程序
     *
     * @param context Context
     */
    public static void launchApp(Context context) {
        if (context == null) {
            CyouLog.e("launchApp:context is null");
        } else {
            CYAgent.context = context;
            //从本地配置加载联网设置
            loadConfig(context);
        }
    }
    
    /**
     * 开启定时器
     * 
     */
    static void startTimer(){
    	if(!TIMER_STARTED){
    		// A daemon timer thread does not keep the process alive.
    		timer = new Timer(true);
    		TimerTask timerTask = new TimerTask() {
    			public void run() {
    				workThread.postNativeEvents();
    			}
    		};
    		//参数：（1）TimerTask，是个抽象类，它的子类代表一个可以被Timer计划的任务。
    		//（2）long delay，延迟多久开始执行
    		//（3）long   period，每隔多少时间执行一次。
    		timer.schedule(timerTask, CY_COLLECT_CYCLE * 60 * 1000, CY_COLLECT_CYCLE * 60 * 1000);
    		TIMER_STARTED = true;
    		CyouLog.d("timer started");
    	}
    }

    /**
     * 保存自定义事件
     * 
     */
    static ArrayList<Event> saveCurrentEvent(Context context, Event event){
    	//保存数据
    	DBManager dbManager = new DBManager(context);
    	// The single event is wrapped in a list because insertEvent takes a list; its returned
    	// list replaces this one and is what callers later post and delete.
    	ArrayList<Event> events = new ArrayList<Event>();
    	events.add(event);
    	events = dbManager.insertEvent(events);
		return events;
    }
    
    /**
     * 发送本地缓存数据
     * 
     */
    static boolean postNativeData(Context context){
    	// Returns false only when nothing is stored (the timer is then stopped) or a batch in the
    	// multi-batch path fails; with no network, or a failed single batch, it still returns
    	// true.
    	DBManager dbManager = null;
    	//判断有没有网络
    	if(Utils.hasInternet(context)) {
    		dbManager = new DBManager(context);
    		PostDataManager postDataManager = new PostDataManager(context);
			//获取数据总条数
    		int nativeDataCount = dbManager.getCount();
    		//如果数据总条数大于0，并小于上传总数50，则Query其中数据并上传
    		if(nativeDataCount>0 && nativeDataCount<=DEFAULT_COUNT){
				// With 1 to 50 stored rows everything goes in one batch; rows are deleted only
				// after a successful post.
				ArrayList<Event> events = dbManager.query(nativeDataCount);
				boolean isPostSuccess = postDataManager.post(events);
				if(isPostSuccess){
					//发送成功，删除该部分数据
    				CyouLog.d("post data success");
					dbManager.delete(events);
				}else{
					//网络连同正常，但是上传不成功
					CyouLog.d("post data failed");
    			}
    		}else if(nativeDataCount<=DEFAULT_COUNT){
    			//没有数据，结束Timer
    			if(timer!=null) {
    				CyouLog.d("stop timer");
    				timer.cancel();
    				TIMER_STARTED=false;
    			}
    			return false;
    		}else{
    			//计算需要上传的次数
    			int count = nativeDataCount/DEFAULT_COUNT == 0 ? nativeDataCount/DEFAULT_COUNT : nativeDataCount/DEFAULT_COUNT+1;
    			for(int i=0;i<count;i++){
    				//数据大于50，则Query50条数据
    				ArrayList<Event> events = dbManager.query(DEFAULT_COUNT);
    				//对其中数据进行post并保存结果到本地
    				if(events!=null && events.size()>0){
    					//如果网络连通并且上传不成功结束
    					if(!postDataManager.post(events)){
    						CyouLog.d("post data failed");
    						// The first failed batch ends the loop, and every row not yet posted
    						// stays stored.
    						return false;
    					} else {
    						//发送成功，删除相应数据
    						CyouLog.d("post data success");
    						dbManager.delete(events);
    					}
    				}
    			}
    		}
    	} 
    	return true;
    }
    
    /**
     * 发送指定事件
     */
    static void postCurrentEvent(Context context, ArrayList<Event> events){
    	// Without network nothing is sent; the events stay stored for a later postNativeData, and
    	// they are deleted only on success.
    	DBManager dbManager = null;
    	//判断有没有网络
    	if(Utils.hasInternet(context)) {
    		dbManager = new DBManager(context);
    		PostDataManager postDataManager = new PostDataManager(context);
			boolean isPostSuccess = postDataManager.post(events);
		    //如果上传成功
			if(isPostSuccess){
		    	//发送成功，删除该部分数据
				CyouLog.d("post data success");
				dbManager.delete(events);
			}else{
				CyouLog.d("post data failed");
			}
    	} 
    }
    
    /**
     * 加载收集周期和收集类型配置
     * 
     */
    static void loadConfig(Context context) {
        DeviceManager deviceManager = new DeviceManager(context);
        // These two settings drive startTimer's period and the type 0/1 branch in every event
        // method.
        CY_COLLECT_CYCLE = deviceManager.getCollectCircle();
        CY_COLLECT_TYPE = deviceManager.getCollectType();
    }

    /**
     * 为了准确统计用户活跃，构造一个session，相当于访问统计中的一次访问，如果
     * 用户在30秒内没有操作app，则代表是一次新session
     *
     * @param context Context
     */
    public static void onResume(Context context) {
    	if(context==null){
    		 // A null context falls back to the stored one, which may itself be null before
    		 // launchApp.
    		 context=CYAgent.context;
    	}
    	CYAgent.context=context;
        Event event_cache = PreferenceUtil.getCacheEvent(context);
        if(event_cache != null) {
        	// The cached stop time is in seconds, like now/1000. Paused at 1000 and resumed at
        	// 1031 gives 31 > 30, so a new session starts; at 1030 the old one continues. With no
        	// cached stop event this block is skipped.
        	long session_cache_time=Long.parseLong(event_cache.getEventTime());
        	//比较上次操作的时间是否超过session的生命周期
        	if(((System.currentTimeMillis()/1000)-session_cache_time)>SESSION_TIMEOUT) {
        		//更新页面事件
        		PAGE_ID = "";
        		PRE_PAGE_ID = "";
        		PAGE_DURING = 0;
        		PAGE_START_TIME = 0;
        		//先发送上一个page
        		Event event_page = PreferenceUtil.getPageEvent(context);
        		// The cached page event is flushed only if it belongs to the same session as the
        		// cached stop event.
        		if(event_page != null && event_cache.getSessionId().equals(event_page.getSessionId())) {
        			ArrayList<Event> events = saveCurrentEvent(context, event_page);
        			workThread.postEvents(events);
        			PreferenceUtil.clearPageEventCache(context);
        		}
        		//发送上一个session
        		ArrayList<Event> events = saveCurrentEvent(context, event_cache);
    			workThread.postEvents(events);
        		// Clearing the cache keeps the old stop event from being posted again on a later
        		// resume.
        		PreferenceUtil.clearStopEventCache(context);
        		//生成新的session
                //判断是否是第一次启动
	        	isFirst = PreferenceUtil.isFirst(context);
	        	if(isFirst==1){
	        		// setFirst is called only when isFirst is 1, so it runs once per first start.
	        		PreferenceUtil.setFirst(context);
	        	}
	        	//生成session
	        	SESSION_ID = generateSeesion(context);
	        	//保存并发送
	            Event event = new Event();
	            event.setCurrentEvent("start");
	            event.setIsFirst(String.valueOf(isFirst));
	            event.setEventTime(Utils.getTime());
	            event.setDuration("");
	            event.setDefineId("");
	            event.setSessionId(SESSION_ID);
	            events = saveCurrentEvent(context, event);
	            // Type 1 starts the timer and type 0 posts at once; any other value only stores
	            // the event.
	            if(CY_COLLECT_TYPE == 1) {
	            	 //开启定时器
	                 startTimer();
				} else if(CY_COLLECT_TYPE == 0) {
					//发送当前事件，包含session信息
					workThread.postEvents(events);
				}
	            //无论如何都要触发一次
	            workThread.postNativeEvents();
        	}
        }
        //SESSION_ID为空时，需要重新生成SESSION_ID
        if(TextUtils.isEmpty(SESSION_ID)){
        	//生成session
        	SESSION_ID = generateSeesion(context);
        	//判断是否第一次启动
        	isFirst = PreferenceUtil.isFirst(context);
        	// Reached when SESSION_ID is still empty, as on the first resume in a process or when
        	// generateSeesion returned an empty id; the start event built here mirrors the one in
        	// the timeout branch.
        	if(isFirst==1){
        		PreferenceUtil.setFirst(context);
        	}
        	//保存并发送
            Event event = new Event();
            event.setCurrentEvent("start");
            event.setIsFirst(String.valueOf(isFirst));
            event.setEventTime(Utils.getTime());
            event.setDuration("");
            event.setDefineId("");
            event.setSessionId(SESSION_ID);
            ArrayList<Event> events = saveCurrentEvent(context, event);
            if(CY_COLLECT_TYPE == 1) {
           	 //开启定时器
                startTimer();
			} else if(CY_COLLECT_TYPE == 0) {
				//发送当前事件，包含session信息
				workThread.postEvents(events);
			}
            //无论如何都要触发一次
            workThread.postNativeEvents();
        }
        
    }
    
    /**
     * 结束 session ，保存session 中的相关信息，时长，结束时间
     *
     * @param context Context
     */
    public static void onPause(Context context) {
    	if(context==null){
    		 context=CYAgent.context;
    	}
    	CYAgent.context=context;
    	// No session or no start time means no stop event. With SESSION_START 1000 and a pause at
    	// 1090 the duration is 90 seconds; a negative duration from a clock change stores nothing.
    	if(!TextUtils.isEmpty(SESSION_ID) && SESSION_START != 0) {
    		long current_time = System.currentTimeMillis()/1000;
    		long duration = current_time - SESSION_START;
    		//如果计算出来时间小于零需要修改
    		if(duration<0){
    			//为了数据正确性考虑,数据不会保存到dtb中。
    		}else{
    			 //构造stop事件
                Event event = new Event();
                event.setCurrentEvent("stop");
                event.setDefineId("");
                event.setEventTime(String.valueOf(current_time));
                event.setIsFirst("");
                event.setDuration(String.valueOf(duration));
                // The stop event is only cached, not stored: the next pause overwrites it, and
                // onResume posts it once the timeout has passed.
                event.setSessionId(SESSION_ID);
                //事件缓存
                PreferenceUtil.setCacheEvent(context, event);
    		}
    	}
    }

    /**
     * 自定义事件
     *
     * @param context   Context
     * @param eventID   String
     * @param paramsMap Map
     */
    public static void onEvent(Context context, String eventID, Map<String, String> paramsMap) {
    	if(context==null){
    		context=CYAgent.context;
    	}
    	CYAgent.context=context;
    	//保存并发送
        Event event = new Event();
        event.setCurrentEvent("define");
        event.setDefineId(eventID);
        event.setEventTime(Utils.getTime());
        event.setIsFirst("");
        event.setDuration("");
        event.setSessionId(SESSION_ID);
        // A null or empty map leaves params unset; a key that put rejects is printed and skipped.
        if(paramsMap!=null && paramsMap.size()>0){
        	//数据转成json
        	JSONObject jsonObject = new JSONObject();
        	for(String key:paramsMap.keySet()){
        		String value = paramsMap.get(key);
            	try {
					jsonObject.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
        	event.setParams(jsonObject.toString());
        }
        ArrayList<Event> events = saveCurrentEvent(context, event);
        if(CY_COLLECT_TYPE == 1) {
       	 	//开启定时器
            startTimer();
		} else if(CY_COLLECT_TYPE == 0) {
			//发送当前事件，包含session信息
			workThread.postEvents(events);
		}
    }

    /**
     * 自定义事件
     *
     * @param context Context
     * @param eventID String
     */
    public static void onEvent(Context context, String eventID) {
    	if(context==null){
    		context=CYAgent.context;
    	}
     	CYAgent.context=context;
     	//保存并发送
        Event event = new Event();
        event.setCurrentEvent("define");
        event.setDefineId(eventID);
        event.setEventTime(Utils.getTime());
        event.setIsFirst("");
        event.setDuration("");
        event.setSessionId(SESSION_ID);
        ArrayList<Event> events = saveCurrentEvent(context, event);
        if(CY_COLLECT_TYPE == 1) {
      	 	//开启定时器
            startTimer();
		} else if(CY_COLLECT_TYPE == 0) {
			//发送当前事件，包含session信息
			workThread.postEvents(events);
		}
    }
    
    /**
     * 模块级别统计
     *
     * @param context Context
     * @param moduleid String
     * @param modulecnt String
     */
    public static void onMoudleEvent(Context context,String moduleid,String modulecnt){
	    if(context==null){
	    	context=CYAgent.context;
	    }
	    CYAgent.context=context;
	  //保存并发送
        Event event = new Event();
        event.setCurrentEvent("module");
        event.setEventTime(Utils.getTime());
        event.setIsFirst("");
        event.setDuration("");
        event.setSessionId(SESSION_ID);
        event.setModuleid(moduleid);
        event.setModulecnt(modulecnt);
        ArrayList<Event> events = saveCurrentEvent(context, event);
        if(CY_COLLECT_TYPE == 1) {
       	 	//开启定时器
            startTimer();
		} else if(CY_COLLECT_TYPE == 0) {
			//发送当前事件，包含session信息
			workThread.postEvents(events);
		}
    }
    
    /**
     * 页面统计 开始，保存当前页面信息
     * 
     */
    public static void onPageStart(String pageid) {
    	// The page being left becomes the previous page; start time is in milliseconds.
    	PRE_PAGE_ID = PAGE_ID;
        PAGE_ID = pageid;
        PAGE_START_TIME = System.currentTimeMillis();
    }
    
    /**
     * 页面结束，需要对当前页面进行计算和上传，并且清除缓存
     * 
     */
    public static void onPageEnd(String pageid) {
    	//pageid 不同说明页面数据有问题
    	if(!PAGE_ID.equals(pageid)){
    		// A mismatched end resets all page state and records no page event.
    		CyouLog.e("The start pageid is not same as end pageid.");
    		PAGE_ID = "";
            PRE_PAGE_ID = "";
            PAGE_DURING = 0;
            PAGE_START_TIME = 0;
    	} else {
	    	//计算页面停留时长
	    	PAGE_DURING = (long)Math.ceil(((double)((System.currentTimeMillis() - PAGE_START_TIME))/1000));
	    	if(PAGE_DURING >= 0) {
	    		//保存并发送
	            Event event = new Event();
	            event.setCurrentEvent("page");
	            event.setSessionId(SESSION_ID);
		        event.setEventTime(Utils.getTime());
	            event.setPageid(PAGE_ID);
	            event.setPagedur(String.valueOf(PAGE_DURING));
	            event.setPrepageid(PRE_PAGE_ID);
	            // Uses the stored static context, since this method has no context parameter.
	            ArrayList<Event> events = saveCurrentEvent(context, event);
	            if(CY_COLLECT_TYPE == 1) {
	           	 	//开启定时器
	                startTimer();
	    		} else if(CY_COLLECT_TYPE == 0) {
	    			//发送当前事件，包含session信息
	    			workThread.postEvents(events);
	    		}
	    	}
	    	//重置page缓存
	    	Event event = new Event();
	        event.setSessionId(SESSION_ID);
	        event.setEventTime(Utils.getTime());
	        event.setPageid("0");
	        event.setPrepageid(PAGE_ID);
	        event.setPagedur("0");
	        PreferenceUtil.setPageEvent(context, event);
    	}
    }

    /**
     * 获得设备的uuid
     *
     * @param context Context
     */
    public static String getDeviceUUID(Context context) {
        return new DeviceManager(context).getDeviceUuid();
    }

    /**
     * 通过md5加密生成一条session id
     *
     * @param context Context
     */
    private static String generateSeesion(Context context) {
        // The id is md5 of app id + time + device uuid; with no app id it is "", and SESSION_START
        // is set either way.
        DeviceManager deviceManager = new DeviceManager(context);
        String appId = deviceManager.getAppID();
        String session = "";
        if (appId != null) {
            String time = Utils.getTime();
            session = Utils.md5(appId + time + deviceManager.getDeviceUuid());
        } else {
            CyouLog.e("app id is not available");
        }
        SESSION_START = System.currentTimeMillis()/1000;
        return session;
    }

    /**
     * Cancels any timer, clears the started flag so a later event can start a new one, and stops
     * the work thread.
     */
    public static void exit() {
    	if(timer!=null) {
    		CyouLog.d("stop timer");
    		timer.cancel();
    		TIMER_STARTED = false;
    	}
    	workThread.quit();
    }
    
   /**
    *	设置渠道号
    */
    public static void setChannelId(String channelId) {
		// Stored in a protected static field that other classes in the package can read.
		CYAgent.CHANNEL_ID = channelId;
	}
}
