/*
 * Builds one reusable popup that offers delete, copy and resend actions for a feedback message. It
 * reports the chosen action together with the position the popup was last shown for. The
 * constructor inflates the layout and sizes the window from dimension resources. It wires each
 * action to dismiss the popup and then notify the listener. show stores the position in
 * clickedPosition, which the click handlers read later, so show must run before an action can
 * report a meaningful position. Each call to show can hide or reveal the resend row, and places
 * the window centred above the anchor or as a plain drop-down.
 */
package com.telnovel.game.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.LogUtils;

public class FeedbackMessageAdapter {


    private PopupWindow popupWindow;
    private LinearLayout actionLayout;
    private TextView deleteView;
    private TextView copyView;
    private TextView resendView;
    private FeedbackItemListener listener;
    /**
     * Written by each show call and read by the click handlers; it stays 0 until the first show.
     */
    private int clickedPosition;
    /**
     * Cached from the window width on the first show; 0 means not cached yet, and the same rule
     * applies to popupHeight.
     */
    private int popupWidth;
    private int popupHeight;
    public interface FeedbackItemListener {
        public void onDelete(int position);

        public void onCopy(int position);

        public void onResend(int position);
    }

    public FeedbackMessageAdapter(Context context, FeedbackItemListener listener) {

        LayoutInflater inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Inflated without a parent, so the fixed width and height set on the window below decide
        // its size.
        View mView = inflater.inflate(R.layout.pop_feedback, null);


        popupWindow = new PopupWindow(context);
        popupWindow.setHeight(context.getResources().getDimensionPixelSize(R.dimen. popupwindow_feedbackmessage_item_operation_height));
        popupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.popupwindow_feedbackmessage_item_operation_width));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setOutsideTouchable(true);
        // Outside touches dismiss a PopupWindow only when it has a background on older platform
        // versions, which is why an empty BitmapDrawable is set here.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        deleteView = (TextView) mView.findViewById(R.id.tvPWDelete);
        copyView = (TextView) mView.findViewById(R.id.tvPWCopy);
        resendView = (TextView) mView.findViewById(R.id.tvPWResend);
        // Container whose visibility show switches with its visible argument.
        actionLayout = (LinearLayout) mView.findViewById(R.id.llPWResend);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so it is already gone when the
                // listener reacts.
                popupWindow.dismiss();
                if (FeedbackMessageAdapter.this.listener != null) {
                    FeedbackMessageAdapter.this.listener.onDelete(FeedbackMessageAdapter.this.clickedPosition);
                }
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (FeedbackMessageAdapter.this.listener != null) {
                    FeedbackMessageAdapter.this.listener.onCopy(FeedbackMessageAdapter.this.clickedPosition);
                }
            }
        });

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (FeedbackMessageAdapter.this.listener != null) {
                    FeedbackMessageAdapter.this.listener.onResend(FeedbackMessageAdapter.this.clickedPosition);
                }
            }
        });

        popupWindow.setContentView(mView);
    }

    public void show(View anchor, int position, boolean visible) {
        // Without an anchor nothing is shown and clickedPosition keeps its previous value.
        if (anchor==null||popupWindow == null) return;
        if(popupWidth==0) {
            popupWidth = popupWindow.getWidth();
        }
        if(popupHeight==0){
            popupHeight = popupWindow.getHeight();
        }
        actionLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        clickedPosition = position;

        int[] loc= new int[2];
        anchor.getLocationInWindow(loc);

        LogUtils.info("PopupWindow:left=" + anchor.getLeft() + ",top=" + anchor.getTop() + ",bottom=" + anchor.getBottom() + ",right=" + anchor.getRight() +",x=" +loc[0]+",y="+loc[1]+","+popupWidth+","+popupHeight);
        // A zero x or y from getLocationInWindow, for example when the anchor sits at the window's
        // left or top edge, falls back to a drop-down below the anchor.
        if( loc[0] == 0 ||loc[1] == 0  ){
            popupWindow.showAsDropDown(anchor);
        }else{
            // 居中显示在锚点上方，且不超出锚点右边界
            int x = loc[0]  + anchor.getWidth()/2 - popupWidth/2;
            // Example: a loc x of 100, an anchor width of 200 and a popup width of 300 give x =
            // 100 + 100 - 150 = 50. The anchor's right in window coordinates is 100 + 200 = 300,
            // and 50 + 300 exceeds it, so x becomes 300 - 300 = 0.
            if(x+popupWidth>loc[0] + anchor.getWidth()) x= loc[0] + anchor.getWidth() - popupWidth;
            // y puts the popup's bottom edge 10 px above the anchor's top, using the cached
            // popupHeight.
            popupWindow.showAtLocation(anchor, Gravity.TOP| Gravity.LEFT,x, loc[1] - popupHeight-10);
        }


    }
}
