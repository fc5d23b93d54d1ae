/*
 * Holds the views of one video list row so an adapter can fill them without looking each one up
 * again. The row is either inflated from item_video_list or passed in ready-made. ButterKnife then
 * sets every annotated field through the companion view binder. The getters return those fields,
 * which are null until binding has run.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.Roate45TextView;

public class VideoListHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.rl_gamename)
    RelativeLayout rl_gamename;
    @Bind(R.id.tv_gamename)
    TextView tv_gamename;
    @Bind(R.id.tv_playCount)
    TextView tv_playerCount;
    @Bind(R.id.tv_quamark)
    Roate45TextView tv_quemark;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_video_play)
    ImageView mVideoPlayIcon;
    @Bind(R.id.tv_video_loading)
    TextView mVideoLoading;
    @Bind(R.id.normal_cover)
    View mNormalCover;
    @Bind(R.id.video_download_cover)
    View mVideoDownloadCover;

    public VideoListHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent only supplies layout parameters and the
        // owning list attaches the row itself.
        this(inflater.inflate(R.layout.item_video_list, parent, false));
    }

    public VideoListHolder(View itemView) {
        super(itemView);
        // Binding runs right after the superclass constructor, so every field is set before any
        // getter can be reached. A required id missing from the row fails here instead of later.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvPic() {
        return iv_pic;
    }

    public TextView getTvGamename() {
        return tv_gamename;
    }

    public TextView getTvPlayerCount() {
        return tv_playerCount;
    }

    public Roate45TextView getTvQuemark() {
        return tv_quemark;
    }

    public TextView getTvTitle() {
        return tv_title;
    }

    public ImageView getVideoPlayIcon() {
        return mVideoPlayIcon;
    }

    public TextView getVideoLoading() {
        return mVideoLoading;
    }

    public View getNormalCover() {
        return mNormalCover;
    }

    public View getVideoDownloadCover() {
        return mVideoDownloadCover;
    }
}
