/*
 * Splits the icon list into pages of 20 and builds one five-column RecyclerView grid per page in
 * the constructor, keeping all of them for the adapter's lifetime. instantiateItem and destroyItem
 * only add and remove these prebuilt views. Every page gets its own IconAdapter but the same icon
 * list and the same selection map, so choosing an icon on one page clears marks set from any
 * other. Each page's clicks are relayed to the listener given to the constructor.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FeeTagIcon;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 费用标签，选择图标ViewPager适配器
 */

public class IconPagerAdapter extends PagerAdapter {
    private Context context;
    private List<FeeTagIcon> icons;//图标列表数据
    /**
     * Shared by every page's IconAdapter; each click clears it and stores the chosen id.
     */
    private Map<String, Boolean> selectedMap = new HashMap<>(); //key:iconId value:该iconId是否被选
    private List<RecyclerView> pages;//所有页
    private IconAdapter.OnIconClickListener listener;//图标点击事件

    public IconPagerAdapter(Context context, List<FeeTagIcon> icons, IconAdapter.OnIconClickListener listener) {
        this.context = context;
        this.icons = icons;
        this.listener = listener;

        initPages();
    }

    private void initPages() {
        pages = new ArrayList<>();

        // The number of pages is fixed here from the list size at construction time.
        for (int i = 0; i < getCount(); i++) {
            View page = LayoutInflater.from(context).inflate(R.layout.fee_tag_vp_item, null);
            // The inflated layout root must be a RecyclerView, or this cast throws.
            pages.add((RecyclerView) page);
        }

        for (int i = 0; i < pages.size(); i++) {
            RecyclerView recyclerView = pages.get(i);

            final IconAdapter adapter = new IconAdapter(i, icons, selectedMap);//当前页的图标显示适配器
            // Five columns with 20 icons per page give four rows per page.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));

            recyclerView.getItemAnimator().setChangeDuration(300);
            recyclerView.getItemAnimator().setMoveDuration(300);

            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(recyclerView.getContext(), 7.0F)));//设置间距
            recyclerView.setAdapter(adapter);

            adapter.setMenuAdapter(new IconAdapter.OnIconClickListener() {
                @Override
                public void onIconSelected(int iconId, String url) {
                    // The outer listener is read at click time, so a null listener simply drops
                    // the event.
                    if (IconPagerAdapter.this.listener != null) {
                        IconPagerAdapter.this.listener.onIconSelected(iconId, url);
                    }
                }
            });
        }
    }

    /**
     * 获取对应位置的Page
     *
     * @param position 位置
     * @return 该位置的Page
     */
    public View getPage(int position) {
        // No bounds check is made; position must be below getCount.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        if (icons == null) {
            return 0;
        }
        //每页显示20个图标
        int r = icons.size() % 20;
        int n = icons.size() / 20;

        return r == 0 ? n : n + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
