/*
 * Lets a user write an opinion and pick exactly one face before sending it through
 * ActionPresenter. News identifiers arrive as intent extras, and the two face lists are filled
 * before the grids get their adapters. Taps on either grid clear every face and mark the tapped
 * one, so at most one face is selected at a time. Send checks the network, the text and the
 * selected face. It then posts "text|faceText", and on success finishes, first opening the opinion
 * list when the screen was opened for news.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.FaceBean;
import com.telnovel.game.mvp.presenter.ActionPresenter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表观点
 */
public class OpinionPublishActivity extends ToolbarActivity {

    @Bind(R.id.edt_subopinion)
    EditText edtSubopinion;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.gvPopular)
    GridView gvPopular;
    @Bind(R.id.gvClassic)
    GridView gvClassic;

    /**
     * This presenter performs the send and is cancelled in onDestroy.
     */
    ActionPresenter presenter = new ActionPresenter();
    /**
     * When true, a successful send also opens OpinionListActivity with the same news extras.
     */
    private boolean forNews;

    private String newsId;
    private String newsTitle;
    private String newsUrl;
    private String newsChannelNo;

    /**
     * Both adapters hold these lists directly, so setSelect changes show up after
     * notifyDataSetChanged.
     */
    List<FaceBean> popularFaces = new ArrayList<>();
    List<FaceBean> classicFaces = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_publish;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Each extra is null when the intent lacks it, and null values are still passed to the
        // presenter and the list screen.
        if (getIntent() != null) {
            forNews = getIntent().getBooleanExtra("for_news", false);
            newsId = getIntent().getStringExtra("news_id");
            newsTitle = getIntent().getStringExtra("news_title");
            newsUrl = getIntent().getStringExtra("news_url");
            newsChannelNo = getIntent().getStringExtra("news_channelNo");

            System.out.println("mNewsId" + newsId);
            System.out.println("mNewsTitle" + newsTitle);
            System.out.println("mNewsUrl" + newsUrl);
            System.out.println("mNewsChannelNo" + newsChannelNo);

        }
        // The faces are filled before the adapters are built, so the grids show every item on
        // first layout.
        initFaces();
        super.onCreate(savedInstanceState);

        // The grid fields are used only after super.onCreate returns, so they must be set by that
        // point.
        final FaceAdapter popularAdapter = new FaceAdapter(this, popularFaces);
        final FaceAdapter classicAdapter = new FaceAdapter(this, classicFaces);
        gvPopular.setAdapter(popularAdapter);
        gvClassic.setAdapter(classicAdapter);
        gvPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //清除所有表情的选择
                clearSelection();
                //将点击的设置被选中状态
                popularFaces.get(position).setSelect(true);
                //刷新面板
                classicAdapter.notifyDataSetChanged();
                // Both adapters are refreshed because the clear step may have unmarked a face in
                // the other grid.
                popularAdapter.notifyDataSetChanged();
            }
        });
        gvClassic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //清除所有表情的选择
                clearSelection();
                //将点击的设置被选中状态
                classicFaces.get(position).setSelect(true);
                //刷新面板
                classicAdapter.notifyDataSetChanged();
                popularAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     *
     * 初始化数据
     */
    private void initFaces() {

        // Face "90" starts selected, so a face is already chosen before the user taps any grid.
        popularFaces.add(new FaceBean("90",R.mipmap.icon_face_90, true));
        popularFaces.add(new FaceBean("91",R.mipmap.icon_face_91, false));
        popularFaces.add(new FaceBean("92",R.mipmap.icon_face_92, false));
        popularFaces.add(new FaceBean("93",R.mipmap.icon_face_93, false));
        popularFaces.add(new FaceBean("94",R.mipmap.icon_face_94, false));
        popularFaces.add(new FaceBean("95",R.mipmap.icon_face_95, false));
        popularFaces.add(new FaceBean("96",R.mipmap.icon_face_96, false));
        popularFaces.add(new FaceBean("97",R.mipmap.icon_face_97, false));
        popularFaces.add(new FaceBean("98",R.mipmap.icon_face_98, false));
        popularFaces.add(new FaceBean("99",R.mipmap.icon_face_99, false));

        classicFaces.add(new FaceBean("01",R.mipmap.icon_face_01, false));
        classicFaces.add(new FaceBean("02",R.mipmap.icon_face_02, false));
        classicFaces.add(new FaceBean("03",R.mipmap.icon_face_03, false));
        classicFaces.add(new FaceBean("04",R.mipmap.icon_face_04, false));
        classicFaces.add(new FaceBean("05",R.mipmap.icon_face_05, false));
        classicFaces.add(new FaceBean("06",R.mipmap.icon_face_06, false));
        classicFaces.add(new FaceBean("07",R.mipmap.icon_face_07, false));
        classicFaces.add(new FaceBean("08",R.mipmap.icon_face_08, false));
        classicFaces.add(new FaceBean("09",R.mipmap.icon_face_09, false));
        classicFaces.add(new FaceBean("10",R.mipmap.icon_face_10, false));
        classicFaces.add(new FaceBean("11",R.mipmap.icon_face_11, false));
        classicFaces.add(new FaceBean("12",R.mipmap.icon_face_12, false));
        classicFaces.add(new FaceBean("13",R.mipmap.icon_face_13, false));
        classicFaces.add(new FaceBean("14",R.mipmap.icon_face_14, false));
        classicFaces.add(new FaceBean("15",R.mipmap.icon_face_15, false));
    }

    /**
     * 清除表情的被选择状态
     */
    private void clearSelection() {
        // Clears both lists so that, after the caller marks one face, only that face stays
        // selected across both grids.
        for (int i = 0; i < popularFaces.size(); i++) {
            popularFaces.get(i).setSelect(false);
        }
        for (int i = 0; i < classicFaces.size(); i++) {
            classicFaces.get(i).setSelect(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled before teardown so a pending send cannot call back into a
        // finished screen.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("发表观点");
    }

    @Override
    public String statsPage() {
        return "发表观点页";
    }

    @OnClick({R.id.edt_subopinion, R.id.tv_send})
    public void onClick(View view) {

        // Taps on the edit field also arrive here but match no case, so only tv_send starts a
        // submission.
        switch (view.getId()) {
            case R.id.tv_send:
                submitOpinion();
                break;
        }
    }




    private void submitOpinion() {
        // Without a network only a toast is shown and nothing is sent.
        if(!ScreenUtils.isNetworkConnected()){
            ToastUtils.showToast(R.string.no_net);
        }else{
            final String subopinion = edtSubopinion.getText().toString();
            final String selectedResText = getSelectedResText();
            // The text is trimmed only for this check. Input "  hi " passes and is sent untrimmed,
            // with face "92" selected, as "  hi |92". Blank text or no selected face shows
            // opinion_edit_nothing instead.
            if (!TextUtils.isEmpty(subopinion.trim()) && !TextUtils.isEmpty(selectedResText)) {
                //发送{正文|表情内容}
                String opinion = subopinion+"|" + selectedResText;
                System.out.println("发送的内容是"+opinion);

                // The presenter receives the news fields, the combined opinion and false as its
                // final argument. onCache is left empty, so only success or failure changes the
                // screen.
                presenter.checkActionDetailed(new DataCallback<Boolean>() {
                    @Nullable
                    @Override
                    public void onSuccess(List<Boolean> data) {
                        ToastUtils.showToast(R.string.opinion_send_success);
                        AnalyticsUtils.onEventWithValue("发表观点选择","具体表情",selectedResText);
                        
                        // The list screen is started before finish, so it replaces this one on the
                        // back stack.
                        if(forNews){//来自新闻页,展示评论列表页
                            openOpinionList();
                        }
                        finish();
                    }

                    @Override
                    public void onCache(long updateTime, List<Boolean> data) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.showToast(R.string.opinion_send_fail);
                    }
                }, newsId,
                   newsTitle,
                   newsUrl,
                   opinion,
                   newsChannelNo,
                   false);
            } else {
                ToastUtils.showToast(R.string.opinion_edit_nothing);
            }
        }
    }

    /**
     * 得到选中的resText
     */
    private String getSelectedResText() {
        // Popular faces are scanned before classic ones and the first marked face wins. The method
        // returns null when no face is marked.
        for (int i = 0; i < popularFaces.size(); i++) {
            if(popularFaces.get(i).isSelect()){
                return popularFaces.get(i).getResText();
            }
        }
        for (int i = 0; i < classicFaces.size(); i++) {
            if(classicFaces.get(i).isSelect()){
                return classicFaces.get(i).getResText();
            }
        }
        return null;
    }

    private void openOpinionList() {
        // These extra keys match the ones this screen reads in onCreate.
        Intent intent=new Intent(this,OpinionListActivity.class);
        intent.putExtra("news_id",newsId);
        intent.putExtra("news_title",newsTitle);
        intent.putExtra("news_url",newsUrl);
        intent.putExtra("news_channelNo",newsChannelNo);
        
        startActivity(intent);
    }


    /**
     * 表情适配器
     */
    public class FaceAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<FaceBean> faces;
        public FaceAdapter(Context context,List<FaceBean> faces) {
            this.inflater = LayoutInflater.from(context);
            this.faces = faces;
        }

        @Override
        public int getCount() {
            // A null list counts as empty here, but getItem and getView would still fail on it.
            return faces!=null?faces.size():0;
        }

        @Override
        public Object getItem(int position) {
            return faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is given. Its child views are
            // cached in a ViewHolder tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_opinion_select, null);
                viewHolder = new ViewHolder();
                viewHolder.faceLogo = (ImageView) convertView.findViewById(R.id.ivFaceLogo);
                viewHolder.relativeLogo = (RelativeLayout) convertView.findViewById(R.id.relativeLogo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FaceBean faceBean = faces.get(position);
            viewHolder.faceLogo.setImageResource(faceBean.getResID());
            // Visibility is set in both branches because a recycled row may still show a previous
            // face's selection overlay.
            if(faceBean.isSelect()){
                viewHolder.relativeLogo.setVisibility(View.VISIBLE);
            }else{
                viewHolder.relativeLogo.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds one grid row's face image and its selection overlay layout.
     */
    public class ViewHolder{
        public ImageView faceLogo;
        public RelativeLayout relativeLogo;
    }
}
