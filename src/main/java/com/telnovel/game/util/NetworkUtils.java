/*
 * Reads the active network from ConnectivityManager and answers whether it is available, Wi-Fi or
 * mobile. Each check fetches the state anew, and a missing network or a failed lookup counts as
 * false.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils
{
    /**
     * A NullPointerException during lookup, for example from a null context or a null service, is
     * logged and turns into a null result.
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context)
    {
        NetworkInfo activeNetInfo = null;

        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch(NullPointerException e)
        {
            Log.e("StatusUtil", "Unknown Reason");
        }
        return activeNetInfo;
    }

    /**
     * 检查是否连接到互联网，包括cmwap，cmnet以及wifi
     */
    public static boolean isNetworkAvailable(Context mContext)
    {
        // A null result means there is no active network, so the answer is false.
        NetworkInfo networkInfo = getActiveNetworkInfo2(mContext);
        if(null != networkInfo)
            return networkInfo.isAvailable();
        else
            return false;
    }

    /**
     * 检查当前连接方式是否是wifi
     */
    public static boolean isWifi(Context mContext)
    {
        NetworkInfo networkInfo = getActiveNetworkInfo2(mContext);
        // Any other connection type gives false both here and in isMobile.
        if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 检查当前连接方式是否是移动网络
     */
    public static boolean isMobile(Context context)
    {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
