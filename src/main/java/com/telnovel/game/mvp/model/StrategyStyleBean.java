/*
 * Describes one display style of a strategy page: an id, name, type and order plus the categories
 * it shows. isVisible decides from styleType and the categories whether the style has content
 * worth showing, and toString prints it for logging.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;
import java.util.List;

public class StrategyStyleBean implements Serializable {
	private int styleId;
	private String styleName;
	private int styleType;
	private int styleOrder;
	private List<StrategyStyleCategoryBean> categories;
	private int strategyId;


	public int getStyleId() {
		return styleId;
	}

	public void setStyleId(int styleId) {
		this.styleId = styleId;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public int getStyleType() {
		return styleType;
	}

	public void setStyleType(int styleType) {
		this.styleType = styleType;
	}

	public List<StrategyStyleCategoryBean> getCategories() {
		return categories;
	}

	public void setCategories(List<StrategyStyleCategoryBean> categories) {
		this.categories = categories;
	}

	public int getStyleOrder() {
		return styleOrder;
	}

	public void setStyleOrder(int styleOrder) {
		this.styleOrder = styleOrder;
	}

	public int getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(int strategyId) {
		this.strategyId = strategyId;
	}

	public boolean isVisible() {
		// A null or empty category list hides every style, whatever its styleType.
		if (categories == null || categories.size() == 0) {
			return false;
		}

		// styleType 2到5需要看第一个分类是否有新闻
		if (styleType == 2 || styleType == 3 || styleType == 4 || styleType == 5) {
			// Only the first category is checked; for example styleType 3 whose first category has
			// an empty news list is hidden even if a later category has news, while styleType 1
			// with one category is shown regardless of news.
			if (categories.get(0).getNewsList() == null || categories.get(0).getNewsList().size() == 0) {
				return false;
			}
		}

		return true;
	}


	@Override
	public String toString() {
		return "StrategyStyleBean{" +
				"styleId=" + styleId +
				", styleName='" + styleName + '\'' +
				", styleType=" + styleType +
				", styleOrder=" + styleOrder +
				", categories=" + categories +
				'}';
	}
}
