/*
 * Shows teams in a RecyclerView and handles a tap in one of two ways, chosen by the inherited
 * mode. Mode 0 opens the tapped team's member list; any other mode returns the team to the calling
 * activity as its result and closes it. A TagFilter provides filtering through getFilter.
 * setFilterSource hands it the full team list, and resetTeams copies either a given list or that
 * filter source into the displayed items. In mode 1, each row shows a selected mark when the
 * inherited checked state for its team is true.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseListAdapter2;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TagFilter;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;
import com.daltaza.atinvoice.utils.common.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter extends BaseListAdapter2<Team> implements
        View.OnClickListener, Filterable {
    private TagFilter<Team> teamFilter;
    private Context context;

    public TeamListAdapter(Context context, List<Team> list) {
        this.context = context;
        items = list;
        // The filter starts with a null second argument. Its source list and result callback
        // arrive later through setFilterSource and setFilterListener.
        teamFilter = new TagFilter<>(context, null);
    }

    public void setFilterListener(TagFilter.FilterCallback listener) {
        teamFilter.setCallback(listener);
    }

    public void setFilterSource(List<Team> source) {
        teamFilter.setItems(source);
    }

    /**
     * Clears and refills the existing items list in place rather than replacing it, and a null
     * argument restores the filter's full source list. It does not notify the RecyclerView, so
     * callers must do so for the change to show.
     */
    public void resetTeams(List<Team> teams) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (teams == null) {
            items.addAll(teamFilter.getItems());
        } else {
            items.addAll(teams);
        }
    }

    @Override
    public Filter getFilter() {
        return teamFilter;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and onCreateViewHolder inflates whatever id it
        // receives.
        return R.layout.team_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Team team = items.get(position);
        if (holder instanceof TeamViewHolder) {
            bindTeamInfo((TeamViewHolder) holder, team);
            updateItemMargin((TeamViewHolder) holder, team, position);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry its adapter position as an Integer tag; anything else throws
        // ClassCastException.
        Team team = getItem(((Integer) view.getTag()));
        // mode 0 opens the member list, otherwise the team is returned as the selection
        if (mode == 0) {
            Intent intent = new Intent(context, TeamMemberListActivity.class);
            intent.putExtra("team_id", team.getId());
            intent.putExtra("team_name", team.getTeamName());
            intent.putExtra("team_avatar_url", team.getTeamImg());
            context.startActivity(intent);
        } else {
            super.onClick(view);
            // The casts below require the adapter's context to be an Activity. The team is
            // returned under the key "team"; putExtra accepts it only because Team is Serializable
            // or Parcelable.
            Intent intent = new Intent();
            intent.putExtra("team", team);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
            ((Activity) context).finish();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new TeamViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false));
    }

    private void bindTeamInfo(TeamViewHolder teamViewHolder, Team team) {
        teamViewHolder.nameText.setText(team.getTeamName());
        if (mode == 1) {
            // A missing map entry counts as unchecked. Resource 0 clears the icon because the
            // holder may be recycled from a checked row. Outside mode 1 the right icon is left as
            // it was.
            Boolean checked = checkedStates.get(team.getCheckedId());
            if (checked != null && checked && mode == 1) {
                teamViewHolder.rightIcon.setImageResource(R.drawable.selected);
            } else {
                teamViewHolder.rightIcon.setImageResource(0);
            }
        }

        String iconUrl = team.getTeamImg();
        ImageLoader.getInstance().displayImage(iconUrl, teamViewHolder.leftIcon,
                ImageOptions.avatarOptions);
    }

    private void updateItemMargin(TeamViewHolder holder, Team team, int position) {
        // The cast requires the bottom line's parent in team_list_item to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) holder.bottomLine.getLayoutParams();
        // The last row's bottom line runs full width and every other row's is indented 15 dp. With
        // three teams, positions 0 and 1 get 15 dp and position 2 gets 0.
        if (position == items.size() - 1) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 0);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 15);
        }
        holder.bottomLine.setLayoutParams(layoutParams);
    }

    private class TeamViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private View bottomLine;
        private ImageView leftIcon;
        private ImageView rightIcon;

        TeamViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvTeamName);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            rightIcon = (ImageView) itemView.findViewById(R.id.ivRight);
            leftIcon = (ImageView) itemView.findViewById(R.id.ivLeft);
        }
    }
}
