/*
 * Holds one goods record as a mutable bag of fields and lets it cross Android component boundaries
 * through a Parcel. Most fields are plain values with a getter and often a setter, alongside a few
 * nested Parcelable objects and typed lists of them. writeToParcel writes the fields in one fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The two orders must stay identical. shopInfo and categoryInfo are not written, so
 * a copy rebuilt from a Parcel has both set to null.
 */
package com.common.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.module.group.GroupOpenList;
import com.common.module.server_select.ServerSelectModule;
import com.common.retrofit.entity.result.ProductionTypeBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;

import java.util.List;

/**
 * Parcelable support covers every field except shopInfo and categoryInfo, which exist only on the
 * instance that was populated directly.
 */
public class GoodsModule implements Parcelable {

    /**
     * id and goods_id are separate longs, each written and read on its own; nothing in this class
     * copies one into the other.
     */
    private long id;
    private String title;
    private String goods_img;
    private String video_url;
    /**
     * Prices here are kept as text, not numbers, so any arithmetic on them has to parse the string
     * first and must handle null or non-numeric values.
     */
    private String retail_price;
    private String uid;
    private long shop_id;
    private String category_id;
    private String goods_sn;
    private String size;
    private String color;
    private String desc;
    private String whole_price;
    /**
     * goods_num is an int while the sold, read, favourite and comment counts just below are
     * Strings, so the two groups cannot be compared without conversion.
     */
    private int goods_num;
    private String sold_num;
    private String total_sold_num;
    private String read_num;
    private String fav_num;
    private String comments_num;
    /**
     * is_new and status are Strings, unlike the int flags further down such as is_follow or
     * is_delete, and are parceled with writeString.
     */
    private String is_new;
    private String status;
    private String nickname;
    private String create_time;
    private String avatar;
    private String share_title;
    private String share_img;
    private String share_content;
    private String share_url;
    private int is_follow;
    private int is_collection;
    private long goods_id;
    private int goods_video;
    private String goods_video_img;
    private int sort;
    /**
     * update_time is a long but create_time is a String, so the two timestamps are stored and
     * parceled in different forms.
     */
    private long update_time;
    private int month;
    private int is_delete;
    private int face;
    private int shop_type;
    private String sku;
    private String attribute;
    private int live_record_id;
    private String room_sn;
    private String live_price;
    private String live_img;
    /**
     * end_time is an int, unlike the long group_deadline and group_delivery_time fields, so it is
     * parceled with writeInt.
     */
    private int end_time;
    private String play_rtmp_url;
    private String shop_face;
    private String shop_name;
    private int is_pay;
    private int is_focus;
    private int shop_uid;
    private String car_price;
    private int num;
    private int is_live;
    private int live_id;
    private String goods_name;
    private int car_id;
    /**
     * Package-private, so other classes in com.common.module can read or assign it directly,
     * bypassing the accessor.
     */
    int sku_num;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, because writeToParcel and the Parcel
     * constructor encode it by hand.
     */
    boolean hasSelected;
    private String price;
    private String money;
    private String total_price;
    String pay_money;
    /**
     * Not written by writeToParcel, so after a Parcel round trip this is always null, even when
     * the sender had it set.
     */
    private ShopInfoModule shopInfo;
    /**
     * Encoded as a byte like hasSelected; the reader treats any non-zero byte as true.
     */
    private boolean editItem;

    /**
     * Nested Parcelable written with writeParcelable, which also accepts null, so a missing
     * comments object survives the round trip as null.
     */
    private CommentsModule comments;

    private ShareInfoBean shareInfo;

    private int is_fav;

    private String video_img;

    private long goods_video_img_id;

    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back
     * null and an empty list comes back as an empty ArrayList.
     */
    List<SelectSKUModule> selectSKUModules;

    List<SKUModule> skuModules;

    /**
     * Like shopInfo, never parceled, so it is lost whenever the object is rebuilt from a Parcel.
     */
    ProductionTypeBean categoryInfo;

    int wholesale;

    int is_group;

    int is_open;

    /**
     * Kept as a raw long and copied through the Parcel unchanged; this class applies no unit or
     * time-zone conversion.
     */
    long group_deadline; // 拼团结束时间

    long group_delivery_time; // 发货时间

    int group_number; // 成团人数

    int group_wholesale;

    /**
     * Both prices share one declaration and stay package-private Strings; each has its own getter
     * and no setter.
     */
    String group_whole_price, group_retail_price;

    int is_seven; // 是否支持7天无理由退货

    /**
     * Parceled with writeParcelable and read back with the GroupOpenList class loader, so the
     * concrete class must be loadable on the receiving side.
     */
    GroupOpenList group_info;

    String group_delivery_time_info;

    /**
     * The structured image list sits alongside the plain goods_imgs String; neither is derived
     * from the other here, so callers must keep the two in step themselves.
     */
    private List<GoodsImgsBean> goods_imgs_all;

    private List<GoodsImgsBean> desc_imgs_all;

    List<ServerSelectModule> service_description_info;

    String service_description;

    String cart_img;

    String retail;

    String wholesales;

    String privileged_price;

    int sku_count;

    String remark;

    int privileges;

    private String goods_imgs;

    String desc_imgs;

    /**
     * This getter and the group, privilege and service getters that follow have no matching
     * setter, so those fields change only through the Parcel constructor or direct access within
     * the package.
     */
    public String getService_description() {
        return service_description;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this object.
     */
    public List<ServerSelectModule> getService_description_info() {
        return service_description_info;
    }

    public String getGroup_delivery_time_info() {
        return group_delivery_time_info;
    }

    public GroupOpenList getGroup_info() {
        return group_info;
    }

    public int getIs_open() {
        return is_open;
    }

    public long getGroup_deadline() {
        return group_deadline;
    }

    public long getGroup_delivery_time() {
        return group_delivery_time;
    }

    public int getGroup_number() {
        return group_number;
    }

    public int getGroup_wholesale() {
        return group_wholesale;
    }
    /**
     * group_whole_price has no setter; it is filled from a Parcel or by direct field access within
     * the package.
     */
    public  String getGroup_whole_price() {
        return group_whole_price;
    }

    public String getGroup_retail_price() {
        return group_retail_price;
    }

    public int getIs_seven() {
        return is_seven;
    }

    public int getIs_group() {
        return is_group;
    }

    public int getPrivileges() {
        return privileges;
    }

    /**
     * pay_money is package-private and has no setter, unlike price, money and total_price.
     */
    public String getPay_money() {
        return pay_money;
    }

    public String getRemark() {
        return remark;
    }

    public int getSku_count() {
        return sku_count;
    }

    public String getPrivileged_price() {
        return privileged_price;
    }

    public String getRetail() {
        return retail;
    }

    public String getWholesales() {
        return wholesales;
    }

    public String getCart_img() {
        return cart_img;
    }

    public void setCart_img(String cart_img) {
        this.cart_img = cart_img;
    }

    public String getDesc_imgs() {
        return desc_imgs;
    }

    public void setDesc_imgs(String desc_imgs) {
        this.desc_imgs = desc_imgs;
    }

    /**
     * Stores the caller's list reference as given; later edits to that list through either
     * reference are shared.
     */
    public void setGoods_imgs_all(List<GoodsImgsBean> goods_imgs_all) {
        this.goods_imgs_all = goods_imgs_all;
    }

    public List<GoodsImgsBean> getDesc_imgs_all() {
        return desc_imgs_all;
    }

    public void setDesc_imgs_all(List<GoodsImgsBean> desc_imgs_all) {
        this.desc_imgs_all = desc_imgs_all;
    }

    public List<GoodsImgsBean> getGoods_imgs_all() {
        return goods_imgs_all;
    }

    public String getGoods_imgs() {
        return goods_imgs;
    }

    public void setGoods_imgs(String goods_imgs) {
        this.goods_imgs = goods_imgs;
    }

    /**
     * total_price is independent of price, money and num; nothing here recomputes it when those
     * change.
     */
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public ShopInfoModule getShopInfo() {
        return shopInfo;
    }

    /**
     * The value set here is not carried through writeToParcel, so a receiver that gets this object
     * via a Parcel will not see it.
     */
    public void setShopInfo(ShopInfoModule shopInfo) {
        this.shopInfo = shopInfo;
    }

    public CommentsModule getComments() {
        return comments;
    }

    public void setComments(CommentsModule comments) {
        this.comments = comments;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public long getGoods_video_img_id() {
        return goods_video_img_id;
    }

    public void setGoods_video_img_id(long goods_video_img_id) {
        this.goods_video_img_id = goods_video_img_id;
    }

    /**
     * Returns the live list, which may be null when the object came from a Parcel whose sender had
     * no list.
     */
    public List<SelectSKUModule> getSelectSKUModules() {
        return selectSKUModules;
    }

    public void setSelectSKUModules(List<SelectSKUModule> selectSKUModules) {
        this.selectSKUModules = selectSKUModules;
    }

    public List<SKUModule> getSkuModules() {
        return skuModules;
    }

    public void setSkuModules(List<SKUModule> skuModules) {
        this.skuModules = skuModules;
    }

    public ProductionTypeBean getCategoryInfo() {
        return categoryInfo;
    }

    /**
     * Lost across parceling, so set it again after any Parcel round trip where it is needed.
     */
    public void setCategoryInfo(ProductionTypeBean categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public int getWholesale() {
        return wholesale;
    }

    public void setWholesale(int wholesale) {
        this.wholesale = wholesale;
    }

    /**
     * Plain flag with no effect on other fields; it is parceled, so it survives being passed
     * between screens.
     */
    public boolean isEditItem() {
        return editItem;
    }

    public void setEditItem(boolean editItem) {
        this.editItem = editItem;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Read-only view of hasSelected; the flag is carried through the Parcel as a byte.
     */
    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public int getShop_uid() {
        return shop_uid;
    }

    public void setShop_uid(int shop_uid) {
        this.shop_uid = shop_uid;
    }

    public String getCar_price() {
        return car_price;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public int getSku_num() {
        return sku_num;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public int getLive_record_id() {
        return live_record_id;
    }

    public void setLive_record_id(int live_record_id) {
        this.live_record_id = live_record_id;
    }

    public String getRoom_sn() {
        return room_sn;
    }

    public void setRoom_sn(String room_sn) {
        this.room_sn = room_sn;
    }

    public String getLive_price() {
        return live_price;
    }

    public void setLive_price(String live_price) {
        this.live_price = live_price;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getPlay_rtmp_url() {
        return play_rtmp_url;
    }

    public void setPlay_rtmp_url(String play_rtmp_url) {
        this.play_rtmp_url = play_rtmp_url;
    }

    public String getShop_face() {
        return shop_face;
    }

    public void setShop_face(String shop_face) {
        this.shop_face = shop_face;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    /**
     * Android rebuilds Parcelable objects through this public static field, which must keep the
     * name CREATOR.
     */
    public static final Creator<GoodsModule> CREATOR = new Creator<GoodsModule>() {
        @Override
        public GoodsModule createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new GoodsModule(in);
        }

        @Override
        public GoodsModule[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it in afterwards.
            return new GoodsModule[size];
        }
    };

    /**
     * These setters only assign and do no validation, so null Strings and zero or negative numbers
     * are stored as given.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setSold_num(String sold_num) {
        this.sold_num = sold_num;
    }

    public void setTotal_sold_num(String total_sold_num) {
        this.total_sold_num = total_sold_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * Setting goods_id leaves id untouched; the two are kept apart throughout the class.
     */
    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_video(int goods_video) {
        this.goods_video = goods_video;
    }

    public void setGoods_video_img(String goods_video_img) {
        this.goods_video_img = goods_video_img;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setFace(int face) {
        this.face = face;
    }

    /**
     * goods_video is an int flag or code held separately from video_url and goods_video_img; no
     * getter combines them.
     */
    public int getGoods_video() {
        return goods_video;
    }

    public String getGoods_video_img() {
        return goods_video_img;
    }

    public int getSort() {
        return sort;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getMonth() {
        return month;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public int getFace() {
        return face;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public String getUid() {
        return uid;
    }

    public long getShop_id() {
        return shop_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getSold_num() {
        return sold_num;
    }

    public String getTotal_sold_num() {
        return total_sold_num;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getFav_num() {
        return fav_num;
    }

    public String getComments_num() {
        return comments_num;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public long getGoods_id() {
        return goods_id;
    }

    /**
     * The only setter among the group-buy fields; the others change only through the Parcel or
     * direct package access.
     */
    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except shopInfo and categoryInfo in a fixed sequence that the Parcel
     * constructor mirrors exactly; adding, removing or reordering one write without the matching
     * read shifts all later fields. For example, an extra writeInt after id would make the reader
     * take those int bytes as the title String.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Values go out in declaration order up to pay_money; the later-added fields follow in
        // their own order, not in field order.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(goods_img);
        parcel.writeString(video_url);
        parcel.writeString(retail_price);
        parcel.writeString(uid);
        parcel.writeLong(shop_id);
        parcel.writeString(category_id);
        parcel.writeString(goods_sn);
        parcel.writeString(size);
        parcel.writeString(color);
        parcel.writeString(desc);
        parcel.writeString(whole_price);
        parcel.writeInt(goods_num);
        parcel.writeString(sold_num);
        parcel.writeString(total_sold_num);
        parcel.writeString(read_num);
        parcel.writeString(fav_num);
        parcel.writeString(comments_num);
        parcel.writeString(is_new);
        parcel.writeString(status);
        parcel.writeString(nickname);
        parcel.writeString(create_time);
        parcel.writeString(avatar);
        parcel.writeString(share_title);
        parcel.writeString(share_img);
        parcel.writeString(share_content);
        parcel.writeString(share_url);
        parcel.writeInt(is_follow);
        parcel.writeInt(is_collection);
        parcel.writeLong(goods_id);
        parcel.writeInt(goods_video);
        parcel.writeString(goods_video_img);
        parcel.writeInt(sort);
        parcel.writeLong(update_time);
        parcel.writeInt(month);
        parcel.writeInt(is_delete);
        parcel.writeInt(face);
        parcel.writeInt(shop_type);
        parcel.writeString(sku);
        parcel.writeString(attribute);
        parcel.writeInt(live_record_id);
        parcel.writeString(room_sn);
        parcel.writeString(live_price);
        parcel.writeString(live_img);
        parcel.writeInt(end_time);
        parcel.writeString(play_rtmp_url);
        parcel.writeString(shop_face);
        parcel.writeString(shop_name);
        parcel.writeInt(is_pay);
        parcel.writeInt(is_focus);
        parcel.writeInt(shop_uid);
        parcel.writeString(car_price);
        parcel.writeInt(num);
        parcel.writeInt(is_live);
        parcel.writeInt(live_id);
        parcel.writeString(goods_name);
        parcel.writeInt(car_id);
        parcel.writeInt(sku_num);
        // Booleans are written as one byte, 1 or 0, and read back as "byte != 0".
        parcel.writeByte((byte) (hasSelected ? 1 : 0));
        parcel.writeString(price);
        parcel.writeString(money);
        parcel.writeString(total_price);
        parcel.writeString(pay_money);
        parcel.writeByte((byte) (editItem ? 1 : 0));
        // writeParcelable records the class name before the content, and the flags from the caller
        // are passed on to the nested object.
        parcel.writeParcelable(comments, i);
        parcel.writeParcelable(shareInfo, i);
        parcel.writeInt(is_fav);
        parcel.writeString(video_img);
        parcel.writeLong(goods_video_img_id);
        // writeTypedList writes a length first, -1 for null, then each element without its class
        // name, so the reader must supply the exact CREATOR.
        parcel.writeTypedList(selectSKUModules);
        parcel.writeTypedList(skuModules);
        parcel.writeInt(wholesale);
        parcel.writeString(cart_img);
        parcel.writeString(retail);
        parcel.writeString(wholesales);
        parcel.writeString(privileged_price);
        parcel.writeInt(sku_count);
        parcel.writeString(remark);
        parcel.writeInt(privileges);
        parcel.writeString(goods_imgs);
        parcel.writeString(desc_imgs);
        // Group-buy fields start here; their order must match the block beginning with is_group in
        // the Parcel constructor.
        parcel.writeInt(is_group);
        parcel.writeInt(is_open);
        parcel.writeLong(group_deadline);
        parcel.writeLong(group_delivery_time);
        parcel.writeInt(group_number);
        parcel.writeInt(group_wholesale);
        parcel.writeString(group_whole_price);
        parcel.writeString(group_retail_price);
        parcel.writeInt(is_seven);
        // group_info may be null; writeParcelable marks that, and the reader returns null.
        parcel.writeParcelable(group_info, i);
        parcel.writeString(group_delivery_time_info);
        // The image and service lists go last except for service_description, so a reader
        // expecting fewer fields would simply stop before them.
        parcel.writeTypedList(goods_imgs_all);
        parcel.writeTypedList(desc_imgs_all);
        parcel.writeTypedList(service_description_info);
        // This must stay the final write because the constructor reads service_description last.
        parcel.writeString(service_description);
    }

    /**
     * Leaves every field at its Java default of 0, false or null until setters or direct
     * assignments fill it.
     */
    public GoodsModule() {
    }

    /**
     * Restores state by reading in exactly the sequence writeToParcel used; any reordering on one
     * side misaligns every field after it.
     */
    protected GoodsModule(Parcel parcel) {
        // Each read type must match the write type for the same slot, for example readLong for id
        // and readString for title.
        this.id = parcel.readLong();
        this.title = parcel.readString();
        this.goods_img = parcel.readString();
        this.video_url = parcel.readString();
        this.retail_price = parcel.readString();
        this.uid = parcel.readString();
        this.shop_id = parcel.readLong();
        this.category_id = parcel.readString();
        this.goods_sn = parcel.readString();
        this.size = parcel.readString();
        this.color = parcel.readString();
        this.desc = parcel.readString();
        this.whole_price = parcel.readString();
        this.goods_num = parcel.readInt();
        this.sold_num = parcel.readString();
        this.total_sold_num = parcel.readString();
        this.read_num = parcel.readString();
        this.fav_num = parcel.readString();
        this.comments_num = parcel.readString();
        this.is_new = parcel.readString();
        this.status = parcel.readString();
        this.nickname = parcel.readString();
        this.create_time = parcel.readString();
        this.avatar = parcel.readString();
        this.share_title = parcel.readString();
        this.share_img = parcel.readString();
        this.share_content = parcel.readString();
        this.share_url = parcel.readString();
        this.is_follow = parcel.readInt();
        this.is_collection = parcel.readInt();
        this.goods_id = parcel.readLong();
        this.goods_video = parcel.readInt();
        this.goods_video_img = parcel.readString();
        this.sort = parcel.readInt();
        this.update_time = parcel.readLong();
        this.month = parcel.readInt();
        this.is_delete = parcel.readInt();
        this.face = parcel.readInt();
        this.shop_type = parcel.readInt();
        this.sku = parcel.readString();
        this.attribute = parcel.readString();
        this.live_record_id = parcel.readInt();
        this.room_sn = parcel.readString();
        this.live_price = parcel.readString();
        this.live_img = parcel.readString();
        this.end_time = parcel.readInt();
        this.play_rtmp_url = parcel.readString();
        this.shop_face = parcel.readString();
        this.shop_name = parcel.readString();
        this.is_pay = parcel.readInt();
        this.is_focus = parcel.readInt();
        this.shop_uid = parcel.readInt();
        this.car_price = parcel.readString();
        this.num = parcel.readInt();
        this.is_live = parcel.readInt();
        this.live_id = parcel.readInt();
        this.goods_name = parcel.readString();
        this.car_id = parcel.readInt();
        this.sku_num = parcel.readInt();
        // Any non-zero byte becomes true, matching the 1 or 0 that writeToParcel emits.
        this.hasSelected = parcel.readByte() != 0;
        this.price = parcel.readString();
        this.money = parcel.readString();
        this.total_price = parcel.readString();
        this.pay_money = parcel.readString();
        this.editItem = parcel.readByte() != 0;
        // The element's own class loader is passed so readParcelable can instantiate the concrete
        // nested class it finds in the stream.
        this.comments = parcel.readParcelable(CommentsModule.class.getClassLoader());
        this.shareInfo = parcel.readParcelable(ShareInfoBean.class.getClassLoader());
        this.is_fav = parcel.readInt();
        this.video_img = parcel.readString();
        this.goods_video_img_id = parcel.readLong();
        // createTypedArrayList returns null when the writer recorded a null list, otherwise a new
        // ArrayList built with the given CREATOR.
        this.selectSKUModules = parcel.createTypedArrayList(SelectSKUModule.CREATOR);
        this.skuModules = parcel.createTypedArrayList(SKUModule.CREATOR);
        this.wholesale = parcel.readInt();
        this.cart_img = parcel.readString();
        this.retail = parcel.readString();
        this.wholesales = parcel.readString();
        this.privileged_price = parcel.readString();
        this.sku_count = parcel.readInt();
        this.remark = parcel.readString();
        this.privileges = parcel.readInt();
        this.goods_imgs = parcel.readString();
        this.desc_imgs = parcel.readString();
        this.is_group = parcel.readInt();
        this.is_open = parcel.readInt();
        this.group_deadline = parcel.readLong();
        this.group_delivery_time = parcel.readLong();
        this.group_number = parcel.readInt();
        this.group_wholesale = parcel.readInt();
        this.group_whole_price = parcel.readString();
        this.group_retail_price = parcel.readString();
        this.is_seven = parcel.readInt();
        // Returns null when the sender had no group_info, so callers must check before use.
        this.group_info = parcel.readParcelable(GroupOpenList.class.getClassLoader());
        this.group_delivery_time_info = parcel.readString();
        this.goods_imgs_all = parcel.createTypedArrayList(GoodsImgsBean.CREATOR);
        this.desc_imgs_all = parcel.createTypedArrayList(GoodsImgsBean.CREATOR);
        this.service_description_info = parcel.createTypedArrayList(ServerSelectModule.CREATOR);
        // Matches the last writeString in writeToParcel; any field added later must be appended to
        // both methods in the same position.
        this.service_description = parcel.readString();
    }
}
