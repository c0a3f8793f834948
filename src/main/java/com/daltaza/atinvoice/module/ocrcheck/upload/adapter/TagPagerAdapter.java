/*
 * Splits a menu list into ViewPager pages of nine tags each. Every page is a three-column
 * RecyclerView with its own TagAdapter. setMenus builds all page views up front. instantiateItem
 * and destroyItem only attach and detach these prebuilt views. All page adapters share one menu
 * list and one checkedMap, so a selection made on any page is seen by the others and read back by
 * getSelectedMenu.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagPagerAdapter extends PagerAdapter {

  private List<SecondLevelMenu> menus;
  private List<RecyclerView> views;
  private List<TagAdapter> adapters;
  private int currentPage;
  private Context context;
  private Map<String, Boolean> checkedMap;
  private TagAdapter.OnTagClickListener listener;
  private boolean showSettingItem;

  public TagPagerAdapter(Context context, boolean showSettingItem, List<SecondLevelMenu> menus,
      TagAdapter.OnTagClickListener listener) {
    this.checkedMap = new HashMap<>();
    this.adapters = new ArrayList<>();
    this.context = context;
    this.listener = listener;
    this.showSettingItem = showSettingItem;
    setMenus(menus);
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public View getView(int pos) {
    return views.get(pos);
  }

  /**
   * Matches by getCheckedId. For list index 10 the page is 1 and the cell is 10 % 9 + 1 = 2, the
   * +1 leaving room for the settings slot. With no match the cell is 0 and currentPage keeps its
   * old value. The id is added to checkedMap without removing other entries.
   */
  public void selectMenu(String checkedId) {
    int position = 0;
    for (int i = 0; i < menus.size(); i++) {
      if (TextUtils.equals(checkedId, menus.get(i).getCheckedId())) {
        position = i % 9 + 1;
        currentPage = i / 9;
        break;
      }
    }
    for (TagAdapter tagAdapter : adapters) {
      tagAdapter.setSelectedPosition(position);
    }
    checkedMap.put(checkedId, true);
  }

  public void setMenus(List<SecondLevelMenu> menus) {
    this.menus = menus;
    views = new ArrayList<>();
    // getCount reads the new menus, so the field must be assigned before this loop.
    for (int i = 0; i < getCount(); i++) {
      RecyclerView recyclerView =
          (RecyclerView) LayoutInflater.from(context).inflate(R.layout.fee_tag_vp_item, null);
      views.add(recyclerView);
    }
    for (int i = 0; i < views.size(); i++) {
      RecyclerView recyclerView = views.get(i);
      final int page = i;
      // Each page gets the same list and checkedMap references, not copies of them.
      TagAdapter menuAdapter = new TagAdapter(showSettingItem, page, this.menus, checkedMap);
      recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
      recyclerView.getItemAnimator().setChangeDuration(300L);
      recyclerView.getItemAnimator().setMoveDuration(300L);
      recyclerView.addItemDecoration(
          new SpaceItemDecoration(DensityUtils.dip2px(recyclerView.getContext(), 7.0F)));
      recyclerView.setAdapter(menuAdapter);
      adapters.add(menuAdapter);
      // The page listener only forwards to the outer listener, which may be null.
      menuAdapter.setListener(new TagAdapter.OnTagClickListener() {
        @Override
        public void onSettingClick() {
          if (listener != null) {
            listener.onSettingClick();
          }
        }

        @Override
        public void onMenuClick(SecondLevelMenu secondLevelMenu) {
          if (listener != null) {
            listener.onMenuClick(secondLevelMenu);
          }
        }
      });
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public int getCount() {
    if (menus == null) {
      return 0;
    } else {
      // For example, 19 menus plus settings make 20 cells: remainder 2, so 20/9 + 1 = 3 pages.
      // Exactly 18 cells give 2 pages.
      int size = showSettingItem ? menus.size() + 1 : menus.size();
      int remainder = size % 9;
      int maxPage = remainder == 0 ? size / 9 : size / 9 + 1;
      return maxPage;
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Returns the prebuilt view itself as the key, which isViewFromObject compares by identity.
    container.addView(views.get(position));
    return views.get(position);
  }

  public SecondLevelMenu getSelectedMenu() {
    if (menus == null || checkedMap.size() == 0) {
      return null;
    }
    // Reads the first key of the HashMap. That is the only key after a tap, which goes through
    // selectOnly, but after several selectMenu calls the key read is not defined. It is then
    // matched against getId, not getCheckedId.
    String checkId = checkedMap.entrySet().iterator().next().getKey();
    for (SecondLevelMenu secondLevelMenu : menus) {
      if (TextUtils.equals(checkId, "" + secondLevelMenu.getId())) {
        return secondLevelMenu;
      }
    }
    return null;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
