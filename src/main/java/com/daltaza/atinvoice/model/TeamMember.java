/*
 * Read-only record of one person, with several overlapping name, image and id fields. As a
 * CheckableItem it lets a checkable list identify each entry through getCheckedId, which returns
 * userId, so uId, teamId and the other ids play no part in selection.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.base.checkable.CheckableItem;
import com.daltaza.atinvoice.model.base.BaseModel;

/**
 * A member of a team, or a user a bill approver is chosen from.
 */
public class TeamMember extends BaseModel implements CheckableItem {

    /**
     * A separate id from userId; only userId serves as the checked id below.
     */
    private String uId;
    private String userId;
    private String teamId;
    private String teamName;
    private String name;
    private String nickName;
    private String userName;
    private String tel;
    private String company;
    private String title;
    private String avatarUrl;
    /**
     * A second image field beside avatarUrl; nothing here chooses between the two.
     */
    private String userImg;
    /**
     * Exposed through isAdministrator(), not a get-prefixed getter, and false until set.
     */
    private boolean isAdministrator;

    public String getuId() {
        return uId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserImg() {
        return userImg;
    }

    public boolean isAdministrator() {
        return isAdministrator;
    }

    /**
     * Members are picked by user id.
     */
    @Override
    public String getCheckedId() {
        return userId;
    }
}
