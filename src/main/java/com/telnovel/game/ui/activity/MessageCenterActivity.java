/*
 * Shows the user's push messages as a paged list gathered from several channels, and lets the user
 * mark rows read or delete them. loadData asks the presenter for each channel still enabled in
 * channelEnabled, and all channels share one callback. onFail turns a channel off on CODE_1002 and
 * reports an error only once every channel is off. The rows shown come from PushTabCache, not from
 * the callback's data. An edit mode toggled from the toolbar shows a bottom bar, collects checked
 * rows in selectedItems, and deletes them after a confirm dialog, writing the changed rows back to
 * PushTabCache.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.bean.PushTabBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.PushTabCache;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.PushMessagePresenter;
import com.telnovel.game.ui.adapter.MsgCenterAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.xinge.push.PushIntentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The activity is also the adapter's item listener: createAdapter registers it, so taps arrive in
 * onItemClick.
 */
public class MessageCenterActivity extends PageActivity<PushTabBean> implements
        ItemLongClickListener<PushTabBean> {
    /**
     * The same adapter that createAdapter returns, kept with its own type so edit-mode calls such
     * as isEditMode and setFooterState can be made directly.
     */
    private MsgCenterAdapter msgAdapter;
    @Bind(R.id.delete)
    TextView tvDelete;
    @Bind(R.id.choice_all)
    TextView tvChoiceAll;
    @Bind(R.id.bottonlayout)
    LinearLayout bottonLayout;
    /**
     * Set first in onCreate, because createAdapter, the intents, the toasts and the resource
     * lookups all use it.
     */
    private Context context;
    /**
     * Rows checked in edit mode. enterEditMode recreates it through resetSelection, and
     * exitEditMode sets it back to null, so it is non-null only while editing.
     */
    private ArrayList<PushTabBean> selectedItems;
    /**
     * Only the first menu passed to onCreateOptionsMenu is kept; later calls change the icon on
     * this stored menu.
     */
    private Menu optionsMenu;

    /**
     * Holds the code of every subscription whatever its type; GIFT and WALKTHROUGH are requested
     * with these codes.
     */
    private ArrayList<String> subscribedCodes;
    //关注的机型和游戏
    private ArrayList<String> pcCodes;
    /**
     * Holds the codes of type 1 subscriptions, which are sent for NEW_MOBLIE; pcCodes holds type 2
     * codes, which are sent for NEW_PC.
     */
    private ArrayList<String> mobileCodes;

    /**
     * Maps each channel name to whether it may still be requested. The map is empty until loadData
     * runs for page 1, so hasEnabledChannel returns false before that. onFail uses the error
     * message as a key into this map.
     */
    private HashMap<String, Boolean> channelEnabled = new HashMap<String, Boolean>();

    /**
     * One presenter serves every channel; it is detached in onDestroy.
     */
    PushMessagePresenter presenter = new PushMessagePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;

        // The code lists are built before super.onCreate, so they already exist if the base class
        // creates the adapter or starts a load during creation; loadData calls size() on them.
        loadSubscribeCodes();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this, this);

        // Starts the selection as an empty list rather than null.
        resetSelection();
    }

    /**
     * Sorts the subscriptions by type, rebuilding each list from scratch. For type 1 code 10, type
     * 2 code 20 and type 3 code 30, the result is mobileCodes [10], pcCodes [20] and
     * subscribedCodes [10, 20, 30].
     */
    private void loadSubscribeCodes() {
        List<SubscribeBean> subscriptions = SubscribeManager.getInstance()
                .getSubscriptions();
        //初始化，不要少
        subscribedCodes = new ArrayList<String>();
        pcCodes = new ArrayList<String>();
        mobileCodes = new ArrayList<String>();
        for (int i = 0; i < subscriptions.size(); i++) {
            SubscribeBean bean = subscriptions.get(i);

            switch (bean.getType().intValue()) {
                case 1:
                    mobileCodes.add(String.valueOf(bean.getCode()));
                    break;
                case 2:
                    pcCodes.add(String.valueOf(bean.getCode()));
                    break;
                default:
                    break;
            }

            subscribedCodes.add(String.valueOf(bean.getCode()));
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter starts empty; rows are added later from PushTabCache in onSuccess and
        // deleteSelected.
        msgAdapter = new MsgCenterAdapter(context, new ArrayList<PushTabBean>());
        msgAdapter.setOnItemtClickListener(this);
        return msgAdapter;
    }

    @Override
    protected void loadData(int page, DataCallback callback,
                            boolean isRefresh) {
        // Page 1 turns every channel back on, undoing flags cleared by earlier failures or by the
        // previous paging run.
        if (page == 1) {
            channelEnabled.put("BROADCAST", true);
            channelEnabled.put("GIFT", true);
            channelEnabled.put("WALKTHROUGH", true);
            channelEnabled.put("NEW_MOBLIE", true);
            channelEnabled.put("NEW_PC", true);
        }

        // BROADCAST is requested on every page, with no codes and target type ALL. Every channel
        // request here passes false for isRefresh, whatever the caller passed.
        loadChannel(page, callback, false, "BROADCAST", null, "ALL");

        if (subscribedCodes.size() > 0) {
            //游戏礼包只在第一页拉取一次，游戏攻略继续分页拉取
            if (page == 1) {
                // GIFT is turned off right after its single request, so later pages skip it and it
                // no longer counts in hasEnabledChannel.
                loadChannel(1, callback, false, "GIFT", subscribedCodes, "TAG");
                channelEnabled.put("GIFT", false);
            }

            loadChannel(page, callback, false, "WALKTHROUGH", subscribedCodes, "TAG");
        } else {
            // With no subscriptions the tag channels are turned off, so only BROADCAST and the
            // device channels with codes can still page.
            channelEnabled.put("GIFT", false);
            channelEnabled.put("WALKTHROUGH", false);
        }

        // For example, a user who follows only type 2 items gets NEW_MOBLIE turned off here and
        // NEW_PC requested with pcCodes.
        if (mobileCodes.size() > 0) {
            loadChannel(page, callback, false, "NEW_MOBLIE", mobileCodes, "TAG");
        } else {
            channelEnabled.put("NEW_MOBLIE", false);
        }

        if (pcCodes.size() > 0) {
            loadChannel(page, callback, false, "NEW_PC", pcCodes, "TAG");
        } else {
            channelEnabled.put("NEW_PC", false);
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("消息中心");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msgcenter, menu);
        if (optionsMenu == null) {
            optionsMenu = menu;
        }
        // While editing, the first item's icon shows confirm; otherwise it shows delete. The
        // DUANYOU channel uses the plain icons and every other channel uses the white variants.
        if (msgAdapter.isEditMode()) {
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                optionsMenu.getItem(0)
                        .setIcon(R.mipmap.toolbar_icon_confirm);
            } else {
                optionsMenu.getItem(0)
                        .setIcon(R.mipmap.toolbar_icon_confirm_wihte);
            }
        } else {
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                optionsMenu.getItem(0)
                        .setIcon(R.mipmap.toolbar_icon_delete);
            } else {
                optionsMenu.getItem(0)
                        .setIcon(R.mipmap.toolbar_icon_delete_white);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:

                // The toolbar button toggles edit mode, and invalidateOptionsMenu then rebuilds
                // the menu so onCreateOptionsMenu swaps the icon.
                if (msgAdapter.isEditMode()) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }

                //刷新菜单栏图标
                invalidateOptionsMenu();

                break;
            default:
                break;
        }
        // Returns true for every item, so every selection counts as handled here.
        return true;
    }

    @Override
    public void onSuccess(@Nullable List<PushTabBean> data) {
        // The data argument is not read: the rows appended are whatever
        // PushTabCache.loadDeletedTabs returns.
        if (getAdapter() != null) {
            lastUpdateTime = System.currentTimeMillis();
            showEmpty();
            getAdapter().addAll(PushTabCache.getInstance().loadDeletedTabs());
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCache(long time, List<PushTabBean> data) {
        super.onCache(time, data);
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        if (getAdapter() != null) {
            // CODE_1002 turns off the channel named by errMsg, so this has an effect only when the
            // message equals a channel key.
            if (errCode == BaseApi.CODE_1002) {
                channelEnabled.put(errMsg, false);
            }
            // The load status changes only when no channel is left enabled. For example, if
            // BROADCAST fails with CODE_1002 while WALKTHROUGH is still enabled, nothing is shown
            // yet.
            if (!hasEnabledChannel()) {
                handleLoadStatus(errCode);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the presenter detached before super.onDestroy.
        ButterKnife.unbind(this);
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void onItemLongClick(int position, View view, PushTabBean item) {
        // In edit mode a tap toggles the row's check and keeps selectedItems in step. With 3 rows,
        // checking the third makes the count equal 3, so the label switches to the cancel-all
        // text; unchecking any row switches it back.
        if (msgAdapter.isEditMode()) {
            if (item.getIsChecked()) {
                item.setIsChecked(false);
                selectedItems.remove(item);
            } else {
                item.setIsChecked(true);
                selectedItems.add(item);
            }

            msgAdapter.notifyDataSetChanged();
            if (selectedItems.size() == msgAdapter.getItems().size()) {
                tvChoiceAll.setText("取消全选");
            } else {
                tvChoiceAll.setText("全部选中");
            }
            tvDelete.setText(context.getResources().getString(R.string.delete_count, selectedItems.size()));
        } else {
            // Outside edit mode, the push type picks the target screen. The action is parsed from
            // keyValueType and stays 0 when that value is null or blank.
            int type = new Long(item.getPushType()).intValue();
            String title = item.getKeyValueTitle();
            int action = 0;
            String key_value_type = item.getKeyValueType();
            if (key_value_type != null && key_value_type.trim().length() > 0) {
                action = Integer.valueOf(key_value_type);
            }
            String source = item.getKeyValueSource();
            String keyid = item.getKeyValueId();
            String icon = item.getKeyValueIconUrl();
            String downUrl = item.getKeyValueDownLoadUrl();
            String md5 = item.getKeyValueMd5();
            String packName = item.getKeyValuePackageName();
            String url = item.getKeyValueURL();
            Intent intent = null;
            switch (type) {
                // For type 2, a non-empty URL wins and opens WebViewActivity. Otherwise action 0
                // shows the message text in MessageDetialActivity, any other action goes through
                // PushIntentHelper, and action 28 leaves intent null so nothing opens.
                case 2:
                    if (!TextUtils.isEmpty(url)) {
                        openWebPage(url);
                    } else if (action == 0) {
                        intent = new Intent(context, MessageDetialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("message_detail_string", item.getMessageDetail());
                        intent.putExtras(bundle);
                    } else {
                        if(action != 28)
                        intent = PushIntentHelper.buildIntent(context, new Intent(), title, action, source, keyid, icon, downUrl, md5, packName,false);
                    }
                    if(intent != null){
                        startActivity(intent);
                    }
                    break;
                case 3:
                    intent = PushIntentHelper.buildIntent(context, new Intent(), title, action, source, keyid, icon, downUrl, md5, packName,false);
                    if(intent != null){
                        startActivity(intent);
                    }
                    break;
                case 5:
                    // Types 5 and 6 read keyid as a number: an int for the new-game screen, and a
                    // long game code for ShouYouGameDetailActivity.
                    intent = new Intent(context, NewGameDetailActivity.class);
                    intent.putExtra("NEW_GAME_DETAIL_INTENT", Integer.parseInt(keyid));
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(context, ShouYouGameDetailActivity.class);
                    intent.putExtra("gamecode", Long.parseLong(keyid));
                    startActivity(intent);
                    break;
                default:
                    break;
            }

            // Every tap outside edit mode, even on a type that opens nothing, marks the row read
            // and writes it to PushTabCache.
            item.setReader("1");
            PushTabCache.getInstance().save(item);
            msgAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.choice_all)
    public void choice_all(View view) {
        toggleSelectAll();
    }

    @OnClick(R.id.delete)
    public void delete(View view) {
        confirmDelete();
    }

    /**
     * If every row is already checked, this unchecks them all; otherwise it checks them all and
     * refills selectedItems. For example, with 2 of 5 rows checked, setAllChecked(true) first
     * empties the list and addAll then adds all 5, so the count reads 5 with no duplicates.
     */
    private void toggleSelectAll() {
        if (selectedItems.size() == msgAdapter.getItems().size()) {
            setAllChecked(false);
            tvChoiceAll.setText("全部选中");
        } else {
            setAllChecked(true);
            selectedItems.addAll(msgAdapter.getItems());
            tvChoiceAll.setText("取消全选");
        }
        msgAdapter.notifyDataSetChanged();
        tvDelete.setText(context.getResources().getString(R.string.delete_count, selectedItems.size()));
    }

    /**
     * Sets the check flag on every adapter row, saves the rows that were selected before the
     * change to PushTabCache, and then empties selectedItems. It needs selectedItems to be
     * non-null, which holds while editing.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < msgAdapter.getItems().size(); i++) {
            msgAdapter.getItems().get(i).setIsChecked(checked);
        }
        PushTabCache.getInstance().saveAll(selectedItems);
        selectedItems.clear();
    }

    private void enterEditMode() {
        // Stops any running pull-to-refresh and turns off refresh and load-more, so the list
        // cannot change while rows are being selected.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        msgAdapter.setEditMode(true);
        resetSelection();
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        msgAdapter.notifyDataSetChanged();
        bottonLayout.setVisibility(View.VISIBLE);
        // Right after resetSelection, the count shown is 0.
        tvDelete.setText(getResources().getString(R.string.delete_count, selectedItems == null ? 0 : selectedItems.size()));
    }

    private void resetSelection() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<PushTabBean>();
        } else {
            selectedItems.clear();
        }
    }

    private void exitEditMode() {
        msgAdapter.setEditMode(false);
        // setAllChecked runs while selectedItems is still set, because it saves and clears that
        // list; the list is set to null only afterwards.
        setAllChecked(false);
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        setLoadMoreEnabled(true);
        setRefreshEnabled(true);

        msgAdapter.notifyDataSetChanged();
        bottonLayout.setVisibility(View.GONE);
        // selectedItems is null at this point, so the label always shows a count of 0.
        tvDelete.setText(context.getResources().getString(R.string.delete_count, selectedItems == null ? 0 : selectedItems.size()));
        tvChoiceAll.setText("全部选中");

    }

    private void confirmDelete() {
        // A null or empty selection shows a hint toast instead of the dialog. The dialog's cancel
        // button has no listener.
        if (selectedItems == null || selectedItems.size() <= 0) {
            Toast.makeText(context, "请选中您要删除的条目", Toast.LENGTH_SHORT).show();
        } else {
            DialogUtils.showConfirmDialog(context, "提示", "确定删除", "确定",
                    this::onDeleteConfirmed, "取消", null);
        }
    }

    /**
     * This is the confirm dialog's positive-button listener.
     */
    void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteSelected();
    }

    protected void deleteSelected() {
        // The cast requires the adapter's item list to be an ArrayList. Removing from it changes
        // the adapter's rows directly.
        ArrayList<PushTabBean> list = (ArrayList<PushTabBean>) msgAdapter
                .getItems();
        int length = selectedItems.size();
        for (int i = 0; i < length; i++) {
            removeItem(list, selectedItems.get(i));
        }
        // The rows are saved before exitEditMode, which sets selectedItems to null; the save
        // writes the delete flag set in removeItem to the cache.
        PushTabCache.getInstance().saveAll(selectedItems);
        exitEditMode();
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        invalidateOptionsMenu();

        // If some channel can still page, the footer is set to state 0. Otherwise the status is
        // handled with CODE_1002, the same code onFail uses to turn off a channel.
        if (hasEnabledChannel()) {
            msgAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_LOADING);
        } else {
            //没有可继续加载的频道时，用缓存刷新列表
            getAdapter().addAll(PushTabCache.getInstance().loadDeletedTabs());
            getAdapter().notifyDataSetChanged();

            handleLoadStatus(BaseApi.CODE_1002);
        }
    }

    /**
     * List.remove drops the first element equal to item, and the row is then flagged with isDelete
     * "0".
     */
    private void removeItem(List<PushTabBean> list, PushTabBean item) {
        list.remove(item);
        item.setIsDelete("0");
    }

    private void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url_address", url);
        startActivity(intent);
    }

    private void loadChannel(int page, DataCallback<PushTabBean> callback, boolean isRefresh, String channel, List<String> subscribeCodes, String targetType) {
        // The result of get is unboxed directly, so the channel must already have a key; page 1 of
        // loadData sets the keys for all five channels.
        if (channelEnabled.get(channel)) {
            presenter.loadPushList(page, callback, isRefresh, channel, subscribeCodes, targetType);
        }
    }

    /**
     * Returns true when any channel flag is true; an empty map gives false.
     */
    private boolean hasEnabledChannel() {
        boolean hasEnabledChannel = false;
        Set<String> keySet = channelEnabled.keySet();
        for (String channel : keySet) {
            if (channelEnabled.get(channel)) {
                hasEnabledChannel = true;
            }
        }
        return hasEnabledChannel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are reported in onResume and onPause under the same page name.
        AnalyticsUtils.onPageStart("用户中心消息中心页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("用户中心消息中心页");
    }
}
