/*
 * Keeps the current user in memory and mirrors it as JSON under one app-preference key, loading
 * the saved value when the shared instance is created.
 */
package com.telnovel.game.manager;

import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.PreferenceUtils;

public class UserManager {

    /**
     * The holder class defers creating the instance, and its preference read, until getInstance
     * first runs.
     */
    private static class InstanceHolder {
        private static final UserManager instance = new UserManager();
    }

    private UserBean user;

    public UserManager() {
        user = GsonUtils.fromJson(PreferenceUtils.getAppPreferences().getString(
                "key_user", null),
                UserBean.class);
    }

    public static UserManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setUser(UserBean user) {
        this.user = user;
        PreferenceUtils.getAppEditor().putString("key_user", GsonUtils.toJson
                (user)).commit();
    }

    public UserBean getUser() {
        return user;
    }

    public boolean hasUser() {
        return user != null;
    }

}
