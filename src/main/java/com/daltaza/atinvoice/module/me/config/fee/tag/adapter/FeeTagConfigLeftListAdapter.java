/*
 * Adapter for the left menu list of fee tags. It shows one row per FirstLevelMenu, marks rows
 * selected from the base class's checkedStates, and reports clicks to an OnMenuClickListener.
 * Every row uses one layout, and that layout id doubles as the view type that onCreateViewHolder
 * inflates. Clicks pass through the base onClick first, then the position is read from the view's
 * tag. Position 0 reports a null menu id, and any other position reports the menu id plus a type
 * code.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.ListItem;
import com.daltaza.atinvoice.model.FirstLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.listener.OnMenuClickListener;

import java.util.List;

public class FeeTagConfigLeftListAdapter extends BaseRecyclerAdapter {

    private Context            context;
    private List<FirstLevelMenu> menus;
    private OnMenuClickListener listener;


    public FeeTagConfigLeftListAdapter(Context context, List<FirstLevelMenu> menus, OnMenuClickListener listener) {
        this.context = context;
        this.menus = menus;
        this.listener=listener;
    }


    @Override
    public int getItemViewType(int position) {
          // Returning the layout resource as the view type lets onCreateViewHolder inflate
          // viewType directly.
          return R.layout.fee_tag_config_left_list_item;
    }

    @Override
    public ListItem getItem(int position) {
        return getMenu(position);
    }


    class CommonItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMenuFeeTagName)  //费用标签名称
        TextView tvMenuFeeTagName;
        @BindView(R.id.llRoot)
        LinearLayout llRoot;

        CommonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CommonItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        bindMenuItem((CommonItemViewHolder) viewHolder, getMenu(i));
    }

    /**
     * This replaces the list without notifying the RecyclerView, so the caller has to trigger a
     * refresh.
     */
    public void setMenus(List<FirstLevelMenu> menus) {
        this.menus = menus;
    }

    private void bindMenuItem(CommonItemViewHolder holder, FirstLevelMenu menu) {
        holder.tvMenuFeeTagName.setText(menu.getName());

        // The checked state is keyed by getCheckedId, not by position, and a missing entry counts
        // as unchecked. Both views are set every time, so a recycled holder never keeps a stale
        // highlight.
        Boolean checked=(Boolean) checkedStates.get(menu.getCheckedId());
        if(checked!=null&&checked){
            holder.tvMenuFeeTagName.setSelected(true);
            holder.llRoot.setSelected(true);
        }else {
            holder.tvMenuFeeTagName.setSelected(false);
            holder.llRoot.setSelected(false);
        }


    }

    /**
     * A null or empty list yields a blank FirstLevelMenu instead of throwing. With a non-empty
     * list, an out-of-range position still throws from List.get.
     */
    public FirstLevelMenu getMenu(int position) {
        if(menus==null||menus.size()==0){
            return new FirstLevelMenu();
        }
            return menus.get(position);
    }

    @Override
    public int getItemCount() {
        return menus==null?0:menus.size();
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The tag must be an Integer position. A missing tag unboxes to null and throws.
        int position= (int) v.getTag();

        // Row 0 reports a null id and sends no type change.
        if(position==0){
            this.listener.onMenuClick((Integer) null);
        }else {
            FirstLevelMenu menu=getMenu(position);

            this.listener.onMenuClick(menu.getId());
            // The type code is 1 when the menu has an image id and 2 when it does not. For
            // example, a menu whose getImgId returns null yields 2.
            this.listener.onMenuTypeChange(null==menu.getImgId()?2:1);
        }

    }
}
