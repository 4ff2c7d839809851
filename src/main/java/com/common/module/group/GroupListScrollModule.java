/*
 * Holds one group entry's details and moves it between Android components by writing every field
 * to a Parcel and reading them back in the same order. Those details are ids, goods data, price
 * strings, member names, share data and service entries. writeToParcel and the Parcel constructor
 * form a pair: CREATOR calls the constructor, which must consume values in exactly the order
 * writeToParcel emits them. Nested objects use their own Parcelable code, share through
 * readParcelable and the service list through ServerSelectModule.CREATOR, so a change there also
 * changes this class's parcel layout. No setters exist, and the fields are package-private.
 */
package com.common.module.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.module.ShareInfoBean;
import com.common.module.server_select.ServerSelectModule;

import java.util.List;

public class GroupListScrollModule implements Parcelable {

    long id;
    long group_id;
    long  goods_id;
    String avatar;
    String name ;
    long  update_time;
    String status ;
    int  people;
    String person ;
    String tel ;
    String address;
    String goods_name ;
    String  goods_img ;
    int  group_number;
    /**
     * Prices are kept as strings exactly as received; nothing here parses or validates them.
     */
    String price ;
    String retail_price ;
    int  is_seven;
    List<String> group_user;
    ShareInfoBean  share;
    String url ;
    long  create_time ;
    String info ;
    /** 是否已经加入当前团  1是  0否 */
    int in_group;
    String group_delivery_time_info;
    List<ServerSelectModule> service_description_info;

    public long getGroup_id() {
        return group_id;
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for strings, lists and share.
     */
    public GroupListScrollModule()
    {

    }

    public List<ServerSelectModule> getService_description_info() {
        return service_description_info;
    }

    public String getGroup_delivery_time_info() {
        return group_delivery_time_info;
    }

    public int getIn_group() {
        return in_group;
    }

    /**
     * A Parcel stores no field names, so this sequence must match writeToParcel line for line.
     * Adding, removing or reordering one read shifts every later value, for example reading a long
     * where a string was written.
     */
    protected GroupListScrollModule(Parcel in) {
        id = in.readLong();
        group_id = in.readLong();
        goods_id = in.readLong();
        avatar = in.readString();
        name = in.readString();
        update_time = in.readLong();
        status = in.readString();
        people = in.readInt();
        person = in.readString();
        tel = in.readString();
        address = in.readString();
        goods_name = in.readString();
        goods_img = in.readString();
        group_number = in.readInt();
        price = in.readString();
        retail_price = in.readString();
        is_seven = in.readInt();
        // A list written as null by writeStringList comes back as null here, not as an empty list.
        group_user = in.createStringArrayList();
        // ShareInfoBean's class loader is passed so the nested object can be rebuilt; a share
        // written as null reads back as null.
        share = in.readParcelable(ShareInfoBean.class.getClassLoader());
        url = in.readString();
        create_time = in.readLong();
        info = in.readString();
        in_group = in.readInt();
        group_delivery_time_info = in.readString();
        // Each entry is rebuilt through ServerSelectModule.CREATOR; a null list written by
        // writeTypedList is restored as null.
        service_description_info =in.createTypedArrayList(ServerSelectModule.CREATOR);
    }

    /**
     * Writes all 25 fields in declaration order. flags are handed on to the nested share object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(group_id);
        dest.writeLong(goods_id);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeLong(update_time);
        dest.writeString(status);
        dest.writeInt(people);
        dest.writeString(person);
        dest.writeString(tel);
        dest.writeString(address);
        dest.writeString(goods_name);
        dest.writeString(goods_img);
        dest.writeInt(group_number);
        dest.writeString(price);
        dest.writeString(retail_price);
        dest.writeInt(is_seven);
        dest.writeStringList(group_user);
        dest.writeParcelable(share,flags);
        dest.writeString(url);
        dest.writeLong(create_time);
        dest.writeString(info);
        dest.writeInt(in_group);
        dest.writeString(group_delivery_time_info);
        dest.writeTypedList(service_description_info);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. It is also used by GroupOpenList to
     * restore its list of entries.
     */
    public static final Creator<GroupListScrollModule> CREATOR = new Creator<GroupListScrollModule>() {
        @Override
        public GroupListScrollModule createFromParcel(Parcel in) {
            return new GroupListScrollModule(in);
        }

        @Override
        public GroupListScrollModule[] newArray(int size) {
            return new GroupListScrollModule[size];
        }
    };

    public ShareInfoBean getShare() {
        return share;
    }

    public int getIs_seven() {
        return is_seven;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it modifies this object.
     */
    public List<String> getGroup_user() {
        return group_user;
    }

    public String getUrl() {
        return url;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getInfo() {
        return info;
    }

    public long getId() {
        return id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public int getPeople() {
        return people;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getStatus() {
        return status;
    }

    public String getPerson() {
        return person;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getGroup_number() {
        return group_number;
    }

    public String getPrice() {
        return price;
    }

    public String getRetail_price() {
        return retail_price;
    }
}
