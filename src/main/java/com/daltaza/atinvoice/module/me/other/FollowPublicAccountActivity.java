/*
 * Shows a three-column grid of icon-and-label tiles for the public accounts a user can follow,
 * plus a back area that closes the screen. initViews sets the title and configures the
 * RecyclerView. It then pairs each string of follow_public_account_array with the icon at the same
 * index in iconResIds and hands the list to an adapter whose convert fills one tile. The @BindView
 * fields are set by the companion binder, and initViews depends on them being non-null.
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

import java.util.ArrayList;
import java.util.List;

public class FollowPublicAccountActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleFollowPublicAccount)
    RecyclerView recycleFollowPublicAccount;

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
        return R.layout.activity_follow_public_account;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen supplies no presenter. All of its logic lives in the activity.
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
        tvTitle.setText(R.string.follow_public_account);
        recycleFollowPublicAccount.setLayoutManager(new GridLayoutManager(context, 3));
        // Change and move animations on the grid are each stretched to 1000 milliseconds, which is
        // one second.
        recycleFollowPublicAccount.getItemAnimator().setChangeDuration(1000);
        recycleFollowPublicAccount.getItemAnimator().setMoveDuration(1000);
        recycleFollowPublicAccount.addItemDecoration(new SpaceItemDecoration(2));
        final String[] strings = getResources().getStringArray(R.array.follow_public_account_array);
        final List<WebFunction> list = new ArrayList<>();
        // The string array decides how many tiles appear. It must hold at most eight entries,
        // because index i is also read from iconResIds, and a ninth string would throw
        // ArrayIndexOutOfBoundsException. For example, six strings produce six tiles using
        // icon_web_1 to icon_web_6.
        for (int i = 0; i < strings.length; i++) {
            list.add(new WebFunction(iconResIds[i], strings[i]));
        }
        // The adapter gets the full list and the row layout use_web_recycle_item. convert finds
        // ivIcon and tvName inside the row it is given and sets them from one WebFunction, so that
        // row layout must contain both ids.
        recycleFollowPublicAccount.setAdapter(new BaseRecyclerAdapter<WebFunction>(context, list, R.layout.use_web_recycle_item) {
            @Override
            public void convert(RecyclerViewHolder holder, WebFunction webFunction) {
                ImageView iv = holder.itemView.findViewById(R.id.ivIcon);
                TextView tv = holder.itemView.findViewById(R.id.tvName);
                iv.setImageResource(webFunction.getResId());
                tv.setText(webFunction.getName());
            }
        });
    }

    @OnClick({R.id.rlLeft})
    public void onClick(View view) {
        // Only the back area is routed here by the binder. The id check makes any other view
        // passed in do nothing.
        if (view.getId() == R.id.rlLeft) {
            finish();
        }
    }
}
