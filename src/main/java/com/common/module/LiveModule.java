/*
 * Holds one record of ids, title, time values, prices, play and push URLs, shop details, int flags
 * and share text, and makes it Parcelable so it can cross a Parcel on its own or inside
 * ImmerseModule's liveBean and liveModuleList. The Parcel constructor reads every field and
 * writeToParcel writes every field in one shared order, and CREATOR rebuilds instances from a
 * Parcel. Every field is private and is reached only through plain getters and setters that store
 * and return values unchanged.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveModule implements Parcelable {

    /**
     * No field has an initializer, so the no-arg constructor leaves the ints and the long at 0 and
     * the strings at null. Null strings survive a Parcel round trip because writeString and
     * readString both accept null.
     */
    private int id;
    private int uid;
    private int live_id;
    private String room_sn;
    private String title;
    /**
     * start_time is kept as a String, while start_actual_time and end_time below are ints; the
     * class does no conversion between these forms, so callers must handle each one themselves.
     */
    private String start_time;
    /**
     * Prices such as live_price and shopping_price are stored as text and never parsed here, so
     * this class does no rounding or number validation.
     */
    private String live_price;
    private String live_img;
    private int start_actual_time;
    private int end_time;
    /**
     * The play URLs and push_url are independent strings; nothing here checks that they are set
     * together or that they are well formed.
     */
    private String play_hls_url;
    private int status;
    /**
     * create_time is text while update_time is an int; keep each field's Parcel call matched to
     * its declared type.
     */
    private String create_time;
    private int update_time;
    private String play_hdl_url;
    private String play_rtmp_url;
    private String push_url;
    private int watch_num;
    private String shopping_price;
    /**
     * shop_id is the only long, so it alone must use writeLong and readLong; an int call here
     * would misalign every value after it.
     */
    private long shop_id;
    private String shop_face;
    private String shop_name;
    private String hx_room_id;
    private String status_t;
    /**
     * is_pay and is_focus are plain ints rather than booleans and go through writeInt and readInt,
     * so any int value is kept as it is and is not reduced to 0 or 1.
     */
    private int is_pay;
    private int live_record_id;
    private int is_focus;


    /**
     * The share_ fields travel last in the Parcel, after is_focus, in the order title, content,
     * image, url.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public LiveModule() {
    }

    /**
     * Mirrors writeToParcel field for field. Reads and writes must keep the same order and the
     * same types, or later values are read from the wrong offsets.
     */
    protected LiveModule(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        live_id = in.readInt();
        room_sn = in.readString();
        title = in.readString();
        start_time = in.readString();
        live_price = in.readString();
        live_img = in.readString();
        start_actual_time = in.readInt();
        end_time = in.readInt();
        play_hls_url = in.readString();
        status = in.readInt();
        create_time = in.readString();
        update_time = in.readInt();
        play_hdl_url = in.readString();
        play_rtmp_url = in.readString();
        push_url = in.readString();
        watch_num = in.readInt();
        shopping_price = in.readString();
        shop_id = in.readLong();
        shop_face = in.readString();
        shop_name = in.readString();
        hx_room_id = in.readString();
        status_t = in.readString();
        is_pay = in.readInt();
        live_record_id = in.readInt();
        is_focus = in.readInt();
        share_title = in.readString();
        share_content = in.readString();
        share_img = in.readString();
        share_url = in.readString();
    }

    /**
     * Required public static CREATOR: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates a LiveModule array of the given size with null entries. ImmerseModule
     * relies on this CREATOR to rebuild its liveModuleList.
     */
    public static final Creator<LiveModule> CREATOR = new Creator<LiveModule>() {
        @Override
        public LiveModule createFromParcel(Parcel in) {
            return new LiveModule(in);
        }

        @Override
        public LiveModule[] newArray(int size) {
            return new LiveModule[size];
        }
    };

    /**
     * Each setter below replaces a single field with no checks, so negative numbers, null strings
     * and empty strings are all stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setRoom_sn(String room_sn) {
        this.room_sn = room_sn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public void setStart_actual_time(int start_actual_time) {
        this.start_actual_time = start_actual_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setPlay_hls_url(String play_hls_url) {
        this.play_hls_url = play_hls_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setPlay_hdl_url(String play_hdl_url) {
        this.play_hdl_url = play_hdl_url;
    }

    public void setPlay_rtmp_url(String play_rtmp_url) {
        this.play_rtmp_url = play_rtmp_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public void setShopping_price(String shopping_price) {
        this.shopping_price = shopping_price;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_face(String shop_face) {
        this.shop_face = shop_face;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setHx_room_id(String hx_room_id) {
        this.hx_room_id = hx_room_id;
    }

    public void setStatus_t(String status_t) {
        this.status_t = status_t;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public void setLive_record_id(int live_record_id) {
        this.live_record_id = live_record_id;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Getters return the stored values directly; no field in this class is derived or computed.
     */
    public int getLive_record_id() {
        return live_record_id;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getRoom_sn() {
        return room_sn;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getLive_price() {
        return live_price;
    }

    public String getLive_img() {
        return live_img;
    }

    public int getStart_actual_time() {
        return start_actual_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getPlay_hls_url() {
        return play_hls_url;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getPlay_hdl_url() {
        return play_hdl_url;
    }

    public String getPlay_rtmp_url() {
        return play_rtmp_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public String getShopping_price() {
        return shopping_price;
    }

    public long getShop_id() {
        return shop_id;
    }

    public String getShop_face() {
        return shop_face;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getHx_room_id() {
        return hx_room_id;
    }

    public String getStatus_t() {
        return status_t;
    }

    public int getIs_pay() {
        return is_pay;
    }

    @Override
    public int describeContents() {
        // Returns 0 since the class holds only primitives and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order sets the Parcel layout that the constructor reads: the three int ids
        // first, then the remaining fields in declaration order, ending with the four share_
        // strings. For example, a record with id 5 and uid 7 writes 5 and then 7, and the
        // constructor reads them back in that order into id and uid.
        dest.writeInt(id);
        dest.writeInt(uid);
        dest.writeInt(live_id);
        dest.writeString(room_sn);
        dest.writeString(title);
        dest.writeString(start_time);
        dest.writeString(live_price);
        dest.writeString(live_img);
        dest.writeInt(start_actual_time);
        dest.writeInt(end_time);
        dest.writeString(play_hls_url);
        dest.writeInt(status);
        dest.writeString(create_time);
        dest.writeInt(update_time);
        dest.writeString(play_hdl_url);
        dest.writeString(play_rtmp_url);
        dest.writeString(push_url);
        dest.writeInt(watch_num);
        dest.writeString(shopping_price);
        dest.writeLong(shop_id);
        dest.writeString(shop_face);
        dest.writeString(shop_name);
        dest.writeString(hx_room_id);
        dest.writeString(status_t);
        dest.writeInt(is_pay);
        dest.writeInt(live_record_id);
        dest.writeInt(is_focus);
        dest.writeString(share_title);
        dest.writeString(share_content);
        dest.writeString(share_img);
        dest.writeString(share_url);
    }
}
