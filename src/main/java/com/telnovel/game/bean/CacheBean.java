package com.telnovel.game.bean;

/**
 * A cached response body. The id is the hash of the request url and body (see
 * ResponseCache.buildKey), time is when it was stored in milliseconds.
 */
public class CacheBean {
	private Long id;
	private String url;
	private String response;
	private long time;

	public CacheBean() {
	}

	public CacheBean(Long id) {
		this.id = id;
	}

	public CacheBean(Long id, String url, String response, long time) {
		this.id = id;
		this.url = url;
		this.response = response;
		this.time = time;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
