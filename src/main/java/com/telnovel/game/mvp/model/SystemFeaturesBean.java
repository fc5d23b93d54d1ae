/*
 * Holds six integer feature switches read from JSON by Gson, which fills each field from the key
 * with the same name, so renaming a field changes which key it reads.
 */
package com.telnovel.game.mvp.model;

import com.google.gson.Gson;

public class SystemFeaturesBean {

	private int newsTree;
	private int duannewsTree;
	private int shounewsTree;
	private int featuredVideo;
	private int appRec;
	private int tese;

	/**
	 * Builds a new Gson on each call; keys missing from str leave their fields at 0, and malformed
	 * JSON makes Gson throw JsonSyntaxException.
	 */
	public static SystemFeaturesBean objectFromData(String str) {

		return new Gson().fromJson(str, SystemFeaturesBean.class);
	}

	public int getNewsTree() {
		return newsTree;
	}

	public void setNewsTree(int newsTree) {
		this.newsTree = newsTree;
	}

	public int getDuannewsTree() {
		return duannewsTree;
	}

	public void setDuannewsTree(int duannewsTree) {
		this.duannewsTree = duannewsTree;
	}

	public int getShounewsTree() {
		return shounewsTree;
	}

	public void setShounewsTree(int shounewsTree) {
		this.shounewsTree = shounewsTree;
	}

	public int getFeaturedVideo() {
		return featuredVideo;
	}

	public void setFeaturedVideo(int featuredVideo) {
		this.featuredVideo = featuredVideo;
	}

	public int getAppRec() {
		return appRec;
	}

	public void setAppRec(int appRec) {
		this.appRec = appRec;
	}

	public int getTese() {
		return tese;
	}

	public void setTese(int tese) {
		this.tese = tese;
	}
}
