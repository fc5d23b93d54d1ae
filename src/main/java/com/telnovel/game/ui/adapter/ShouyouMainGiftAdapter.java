/*
 * Shows the mobile-game gift page as one mixed RecyclerView list. flattenData rebuilds the
 * incoming data as an entry row, then game-group rows, then single gift rows. getItemType maps
 * each element's class to a view type, and createItemHolder and bindItem both switch on that type.
 * The entry buttons check UserManager for a logged-in user before starting an activity. Each group
 * row builds its own two-column GiftGridAdapter, and its taps come back through
 * OnSelectClickListener to look up the game in that group's list.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.manager.UserManager;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.mvp.model.AddBean;
import com.telnovel.game.mvp.model.GiftCountBean;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.MobileGiftCountBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.ui.activity.GiftPasswordActivity;
import com.telnovel.game.ui.activity.MyGiftActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.GiftListHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouGiftType1Holder;
import com.telnovel.game.ui.adapter.holder.ShouyouGiftType2Holder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏礼包全部列表adapter
 */
public class ShouyouMainGiftAdapter extends TypeAdapter {


    public ShouyouMainGiftAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * TYPE_ADD must stay 0, because flattenData also uses it as the insert index into an empty
     * list.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_SYALL = 1;
    public static final int TYPE_SYMY = 2;
    public static final int TYPE_GIFT = 3;

    @Override
    public int getItemType(int position) {
        Object item = this.getItem(position);
        if (item instanceof GiftCountBean) {
            GiftCountBean giftCountBean = (GiftCountBean) item;
            if (giftCountBean.getType() == 0) {
                return TYPE_SYALL;
            } else if (giftCountBean.getType() == 1) {
                return TYPE_SYMY;
            } else {
                return TYPE_SYALL;
            }
        } else if (item instanceof GiftModel) {
            return TYPE_GIFT;
        } else if (item instanceof AddBean) {
            return TYPE_ADD;
        }
        return 0;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object item, int position) {
        // The type is recomputed from the item at this position, so each cast below matches the
        // holder class that createItemHolder made for the same type.
        switch (getItemType(position)) {
            case TYPE_ADD:
                bindAddHolder((ShouyouGiftType1Holder) holder, (AddBean) item);
                break;
            case TYPE_SYALL:
                bindGiftGroupHolder((ShouyouGiftType2Holder) holder, (GiftCountBean) item, false);
                break;
            case TYPE_SYMY:
                bindGiftGroupHolder((ShouyouGiftType2Holder) holder, (GiftCountBean) item, true);
                break;
            case TYPE_GIFT:
                bindGiftHolder((GiftListHolder) holder, (GiftModel) item);
                break;
            default:
                break;
        }
    }

    private void bindAddHolder(ShouyouGiftType1Holder holder, AddBean item) {
        // Without a logged-in user both buttons only open the login flow. After a successful login
        // the user must tap again, because the login callback does not start the activity.
        holder.getPasswordView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断用户是否登录
                if (UserManager.getInstance().getUser() == null) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(context, GiftPasswordActivity.class);
                    context.startActivity(intent);
                    AnalyticsUtils.onEvent("2级手游礼包口令标签");
                }

            }
        });
        holder.getMyGiftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断用户是否登录
                if (UserManager.getInstance().getUser() == null) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(context, MyGiftActivity.class);
                    intent.putExtra("pageStatistics", "手游礼包我的礼包");
                    context.startActivity(intent);
                    AnalyticsUtils.onEvent("2级手游礼包我的礼包");
                }
            }
        });
    }

    private void bindGiftGroupHolder(final ShouyouGiftType2Holder holder, final GiftCountBean item, boolean isQuality) {
        // An empty group hides its title and grid, but the row stays in the list, and the
        // recommend view is still set from isQuality below.
        if (item.getList().size() == 0) {
            holder.getRelativeTopTitle().setVisibility(View.GONE);
            holder.getOrderYetRecyclerview().setVisibility(View.GONE);
        } else {
            holder.getRelativeTopTitle().setVisibility(View.VISIBLE);
            holder.getOrderYetRecyclerview().setVisibility(View.VISIBLE);
            holder.getGameTopName().setText(item.getName());
            // A new grid adapter is made on every bind, so a recycled row never keeps the previous
            // group's games or click listener. setData runs before setAdapter because getItemCount
            // reads that list.
            GiftGridAdapter adapter = new GiftGridAdapter(getContext2());
            adapter.setData(item.getList());
            holder.getOrderYetRecyclerview().setAdapter(adapter);
            holder.getOrderYetRecyclerview().setLayoutManager(new GridLayoutManager(this.getContext2(), 2));

            adapter.setOnSelectClickListener(new OnSelectClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //找到对应的礼包
                    MobileGiftCountBean bean = item.getList().get(position);
                    Intent intent = new Intent(getContext2(), ShouYouGameDetailActivity.class);
                    intent.putExtra("gamecode", Long.parseLong(bean.getGameCode()));
                    context.startActivity(intent);
                    // Events are logged only for these two group names; other groups open the
                    // detail page without one.
                    if (item.getName().equals("安装的游戏")) {
                        AnalyticsUtils.onEvent("2级手游礼包推荐安装的游戏");
                    }
                    if (item.getName().equals("订阅的游戏")) {
                        AnalyticsUtils.onEvent("2级手游礼包推荐订阅的游戏");
                    }
                }
            });
        }


        if (isQuality) {
            holder.getRalativeRecommendGift().setVisibility(View.VISIBLE);
        } else {
            holder.getRalativeRecommendGift().setVisibility(View.GONE);
        }
    }

    //礼包holder
    private void bindGiftHolder(GiftListHolder holder, GiftModel item) {
        holder.getGameName().setText(item.getGameName());
        holder.getGiftName().setText(item.getGiftName());

        // Each view below is set in both branches, so a recycled holder never keeps another gift's
        // state.
        if (item.isPayFlag()) {
            holder.getCondition().setVisibility(View.VISIBLE);
        } else {
            holder.getCondition().setVisibility(View.GONE);
        }

        // With null content the deadline view is cleared, so a recycled holder never shows the
        // previous gift's text.
        if (item.getGiftContent() != null) {
            holder.getDeadline().setText(Html.fromHtml(item.getGiftContent()));
        } else {
            holder.getDeadline().setText("");
        }

        ImageUtils.displayRound(context, holder.getLogo(), ImageUtils.resizeUrl(item.getGiftImg(), 73));

        //礼包标识判定
        //独家
        if ((item.getGiftTag() & 1) != 0) {
            holder.getUniqueTag().setVisibility(View.VISIBLE);
        } else {
            holder.getUniqueTag().setVisibility(View.GONE);
        }
        //热门
        if ((item.getGiftTag() & 2) != 0) {
            holder.getHotTag().setVisibility(View.VISIBLE);
        } else {
            holder.getHotTag().setVisibility(View.GONE);
        }
        //优质
        if ((item.getGiftTag() & 4) != 0) {
            holder.getQualityTag().setVisibility(View.VISIBLE);
        } else {
            holder.getQualityTag().setVisibility(View.GONE);
        }
        if ((item.getGiftTag() & 8) != 0) {
        }
        //推荐
        holder.getRecommendTag().setVisibility(View.GONE);
        holder.getGameName().setTextColor(Color.parseColor("#383838"));

        //礼包剩余比例
        if (item.getQiangStockAll() == 0) {
            holder.getResidue().setText("");
        } else {
            float f = (item.getQiangResidue() * 100.0F) / (float) item.getQiangStockAll();
            DecimalFormat df = new DecimalFormat("0");
            String residuePercent = df.format(f);
            holder.getResidue().setText("剩余：" + residuePercent + "%");
        }

        // The tag ends up visible only when isCanTao is true and isCanQiang is false, and in that
        // case the percent text set above is cleared. Every other combination hides the tag.
        holder.getTag().setVisibility(View.VISIBLE);
        if (item.isCanTao()) {
            if (item.isCanQiang()) {
                holder.getTag().setVisibility(View.GONE);
            } else {

                holder.getTag().setVisibility(View.VISIBLE);
                holder.getResidue().setText("");
            }
        } else {
            holder.getTag().setVisibility(View.GONE);
        }
        holder.getNewTag().setVisibility(View.GONE);


    }


    @Override
    protected List<Object> flattenData(List data) {
        // Null data gives null, not an empty list. The entry row goes first, and only when
        // containsType(TYPE_ADD) is false. Then come all GiftCountBean elements and after them all
        // GiftModel elements, each in input order, so groups precede single gifts whatever the
        // input order. Elements of any other class are dropped.
        if (data == null) {
            return null;
        }
        List<Object> res = new ArrayList<>();
        if (!this.containsType(TYPE_ADD)) {
            res.add(TYPE_ADD, AddBean.createBean());
        }
        for (Object item : data) {
            if (item instanceof GiftCountBean) {
                res.add(item);
            }
        }
        for (Object item : data) {
            if (item instanceof GiftModel) {
                res.add(item);
            }
        }
        return res;
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Both group types share one holder class, and the "mine" flag only changes binding. An
        // unknown view type returns null.
        switch (viewType) {
            case TYPE_ADD:
                return new ShouyouGiftType1Holder(LayoutInflater.from(getContext2()),parent);
            case TYPE_SYALL:
                return new ShouyouGiftType2Holder(LayoutInflater.from(getContext2()), parent);
            case TYPE_SYMY:
                return new ShouyouGiftType2Holder(LayoutInflater.from(getContext2()), parent);
            case TYPE_GIFT:
                return new GiftListHolder(LayoutInflater.from(getContext2()), parent);
        }
        return null;
    }

    private void showLoginDialog() {
        // On success the user is stored in UserManager, which the entry buttons read on the next
        // tap. Failure only shows a toast, and cancel does nothing.
        LoginHelper.login(context, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean user) {
                ToastUtils.showToast("登录成功");
                UserManager.getInstance().setUser(user);
            }

            @Override
            public void onLoginFail(String errMsg) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }


    public interface OnSelectClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 礼包列表适配器
     */

    class GiftGridAdapter extends RecyclerView.Adapter {
        /**
         * This must be set before any cell is tapped, because notifySelected calls it unchecked.
         * bindGiftGroupHolder sets it right after setData.
         */
        private OnSelectClickListener listener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOrderHolder((ShouyouGiftType2Holder.OrderYetListHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOrderHolder(parent, viewType);
        }

        private Context context;
        /**
         * This list stays null until setData runs, so setData must come before the RecyclerView
         * calls getItemCount.
         */
        private List<MobileGiftCountBean> games;

        public GiftGridAdapter(Context context) {
            this.context = context;
        }

        public ShouyouGiftType2Holder.OrderYetListHolder createOrderHolder(ViewGroup parent, int viewType) {
            // OrderYetListHolder is an inner class of ShouyouGiftType2Holder, so an outer holder
            // is built here only to create it.
            ShouyouGiftType2Holder type2Holder = new ShouyouGiftType2Holder(LayoutInflater.from(getContext2()), parent);
            return type2Holder.new OrderYetListHolder(LayoutInflater.from(getContext2()), parent);
        }

        public void bindOrderHolder(final ShouyouGiftType2Holder.OrderYetListHolder holder, int position) {
            bindClickListener(holder, position);
            MobileGiftCountBean giftCountBean = games.get(position);
            ImageUtils.displayRound(context, holder.getOrderYetIcon(), ImageUtils.resizeUrl(giftCountBean.getGameImg(), 70));
            holder.getOrderYetName().setText(giftCountBean.getGameName());
            holder.getOrderYetGiftCount().setText(String.valueOf(giftCountBean.getGiftCount()));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        public void setData(List<MobileGiftCountBean> data) {
            this.games = data;
            this.notifyDataSetChanged();
        }

        private void bindClickListener(final ShouyouGiftType2Holder.OrderYetListHolder holder, final int position) {

            // The position is captured at bind time, and a rebind replaces the listener with the
            // new position.
            holder.itemView.setOnClickListener(view -> notifySelected(position, view));
        }

        void notifySelected(int position, View view) {
            listener.onItemClick(view, position);
        }

        public void setOnSelectClickListener(OnSelectClickListener listener) {
            this.listener = listener;
        }
    }
}
