/*
 * Holds promotion counts for a member together with details of the member's inviter: avatar, id,
 * level code, level name and nickname. Counts are ints, and names and avatars are strings. Every
 * accessor passes its value through unchanged, and unset ints read as 0.
 */
package com.hz.wzsdk.ui.entity.fission;

import java.io.Serializable;

public class MultiFissionPromotionBean implements Serializable {

    /**
     * directNum, promotionNum and todayPromotionNum are separate counts; none is checked against
     * another.
     */
    private int directNum;

    private String identityAvatar;

    private String inviteMemberAvatar;
    /**
     * 邀请人 memberId
     */
    private int inviteMemberId;
    /**
     * The level code and level name are stored side by side and set independently, so nothing
     * keeps them matching.
     */
    private int inviteMemberIdLevel;
    private String inviteMemberIdLevelName;

    private String inviteMemberNickName;

    /**
     * An int flag rather than a boolean, as in FansListBean; it is 0 when never set.
     */
    private int isImUser;

    private int promotionNum;

    private int todayPromotionNum;

    public int getDirectNum() {
        return directNum;
    }

    public String getIdentityAvatar() {
        return identityAvatar;
    }

    public String getInviteMemberAvatar() {
        return inviteMemberAvatar;
    }

    /**
     * Returns 0, not null, when no inviter id was set, because the field is a primitive int.
     */
    public int getInviteMemberId() {
        return inviteMemberId;
    }

    public int getInviteMemberIdLevel() {
        return inviteMemberIdLevel;
    }

    public String getInviteMemberIdLevelName() {
        return inviteMemberIdLevelName;
    }

    public String getInviteMemberNickName() {
        return inviteMemberNickName;
    }

    public int getIsImUser() {
        return isImUser;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public int getTodayPromotionNum() {
        return todayPromotionNum;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public void setIdentityAvatar(String identityAvatar) {
        this.identityAvatar = identityAvatar;
    }

    public void setInviteMemberAvatar(String inviteMemberAvatar) {
        this.inviteMemberAvatar = inviteMemberAvatar;
    }

    public void setInviteMemberId(int inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    public void setInviteMemberIdLevel(int inviteMemberIdLevel) {
        this.inviteMemberIdLevel = inviteMemberIdLevel;
    }

    public void setInviteMemberIdLevelName(String inviteMemberIdLevelName) {
        this.inviteMemberIdLevelName = inviteMemberIdLevelName;
    }

    public void setInviteMemberNickName(String inviteMemberNickName) {
        this.inviteMemberNickName = inviteMemberNickName;
    }

    public void setIsImUser(int isImUser) {
        this.isImUser = isImUser;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public void setTodayPromotionNum(int todayPromotionNum) {
        this.todayPromotionNum = todayPromotionNum;
    }

}
