/*
 * A square ViewGroup that places its first child in the centre and every later child evenly around
 * a circle. The first child comes from the layout file; setMenuItemIconsAndTexts appends one
 * ImageView per icon. A click on the centre or on an item goes to one shared listener, with the
 * item's index. onMeasure sizes every child to a quarter of the side, and onLayout uses the same
 * sizes to place them.
 */
package cn.com.tx.aus.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Menu items laid out on a circle around the centre child that the layout gives it.
 */
public class CircleMenuLayout extends ViewGroup {

	public interface OnMenuItemClickListener {
		void itemClick(View view, int pos);

		void itemCenterClick(View view);
	}

	/**
	 * Null until set; clicks are ignored while it is null.
	 */
	private OnMenuItemClickListener listener;

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child 0 must exist once inflation is done, so the layout file has to supply the centre
		// view.
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.itemCenterClick(v);
				}
			}
		});
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * One item an icon, numbered from 0 in the order given.
	 */
	public void setMenuItemIconsAndTexts(int[] icons) {
		// Appends to the children already present, so calling this twice adds the icons twice; pos
		// counts from 0 among this call's icons.
		for (int i = 0; i < icons.length; i++) {
			final int pos = i;
			ImageView item = new ImageView(getContext());
			item.setImageResource(icons[i]);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.itemClick(v, pos);
					}
				}
			});
			addView(item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square, using the smaller side; for 400 by 600 the side is 400.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(size, size);
		// Each child is a quarter of the side: 100 for a side of 400.
		int child = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
		measureChildren(child, child);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centre = getMeasuredWidth() / 2;
		// Half a child's side (width/8), since a child is width/4 wide.
		int half = getMeasuredWidth() / 8;
		getChildAt(0).layout(centre - half, centre - half, centre + half, centre + half);
		// Children after the centre; with none, the loop does not run, so the division below is
		// never by 0.
		int items = getChildCount() - 1;
		for (int i = 0; i < items; i++) {
			// Starts at the top (-π/2) and spaces items evenly; y grows downward, so they go
			// clockwise. With 4 items and side 400: centre 200, half 50, radius 150; item 0 is
			// centred at (200, 50) and item 1 at (350, 200).
			double angle = 2 * Math.PI * i / items - Math.PI / 2;
			int x = centre + (int) ((centre - half) * Math.cos(angle));
			int y = centre + (int) ((centre - half) * Math.sin(angle));
			getChildAt(i + 1).layout(x - half, y - half, x + half, y + half);
		}
	}
}
