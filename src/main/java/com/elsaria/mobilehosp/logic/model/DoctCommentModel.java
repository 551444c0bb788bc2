/*
 * Holds one comment with its text, time, level and hidden flag, plus the commenting user's id,
 * name, phone and head image. It implements Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor move the nine strings in one agreed sequence that
 * differs from the declaration order, and CREATOR turns a parcel back into an instance.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctCommentModel implements Parcelable
{
    private String CommentContent;
    private String CommentDateTime;
    private String CommentId;
    private String CommentLevel;
    /**
     * IsHide and CommentLevel are strings, so callers must compare or parse them rather than treat
     * them as a boolean or number.
     */
    private String IsHide;
    private String UserHeadImg;
    private String UserId;
    private String UserName;
    private String UserPhone;

    /**
     * Returns the same static CREATOR that Android looks up by name when unparcelling.
     */
    public static Creator<DoctCommentModel> getCREATOR()
    {
        return CREATOR;
    }

    public String getCommentContent()
    {
        return CommentContent;
    }

    public String getCommentDateTime()
    {
        return CommentDateTime;
    }

    public String getCommentId()
    {
        return CommentId;
    }

    public String getCommentLevel()
    {
        return CommentLevel;
    }

    public String getIsHide()
    {
        return IsHide;
    }

    public String getUserHeadImg()
    {
        return UserHeadImg;
    }

    public String getUserId()
    {
        return UserId;
    }

    public String getUserName()
    {
        return UserName;
    }

    public String getUserPhone()
    {
        return UserPhone;
    }

    public void setCommentContent(String CommentContent)
    {
        this.CommentContent = CommentContent;
    }

    public void setCommentDateTime(String CommentDateTime)
    {
        this.CommentDateTime = CommentDateTime;
    }

    public void setCommentId(String CommentId)
    {
        this.CommentId = CommentId;
    }

    public void setCommentLevel(String CommentLevel)
    {
        this.CommentLevel = CommentLevel;
    }

    public void setIsHide(String IsHide)
    {
        this.IsHide = IsHide;
    }

    public void setUserHeadImg(String UserHeadImg)
    {
        this.UserHeadImg = UserHeadImg;
    }

    public void setUserId(String UserId)
    {
        this.UserId = UserId;
    }

    public void setUserName(String UserName)
    {
        this.UserName = UserName;
    }

    public void setUserPhone(String UserPhone)
    {
        this.UserPhone = UserPhone;
    }

    @Override
    public int describeContents()
    {
        // Zero tells Android the parcel carries no file descriptors, which holds since only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The sequence starts with CommentId and UserId, not with CommentContent as the fields are
        // declared; the constructor must read in this exact sequence, or each later string lands
        // in the wrong field.
        dest.writeString(this.CommentId);
        dest.writeString(this.UserId);
        dest.writeString(this.UserName);
        dest.writeString(this.UserPhone);
        dest.writeString(this.UserHeadImg);
        dest.writeString(this.IsHide);
        dest.writeString(this.CommentLevel);
        dest.writeString(this.CommentContent);
        dest.writeString(this.CommentDateTime);
    }

    /**
     * Lets code create an empty comment and fill it through the setters.
     */
    public DoctCommentModel()
    {
    }

    protected DoctCommentModel(Parcel in)
    {
        // Reads the nine strings in the order writeToParcel wrote them; a null written by
        // writeString reads back as null.
        this.CommentId = in.readString();
        this.UserId = in.readString();
        this.UserName = in.readString();
        this.UserPhone = in.readString();
        this.UserHeadImg = in.readString();
        this.IsHide = in.readString();
        this.CommentLevel = in.readString();
        this.CommentContent = in.readString();
        this.CommentDateTime = in.readString();
    }

    /**
     * createFromParcel builds one comment from the stream, and newArray allocates the array
     * Android fills when unparcelling several comments.
     */
    public static final Parcelable.Creator<DoctCommentModel> CREATOR = new Parcelable.Creator<DoctCommentModel>()
    {
        @Override
        public DoctCommentModel createFromParcel(Parcel source)
        {
            return new DoctCommentModel(source);
        }

        @Override
        public DoctCommentModel[] newArray(int size)
        {
            return new DoctCommentModel[size];
        }
    };
}
