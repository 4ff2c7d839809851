/*
 * Describes one coupon with a select flag that screens can toggle, and lets it travel in a Parcel.
 * The Parcel constructor and writeToParcel walk the fields in one shared order, which differs from
 * declaration order: much_amount comes right after amount. Only select and title have setters; the
 * other fields are read-only outside the package.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponChildModule implements Parcelable {
    long id;
    long uid;
    String title;
    String amount;
    int type;
    int superpose;
    int status;
    int number;
    String start_time;
    String end_time;
    String create_time;
    String update_time;
    String remark;
    int is_delete;
    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false, so the selection survives a
     * round trip.
     */
    boolean select;
    String much_amount;

    public CouponChildModule() {
    }

    protected CouponChildModule(Parcel in) {
        id = in.readLong();
        uid = in.readLong();
        title = in.readString();
        amount = in.readString();
        // much_amount is the third string, after title and amount, here and in writeToParcel;
        // moving it in only one method shifts every later string.
        much_amount = in.readString();
        type = in.readInt();
        superpose = in.readInt();
        status = in.readInt();
        number = in.readInt();
        start_time = in.readString();
        end_time = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        remark = in.readString();
        is_delete = in.readInt();
        // Any nonzero byte reads back as true; for example 1 gives true and 0 gives false.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(uid);
        dest.writeString(title);
        dest.writeString(amount);
        dest.writeString(much_amount);
        dest.writeInt(type);
        dest.writeInt(superpose);
        dest.writeInt(status);
        dest.writeInt(number);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(remark);
        dest.writeInt(is_delete);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray returns an array of the given size
     * whose elements are all null.
     */
    public static final Creator<CouponChildModule> CREATOR = new Creator<CouponChildModule>() {
        @Override
        public CouponChildModule createFromParcel(Parcel in) {
            return new CouponChildModule(in);
        }

        @Override
        public CouponChildModule[] newArray(int size) {
            return new CouponChildModule[size];
        }
    };

    public String getMuch_amount() {
        return much_amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public int getSuperpose() {
        return superpose;
    }

    public int getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getRemark() {
        return remark;
    }

    public int getIs_delete() {
        return is_delete;
    }
}
