/*
 * Draws a vertical strip of section labels and turns touches on it into section changes.
 * dispatchTouchEvent maps the finger's y to a label cell, stores it in currentSection, redraws,
 * shows a centered popup with that label and reports the section to the listener. setSection and
 * setSectionNormal push a section in from outside. When hasRecommend is set, the first two labels
 * together stand for list section 0, so indices shift by one between the bar and the listener. A
 * Handler message closes the popup one second after it was last shown.
 */
package com.telnovel.game.ui.customview.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.DimenUtils;

import java.util.List;

public class FastScrollBar extends View {
	private String[] sectionLabels;
	private TextPaint textPaint;
	private Paint dividerPaint;
	private Paint highlightPaint;

	/**
	 * This is an index into sectionLabels; in recommend mode it is one more than the listener's
	 * section.
	 */
	private int currentSection = 0;
	private PopupWindow popupWindow;
	private SectionChangeListener sectionListener;
	private Handler handler;
	//是否有推荐内容
	private boolean hasRecommend;

	public FastScrollBar(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public FastScrollBar(Context context) {
		this(context, null, -1);
	}

	public FastScrollBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		// These labels are used until setLabels runs: two recommend cells then A to Z, 28 in all.
		sectionLabels = new String[] {"推", "荐", "A", "B", "C","D", "E", "F", "G", "H", "I",
				"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
				"W", "X", "Y", "Z" };

		textPaint = new TextPaint();
		textPaint.setColor(getContext()
				.getResources()
				.getColor(R.color.sub_fast_txt));
		textPaint.setAntiAlias(true);
		float textSizePx = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				13,
				getResources().getDisplayMetrics()
		);
		textPaint.setTextSize(textSizePx);

		dividerPaint = new Paint();
		dividerPaint.setColor(getResources().getColor(R.color.sub_fast_divider));
		highlightPaint = new Paint();
		highlightPaint.setColor(getResources().getColor(R.color.sub_fast_divider));

		// Message 1 is the only one handled, and it closes the popup that showPopup schedules.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (1 == msg.what) {
					popupWindow.dismiss();
				}
			}
		};
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dropping the pending dismissal and closing the popup here keeps it from outliving the
		// view.
		handler.removeMessages(1);
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 根据列表配置标签
	 */
	public void setLabels(List<Character> chars, boolean hasRecommend) {
		// chars must not be null. With hasRecommend its first entry is replaced by the two
		// recommend cells; for example [x, A, B] becomes [推, 荐, A, B].
		int len = chars.size();
		if (hasRecommend) {//有推荐
			sectionLabels = new String[ len + 1];
			sectionLabels[0] = "推";
			sectionLabels[1] = "荐";
			// 从2号位开始复制字符
			for (int i = 1; i < len; i++) {
				sectionLabels[i + 1] = String.valueOf(chars.get(i));
			}
		}else{ //没有推荐
			sectionLabels = new String[len];
			for (int i = 0; i < len; i++) {
				sectionLabels[i] = String.valueOf(chars.get(i));
			}
		}
		//保存推荐标志
		this.hasRecommend = hasRecommend;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int desiredHeight = getHeight();
		final int desiredWidth = getWidth();
		// 计算每个标签占用的空间
		float height = (float) desiredHeight / (float) sectionLabels.length;

		float topMargin = (height + textPaint.ascent() - textPaint.descent()) / 2;
		// Cells split the height evenly; for example, a 560 px bar with 28 labels gives 20 px
		// cells.
		for (int i = 0; i < sectionLabels.length; i++) {

			float label_centerX = desiredWidth / 2
					- textPaint.measureText(sectionLabels[i]) / 2;
			// The baseline is shifted by half of ascent plus descent, so the text's visual middle
			// sits at the cell's middle.
			float label_centerY = i * height + height / 2
					- (textPaint.descent() + textPaint.ascent()) / 2;

			float bleft = 0f;
			float bTop = i * height;
			float bRight = desiredWidth;
			// Stopping 2 px short of the next cell leaves a gap between fills.
			float bBottom = (i + 1) * height - 2;
			if(!hasRecommend){
				if (i == currentSection) {
					canvas.drawRect(bleft, bTop, bRight,
							bBottom, highlightPaint);
				} else {
					canvas.drawRect(bleft,bTop, bRight,
							bBottom, dividerPaint);
				}
			}else {
				// Only the current cell is filled, and the two recommend cells are filled together
				// when either one is current.
				if (i == currentSection || (0 == currentSection && 1 == i)
						|| (1 == currentSection && 0 == i)) {
					canvas.drawRect(bleft,bTop, bRight,
							bBottom, dividerPaint);
				}
			}
			canvas.drawText(sectionLabels[i], label_centerX, label_centerY,
					textPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSection = currentSection;
		// With no labels there are no cells, but the event is still consumed.
		if (sectionLabels.length == 0) {
			return true;
		}
		// Height per label as a float, matching the cells drawn in onDraw.
		final int nextSection =  (int) (y /  ((float) getHeight() / sectionLabels.length));
		// 限制在有效范围内
		int newSection = nextSection;
		// For example, y = 105 with 20 px cells gives cell 5. Touches above or below the view are
		// clamped to the first or last cell.
		if(newSection >= sectionLabels.length){
			newSection = sectionLabels.length - 1;
		}else if(newSection < 0){
			newSection = 0;
		}

		switch (action) {

		// There is no break here, so a down event falls through to the move case and a tap alone
		// selects a section.
		case MotionEvent.ACTION_DOWN:
			showPopup(newSection);

		case MotionEvent.ACTION_MOVE:
			showPopup(newSection);
			if (oldSection != newSection) {
				currentSection = newSection;
				invalidate();
				if(null != sectionListener){
					// Both recommend cells report 0 and each later cell reports one less; for
					// example, label index 2 reports 1.
					if(hasRecommend)
						sectionListener.onSectionChanged(newSection > 1 ? newSection - 1 : 0);
					else
						sectionListener.onSectionChanged(newSection);
				}
			}
			break;

		}
		// Every event is consumed, and super.dispatchTouchEvent is never called.
		return true;
	}

	public void showPopup(int section) {
		// The recommend cells show no popup.
		if(hasRecommend && ( 0 == section || 1 == section))
			return;
		String label = sectionLabels[section];

		// The popup and its 80 dp TextView are built once and then reused.
		if (popupWindow == null) {
			TextView tv = new TextView(getContext());
			tv.setWidth(DimenUtils.dpToPx(80));
			tv.setHeight(DimenUtils.dpToPx(80));
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getContext().getResources().getColor(R.color.md_black_1000));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60); // 字大点
			tv.setBackgroundResource(R.drawable.bg_azpop);
			popupWindow = new PopupWindow(tv);
			popupWindow.setAnimationStyle(R.style.azpopup_anim);
			popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		}

		TextView contentView = (TextView)popupWindow.getContentView();
		contentView.setText(label);

		popupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);

		// Replacing any pending dismissal keeps the popup up while sections keep changing; it
		// closes 1000 ms after the last call.
		handler.removeMessages(1);
		final Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	public void setSection(int section) {
		// Turns a list section into a bar index by stepping past the extra recommend cell; for
		// example, list section 1 becomes index 2.
		if (hasRecommend) {
			section++;
		}
		if (currentSection != section) {
			currentSection = section;
			invalidate();
			showPopup(currentSection);
		}
	}

	/**
	 * Takes a bar index as it is, with no recommend offset.
	 */
	public void setSectionNormal(int section) {
		if (currentSection != section) {
			currentSection = section;
			invalidate();
			showPopup(currentSection);
		}
	}

	public void setSectionListener(SectionChangeListener sectionListener) {
		this.sectionListener = sectionListener;
	}

	public interface SectionChangeListener {
		/**
		 * Receives the list-side section; in recommend mode both recommend cells map to 0.
		 */
		public void onSectionChanged(int lastSection);
	}
}
