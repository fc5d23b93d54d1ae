/*
 * Search screen where the user types a keyword, picks a suggestion, taps a hot word or reuses a
 * past search; each choice opens SearchResultActivity with that keyword. On creation it starts
 * three loads at once: local hot words from a file and the search history from preferences, both
 * on the two-thread executor, and remote hot words through HotWordPresenter. All three report back
 * as messages to one Handler, which fills the suggestion adapter and the two RecyclerViews on the
 * main thread. Every search path ends in search(), which writes the keyword into the
 * comma-separated history in preferences before launching the results screen.
 */
package com.telnovel.game.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.HotWord;
import com.telnovel.game.mvp.presenter.HotWordPresenter;
import com.telnovel.game.ui.adapter.SuggestAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FileUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.ui.adapter.base.BaseAdapter.BaseHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 搜索页.
 */
public class SearchActivity extends ToolbarActivity {
	@Bind(R.id.actv_keyword)
	AutoCompleteTextView mKeywordActv;
	@Bind(R.id.iv_clear)
	ImageView mClear;
	@Bind(R.id.tv_search)
	TextView mSearchTv;
	@Bind(R.id.rv_hot_word)
	RecyclerView mHotWord;
	@Bind(R.id.ll_hot_word)
	LinearLayout mHotWordLayout;
	@Bind(R.id.ll_search_history)
	LinearLayout mSearchHistoryLayout;
	@Bind(R.id.rv_search_history)
	RecyclerView mSearchHistory;
	private InputMethodManager inputMethodManager;
	private HotWordAdapter hotWordAdapter;
	private SearchHistoryAdapter searchHistoryAdapter;
	private final int MSG_HOT_WORDS_LOADED = 0;
	private final int MSG_ERROR = 1;

	private final int MSG_HISTORY_LOADED = 10;
	private final int MSG_HISTORY_FAILED = 11;

	private final int MSG_LOCAL_WORDS_LOADED = 20;
	private final int MSG_LOCAL_WORDS_FAILED = 21;
	private HotWordPresenter hotWordRepository = new HotWordPresenter();
	/**
	 * Two threads, so the local hot word file and the preference history can be read at the same
	 * time; shut down in onDestroy.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Replaced by readLocalHotWords on a pool thread and read by the handler on
	 * MSG_LOCAL_WORDS_LOADED; the message is sent only after the assignment.
	 */
	private List<String> localHotWords = new ArrayList<String>();
	/**
	 * Null until the history load completes, and also null when no history is stored; handed to
	 * showSearchHistory on MSG_HISTORY_LOADED.
	 */
	private List<String> historyKeywords;

	/**
	 * 自动填充搜索下拉列表
	 */
	private SuggestAdapter suggestAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mKeywordActv != null) {
			// Focus is requested on every resume, so returning from the results screen puts the
			// cursor back in the keyword box.
			mKeywordActv.requestFocus();
		}
	}

	@Override
	protected void onDestroy() {
		// The presenter request is cancelled and the pool stops taking new work before the base
		// teardown; shutdown does not interrupt a task that is already running.
		hotWordRepository.cancel();
		executor.shutdown();
		super.onDestroy();
	}

	private void initViews() {
		if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
			mSearchTv.setTextColor(Color.BLACK);
		} else {
			mSearchTv.setTextColor(Color.WHITE);

		}

		mKeywordActv.setText("");
		suggestAdapter = new SuggestAdapter(this, mKeywordActv, -1);
		mKeywordActv.setAdapter(suggestAdapter);
		mKeywordActv.setDropDownWidth(ScreenUtils.getScreenWidth(this));

		this.startLoadLocalHotWords();
		this.loadHotWords();
		this.startLoadHistory();
	}

	private void initListeners() {

		mKeywordActv.setThreshold(1);
		mKeywordActv.setOnItemClickListener(this::onItemClick);

		mKeywordActv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (TextUtils.isEmpty(s)) {
					mClear.setVisibility(View.GONE);
				} else {
					mClear.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		// 按下输入框时，如果没有输入，则显示下拉热词
		mKeywordActv.setOnTouchListener(this::onTouch);

		// 添加输入长度限制过虑器
		mKeywordActv.setFilters(new InputFilter[] { this::filterInput });

		// 回车键触发搜索
		mKeywordActv.setOnKeyListener(this::onKey);

	}

	/**
	 * AutoCompleteTextView has already replaced the box text with the chosen suggestion when this
	 * runs, so search() reads the picked word from the box.
	 */
	void onItemClick(AdapterView parent, View view, int position, long id) {
		search();
	}

	/**
	 * Returns false so the touch still gets the view's normal handling, such as focus and cursor
	 * placement. On ACTION_DOWN with an empty box and no open popup, showDropDown opens the
	 * suggestion list even though the threshold of one character is not met.
	 */
	boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mKeywordActv.setTextColor(getResources().getColor(R.color.black));
				if (TextUtils.isEmpty(mKeywordActv.getText()) && !mKeywordActv.isPopupShowing()) {
					mKeywordActv.showDropDown();
				}
				break;

			default:
				break;
		}
		return false;
	}

	/**
	 * Rejects the whole insert instead of truncating it. Example: dest "abc" costs 3 and a pasted
	 * 20 Chinese characters cost 40, so 40-40-3 < 0 and nothing is inserted. Text being replaced
	 * in dest is not counted.
	 */
	CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// 输入长度限制：ASCII字符计1，其他字符计2，总长超过40时拒绝本次输入
		double stLen = this.measureText(source.subSequence(start, end).toString());
		// For dest "abcdef" with dstart 2 and dend 4, only "ab" plus "ef" is measured, giving 4
		// units.
		double edLen = this.measureText(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString());
		double len = 40 - stLen - edLen;
		// Returning source keeps the insert unchanged, while the empty string cancels it. Example:
		// dest costs 39 units, so a typed "a" gives 40-1-39 = 0 and is accepted, but a Chinese
		// character gives -1 and is dropped.
		return len >= 0 ? source : "";
	}

	boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter is consumed on both key down and key up, so it never reaches the text box. The
		// search runs only on ACTION_DOWN, so one press searches once.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				search();
			}
			return true;
		}
		return false;
	}

	private void search() {
		String keyword = mKeywordActv.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtils.showToast(getString(R.string.search_keywork_null));
			return;
		}

		this.saveKeyword(keyword);
		mKeywordActv.clearFocus();
		AnalyticsUtils.onEventWithValue("搜索结果输入词", "具体词汇", keyword);
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}

	/**
	 * Counts characters 1 to 126 as one unit and every other char, including 0 and 127, as two;
	 * "ab中" measures 1+1+2 = 4. Math.round has no effect because the sum is always a whole number.
	 */
	private double measureText(String text) {
		double length = 0;
		for (int i = 0; i < text.length(); i++) {
			char tmp = text.charAt(i);
			if (tmp > 0 && tmp < 127) {
				length += 1;
			} else {
				length += 2;
			}
		}
		return Math.round(length);
	}

	private void startLoadLocalHotWords() {
		executor.execute(this::readLocalHotWords);
	}

	/**
	 * Runs on a pool thread and reads a fixed path under external storage. Any exception, such as
	 * a missing file or denied access, sends MSG_LOCAL_WORDS_FAILED and leaves localHotWords
	 * holding its previous list.
	 */
	void readLocalHotWords() {
		try {
			String path = Environment.getExternalStorageDirectory() + "/17173/hotwords/words.txt";
			localHotWords = FileUtils.readLines(new File(path));
			handler.sendEmptyMessage(MSG_LOCAL_WORDS_LOADED);
		} catch (Exception e) {
			handler.sendEmptyMessage(MSG_LOCAL_WORDS_FAILED);
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; the background loaders and the presenter callback only post messages to
	 * it.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case MSG_HOT_WORDS_LOADED:
					// 先更新AutoCompleteTextView的候选词，再显示热词
					List<String> strs = new ArrayList<String>();
					List<HotWord> hotWords = (List<HotWord>) msg.obj;
					// A null list skips both the suggestion update and showHotWords.
					if (hotWords != null) {
						for (HotWord word : hotWords) {
							strs.add(word.getWord());
						}
						suggestAdapter.setPinnedItems(strs);
						showHotWords(hotWords);
					}
					break;

				case MSG_LOCAL_WORDS_LOADED:
					suggestAdapter.setRecentItems(localHotWords);
					break;

				case MSG_ERROR:

					break;
				case MSG_HISTORY_LOADED:
					showSearchHistory(historyKeywords);
					break;

				default:
					break;
			}
		}

	};

	// 获取热词列表
	private void loadHotWords() {

		// The cached and the fresh result both go through the same MSG_HOT_WORDS_LOADED path. If
		// the presenter delivers both, the hot word list is rebuilt each time, and the last
		// message handled decides what is shown.
		hotWordRepository.loadHotWords(new DataCallback<HotWord>() {

			@Override
			@Nullable
			public void onSuccess(List<HotWord> list) {
				try {
					Message message = handler.obtainMessage();
					message.what = MSG_HOT_WORDS_LOADED;
					message.obj = list;
					handler.sendMessageDelayed(message, 50L);
				} catch (Exception e) {
					handler.sendEmptyMessage(MSG_ERROR);
				}
			}

			@Override
			public void onCache(long lastModified, List<HotWord> list) {
				try {
					Message message = handler.obtainMessage();
					message.what = MSG_HOT_WORDS_LOADED;
					message.obj = list;
					handler.sendMessageDelayed(message, 50L);
				} catch (Exception e) {
					handler.sendEmptyMessage(MSG_ERROR);
				}
			}

			@Override
			public void onFail(int err, String msg) {
				handler.sendEmptyMessage(MSG_ERROR);
			}

		}, "game", false);
	}

	private void startLoadHistory() {
		executor.execute(this::loadHistoryInBackground);
	}

	void loadHistoryInBackground() {
		try {
			historyKeywords = this.readHistoryFromPrefs();
			handler.sendEmptyMessage(MSG_HISTORY_LOADED);
		} catch (Exception e) {
			handler.sendEmptyMessage(MSG_HISTORY_FAILED);
		}
	}

	// 保存搜索关键词
	private void saveKeyword(String keyword) {
		// Reads the stored comma-separated history and passes it with the new keyword to
		// CommonUtils.putFirstInCsv. The result is written back synchronously with commit() on the
		// main thread.
		String oldTxt = PreferenceUtils.getAppPreferences().getString("key_search_keyword_history", "");
		String histoy = CommonUtils.putFirstInCsv(oldTxt, keyword);
		PreferenceUtils.getAppEditor().putString("key_search_keyword_history", histoy).commit();
	}

	// 从preferences获取搜索关键词列表
	private List<String> readHistoryFromPrefs() {
		// Returns null rather than an empty list when nothing is stored. Entries are split on
		// commas, so "b,a" yields [b, a], and a keyword that itself contains a comma comes back as
		// two entries.
		String str = PreferenceUtils.getAppPreferences().getString("key_search_keyword_history", "");
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		List<String> list = new ArrayList<String>();
		String[] tmp = str.split(",");
		for (int i = 0; i < tmp.length; i++) {
			list.add(tmp[i]);
		}
		return list;
	}

	private void confirmClearHistory() {
		DialogUtils.showConfirmDialog(this, null, "亲，确认要清除搜索历史？", "确认",
				this::onClearConfirmed, "取消", null);
	}

	void onClearConfirmed(DialogInterface dialog, int which) {
		clearHistory();
	}

	private void clearHistory() {
		// Does nothing while the history adapter is null, so the stored preference is wiped only
		// once showSearchHistory has run.
		if (searchHistoryAdapter != null) {
			searchHistoryAdapter.clearData();
			mSearchHistoryLayout.setVisibility(View.GONE);
			// 抹除本地历史记录
			PreferenceUtils.getAppEditor().putString("key_search_keyword_history", "").commit();
		}
	}

	@OnClick({ R.id.iv_clear, R.id.tv_search, R.id.iv_history_clear, R.id.tv_history_clear })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_history_clear:
			case R.id.iv_history_clear:
				AnalyticsUtils.onEvent("搜索结果历史清空");
				confirmClearHistory();
				break;
			case R.id.iv_clear:
				mKeywordActv.setText("");
				break;

			case R.id.tv_search:
				// search() records the same event again when the keyword is not empty.
				AnalyticsUtils.onEventWithValue("搜索结果输入词", "具体词汇", mKeywordActv.getText().toString().trim());
				search();
				break;

			default:

				break;
		}
	}

	/**
	 * A null or empty list hides the hot word area, but an adapter is still created and attached.
	 * The grid lays the words out in two rows that scroll horizontally.
	 */
	private void showHotWords(List<HotWord> list) {
		if (list == null || list.size() == 0) {
			this.mHotWordLayout.setVisibility(View.GONE);
		}
		hotWordAdapter = new HotWordAdapter(this);
		hotWordAdapter.addAll(list);
		hotWordAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);

		mHotWord.setAdapter(hotWordAdapter);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
		mHotWord.setLayoutManager(layoutManager);
	}

	/**
	 * Like showHotWords, it hides the section for a null or empty list but still attaches a new
	 * adapter, which clearHistory needs to be non-null.
	 */
	private void showSearchHistory(List<String> list) {
		if (list == null || list.size() == 0) {
			this.mSearchHistoryLayout.setVisibility(View.GONE);
		}
		searchHistoryAdapter = new SearchHistoryAdapter(this);
		searchHistoryAdapter.addAll(list);
		searchHistoryAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);

		mSearchHistory.setAdapter(searchHistoryAdapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mSearchHistory.setLayoutManager(layoutManager);
	}

	/**
	 * bindItem's cast to HotWordHolder holds because createItemHolder creates only HotWordHolder
	 * instances.
	 */
	public class HotWordAdapter extends BaseAdapter<BaseHolder, HotWord> {
		public HotWordAdapter(Context context) {
			super(context);
		}

		@Override
		protected void bindItem(BaseHolder holder, HotWord data, int position) {
			bindHotWord((HotWordHolder) holder, data, position);
		}

		protected void bindHotWord(HotWordHolder holder, HotWord data, int position) {
			holder.getHotWord().setText(data.getWord());
			// The listener is set again on every bind. It reads the word back from the clicked
			// TextView rather than from data, so a recycled view searches for the text it
			// currently shows.
			holder.getHotWord().setOnClickListener(this::onHotWordClick);
		}

		void onHotWordClick(View v) {
			String word = ((TextView) v).getText().toString().trim();
			if (!TextUtils.isEmpty(word)) {
				mKeywordActv.setTextColor(getResources().getColor(R.color.black));
				mKeywordActv.clearFocus();
				mKeywordActv.setText(word);
				AnalyticsUtils.onEventWithValue("搜索结果热词点击", "具体词汇", word);
				search();
			}
		}

		@Override
		protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
			return createHotWordHolder(parent, viewType);
		}

		protected HotWordHolder createHotWordHolder(ViewGroup parent, int viewType) {
			return new HotWordHolder(LayoutInflater.from(getContext2()), parent);
		}
	}

	/**
	 * ButterKnife.bind in the view constructor fills mHotWord. The inflater constructor inflates
	 * item_search_hot_word without attaching it to parent, as RecyclerView expects.
	 */
	public class HotWordHolder extends BaseAdapter.BaseHolder {
		@Bind(R.id.tv_hot_word)
		TextView mHotWord;

		public HotWordHolder(LayoutInflater inflater, ViewGroup parent) {
			this(inflater.inflate(R.layout.item_search_hot_word, parent, false));
		}

		public HotWordHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public TextView getHotWord() {
			return mHotWord;
		}
	}

	public class SearchHistoryAdapter extends BaseAdapter<BaseHolder, String> {

		public SearchHistoryAdapter(Context context) {
			super(context);
		}

		@Override
		protected void bindItem(BaseHolder holder, String data, int position) {
			bindSearchHistory((SearchHistoryHolder) holder, data, position);
		}

		protected void bindSearchHistory(SearchHistoryHolder holder, String data, int position) {
			holder.getSearchHistory().setText(data);
			// The lambda captures the holder, so the click uses whatever text that row shows at
			// click time, after any recycling.
			holder.getItemSearchHistory().setOnClickListener(v -> onHistoryItemClick(holder, v));
		}

		void onHistoryItemClick(SearchHistoryHolder holder, View v) {
			String word = holder.getSearchHistory().getText().toString().trim();
			if (!TextUtils.isEmpty(word)) {
				mKeywordActv.setTextColor(getResources().getColor(R.color.black));
				mKeywordActv.clearFocus();
				mKeywordActv.setText(word);
				AnalyticsUtils.onEventWithValue("搜索结果历史点击", "具体词汇", word);
				search();
			}
		}

		@Override
		protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
			return createSearchHistoryHolder(parent, viewType);
		}

		protected SearchHistoryHolder createSearchHistoryHolder(ViewGroup parent, int viewType) {
			return new SearchHistoryHolder(LayoutInflater.from(getContext2()), parent);
		}
	}

	public class SearchHistoryHolder extends BaseAdapter.BaseHolder {

		@Bind(R.id.tv_search_history)
		TextView mSearchHistory;

		@Bind(R.id.item_search_history)
		RelativeLayout mItemSearchHistory;

		public SearchHistoryHolder(LayoutInflater inflater, ViewGroup parent) {
			this(inflater.inflate(R.layout.item_search_history, parent, false));
		}

		public SearchHistoryHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public TextView getSearchHistory() {
			return mSearchHistory;
		}

		public RelativeLayout getItemSearchHistory() {
			return mItemSearchHistory;
		}
	}

	/**
	 * Returns a constant label for this page, whatever the channel or search state.
	 */
	@Override
	public String statsPage() {
		return "搜索页";
	}
}
