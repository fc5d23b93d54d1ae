/*
 * Shows the full strategy list sorted by pinyin and grouped under letter headers, and serves a
 * fast-scroll bar through SectionIndexer. addAll sorts the incoming list and records, for each
 * first letter, its letter and starting position, then passes the letters to the FastScrollBar.
 * When each row is bound, updateSectionHeader uses getSectionForPosition to show the letter only
 * on the first row of each group. The section lists stay null until a non-empty addAll, and while
 * they are null no headers are shown.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyListHolder;
import com.telnovel.game.ui.customview.fastscroll.FastScrollBar;
import com.telnovel.game.ui.customview.fastscroll.PinyinComparator;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 攻略列表适配器
 */
public class StrategyIndexAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Holds the distinct section letters in list order, and '#' leads the list when recommended
	 * rows exist.
	 */
	private List<Character> sectionLetters;
	/**
	 * Holds the adapter position where each section in sectionLetters starts, index for index, in
	 * ascending order.
	 */
	private List<Integer> sectionPositions;
	/**
	 * Holds the number of recommended rows placed before the sorted data; section positions are
	 * offset by it.
	 */
	private int headerCount = 0;
	/**
	 * The fast-scroll bar receives the section letters after each non-empty addAll.
	 */
	private FastScrollBar fastScrollBar;

	public StrategyIndexAdapter(Context context, FastScrollBar fastScrollBar) {
		super(context);
		this.fastScrollBar = fastScrollBar;
	}

	@Override
	protected void bindItem(BaseHolder holder, Object object, int position) {
		bindStrategyIndex((StrategyListHolder) holder,
				(StrategyListBean) object, position);
	}

	@Override
	protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
		return createStrategyListHolder(parent, viewType);
	}

	/**
	 * 绑定数据到视图上
	 *
	 * @param holder
	 * @param bean
	 * @param position
	 */
	protected void bindStrategyIndex(StrategyListHolder holder,
			final StrategyListBean bean, int position) {

        // Every row is tagged with this list's stats position before the holder binds it.
        bean.setStatsPos("2级手游攻略全部攻略");

        // Download is switched off for every row here, before bindData runs.
        holder.getDownloadButton().setCanDownload(false);

        holder.bindData(bean);

		ImageUtils.displayRound(context, holder.getStrategyIcon(),
                ImageUtils.resizeUrl(bean.getIconUrl(), 67));

        // Header visibility is set on every bind, because recycled holders keep the previous row's
        // state.
        updateSectionHeader(holder, bean, position);
	}

    /**
     * 更新索引头
     * @param holder
     * @param bean
     * @param position
     */
	private void updateSectionHeader(StrategyListHolder holder,
			final StrategyListBean bean, int position) {

		// sectionPositions is null until a non-empty addAll has built the sections.
		if (sectionPositions == null) { // 如果没有索引，不显示

			holder.getStrategyIndex().setVisibility(View.GONE);

		} else { // 有索引，显示

			holder.getStrategyIndex().setVisibility(View.VISIBLE);

			// The row's letter comes from mapping its position to a section index and then
			// indexing into sectionLetters.
			char section = sectionLetters.get(getSectionForPosition(position));

			// The first row always shows its letter, and the '#' recommended section is shown as
			// "推荐".
			if (position == 0) { // 第0个单元，显示索引

				if (section == '#') {
					holder.getStrategyIndex().setText("推荐");
				} else {
					holder.getStrategyIndex().setText(Character.toString(section));
				}

			} else {

				// 与前一个的索引相同时，不显示索引，不显示分隔条
				if (section == sectionLetters.get(getSectionForPosition(position - 1))) {

					// When a row is in the same section as the row before it, both the letter
					// label and the divider are hidden.
					holder.getStrategyIndex().setVisibility(View.GONE);
					holder.getStrategyDivider().setVisibility(View.GONE);

				} else { // 与前一个的索引不同时，显示当前索引

					// The first row of a new section shows its letter and makes the label visible
					// again, since a recycled holder may have hidden it.
					holder.getStrategyIndex().setText(Character.toString(section));
					holder.getStrategyIndex().setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 创建视图Holder
	 *
	 * @param parent
	 * @param viewType
	 * @return
	 */
	protected StrategyListHolder createStrategyListHolder(ViewGroup parent,
			int viewType) {

		return new StrategyListHolder(
				LayoutInflater.from(getContext2()), parent);
	}

	@Override
	public void addAll(List list) {
	    // Sections are rebuilt only for a non-empty list; otherwise the list goes to the base
	    // class as it is and the existing sections stay.
	    if (list !=null && list.size()>0) {

            // The list is replaced by the sorted one, so the adapter stores items in section
            // order.
            list = buildSections(list);

            // 设置字母索引
            fastScrollBar.setLabels(sectionLetters, headerCount > 0);
        }
		// The base class gets the reordered list, which keeps positions aligned with
		// sectionPositions.
		super.addAll(list);
	}

	/**
	 * 创建列表数据
	 *
	 * @param datas
	 */
	private List<StrategyListBean> buildSections(List<StrategyListBean> datas) {
		// Recommended rows go first and the pinyin-sorted data follows, so headerCount offsets
		// every later section start.
		List<StrategyListBean> hotDatas = new ArrayList<>();
		List<StrategyListBean> items = new ArrayList<>();

		headerCount = hotDatas.size();
		if (headerCount > 0) {
			items.addAll(hotDatas); // 加入推荐数据
		}

		// The caller's list is sorted in place with the pinyin comparator, so it too is reordered.
		Collections.sort(datas, new PinyinComparator());

		items.addAll(datas);

		char curSection;
		// 0xffff is a starting value that no first letter is expected to match, so the first item
		// always opens a section.
		char lastSection = 0xffff;

		sectionLetters = new ArrayList<>();
		sectionPositions = new ArrayList<>();

		if (headerCount > 0) {
			sectionLetters.add('#');
			sectionPositions.add(0);
		}

		for (int i = 0; i < datas.size(); i++) {

			String pinyinSection = datas.get(i).getNamePinyin();

			// An empty or null pinyin name falls into a section keyed by a space character.
			curSection = 0x20;
			if (!TextUtils.isEmpty(pinyinSection)) {
				curSection = Character.toUpperCase(pinyinSection.charAt(0));
			}
			// A new section starts only when the upper-cased first letter changes; for example,
			// pinyins "an", "ao", "bei" give letters [A, B] at positions [0, 2].
			if (curSection != lastSection) {

				sectionLetters.add(curSection);
				sectionPositions.add(headerCount + i);
			}
			lastSection = curSection;
		}

		return items;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.SectionIndexer#getSections()
	 */
	@Override
	public Object[] getSections() {
		// Returns the letters as an array; it relies on addAll having built the sections.
		return sectionLetters.toArray();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.SectionIndexer#getPositionForSection(int)
	 */
	@Override
	public int getPositionForSection(int section) {

		// Returns the start position recorded for that section index, in the order of
		// sectionLetters.
		return sectionPositions.get(section);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.SectionIndexer#getSectionForPosition(int)
	 */
	@Override
	public int getSectionForPosition(int position) {

		// Position 0, and anything below it, maps to the first section without searching.
		if (position <= 0) {
			return 0;
		}

		// prevSection trails the loop index by one, so it names the section whose start was last
		// passed.
		int prevSection = -1;
		int nextSection = 0;

		// Linear scan: with starts [0, 2, 5], position 3 passes 0 and 2 and stops at 5, so it
		// returns 1; position 7 passes every start and returns 2.
		for (nextSection = 0; nextSection < sectionPositions.size(); nextSection++) {

			if (position == sectionPositions.get(nextSection)) {
				return nextSection;
			}

			if (position < sectionPositions.get(nextSection)) {
				return prevSection;
			}

			prevSection++;
		}

		return prevSection;
	}
}
