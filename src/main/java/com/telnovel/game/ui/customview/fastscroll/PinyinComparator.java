/*
 * Orders StrategyListBean items by the first character of their pinyin name, ignoring case.
 */
package com.telnovel.game.ui.customview.fastscroll;

import com.telnovel.game.mvp.model.StrategyListBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
	
	private FastScrollHelper helper = new FastScrollHelper();

	@Override
	public int compare(Object o1, Object o2) {
		StrategyListBean p1;
		StrategyListBean p2;
		p1 = (StrategyListBean) o1;
		p2 = (StrategyListBean) o2;
		return comparePinyin(p1, p2);
	}

	public int comparePinyin(StrategyListBean p1, StrategyListBean p2) {

		// Only the first character counts, so names with the same initial compare equal.
		// getNamePinyin must not be empty, or charAt(0) throws.
		return String.valueOf(p1.getNamePinyin().charAt(0)).toLowerCase().compareTo(
				String.valueOf(p2.getNamePinyin().charAt(0)).toLowerCase());
	}

}
