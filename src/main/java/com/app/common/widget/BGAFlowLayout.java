/*
 * Lays children out left to right in rows, wrapping when the next child would pass the width
 * inside the padding. onMeasure rebuilds rows from the measured children. onLayout then places
 * each row from the top padding down, with verticalGap between rows. When
 * isDistributionWhiteSpacing is set, every row but the last is stretched so its children share the
 * row's spare width.
 */
package com.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.common.R;

import java.util.ArrayList;
import java.util.List;

import app.widget.FlowTagClickListener;

/**
 * FlowLayout
 */
public class BGAFlowLayout extends ViewGroup {

    public boolean isDistributionWhiteSpacing = true;
    /**
     * Both gaps are in pixels and default to 10 dp until an XML attribute overrides them.
     */
    public int horizontalGap = dp2px(getContext(), 10);
    public int verticalGap = dp2px(getContext(), 10);

    /**
     * Holds the rows built by the latest onMeasure; onLayout only reads them, so they reflect the
     * last measure pass.
     */
    public final ArrayList rows;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Converts dp to pixels with the display density and truncates; at density 2.0, 10 dp gives 20
     * px.
     */
    public static int dp2px(Context context, float paramFloat) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paramFloat,
                context.getResources().getDisplayMetrics());
    }

    public BGAFlowLayout(Context context) {
        this(context, null);
    }

    public BGAFlowLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public BGAFlowLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        rows = new ArrayList();
        TypedArray localTypedArray = context.obtainStyledAttributes(attr, R.styleable.BGAFlowLayout);
        int length = localTypedArray.getIndexCount();
        int i = 0;
        for (; i < length; i++) {
            int localId = localTypedArray.getIndex(i);
            if (localId == R.styleable.BGAFlowLayout_fl_horizontalChildGap) {
                horizontalGap = localTypedArray.getDimensionPixelOffset(localId, horizontalGap);
            } else if (localId == R.styleable.BGAFlowLayout_fl_verticalChildGap) {
                verticalGap = localTypedArray.getDimensionPixelOffset(localId, verticalGap);
            } else if (localId == R.styleable.BGAFlowLayout_fl_isDistributionWhiteSpacing) {
                isDistributionWhiteSpacing = localTypedArray.getBoolean(localId, isDistributionWhiteSpacing);
            }
        }
        localTypedArray.recycle();
    }

    public void add(View paramView) {
        MarginLayoutParams localLayoutParams = new MarginLayoutParams(-2, -2);
        addView(paramView, localLayoutParams);
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        int i = rows.size();
        paramInt1 = getPaddingTop();
        for (paramInt2 = 0; paramInt2 < i; paramInt2++) {
            Row localRow = (Row) rows.get(paramInt2);
            // The last row keeps its natural widths, so a short final row is not stretched across
            // the whole width.
            if ((!isDistributionWhiteSpacing) || (paramInt2 == i - 1)) {
                localRow.layout(paramInt1, false);
            } else {
                localRow.layout(paramInt1, true);
            }
            paramInt1 += localRow.height + verticalGap;
        }
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        int widthSize = MeasureSpec.getSize(paramInt1);
        int heightSize = MeasureSpec.getSize(paramInt2);
        int modeHeight = MeasureSpec.getMode(paramInt2);
        rows.clear();
        Row localRow = new Row(widthSize);
        //返回视图组中子视图的数量
        int childC = getChildCount();
        int childI = 0;

        //将所有的子视图按行分组
        for (; childI < childC; childI++) {
            View localView = getChildAt(childI);
            // 测量子视图
            measureChild(localView, paramInt1, paramInt2);
            // A child that does not fit closes the current row and starts a new one. A child wider
            // than an empty row fits in neither, so the empty row is kept and that child joins no
            // row and is not laid out.
            if (!localRow.addChild(localView)) {
                rows.add(localRow);
                localRow = new Row(widthSize);
                localRow.addChild(localView);
            }
        }
        // Adds the row still being filled; with no children this is one empty row of height 0.
        if (!rows.contains(localRow))
            rows.add(localRow);

        int i = rows.size();
        int heightAllRow = 0;
        //计算所有的高
        for (childC = 0; childC < i; childC++) {
            localRow = (Row) rows.get(childC);
            heightAllRow += localRow.height;
            if (childC != i - 1)
                heightAllRow += verticalGap;
        }

        // Unless height is EXACTLY, it becomes the row heights plus the gaps between rows plus
        // vertical padding. For example, rows of 40 and 30 with gap 20 and no padding give 90.
        if (modeHeight != MeasureSpec.EXACTLY)
            heightSize = heightAllRow + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setList(List<TextView> paramList) {
        removeAllViews();
        if (paramList != null)
            for (int i = 0; i < paramList.size(); i++) {
                // Each child's tag is its index in the list; a null list just leaves the layout
                // empty.
                paramList.get(i).setTag(i);
                paramList.get(i).setContentDescription(paramList.get(i).getText().toString().trim());
                add(paramList.get(i));
            }
    }


    public void setLists(List<View> paramList) {
        removeAllViews();
        for (int i = 0; i < paramList.size(); i++) {
            paramList.get(i).setTag(i);
            // Unlike setList, a null list throws here; a missing content description becomes an
            // empty string.
            paramList.get(i).setContentDescription(paramList.get(i).getContentDescription() == null ? "" : paramList.get(i).getContentDescription());
            add(paramList.get(i));
        }
    }

    /**
     * Click handlers go only on children present now, so call this after setList or setLists. A
     * click hands the child's position and text to the listener.
     */
    public void setOnSelectClickListener(OnSelectClickListener clickListener) {
        if (clickListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(new FlowTagClickListener(clickListener));
            }
        }
    }

    public interface OnSelectClickListener {
        void onSelect(int position, String text);
    }

    /**
     * Reads the enclosing layout's padding and horizontalGap. usedWidth counts child widths plus
     * the gaps between them.
     */
    public class Row {
        public final ArrayList children;
        public int candidateWidth;
        public int height;
        public final int maxWidth;
        public int usedWidth;

        public Row(int paramInt) {
            children = new ArrayList();
            maxWidth = (paramInt - getPaddingLeft() - getPaddingRight());
        }

        // 放不下时返回 false
        public final boolean addChild(View paramView) {
            int i = paramView.getMeasuredWidth();

            // The first child needs no leading gap. Example: maxWidth 300, gap 10 and children 100
            // wide take usedWidth to 100, then 210. A third child would need 320, so it is refused
            // and children and usedWidth stay unchanged.
            if (children.size() == 0)
                candidateWidth = (usedWidth + i);
            else {
                candidateWidth = (usedWidth + horizontalGap + i);
            }
            if (candidateWidth <= maxWidth) {
                children.add(paramView);
                usedWidth = candidateWidth;
                i = paramView.getMeasuredHeight();
                int j = height;
                if (j >= i) {
                    height = j;
                } else {
                    height = i;
                }
                return true;
            }
            return false;
        }


        public final void layout(int top, boolean isLeftAlign) {
            if (children.size() == 0)
                return;
            //i-当前子视图的左边界
            int i = getPaddingLeft();
            int childCount = children.size();
            //剩余宽度平均分给每个子视图
            int width = (maxWidth - usedWidth) / childCount;
            for (int index = 0; index < childCount; index++) {
                View localView = (View) children.get(index);
                //获取测量好的宽度
                int localWidth = localView.getMeasuredWidth();
                //获取测量好的高度
                int localHeight = localView.getMeasuredHeight();
                if (isLeftAlign) {
                    localWidth += width;
                    // The stretched width is written into the child's LayoutParams, so later
                    // measure passes start from it. The child is measured again at exact size only
                    // when there is spare width.
                    localView.getLayoutParams().width = localWidth;
                    if (width > 0) {
                        localView.measure(MeasureSpec.makeMeasureSpec(localWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(localHeight, MeasureSpec.EXACTLY));
                    }
                }
                // 在行内垂直居中
                int y = (int) ((height - localHeight) / 2.0D + 0.5D) + top;
                // y centers the child in the row, rounding half up: a row 40 high and a child 25
                // high give an offset of 8 below top.
                localView.layout(i, y, i + localWidth, y + localHeight);
                i += localWidth + horizontalGap;
            }
        }
    }
}
