/*
 * Shows one detail screen as a typed list. flattenData keeps only the JiongDetailBean items from
 * the source list and appends one share row and one comment row. getItemType maps each row's class
 * to view type 0, 1 or 2, and createItemHolder and bindItem switch on that same number to build
 * and then fill the matching holder. Taps on detail rows and share buttons go to the
 * ItemActionListener passed to setListener, so it must be set before the first click. The one
 * CommentView given to the constructor is moved into the comment row's layout when that row is
 * bound.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.AddBean;
import com.telnovel.game.mvp.model.CommentBean;
import com.telnovel.game.mvp.model.JiongDetailBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.JiongDetailCommentHolder;
import com.telnovel.game.ui.adapter.holder.JiongDetailHolder;
import com.telnovel.game.ui.adapter.holder.JiongDetailShareHolder;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 囧图详情适配器
 */

public class JiongDetaiAdapter extends TypeAdapter {

    private DisplayMetrics metrics;
    /**
     * Every click handler below calls this without a null check, so setListener must run before
     * any row can be tapped.
     */
    private ItemActionListener listener;
    /**
     * A single view instance shared by all comment rows; bindComment detaches it from any earlier
     * parent before adding it, so it sits in one parent at a time.
     */
    private CommentView commentView = null;

    public JiongDetaiAdapter(Context context, CommentView commentView) {
        super(context);
        this.commentView = commentView;
        metrics = ScreenUtils.getDisplayMetrics(context);
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        // Rows of any other class fall through to type 0, the detail type; for example the list
        // [detail, detail, AddBean, CommentBean] gives types 0, 0, 1, 2.
        int viewType = 0;
        if (item instanceof JiongDetailBean) {
            viewType = 0;
        } else if (item instanceof AddBean) {
            viewType = 1;
        } else if (item instanceof CommentBean) {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object bean, int position) {
        // The type is recomputed from the row's class, so each cast below matches the holder that
        // createItemHolder built for the same number.
        switch (getItemType(position)) {
            case 0:
                bindDetail((JiongDetailHolder) holder, (JiongDetailBean) bean, position);
                break;
            case 1:
                bindShare((JiongDetailShareHolder) holder, (AddBean) bean);
                break;
            case 2:
                bindComment((JiongDetailCommentHolder) holder, (CommentBean) bean);
                break;
        }
    }

    /**
     * 绑定分享布局
     */
    private void bindShare(JiongDetailShareHolder holder, AddBean bean) {
        // Each share button forwards to a listener callback: WeChat to onAlbumClick, Moment to
        // onFavoriteClick, Weibo to onRankClick, QQ to onGiftClick and QZone to onSettingClick.
        holder.getShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick();
            }
        });
        // A second setOnClickListener on the same view replaces the handler set just above; both
        // handlers call onAlbumClick.
        holder.getShareWechat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbumClick();
            }
        });
        holder.getShareMoment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFavoriteClick();
            }
        });
        holder.getShareWeibo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRankClick();
            }
        });
        holder.getShareQQ().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftClick();
            }
        });
        holder.getShareQZone().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick();
            }
        });
    }

    /**
     * 绑定评论布局
     */
    private void bindComment(JiongDetailCommentHolder holder, CommentBean bean) {

        // Only an empty container gets the view, so binding the same holder again does not add it
        // twice. It is removed from its old parent first because Android throws when a view that
        // already has a parent is added to another.
        if (holder.getCommentLayout().getChildCount() == 0) {
            if (commentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) commentView.getParent()).removeView(commentView);
            }
            holder.getCommentLayout().addView(commentView);
        }
    }

    /**
     * 绑定详情布局
     */
    private void bindDetail(JiongDetailHolder holder, final JiongDetailBean bean, final int position) {
        // Detail holders are kept out of the recycling pool, so a detail row's holder is not
        // handed to another position.
        holder.setIsRecyclable(false);
        String content = bean.getContent();
        System.out.println("content是 " + content);
        // The text falls back from content to contentText to title; for example an empty content
        // and a contentText of "abc" shows "abc".
        if (TextUtils.isEmpty(content)) {
            content = bean.getContentText();
            if (TextUtils.isEmpty(content)) {
                content = bean.getTitle();
            }
        }
        // Only null hides the text. An empty title reached after both fallbacks still leaves the
        // view visible with empty text.
        if (content != null) {
            holder.getTvItemPhotoDesc().setVisibility(View.VISIBLE);
            holder.getTvItemPhotoDesc().setText(Html.fromHtml(content));
        } else {
            holder.getTvItemPhotoDesc().setVisibility(View.GONE);
            holder.getTvItemPhotoDesc().setText("");
        }
        //设置索引
        holder.getTvItemPhotoIndex().setText(bean.getIndexOrder() + "");
        //设置总数
        holder.getTvItemPhotoTotal().setText((getData().size() - 2) + ""); // less the share and comment rows

        String bigCover;
        int type = bean.getType();
        // Type 3 loads the video cover and leaves the GIF flag untouched. Every other type loads
        // the big URL, and the flag shows only for type 2.
        if (type == 3) {
            // 视频
            bigCover = bean.getVideoCoverUrl();
        } else {
            bigCover = bean.getBigUrl();
            if (type == 2) {
                // gif
                holder.getIvItemGifFlag().setVisibility(View.VISIBLE);
            } else {
                // 静态图片
                holder.getIvItemGifFlag().setVisibility(View.GONE);
            }
        }
        System.out.println("加载详情的图片地址是 " + bigCover);
        // The loader is chosen from the URL text, not from the type. Any URL containing ".gif" in
        // any case, such as "A.GIF?x=1", goes through ImageUtils with a URL resized to the screen
        // width and is stretched with FIT_XY.
        if (bigCover.toLowerCase().contains(".gif")) {
            holder.getIvItemPhoto().setAdjustViewBounds(false);
            holder.getIvItemPhoto().setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayBitmap(context, holder.getIvItemPhoto(), ImageUtils.buildResizedUrl(bigCover, ScreenUtils
                    .getScreenWidth(getContext2()), false), R.mipmap.def_jiongtu);
        } else {
            // A custom Glide ViewTarget sets drawables on the image itself: the placeholder when
            // loading starts, the resource when it is ready, and the error drawable on failure.
            // Both the placeholder and the error image are def_jiongtu.
            com.bumptech.glide.Glide.with(getContext2())
                    .load(bigCover)
                    .placeholder(R.mipmap.def_jiongtu)
                    .error(R.mipmap.def_jiongtu)
                    .into(new com.bumptech.glide.request.target.ViewTarget<ImageView, com.bumptech.glide.load.resource.drawable.GlideDrawable>(holder.getIvItemPhoto()) {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable>
                                glideAnimation) {
                            // The drawable is set directly and glideAnimation is not applied, so
                            // no transition runs.
                            this.view.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            this.view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            this.view.setImageDrawable(errorDrawable);
                        }
                    });
        }
        /**
         * 点击事件监听
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when this row was last bound.
                listener.onDetailClick(bean, position);
            }
        });
    }

    /**
     * 分组数据
     */
    @Override
    protected List<Object> flattenData(List orginData) {
        // A null source gives a null result rather than a list holding only the two extra rows.
        if (orginData == null) {
            return null;
        }
        List<Object> flattenList = new ArrayList<>();
        // 照片项装进去
        Iterator iterator = orginData.iterator();
        while (iterator.hasNext()) {
            Object elem = iterator.next();
            if (elem instanceof JiongDetailBean) {
                flattenList.add(elem);
            }
        }
        //添加分享
        flattenList.add(AddBean.createBean());
        //添加评论界面
        flattenList.add(new CommentBean());
        return flattenList;
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // A view type other than 0, 1 or 2 returns a null holder.
        BaseAdapter.BaseHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new JiongDetailHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 1:
                holder = new JiongDetailShareHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 2:
                holder = new JiongDetailCommentHolder(LayoutInflater.from(getContext2()), parent);
        }
        return holder;
    }

    /**
     * 监听器
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 条目点击激活事件接口
     */
    public interface ItemActionListener {
        void onAlbumClick();

        void onDetailClick(JiongDetailBean bean, int position);

        void onFavoriteClick();

        void onRankClick();

        void onGiftClick();

        void onSettingClick();
    }
}
