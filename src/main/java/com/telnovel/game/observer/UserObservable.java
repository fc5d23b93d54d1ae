package com.telnovel.game.observer;

import com.telnovel.game.mvp.model.UserBean;

import java.util.Observable;

/**
 * Tells the screens that the signed-in user changed. Observers get the new UserBean as data, or
 * null when the user signed out.
 */
public class UserObservable extends Observable {

    private static final UserObservable INSTANCE = new UserObservable();

    public static UserObservable getInstance() {
        return INSTANCE;
    }

    private UserObservable() {
    }

    public void notifyUserChanged(UserBean user) {
        setChanged();
        notifyObservers(user);
    }

    /**
     * Signed out: observers receive null.
     */
    public void notifyChanged() {
        setChanged();
        notifyObservers(null);
    }
}
