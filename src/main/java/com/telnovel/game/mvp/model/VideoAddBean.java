/*
 * Wraps a list of Video objects. createBean returns a new wrapper that holds the given list
 * reference itself, without making a copy.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

public class VideoAddBean {
    private List<Video> mList;

    public List<Video> getList() {
        return mList;
    }

    public void setList(List<Video> list) {
        mList = list;
    }
    public static VideoAddBean createBean(List<Video> list){
        VideoAddBean videoAddBean=new VideoAddBean();
        if(videoAddBean.getList()!=null){
            videoAddBean.getList().clear();
        }
        videoAddBean.setList(list);

        return videoAddBean;
    }

}
