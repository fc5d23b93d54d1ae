/*
 * Shows a guide as a cover-flow of pages with a row of radio-button dots under it. onCreateView
 * fills the cover flow from GuideAdapter, adds one dot per page and listens for the page that
 * comes to the top. onPageSelected then checks the matching dot, and on page 1 it shows the two
 * images that move the cover flow back or forward. The fragment also clears the fullscreen window
 * flag and reports page start and end to analytics.
 */
package com.telnovel.game.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.missmess.coverflowview.CoverFlowView;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.GuideAdapter;
import com.telnovel.game.ui.base.BaseFragment;
import com.telnovel.game.util.AnalyticsUtils;

public class GuideFragment extends BaseFragment {

    @Bind(R.id.coverflow_view)
    CoverFlowView coverflow_view;

    @Bind(R.id.guide_image_duanyou)
    ImageView guide_image_duanyou;

    @Bind(R.id.guide_image_shouyou)
    ImageView guide_image_shouyou;

    @Bind(R.id.radio_group_point)
    RadioGroup radio_group_point;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound fields are used right after this call, so the base class must inflate and bind
        // the layout here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        GuideAdapter adapter = new GuideAdapter(getActivity());
        coverflow_view.setAdapter(adapter);

        // 是否循环切换
        coverflow_view.setCirculate(false);
        // 是否允许点击子项切换至对应页面
        coverflow_view.setClick2SwitchEnabled(false);
        // 设置图片两侧子项的缩放比例
        coverflow_view.setScaleValue(0.1f);

        // 设置move work maximum velocity. 设置滑动时的最大速度, 对应最大的转换角度。
        coverflow_view.setMaxSpeed(2.0f);

        // One dot is added per adapter item, and this happens before the listener is set, so
        // selectPageIndicator finds a dot for every position.
        addPageIndicators(adapter.getItemCount());
        // The lambda captures adapter so onPageSelected can switch its guide state.
        coverflow_view.setOnViewOnTopListener((position, topView) -> onPageSelected(adapter, position, topView));

        return view;
    }

    void onPageSelected(GuideAdapter adapter, int position, View view) {
        // Only page 1 shows the two images and turns the adapter's guide off. Any other page hides
        // them with INVISIBLE, which keeps their space, and turns the guide back on.
        if (position == 1) {
            guide_image_duanyou.setVisibility(View.VISIBLE);
            guide_image_shouyou.setVisibility(View.VISIBLE);
            adapter.setGuideEnabled(false);
        } else {
            guide_image_duanyou.setVisibility(View.INVISIBLE);
            guide_image_shouyou.setVisibility(View.INVISIBLE);
            adapter.setGuideEnabled(true);
        }
        selectPageIndicator(position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears FLAG_FULLSCREEN on the host window so the status bar can show.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置底部导航栏颜色
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setNavigationBarColor exists only from API 21, hence the version check.
            getActivity().getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    @OnClick({R.id.guide_image_shouyou, R.id.guide_image_duanyou})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_image_shouyou:
                // The shouyou image moves back one page and the duanyou image moves forward one.
                coverflow_view.gotoPrevious();
                break;
            case R.id.guide_image_duanyou:
                coverflow_view.gotoForward();
                break;
        }

    }

    /**
     * 页指示器
     *
     */
    private void addPageIndicators(int count) {
        // Button ids equal their indexes 0 to count-1, and the buttons are added in order, so a
        // child's index matches its page position.
        for (int i = 0; i < count; i++) {
            // The button is inflated with no parent, so RadioGroup.addView gives it default layout
            // params.
            RadioButton view = (RadioButton) LayoutInflater.from(context).inflate(
                    R.layout.item_guide_radio_point, null, false);
            view.setId(i);
            radio_group_point.addView(view);
        }
    }

    /**
     * Select the page indicator.
     *
     */
    private void selectPageIndicator(final int position) {
        ((RadioButton) radio_group_point.getChildAt(position)).
                setChecked(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible stretch is
        // timed.
        AnalyticsUtils.onPageStart("选择端游手游页");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("选择端游手游页");
    }
}
