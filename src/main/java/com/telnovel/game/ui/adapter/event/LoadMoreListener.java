/*
 * LoadMoreLayoutListener passes its page counter after incrementing it, so its first request asks
 * for page 2.
 */
package com.telnovel.game.ui.adapter.event;

/**
 * 加载更多的接口
 */
public interface LoadMoreListener {

	void onLoadMore(int currentPage);
	
}
