/*
 * Turns strategy menu entries and focus images into navigation targets. createMenuIntent and
 * createFocusImgIntent return an Intent for the caller to start, or null when the item leads
 * nowhere or was already handled in place, such as by starting a download or showing a dialog.
 * createMenuFragment maps the same menu types onto embedded fragments instead of activities. The
 * filter helpers decide which menus show and which form the top row, and the focus-image helpers
 * split a strategy's images by show type.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.download.AppDownloadHandler;
import com.telnovel.game.manager.AppManager;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.activity.GiftDetailActivity;
import com.telnovel.game.ui.activity.GiftListActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.StrategyGroupActivity;
import com.telnovel.game.ui.activity.StrategyGroupListActivity;
import com.telnovel.game.ui.activity.StrategyNewsListActivity;
import com.telnovel.game.ui.activity.VideoListActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.fragment.StrategyGroupListFragment;
import com.telnovel.game.ui.fragment.StrategyNewsListFragment;
import com.telnovel.game.ui.fragment.VideoListFragment;
import com.telnovel.game.ui.fragment.WebviewFragment;

import java.util.ArrayList;
import java.util.List;

public class StrategyIntents
{
    /**
     * 创建攻略菜单点击时对应的Intent
     *
     * @param context 上下文
     * @param menu 攻略菜单
     * @return 对应的Intent，如果无效则为 null
     */
    public static Intent createMenuIntent(Context context, StrategyInfo strategyInfo, StrategyMenu menu, boolean fromStrategy)
    {
        Intent intent = null;
        // A menu with id 0 is treated as invalid and yields null. Otherwise strategyInfo must be
        // non-null, because it is read before the type switch.
        if(menu != null && menu.getId() != 0)
        {
            int type = menu.getType();
            int menuId = menu.getId();
            String menuName = menu.getName();
            int strategyId = strategyInfo.getId();
            int gameCode = strategyInfo.getGameCode();
            String strategyName = strategyInfo.getName();
            // The title extra is the menu name by default, or the strategy name when the call
            // comes from a strategy screen.
            String installConfirmTitle = menuName;
            
            if(fromStrategy) installConfirmTitle = strategyName;
            
            // The intent is created up front so each case only sets a class and extras. Cases that
            // act directly or find no target reset it to null, and types 8 and 11 may replace it
            // with an ACTION_VIEW intent.
            intent = new Intent();
            
            switch(type)
            {
                // Type 1 opens the news list screen, given the full strategyInfo plus the menu id
                // and name.
                case 1:
                    intent.setClass(context, StrategyNewsListActivity.class);
                    intent.putExtra("strategy_name", installConfirmTitle);
                    intent.putExtra("strategy_info", strategyInfo);
                    intent.putExtra("strategy_menu_id", menuId);
                    intent.putExtra("strategy_menu_name", menuName);
                    intent.putExtra("strategy_id", strategyId);
                break;
                
                case 2:
                    // Type 2 opens the video list, described by a ChannelBean built from the menu
                    // with channel type 2, the same layout createMenuFragment uses.
                    intent.setClass(context, VideoListActivity.class);
                    ChannelBean channel = new ChannelBean();
                    channel.setId(menu.getId());
                    channel.setStrategyId(strategyId);
                    channel.setGameCode(gameCode);
                    channel.setName(menuName);
                    channel.setChannelType(2);
                    intent.putExtra("channel", channel);
                    intent.putExtra("TITLE", installConfirmTitle);
                break;
                
                case 3:
                    // Type 3 from a strategy screen hands the group screen the raw strategy and
                    // menu objects; otherwise the group list screen gets the same extras as type
                    // 1.
                    if(fromStrategy)
                    {
                        intent.setClass(context, StrategyGroupActivity.class);
                        intent.putExtra("request_info", strategyInfo);
                        intent.putExtra("request_menu", menu);
                    }
                    else
                    {
                        intent.setClass(context, StrategyGroupListActivity.class);
                        intent.putExtra("strategy_name", installConfirmTitle);
                        intent.putExtra("strategy_id", strategyId);
                        intent.putExtra("strategy_info", strategyInfo);
                        intent.putExtra("strategy_menu_id", menuId);
                        intent.putExtra("strategy_menu_name", menuName);
                    }
                    
                break;
                
                case 4:
                case 16: {
                    // Types 4 and 16 both open the page URL in WebViewActivity, and an empty URL
                    // gives null.
                    String url = menu.getPageUrl();
                    if(!TextUtils.isEmpty(url))
                    {
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("url_address", url);
                        intent.putExtra("title", installConfirmTitle);
                        intent.putExtra("CATEGORY", "CATE_COMMON_PAGE");
                        intent.putExtra("url_domain", ".portal.example");
                    }
                    else
                    {
                        intent = null;
                    }
                    
                }
                break;
                
                case 8: {
                    // Type 8 depends on the locally known download state of the strategy's app,
                    // looked up by package name. State 32 opens the menu's ApkUrlZq link through
                    // ACTION_VIEW, or gives null if that link is empty. Any other non-zero state
                    // is handed to AppDownloadHandler, and an unknown app or state 0 shows the
                    // download confirmation. Only the first branch returns an intent.
                    AppBean appBean = strategyInfo.createApp();
                    if(appBean != null && !TextUtils.isEmpty(appBean.getPackageName()))
                    {
                        AppBean apkBean = AppManager.getInstance().getAppByPackage(appBean.getPackageName());
                        if(apkBean != null && apkBean.getDownloadState().intValue() == 32)
                        {
                            String apkUrlZq = menu.getApkUrlZq();
                            if(TextUtils.isEmpty(apkUrlZq))
                            {
                                intent = null;
                            }
                            else
                            {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(menu.getApkUrlZq()));
                            }
                        }
                        else
                        {
                            if(apkBean != null && apkBean.getDownloadState().intValue() != 0)
                            {
                                // The bean built from strategyInfo, not the one from AppManager,
                                // is passed on.
                                AppDownloadHandler.getInstance().onDownloadClick(appBean);
                                intent = null;
                            }
                            else
                            {
                                showDownloadConfirm(context, appBean);
                                intent = null;
                            }
                        }
                    }
                    else
                    {
                        intent = null;
                    }
                }
                break;
                
                case 10: {
                    // Type 10: no gifts gives null, several gifts open the list for the game code,
                    // and exactly one gift opens its detail screen directly.
                    List<GiftModel> glist = strategyInfo.getGiftList();
                    if(glist == null || glist.size() == 0)
                    {
                        intent = null;
                    }
                    else if(glist.size() > 1)
                    {
                        intent.setClass(context, GiftListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE", strategyName);
                        // The int game code widens to long for this key.
                        bundle.putLong("GIFT_GAME_CODE", gameCode);
                        bundle.putInt("GIFT_TYPE", 3);
                        intent.putExtras(bundle);
                    }
                    else
                    {
                        GiftModel gift = glist.get(0);
                        intent.setClass(context, GiftDetailActivity.class);
                        intent.putExtra("no_strategy", true);
                        intent.putExtra("gift_id", gift.getGiftId());
                        intent.putExtra("gift_name", gift.getGiftName());
                    }
                }
                
                break;
                
                case 11: {
                    // Type 11 replaces the prepared intent with an ACTION_VIEW on the page URL,
                    // and the menu id (under strategy_id) and game code ride along as extras.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(menu.getPageUrl()));
                    intent.putExtra("strategy_id", menuId);
                    intent.putExtra("game_code", gameCode);
                    // Checking for a matching activity first means the caller never starts an
                    // intent that nothing can handle, which would throw ActivityNotFoundException.
                    // When none matches, a toast is shown and null is returned.
                    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if(activities.size() == 0)
                    {
                        ToastUtils.showToast("没有找到相关的处理模块");
                        intent = null;
                    }
                }
                break;
                
                case 13: {
                    // Type 13 hands the strategy's game app to AppDownloadHandler and returns
                    // null, since nothing is left to start.
                    AppDownloadHandler.getInstance().onDownloadClick(strategyInfo.getGameApp());
                    intent = null;
                }
                break;
                
                default:
                    // Any other type yields null.
                    intent = null;
                break;
            }
        }
        else
        {
            intent = null;
        }
        
        return intent;
    }
    
    /**
     * 创建攻略焦点图点击时对应的intent，如果返回 null 则说明点击功能无效
     * @param context 上下文
     * @param focusImg 焦点图数据
     * @return 如果焦点图对应的功能无效则返回 null
     */
    public static Intent createFocusImgIntent(Context context, StrategyFocusImg focusImg)
    {
        // focusImg must be non-null, and the meaning of linkData depends on the link type.
        Intent intent = new Intent();
        
        String linkData = focusImg.getLinkData();
        String title = focusImg.getDescription();
        
        switch(focusImg.getLinkType())
        {
        // url类型
            case 1:
            // Type 1 treats linkData as a web address and shows the description as the title.
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url_address", linkData);
            intent.putExtra("title", title);
            intent.putExtra("CATEGORY", "CATE_COMMON_PAGE");
            intent.putExtra("url_domain", ".portal.example");
            break;
            
            // 新闻
            case 2:
            intent.setClass(context, NewsDetailActivity.class);
            // Type 2 passes linkData unchanged as the news id string.
            intent.putExtra("NEWS_IDS", linkData);
            intent.putExtra("request_type", 2);
            break;
            
            // 视频
            case 3:
            intent.setClass(context, VideoPlayActivity.class);
            // Type 3 parses linkData as a long video id, so a non-numeric value throws
            // NumberFormatException out of this method.
            intent.putExtra("VIDEO_ID", Long.parseLong(linkData));
            intent.putExtra("VIDEO_SOURCE_URI", "/cont/strategy/video/");
            break;
            
            case 4:
            // Type 4 and every unknown type give null, meaning the click does nothing.
            intent = null;
            break;
            
            default:
            intent = null;
            break;
        }
        
        return intent;
    }
    
    /**
     * 根据菜单类型调整对应的菜单接口
     *
     * @param context 上下文
     * @param request 请求数据
     * @param menu 对应的菜单
     * @return 对应的 Fragment，类型错误或者功能无效则返回 null
     */
    public static Fragment createMenuFragment(Context context, StrategyInfo request, StrategyMenu menu)
    {
        // Stays null for types outside 1 to 4 and for type 4 with an empty URL. Type 16 and id 0
        // get no special handling here, and both request and menu must be non-null.
        Fragment fragment = null;
        
        int type = menu.getType();
        int menuId = menu.getId();
        String menuName = menu.getName();
        // The strategy id for types 2 and 3 comes from the menu itself, while type 1 uses
        // request.getId().
        int strategyId = menu.getStrategyId();
        int gameCode = request.getGameCode();
        
        Bundle bundle = new Bundle();
        
        switch(type)
        {
            case 1:
            bundle.putInt("strategy_id", request.getId());
            bundle.putInt("menu_id", menu.getId());
            bundle.putString("topname", menu.getName());
            fragment = new StrategyNewsListFragment();
            fragment.setArguments(bundle);
            break;
            
            case 2:
            // Same channel layout as the type 2 intent, with the menu name also stored as
            // channel_name.
            ChannelBean channel = new ChannelBean();
            channel.setId(menu.getId());
            channel.setStrategyId(strategyId);
            channel.setGameCode(gameCode);
            channel.setName(menuName);
            channel.setChannelType(2);
            bundle.putSerializable("channel", channel);
            bundle.putString("channel_name", menuName);
            fragment = new VideoListFragment();
            fragment.setArguments(bundle);
            break;
            
            case 3:
            bundle.putString("menu_name", menuName);
            bundle.putInt("strategy_id", strategyId);
            bundle.putInt("menu_id", menuId);
            bundle.putSerializable("strategy_info", request);
            fragment = new StrategyGroupListFragment();
            fragment.setArguments(bundle);
            break;
            
            case 4:
            String url = menu.getPageUrl();
            if(!TextUtils.isEmpty(url))
            {
                bundle.putString("title", menuName);
                bundle.putString("url_address", menu.getPageUrl());
                fragment = new WebviewFragment();
                fragment.setArguments(bundle);
            }
            break;
            
            default:
            break;
        }
        
        return fragment;
    }
    
    private static void showDownloadConfirm(final Context context, final AppBean appBean)
    {
        // The confirm button starts the download through InstallClickListener, and the cancel
        // button gets no listener.
        DialogUtils.showConfirmDialog(context, "注意", "该功能需要下载，是否立即下载？", "确认", InstallClickListener.create(appBean), "取消", null);
    }
    
    /**
     * 过滤出可见的菜单
     *
     * @param original 原始菜单列表
     * @return 过滤后的列表
     */
    public static List<StrategyMenu> filterVisibleMenus(List<StrategyMenu> original)
    {
        // Returns a new list in the original order; the input list is only read.
        List<StrategyMenu> menus = new ArrayList<>();
        for(StrategyMenu menu : original)
        {
            if(isMenuVisible(menu)) menus.add(menu);
        }
        return menus;
    }
    
    /**
     * 过滤出可见的顶部菜单
     *
     * @param original 原始菜单列表
     * @return 过滤后的列表
     */
    public static List<StrategyMenu> filterTopMenus(List<StrategyMenu> original)
    {
        // Keeps at most the first three top-row menus in list order, and later ones are skipped
        // even if they qualify. For example, menus of types 1, 8, 2, 3, 4 give the menus of types
        // 1, 2 and 3.
        List<StrategyMenu> menus = new ArrayList<>();
        for(StrategyMenu menu : original)
        {
            if(menus.size() < 3 && isTopMenu(menu)) menus.add(menu);
        }
        return menus;
    }
    
    /**
     * 排除顶部菜单
     *
     * @param original 原始菜单列表
     * @return 过滤后的列表
     */
    public static List<StrategyMenu> excludeTopMenus(List<StrategyMenu> original)
    {
        // Copies the list, then removes the selected top menus. removeAll compares by equals, so
        // every entry equal to one of them, duplicates included, is dropped, while a fourth or
        // later top-type menu stays.
        List<StrategyMenu> menus = new ArrayList<>();
        menus.addAll(original);
        menus.removeAll(filterTopMenus(original));
        return menus;
    }
    
    public static boolean isMenuVisible(StrategyMenu menu)
    {
        // Type 8 appears only while the strategyDatabase feature flag is set, and unlisted types
        // are hidden.
        switch(menu.getType())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 10:
            case 13:
            case 16:
            case 17:
            return true;
            
            case 8:
            return FeatureFlags.strategyDatabase;
        }
        
        return false;
    }
    
    public static boolean isTopMenu(StrategyMenu menu)
    {
        // Every top-row type is also a visible type, but this check does not consult visibility
        // itself.
        switch(menu.getType())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 16:
            return true;
            
            default:
            return false;
        }
    }
    
    public static List<StrategyFocusImg> getFocusImagesOfType0(StrategyInfo strategyInfo)
    {
        List<StrategyFocusImg> showImages = null;
        
        // Returns null, not an empty list, when there is no strategy or no image list; otherwise
        // it returns a new list that may be empty.
        if(strategyInfo != null && strategyInfo.getFocusImages() != null)
        {
            showImages = new ArrayList<>();
            for(StrategyFocusImg imgFoucs : strategyInfo.getFocusImages())
            {
                // Sets the game name on every image, kept or not, so the strategy's own image
                // objects change in place.
                imgFoucs.setGameName(strategyInfo.getName());
                if(imgFoucs.getShowType() == 0)
                {
                    showImages.add(imgFoucs);
                }
            }
        }
        
        return showImages;
    }
    
    public static List<StrategyFocusImg> getFocusImagesOfType1(StrategyInfo strategyInfo)
    {
        List<StrategyFocusImg> showImages = null;
        
        // Same as getFocusImagesOfType0, including the null result and the in-place game name, but
        // keeps show type 1.
        if(strategyInfo != null && strategyInfo.getFocusImages() != null)
        {
            showImages = new ArrayList<>();
            for(StrategyFocusImg imgFoucs : strategyInfo.getFocusImages())
            {
                imgFoucs.setGameName(strategyInfo.getName());
                if(imgFoucs.getShowType() == 1)
                {
                    showImages.add(imgFoucs);
                }
            }
        }
        
        return showImages;
    }
}
