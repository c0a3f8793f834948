/*
 * Lists second-level fee tags on the right in two modes. Outside edit mode an extra add row
 * follows the last tag and opens FeeTagAddActivity with the parent id, business type and team id;
 * edit mode drops that row, shows every tag as collected and shows a drag handle whose press
 * starts a drag on the SwipeMenuRecyclerView. Tapping the collect icon asks the presenter to set a
 * tag's collected flag to 1 or 0. updateData swaps the list and mode without notifying, so the
 * caller must refresh.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.module.me.config.fee.tag.presenter.FeeTagPresenter;
import com.daltaza.atinvoice.module.me.config.fee.tag.view.FeeTagAddActivity;

import java.util.List;

/**
 * 费用标签管理右侧菜单适配器
 */

public class RightMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Edit mode removes the trailing add row, shows every tag as collected and shows the drag
     * handle.
     */
    private boolean editMode;
    private List<SecondLevelMenu> menus;
    /**
     * Held only to start drag sorting from an item's handle.
     */
    private SwipeMenuRecyclerView recyclerView;
    private FeeTagPresenter listener;
    /**
     * Receives every raw touch event on a drag handle, whatever its action.
     */
    private OnMenuTouchListener iconAdapter;

    public RightMenuAdapter(Context context,
                            List<SecondLevelMenu> menus,
                            SwipeMenuRecyclerView recyclerView,
                            boolean editMode, FeeTagPresenter
                                    listener) {
        this.context = context;
        this.menus = menus;
        this.recyclerView = recyclerView;
        this.editMode = editMode;
        this.listener = listener;
    }

    /**
     * 数据绑定
     *
     * @param holder 自定义ViewHolder
     * @param menu   绑定数据
     */
    private void bindMenu(ItemViewHolder holder, SecondLevelMenu menu) {
        ImageLoader.getInstance().displayImage(menu.getYBaseImg(), holder.iconView);//标签icon
        holder.nameView.setText(menu.getName());//标签名

        //1为收藏，其他为未收藏，编辑模式都显示为收藏
        if (editMode || (menu.getSwitchs() != null && menu.getSwitchs() == 1)) {
            holder.collectView.setImageResource(R.drawable.tag_collected);//收藏
        } else {
            holder.collectView.setImageResource(R.drawable.tag_uncollected);//未收藏
        }
    }

    /**
     * 绑定拖动排序图标
     */
    private void bindMoveIcon(ItemViewHolder holder, SecondLevelMenu menu) {
        // Only the mode decides visibility; the bound menu is not consulted.
        holder.moveView.setVisibility(editMode ? View.VISIBLE : View.GONE);//拖动排序图标是否显示
    }

    private void bindClick(ItemViewHolder holder, final SecondLevelMenu menu) {
        //收藏图标点击
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非编辑模式且标签未被收藏为1，否则为0
                int status = (!editMode && (menu.getSwitchs() == null || menu.getSwitchs() != 1)) ? 1 : 0;

                listener.updateFeeTag(menu.getId(), status);//更新标签是否被收藏状态
            }
        });
    }

    /**
     * 获取对应位置的Menu数据
     *
     * @param position 需要含有Menu数据列表中的位置
     * @return 返回指定位置的Menu
     */
    public SecondLevelMenu getMenu(int position) {
        // A blank menu for an empty or null list keeps the add row working with no tags, since its
        // click reads getMenu(0).
        if (menus == null || menus.size() == 0) {
            return new SecondLevelMenu();
        }
        return menus.get(position);
    }

    public void setOnMenuTouchListener(OnMenuTouchListener iconAdapter){
        this.iconAdapter = iconAdapter;
    }

    /**
     * 更新适配器数据设置
     *
     * @param menus    新的数据
     * @param editMode 是否为编辑模式
     */
    public void updateData(List<SecondLevelMenu> menus, boolean editMode) {
        // Neither change is announced, so the caller must refresh the adapter; switching mode
        // changes the item count by one.
        this.menus = menus;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        // Example: three tags give four items outside edit mode, the last being the add row, and
        // three in edit mode; a null list gives zero either way.
        return editMode ? (menus == null ? 0 : menus.size()) : (menus == null ? 0 : menus.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (editMode) {//编辑模式
            return R.layout.fee_tag_config_right_list_item;
        }
        //非编辑模式且位置为最后一个为添加item
        if (position == menus.size()) {
            return R.layout.fee_tag_config_right_list_add_item;//最后一个为添加
        }
        return R.layout.fee_tag_config_right_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen in onCreateViewHolder from the view type, decides which binding
        // runs.
        if (holder instanceof ItemViewHolder) {
            SecondLevelMenu menu = getMenu(position);

            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            bindMenu(viewHolder, menu);//数据绑定
            bindMoveIcon(viewHolder, menu);//拖动图标绑定
            bindClick(viewHolder, menu);//点击事件设置
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//新增自定义标签点击事件
                    Intent intent = new Intent(context, FeeTagAddActivity.class);
                    // The parent id comes from the first tag in the list; with no tags the blank
                    // menu from getMenu supplies it.
                    intent.putExtra("totalId", getMenu(0).getTotalTypeId());//需带入父级ID
                    intent.putExtra("businessType", listener.getTabType());//业务类型
                    intent.putExtra("team_id", listener.getTeamId());//团队ID

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the add layout gets an AddViewHolder; the regular item layout, used in both modes,
        // gets an ItemViewHolder.
        if (viewType == R.layout.fee_tag_config_right_list_add_item) {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    public interface OnMenuTouchListener{
        void onMenuTouch(MotionEvent event);
    }

    /**
     * 普通项目holder
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private ImageView iconView;//图标
        private ImageView businessView;//业务图标
        private ImageView collectView;//收藏
        private ImageView moveView;//拖动排序
        private TextView nameView;//标签名称

        ItemViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.ivTagIcon);
            collectView = (ImageView) itemView.findViewById(R.id.ivCollection);
            moveView = (ImageView) itemView.findViewById(R.id.ivMoveMenu);
            businessView = (ImageView) itemView.findViewById(R.id.ivBusiness);
            nameView = (TextView) itemView.findViewById(R.id.tvTagName);

            // The holder handles touches on the drag handle only, not on the whole row.
            moveView.setOnTouchListener(this);
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The event is forwarded only when a listener has been set through
            // setOnMenuTouchListener.
            if(iconAdapter != null){
                iconAdapter.onMenuTouch(event);
            }
            // The drag starts as soon as the handle is pressed, without a long press, with this
            // holder as the item to move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recyclerView.startDrag(this);
            }
            // Returning false leaves the event unconsumed, so the view's other touch handling
            // still runs.
            return false;
        }
    }

    /**
     * 新增item holder
     */
    private class AddViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up but not bound here; the add row's content comes from its
         * layout.
         */
        private ImageView iconView;//图标视图
        private TextView nameView;//名称视图

        AddViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.ivTagIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvTagName);
        }
    }
}
