/*
 * Shows a three-column grid of web-client functions, each an icon and a label, with a back area
 * and a control that copies a web address. initViews sets the title, configures the grid, and
 * builds one WebFunction for each string of web_function_array, using the icon at the same index.
 * Those items are handed to an adapter that fills each row. onClick handles the two clickable ids
 * wired by the companion binder. It either finishes the activity or copies the address and
 * confirms with a toast.
 */
package com.daltaza.atinvoice.module.me.other;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.recycler.BaseRecyclerAdapter;
import com.daltaza.atinvoice.base.adapter.recycler.RecyclerViewHolder;
import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.WebFunction;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.SpaceItemDecoration;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UsingWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvCopyUrl)
    TextView tvCopyUrl;
    @BindView(R.id.recycleWebFunctions)
    RecyclerView recycleWebFunctions;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    // Icon for each entry of the string array, matched by index
    private Integer[] iconResIds = new Integer[]{
            R.drawable.icon_web_1,
            R.drawable.icon_web_2,
            R.drawable.icon_web_3,
            R.drawable.icon_web_4,
            R.drawable.icon_web_5,
            R.drawable.icon_web_6,
            R.drawable.icon_web_7,
            R.drawable.icon_web_8
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_using_web;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initBeforeView(Bundle savedInstanceState) {
    }

    @Override
    public void initAfterView(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.use_web_client);
        recycleWebFunctions.setLayoutManager(new GridLayoutManager(context, 3));
        // Change and move animations each last 1000 milliseconds.
        recycleWebFunctions.getItemAnimator().setChangeDuration(1000);
        recycleWebFunctions.getItemAnimator().setMoveDuration(1000);
        recycleWebFunctions.addItemDecoration(new SpaceItemDecoration(2));
        final String[] strings = getResources().getStringArray(R.array.web_function_array);
        final List<WebFunction> list = new ArrayList<>();
        // web_function_array must have no more than eight strings, the length of iconResIds, or
        // the loop throws on the icon lookup. With eight strings, every icon from icon_web_1 to
        // icon_web_8 is used once.
        for (int i = 0; i < strings.length; i++) {
            list.add(new WebFunction(iconResIds[i], strings[i]));
        }
        // convert fills a row from use_web_recycle_item by finding ivIcon and tvName and setting
        // the item's icon resource and name. Both ids must exist in that row layout.
        recycleWebFunctions.setAdapter(new BaseRecyclerAdapter<WebFunction>(context, list, R.layout.use_web_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, WebFunction webFunction) {
                ImageView iv = holder.itemView.findViewById(R.id.ivIcon);
                TextView tv = holder.itemView.findViewById(R.id.tvName);
                iv.setImageResource(webFunction.getResId());
                tv.setText(webFunction.getName());
            }
        });
    }

    @OnClick({R.id.rlLeft, R.id.tvCopyUrl})
    public void onClick(View view) {
        // Both ids listed in @OnClick reach this switch. A view with any other id matches no case
        // and has no effect.
        switch (view.getId()) {
            case R.id.rlLeft:
                finish();
                break;
            case R.id.tvCopyUrl:
                // The copied text comes from the web_url string resource, not from anything shown
                // on screen. Changing the address means changing that resource.
                ImageLoader.copyToClipboard(context, getString(R.string.web_url));
                ToastUtils.show(context, getString(R.string.copy_success));
                break;
        }
    }
}
