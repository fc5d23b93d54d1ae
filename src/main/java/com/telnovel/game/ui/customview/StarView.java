/*
 * Shows a star rating from an empty-star image and a full-star image inflated from view_star.
 * setRate splits a layout weight of 100 between the star_full and star_right views, so star_full's
 * share of the row grows with the rate. Styled attributes can replace both images and set the
 * width of the star container, which defaults to 44 dp.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnovel.game.R;
import com.telnovel.game.util.DimenUtils;

public class StarView extends LinearLayout {
    private View starFull;
    private View starRight;
    private View relativeStar;
    private Context context;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public StarView(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    private void initAttributes(AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_star, this);
        starFull = findViewById(R.id.star_full);
        starRight = findViewById(R.id.star_right);
        relativeStar = findViewById(R.id.relative_star);
        ImageView emptyImg = (ImageView) findViewById(R.id.star_empty);
        ImageView fullImg = (ImageView) findViewById(R.id.star_full);

        // Without attributes, as from the code-only constructor, the layout's own images and width
        // are kept.
        if(attrs != null){
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StarView);

            // Attributes are read by position 0, 1 and 2 of the StarView styleable, so their
            // declared order must stay empty star, full star, width.
            Drawable emptyStar = arr.getDrawable(0);
            Drawable fullStar = arr.getDrawable(1);

            float width = arr.getDimension(2,DimenUtils.dpToPx(44.0F));
            arr.recycle();
            // The width goes to the relative_star container, whose parent must be a RelativeLayout
            // for this cast to hold.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeStar.getLayoutParams();
            params.width = (int) width;

            if(emptyStar != null){
                emptyImg.setImageDrawable(emptyStar);
            }
            if(fullStar != null){
                fullImg.setImageDrawable(fullStar);
            }
        }
    }

    /**
     * rate is bucketed in steps of 10, so rates above 90 fill fully and anything 10 or below,
     * including negatives, gets 8.
     */
    public void setRate(int rate) {
        // The weight is not proportional to the rate: a rate of 75 falls in the 70 to 80 bucket
        // and gets 78, while 85 gets 92.
        int weight = 0;
        if (rate > 90) {
            weight = 100;
        } else if (rate > 80 && rate <= 90) {
            weight = 92;
        } else if (rate > 70 && rate <= 80) {
            weight = 78;
        } else if (rate > 60 && rate <= 70) {
            weight = 71;
        } else if (rate > 50 && rate <= 60) {
            weight = 58;
        } else if (rate > 40 && rate <= 50) {
            weight = 50;
        } else if (rate > 30 && rate <= 40) {
            weight = 38;
        } else if (rate > 20 && rate <= 30) {
            weight = 29;
        } else if (rate > 10 && rate <= 20) {
            weight = 18;
        } else {
            weight = 8;
        }

        LinearLayout.LayoutParams fullParams = (LinearLayout.LayoutParams) starFull.getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) starRight.getLayoutParams();
        // The two weights always add to 100: for example, weight 78 leaves 22 for star_right.
        fullParams.weight = weight;
        rightParams.weight = 100 - weight;
        starFull.setLayoutParams(fullParams);
        starRight.setLayoutParams(rightParams);
        invalidate();
    }
}
