/*
 * Lists a team's members other than the signed-in user for selection, marking checked rows
 * according to the inherited mode and check state. loadMembers copies the given list into the
 * inherited items and then drops the entry whose uId matches the stored user id. refreshMembers
 * runs the same path. Neither method notifies the RecyclerView, so callers must refresh it.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.adapter.BaseListAdapter2;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamMemberSelectAdapter extends BaseListAdapter2<TeamMember> {
    public TeamMemberSelectAdapter(Context context, List<TeamMember> members) {
        loadMembers(members);
    }

    private void loadMembers(List<TeamMember> members) {
        // A null list leaves the current items as they are rather than clearing them.
        if (members == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(members);
        removeCurrentUser(items);
    }

    private void removeCurrentUser(List<TeamMember> members) {
        if (members == null) {
            return;
        }
        // Stops at the first member matching the current user's id, so only one entry is removed
        // even if that id appears twice. Removal goes through the iterator to avoid
        // ConcurrentModificationException.
        for (Iterator<TeamMember> it = members.iterator(); it.hasNext();) {
            TeamMember teamMember = it.next();
            if (TextUtils.equals(teamMember.getuId(), SpUtils.getUserInfoOrEmpty().getId())) {
                it.remove();
                break;
            }
        }
    }

    public void refreshMembers(List<TeamMember> teamMembers) {
        loadMembers(teamMembers);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single layout id, which onCreateViewHolder inflates as a SelectMemberViewHolder.
        return R.layout.team_member_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TeamMember teamMember = items.get(position);
        if (holder instanceof SelectMemberViewHolder) {
            SelectMemberViewHolder memberViewHolder = (SelectMemberViewHolder) holder;
            bindMember(memberViewHolder, teamMember);
            // The row is tagged with its position on every bind because holders move between
            // positions.
            memberViewHolder.itemView.setTag(position);
        }
    }

    private void bindMember(SelectMemberViewHolder memberViewHolder, TeamMember teamMember) {
        String iconUrl = ImageOptions.defaultIfEmpty(teamMember.getUserImg());
        ImageLoader.getInstance().displayImage(iconUrl, memberViewHolder.headImage,
                ImageOptions.avatarOptions);
        memberViewHolder.nameText.setText(teamMember.getUserName());
        // A checked row shows the administrator badge in mode 1 and the selected mark in any other
        // mode. Unchecked rows clear the icon with resource 0 so a recycled holder loses any stale
        // mark.
        if (isChecked(teamMember)) {
            if (mode == 1) {
                memberViewHolder.adminIcon.setImageResource(R.drawable.team_administrator);
            } else {
                memberViewHolder.adminIcon.setImageResource(R.drawable.selected);
            }
        } else {
            memberViewHolder.adminIcon.setImageResource(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMemberViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    private class SelectMemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private ImageView adminIcon;
        private TextView nameText;

        SelectMemberViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.ivHeadPortrait);
            adminIcon = (ImageView) itemView.findViewById(R.id.ivRightBottom);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
