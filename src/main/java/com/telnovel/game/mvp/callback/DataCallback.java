/*
 * Result contract for loads: a live list, a cached list with its time, or a failure code.
 */
package com.telnovel.game.mvp.callback;

import android.support.annotation.Nullable;

import java.util.List;

public interface DataCallback<DataType> {

    @Nullable
    void onSuccess(List<DataType> dataTypes);

    void onCache(long time, List<DataType> dataTypes);

    void onFail(int code, String message);
}
