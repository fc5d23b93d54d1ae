/*
 * Wraps two analytics agents, TCAgent and CYAgent, behind static helpers that keep no state of
 * their own. initAnalytics starts both agents on the application singleton. Page and plain events
 * go to TCAgent. Download and subscribe reports are built as JSON and sent to CYAgent as module
 * events. Every report is also echoed through LogUtils. The class also holds a position-bucketing
 * helper, the enums whose constant names become report values, and a blocking HTTP GET helper.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlanor.statistics.CYAgent;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据上报的工具类
 */
public class AnalyticsUtils
{
    /**
     * 初始化统计数据上报系统
     */
    public static void initAnalytics()
    {
        initTalkingData(MainApplication.getInstance());
        initCyAgent(MainApplication.getInstance());
    }
    
    private static void initTalkingData(Context context)
    {
        TCAgent.init(context);
        // Uncaught-exception reporting and agent logging are both switched off right after init.
        TCAgent.setReportUncaughtExceptions(false);
        TCAgent.LOG_ON = false;
    }
    
    private static void initCyAgent(Context context)
    {
        CYAgent.DEBUG = false;
        CYAgent.launchApp(context);
    }
    
    /**
     * 上报进入某次访问的开始页面，如 onPageStart("main") 或 onPageStart("WelcomeActivity")。
     * @param pageName 页面名称
     */
    public static void onPageStart(String pageName)
    {
        // Null or empty page names are dropped without notice, so nothing reaches TCAgent or the
        // log.
        if(!TextUtils.isEmpty(pageName))
        {
            TCAgent.onPageStart(MainApplication.getInstance(), pageName);
            LogUtils.notice("PageStart:" + pageName);
        }
    }
    
    /**
     * 上报某次访问的结束页面，如 onPageEnd("main") 或 onPageEnd("WelcomeActivity")
     * @param pageName 页面名称
     */
    public static void onPageEnd(String pageName)
    {
        if(!TextUtils.isEmpty(pageName))
        {
            TCAgent.onPageEnd(MainApplication.getInstance(), pageName);
            LogUtils.notice("PageEnd:" + pageName);
        }
    }
    
    /**
     * 上报某个事件，表示某个事件发生了
     * @param eventID 事件名称
     */
    public static void onEvent(String eventID)
    {
        // Passing null params selects the TCAgent overload that takes no label or map.
        onEventWithParams(eventID, null);
    }
    
    /**
     * 上报某个事件，表示某个事件发生了，并且某个属性的值
     * @param eventID 事件名称
     * @param valueKey 属性名称
     * @param value 属性值
     */
    public static void onEventWithValue(String eventID, String valueKey, String value)
    {
        // HashMap accepts a null key or value, so neither argument is checked before the map is
        // passed on.
        Map<String, String> params = new HashMap<>();
        params.put(valueKey, value);
        onEventWithParams(eventID, params);
    }
    
    /**
     * 上报某个事件，表示某个事件发生了，并且这次事件有多个属性
     * @param eventID 事件ID
     * @param params 属性键值对
     */
    public static void onEventWithParams(String eventID, Map<String, String> params)
    {
        // A null map selects the two-argument TCAgent call; any non-null map, even an empty one,
        // goes through the four-argument call with a null label.
        if(params == null)
        {
            TCAgent.onEvent(MainApplication.getInstance(), eventID);
            LogUtils.notice("Event:" + eventID);
        }
        else
        {
            TCAgent.onEvent(MainApplication.getInstance(), eventID, null, params);
            LogUtils.notice("Event:" + eventID + ":" + params);
        }
    }
    
    /**
     * 上报下载操作时的相关统计数据
     * @param app 对应的APP数据
     * @param download 下载的操作类型
     */
    public static void reportDownload(AppBean app, DownloadAction download, int completion)
    {
        // Nothing is reported unless the app, its download position and its package URL are all
        // present.
        if(null != app && !TextUtils.isEmpty(app.getDownloadPostion()) && !TextUtils.isEmpty(app.getPackageUrl()))
        {
            String id = "";
            String type = "";
            // Pulls key=value pairs out of the package URL, and the optional leading ? or & and
            // trailing & let successive find calls step through the query. For
            // ".../x?id=12&type=3" the matches give id "12" and type "3". A repeated key keeps its
            // last value, and a missing key stays empty.
            Pattern p = Pattern.compile("(\\?|&)?(\\w+)=([^&]+)(&|$)?");
            Matcher m = p.matcher(app.getPackageUrl());
            while(m.find())
            {
                if("id".equals(m.group(2)))
                {
                    id = m.group(3);
                }
                if("type".equals(m.group(2)))
                {
                    type = m.group(3);
                }
            }
            
            try
            {
                JSONObject obj = new JSONObject();
                // Enum constants are put as objects, so their names, such as dist or click, appear
                // in the JSON text.
                obj.put("action", ActionType.dist);
                obj.put("distid", id);
                obj.put("distname", app.getGameName());
                obj.put("disttype", type);
                obj.put("distpos", app.getDownloadPostion());
                obj.put("distact", download);
                obj.put("distcom", completion);
                LogUtils.notice("Download:" + obj.toString());
                // Download and subscribe reports share the distribute module, and the action field
                // tells them apart.
                reportModuleEvent("distribute", obj.toString());
            }
            catch(JSONException e)
            {
                // A JSON failure only prints the trace, so that report is skipped.
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Builds a subscribe report like reportDownload but without URL parsing; bean must be non-null
     * because its fields are read without a check.
     */
    public static void reportSubscribe(SubscribeBean bean, SubscribeAction action)
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("action", ActionType.sub);//类型
            obj.put("subid", String.valueOf(bean.getCode()));//游戏id
            obj.put("subname", bean.getName());//游戏名称
            obj.put("subpos", bean.getSubscribePosition());//推荐位id
            obj.put("subact", action);
            LogUtils.notice("Subscribe:" + obj.toString());
            reportModuleEvent("distribute", obj.toString());
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 上报模块事件
     *
     * @param moudleName 模块名称
     * @param event 事件名
     */
    private static void reportModuleEvent(String moudleName, String event)
    {
        CYAgent.onMoudleEvent(MainApplication.getInstance(), moudleName, event);
    }
    
    /**
     * Buckets a position into a label for the ranges below 3, 3 to 9, 10 to 19, and 20 or more.
     * For example, position 5 takes the second branch, and negative values take the first.
     */
    public static String getPositionRange(int position)
    {
        if(position < 3)
        {
            return "1/3位";
        }
        else if(position >= 3 && position < 10)
        {
            return "4/10位";
        }
        else if(position >= 10 && position < 20)
        {
            return "11/20位";
        }
        else if(position >= 20)
        {
            return "20位之后";
        }
        return "未知";
    }

    /**
     * Constant names double as the action values in CYAgent reports; this class itself sends only
     * dist and sub.
     */
    public enum ActionType
    {
        dist, ad, sub, enter, gift, prop, recharge, goods
    }
    
    /**
     * Download steps sent as distact, where the constant name is the value.
     */
    public enum DownloadAction
    {
        click, dlsucc, dlfail, install, update
    }
    
    public enum SubscribeAction
    {
        submit, cancel
    }

    /**
     * Performs a blocking GET on the calling thread and joins the body lines with no separator, so
     * line breaks are lost. Any exception is logged and the text read so far is returned, which is
     * empty if the failure comes before reading.
     */
    public static String httpGet(Context context, String url) {
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            // The user agent is built from context, the only use of that parameter.
            connection.setRequestProperty("user-agent", ScreenUtils.buildUserAgent(context));
            connection.connect();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
            LogUtils.infoWithTag("get", "发送GET请求成功！");
        } catch (Exception e) {
            LogUtils.infoWithTag("get", "发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader after success or failure, and a close error
            // is only printed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }
}
