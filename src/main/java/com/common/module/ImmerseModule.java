/*
 * Carries paging flags, a current GoodsModule or LiveModule item, lists of each, and shop,
 * category and search fields across Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a pair that must walk the fields in exactly the same order, with matching
 * primitive widths. CREATOR is how the framework rebuilds an instance from a Parcel. Getters and
 * setters pass field references through without copying them.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImmerseModule implements Parcelable {


    /**
     * Fields are package-private, so classes in com.common.module can read and write them directly
     * without the accessors below; an instance from the no-arg constructor holds 0, false and
     * null.
     */
    int pageIndex;
    boolean autoLoad;
    GoodsModule videoBean;
    long shopUid;
    List<GoodsModule> videoList;
    int type;
    String categoryType;
    long shopId;
    int categoryId;
    boolean noRefresh;
    String searchKey;
    List<LiveModule> liveModuleList;
    LiveModule liveBean;
    int liveType;

    public ImmerseModule() {
    }

    /**
     * Reads values back in the exact order writeToParcel writes them. A Parcel carries no field
     * names, so reading one out of turn (for example readInt where a long was written) shifts
     * every later value. Any new field must be added at the same position in both methods.
     */
    protected ImmerseModule(Parcel in) {
        pageIndex = in.readInt();
        // Booleans travel as one byte: true is written as 1, and any nonzero byte reads back as
        // true while 0 reads back as false.
        autoLoad = in.readByte() != 0;
        // readParcelable needs a class loader that can load the stored class; a null videoBean
        // written by writeParcelable reads back as null.
        videoBean = in.readParcelable(GoodsModule.class.getClassLoader());
        shopUid = in.readLong();
        // Pairs with writeTypedList in writeToParcel: each element is rebuilt through
        // GoodsModule.CREATOR, and a null list written there comes back as null rather than as an
        // empty list.
        videoList = in.createTypedArrayList(GoodsModule.CREATOR);
        type = in.readInt();
        categoryType = in.readString();
        shopId = in.readLong();
        categoryId = in.readInt();
        noRefresh = in.readByte() != 0;
        searchKey = in.readString();
        liveModuleList = in.createTypedArrayList(LiveModule.CREATOR);
        liveBean = in.readParcelable(LiveModule.class.getClassLoader());
        liveType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout: pageIndex, autoLoad, videoBean, shopUid,
        // videoList, type, categoryType, shopId, categoryId, noRefresh, searchKey, liveModuleList,
        // liveBean, liveType.
        dest.writeInt(pageIndex);
        dest.writeByte((byte) (autoLoad ? 1 : 0));
        dest.writeParcelable(videoBean, flags);
        dest.writeLong(shopUid);
        dest.writeTypedList(videoList);
        dest.writeInt(type);
        dest.writeString(categoryType);
        dest.writeLong(shopId);
        dest.writeInt(categoryId);
        dest.writeByte((byte) (noRefresh ? 1 : 0));
        dest.writeString(searchKey);
        dest.writeTypedList(liveModuleList);
        dest.writeParcelable(liveBean, flags);
        dest.writeInt(liveType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires this public static CREATOR. The framework calls
     * createFromParcel to rebuild an instance and newArray to allocate a typed array of the given
     * size, filled with nulls.
     */
    public static final Creator<ImmerseModule> CREATOR = new Creator<ImmerseModule>() {
        @Override
        public ImmerseModule createFromParcel(Parcel in) {
            return new ImmerseModule(in);
        }

        @Override
        public ImmerseModule[] newArray(int size) {
            return new ImmerseModule[size];
        }
    };

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public LiveModule getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(LiveModule liveBean) {
        this.liveBean = liveBean;
    }

    public List<LiveModule> getLiveModuleList() {
        return liveModuleList;
    }

    public void setLiveModuleList(List<LiveModule> liveModuleList) {
        this.liveModuleList = liveModuleList;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public boolean isNoRefresh() {
        return noRefresh;
    }

    public void setNoRefresh(boolean noRefresh) {
        this.noRefresh = noRefresh;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public GoodsModule getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(GoodsModule videoBean) {
        this.videoBean = videoBean;
    }

    public long getShopUid() {
        return shopUid;
    }

    public void setShopUid(long shopUid) {
        this.shopUid = shopUid;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object and in
     * any later writeToParcel.
     */
    public List<GoodsModule> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<GoodsModule> videoList) {
        this.videoList = videoList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
