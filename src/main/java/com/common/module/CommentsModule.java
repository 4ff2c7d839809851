/*
 * Holds one comment entry (user id, avatar, text, nickname, comment count) and moves it across
 * Android Parcels. writeToParcel and the Parcel constructor must use the same field order and
 * types, and CREATOR relies on that to rebuild instances.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsModule implements Parcelable {
    private int uid;
    private String face;
    private String comments;
    private String nickname;
    private int comments_num;

    public CommentsModule() {
    }

    /**
     * Reads int, string, string, string, int; a new field must go at the same position here and in
     * writeToParcel.
     */
    protected CommentsModule(Parcel in) {
        uid = in.readInt();
        face = in.readString();
        comments = in.readString();
        nickname = in.readString();
        comments_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(face);
        dest.writeString(comments);
        dest.writeString(nickname);
        dest.writeInt(comments_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the exact name CREATOR when unparceling.
     */
    public static final Creator<CommentsModule> CREATOR = new Creator<CommentsModule>() {
        @Override
        public CommentsModule createFromParcel(Parcel in) {
            return new CommentsModule(in);
        }

        @Override
        public CommentsModule[] newArray(int size) {
            return new CommentsModule[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public String getFace() {
        return face;
    }

    public String getComments() {
        return comments;
    }

    public String getNickname() {
        return nickname;
    }

    public int getComments_num() {
        return comments_num;
    }
}
