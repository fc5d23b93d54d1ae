/*
 * Binds opinion rows whose text packs a phrase and an optional face number separated by '|'. The
 * phrase is padded with three spaces on each side and gets one of four backgrounds chosen by row
 * position. The number is turned into a mipmap resource name, with fallback names when no resource
 * has that name. The like flag picks the heart icon and text colour of the count label, which gets
 * 人赞同 appended.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.OpinionBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.OpinionHolder;

public class OpinionListAdapter extends BaseAdapter {

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindOpinion((OpinionHolder) holder, (OpinionBean) data, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return newOpinionHolder(parent, type);
    }

    public OpinionListAdapter(Context context) {
        super(context);
    }

    protected void bindOpinion(final OpinionHolder holder, OpinionBean bean, final int position) {
        // Without a '|' only the text part is bound and the face image is cleared.
        String[] split = bean.getOpinion().split("\\|");
        // split drops trailing empty strings, so an opinion of just "|" gives an empty array and
        // skips the text binding. An empty opinion still gives one empty element.
        if (split.length >= 1) {
            holder.getTvOpinionContent().setText("   " + split[0] + "   ");
            // Backgrounds go in pairs of positions: 0 and 1, 2 and 3, 4 and 5. Every later row
            // shares the last background.
            switch (position) {
                case 0:
                case 1:
                    holder.getTvOpinionContent().setBackgroundResource(R.drawable.bg_opinion_context12);
                    break;
                case 2:
                case 3:
                    holder.getTvOpinionContent().setBackgroundResource(R.drawable.bg_opinion_context34);
                    break;
                case 4:
                case 5:
                    holder.getTvOpinionContent().setBackgroundResource(R.drawable.bg_opinion_context56);
                    break;
                default:
                    holder.getTvOpinionContent().setBackgroundResource(R.drawable.bg_opinion_context_other);
                    break;
            }
        }
        if (split.length >= 2) {
            // stays 0 unless the face id was shifted from the 40-69 range
            int faceId = 0;
            String tagName;
            // A second part that is not an integer makes Integer.valueOf throw
            // NumberFormatException, which this method does not catch.
            int id = Integer.valueOf(split[1]);
            // Ids outside 40-69 are looked up by the text as given, keeping any leading zero, so
            // "07" gives icon_face_07. Ids 40-69 are moved up by 30, so 45 gives icon_face_75.
            if (id > 69 || id < 40) {
                tagName = "icon_face_" + split[1];
            } else {
                faceId = id + 30;
                tagName = "icon_face_" + faceId;
            }
            // getIdentifier returns 0 when no mipmap has that name, which sends the lookup to the
            // fallback below.
            int resId = this.getContext2().getResources().getIdentifier(tagName, "mipmap",
                    this.getContext2().getPackageName());
            if (resId == 0) {
                String tagname = "icon_face_01";
                // The fallback maps a shifted 70-79 to a zero-padded 00-09, so 75 gives
                // icon_face_05, and maps 80-89 to 90-99, so 85 gives icon_face_95. Any other case,
                // including unshifted ids where faceId stays 0, tries icon_face_01.
                if (faceId < 80 && faceId >= 70) {
                    faceId -= 70;
                    tagname = "icon_face_0" + faceId;
                } else if (faceId >= 80 && faceId < 90) {
                    faceId += 10;
                    tagname = "icon_face_" + faceId;
                }
                resId = this.getContext2().getResources().getIdentifier(tagname, "mipmap",
                        this.getContext2().getPackageName());
                if (resId == 0) {
                    // If the fallback name is missing too, icon_face_90 is shown.
                    holder.getIvOpinionLogo().setImageResource(R.mipmap.icon_face_90);
                } else {
                    holder.getIvOpinionLogo().setImageResource(resId);
                }
            } else {
                holder.getIvOpinionLogo().setImageResource(resId);
            }
        } else {
            holder.getIvOpinionLogo().setImageDrawable(null);
        }
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // like state.
        if (bean.isLike()) {
            Drawable dLeft = this.getContext2().getResources().getDrawable(R.mipmap.icon_heart_hil);
            holder.getTvOpinionNum().setCompoundDrawablesWithIntrinsicBounds(dLeft, null, null, null);
            holder.getTvOpinionNum().setTextColor(Color.parseColor("#eb4640"));
        } else {
            Drawable dLeft = this.getContext2().getResources().getDrawable(R.mipmap.icon_heart_nor);
            holder.getTvOpinionNum().setCompoundDrawablesWithIntrinsicBounds(dLeft, null, null, null);
            holder.getTvOpinionNum().setTextColor(Color.parseColor("#9B9B9B"));
        }

        holder.getTvOpinionNum().setText(bean.getOpinionNum() + "人赞同");
    }

    protected OpinionHolder newOpinionHolder(ViewGroup parent, int type) {
        return new OpinionHolder(LayoutInflater.from(this.getContext2()), parent);
    }
}
