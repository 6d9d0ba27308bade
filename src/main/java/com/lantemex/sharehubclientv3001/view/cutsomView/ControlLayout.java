/*
 * ViewGroup that places its children in grid cells. Fewer than nine children use a cell
 * description parsed from the JSON stored in shared preferences under "layout"; nine or more use a
 * fixed grid chosen by child count. Each cell is shrunk by the margins of the first child.
 * onLayout builds one rectangle per cell and positions children only when the number of rectangles
 * equals the child count. onDrag returns false for every event.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lantemex.sharehubclientv3001.data.websocket.LayoutResponseWSData;
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ControlLayout extends ViewGroup implements View.OnDragListener {


    /**
     * Rebuilt on every layout pass; index i holds the bounds for child i.
     */
    List<Rect> childRects = new ArrayList<>();

    private Gson gson = new Gson();
    private List<LayoutResponseWSData.Layout.LayoutDetail> layoutDetails;


    public ControlLayout(Context context) {
        super(context);
        SharedPreferencesUtils instance = SharedPreferencesUtils.getInstance(context);
        String layout = instance.getString("layout");

        instance.getString("layoutType");
        if (!TextUtils.isEmpty(layout)) {
            // Parsed once at construction. With no stored layout the field stays null and onLayout
            // positions nothing.
            layoutDetails = gson.fromJson(layout, LayoutResponseWSData.class).getLayout().getAutoLayouts();
        }
        setOnDragListener(this);
    }

    /**
     * Compares by identity; returns -1 when the view is not a direct child.
     */
    public int findChildIndex(View child) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            if (getChildAt(i) == child) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        childRects.clear();
        if (getChildCount() > 0) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Margins come from the first child only and are applied to every cell; the cast
            // relies on the MarginLayoutParams that generateLayoutParams supplies.
            MarginLayoutParams view_0_layoutParams = (MarginLayoutParams) getChildAt(0).getLayoutParams();
            final int leftMargin = view_0_layoutParams.leftMargin;
            final int topMargin = view_0_layoutParams.topMargin;
            final int rightMargin = view_0_layoutParams.rightMargin;
            final int bottomMargin = view_0_layoutParams.bottomMargin;

            if (layoutDetails == null) {
                return;
            }
            if (getChildCount() < 9) {
                // The list is indexed by child count minus one, so 3 children use entry 2; the
                // list must hold at least that many entries.
                LayoutResponseWSData.Layout.LayoutDetail layoutDetail = layoutDetails.get(getChildCount() - 1);
                // Cell size is the full size divided by the grid and truncated: 1000 px high with
                // 2 rows gives a rowHeight of 500.
                int rowHeight = (int) ((float) measuredHeight / layoutDetail.getRows());
                int columnWidth = (int) ((float) measuredWidth / layoutDetail.getColumns());
                for (LayoutResponseWSData.Layout.LayoutDetail.Cells cells : layoutDetail.getCells()) {
                    Rect rect = new Rect();
                    // A cell at col 1 with colspan 2 in a 300 px wide, 3-column grid spans x 100
                    // to 300, less the left and right margins.
                    rect.set(cells.getCol() * columnWidth + leftMargin, cells.getRow() * rowHeight + topMargin, cells.getCol() * columnWidth + cells.getColspan() * columnWidth - rightMargin, cells.getRow() * rowHeight + cells.getRowspan() * rowHeight - bottomMargin);
                    childRects.add(rect);
                }
            } else {

                // The default 4x3 grid serves 10 to 12 children; 9 uses 3x3, 13 to 16 use 4x4, and
                // 17 to 20 use 5x4.
                int columnCount = 4, rowCount = 3;
                if (getChildCount() == 9) {
                    columnCount = 3;
                } else if (getChildCount() >= 13) {
                    if (getChildCount() < 17) {
                        rowCount = 4;
                    } else if (getChildCount() < 21) {
                        rowCount = 4;
                        columnCount = 5;
                    } else {
                        columnCount = 0;
                        rowCount = 0;
                    }
                }

                int rowHeight = (int) ((float) measuredHeight / rowCount);
                int colWidth = (int) ((float) measuredWidth / columnCount);
                // With 21 or more children there is no grid (both counts are 0), so no rectangle
                // is made and nothing is positioned.
                for (int i = 0; rowCount > 0 && i < getChildCount(); i++) {
                    // Children fill row by row, with the larger count as the row length: for 4x3
                    // that is 4 per row, so child 5 lands at x=1, y=1.
                    int callNum = Math.max(columnCount, rowCount);
                    int x = i % callNum;
                    int y = i / callNum;
                    Rect rect = new Rect();
                    rect.set(x * colWidth + leftMargin, y * rowHeight + topMargin, x * colWidth + 1 * colWidth - rightMargin, y * rowHeight + rowHeight * 1 - bottomMargin);
                    childRects.add(rect);
                }
            }
        }

        // A mismatch, such as a stored layout whose cell count differs from the child count,
        // leaves the children unpositioned.
        if (childRects.size() != getChildCount()) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(childRects.get(i).left, childRects.get(i).top, childRects.get(i).right, childRects.get(i).bottom);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }

    /**
     * Margin-aware params let the first child's margin attributes reach onLayout.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
