/*
 * Builds the rows of the new-game channel list. flattenData sorts the raw beans into test, album,
 * game-list, video and demo buckets, wraps each of the first four non-empty buckets into one list
 * entry, and appends the demo details one by one. getItemType derives a view type from each
 * entry's type code and from whether the entry before it has the same code; createItemHolder and
 * bindItem switch on that same number, so the three must stay in step. The binders hand the nested
 * horizontal strips to NewOnlineTestAdapter, NewOnlineGameListAdapter, NewOnlineVideoAdapter or a
 * CoverFlowAdapter, and every click ends in the single OnlineItemListener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.missmess.coverflowview.CoverFlowView;
import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.NewOnlineGameHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游频道Adapter
 */

public class NewOnlineAdapter extends TypeAdapter {

    /**
     * Receives every click from this adapter and from the nested adapters it creates. The handlers
     * call it without a null check, so setListener must run before the user can tap any row.
     */
    private OnlineItemListener listener;

    /**
     * The "more" callbacks take no argument. The others receive the bean behind the tapped cell,
     * for example the album entry at the tapped cover-flow index.
     */
    public interface OnlineItemListener {
        //新游测试
        void onTestClick(NewGameBean.NewGameTestInfo listBean);

        //相册图片
        void onAlbumClick(NewGameBean.NewGameAlbum listBean);

        //相册—更多
        void onAlbumMoreClick();

        //新游入库
        void onGameClick(NewGameBean.GameListBean listBean);

        //新游入库—更多
        void onGameMoreClick();

        //新游视频
        void onVideoClick(NewGameBean.HomeVideo listBean);

        //新游视频—更多
        void onVideoMoreClick();

        //新游资讯
        void onDemoClick(NewGameBean.DemoListBean listBean);
    }

    public NewOnlineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // An entry that is first, or whose code differs from the previous entry's, gets code − 1,
        // so the first entry of a run gets an odd type and later entries get even ones. For
        // example, [NewOnlineTest, NewGameDetailAlbumList, NewGameDetail, NewGameDetail] gives 1,
        // 3, 9, 10, so only the first demo row uses the title holder. flattenData adds each
        // wrapper at most once, so on that path the wrappers get only 1, 3, 5 or 7.
        Object item = getItem(position);

        int type;
        if (position == 0) {
            // 第一项，永远在在感知当前项前需添加头
            type = getTypeCode(item) - 1;

        } else {
            // 不是第一项
            Object preItem = getItem(position - 1);
            boolean isSameItem = getTypeCode(item) == getTypeCode(preItem);
            type = isSameItem ? getTypeCode(item) : getTypeCode(item) - 1;

        }
        return type;
    }

    /**
     * 返回item对应的类型标识
     */
    private int getTypeCode(Object item) {
        // The codes are even and two apart, so code − 1 never equals another code. Items that
        // match none of the checks keep 10, the same code as NewGameDetail.
        int code = 10;

        if (item instanceof NewGameBean.NewOnlineTest) {
            code = 2;
        } else if (item instanceof NewGameBean.NewOnlineGameList) {
            code = 6;
        } else if (item instanceof NewGameBean.NewGameDetailAlbumList) {
            code = 4;
        } else if (item instanceof NewGameBean.NewGameDetail) {
            code = 10;
        } else if (item instanceof NewGameBean.HomeVideoList) {
            code = 8;
        }

        return code;
    }

    @Override
    protected List<Object> flattenData(List groups) {
        // A null input gives null, and an empty input gives an empty list.
        if (groups == null) {
            return null;
        } else {
            List<Object> flatten = new ArrayList<>();

            //源数据
            final List<NewGameBean.NewGameTestInfo> testInfo = new ArrayList<>();
            final List<NewGameBean.NewGameAlbum> albumList = new ArrayList<>();
            final List<NewGameBean.GameListBean> gameList = new ArrayList<>();
            final List<NewGameBean.HomeVideo> homeVideo = new ArrayList<>();
            final List<NewGameBean.NewGameDetail> demoList = new ArrayList<>();

            // Items of any other class are dropped. Within each bucket, items keep the order they
            // had in the input.
            for (Object data :
                    groups) {

                if (data instanceof NewGameBean.NewGameTestInfo) {
                    testInfo.add((NewGameBean.NewGameTestInfo) data);
                } else if (data instanceof NewGameBean.NewGameAlbum) {
                    albumList.add((NewGameBean.NewGameAlbum) data);
                } else if (data instanceof NewGameBean.GameListBean) {
                    gameList.add((NewGameBean.GameListBean) data);
                } else if (data instanceof NewGameBean.HomeVideo) {
                    homeVideo.add((NewGameBean.HomeVideo) data);
                } else if (data instanceof NewGameBean.NewGameDetail) {
                    demoList.add((NewGameBean.NewGameDetail) data);
                }
            }

            // The wrapper types are inner classes and need an enclosing NewGameBean, which comes
            // from getInstance(). Each non-empty bucket becomes exactly one entry, in the fixed
            // order test, album, game list, video.
            if (testInfo.size() > 0) {
                //测试
                NewGameBean.NewOnlineTest newOnlineTest = NewGameBean.getInstance().new NewOnlineTest();
                newOnlineTest.setList(testInfo);
                flatten.add(newOnlineTest);
            }
            if (albumList.size() > 0) {
                //相册
                NewGameBean.NewGameDetailAlbumList albumListBeen = NewGameBean.getInstance().new NewGameDetailAlbumList();
                albumListBeen.setList(albumList);
                flatten.add(albumListBeen);
            }
            if (gameList.size() > 0) {
                //新游入库
                NewGameBean.NewOnlineGameList newOnlineGameList = NewGameBean.getInstance().new NewOnlineGameList();
                newOnlineGameList.setList(gameList);
                flatten.add(newOnlineGameList);
            }
            if (homeVideo.size() > 0) {
                //视频
                NewGameBean.HomeVideoList homeVideoList = NewGameBean.getInstance().new HomeVideoList();
                homeVideoList.setList(homeVideo);
                flatten.add(homeVideoList);
            }
            // Demo details are not wrapped: each becomes its own row after the sections. This is
            // what lets getItemType give the first one type 9 and the rest type 10.
            flatten.addAll(demoList);

            return flatten;
        }
    }


    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, final Object data, int position) {
        //  通过getItemType(position)
        int type = getItemType(position);
        // Recomputes the view type from the position and casts the holder and the data to the
        // classes that type implies. These cases must match createItemHolder's cases, or the casts
        // fail.
        switch (type) {
            case 1:
            case 2:
                //测试
                bindTestHolder((NewOnlineGameHolder.NewOnlineTestHolder) holder, (NewGameBean.NewOnlineTest) data);
                break;
            case 3:
            case 4:
                //相册
                bindAlbumHolder((NewOnlineGameHolder.NewOnlineAlbumHolder) holder, (NewGameBean.NewGameDetailAlbumList) data);
                break;
            case 5:
            case 6:
                //新游入库
                bindGameListHolder((NewOnlineGameHolder.HorizontalListWithMoreHolder) holder, (NewGameBean.NewOnlineGameList) data);
                break;
            case 7:
            case 8:
                //视频
                bindVideoListHolder((NewOnlineGameHolder.HorizontalListWithMoreHolder) holder, (NewGameBean.HomeVideoList) data);
                break;
            case 9:
                //items
                bindDemoTitleHolder((NewOnlineGameHolder.NewOnlineDemoTitleHolder) holder, (NewGameBean.NewGameDetail) data);
                break;
            case 10:
                //items
                bindDemoHolder((NewOnlineGameHolder.NewOnlineDemoHolder) holder, (NewGameBean.NewGameDetail) data);
                break;
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int type) {
        BaseAdapter.BaseHolder holder = null;

        // A type with no case leaves the holder null. Types 5 to 8 share
        // HorizontalListWithMoreHolder; the binders set its title and its "more" handler at bind
        // time.
        switch (type) {
            case 1:
            case 2:
                //测试
                holder = NewOnlineGameHolder.getInstance().new NewOnlineTestHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 3:
            case 4:
                //相册
                holder = NewOnlineGameHolder.getInstance().new NewOnlineAlbumHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 5:
            case 6:
                //新游入库
                holder = NewOnlineGameHolder.getInstance().new HorizontalListWithMoreHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 7:
            case 8:
                //视频
                holder = NewOnlineGameHolder.getInstance().new HorizontalListWithMoreHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 9:
                //item
                holder = NewOnlineGameHolder.getInstance().new NewOnlineDemoTitleHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 10:
                //item
                holder = NewOnlineGameHolder.getInstance().new NewOnlineDemoHolder(LayoutInflater.from(getContext2()), parent);
                break;
        }
        return holder;
    }

    private void bindDemoTitleHolder(NewOnlineGameHolder.NewOnlineDemoTitleHolder holder, final NewGameBean.NewGameDetail data) {
        // Only the first DemoListBean of the detail is shown. With an empty demo list, nothing is
        // set and no click handler is attached.
        if (data.getDemoList().size() > 0) {
            final NewGameBean.DemoListBean demoListBean = data.getDemoList().get(0);
            ImageUtils.display(getContext2(), holder.getIconView(), ImageUtils.resizeUrl(demoListBean.getImage(), 100), R.mipmap.def_img_newspic);
            holder.getTitleView().setText(demoListBean.getTitle());
            // The type label is the frame name, a slash, then the type name, for example "A/B".
            String type = data.getFrame().getName() + "/";
            type = type + data.getType().getName();
            holder.getTypeView().setText(type);
            holder.getInfoView().setText(demoListBean.getContent());
            holder.getScoreView().setText(CommonUtils.ratingLabel(data.getStarLevel()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDemoClick(demoListBean);
                }
            });
        }
    }

    private void bindDemoHolder(NewOnlineGameHolder.NewOnlineDemoHolder holder, final NewGameBean.NewGameDetail data) {
        // Does the same binding as bindDemoTitleHolder, but into the plain demo holder used for
        // type 10.
        if (data.getDemoList().size() > 0) {
            final NewGameBean.DemoListBean demoListBean = data.getDemoList().get(0);
            ImageUtils.display(getContext2(), holder.getIconView(), ImageUtils.resizeUrl(demoListBean.getImage(), 100), R.mipmap.def_img_newspic);
            holder.getTitleView().setText(demoListBean.getTitle());
            String type = data.getFrame().getName() + "/";
            type = type + data.getType().getName();
            holder.getTypeView().setText(type);
            holder.getInfoView().setText(demoListBean.getContent());
            holder.getScoreView().setText(CommonUtils.ratingLabel(data.getStarLevel()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDemoClick(demoListBean);
                }
            });
        }
    }

    private void bindAlbumHolder(NewOnlineGameHolder.NewOnlineAlbumHolder holder, final NewGameBean.NewGameDetailAlbumList data) {
        // The tag holds the last wrapper bound to this holder. A reference match means the holder
        // already shows this object, so rebuilding the cover flow and its listeners is skipped.
        // flattenData creates new wrappers each time, so new data always rebuilds the row.
        if (holder.itemView.getTag() != data) {
            holder.getMoreView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAlbumMoreClick();
                }
            });

            // 相册
            CoverFlowAdapter adapter = new CoverFlowAdapter(getContext2(), data.getList());
            holder.getCoverFlowView().setAdapter(adapter);
            holder.getCoverFlowView().setOnTopViewClickListener(new CoverFlowView.OnTopViewClickListener() {
                @Override  public void onClick(int index, View v) {
                    // The cover flow's index goes straight into the same list the CoverFlowAdapter
                    // was built from.
                    listener.onAlbumClick(data.getList().get(index));
                }
            });

            holder.itemView.setTag(data);
        }
    }

    private void bindTestHolder(NewOnlineGameHolder.NewOnlineTestHolder holder, final NewGameBean.NewOnlineTest newOnlineTest) {
        // Uses the same reference-tag guard as the album row, and the tag is set only after the
        // adapter and listener are in place.
        if (holder.itemView.getTag() != newOnlineTest) {
            //测试
            final NewOnlineTestAdapter adapter = new NewOnlineTestAdapter(getContext2());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false);
            // setData runs before setAdapter because the nested adapter's getItemCount reads a
            // list that stays null until setData is called.
            adapter.setData(newOnlineTest.getList());
            holder.getRecyclerView().setAdapter(adapter);
            holder.getRecyclerView().setLayoutManager(linearLayoutManager);
            adapter.setOnItemClickListener(new NewOnlineTestAdapter.OnTestItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The nested adapter reports only a position, which is mapped back to a bean
                    // through the same list passed to setData.
                    listener.onTestClick(newOnlineTest.getList().get(position));
                }
            });
            holder.itemView.setTag(newOnlineTest);
        }
    }

    private void bindGameListHolder(NewOnlineGameHolder.HorizontalListWithMoreHolder holder, final NewGameBean.NewOnlineGameList newOnlineGameList) {
        // Uses the same tag guard, so the title, the "more" handler and the strip adapter are set
        // only once per wrapper object.
        if (holder.itemView.getTag() != newOnlineGameList) {
            holder.getTitleView().setText("新游入库");
            holder.getMoreView().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onGameMoreClick();
                }
            });
            //新游游戏列表
            final NewOnlineGameListAdapter adapter = new NewOnlineGameListAdapter(getContext2());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false);
            adapter.setData(newOnlineGameList.getList());
            holder.getRecyclerView().setAdapter(adapter);
            holder.getRecyclerView().setLayoutManager(linearLayoutManager);
            adapter.setOnItemClickListener(new NewOnlineGameListAdapter.OnGameListItemClickListener() {
                @Override
                public void onItemClick(View view, NewGameBean.GameListBean listBean) {
                    listener.onGameClick(listBean);
                }
            });
            holder.itemView.setTag(newOnlineGameList);
        }
    }

    private void bindVideoListHolder(NewOnlineGameHolder.HorizontalListWithMoreHolder holder, final NewGameBean.HomeVideoList homeVideoList) {
        //视频列表
        holder.getTitleView().setText("新游视频");
        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onVideoMoreClick();
            }
        });
        final NewOnlineVideoAdapter adapter = new NewOnlineVideoAdapter(getContext2());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false);
        adapter.setData(homeVideoList.getList());
        holder.getRecyclerView().setAdapter(adapter);
        holder.getRecyclerView().setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new NewOnlineVideoAdapter.OnVideoItemClickListener() {
            @Override
            public void onItemClick(View view, NewGameBean.HomeVideo listBean) {
                listener.onVideoClick(listBean);
            }
        });
    }

    /**
     * Stores the callback that every row and nested-strip click calls.
     */
    public void setListener(OnlineItemListener listener) {
        this.listener = listener;
    }
}
