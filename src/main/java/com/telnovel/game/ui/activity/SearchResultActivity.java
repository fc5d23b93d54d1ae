/*
 * Shows search results for a keyword as tabbed list fragments and hosts the search box that starts
 * the next search. onCreate and onNewIntent both read the "keyword" extra and then run the same
 * four steps in order: set up the search bar, attach the input listeners, rebuild the tab pager,
 * then show the content state. Setting up the search bar also starts reading the hot-words file on a
 * worker thread, and the handler passes the result back to the main thread to fill the suggestion
 * adapter. A new search trims the box text, saves it to history and starts this activity class
 * again with the new keyword.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.adapter.SuggestAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.fragment.GiftListFragment;
import com.telnovel.game.ui.fragment.SearchMobileGameListFragment;
import com.telnovel.game.ui.fragment.SearchNewGameListFragment;
import com.telnovel.game.ui.fragment.SearchNewsListFragment;
import com.telnovel.game.ui.fragment.VideoListFragment;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchResultActivity extends StateActivity {

    /**
     * Suggestion adapter for the keyword box. It is created once in initSearchBar and kept across
     * onNewIntent, so later rebuilds reuse it and its recent items.
     */
    private SuggestAdapter searchAdapter;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.iv_clear)
    ImageView mClear;

    @Bind(R.id.tv_search)
    TextView mSearchTv;

    @Bind(R.id.actv_keyword)
    AutoCompleteTextView mKeywordActv;

    private InputMethodManager inputMethodManager;


    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Message codes sent from the loader thread to the handler. Only successMsg is acted on, so a
     * failed load leaves the suggestions as they were.
     */
    private final int successMsg = 20;
    private final int failMsg = 21;
    /**
     * Two worker threads run the file read, so the hot-words file is never read on the main
     * thread.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Live list of the pager's fragments. createFragments appends to it and returns it, and
     * setupViewPager uses it to remove the old fragments before a rebuild.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String keyword;
    /**
     * Replaced as a whole by loadHotWordsFile on a worker thread, then read on the main thread
     * after successMsg arrives.
     */
    private List<String> hotWords = new ArrayList<>();

    /**
     * Created during field initialization on the main thread, so handleMessage runs on the main
     * thread, where the adapter can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case successMsg:
                    searchAdapter.setRecentItems(hotWords);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        initSearchBar();
        initListeners();
        setupViewPager();
        showEmpty();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Follows the same order as onCreate, so a keyword delivered to this instance rebuilds the
        // bar and every tab. The extra must be read first because each later step uses the keyword
        // field.
        keyword = intent.getStringExtra("keyword");
        initSearchBar();
        initListeners();
        setupViewPager();
        showEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * 绘制 viewpager,标签
     */
    private void setupViewPager() {
        // A non-null adapter means the pager was built before, which is the onNewIntent path. The
        // old fragments are removed and the list is cleared because createFragments appends to
        // this same list, which would otherwise double the tabs.
        if (mViewPager.getAdapter() != null) {
            mViewPager.removeAllViews();
            for (int i = 0; i < fragments.size(); i++) {
                this.getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
            }
            fragments.clear();
        }

        FragmentAdapter pageAdapter = new FragmentAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setTabSpaceEqual(false);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected for the new pager. performSearch disabled the search
        // text, so it is made clickable again here once the results are in place.
        mTabLayout.onPageSelected(0);
        mSearchTv.setClickable(true);
    }

    /**
     * 创建标签
     */
    private List<Fragment> createFragments() {
        // The same Bundle object goes to every setArguments call below, and more keys are added to
        // it after each call.
        Bundle bundle = new Bundle();
        // 新游

        SearchNewGameListFragment searchNewGameListFragment = new SearchNewGameListFragment();
        bundle.putString("search_new_game_keyword", keyword);
        searchNewGameListFragment.setArguments(bundle);
        SearchMobileGameListFragment searchMobileGameListFragment = new SearchMobileGameListFragment();
        bundle.putString("search_mobile_game_keyword", keyword);
        searchMobileGameListFragment.setArguments(bundle);
        // Tab order depends on the channel: on DUANYOU the new-game tab comes first, otherwise the
        // mobile-game tab does.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            fragments.add(searchNewGameListFragment);
            fragments.add(searchMobileGameListFragment);
        } else {
            fragments.add(searchMobileGameListFragment);
            fragments.add(searchNewGameListFragment);
        }
        SearchNewsListFragment searchNewsListFragment = new SearchNewsListFragment();

        // 资讯
        bundle.putString("search_news_keyword", keyword);
        searchNewsListFragment.setArguments(bundle);
        fragments.add(searchNewsListFragment);

        // 礼包
        GiftListFragment searchGiftListFragment = new GiftListFragment();
        bundle.putInt("gift_type", 5);
        bundle.putString("gift_search_keyword", keyword);
        bundle.putString("pageFrom", "搜索结果礼包内容点击");
        searchGiftListFragment.setArguments(bundle);
        // The gift tab is added only when the gift feature flag is on and the channel is SHOYOU,
        // which gives four or five tabs in all.
        if (FeatureFlags.giftAll && MainApplication.getChannel() == MainApplication.ChannelType.SHOYOU) {//判断是否开启礼包功能
            fragments.add(searchGiftListFragment);
        }

        // 视频
        VideoListFragment videoListFragment = new VideoListFragment();
        // The video list takes its query as a ChannelBean whose name holds the keyword.
        ChannelBean channelBean = new ChannelBean();
        channelBean.setName(keyword);
        channelBean.setChannelType(5);
        bundle.putSerializable("channel", channelBean);
        videoListFragment.setArguments(bundle);
        fragments.add(videoListFragment);
        return fragments;
    }

    private void initSearchBar() {
        // The search text colour follows the channel: black on DUANYOU, white on every other
        // channel.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            mSearchTv.setTextColor(Color.BLACK);
        } else {
            mSearchTv.setTextColor(Color.WHITE);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mKeywordActv.setText(keyword);
        // Shows the clear icon only when the box starts with text. After that, the TextWatcher
        // added in initListeners keeps the icon in step with the text.
        if (!TextUtils.isEmpty(mKeywordActv.getText()))
            mClear.setVisibility(View.VISIBLE);
        else
            mClear.setVisibility(View.GONE);

        if (null == searchAdapter)
            searchAdapter = new SuggestAdapter(this, mKeywordActv, -1);
        mKeywordActv.setAdapter(searchAdapter);
        mKeywordActv.setDropDownBackgroundResource(R.drawable.bg_search_popup);
        // The drop-down spans the full screen width instead of the box width.
        mKeywordActv.setDropDownWidth(ScreenUtils.getScreenWidth(this));

        // Runs on every call, so each new intent reads the hot-words file again.
        loadHotWords();
    }

    private void loadHotWords() {
        executor.execute(this::loadHotWordsFile);
    }

    /**
     * Runs on an executor thread. Any exception from building the path or reading the file is
     * caught and sent as failMsg. On success the lines replace hotWords before successMsg is sent,
     * so the handler sees the new list.
     */
    void loadHotWordsFile() {
        try {
            String fileName = Environment.getExternalStorageDirectory() + "/17173/hotwords/words.txt";
            File file = new File(fileName);
            hotWords = FileUtils.readLines(file);
            handler.sendEmptyMessage(successMsg);
        } catch (Exception e) {
            handler.sendEmptyMessage(failMsg);
        }
    }

    private void initListeners() {
        // Suggestions are looked up from the first typed character.
        mKeywordActv.setThreshold(1);
        mKeywordActv.setOnItemClickListener(this::onKeywordItemClick);
        mKeywordActv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mClear.setVisibility(View.GONE);
                } else {
                    mClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mKeywordActv.setOnTouchListener(this::onKeywordTouch);
        mKeywordActv.setFilters(new InputFilter[]{this::filterKeywordInput});
        mKeywordActv.setOnKeyListener(this::onKeywordKey);

    }

    /**
     * Picking a suggestion searches at once, using the box text that the selection has just put in
     * place.
     */
    void onKeywordItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        performSearch();
    }

    /**
     * On each press the text turns black, and if the box is empty the drop-down opens so the
     * recent words show without typing. Returning false lets the view go on handling the touch,
     * such as focus and cursor placement.
     */
    boolean onKeywordTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mKeywordActv.setTextColor(getResources().getColor(R.color.black));
                if (TextUtils.isEmpty(mKeywordActv.getText())) {
                    if (!mKeywordActv.isPopupShowing())
                        mKeywordActv.showDropDown();
                }
                break;
        }
        return false;
    }

    /**
     * Caps the box at 40 width units as counted by measureTextWidth. It adds the current text
     * outside the range being replaced to the new input. Example: 39 units plus "a"
     * gives 40 and is accepted; 39 units plus a CJK character gives 41, and the empty return drops
     * that input.
     */
    CharSequence filterKeywordInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        double newchars = measureTextWidth(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString()) + measureTextWidth(source.subSequence(start, end).toString());
        if (40 - newchars >= 0) {
            return source;
        } else {
            return "";
        }
    }

    boolean onKeywordKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Enter hides the soft keyboard and then searches. Returning true consumes the key so
        // nothing else handles it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                performSearch();
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Shared by Enter, the search text and suggestion clicks. Empty or blank text only shows a
     * toast. Otherwise the keyword is saved to history and the drop-down and focus are cleared.
     * The search text stays unclickable until setupViewPager enables it again, and an intent then
     * carries the keyword to this activity class.
     */
    private void performSearch() {
        String keyword = mKeywordActv.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(getString(R.string.search_keywork_null));
        } else {
            saveSearchHistory(keyword);
            if (mKeywordActv.isPopupShowing())
                mKeywordActv.dismissDropDown();
            mKeywordActv.clearFocus();
            mSearchTv.setClickable(false);

            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
    }


    /**
     * 存储搜索记录
     */
    private void saveSearchHistory(String keyword) {
        // History is one string in app preferences, rebuilt by CommonUtils.putFirstInCsv with the
        // new keyword. commit writes it before returning.
        String str = PreferenceUtils.getAppPreferences().getString("key_search_keyword_history", "");
        str = CommonUtils.putFirstInCsv(str, keyword);
        PreferenceUtils.getAppEditor().putString("key_search_keyword_history", str).commit();
    }

    /**
     * 搜搜输入框长度限制
     */
    private double measureTextWidth(String text) {
        // Characters from 1 to 0x7E count as 1 unit and all others, including 0 and 0x7F, count as
        // 2, so "ab" plus one CJK character measures 4. The sum is always a whole number, so
        // rounding leaves it unchanged.
        double textlen = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 0x007F && text.charAt(i) > 0) {
                textlen += 1;
            } else {
                textlen += 2;
            }
        }
        return Math.round(textlen);
    }


    @Override
    public String statsPage() {
        return "搜索结果页";
    }

    /**
     * Reached through the binder's debouncing listeners, which ignore repeat taps in quick
     * succession.
     */
    @OnClick({R.id.iv_clear, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the TextWatcher, which hides this clear icon.
                mKeywordActv.setText("");
                break;

            case R.id.tv_search:
                performSearch();
                break;
        }
    }
}
