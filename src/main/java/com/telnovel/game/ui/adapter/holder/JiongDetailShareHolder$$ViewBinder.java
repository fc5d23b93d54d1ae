/*
 * Fills the five share-target TextView fields of a JiongDetailShareHolder from the item view and
 * clears them again on unbind. Each lookup uses the field's resource id. The quoted field name
 * only appears in the exception raised when a view is missing or has the wrong type.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class JiongDetailShareHolder$$ViewBinder<T extends JiongDetailShareHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Fields are bound in declaration order, so an exception on one view leaves the fields
        // after it null.
        target.shareWechat = finder.castView(finder.findRequiredView(source, R.id.share_wechat,
                "field 'shareWechat'"), R.id.share_wechat, "field 'shareWechat'");
        target.shareMoment = finder.castView(finder.findRequiredView(source, R.id.share_moment,
                "field 'shareMoment'"), R.id.share_moment, "field 'shareMoment'");
        target.shareWeibo = finder.castView(finder.findRequiredView(source, R.id.share_weibo,
                "field 'shareWeibo'"), R.id.share_weibo, "field 'shareWeibo'");
        target.shareQQ = finder.castView(finder.findRequiredView(source, R.id.share_QQ, "field 'shareQQ'"),
                R.id.share_QQ, "field 'shareQQ'");
        target.shareQZone = finder.castView(finder.findRequiredView(source, R.id.share_QZone, "field 'shareQZone'"),
                R.id.share_QZone, "field 'shareQZone'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears exactly the fields that bind set, so the holder keeps no view references after
        // unbinding.
        target.shareWechat = null;
        target.shareMoment = null;
        target.shareWeibo = null;
        target.shareQQ = null;
        target.shareQZone = null;
    }
}
