/*
 * Wraps a Material TabLayout inflated from a layout resource and fills it with custom tab views,
 * each holding a title text and an indicator view. Styled attributes set the colors, indicator
 * size, text size and tab mode. On selection, the listener added in initViews recolors the titles
 * and shows the indicator only on the selected tab; the ViewPagerTabListener from
 * setupWithViewPager does the same and also moves the ViewPager. addTab keeps the titles and tab
 * views in lists that follow tab order.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantemex.sharehubclientv3001.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 扩展的TabLayout,支持自定义tab
 */
public class EnhanceTabLayout extends FrameLayout{

    /**
     * In sp; passed to TextView.setTextSize in createTabView.
     */
    private int tabTextSize;

    /**
     * 1 selects fixed mode and any other value scrollable; the default is 2.
     */
    private int tabMode;

    private int indicatorColor;
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * In pixels; a width of 0 or less keeps the indicator size from the item layout.
     */
    private int indicatorWidth;
    private int indicatorHeight;

    private List<String> titles;
    private List<View> customViews;


    private TabLayout tabLayout;

    public TabLayout getTabLayout(){
        return this.tabLayout;
    }

    public EnhanceTabLayout(Context context) {
        super(context);
        initViews(context,null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        readAttributes(context,attrs);
        titles = new ArrayList<>();
        customViews = new ArrayList<>();
        // The inflated layout must contain a TabLayout with id tabLayout; attachToRoot true adds
        // it as a child of this frame.
        tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(2131492967,this,true).findViewById(R.id.tabLayout);
        tabLayout.setTabMode(tabMode == 1?TabLayout.MODE_FIXED:TabLayout.MODE_SCROLLABLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    View customView = tabAt.getCustomView();
                    // Tabs added through addTab always carry a custom view; a tab without one ends
                    // the loop, and later tabs are not updated.
                    if (customView == null) return;
                    TextView tvTitle = (TextView) customView.findViewById(R.id.tv_text);
                    View indicator = customView.findViewById(R.id.indicator);
                    // Only the selected tab gets the indicator color; the others hide their
                    // indicator and keep whatever color it had.
                    if (i == tab.getPosition()) {
                        tvTitle.setTextColor(selectedTextColor);
                        indicator.setBackgroundColor(indicatorColor);
                        indicator.setVisibility(VISIBLE);
                    } else {
                        tvTitle.setTextColor(unselectedTextColor);
                        indicator.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        indicatorColor = arr.getColor(0,context.getResources().getColor(2131099720));
        // The indicator and selected text colors share one resource default, unselected text
        // defaults to #666666, and the indicator defaults to 1 px high with width 0.
        unselectedTextColor = arr.getColor(4, Color.parseColor("#666666"));
        selectedTextColor = arr.getColor(3,context.getResources().getColor(2131099720));
        indicatorHeight = arr.getDimensionPixelSize(1,1);
        indicatorWidth = arr.getDimensionPixelSize(2,0);
        // Text size is read in pixels and converted to sp, since setTextSize later treats it as sp.
        tabTextSize= arr.hasValue(5) ? Math.round(arr.getDimension(5,0) / context.getResources().getDisplayMetrics().scaledDensity) : 13;
        tabMode= arr.getInt(6,2);
        arr.recycle();
    }

    /**
     * Adds to the inner TabLayout, so the listener runs alongside the recoloring listener from
     * initViews.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener){
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * The list index of each custom view equals its tab position, which ViewPagerTabListener
     * relies on.
     */
    public void addTab(String title){
        titles.add(title);
        View itemTabView = createTabView(getContext(), title, indicatorWidth,indicatorHeight,tabTextSize);
        customViews.add(itemTabView);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(itemTabView);
        tabLayout.addTab(tab);
    }

    /**
     * Returns the live list itself.
     */
    public List<View> getCustomViewList(){
        return customViews;
    }

    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener{

        private final ViewPager viewPager;
        /**
         * Held weakly; once the layout has been collected, selection still moves the pager but
         * skips the recoloring.
         */
        private final WeakReference<EnhanceTabLayout> layoutRef;

        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout layout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position is used directly as the page index.
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout enhanceTabLayout = layoutRef.get();
            if (enhanceTabLayout == null) return;
            List<View> viewList = enhanceTabLayout.getCustomViewList();
            if (viewList ==null ||  viewList.size() == 0) return;
            for (int i = 0; i < viewList.size(); i++) {
                View customView = viewList.get(i);
                if (customView == null) return;
                TextView tvTitle = (TextView) customView.findViewById(R.id.tv_text);
                View indicator = customView.findViewById(R.id.indicator);
                if (i == tab.getPosition()) {
                    // The outer class's private fields are readable here because this listener is
                    // a nested class.
                    tvTitle.setTextColor(enhanceTabLayout.selectedTextColor);
                    indicator.setBackgroundColor(enhanceTabLayout.indicatorColor);
                    indicator.setVisibility(VISIBLE);
                } else {
                    tvTitle.setTextColor(enhanceTabLayout.unselectedTextColor);
                    indicator.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Links one way: selecting a tab changes the page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager,this));
    }

    /**
     * The item layout must provide views with ids tv_text and indicator; the indicator is resized
     * only for a positive width, and the height is then applied along with it.
     */
    public static View createTabView(Context context, String title, int indicatorWidth,int indicatorHeight,int tabTextSize) {
        View itemTabView = LayoutInflater.from(context).inflate(2131493066, null);
        TextView tvTitle = (TextView) itemTabView.findViewById(R.id.tv_text);
        if (indicatorWidth > 0) {
            View indicator = itemTabView.findViewById(R.id.indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.height = indicatorHeight;
            indicator.setLayoutParams(layoutParams);
        }
        // The one-argument setTextSize takes sp units.
        tvTitle.setTextSize(tabTextSize);
        tvTitle.setText(title);
        return itemTabView;
    }

}
