/*
 * Shows one page of at most 20 fee tag icons taken from a shared icon list, where item position p
 * on page k maps to list index k*20+p. Selection lives in a map keyed by the icon id as a string
 * and passed in from outside, so every holder of the same map sees one selection. Binding picks
 * one of two image URLs from that map. A click reports the icon to the listener, resets the map to
 * that single id, then requests rebinds of the clicked position and the previously stored one.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.FeeTagIcon;

import java.util.List;
import java.util.Map;

/**
 * 费用标签图标的页适配器
 */

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Page index, used as the offset into the icon list and to decide whether this page is the
     * last one.
     */
    private int page;//当前适配器适用的页码
    /**
     * Position on this page last marked through setSelected; it starts at 0, so the first click
     * also rebinds position 0.
     */
    private int selectedPosition;//被选的位置
    private List<FeeTagIcon> icons;//所有的图标数据
    private OnIconClickListener menuAdapter;//图标点击事件回调
    private Map<String, Boolean> selectedMap;//是否被选map。key为iconId，value:是否被选

    public IconAdapter(int page, List<FeeTagIcon> icons, Map<String, Boolean> selectedMap) {
        this.icons = icons;//图标数据
        this.page = page;//当前页码
        this.selectedMap = selectedMap;//被选数据
    }

    /**
     * 从map中移除已存在数据，防止多个被选
     *
     * @param position 当前点击的位置
     * @param commonId 当前选中的公共ID
     */
    private void selectOnly(int position, String commonId) {
        // Clearing first removes every id in the shared map, including ones marked from another
        // page, so at most one id stays true.
        selectedMap.clear();//清除原先数据
        selectedMap.put(commonId, true);//重新保存该选中
    }

    /**
     * @param holder 图标holder
     * @param icon   图标数据
     */
    private void bindIcon(IconViewHolder holder, FeeTagIcon icon) {
        //这里被选的为原图
        if (selectedMap.get(icon.getId() + "") != null && selectedMap.get(icon.getId() + "")) {
            ImageLoader.getInstance().displayImage(icon.getYBaseImg(), holder.iconView);
        } else {
            // Ids with no map entry, or mapped to false, get this image; the null check above
            // avoids unboxing a missing entry.
            ImageLoader.getInstance().displayImage(icon.getGBaseImg(), holder.iconView);
        }
    }

    /**
     * 判断当前页是否为最后一页
     *
     * @param page 页码
     * @return true：最后一页 false：不是最后一页
     */
    private boolean isLastPage(int page) {
        // One extra slot is counted on top of the icons when splitting into pages of 20. Example:
        // with 25 icons r = 26 % 20 = 6 and n = 1, so page 1 is last; with 19 icons r = 0 and n =
        // 1, so page 0 is last.
        int r = (icons.size() + 1) % 20;
        int n = (icons.size() + 1) / 20;

        if (r == 0) {//刚好整页
            return (n - 1) == page;
        }
        return n == page;
    }

    /**
     * 从图标列表中获取图标数据
     *
     * @param position 当前点击的图标位置
     * @return 返回当前页的图标数据
     */
    private FeeTagIcon getIcon(int position) {
        // An empty or null list yields a blank icon instead of indexing; otherwise a position past
        // the list end throws. Example: page 1, position 3 reads index 23.
        if (icons == null || icons.size() == 0) {
            return new FeeTagIcon();
        }
        return icons.get(page * 20 + position);
    }

    public void refreshSelected() {
        // The payload marks a partial change, and the payload bind below ends in the full bind, so
        // the image is recomputed from the map.
        notifyItemChanged(selectedPosition, "11");
    }

    public void setSelected(int position) {
        // Both the new and the old position are rebound before selectedPosition is overwritten, so
        // the old icon drops its selected image; when they match only one rebind is issued.
        notifyItemChanged(position, "11");
        if (position != selectedPosition) {
            notifyItemChanged(selectedPosition, "11");
        }
        selectedPosition = position;
    }

    public void setMenuAdapter(OnIconClickListener menuAdapter) {
        this.menuAdapter = menuAdapter;
    }

    @Override
    public int getItemCount() {
        if (icons == null) {
            return 0;
        }
        //每页显示20个图标
        int remainder = icons.size() % 20;//余数
        // Pages hold 20 icons except the last, which shows the remainder. Example: with 25 icons
        // page 1 is last and the remainder is 5, so it shows 5; when the size is a multiple of 20
        // the remainder is 0 and every page shows 20.
        boolean isLastPage = isLastPage(page);

        //最后一页，显示剩余图标数
        if (remainder != 0 && isLastPage) {
            return remainder;
        }
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which onCreateViewHolder inflates
        // directly.
        return R.layout.fee_tag_vp_recycle_item;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IconViewHolder viewHolder = (IconViewHolder) holder;

        bindIcon(viewHolder, getIcon(position));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind,
                // so it matches the holder's current place.
                FeeTagIcon icon = getIcon(holder.getAdapterPosition());

                if (menuAdapter != null) {//对实现类进行回调
                    menuAdapter.onIconSelected(icon.getId(), icon.getYBaseImg());
                }

                // The listener is told before the map changes; then the map and stored position
                // are updated, which triggers the rebinds.
                selectOnly(holder.getAdapterPosition(), icon.getId() + "");
                setSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With a payload the base implementation runs, which calls the two-argument bind, so both
        // branches rebuild the whole item and reset its click listener.
        if (payloads != null && payloads.size() != 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, null, false));
    }

    public interface OnIconClickListener {
        /**
         * 图标点击回调
         *
         * @param iconId 点击图标ID
         * @param url    图标路径
         */
        void onIconSelected(int iconId, String url);
    }

    /**
     * 费用标签图标holder
     */
    private class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView; //图标视图
        private TextView nameView; //标签名视图

        IconViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.ivTagIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvTagName);

            // The name view belongs to the item layout but is hidden here, since icons show no
            // label.
            nameView.setVisibility(View.GONE);//图标下没有文字
        }
    }
}
