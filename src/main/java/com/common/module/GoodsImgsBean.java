/*
 * Holds an image entry with an int id and two strings, img and src. It implements Parcelable by
 * writing int, string, string and reading them back in that order through the protected
 * constructor that CREATOR calls.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsImgsBean implements Parcelable {

    private int id;
    private String img;
    private String src;

    /**
     * Leaves id at 0 and both strings null; writeString accepts null, and it reads back as null.
     */
    public GoodsImgsBean() {
    }

    protected GoodsImgsBean(Parcel in) {
        id = in.readInt();
        img = in.readString();
        src = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSrc() {
        return src;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeString(src);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsImgsBean> CREATOR = new Creator<GoodsImgsBean>() {
        @Override
        public GoodsImgsBean createFromParcel(Parcel in) {
            return new GoodsImgsBean(in);
        }

        @Override
        public GoodsImgsBean[] newArray(int size) {
            return new GoodsImgsBean[size];
        }
    };
}
