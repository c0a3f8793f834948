/*
 * Lays out a team's members followed by an add tile and, when editable, a delete tile. Each
 * position's layout is chosen by counting back from the end of the list. Tapping a member opens
 * the authentication screen for that member, and the add tile asks the MemberListener to share an
 * invitation. The delete tile calls quitTeam when exactly one member is left and otherwise opens
 * the member operation list in mode 2. Setters only change fields and do not notify the
 * RecyclerView, so callers must refresh it after setMembers, setEditable or setTeamInfo.
 */
package com.daltaza.atinvoice.module.me.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.TeamMember;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationActivity;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationPresenter;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberOperateListActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import java.util.List;

public class TeamMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TeamMember> members;
    private MemberListener listener;
    /**
     * teamId and teamName come only from setTeamInfo and are used only by the delete tile; the add
     * tile takes the team id from the first member instead.
     */
    private String teamId;
    private String teamName;
    private boolean editable;

    /**
     * What the add and delete tiles ask of the screen's presenter.
     */
    public interface MemberListener {
        void shareInvitation(String teamId, String token, String teamUId);

        void quitTeam();
    }

    public TeamMemberAdapter(Context context, List<TeamMember> teamMembers,
                             MemberListener listener) {
        this.context = context;
        members = teamMembers;
        this.listener = listener;
    }

    /**
     * Starts with no members, so getItemCount is 0 and no tiles appear until a list is set.
     */
    public TeamMemberAdapter(Context context, MemberListener listener) {
        this(context, null, listener);
    }

    public void setTeamInfo(String teamId, String teamName) {
        this.teamId = teamId;
        this.teamName = teamName;
    }

    public void setMembers(List<TeamMember> members) {
        this.members = members;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setData(List<TeamMember> members) {
        setMembers(members);
    }

    /**
     * Read-only is the inverse of editable; setOwner below writes the same flag directly.
     */
    public void setReadOnly(boolean readOnly) {
        setEditable(!readOnly);
    }

    /**
     * The team's owner may edit the members.
     */
    public void setOwner(boolean owner) {
        setEditable(owner);
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the tiles, while a non-null empty list still shows
        // the add tile, plus delete when editable. With 3 members, editing on gives 5 positions
        // and editing off gives 4.
        if (members == null) {
            return 0;
        } else if (editable) {
            return members.size() + 2;
        } else {
            return members.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Tiles are located from the end. With 3 members and editing on, position 3 is add and 4
        // is delete; with editing off, position 3 is add. Each returned layout id is also what
        // onCreateViewHolder inflates and uses to pick the holder class.
        if (editable) {
            if (position == getItemCount() - 2) {
                return R.layout.team_member_list_add_item;
            } else if (position == getItemCount() - 1) {
                return R.layout.team_member_list_delete_item;
            } else {
                return R.layout.team_member_list_item;
            }
        } else {
            if (position == getItemCount() - 1) {
                return R.layout.team_member_list_add_item;
            } else {
                return R.layout.team_member_list_item;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The team id is read from the first member, so with no members the tap does
                    // nothing. The token and id passed on are the signed-in user's, taken from
                    // SpUtils.
                    TeamMember teamMember = getMember(0);
                    if (teamMember == null) {
                        return;
                    }
                    listener.shareInvitation(teamMember.getTeamId(), SpUtils.getUserInfoOrEmpty().getLoginToken(), SpUtils.getUserInfoOrEmpty().getId());
                }
            });
        } else if (holder instanceof DeleteViewHolder) {
            ((DeleteViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When exactly one member remains, the tap goes to the listener's quitTeam and
                    // no screen opens. Otherwise TeamMemberOperateListActivity opens in mode 2 for
                    // the team given through setTeamInfo.
                    if (members.size() == 1) {
                        listener.quitTeam();
                        return;
                    }
                    Intent intent = new Intent(context, TeamMemberOperateListActivity.class);
                    intent.putExtra("team_id", teamId);
                    intent.putExtra("team_name", teamName);
                    intent.putExtra("mode", 2);
                    context.startActivity(intent);
                }
            });
        } else {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            TeamMember teamMember = getMember(position);
            bindMember(memberViewHolder, teamMember);
            memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member is fetched again at click time, using the position captured at
                    // bind time, so it reflects the list as it is when tapped.
                    TeamMember teamMember = getMember(position);
                    Intent intent = new Intent(context, AuthenticationActivity.class);
                    intent.putExtra("authentication", AuthenticationPresenter.fromTeamMember(teamMember));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns null for a null or empty list; an index past the end of a non-empty list throws
     * IndexOutOfBoundsException.
     */
    private TeamMember getMember(int index) {
        if (members == null || members.size() == 0) {
            return null;
        } else {
            return members.get(index);
        }
    }

    private void bindMember(MemberViewHolder memberViewHolder, TeamMember teamMember) {
        String iconUrl = ImageOptions.defaultIfEmpty(teamMember.getUserImg());
        ImageLoader.getInstance().displayImage(iconUrl, memberViewHolder.headImage,
                ImageOptions.avatarOptions);
        memberViewHolder.nameText.setText(teamMember.getUserName());
        // Resource 0 clears the badge so a recycled holder does not keep an administrator mark.
        if (teamMember.isAdministrator()) {
            memberViewHolder.adminIcon.setImageResource(R.drawable.team_administrator);
        } else {
            memberViewHolder.adminIcon.setImageResource(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id from getItemViewType. The add and delete ids get their own
        // holders, and every other id gets a member row.
        if (viewType == R.layout.team_member_list_add_item) {
            return new AddViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else if (viewType == R.layout.team_member_list_delete_item) {
            return new DeleteViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new MemberViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    private class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView headImage;
        private ImageView adminIcon;
        private TextView nameText;

        MemberViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.ivHeadPortrait);
            adminIcon = (ImageView) itemView.findViewById(R.id.ivRightBottom);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView addIcon;

        AddViewHolder(View itemView) {
            super(itemView);
            addIcon = (ImageView) itemView.findViewById(R.id.ivOperate);
        }
    }

    private class DeleteViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteIcon;

        DeleteViewHolder(View itemView) {
            super(itemView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.ivOperate);
        }
    }
}
