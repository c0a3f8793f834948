/*
 * Fills one page of a paged tag grid of up to nine cells. An optional settings cell can take the
 * first slot. The page index picks which slice of the shared menu list is shown. Selection is kept
 * in two places: a checkedMap shared with every other page, keyed by menu id, which picks each
 * cell's image, and selectedPosition, a cell index used to refresh the right cells. A tap passes
 * the menu to the listener, then makes it the only checked id and refreshes the old and new cells.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.SecondLevelMenu;

import java.util.List;
import java.util.Map;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private int selectedPosition;
  private int page;
  private List<SecondLevelMenu> menus;
  private Map<String, Boolean> checkedMap;
  private OnTagClickListener listener;
  private boolean showSettingItem;
  private boolean lastPage = false;

  public TagAdapter(boolean showSettingItem, int page, List<SecondLevelMenu> menus,
      Map<String, Boolean> checkedMap) {
    this.menus = menus;
    this.page = page;
    this.checkedMap = checkedMap;
    this.showSettingItem = showSettingItem;
  }

  private boolean isFirstPage() {
    return page == 0;
  }

  /**
   * Compares a page index with the last page index. For example, 10 menus plus settings make 11
   * cells: remainder 2 and 11/9 = 1, so page 1 is last. With 18 cells the remainder is 0 and 18/9
   * = 2, so page 1 is last.
   */
  private boolean isLastPage(int position) {
    int itemSize = showSettingItem ? menus.size() + 1 : menus.size();
    int remainder = itemSize % 9;
    int maxPage = itemSize / 9;
    return remainder == 0 ? maxPage - 1 == position : maxPage == position;
  }

  private SecondLevelMenu menuAt(int position) {
    if (menus == null || menus.size() == 0) {
      // With no menus this returns an empty SecondLevelMenu instead of indexing into the list.
      return new SecondLevelMenu();
    }
    // the settings item occupies the first slot, so menu positions shift by one
    int p = showSettingItem ? position - 1 : position;
    int index = page * 9 + p;
    return menus.get(index);
  }

  /**
   * 刷新当前选中项
   */
  public void refreshSelected() {
    // The "11" payload is ignored by the binding shown, so the cell is rebound in full.
    notifyItemChanged(selectedPosition, "11");
  }

  /**
   * Refreshes the new cell and, if it differs, the old one, so the change of selection redraws
   * both.
   */
  public void selectPosition(int position) {
    notifyItemChanged(position, "11");
    if (position != selectedPosition) {
      notifyItemChanged(selectedPosition, "11");
    }
    selectedPosition = position;
  }

  public void setListener(OnTagClickListener listener) {
    this.listener = listener;
  }

  /**
   * Stores the index only; callers must refresh for it to show.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public int getItemCount() {
    if (menus == null) {
      return 0;
    } else {
      // Page 1 of 11 cells is last and gets 2 cells; every other page, or any page when the total
      // divides by nine, gets 9. It also updates lastPage as a side effect.
      int size = showSettingItem ? menus.size() + 1 : menus.size();
      int remainder = size % 9;
      lastPage = isLastPage(page);
      return remainder == 0 || !lastPage ? 9 : remainder;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.fee_tag_vp_recycle_item;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder rhHolder, int position) {
    TagViewHolder holder = (TagViewHolder) rhHolder;
    // The settings cell appears only on page 0, slot 0.
    if (showSettingItem && isFirstPage() && position == 0) {
      holder.nameView.setText(R.string.setting);
      holder.icon.setImageResource(R.drawable.fee_tag_config);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onSettingClick();
          }
        }
      });
    } else {
      bindMenu(holder, menuAt(position));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read when the tap happens, not taken from the bind, so a moved cell
          // still maps to its current menu.
          SecondLevelMenu secondLevelMenu = menuAt(holder.getAdapterPosition());
          if (listener != null) {
            listener.onMenuClick(secondLevelMenu);
          }
          // Clearing the shared map leaves this menu's id as the only checked entry across all
          // pages.
          selectOnly(holder.getAdapterPosition(), "" + secondLevelMenu.getId());
          selectPosition(holder.getAdapterPosition());
        }
      });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, null, false));
  }

  private void selectOnly(int position, String checkedId) {
    checkedMap.clear();
    checkedMap.put(checkedId, true);
  }

  private void bindMenu(TagViewHolder holder, SecondLevelMenu menu) {
    // The null check stops the unboxing of a missing entry; only an id mapped to true gets the
    // selected image.
    if (checkedMap.get("" + menu.getId()) != null && checkedMap.get("" + menu.getId())) {
      ImageLoader.getInstance().displayImage(menu.getYBaseImg(), holder.icon);
    } else {
      ImageLoader.getInstance().displayImage(menu.getGBaseImg(), holder.icon);
    }
    holder.nameView.setText(menu.getName());
  }

  public interface OnTagClickListener {

    void onSettingClick();

    void onMenuClick(SecondLevelMenu secondLevelMenu);
  }

  private class TagViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView nameView;

    TagViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.ivTagIcon);
      nameView = itemView.findViewById(R.id.tvTagName);
    }
  }
}
