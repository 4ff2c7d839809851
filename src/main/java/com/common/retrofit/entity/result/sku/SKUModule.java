/*
 * Carries one SKU attribute with its selection state and lets it travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order. CREATOR is what Parcel uses to rebuild instances, including the elements inside
 * SelectSKUModule.
 */
package com.common.retrofit.entity.result.sku;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One SKU attribute (title, e.g. "颜色") with its possible values (list). useElementList holds the
 * values a seller picked, selectValue the one value a buyer or a combination row holds; the flags
 * are the panels' selection state.
 */
public class SKUModule implements Parcelable {
    private long id;
    private String title;
    private List<String> list;
    private List<String> useElementList;
    private String selectValue;
    private boolean hasChoose;
    private boolean cardChoose;
    private boolean cannotSelect;

    public SKUModule() {
    }

    /**
     * The two three-argument constructors differ only in the type of the third argument (boolean
     * or String), so a null literal as the third argument will not compile without a cast.
     */
    public SKUModule(String title, List<String> list, boolean hasChoose) {
        this.title = title;
        this.list = list;
        this.hasChoose = hasChoose;
    }

    public SKUModule(String title, List<String> list, String selectValue) {
        this.title = title;
        this.list = list;
        this.selectValue = selectValue;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, list, useElementList,
     * selectValue, then the three flags. A new field has to be added at the same position in both.
     */
    protected SKUModule(Parcel in) {
        id = in.readLong();
        title = in.readString();
        list = in.createStringArrayList();
        useElementList = in.createStringArrayList();
        selectValue = in.readString();
        // Flags come back from single bytes; true is written as 1, and any non-zero byte reads as
        // true.
        hasChoose = in.readByte() != 0;
        cardChoose = in.readByte() != 0;
        cannotSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeStringList(list);
        dest.writeStringList(useElementList);
        dest.writeString(selectValue);
        dest.writeByte((byte) (hasChoose ? 1 : 0));
        dest.writeByte((byte) (cardChoose ? 1 : 0));
        dest.writeByte((byte) (cannotSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcel rebuilds instances through this static field; SelectSKUModule passes it to
     * createTypedArrayList, so renaming or removing it breaks that list as well.
     */
    public static final Creator<SKUModule> CREATOR = new Creator<SKUModule>() {
        @Override
        public SKUModule createFromParcel(Parcel in) {
            return new SKUModule(in);
        }

        @Override
        public SKUModule[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new SKUModule[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made through it change this module.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getUseElementList() {
        return useElementList;
    }

    public void setUseElementList(List<String> useElementList) {
        this.useElementList = useElementList;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public boolean isCardChoose() {
        return cardChoose;
    }

    public void setCardChoose(boolean cardChoose) {
        this.cardChoose = cardChoose;
    }

    public boolean isCannotSelect() {
        return cannotSelect;
    }

    public void setCannotSelect(boolean cannotSelect) {
        this.cannotSelect = cannotSelect;
    }
}
