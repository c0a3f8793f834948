/*
 * Lists teams in a RecyclerView with an avatar, a name, a package badge and a check mark on
 * selected teams, and forwards taps to SelectTeamPresenter. A tap goes through onClick, which
 * reads the row position from the clicked view's tag, looks the team up and passes it together
 * with sourceTag to the presenter's selectTeam. Every row shares one layout, and its id serves as
 * the view type that onCreateViewHolder inflates.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseRecyclerAdapter;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.me.team.presenter.SelectTeamPresenter;
import com.daltaza.atinvoice.utils.common.ImageLoader;
import com.daltaza.atinvoice.utils.imageloader.glide.GlideImageBuilder;

import java.util.ArrayList;
import java.util.List;

public class TeamRecycleAdapter extends BaseRecyclerAdapter<Team> implements View.OnClickListener {
    private Context context;
    /**
     * Passed back unchanged with every selection, so the presenter can tell which list a tap came
     * from.
     */
    private String sourceTag;//列表来源标记
    private SelectTeamPresenter listener;

    public TeamRecycleAdapter(Context context, String sourceTag, SelectTeamPresenter listener) {
        this.context = context;
        items = new ArrayList<>();
        this.sourceTag = sourceTag;
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setItems(List<Team> teams) {
        // A null list is replaced by an empty one, so lookups never see a null list from this
        // path.
        items = teams == null ? new ArrayList<Team>() : teams;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.team_recycle_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Team team = items.get(position);
        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder itemViewHolder = (CommonItemViewHolder) holder;
            itemViewHolder.tvTeamName.setText(team.getTeamName());
            ImageLoader.getInstance().loadImage(context, GlideImageBuilder.builder()
                    .url(team.getTeamImg())
                    .imageView(itemViewHolder.ivTeamImg)
                    .placeholder(R.drawable.icon_avater_default)
                    .errorPic(R.drawable.icon_avater_default)
                    .build());
            // Badge rules: a team without a package gets no badge. With a package, an overdue one
            // shows grey even if it is also P1; otherwise P1 shows green and any other package
            // shows the plain icon. Each branch sets an image so that recycled rows never keep a
            // stale badge.
            if (team.isOwnPackage()) {
                if (team.isPackageOverdue()) {
                    itemViewHolder.ivPackage.setImageResource(R.drawable.icon_smallhg_grey);
                } else if (team.isPackageIsP1()) {
                    itemViewHolder.ivPackage.setImageResource(R.drawable.icon_smallhg_green);
                } else {
                    itemViewHolder.ivPackage.setImageResource(R.drawable.icon_smallhg);
                }
            } else {
                itemViewHolder.ivPackage.setImageResource(0);
            }
            if (isSelected(team)) {
                itemViewHolder.ivRight.setImageResource(R.drawable.icon_danxuan);
            } else {
                // Resource 0 clears the check mark on unselected rows.
                itemViewHolder.ivRight.setImageResource(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The view tag must hold the row position as an Integer; any other tag type makes this
        // cast throw.
        Team team = getItem((Integer) v.getTag());
        listener.selectTeam(team, sourceTag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = new CommonItemViewHolder(convertView);
        return holder;
    }

    class CommonItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivTeamImg)
        ImageView ivTeamImg;
        @BindView(R.id.ivPackage)
        ImageView ivPackage;
        @BindView(R.id.tvTeamName)
        TextView tvTeamName;
        @BindView(R.id.ivRight)
        ImageView ivRight;

        CommonItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
