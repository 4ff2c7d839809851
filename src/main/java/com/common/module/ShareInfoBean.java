/*
 * Holds the four strings of a share card and supports both Android parcelling and Java
 * serialization.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Share card of a goods, order or group record. Parcelled inside GoodsModule and
 * GroupListScrollModule, serialized inside OrderModule and OrderDetailModule.
 */
public class ShareInfoBean implements Parcelable, Serializable {
    private String title;
    private String img;
    private String content;
    private String url;

    public ShareInfoBean() {
    }

    protected ShareInfoBean(Parcel in) {
        // Reads must follow the order writeToParcel writes in: title, img, content, url. A field
        // added to one side must be added to the other.
        title = in.readString();
        img = in.readString();
        content = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(content);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * The framework looks up this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            return new ShareInfoBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
