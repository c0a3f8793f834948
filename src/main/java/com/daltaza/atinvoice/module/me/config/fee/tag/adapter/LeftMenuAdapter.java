/*
 * Lists first-level menus on the left and turns a tap into a fee tag load on the presenter.
 * Highlighting is read from the inherited selectedMap, keyed by adapter position as a string, and
 * applied to both the text and the row background. Position 0 loads every tag with a null id; any
 * other position loads that menu's tags and sets the tab type from whether the menu has an image
 * id. setMenus only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseListAdapter2;
import com.daltaza.atinvoice.base.adapter.CheckableItem;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.presenter.FeeTagPresenter;

import java.util.List;

/**
 * 自定义费用标签，菜单列表适配器
 */

public class LeftMenuAdapter extends BaseListAdapter2 {

    private Context context;//上下文
    private List<FirstLevelMenu> menus;//一级菜单数据
    private FeeTagPresenter listener;//相应的回调接口

    public LeftMenuAdapter(Context context, List<FirstLevelMenu> menus, FeeTagPresenter listener) {
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    /**
     * 数据绑定
     *
     * @param holder 自定义holder
     * @param menu   菜单数据
     */
    private void bindItem(MenuViewHolder holder, FirstLevelMenu menu) {
        holder.nameView.setText(menu.getName());//显示菜单
        // The key is the holder's adapter position, not the menu id, so selection follows rows; a
        // missing entry counts as not selected.
        Boolean isSelected = (Boolean) selectedMap.get(holder.getAdapterPosition() + "");//左侧菜单项是否被选
        holder.nameView.setSelected(isSelected != null && isSelected);//文字是否被选
        holder.rootLayout.setSelected(isSelected != null && isSelected);//背景是否被选
    }

    @Override
    public CheckableItem getItem(int position) {
        // Returning the menu as a CheckableItem requires FirstLevelMenu to be assignable to that
        // type.
        return getMenu(position);
    }

    /**
     * 更新数据
     *
     * @param menus 需要更新的数据
     */
    public void setMenus(List<FirstLevelMenu> menus) {
        // No change notification is sent here.
        this.menus = menus;
    }

    /**
     * 获取对应位置的Menu数据
     *
     * @param position 需要含有Menu数据列表中的位置
     * @return 返回指定位置的Menu
     */
    public FirstLevelMenu getMenu(int position) {
        // An empty or null list yields a blank menu instead of indexing; a position past a
        // non-empty list throws.
        if (menus == null || menus.size() == 0) {
            return new FirstLevelMenu();
        }
        return menus.get(position);
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fee_tag_config_left_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        FirstLevelMenu menu = getMenu(position);//当前所在位置的Menu

        bindItem(viewHolder, menu);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row keep the layout parameters from
        // its XML.
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag is unboxed to an int, so the clicked view must carry an Integer tag or this
        // throws.
        int position = (int) v.getTag();

        // The first row stands for all tags, so no menu id is sent.
        if (position == 0) {
            listener.loadFeeTags(null);//从第一个加载所有
        } else {
            FirstLevelMenu menu = getMenu(position);//当前所在位置的Menu

            listener.loadFeeTags(menu.getId());//根据一级菜单加载下面的二级菜单
            // Menus with an image id map to type 1, those without to type 2.
            listener.setTabType(menu.getImgId() == null ? 2 : 1);//告诉业务类型

        }
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;//列表项布局
        private TextView nameView;//列表项名称

        MenuViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            nameView = (TextView) itemView.findViewById(R.id.tvMenuFeeTagName);
        }
    }
}
