/*
 * A popup listing companies by name, with a close label. ButterKnife fills the two bound views
 * through the generated binding class, then the list is shown in a vertical RecyclerView whose
 * adapter holds both the caller's listener and this popup. Tapping a row reports its current
 * position and company to the listener and then dismisses the popup; the close label only
 * dismisses. Unlike the BasePopup subclasses it extends PopupWindow directly, so no dim background
 * is shown.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Company;

import java.util.List;

public class BusinessNamePop extends PopupWindow {
    /**
     * Package-private so the generated binding class in the same package can assign them directly.
     */
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.recycle)
    RecyclerView recycle;


    private Context mContext;
    private View view;
    private BusinessNameAdapter mAdapter;
    private List<Company> mList;
    private ItemClickListener mItemClickListener;

    public BusinessNamePop(final Context context, List<Company> list, ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        this.mContext = context;
        this.mList = list;
        view = LayoutInflater.from(context).inflate(R.layout.pop_business_name, null);
        // Must run before initView, which uses recycle and tvClose.
        ButterKnife.bind(this, view);
        setContentView(view);
        setProperty();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        // Change and move animations each last 300 ms.
        recycle.getItemAnimator().setChangeDuration(300);
        recycle.getItemAnimator().setMoveDuration(300);
        // The adapter keeps the same list object, and also this popup so that a row tap can close
        // it.
        mAdapter = new BusinessNameAdapter(mContext, this, mList, mItemClickListener);
        recycle.setAdapter(mAdapter);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 设置弹出框属性
     */
    private void setProperty() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public interface ItemClickListener {
        void onItemClick(int position, Company company);
    }


    /**
     * A raw RecyclerView.Adapter, so holders arrive as the base type and are cast in
     * onBindViewHolder.
     */
    public static class BusinessNameAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<Company> mList;
        private ItemClickListener mItemClickListener;
        private PopupWindow mPopupWindow;


        public BusinessNameAdapter(Context context, PopupWindow popupWindow, List<Company> list, ItemClickListener itemClickListener) {
            this.mContext = context;
            this.mList = list;
            this.mItemClickListener = itemClickListener;
            this.mPopupWindow = popupWindow;
        }


        private class CommonViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;

            public CommonViewHolder(View v) {
                super(v);
                tvName = (TextView) v.findViewById(R.id.tvName);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No parent is passed to the inflater, so the row layout's root size attributes are
            // dropped and the layout manager's defaults apply.
            return new CommonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pop_business_name_item, null));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.tvName.setText(mList.get(position).getCompany());
            // A fresh listener is set on every bind; it reads the holder's adapter position at tap
            // time, so a row that has moved since binding reports where it is now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the popup closes.
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));

                    if (null != mPopupWindow)
                        mPopupWindow.dismiss();
                }
            });
        }

        private Company getItem(int position) {
            return mList.get(position);
        }


        @Override
        public int getItemCount() {
            // A null list shows as empty instead of failing.
            return mList == null ? 0 : mList.size();
        }
    }

}
