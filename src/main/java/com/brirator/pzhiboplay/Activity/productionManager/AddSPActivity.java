/*
 * Runs one Android screen that creates a goods listing, or edits one when the intent carries a
 * positive "ProductionModule" id. The form gathers text fields, a two-level category from a
 * picker, a service selection, SKU stock from a separate screen, and four media lists: main
 * photos, detail photos, one video and one cover photo. Each media item added to an adapter either
 * already has a server pid and joins that adapter's pid list at once, or is uploaded with the
 * upload token fetched at start and joins the pid list when the upload completes. Submitting
 * checks prices, then that every field is filled, then that each pid list is as long as its
 * adapter's list. It then sends the joined pid strings, the SKU JSON, the video size and the
 * fields to the add call or the edit call. In edit mode the goods detail response refills every
 * field and list first.
 */
package com.brirator.pzhiboplay.Activity.productionManager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.hzxmkuar.pzhiboplay.activity.goodsManager.PhotoMergeActivity;
import bom.brirator.pzhiboplay.activity.sku.SKU_Stock_Manager_Activity;
import bom.brirator.pzhiboplay.dialog.ServerSelectDialog;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.hzxmkuar.pzhiboplay.util.GoodsEditUtils;
import bom.brirator.pzhiboplay.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.module.GoodsImgsBean;
import com.common.module.GoodsModule;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.CCBean;
import com.common.retrofit.entity.result.ChooseFLBean;
import com.common.retrofit.entity.result.MyCcBean;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.entity.result.YSBean;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.retrofit.entity.result.sku.SelectSKUModule;
import com.common.retrofit.methods.GoodsMethods;
import com.common.retrofit.methods.Goods_categoryMethods;
import com.common.retrofit.methods.System_configMethods;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.methods.newMethods.NormalMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.ActivityStack;
import com.common.utils.EmptyUtils;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.example.qn_video_recod.RecodeActivity;
import com.example.qn_video_recod.event_bus.EventVideo;
import com.example.qn_video_recod.util.GetPathFromUri;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirator.pzhiboplay.Activity.Camera2RecordActivity;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialog2Fragment;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.fragment.video.SingleVideoPlayFragment;
import com.brirator.pzhiboplay.utils.GetUri;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doubles as the form and the owner of the shared state. The four inner adapters write into the
 * activity's pid lists, and the submit check reads both sides.
 */
public class AddSPActivity extends BaseActivity
{


	/**
	 * Supplies no presenter; every network call here goes straight through the static method
	 * singletons, and each subscriber is handed to rxManager.
	 */
	@Override
	protected BasePresenter createPresenterInstance()
	{
		return null;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_add_sp;
	}


    //原图
    private static final int CameraPhotoDetailRequestCode = 5506;//图册拍取
    //大图
    private static final int CameraPhotoRequestCode = 5505;
    //封面
    private static final int CameraVideoTopPhotoRequestCode = 5507;

    /**
     * Caps on each media list. The photo adapter refuses a sixth item in addData, and the three
     * capped adapters drop their add tile once full. Detail photos have no cap.
     */
    private static final int MaxProductionVideoTopPhoto = 1;
    private static final int MaxProductionVideo = 1;
    private static final int MaxProductionPhoto = 5;

    /**
     * Request code for the SKU stock screen. A RESULT_OK reply under it replaces both SKU lists
     * and recomputes the stock count.
     */
    public static final int SKUManagerRequestCode = 123;

    /**
     * Album request codes. onActivityResult handles these only when resultCode is RESULT_OK, and
     * each one routes its result to the adapter of the matching list.
     */
    private static final int SelectPhotoDetailRequestCode = 101;
    private static final int SelectPhotoRequestCode = 100;
    private static final int SelectPhotoVideoRequestCode = 102;//合成视频用！
    private static final int SelectVideoRequestCode = 10010;
    private static final int SelectVideoTopPhotoRequestCode = 10012;


    /**
     * Values stored in mProductionType by the adapters' add tiles. showPicCheck,
     * selectPhotoFromAlbum and selectpicfromsys read it to decide which list the next pick or shot
     * feeds.
     */
    private static final int Type_Production_PhotoDetail = 1;//图册拍取
    private static final int Type_Production_Photo = 2;
    private static final int Type_Production_Video = 3;
    private static final int Type_Production_Video_TopPhoto = 4;


    /**
     * Bound by Butterknife. These labels show upload progress for their lists as "done/total"
     * through resetLoadInfo; the other views are looked up by hand in onViewCreated.
     */
    @BindView(R.id.tv_load_production_all)
    TextView tv_load_production_all;
    @BindView(R.id.tv_load_production_detail)
    TextView tv_load_production_detail;
    @BindView(R.id.tv_load_video)
    TextView tv_load_video;
    @BindView(R.id.tv_load_video_top)
    TextView tv_load_video_top;
    @BindView(R.id.tv_service)
    TextView tv_service;

    /**
     * Zero until an add tile is tapped. Afterwards it keeps the last tapped list's type, so a
     * later picker result is routed by what the user tapped last.
     */
    private int mProductionType = 0;

    private RecyclerView rv_production_photo;
    private RecyclerView rv_production_detail_photo;
    private RecyclerView rv_production_video;
    private RecyclerView rv_production_video_topPhoto;
    private DeleteEditText tv_title, mDes,tv_goods_sn, tv_whole_price, tv_retail_price;//商品编码
    private DeleteEditText et_pf_number;//起售数量
    private TextView tv_sold_status;//已售数量
    private Button mNext;
    /**
     * One adapter per media list. Each holds the shown FileModules in mDatas and pushes the
     * uploaded ones into its own pid list.
     */
    private ProductionPhotoAdapter productionPhotoAdapter;
    private ProductionDetailAdapter productionDetailAdapter;
    private ProductionVideoAdapter productionVideoAdapter;
    private ProductionVideoTopPhotoAdapter productionVideoTopPhotoAdapter;
    /**
     * Built once in onViewCreated and reused for every photo and video upload.
     */
    private UploadManager mUploadManager;

    /**
     * Id string from the service dialog, or the service description of loaded goods. An empty
     * value fails hasAddAll, and the value is sent as the final "select" argument on submit.
     */
    String selectServerIDListStr;
    /**
     * Empty until a category is picked or loaded. Empty fails hasAddAll; otherwise submit parses
     * it with Integer.parseInt.
     */
    private String productionTypeId = "";
    /**
     * The three lists are parallel. The outer index is the first-level category, and the inner
     * index in productionTypeTwoList (titles) matches the same index in productionTypeAll (beans
     * carrying the id).
     */
    private List<String> productionTypeOneList;
    private List<List<String>> productionTypeTwoList;
    private List<List<ChooseFLBean.DataBean>> productionTypeAll;
    private OptionsPickerView pickerProductionType;
    private LinearLayout mProductionTypeChoose;
    private TextView tv_productionType;
    /**
     * Empty until getToken succeeds. Uploads started before then send an empty token.
     */
    private String mtoken = "";
    private String mVideoId = "";

    /**
     * Checked state becomes is_new on submit, 1 when checked, else 0.
     */
    private SwitchButton switch_new;

    /**
     * Filled from the size and color config responses; the string lists are the labels derived
     * from them.
     */
    List<MyCcBean> productionSizeList;
    List<String> productionSizeStrList;

    List<YSBean> productionColorList;
    List<String> productionColorStrList;

    /**
     * Visible only when typeGoods is 1. For typeGoods 0, hasAddAll writes "0" into it before
     * checking.
     */
    private DeleteEditText et_special_price;//特殊价格
    View ll_special_price;

    /**
     * Exchanged with the SKU screen as parcelable lists and serialized to JSON on submit. The sum
     * of the selected entries' numbers becomes the stock text.
     */
    List<SKUModule> skuModuleList;
    List<SelectSKUModule> selectSKUModules;

    /**
     * Each list holds the FileModules that have a server pid, in the order they gained one.
     * upLoadFinish compares their sizes with the adapters, and getStringFromList joins their pids
     * for the request.
     */
    List<FileModule> pid_photo_list;
    List<FileModule> pid_photo_detail_list;
    List<FileModule> pid_video_list;
    List<FileModule> pid_video_top_photo_list;
    /**
     * Read from the "typeGoods" extra, 0 when absent. A value of 1 shows and validates the special
     * price and picks the sample-coat analytics event names.
     */
    int typeGoods;


    /**
     * 上传适配器基类
     */
    public abstract class UpLoadAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
    {

        /**
         * Items in display order. Every subclass constructor starts it as an empty list, and
         * setData can replace it with another list.
         */
        protected List<FileModule> mDatas;

        /**
         * Treats a null list as empty. resetLoadInfo uses this as the total when building the
         * "done/total" label.
         */
        public int getListSize()
        {
            return mDatas == null ? 0 : mDatas.size();
        }

    }


    /**
     * Opens the SKU stock screen, handing over the current lists only when they are non-null; the
     * casts need each list to be an ArrayList. The reply comes back to onActivityResult under
     * SKUManagerRequestCode.
     */
    public void addSold(View view)
    {
        Intent intent = new Intent(AddSPActivity.this, SKU_Stock_Manager_Activity.class);
        if (skuModuleList != null) intent.putParcelableArrayListExtra("skuModuleList", (ArrayList<? extends Parcelable>) skuModuleList);
        if (selectSKUModules != null) intent.putParcelableArrayListExtra("selectSKUModules", (ArrayList<? extends Parcelable>) selectSKUModules);
        startActivityForResult(intent, SKUManagerRequestCode);
    }

    /**
     * Shows the service picker with the previous selection passed as the "select" argument. The
     * delegate stores whatever id string the dialog returns.
     */
    @OnClick(R.id.tv_goodsType)
    public void selectServer()
    {
        ServerSelectDialog mDialog = new ServerSelectDialog();
        mDialog.setServerSelectDialogDelegate(new ServerSelectDialog.ServerSelectDialogDelegate()
        {
            @Override
            public void okSelect(String id)
            {
                // Overwritten even with an empty value, so clearing the dialog also clears the
                // stored selection and makes hasAddAll fail.
                selectServerIDListStr = id;
                if (!TextUtils.isEmpty(selectServerIDListStr))
                {
                    tv_service.setText("已选择");    //已选择
                } else
                {
                    tv_service.setText("请最少选择三项");
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("select", selectServerIDListStr);
        mDialog.setArguments(bundle);
        mDialog.show(getSupportFragmentManager(), "sexServer");
        // Forces the dialog's show transaction to run now instead of waiting for the next pass of
        // the main loop.
        getSupportFragmentManager().executePendingTransactions();
    }


    /**
     * 文件信息
     */
    class FileModule
    {
        /**
         * Zero means the file has no server id yet. The adapters send items with pid > 0 straight
         * into the pid list and upload the rest.
         */
        long pid;//文件id
        /**
         * Local file path for new picks or shots. For items loaded in edit mode it is the image
         * address from the server, used only for display.
         */
        String uriPath;//文件路径
        /**
         * Set only through the three-argument constructor in initData. When present, submit
         * measures the video from it and tapping the full video tile plays it instead of uriPath.
         */
        String videoUrl;

        public FileModule(String uriPath, long pid)
        {
            this.uriPath = uriPath;
            this.pid = pid;
        }

        public FileModule(String uriPath, long pid, String videoUrl)
        {
            this.uriPath = uriPath;
            this.pid = pid;
            this.videoUrl = videoUrl;
        }

        /**
         * Leaves pid at 0, so passing this item to addData starts an upload of uriPath.
         */
        public FileModule(String uriPath)
        {
            this.uriPath = uriPath;
        }


        public String getVideoUrl()
        {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl)
        {
            this.videoUrl = videoUrl;
        }

        public long getPid()
        {
            return pid;
        }

        /**
         * Takes an int and widens it into the long field; upload callbacks pass the int pid from
         * the JSON response.
         */
        public void setPid(int pid)
        {
            this.pid = pid;
        }

        public String getUriPath()
        {
            return uriPath;
        }

        public void setUriPath(String uriPath)
        {
            this.uriPath = uriPath;
        }
    }

    /**
     * Sets up the horizontal main-photo strip. The adapter must exist before initData's response
     * or any picker result calls addData on it.
     */
    private void initProductionPhoto()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_photo.setLayoutManager(linearLayoutManager);
        productionPhotoAdapter = new ProductionPhotoAdapter(context);
        rv_production_photo.setAdapter(productionPhotoAdapter);
    }

    /**
     * Same pattern for detail photos; its adapter has no cap, so the add tile is always shown.
     */
    private void initProductionDetailPhoto()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_detail_photo.setLayoutManager(linearLayoutManager);
        productionDetailAdapter = new ProductionDetailAdapter(context);
        rv_production_detail_photo.setAdapter(productionDetailAdapter);
    }

    /**
     * Same pattern for the single video slot.
     */
    private void initProductionVideo()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_video.setLayoutManager(linearLayoutManager);
        productionVideoAdapter = new ProductionVideoAdapter(context);
        rv_production_video.setAdapter(productionVideoAdapter);

    }

    /**
     * Same pattern for the single cover-photo slot.
     */
    private void initProductionVideoTopPhoto()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_video_topPhoto.setLayoutManager(linearLayoutManager);
        productionVideoTopPhotoAdapter = new ProductionVideoTopPhotoAdapter(context);
        rv_production_video_topPhoto.setAdapter(productionVideoTopPhotoAdapter);
    }

    /**
     * Chooses the title and the analytics event from edit or add mode and from typeGoods. A
     * typeGoods value other than 0 or 1 sends no event but still sets the title.
     */
    @Override
    protected void setNavigation()
    {
        if (getProductionId() > 0)
        {
            switch (typeGoods)
            {
                case 0:
                    MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "edit_goods");//编辑商品
                break;
                case 1:
                    MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "sample_coat_edit_goods");//编辑商品
                break;
            }

            setNavigationBack("编辑商品");
        } else {
            switch (typeGoods)
            {
                case 0:
                    MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "add_goods");//添加商品
                break;
                case 1:
                    MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "sample_coat_add_goods");//添加商品
                break;
            }
            setNavigationBack("添加商品");
        }
    }

    /**
     * Registers this activity on the de.greenrobot EventBus so recordVideoOK receives EventVideo,
     * reads typeGoods, finds the views and builds the upload manager.
     */
    @Override
    protected void onViewCreated()
    {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Without the extra, typeGoods keeps its default 0, the regular goods mode.
        if (bundle!=null&&bundle.containsKey("typeGoods"))
        {
            typeGoods = bundle.getInt("typeGoods",0);
        }
        rv_production_photo = findViewById(R.id.rv_production_photo);
        rv_production_detail_photo = findViewById(R.id.rv_production_detail_photo);
        rv_production_video = findViewById(R.id.rv_production_video);
        rv_production_video_topPhoto = findViewById(R.id.rv_production_video_topPhoto);

        // The view ids differ from the field names, so this block is the only place that shows
        // which field each input feeds.
        tv_goods_sn = findViewById(R.id.bankid);
        mDes = findViewById(R.id.des);
        tv_title = findViewById(R.id.name);
        tv_retail_price = findViewById(R.id.phone);
        tv_whole_price = findViewById(R.id.id_card);

        et_special_price = findViewById(R.id.et_special_price);
        ll_special_price = findViewById(R.id.ll_special_price);
        switch_new = findViewById(R.id.switch_new);
        mNext = findViewById(R.id.next);//添加完成
        et_pf_number = findViewById(R.id.et_pf_number);//起售数量
        tv_sold_status = findViewById(R.id.tv_sold_status);//库存状态
        mProductionTypeChoose = findViewById(R.id.choose);//类别
        tv_productionType = findViewById(R.id.youxiao);//类别
        //创建上传对象
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)         //分片上传时，每片的大小。 默认256K
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值。默认512K
                .connectTimeout(10)           // 链接超时。默认10秒
                .responseTimeout(60)          // 服务器响应超时。默认60秒
                .zone(new FixedZone(new String[]{Uri.parse(getString(R.string.base_url)).getAuthority()}))
                .build();
        mUploadManager = new UploadManager(config);

        // typeGoods must already be read at this point, because visibility is decided once here
        // and is not updated later.
        ll_special_price.setVisibility(typeGoods == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing extra gives 0, which means add mode. Any positive value means edit mode and is the
     * goods id sent to the detail and edit calls.
     */
    protected  long getProductionId(){

        return getIntent().getLongExtra("ProductionModule", 0L);
    }

    /**
     * Loads the goods detail in edit mode. doLogicFunc also calls initData, and each response
     * first empties the lists it refills, so a second response replaces the first instead of
     * doubling items.
     */
    @Override
    protected void initDataFromServer(boolean fromServer)
    {
        initData(getProductionId());
    }

    /**
     * Does nothing in add mode. Otherwise it shows a progress circle, requests the detail and
     * copies every field and media list into the form in onNext.
     */
    private void initData(long goods_id)
    {
        if (goods_id <= 0L) return;
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<GoodsModule> subscriber = new CommonSubscriber<>(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                ProgressUtil.missCircleProgress();
                GoodsModule goodsModule = (GoodsModule) o;
                selectSKUModules = goodsModule.getSelectSKUModules();
                skuModuleList = goodsModule.getSkuModules();
                // Appends "" to turn the wholesale quantity into text for the minimum-order field.
                et_pf_number.setText(goodsModule.getWholesale() + "");
                tv_title.setText(goodsModule.getTitle());
                tv_retail_price.setText(goodsModule.getRetail_price());
                tv_whole_price.setText(goodsModule.getWhole_price());
                et_special_price.setText(StringUtils.judgeStringAndConvertToJinDu(goodsModule.getPrivileged_price(),2));
                tv_goods_sn.setText(goodsModule.getGoods_sn());
                tv_sold_status.setText(goodsModule.getGoods_num() + "");
                productionTypeId = String.valueOf(goodsModule.getCategory_id());
                tv_productionType.setText(goodsModule.getCategoryInfo().getTitle() + "");
                // Needs is_new to be non-null; "1" checks the switch and any other value clears
                // it.
                switch_new.setChecked(goodsModule.getIs_new().equals("1"));
                //	-	String	-	是否是新品，1-新品 0-不是
                selectServerIDListStr = getSelectModuleListStr(goodsModule);
                if (!TextUtils.isEmpty(selectServerIDListStr) )
                {
                    tv_service.setText("已选择");
                }else {
                    tv_service.setText("请最少选择三项");
                }
                // Removes from the end so the remaining indexes stay valid. Each removeData also
                // drops the matching pid entry, so the pid list is emptied along with the adapter.
                for (int i = productionPhotoAdapter.mDatas.size() - 1; i >= 0; i--)
                {
                    productionPhotoAdapter.removeData(i);
                }
                // Only images with an empty src count as main photos; an image with a src is used
                // as the video's address below. These items carry their server id, so addData puts
                // them straight into pid_photo_list with no upload.
                if (goodsModule.getGoods_imgs_all()!=null)for (GoodsImgsBean goodsImgsBean : goodsModule.getGoods_imgs_all()){//大图
                    if (TextUtils.isEmpty(goodsImgsBean.getSrc())){
                        productionPhotoAdapter.addData(new FileModule(goodsImgsBean.getImg(),goodsImgsBean.getId()));
                    }
                }
                for (int i = productionDetailAdapter.mDatas.size() - 1; i >= 0; i--)
                {
                    productionDetailAdapter.removeData(i);
                }
                if (goodsModule.getDesc_imgs_all()!=null)for (GoodsImgsBean goodsImgsBean : goodsModule.getDesc_imgs_all()){//详情
                    productionDetailAdapter.addData(new FileModule(goodsImgsBean.getImg(),goodsImgsBean.getId()));
                }
                for (int i = productionVideoAdapter.mDatas.size() - 1; i >= 0; i--)
                {
                    productionVideoAdapter.removeData(i);
                }
                // The video tile uses video_img as its thumbnail path and goods_video as its pid,
                // and takes the first goods image's src as its playable address, or null when
                // there are no images. A goods_video of 0 would send the thumbnail path through
                // upLoadOneVideo.
                if (!TextUtils.isEmpty(goodsModule.getVideo_img()))
                productionVideoAdapter.addData(new FileModule(goodsModule.getVideo_img(),goodsModule.getGoods_video() , (goodsModule.getGoods_imgs_all() == null || goodsModule.getGoods_imgs_all().isEmpty()) ? null : goodsModule.getGoods_imgs_all().get(0).getSrc()));

                for (int i = productionVideoTopPhotoAdapter.mDatas.size() - 1; i >= 0; i--)
                {
                    productionVideoTopPhotoAdapter.removeData(i);
                }
                // The cover keeps its server id, so it joins pid_video_top_photo_list without an
                // upload.
                if (!TextUtils.isEmpty(goodsModule.getGoods_video_img()))
                    productionVideoTopPhotoAdapter.addData(new FileModule(goodsModule.getGoods_video_img(),goodsModule.getGoods_video_img_id() ));

                // Overwrites the stock text set above with the sum of the selected SKUs, or with
                // an empty string when that sum is 0.
                initSoldAllNumber();
                // Requests the category list again and rebuilds the picker.
                initProductionTypeList();
            }

            @Override
            public void onError(String msg, int code)
            {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(msg);
            }
        });
        GoodsMethods.getInstance().detailDataNew(subscriber, goods_id + "");
        rxManager.add(subscriber);
    }

    /**
     * The service description of the loaded goods is used as the service id string.
     */
    public String getSelectModuleListStr(GoodsModule goodsModule)
    {
        return goodsModule.getService_description();
    }


    /**
     * Order matters here. The adapters and pid lists must exist before initData's response, or an
     * early picker result, calls addData. The token request starts first so uploads made soon
     * after can use it.
     */
    @Override
    protected void doLogicFunc()
    {
        statusContent();
        attachClickListener(mNext);
        attachClickListener(mProductionTypeChoose);
        attachClickListener(tv_productionType);
        getToken();
        initProductionPhoto();//大图
        initProductionDetailPhoto();//详情
        initProductionVideo();//视频
        initProductionVideoTopPhoto();//封面
        initSizeList();
        initColorList();
        initPidList();
        initProductionTypeList();//商品类别
        initData(getProductionId());
    }


    /**
     * Requests the category tree and builds the three parallel picker lists from it. For
     * categories A (subs a1, a2) and B (no subs) it gives ["A","B"], [["a1","a2"],[]] and the
     * matching bean lists [[a1,a2],[]].
     */
    private void initProductionTypeList()
    {
        CommonSubscriber<ChooseFLBean> subscriber = new CommonSubscriber<>(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                ChooseFLBean chooseFLBean = (ChooseFLBean) o;
                List<ChooseFLBean.DataBean> dataBeans = chooseFLBean.getData();
                productionTypeAll = new ArrayList<>();
                for (int k = 0; k < dataBeans.size(); k++)
                {
                    List<ChooseFLBean.DataBean> dataBeanList = new ArrayList<>();
                    // A category without subs still adds an empty inner list, so the outer indexes
                    // of the three lists stay aligned.
                    if (EmptyUtils.isNotEmpty(dataBeans.get(k).getSub()))
                    {
                        for (int i = 0; i < dataBeans.get(k).getSub().size(); i++)
                        {
                            dataBeanList.add(dataBeans.get(k).getSub().get(i));
                        }
                    }
                    productionTypeAll.add(dataBeanList);
                }

                productionTypeOneList = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++)
                {
                    // A null or empty title becomes "", keeping one entry per category.
                    productionTypeOneList.add(EmptyUtils.isNotEmpty(dataBeans.get(i).getTitle()) ? dataBeans.get(i).getTitle() : "");
                }

                productionTypeTwoList = new ArrayList<>();
                for (int k = 0; k < dataBeans.size(); k++)
                {
                    List<String> dataBeanList = new ArrayList<>();
                    if (EmptyUtils.isNotEmpty(dataBeans.get(k).getSub()))
                    {
                        for (int i = 0; i < dataBeans.get(k).getSub().size(); i++)
                        {
                            dataBeanList.add(dataBeans.get(k).getSub().get(i).getTitle());
                        }
                    }
                    productionTypeTwoList.add(dataBeanList);
                }

                // The picker is built only here, so until this response arrives
                // pickerProductionType stays null and the category taps in onViewClicked do
                // nothing.
                initProductionTypeOptionsPickers();
            }

            @Override
            public void onError(String msg, int code)
            {
                showToastMsg(msg);
            }
        });
        Goods_categoryMethods.getInstance().category(subscriber);
        rxManager.add(subscriber);
    }


    /**
     * 商品类型
     */
    private void initProductionTypeOptionsPickers()
    {
        //条件选择器
        pickerProductionType = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener()
        {
            // Choosing a first-level category with no subs changes nothing. Otherwise the label
            // joins both titles with no separator, "A" and "a1" giving "Aa1", and the id comes
            // from the bean at the same two indexes.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                if (productionTypeTwoList.get(options1).isEmpty()) return;
                tv_productionType.setText(productionTypeOneList.get(options1) + productionTypeTwoList.get(options1).get(option2));
                productionTypeId = productionTypeAll.get(options1).get(option2).getId() + "";
            }
        })
                .setSubmitText(getString(R.string.app_confirm))//确定按钮文字
                .setCancelText(getString(R.string.app_cancel))//取消按钮文字
                .build();

        // Two-level picker; the second column follows the first through the parallel lists.
        pickerProductionType.setPicker(productionTypeOneList, productionTypeTwoList);//二级选择器
    }


    /**
     * 判断是否选择库存
     */
    boolean hasSelectSKU()
    {
        // True only when the selected SKU list is non-null and non-empty.
        return selectSKUModules == null || selectSKUModules.size() == 0 ? false : true;
    }

    /**
     * Returns true only when every text field, the category, the service selection, the SKU
     * selection and all four media lists are filled. For typeGoods 0 it also writes "0" into the
     * hidden special price field so that check passes.
     */
    private boolean hasAddAll()
    {
        if (typeGoods==0){
            et_special_price.setText("0");
        }
        boolean hasNot = !TextUtils.isEmpty(getEditTextStr(et_special_price));
        // Any missing field, or no service ids chosen, clears hasNot. hasNot itself starts true
        // only when the special price text is non-empty.
        if (TextUtils.isEmpty(selectServerIDListStr) || (getEditTextStr(tv_title).equals("") || getEditTextStr(tv_retail_price).equals("")
                || getEditTextStr(tv_whole_price).equals("") ||  getEditTextStr(tv_goods_sn).equals("") || getTextViewStr(tv_sold_status).equals("")
                || productionTypeId.equals("") || getEditTextStr(et_pf_number).equals("") || !hasSelectSKU()))
        {
            hasNot = false;
        }
        boolean pic = true;
        // The product of the four list sizes is 0 as soon as any list is empty. Sizes 1, 1, 3, 0
        // give 0, so pic is false.
        if (productionVideoTopPhotoAdapter.getmDatas().size() * productionVideoAdapter.getmDatas().size() * (productionPhotoAdapter.getmDatas().size() * productionDetailAdapter.getmDatas().size()) <= 0)
        {
            pic = false;
        }
        return pic && hasNot;
    }


    /**
     * 获取起售数量
     */
    private int getPfNumber()
    {
        // Throws NumberFormatException on empty or non-numeric text. On submit, hasAddAll has
        // already rejected the empty case before this is reached.
        return Integer.parseInt(et_pf_number.getText().toString());
    }

    /**
     * Submit runs the checks in order: the price message, the completeness check, then finished
     * uploads. Only then does it measure the video and call add or edit. The two category views
     * both just open the picker once it exists.
     */
    @Override
    protected void onViewClicked(View v)
    {
        if (v.getId() == mNext.getId())
        {
            // judgeMoney runs twice here, once to test and once to get the message shown.
            if (!TextUtils.isEmpty(judgeMoney()))
            {
                ToastManager.showShortToast(judgeMoney());
                return;
            }
            if (!hasAddAll())
            {
                showToastMsg("请填写完整的信息");
                return;
            }
            if (!upLoadFinish())
            {
                showToastMsg("正在上传文件,请稍后..");
                return;
            }
            //发布视频集合  需要转成字符串传过去
            int[] size = {0, 0};
            if (productionVideoAdapter.getmDatas().size() > 0)
            {

                // A locally picked or recorded video is measured from its file. A loaded video is
                // measured through its remote address with MediaPlayer.
                if (TextUtils.isEmpty(productionVideoAdapter.getmDatas().get(0).getVideoUrl()))
                {
                    File file = new File(productionVideoAdapter.getmDatas().get(0).getUriPath());
                    size = getVideoWidthHeight(file);
                } else {
                    size = getVideoWidthHeight(Uri.parse(productionVideoAdapter.getmDatas().get(0).getVideoUrl()));
                }
                System.out.println("长 宽 ： " + size[0] + " -- " + size[1]);
            }

            if (getProductionId() > 0)
            {
                // The selected-SKU JSON fills the parameter named service_description and the full
                // SKU list JSON fills skus. The pid strings follow in the order main photos,
                // video, cover, detail photos.
                upDataData(getProductionId(), getEditTextStr(tv_title), getEditTextStr(tv_retail_price), getEditTextStr(tv_whole_price),
                        getEditTextStr(tv_goods_sn),
                        getTextViewStr(tv_sold_status), productionTypeId, getSKUJsonString(selectSKUModules), getSKUJsonString(skuModuleList),
                        getStringFromList(pid_photo_list),
                        getStringFromList(pid_video_list),
                        getStringFromList(pid_video_top_photo_list),
                        getStringFromList(pid_photo_detail_list), switch_new.isChecked() ? 1 : 0,size,getPfNumber(),getEditTextStr(et_special_price),selectServerIDListStr);
            } else {
                uploadServer(getEditTextStr(tv_title), getEditTextStr(tv_retail_price), getEditTextStr(tv_whole_price),
                        getEditTextStr(tv_goods_sn),
                        getTextViewStr(tv_sold_status), productionTypeId, getSKUJsonString(selectSKUModules), getSKUJsonString(skuModuleList), getStringFromList(pid_photo_list),
                        getStringFromList(pid_video_list),
                        getStringFromList(pid_video_top_photo_list),
                        getStringFromList(pid_photo_detail_list), switch_new.isChecked() ? 1 : 0,size,getPfNumber(),getEditTextStr(et_special_price),selectServerIDListStr);
            }
        } else if (v.getId() == mProductionTypeChoose.getId())
        {
            if (pickerProductionType != null) pickerProductionType.show();
        } else if (v.getId() == tv_productionType.getId())
        {
            if (pickerProductionType != null) pickerProductionType.show();
        }
    }

    /**
     * Null in gives null out; anything else becomes Gson JSON, so an empty SKU list gives "[]".
     */
    private String getSKUJsonString(Object object){

        return object ==null ?null:new Gson().toJson(object);
    }

    @Override
    protected boolean isWantControlNetError()
    {
        return true;
    }


    /**
     * 校验价格
     */
    private String judgeMoney()
    {
        // For sample-coat goods (typeGoods 1) the special price is checked against the wholesale
        // price first, and a message there ends the check. Otherwise the result of the
        // wholesale-against-retail check is returned as it is, so an empty value means the prices
        // passed.
        if (typeGoods == 1){//样衣售卖
            String  message= GoodsEditUtils.judgeMoneyDiscount(et_special_price,tv_whole_price," 批发价格需大于特权价格");
            if(!TextUtils.isEmpty(message)) return message;
        }
        String selectLee = GoodsEditUtils.judgeMoneyDiscount(tv_whole_price,tv_retail_price,"零售价格需大于批发价格");

        if (!TextUtils.isEmpty(selectLee)) return selectLee;
        return selectLee;
    }

    /**
     * Shows the current price message each time the soft keyboard is hidden, so a bad price shows
     * up before submit.
     */
    @Override
    protected void onHideSoftInput()
    {
        super.onHideSoftInput();
        if (!TextUtils.isEmpty(judgeMoney())) ToastManager.showShortToast(judgeMoney());
    }


    /**
     * 尺码选择器
     */
    private void initProductionSizeOptionsPickers()
    {
    }


    /**
     * 颜色选择器
     */
    private void initProductionColorOptionsPickers()
    {
    }

    /**
     * 获取尺码
     */
    public void initSizeList()
    {
        // The size config comes back as a JSON string in CCBean.size. It is parsed into MyCcBean
        // items, and each label gets the "码" suffix, so "XL" becomes "XL码".
        CommonSubscriber<CCBean> subscriber = new CommonSubscriber<>(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                statusContent();
                CCBean data = (CCBean) o;
                String size = data.getSize();
                Type listType = new TypeToken<List<MyCcBean>>()
                {
                }.getType();
                productionSizeList = new Gson().fromJson(size, listType);
                productionSizeStrList = new ArrayList<>();
                for (MyCcBean man : productionSizeList)
                {
                    productionSizeStrList.add(man.getSize() + "码");
                }
                initProductionSizeOptionsPickers();
            }

            @Override
            public void onError(String msg, int code)
            {
                statusContent();
                showToastMsg(msg);
            }
        });
        System_configMethods.getInstance().getClothesSize(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * 获取颜色信息
     */
    public void initColorList()
    {
        // The color config arrives the same way, as a JSON string in YSBean.color that parses into
        // a list of YSBean; each entry's color string becomes a label.
        CommonSubscriber<YSBean> subscriber = new CommonSubscriber<>(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                statusContent();
                YSBean data = (YSBean) o;
                String color = data.getColor();
                Type listType = new TypeToken<List<YSBean>>()
                {
                }.getType();
                productionColorList = new Gson().fromJson(color, listType);
                productionColorStrList = new ArrayList<>();
                for (YSBean man : productionColorList)
                {
                    productionColorStrList.add(man.getColor());
                }
                initProductionColorOptionsPickers();
            }

            @Override
            public void onError(String msg, int code)
            {
                statusContent();
                showToastMsg(msg);
            }
        });
        System_configMethods.getInstance().getclothescolor(subscriber);
        rxManager.add(subscriber);
    }

    /**
     * Must run before any addData, because every adapter's addData and removeData writes into
     * these lists.
     */
    private void initPidList()
    {
        pid_video_list = new ArrayList<>();
        pid_photo_list = new ArrayList<>();
        pid_photo_detail_list = new ArrayList<>();
        pid_video_top_photo_list = new ArrayList<>();
    }


    /**
     * Runs on the main thread for each EventVideo with a non-empty path. The path joins the video
     * list with the event's pid, so a pid > 0 skips the upload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void recordVideoOK(EventVideo event)
    {
        if (event != null && !TextUtils.isEmpty(event.getVideoPath()))
            productionVideoAdapter.addData(new FileModule(event.getVideoPath() , event.getPid()));

    }


    /**
     * Registers again after a pause only when not already registered, since a second register on
     * the same bus would throw.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so the bus holds no reference to the finished activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 上传视频
     */
    public void upLoadVideo(String path, UpCompletionHandler handler)
    {
        // A null or empty path returns without calling the handler. The shown item then keeps no
        // pid entry, and upLoadFinish stays false until that item is removed.
        if (path == null || "".equals(path))
        {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("x:phone", "12345678");

        File file = new File(path);
        //根据时间戳生成上传后的文件名称
        String fileName = "android_" + System.currentTimeMillis() + ".mp4";
        // Object key "APP/File/android_<millis>.mp4", taken from the current clock in milliseconds
        // when the upload starts.
        String key = "APP/File/" + fileName;

        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        String mToken = mtoken.replaceAll("\\s", "").trim();
        // Whitespace is stripped from the token first, so a token that arrives with a line break
        // still works. Progress is ignored, and the cancellation signal always answers false, so a
        // started upload is never cancelled from here.
        mUploadManager.put(file, key, mToken, handler, new UploadOptions(params, null, false
                , new UpProgressHandler()
        {
            //上传进度处理回调
            @Override
            public void progress(String s, double v)
            {
            }
        }, new UpCancellationSignal()
        {
            //上传取消标示
            @Override
            public boolean isCancelled()
            {
                //上传标识状态控制 false表示继续上传，true表示结束
                return false;
            }
        }));
    }

    /**
     * 上传浏览图片
     */
    public void upLoadPhoto(String path, UpCompletionHandler handler)
    {
        // Only a null path is rejected here; an empty path goes on to the upload call.
        if (path == null)
        {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("x:phone", "12345678");
        String mToken = mtoken.replaceAll("\\s", "").trim();
        File file = new File(path);
        //根据时间戳生成上传后的图片名称
        String fileName = "android_" + System.currentTimeMillis() + ".jpg";
        // Same key scheme as the video, with a ".jpg" suffix.
        String key = "APP/File/" + fileName;

        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        mUploadManager.put(file, key, mToken, handler, new UploadOptions(params, null, false
                , new UpProgressHandler()
                {
                    //上传进度处理回调
                    @Override
                    public void progress(String s, double v)
                    {
                    }
                }, new UpCancellationSignal()
                {
                    //上传取消标示
                    @Override
                    public boolean isCancelled()
                    {
                        //上传标识状态控制 false表示继续上传，true表示结束
                        return false;
                    }
                }));

    }

    /**
     * Shows "done/total" while fewer items are uploaded than shown, and the fixed content text
     * otherwise. Three shown with one uploaded gives "1/3"; three of three, or nothing shown,
     * gives the content text.
     */
    protected void resetLoadInfo(int max, int listSize, TextView loadInfo, String content)
    {
        if (max > 0)
        {
            if (listSize < max)
            {
                loadInfo.setText(listSize + "/" + max);
            } else {
                loadInfo.setText(content);
            }
        } else {
            loadInfo.setText(content);
        }
    }

    /**
     * Refreshes the label, then uploads one photo. On success the pid is written onto the shown
     * item itself, so the pid list holds the same objects as the adapter and removeData can remove
     * them by identity.
     */
    private void upLoadOnePhoto(UpLoadAdapter adapter, TextView loadInfo, String content, List<FileModule> list, String filePath)
    {
        if (loadInfo != null) resetLoadInfo(adapter.getListSize(), list.size(), loadInfo, content);

        upLoadPhoto(filePath, new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject jsonObject)
            {
                if (info.isOK())
                {
                    try
                    {
                        String url = (String) jsonObject.get("url");
                        // The cast needs "pid" to be a JSON integer. The "url" value is read but
                        // not used on this path.
                        int pid = (int) jsonObject.get("pid");
                        // The pid is stored on the shown item that still waits for this file, and
                        // that item joins the pid list. A callback that lands after its item was
                        // removed finds no match and adds nothing.
                        for (Object o : adapter.mDatas)
                        {
                            FileModule item = (FileModule) o;
                            if (item.getPid() <= 0 && filePath.equals(item.getUriPath()))
                            {
                                item.setPid(pid);
                                list.add(item);
                                break;
                            }
                        }
                        if (loadInfo != null) resetLoadInfo(adapter.getListSize(), list.size(), loadInfo, content);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        // A response without "url" or "pid" lands here: the pid is not recorded
                        // and the list stays unfinished.
                        ToastManager.showShortToast("图片上传失败");
                    }
                } else {
                    ToastManager.showShortToast(info.error);
                }
            }
        });
    }

    /**
     * Uploads one video. Unlike the photo path, success adds a new FileModule built from the
     * returned url and pid instead of tagging the shown item, so the shown item keeps pid 0.
     */
    private void upLoadOneVideo(UpLoadAdapter adapter, TextView loadInfo, String content, List<FileModule> list, String filePath)
    {

        if (loadInfo != null) resetLoadInfo(adapter.getListSize(), list.size(), loadInfo, content);
        upLoadVideo(filePath, new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject jsonObject)
            {
                if (info.isOK())
                {
                    try
                    {
                        String url = (String) jsonObject.get("url");
                        // The response must carry "url" as a String and "pid" as an Integer, or
                        // the cast throws. Only JSONException is caught. A failed video upload
                        // shows the error message, like the photo path.
                        int pid = (int) jsonObject.get("pid");
                        // Adds only while the pid list is shorter than the adapter list. With one
                        // video shown and none recorded it adds; a late reply after a replacement
                        // already matched finds 1 < 1 false and adds nothing.
                        if (list.size() < adapter.getListSize()) list.add(new FileModule(url, pid));
                        if (loadInfo != null) resetLoadInfo(adapter.getListSize(), list.size(), loadInfo, content);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    ToastManager.showShortToast(info.error);
                }
            }
        });


    }

    /**
     * True when each pid list is as long as its adapter list. With three photos shown and two pids
     * it returns false, and submit shows the "still uploading" toast.
     */
    private boolean upLoadFinish()
    {
        System.out.println("------- pid_photo_list : " + pid_photo_list.size() + " ====  productionPhotoAdapter : " + productionPhotoAdapter.getmDatas().size());
        System.out.println("------- pid_photo_detail_list : " + pid_photo_detail_list.size() + " ====  productionDetailAdapter : " + productionDetailAdapter.getmDatas().size());
        System.out.println("------- pid_video_list : "  + pid_video_list.size()+ " ====  productionVideoAdapter : " + productionVideoAdapter.getmDatas().size());
        System.out.println("------- pid_video_top_photo_list : " + pid_video_top_photo_list.size() + " ====  productionVideoTopPhotoAdapter : " + productionVideoTopPhotoAdapter.getmDatas().size());

        // The console lines above print the four size pairs compared here.
        return pid_photo_list.size() == productionPhotoAdapter.getmDatas().size() &&
                pid_photo_detail_list.size() == productionDetailAdapter.getmDatas().size() &&
                pid_video_list.size() == productionVideoAdapter.getmDatas().size() &&
                pid_video_top_photo_list.size() == productionVideoTopPhotoAdapter.getmDatas().size();
    }

    /**
     * Joins the pids with commas, so pids 11, 12, 13 give "11,12,13" and an empty list gives "".
     * The comma is skipped only after the object that is identical to the last element.
     */
    private String getStringFromList(List<FileModule> list_str)
    {
        StringBuilder buffer = new StringBuilder();
        FileModule str;
        String bf = "";
        Iterator it = list_str.iterator();
        while (it.hasNext())
        {
            str = (FileModule) it.next();
            // Reads the numeric pid, not the path, so items still uploading would add "0".
            bf = str.getPid() + "";
            buffer.append(bf);
            // 非最后一个元素后追加英文逗号
            if (list_str.get(list_str.size() - 1) != str)
            {
                buffer.append(",");
            }
        }
        String url = buffer.toString().trim();
        return url;
    }

    /**
     * Splits with String.split, so the mark is treated as a regular expression. Each piece becomes
     * a FileModule path with pid 0, and an empty or null input gives null rather than an empty
     * list.
     */
    private List<FileModule> getListFromString(String list_str, String mark)
    {
        if (TextUtils.isEmpty(list_str)) return null;
        String[] strings = list_str.split(mark);
        List<FileModule> list = new ArrayList<>();
        for (String s : strings)
        {
            FileModule fileModule = new FileModule(s);
            list.add(fileModule);
        }
        return list;
    }

    /**
     * Converts the strings to the request's types before sending. Prices go through
     * Float.parseFloat, and the stock count, category, video pid and cover pid go through
     * Integer.parseInt. An empty special price becomes 0. The trailing literal zeros are fixed
     * values for the remaining parameters.
     */
    private void uploadServer(String title, String retail_price, String whole_price, String goods_sn, String goods_num,
                              String category_id, String service_description, String  skus, String goods_imgs_all,
                              String goods_video, String goods_video_img, String desc_imgs_all, int is_new, int[] ite,int wholesale,String privileged_price,String select)
    {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                // On success it posts the publish event, shows a toast and closes the screen; on
                // error the form stays open with its data.
                statusContent();
                ProgressUtil.missCircleProgress();
                notifyPublish();
                showToastMsg("添加成功");
                finish();
            }

            @Override
            public void onError(String msg, int code)
            {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        // The video and cover pid strings each come from a list with at most one item, so each
        // holds a single number that parses. An empty string would throw NumberFormatException.
        NormalMethods.getInstance("goods").addNewGoods(subscriber, title,
                Float.parseFloat(retail_price),
                Float.parseFloat(whole_price),
                Float.valueOf(TextUtils.isEmpty(privileged_price)?"0":privileged_price),
                wholesale,goods_sn,
                Integer.parseInt(goods_num),
                Integer.parseInt(category_id), service_description, skus, goods_imgs_all, Integer.parseInt(goods_video),
                Integer.parseInt(goods_video_img), desc_imgs_all, is_new, ite[0], ite[1], select, 0, 0.0F, 0.0F, 0, 0, 0L, 0L);
        rxManager.add(subscriber);
    }

    /**
     * Same conversions and request shape as uploadServer, with the goods id first, sent to the
     * edit call.
     */
    private void upDataData(long id, String title, String retail_price, String whole_price, String goods_sn, String goods_num,
                            String category_id, String service_description,String skus, String goods_imgs_all,
                            String goods_video, String goods_video_img, String desc_imgs_all, int is_new, int[] ite,int wholesale,String privileged_price,String select)
    {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber(new SubscriberListener()
        {
            @Override
            public void onNext(Object o)
            {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg("编辑成功");
                notifyPublish();
                finish();
            }

            @Override
            public void onError(String msg, int code)
            {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });
        NormalMethods.getInstance("goods").editGoods(subscriber, id, title,
                Float.parseFloat(retail_price),
                Float.parseFloat(whole_price),
                Float.valueOf(TextUtils.isEmpty(privileged_price)?"0":privileged_price),
                wholesale,goods_sn,

                Integer.parseInt(goods_num),
                Integer.parseInt(category_id), service_description, skus, goods_imgs_all, Integer.parseInt(goods_video),
                Integer.parseInt(goods_video_img), desc_imgs_all, is_new, ite[0], ite[1], select, 0, 0.0F, 0.0F, 0, 0, 0L, 0L);
        rxManager.add(subscriber);
    }

    /**
     * MediaPlayer.create returns null when the file cannot be prepared, and the result is then {0,
     * 0}. The player is released once width and height have been read.
     */
    protected int[] getVideoWidthHeight(File file)
    {
        MediaPlayer mMP = MediaPlayer.create(this, Uri.fromFile(file));
        if (mMP != null)
        {
            mMP.getDuration();
        }
        int[] size = new int[]{mMP == null ? 0 : mMP.getVideoWidth(), mMP == null ? 0 : mMP.getVideoHeight()};
        if (mMP != null) mMP.release();
        return size;
    }

    /**
     * Same as the file version but opens the uri, which is how loaded videos are measured through
     * their remote address.
     */
    protected int[] getVideoWidthHeight(Uri uri)
    {
        MediaPlayer mMP = MediaPlayer.create(this, uri);
        if (mMP != null)
        {
            mMP.getDuration();
        }
        int[] size = new int[]{mMP == null ? 0 : mMP.getVideoWidth(), mMP == null ? 0 : mMP.getVideoHeight()};
        if (mMP != null) mMP.release();
        return size;
    }

    //发布完成通知
    private void notifyPublish()
    {
        // Posts on the org.greenrobot EventBus, a different bus from the de.greenrobot one this
        // activity registers with.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PublishEventModule());
    }


    /**
     * Blocks the pick when the tapped list is already over its cap, then opens the chooser for the
     * current type. Video gets the dialog with the photo-merge option; every other type gets the
     * plain photo dialog.
     */
    private void showPicCheck()
    {
        switch (mProductionType)
        {
            case Type_Production_Photo:
                // getItemCount includes the add tile while under the cap, so this count is the
                // shown items plus one until the list is full.
                if (productionPhotoAdapter.getItemCount() > MaxProductionPhoto)
                {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
            case Type_Production_Video:
                if (productionVideoAdapter.getItemCount() > MaxProductionVideo)
                {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
            case Type_Production_Video_TopPhoto:
                if (productionVideoTopPhotoAdapter.getItemCount() > MaxProductionVideoTopPhoto)
                {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
        }
        // The listener is attached after show, so the dialog's buttons must not fire before this
        // point.
        if (mProductionType == Type_Production_Video)
        {
            PictureCheckDialog2Fragment pictureCheckDialogFragment = new PictureCheckDialog2Fragment();
            pictureCheckDialogFragment.show(getSupportFragmentManager(), "PictureCheckDialog2Fragment");
            getFragmentManager().executePendingTransactions();
            pictureCheckDialogFragment.setTakePhotoListener(new PictureCheckDialog2Fragment.onTakePhotoListener()
            {
                @Override
                public void takePhoto()
                {
                    if (mProductionType == Type_Production_Video)
                    {
                        // The recorder starts without a request code, so onActivityResult receives
                        // nothing from it.
                        Intent intent = new Intent(AddSPActivity.this, RecodeActivity.class);
                        startActivity(intent);
                    } else {
                        selectpicfromsys();
                    }
                }

                @Override
                public void takePicker()
                {
                    if (mProductionType == Type_Production_Video)
                    {
                        selectVideoFromAlbum();
                    } else {
                        selectPhotoFromAlbum();
                    }
                }

                // With the type still Video, selectPhotoFromAlbum opens a 20-photo picker whose
                // result goes to PhotoMergeActivity.
                @Override
                public void makeVideoFromPhotoMerge()
                {
                    //合拼图片视频
                    selectPhotoFromAlbum();
                }
            });
        } else {
            PictureCheckDialogFragment pictureCheckDialogFragment = new PictureCheckDialogFragment();
            pictureCheckDialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
            getFragmentManager().executePendingTransactions();
            pictureCheckDialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener()
            {
                @Override
                public void takePhoto()
                {
                    if (mProductionType == Type_Production_Video)
                    {
                        Intent intent = new Intent(AddSPActivity.this, RecodeActivity.class);
                        startActivity(intent);
                    } else {
                        selectpicfromsys();
                    }
                }

                @Override
                public void takePicker()
                {
                    if (mProductionType == Type_Production_Video)
                    {
                        selectVideoFromAlbum();
                    } else {
                        selectPhotoFromAlbum();
                    }
                }
            });
        }
    }


    /**
     * The picked video's uri returns under SelectVideoRequestCode and is turned into a file path
     * in onActivityResult.
     */
    public void selectVideoFromAlbum()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SelectVideoRequestCode);
    }

    /**
     * Detail photos allow up to 9 per pick and the cover only a single one. For main photos, room
     * is the cap minus getItemCount plus one: with 2 photos the count is 3 (add tile included), so
     * up to 5 - 3 + 1 = 3 more may be picked.
     */
    public void selectPhotoFromAlbum()
    {
        switch (mProductionType)
        {
            case Type_Production_PhotoDetail:
                MultiImageSelector.create(this)
                        .showCamera(false) // 是否显示相机. 默认为显示
                        .count(9) // 最大选择图片数量, 默认为9. 只有在选择模式为多选时有效
                        .multi() // 多选模式, 默认模式;
                        .start(this, SelectPhotoDetailRequestCode);
                break;
            case Type_Production_Photo:
                int max = MaxProductionPhoto - productionPhotoAdapter.getItemCount() + 1;
                if (max <= 0)
                {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                MultiImageSelector.create(this)
                        .showCamera(false) // 是否显示相机. 默认为显示
                        .count(max) // 最大选择图片数量, 默认为9. 只有在选择模式为多选时有效
                        .multi() // 多选模式, 默认模式;
                        .start(this, SelectPhotoRequestCode);
                break;
            case Type_Production_Video:
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机. 默认为显示
                        .count(20) // 最大选择图片数量, 默认为9. 只有在选择模式为多选时有效
                        .multi() // 多选模式, 默认模式;
                        .start(this, SelectPhotoVideoRequestCode);
                break;
            case Type_Production_Video_TopPhoto:
                MultiImageSelector.create(this)
                        .showCamera(false) // 是否显示相机. 默认为显示
                        .single() // 单选模式
                        .start(this, SelectVideoTopPhotoRequestCode);
                break;
        }

    }

    /**
     * 图片视频 拍摄
     */
    public void selectpicfromsys()
    {
        // Opens the camera screen with a request code per list. The Video type falls to default
        // and opens nothing here.
        switch (mProductionType)
        {
            case Type_Production_PhotoDetail:
                Intent intent1 = new Intent(this, Camera2RecordActivity.class);
                startActivityForResult(intent1, CameraPhotoDetailRequestCode);
                break;
            case Type_Production_Photo:
                Intent intent = new Intent(this, Camera2RecordActivity.class);
                startActivityForResult(intent, CameraPhotoRequestCode);
                break;
            case Type_Production_Video_TopPhoto:
                Intent intent2 = new Intent(this, Camera2RecordActivity.class);
                startActivityForResult(intent2, CameraVideoTopPhotoRequestCode);
                break;
            default:
                break;
        }
    }

    /**
     * Camera results are recognised by a result code equal to CameraPhotoRequestCode, not
     * RESULT_OK. The request code then chooses the list, and each shot's uri becomes a file path
     * with pid 0, which starts its upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == CameraPhotoRequestCode)
        {
            switch (requestCode)
            {
                case CameraPhotoRequestCode:
                    //拍照
                    Uri uri = data.getData();
                    productionPhotoAdapter.addData(new FileModule(getFilePathFromData(uri)));
                    break;
                case CameraPhotoDetailRequestCode:
                    //拍照
                    Uri uri2 = data.getData();
                    productionDetailAdapter.addData(new FileModule(getFilePathFromData(uri2)));
                    break;
                case CameraVideoTopPhotoRequestCode:
                    Uri uri4 = data.getData();
                    productionVideoTopPhotoAdapter.addData(new FileModule(getFilePathFromData(uri4)));
                    break;
            }
        }
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case SelectPhotoRequestCode:
                    // "select_result" holds picked paths. Each becomes a uri and then a file path
                    // again. The photo adapter refuses, with a toast, anything past its cap.
                    List<String> mUriListAdd = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mUriListAdd.size(); i++)
                    {
                        Uri uri3 = GetUri.getUri(this, mUriListAdd.get(i));
                        productionPhotoAdapter.addData(new FileModule(getFilePathFromData(uri3)));
                    }
                    break;
                case SelectPhotoDetailRequestCode:
                    List<String> mUriListDetail = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mUriListDetail.size(); i++)
                    {
                        Uri uri3 = GetUri.getUri(this, mUriListDetail.get(i));
                        productionDetailAdapter.addData(new FileModule(getFilePathFromData(uri3)));
                    }
                    break;
                // The chosen photos are passed on to the merge screen and are not added to any
                // list here.
                case SelectPhotoVideoRequestCode:
                    List<String> mUriListVideo = data.getStringArrayListExtra("select_result");

                    Intent intent = new Intent(this, PhotoMergeActivity.class);
                    intent.putStringArrayListExtra("data", (ArrayList<String>) mUriListVideo);
                    startActivity(intent);
                    break;
                case SelectVideoRequestCode:
                    Uri mUri = data.getData();
                    // The path comes from GetPathFromUri; the item's pid 0 starts the video
                    // upload.
                    String actionUrl = GetPathFromUri.getPath(this, mUri);
                    productionVideoAdapter.addData(new FileModule(actionUrl));
                    break;
                case SelectVideoTopPhotoRequestCode:
                    List<String> mUriVideoTopList = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mUriVideoTopList.size(); i++)
                    {
                        Uri del = GetUri.getUri(this, mUriVideoTopList.get(i));
                        productionVideoTopPhotoAdapter.addData(new FileModule(getFilePathFromData(del)));
                    }
                    break;
                // Replaces both SKU lists with the returned ones and recomputes the stock text
                // from them.
                case SKUManagerRequestCode:
                    skuModuleList = data.getParcelableArrayListExtra("skuModuleList");
                    selectSKUModules = data.getParcelableArrayListExtra("selectSKUModules");
                    initSoldAllNumber();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

   /**
    * Sums the number of each selected SKU, so 3 and 5 give "8". A sum of 0, or no selection,
    * leaves the text empty, which fails hasAddAll.
    */
   private void initSoldAllNumber()
   {
       int soldAllNumber = 0;
       if ( selectSKUModules!=null ) for (SelectSKUModule selectSKUModule : selectSKUModules){
           soldAllNumber+=selectSKUModule.getNumber();
       }
       if (soldAllNumber>0){
           tv_sold_status.setText(soldAllNumber+"");
       }else {
           tv_sold_status.setText("");
       }
   }


    /**
     * A null uri gives null. A uri with no scheme or a file scheme gives its path. A content uri
     * gives the DATA column of its first row, or null when there is no row or no such column. Any
     * other scheme gives null.
     */
    public String getFilePathFromData(Uri uri)
    {
        String uriStr = null;
        String path=null;
        if (uri == null)
        {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme))
        {
            path = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme))
        {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex > -1)
                    {
                        uriStr = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            path = uriStr;
        }
        return path;
    }


    /**
     * Tries a video thumbnail first. When none comes back, the path is handed to the image loader
     * instead, which covers still images and loaded addresses.
     */
    protected void setImageBitmap(ImageView app_toast_image, String filePath){
        Bitmap bitmap = GetPathFromUri.getVideoThumbnail(filePath);
        if (bitmap==null){
            ImageLoaderUtils.displaySmallPhoto(app_toast_image, filePath);
        }else {
            app_toast_image.setImageBitmap(bitmap);
        }
    }




    //视频展示 播放
    SingleVideoPlayFragment singleVideoPlayFragment;

    /**
     * Hides the navigation bar and adds the player over rl_contain with a back stack entry, so
     * missVideoFragment can pop it. Committing with state loss allowed avoids a throw after the
     * state has been saved.
     */
    private void showVideoFragment(final String videoUrl)
    {
        m_navigationBar.setVisibility(View.GONE);
        singleVideoPlayFragment = new SingleVideoPlayFragment();
        singleVideoPlayFragment.setSingleVideoPlayFragmentDelegate(new SingleVideoPlayFragment.SingleVideoPlayFragmentDelegate()
        {

            @Override
            public void start()
            {
            }

            @Override
            public void stop()
            {
            }

            @Override
            public void close()
            {
                missVideoFragment();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("video", videoUrl);
        singleVideoPlayFragment.setArguments(bundle);
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.add(R.id.rl_contain, singleVideoPlayFragment);
        localFragmentTransaction.addToBackStack(null);
        localFragmentTransaction.commitAllowingStateLoss();
    }

    //隐藏播放控制界面
    private void missVideoFragment()
    {
        // The navigation bar comes back even when no player was ever shown.
        m_navigationBar.setVisibility(View.VISIBLE);
        if (singleVideoPlayFragment != null)
        {
            // Removal pops the back stack entry that added the fragment.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Back closes a visible player first; otherwise it leaves the screen as usual.
     */
    @Override
    public void onBackPressed()
    {
        if (singleVideoPlayFragment != null && singleVideoPlayFragment.isVisible())
        {
            missVideoFragment();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Adapter for the single cover photo. It shows an add tile while empty, and its uploads feed
     * pid_video_top_photo_list.
     */
    public class ProductionVideoTopPhotoAdapter extends UpLoadAdapter<ProductionVideoTopPhotoAdapter.ViewHolder>
    {
        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionVideoTopPhotoAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<>();
        }

        public List<FileModule> getmDatas()
        {
            return mDatas;
        }

        public void setData(List<FileModule> datas)
        {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        //添加数据
        public void addData(FileModule data)
        {

            // A list replaced with null through setData is recreated before use.
            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            mDatas.add(data);
            // A loaded cover (pid > 0) counts as done at once; a new pick starts the photo upload,
            // whose callback later adds it to the pid list.
            if (data.getPid()>0) pid_video_top_photo_list.add(data); else
            upLoadOnePhoto(this, tv_load_video_top, "只能上传" + "一" + "张封面图", pid_video_top_photo_list, data.getUriPath());
            this.notifyDataSetChanged();
        }

        /**
         * Removes the item at the position and drops the pid entry at the same index when there is
         * one, then refreshes the label. A position past the end changes nothing.
         */
        public void removeData(int position)
        {

            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            if (mDatas.size() > position)
            {
                mDatas.remove(position);
                if (pid_video_top_photo_list.size()>position) pid_video_top_photo_list.remove(position);
                this.notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_video_top_photo_list.size(), tv_load_video_top, "只能上传" + "一" + "张封面图");
        }

        /**
         * Shows one extra add tile while under the cap: 0 covers give 1 row, the tile, and 1 cover
         * gives 1 row, the cover.
         */
        @Override
        public int getItemCount()
        {
            if (mDatas == null)
            {
                return 1;
            } else if (mDatas.size() < MaxProductionVideoTopPhoto)
            {
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.item_one, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.face = (ImageView) view.findViewById(R.id.face);
            holder.no = (ImageView) view.findViewById(R.id.no);
            return holder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)

        {
            // While under the cap the last row is the add tile, so its delete icon is hidden and
            // it shows the add drawable.
            if (mDatas.size() < MaxProductionVideoTopPhoto)
            {
                if (position == getItemCount() - 1)
                {
                    holder.no.setVisibility(View.GONE);
                } else
                {
                    holder.no.setVisibility(View.VISIBLE);
                }
            } else
            {
                holder.no.setVisibility(View.VISIBLE);
            }
            if (mDatas.size() < MaxProductionVideoTopPhoto)
            {
                if (position == getItemCount() - 1)
                {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else
                {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getUriPath());
                }
            } else
            {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getUriPath());
            }

            //添加图片
            holder.face.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only the add tile reacts to a tap, and only while there is room.
                    if (mDatas.size() < MaxProductionVideoTopPhoto)
                    {
                        if (position == getItemCount() - 1)
                        {
                            mProductionType = Type_Production_Video_TopPhoto;
                            showPicCheck();
                        }
                    }
                }
            });

            //删除
            holder.no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Under the cap the add tile (the last row) cannot be deleted; when full every
                    // row can.
                    if (mDatas.size() < MaxProductionVideoTopPhoto)
                    {
                        if (position < getItemCount() - 1)
                        {

                            removeData(position);
                            notifyDataSetChanged();
                        }
                    } else
                    {
                        removeData(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0)
            {
                super(arg0);
            }
        }

    }

    /**
     * Adapter for the single video. Its rows show thumbnails, a tap on the full slot plays the
     * video, and its uploads feed pid_video_list.
     */
    public class ProductionVideoAdapter extends UpLoadAdapter<ProductionVideoAdapter.ViewHolder>
    {
        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionVideoAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<>();
        }

        public List<FileModule> getmDatas()
        {
            return mDatas;
        }

        public void setData(List<FileModule> datas)
        {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        //添加数据
        public void addData(FileModule data)
        {
            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            mDatas.add(data);
            // A loaded or recorded video with pid > 0 counts as done; otherwise upLoadOneVideo
            // adds a fresh pid entry when its upload finishes.
            if (data.getPid()>0) pid_video_list.add(data); else
            upLoadOneVideo(this, tv_load_video, "只能上传" + "一" + "个视频", pid_video_list, data.getUriPath());
            this.notifyDataSetChanged();
        }

        /**
         * Index-based like the cover adapter: the pid entry at the same index is dropped when
         * there is one.
         */
        public void removeData(int position)
        {

            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            if (mDatas.size() > position)
            {
                mDatas.remove(position);
                // The pid entries here are separate objects built from upload replies, so they are
                // removed by index rather than by identity.
                if (pid_video_list.size()>position)  pid_video_list.remove(position);
                this.notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_video_list.size(), tv_load_video, "只能上传" + "一" + "个视频");
        }

        @Override
        public int getItemCount()
        {
            if (mDatas == null)
            {
                return 1;
            } else if (mDatas.size() < MaxProductionVideo)
            {
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.item_one, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.face = (ImageView) view.findViewById(R.id.face);
            holder.no = (ImageView) view.findViewById(R.id.no);
            return holder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)

        {
            if (mDatas.size() < MaxProductionVideo)
            {
                if (position == getItemCount() - 1)
                {
                    holder.no.setVisibility(View.GONE);
                } else
                {
                    holder.no.setVisibility(View.VISIBLE);
                }
            } else
            {
                holder.no.setVisibility(View.VISIBLE);
            }
            if (mDatas.size() < MaxProductionVideo)
            {
                if (position == getItemCount() - 1)
                {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else
                {
                    setImageBitmap(holder.face, mDatas.get(position).getUriPath());
                }
            } else
            {
                setImageBitmap(holder.face, mDatas.get(position).getUriPath());
            }

            //添加视频 / 播放视频
            holder.face.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // With room left the tap opens the chooser. Once full, the tap plays the
                    // loaded remote address when one is present, else the local file.
                    if (mDatas.size() < MaxProductionVideo)
                    {
                        if (position == getItemCount() - 1)
                        {
                            mProductionType = Type_Production_Video;
                            showPicCheck();
                        }
                    } else
                    {
                        showVideoFragment(TextUtils.isEmpty(mDatas.get(position).getVideoUrl()) ? mDatas.get(position).getUriPath() : mDatas.get(position).getVideoUrl());
                    }
                }
            });

            //删除
            holder.no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mDatas.size() < MaxProductionVideo)
                    {
                        if (position < getItemCount() - 1)
                        {

                            removeData(position);
                            notifyDataSetChanged();
                        }
                    } else
                    {
                        removeData(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0)
            {
                super(arg0);
            }
        }

    }

    /**
     * 创建详情适配器
     */
    public class ProductionDetailAdapter extends UpLoadAdapter<ProductionDetailAdapter.ViewHolder>
    {
        private LayoutInflater mInflater;
        private Context mContext;


        public ProductionDetailAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<>();
        }

        public List<FileModule> getmDatas()
        {
            return mDatas;
        }

        public void setData(List<FileModule> datas)
        {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        //添加数据
        public void addData(FileModule data)
        {

            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            mDatas.add(data);
            // A detail image with pid > 0 counts as done at once; otherwise it starts uploading
            // with an empty fixed label text.
            if (data.getPid()>0) pid_photo_detail_list.add(data); else
           upLoadOnePhoto(this, tv_load_production_detail, "", pid_photo_detail_list, data.getUriPath());
            this.notifyDataSetChanged();
        }

        public void removeData(int position)
        {

            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            if (mDatas.size() > position)
            {
                // Removes the same object from the pid list. This works because upLoadOnePhoto
                // adds the shown item itself, and it does nothing when that item's upload has not
                // finished yet.
                pid_photo_detail_list.remove(mDatas.remove(position));
                this.notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_photo_detail_list.size(), tv_load_production_detail, "");
        }

        @Override
        public int getItemCount()
        {
            // Always one row more than the items, for the add tile.
            return mDatas == null ? 1 : mDatas.size() + 1;
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.item_one, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.face = (ImageView) view.findViewById(R.id.face);
            holder.no = (ImageView) view.findViewById(R.id.no);
            return holder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)

        {
            if (position == getItemCount() - 1)
            {
                holder.no.setVisibility(View.GONE);
            } else
            {
                holder.no.setVisibility(View.VISIBLE);
            }
            if (position == getItemCount() - 1)
            {
                ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
            } else
            {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getUriPath());
            }
            //添加图片
            holder.face.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (position == getItemCount() - 1)
                    {
                        mProductionType = Type_Production_PhotoDetail;
                        showPicCheck();
                    }
                }
            });

            //删除
            holder.no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // While mVideoId is empty every non-tile row is removed. Otherwise the first
                    // row only clears mVideoId and stays in the list.
                    if (position < getItemCount() - 1)
                    {
                        if (mVideoId.equals(""))
                        {
                            removeData(position);
                        } else
                        {
                            if (position == 0)
                            {
                                mVideoId = "";
                            } else
                            {
                                removeData(position);
                            }
                        }

                        notifyDataSetChanged();
                    }

                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0)
            {
                super(arg0);
            }
        }
    }

    /**
     * 创建商品大图适配器
     */
    public class ProductionPhotoAdapter extends UpLoadAdapter<ProductionPhotoAdapter.ViewHolder>
    {
        private LayoutInflater mInflater;
        private Context mContext;


        public ProductionPhotoAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<>();
        }

        public void setData(List<FileModule> datas)
        {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        public List<FileModule> getmDatas()
        {
            return mDatas;
        }

        //添加数据
        public void addData(FileModule data)
        {
            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            // Refuses a sixth photo with a toast, so one picker batch larger than the room left is
            // cut at the cap.
            if (mDatas.size() >= MaxProductionPhoto)
            {
                ToastManager.showShortToast("最多上传" + MaxProductionPhoto + "张");
                return;
            }
            mDatas.add(data);
            if (data.getPid()>0) pid_photo_list.add(data); else
            upLoadOnePhoto(this, tv_load_production_all, "最多上传" + MaxProductionPhoto + "张图片", pid_photo_list, data.getUriPath());
            this.notifyDataSetChanged();
        }

        public void removeData(int position)
        {
            if (mDatas == null)
            {
                mDatas = new ArrayList<>();
            }
            if (mDatas.size() > position)
            {
                // Removes by identity, as in the detail adapter, so an item still uploading is
                // removed only from the shown list.
                pid_photo_list.remove(mDatas.remove(position));
                this.notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_photo_list.size(), tv_load_production_all, "最多上传" + MaxProductionPhoto + "张图片");
        }

        @Override
        public int getItemCount()
        {
            // Under the cap one add tile follows the photos; at 5 photos it disappears and 5 rows
            // remain.
            if (mDatas == null)
            {
                return 1;
            } else if (mDatas.size() < MaxProductionPhoto)
            {
                return mDatas.size() + 1;
            } else {
                return mDatas.size();
            }
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.item_one, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.face = (ImageView) view.findViewById(R.id.face);
            holder.no = (ImageView) view.findViewById(R.id.no);
            return holder;
        }

        /**
         * 设置值
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)

        {
            if (mDatas.size() < MaxProductionPhoto)
            {
                if (position == getItemCount() - 1)
                {
                    holder.no.setVisibility(View.GONE);
                } else
                {
                    holder.no.setVisibility(View.VISIBLE);
                }
            } else
            {
                holder.no.setVisibility(View.VISIBLE);
            }

            if (mDatas.size() < MaxProductionPhoto)
            {
                if (position == getItemCount() - 1)
                {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else
                {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getUriPath());
                }
            } else
            {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(position).getUriPath());
            }
            //添加图片
            holder.face.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mDatas.size() < MaxProductionPhoto)
                    {
                        if (position == getItemCount() - 1)
                        {
                            mProductionType = Type_Production_Photo;
                            showPicCheck();
                        }
                    }
                }
            });

            //删除
            holder.no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mDatas.size() < MaxProductionPhoto)
                    {
                        if (position < getItemCount() - 1)
                        {
                            removeData(position);
                            notifyDataSetChanged();
                        }
                    } else
                    {
                        removeData(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0)
            {
                super(arg0);
            }
        }

    }


    /**
     * Fetches the upload token and stores it in mtoken. On failure only a toast is shown, and
     * later uploads run with whatever token is already stored.
     */
    public void getToken()
    {
        CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<>(new SubscriberListener()
        {

            @Override
            public void onNext(Object o)
            {
                TokenBean tokenBean = (TokenBean) o;
                mtoken = tokenBean.getToken();

            }

            @Override
            public void onError(String msg, int code)
            {
                showToastMsg(msg);
            }

        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }


}
