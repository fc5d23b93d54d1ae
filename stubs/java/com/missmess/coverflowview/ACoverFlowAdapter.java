// Stand-in for CoverFlowView's adapter (com.missmess.coverflowview.ACoverFlowAdapter), not the real
// library; its members are the ones this app's adapters override.
package com.missmess.coverflowview;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the cover flow with its item count and one bound view holder per position. */
public abstract class ACoverFlowAdapter {

    public abstract int getItemCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    /** Holds the view shown for one position. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
