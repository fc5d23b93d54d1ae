/*
 * Drives a three-page cover-flow guide. Page 0 offers the mobile-game choice, page 1 shows only an
 * image, and page 2 offers the PC-game choice. Both choice buttons share one listener. While
 * guideEnabled is true, a click logs an analytics event, saves the choice and the current version
 * name in preferences, and starts MainActivity. If the context is an Activity, it is then
 * finished. The ViewHolder sizes each page from the screen width.
 */
package com.telnovel.game.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;

/**
 * 引导页适配器
 */
public class GuideAdapter extends com.missmess.coverflowview.ACoverFlowAdapter {

    /**
     * Used for inflating pages and for launching the next screen.
     */
    private Context context;
    private View.OnClickListener clickListener;
    private boolean guideEnabled = true;

    public GuideAdapter(Context context) {
        this.context = context;
        // Created once and shared by both choice buttons, which are told apart by their view tags.
        clickListener = view -> onGuideClick(context, view);
    }

    void onGuideClick(Context context, View view) {
        // After setGuideEnabled(false), clicks are ignored.
        if (guideEnabled) {
            // tag 2 marks the mobile-game choice
            boolean isSouyou = ((Integer) view.getTag()) == 2;
            AnalyticsUtils.onEvent(isSouyou ? "第一次选择手游" :
                    "第一次选择端游");
            // Each preference write is committed on its own, so the choice is stored before the
            // version name.
            PreferenceUtils.getAppEditor().putBoolean("key_syou", isSouyou).commit();
            PreferenceUtils.getAppEditor().putString("key_guide_version", ScreenUtils.getVersionName
                    (context)).commit();
            launchMain(context);
        }
    }

    @Override
    public int getItemCount() {
        // Always three pages, matching the three cases in bindGuideItem.
        return 3;
    }

    @Override
    public com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder holder, int position) {
        bindGuideItem((ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context), parent);
    }

    public void bindGuideItem(ViewHolder viewHolder, int position) {
        switch (position) {
            case 0:
                viewHolder.getGuideImage().setImageResource(R.mipmap.icon_guide_shouyou);
                viewHolder.getGuideButton().setVisibility(View.VISIBLE);
                viewHolder.getGuideButton().setTag(2);
                viewHolder.getGuideButton().setImageResource(R.drawable.btn_guide_shouyou_selector);
                viewHolder.getGuideButton().setOnClickListener(clickListener);
                break;
            case 1:
                viewHolder.getGuideImage().setImageResource(R.mipmap.icon_guide_home);
                // The middle page has no button and no listener.
                viewHolder.getGuideButton().setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.getGuideImage().setImageResource(R.mipmap.icon_guide_duanyou);
                viewHolder.getGuideButton().setVisibility(View.VISIBLE);
                viewHolder.getGuideButton().setTag(1);
                viewHolder.getGuideButton().setImageResource(R.drawable.btn_guide_duanyou_selector);
                viewHolder.getGuideButton().setOnClickListener(clickListener);
                break;
            default:
        }
    }

    private void launchMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The extra is_from_launch is set to true for MainActivity.
        intent.putExtra("is_from_launch", true);
        context.startActivity(intent);
        // Finishing is skipped when the context is not an Activity.
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    public class ViewHolder extends com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder {

        @Bind(R.id.guide_image)
        ImageView guide_image;
        @Bind(R.id.guide_btn)
        ImageButton guide_btn;
        @Bind(R.id.guide_parent)
        RelativeLayout guide_parent;

        public ImageView getGuideImage() {
            return guide_image;
        }

        public ImageButton getGuideButton() {
            return guide_btn;
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Delegating first runs ButterKnife.bind, so guide_parent is set before its layout
            // params are read.
            this(inflater.inflate(R.layout.item_guide_activity, parent, false));
            ViewGroup.LayoutParams lp = guide_parent.getLayoutParams();
            // The width is the screen width minus a guide margin on each side.
            lp.width = ScreenUtils.getDisplayMetrics(guide_parent.getContext()).widthPixels - 2 * guide_parent
                    .getContext().getResources().getDimensionPixelSize(R.dimen.guide_margin);
            // The height is width divided by 9, times 15, truncated. A width of 900 px gives 1500
            // px, a 9:15 page.
            lp.height = (int) ((lp.width / 9.0f) * 15);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams();
            ButterKnife.bind(this, itemView);
        }

    }
}
