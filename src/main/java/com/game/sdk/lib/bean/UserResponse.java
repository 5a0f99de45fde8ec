/*
 * Holds one user record as plain fields, each with a getter and setter, and passes it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, strings with
 * writeString and ints with writeInt, and the Parcel constructor reads them back in exactly that
 * order. CREATOR is what Android calls to rebuild instances from a Parcel. The only constructor
 * takes a Parcel and is protected, so other code gets instances through CREATOR unless it is in
 * this package or a subclass. toString prints every field, with string values quoted.
 */
package com.game.sdk.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserResponse implements Parcelable {
    /**
     * String fields may be null; Parcel's writeString and readString carry a null through as null.
     */
    private String authTicket;
    /**
     * Int fields start at 0 and stay 0 across a parcel round trip if never set.
     */
    private int bacchusLoginFlag;
    private int cancelFlag;
    private String cellphone;
    private int commentCount;
    private String communityTitle;
    private String communityTitleIcon;
    private int favourCount;
    private int groupType;
    private String headImg;
    private int invitationCount;
    private String loginToken;
    private int loginType;
    private String nickName;
    private String password;
    private String platform;
    private int platformUsrId;
    private String qqNum;
    private int realNameStatus;
    private int replyCount;
    private int userId;
    private String userName;
    private String wechatNum;

    /**
     * Reads the same 23 values in the same order that writeToParcel writes them. A Parcel stores
     * no field names, so reordering, adding or removing a field in only one of the two methods
     * shifts every later read. For example, swapping cancelFlag and cellphone in just one method
     * would read a string slot as an int.
     */
    protected UserResponse(Parcel in) {
        authTicket = in.readString();
        bacchusLoginFlag = in.readInt();
        cancelFlag = in.readInt();
        cellphone = in.readString();
        commentCount = in.readInt();
        communityTitle = in.readString();
        communityTitleIcon = in.readString();
        favourCount = in.readInt();
        groupType = in.readInt();
        headImg = in.readString();
        invitationCount = in.readInt();
        loginToken = in.readString();
        loginType = in.readInt();
        nickName = in.readString();
        password = in.readString();
        platform = in.readString();
        platformUsrId = in.readInt();
        qqNum = in.readString();
        realNameStatus = in.readInt();
        replyCount = in.readInt();
        userId = in.readInt();
        userName = in.readString();
        wechatNum = in.readString();
    }

    /**
     * Setters store the value as given with no checks; null strings and any int, including
     * negatives, are accepted.
     */
    public void setAuthTicket(String authTicket) {
        this.authTicket = authTicket;
    }

    /**
     * Getters return the stored value directly; nothing is derived or cached.
     */
    public String getAuthTicket() {
        return authTicket;
    }

    public void setBacchusLoginFlag(int bacchusLoginFlag) {
        this.bacchusLoginFlag = bacchusLoginFlag;
    }

    public int getBacchusLoginFlag() {
        return bacchusLoginFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommunityTitle(String communityTitle) {
        this.communityTitle = communityTitle;
    }

    public String getCommunityTitle() {
        return communityTitle;
    }

    public void setCommunityTitleIcon(String communityTitleIcon) {
        this.communityTitleIcon = communityTitleIcon;
    }

    public String getCommunityTitleIcon() {
        return communityTitleIcon;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public int getFavourCount() {
        return favourCount;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public int getInvitationCount() {
        return invitationCount;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Stored like every other string field; it is also written to the parcel and included in
     * toString.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Spelled platformUsrId throughout; in both parcel methods it sits between platform and qqNum.
     */
    public void setPlatformUsrId(int platformUsrId) {
        this.platformUsrId = platformUsrId;
    }

    public int getPlatformUsrId() {
        return platformUsrId;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Read and written with readInt and writeInt, third from the end of the parcel order, just
     * before userName.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    /**
     * Built by concatenation: string fields appear in single quotes, a null one prints as 'null',
     * and ints print bare.
     */
    @Override
    public String toString() {
        return "UserResponse{" +
                "authTicket='" + authTicket + '\'' +
                ", bacchusLoginFlag=" + bacchusLoginFlag +
                ", cancelFlag=" + cancelFlag +
                ", cellphone='" + cellphone + '\'' +
                ", commentCount=" + commentCount +
                ", communityTitle='" + communityTitle + '\'' +
                ", communityTitleIcon='" + communityTitleIcon + '\'' +
                ", favourCount=" + favourCount +
                ", groupType=" + groupType +
                ", headImg='" + headImg + '\'' +
                ", invitationCount=" + invitationCount +
                ", loginToken='" + loginToken + '\'' +
                ", loginType=" + loginType +
                ", nickName='" + nickName + '\'' +
                ", password='" + password + '\'' +
                ", platform='" + platform + '\'' +
                ", platformUsrId=" + platformUsrId +
                ", qqNum='" + qqNum + '\'' +
                ", realNameStatus=" + realNameStatus +
                ", replyCount=" + replyCount +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", wechatNum='" + wechatNum + '\'' +
                '}';
    }

    /**
     * flags is not used; every field is written on every call, in the order the constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First slot; the constructor's first read must stay readString.
        dest.writeString(authTicket);
        dest.writeInt(bacchusLoginFlag);
        dest.writeInt(cancelFlag);
        dest.writeString(cellphone);
        dest.writeInt(commentCount);
        dest.writeString(communityTitle);
        dest.writeString(communityTitleIcon);
        dest.writeInt(favourCount);
        dest.writeInt(groupType);
        dest.writeString(headImg);
        dest.writeInt(invitationCount);
        dest.writeString(loginToken);
        dest.writeInt(loginType);
        dest.writeString(nickName);
        dest.writeString(password);
        dest.writeString(platform);
        dest.writeInt(platformUsrId);
        dest.writeString(qqNum);
        dest.writeInt(realNameStatus);
        dest.writeInt(replyCount);
        dest.writeInt(userId);
        dest.writeString(userName);
        // Last slot; any new field appended after it needs a matching read at the end of the
        // constructor.
        dest.writeString(wechatNum);
    }

    /**
     * 0 means the written data holds no file descriptors, which fits since only strings and ints
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields in writeToParcel
            // order.
            return new UserResponse(in);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };
}
