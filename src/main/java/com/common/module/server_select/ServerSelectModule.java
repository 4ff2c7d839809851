/*
 * Describes one selectable service entry with an id, title, description and an is_default flag,
 * and supports parceling. is_default is the only field with a setter, so it alone can change after
 * creation. The parcel order is id, is_default, title, description, which differs from the
 * declaration order; both the writer and the reader must keep it.
 */
package com.common.module.server_select;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerSelectModule implements Parcelable {

    long id;
    String title;
    String description;
    int is_default;

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public ServerSelectModule() {

    }

    public long getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Reads in exactly the order writeToParcel writes. Reading title before is_default would
     * misalign every later value.
     */
    protected ServerSelectModule(Parcel in) {
        id = in.readLong();
        is_default = in.readInt();
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(is_default);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * GroupListScrollModule uses this CREATOR to rebuild its service description lists.
     */
    public static final Creator<ServerSelectModule> CREATOR = new Creator<ServerSelectModule>() {
        @Override
        public ServerSelectModule createFromParcel(Parcel in) {
            return new ServerSelectModule(in);
        }

        @Override
        public ServerSelectModule[] newArray(int size) {
            return new ServerSelectModule[size];
        }
    };
}
