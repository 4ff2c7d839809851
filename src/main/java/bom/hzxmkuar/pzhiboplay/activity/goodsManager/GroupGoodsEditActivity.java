/*
 * Lets a seller create a group-buy goods listing or edit an existing one. The screen combines
 * text, price, group-buy and date fields with four media strips: main photos, detail photos, one
 * video and one video cover. Each picked photo or video is uploaded as soon as it is added, and
 * the pid returned for it is kept in a pid list for that strip; submit waits until each pid list
 * is as long as its strip. A positive goods id in the intent loads the goods and submits through
 * editGoods; otherwise the form submits through addNewGoods. On success a PublishEventModule is
 * posted and the screen closes.
 */
package bom.hzxmkuar.pzhiboplay.activity.goodsManager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.activity.base.BaseActivity;
import bom.brirator.pzhiboplay.activity.sku.SKU_Stock_Manager_Activity;
import bom.brirator.pzhiboplay.dialog.ServerSelectDialog;
import bom.brirator.pzhiboplay.eventBus.PublishEventModule;
import bom.hzxmkuar.pzhiboplay.module.FormValidationModule;
import bom.hzxmkuar.pzhiboplay.three_package.picker_view.CustomTimePickerView;
import bom.hzxmkuar.pzhiboplay.util.DateStringUtils;
import bom.hzxmkuar.pzhiboplay.util.FormValidationUtils;
import bom.hzxmkuar.pzhiboplay.util.GoodsEditUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in activity fields, and the four strip adapters are inner classes. That way
 * every adapter can reach the shared pid lists, the upload helpers, resetLoadInfo and
 * mProductionType without passing them around.
 */
public class GroupGoodsEditActivity extends BaseActivity {

    private RecyclerView rv_production_photo;
    private RecyclerView rv_production_detail_photo;
    private RecyclerView rv_production_video;
    private RecyclerView rv_production_video_topPhoto;
    private DeleteEditText tv_title;
    private DeleteEditText tv_retail_price;
    private DeleteEditText tv_whole_price;
    private DeleteEditText tv_goods_sn;
    private TextView tv_sold_status;
    private TextView tv_productionType;
    private LinearLayout mProductionTypeChoose;
    private Button mNext;
    /**
     * Built once in onViewCreated with the chunked-upload configuration and shared by every photo
     * and video upload started from the strips.
     */
    private UploadManager mUploadManager;
    private ProductionPhotoAdapter productionPhotoAdapter;
    private ProductionDetailAdapter productionDetailAdapter;
    private ProductionVideoAdapter productionVideoAdapter;
    private ProductionVideoTopPhotoAdapter productionVideoTopPhotoAdapter;
    /**
     * Only read by the detail strip's delete button: while this holds a non-empty value, deleting
     * position 0 clears this field instead of removing that item.
     */
    private String mVideoId = "";
    private SwitchButton switch_new;

    /**
     * Says which strip the next pick or camera shot belongs to, using the Type_Production_*
     * values. A strip's add tile sets it just before showPicCheck, and the chooser callbacks,
     * selectPhotoFromAlbum and selectpicfromsys read it again later, so it must not change between
     * the tap and the pick.
     */
    private int mProductionType = 0;
    private DeleteEditText et_pf_number;   //起批数量

    /**
     * Status labels under the strips; resetLoadInfo writes either an uploaded/total count or the
     * strip's limit hint into them.
     */
    @BindView(R.id.tv_load_production_all)
    TextView tv_load_production_all;
    @BindView(R.id.tv_load_production_detail)
    TextView tv_load_production_detail;
    @BindView(R.id.tv_load_video)
    TextView tv_load_video;
    @BindView(R.id.tv_load_video_top)
    TextView tv_load_video_top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_goods_edit;
    }

    @Override
    protected void initDataFromServer(boolean isFromBroadcast) {
        // A server refresh from the base class reloads the goods; initData returns at once for a
        // new goods, whose id is 0.
        initData(getProductionId());
    }

    /**
     * 设置标题
     */
    @Override
    protected void setNavigation() {
        // A positive id means edit mode; getProductionId gives 0 when the intent has no
        // "ProductionModule" extra, which means add mode. Each mode logs its own analytics event
        // before setting the title.
        if (getProductionId() > 0) {
            //友盟统计
            MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "group_goods_edit");
            setNavigationBack("编辑商品");
        } else {
            //友盟统计
            MobclickAgent.onEvent(ActivityStack.getInstance().currentActivity(), "group_goods_add");
            setNavigationBack("添加商品");
        }
    }

    @Override
    protected void onViewCreated() {
        // Pairs with the isRegistered check in onResume and the unregister in onDestroy, so the
        // activity sits on this bus once and receives the EventVideo that the recorder posts.
        EventBus.getDefault().register(this);
        // Must exist before the addValidationModule calls below and before the pre-sale switch
        // listener, which adds and removes a module on it.
        formValidationUtils = new FormValidationUtils();
        rv_production_photo = findViewById(R.id.rv_production_photo);
        rv_production_detail_photo = findViewById(R.id.rv_production_detail_photo);
        rv_production_video = findViewById(R.id.rv_production_video);
        rv_production_video_topPhoto = findViewById(R.id.rv_production_video_topPhoto);
        // The @BindView fields used further down in this method, such as et_group_number,
        // switch_pre_sale and tv_service, must already be bound when this runs, or the listeners
        // and validation modules below get null views.
        tv_goods_sn = findViewById(R.id.bankid);
        tv_title = findViewById(com.common.R.id.name);
        tv_retail_price = findViewById(R.id.phone);
        tv_whole_price = findViewById(R.id.id_card);
        ll_special_price = findViewById(R.id.ll_special_price);
        switch_new = findViewById(R.id.switch_new);
        mNext = findViewById(R.id.next);
        et_pf_number = findViewById(R.id.et_pf_number);
        tv_sold_status = findViewById(R.id.tv_sold_status);
        mProductionTypeChoose = findViewById(R.id.choose);
        tv_productionType = findViewById(R.id.youxiao);

        // Files over 1 MiB (1024 * 1024 bytes) are uploaded in chunks of 512 KiB (512 * 1024
        // bytes). The connect timeout is 10 s and the response timeout 60 s. Uploads go to the
        // host of the base_url setting.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        //分块上传时，每块的大小
                .putThreshhold(1024 * 1024)    //启用分片上传阀值
                .connectTimeout(10)            //链接超时
                .responseTimeout(60)            //服务器响应超时
                .zone(new FixedZone(new String[]{Uri.parse(getString(R.string.base_url)).getAuthority()}))        //设置七牛云对应的机房
                .build();
        // All uploads through upLoadPhoto and upLoadVideo go through this one manager and its
        // configuration.
        mUploadManager = new UploadManager(config);

        // Keeps tv_group_number one above the typed group count.
        et_group_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing 4 shows 5, and clearing the field shows 0. The whole text
                // goes through Integer.parseInt, so the field must hold only digits.
                if (s.length() > 0) {
                    int groupNumber = Integer.parseInt(s.toString());
                    tv_group_number.setText("" + (groupNumber + 1));    //+1
                } else {
                    tv_group_number.setText("0");
                }
            }
        });

        // Each module pairs a field with the message hasAddAll shows when validationEmpty reports
        // that field empty. The pre-sale date module is kept apart because it only applies while
        // pre-sale is on.
        formValidationUtils.addValidationModule(new FormValidationModule(tv_title, "请输入商品名称"));
        formValidationUtils.addValidationModule(new FormValidationModule(et_group_money_1, "请输入团购价格1"));
        formValidationUtils.addValidationModule(new FormValidationModule(et_group_money_2, "请输入团购价格2"));
        formValidationUtils.addValidationModule(new FormValidationModule(et_pf_number, "请输入起批数量"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_retail_price, "请输入零售价格"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_whole_price, "请输入批发价格"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_goods_sn, "请输入商品编号"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_group_end_time, "请选择团购截止时间"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_productionType, "请选择商品分类"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_sold_status, "请输入库存"));
        formValidationUtils.addValidationModule(new FormValidationModule(tv_service, "请选择服务"));

        // Created here but not registered. The pre-sale switch adds it only while the switch is
        // on, so the pre-sale date is required only then.
        formValidationModule_preSale = new FormValidationModule(tv_pre_sale_time, "请输入预售时间");

        switch_pre_sale.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ll_pre_sale_time.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    formValidationUtils.addValidationModule(formValidationModule_preSale);
                } else {
                    // The tag is cleared as well as the text because submit sends a delivery time
                    // of 0 only when this tag is null. Clearing just the text would still send the
                    // old date.
                    tv_pre_sale_time.setTag(null);
                    tv_pre_sale_time.setText("");
                    formValidationUtils.removeValidationModule(formValidationModule_preSale);
                }
            }
        });

        // Shows a hint each time the group member count field gains focus.
        et_group_member_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) ToastManager.showLongToast("人数越少,拼团成功率越高!");
            }
        });
    }

    /**
     * Each strip is a horizontal RecyclerView. All four init methods must run before initData's
     * response arrives, because its onNext clears and refills these adapters.
     */
    private void initProductionPhoto() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_photo.setLayoutManager(linearLayoutManager);
        productionPhotoAdapter = new ProductionPhotoAdapter(context);
        rv_production_photo.setAdapter(productionPhotoAdapter);
    }


    private void initProductionDetailPhoto() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_detail_photo.setLayoutManager(linearLayoutManager);
        productionDetailAdapter = new ProductionDetailAdapter(context);
        rv_production_detail_photo.setAdapter(productionDetailAdapter);
    }

    private void initProductionVideo() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_video.setLayoutManager(linearLayoutManager);
        productionVideoAdapter = new ProductionVideoAdapter(context);
        rv_production_video.setAdapter(productionVideoAdapter);
    }

    private void initProductionVideoTopPhoto() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_production_video_topPhoto.setLayoutManager(linearLayoutManager);
        productionVideoTopPhotoAdapter = new ProductionVideoTopPhotoAdapter(context);
        rv_production_video_topPhoto.setAdapter(productionVideoTopPhotoAdapter);
    }


    /**
     * Returns 0 when no id was passed, which every caller treats as add mode.
     */
    protected long getProductionId() {
        return getIntent().getLongExtra("ProductionModule", 0);
    }

    /**
     * Passed to SKU_Stock_Manager_Activity and replaced from its result. Both stay null until the
     * goods detail or that screen supplies them, and addSold leaves a null list out of the intent.
     */
    List<SKUModule> skuModuleList;
    List<SelectSKUModule> selectSKUModules;
    public static final int SKUManagerRequestCode = 123;
    /**
     * The result comes back under SKUManagerRequestCode in onActivityResult, which stores both
     * lists and recomputes the stock total shown in tv_sold_status.
     */
    public void addSold(View view){
        Intent intent = new Intent(GroupGoodsEditActivity.this, SKU_Stock_Manager_Activity.class);
        if (skuModuleList != null) {
            intent.putParcelableArrayListExtra("skuModuleList", (ArrayList<? extends Parcelable>) skuModuleList);
        }
        if (selectSKUModules != null) {
            intent.putParcelableArrayListExtra("selectSKUModules", (ArrayList<? extends Parcelable>) selectSKUModules);
        }
        startActivityForResult(intent, SKUManagerRequestCode);
    }

    @BindView(R.id.ll_pre_sale_time)
    View ll_pre_sale_time;
    @BindView(R.id.switch_pre_sale)
    SwitchButton switch_pre_sale;
    @BindView(R.id.tv_pre_sale_time)
    TextView tv_pre_sale_time;
    @BindView(R.id.et_group_money_1)
    EditText et_group_money_1;
    @BindView(R.id.et_group_money_2)
    EditText et_group_money_2;
    @BindView(R.id.et_group_number)
    EditText et_group_number;
    @BindView(R.id.tv_group_number)
    TextView tv_group_number;  //组数
    @BindView(R.id.et_group_member_number)
    EditText et_group_member_number;
    @BindView(R.id.tv_group_end_time)
    TextView tv_group_end_time;

    FormValidationModule formValidationModule_preSale;

    @OnClick(R.id.tv_pre_sale_time)
    public void preSaleTime() {
        // Both date fields use the delayed picker, whose earliest day comes from
        // DateStringUtils.getTomorrowBegin rather than from the current time.
        initCustomTimePickerDelay(tv_pre_sale_time);
    }

    @OnClick(R.id.tv_group_end_time)
    public void groupEndTime() {
        initCustomTimePickerDelay(tv_group_end_time);
    }

    /**
     * Holds the selection string from ServerSelectDialog. It goes back to the dialog as its
     * "select" argument so the dialog opens with the current choice, is filled from the server in
     * edit mode, and is sent unchanged on submit.
     */
    String selectServerIDListStr;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @OnClick(R.id.rl_service)
    public void selectServer() {
        ServerSelectDialog serverSelectDialog = new ServerSelectDialog();
        serverSelectDialog.setServerSelectDialogDelegate(new ServerSelectDialog.ServerSelectDialogDelegate() {
            @Override
            public void okSelect(String selectServerIDListStr) {
                GroupGoodsEditActivity.this.selectServerIDListStr = selectServerIDListStr;
                // A non-empty selection shows the "selected" label; an empty one shows the prompt
                // asking for at least three items.
                if (!TextUtils.isEmpty(GroupGoodsEditActivity.this.selectServerIDListStr)) {
                    tv_service.setText("已选择");
                } else {
                    tv_service.setText("请最少选择三项");
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("select", selectServerIDListStr);
        serverSelectDialog.setArguments(bundle);
        serverSelectDialog.show(getSupportFragmentManager(), "sexServer");
        // Runs the pending show transaction right away rather than on a later turn of the main
        // loop.
        this.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * At most one picker exists at a time: each open dismisses and drops the previous picker
     * before building a new one.
     */
    private CustomTimePickerView pvCustomTime;

    private void initCustomTimePicker(TextView tv_time) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()))), Integer.parseInt(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()))) - 1, Integer.parseInt(new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()))));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2038, 1, 1);
        //时间选择器 ，自定义布局
        if (pvCustomTime != null) {
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
        pvCustomTime = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_time.setText(getTime(date));
                tv_time.setTag(date);
                pvCustomTime.dismiss();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final WheelView wva = v.findViewById(com.common.R.id.hour);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(CustomTimePickerView.Type.YEAR_MONTH_DAY)
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
        pvCustomTime.show();
    }

    /**
     * Builds a year-month-day picker that opens on the current time. Its range starts at the day
     * taken from getTomorrowBegin. Calendar.set receives the formatted year, the month minus 1
     * because Calendar months are zero-based, and the day, so a formatted month "03" becomes index
     * 2.
     */
    private void initCustomTimePickerDelay(TextView tv_time) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        long timeNow = DateStringUtils.getTomorrowBegin();
        startDate.set(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(timeNow))), Integer.parseInt(new SimpleDateFormat("MM").format(new Date(timeNow))) - 1, Integer.parseInt(new SimpleDateFormat("dd").format(new Date(timeNow))));
        Calendar endDate = Calendar.getInstance();
        // The end of the range also uses a zero-based month index, so 1 here is the second month
        // of that year.
        endDate.set(2038, 1, 1);
        //时间选择器 ，自定义布局
        if (pvCustomTime != null) {
            pvCustomTime.dismiss();
            pvCustomTime = null;
        }
        pvCustomTime = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The text shows yyyy-MM-dd, and the tag keeps the Date object itself. Submit
                // reads the tag through getLine, never the text.
                tv_time.setText(getTime(date));
                tv_time.setTag(date);
                pvCustomTime.dismiss();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final WheelView wva = v.findViewById(com.common.R.id.hour);

                        // Submit calls returnData on the picker; cancel only dismisses, leaving
                        // the field's text and tag as they were.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(CustomTimePickerView.Type.YEAR_MONTH_DAY)
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
        pvCustomTime.show();
    }

    /**
     * Formats the date fields' text; a new SimpleDateFormat is made on every call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Edit mode only: a non-positive id returns before the progress circle shows. On success the
     * detail fills every field and then rebuilds the four strips from the server's lists.
     */
    private void initData(long productionId) {
        if (productionId <= 0) return;
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber<GoodsModule> subscriber = new CommonSubscriber<>(new SubscriberListener<GoodsModule>() {
            @Override
            public void onNext(GoodsModule goodsModule) {
                ProgressUtil.missCircleProgress();

                //初始化sku
                selectSKUModules = goodsModule.getSelectSKUModules();
                skuModuleList = goodsModule.getSkuModules();

                et_pf_number.setText("" + goodsModule.getWholesale());
                tv_title.setText(goodsModule.getTitle());
                tv_retail_price.setText(goodsModule.getRetail_price());
                tv_whole_price.setText(goodsModule.getWhole_price());
                tv_goods_sn.setText(goodsModule.getGoods_sn());
                tv_sold_status.setText("" + goodsModule.getGoods_num());
                productionTypeId = "" + goodsModule.getCategory_id();
                tv_productionType.setText("" + goodsModule.getCategoryInfo().getTitle());
                // getIs_new must not be null here; "1" turns the switch on and any other value
                // turns it off.
                switch_new.setChecked(goodsModule.getIs_new().equals("1"));

                et_group_money_1.setText("" + goodsModule.getGroup_retail_price());
                et_group_money_2.setText("" + goodsModule.getGroup_whole_price());
                et_group_number.setText("" + goodsModule.getGroup_wholesale()); //团数量
                et_group_member_number.setText("" + goodsModule.getGroup_number()); //团员
                // Server times are in seconds and Date takes milliseconds. A deadline of 86400
                // therefore becomes new Date(86400000), and submit divides by 1000 again before
                // sending.
                tv_group_end_time.setTag(new Date(goodsModule.getGroup_deadline()*1000));
                tv_group_end_time.setText(DateStringUtils.timeLine2String(goodsModule.getGroup_deadline(), "yyyy-MM-dd"));
                // Pre-sale counts as on only when the delivery time is positive; the date is then
                // restored to both the tag and the text.
                switch_pre_sale.setChecked(goodsModule.getGroup_delivery_time() > 0);

                if (goodsModule.getGroup_delivery_time() > 0) {
                    tv_pre_sale_time.setTag(new Date(goodsModule.getGroup_delivery_time()*1000));
                    tv_pre_sale_time.setText(DateStringUtils.timeLine2String(goodsModule.getGroup_delivery_time(), "yyyy-MM-dd"));
                }

                // The service string is shown as "selected" when it is non-empty and as the prompt
                // otherwise, the same rule the dialog callback uses.
                selectServerIDListStr = getSelectModuleListStr(goodsModule);
                tv_service.setText(!TextUtils.isEmpty(selectServerIDListStr) ? "已选择" : "请最少选择三项");

                // Clearing runs from the last index down so each removal leaves the lower indices
                // where they were. removeData also drops the item from pid_photo_list and resets
                // the label.
                for (int i = productionPhotoAdapter.mDatas.size() - 1; i >= 0; i--) {
                    productionPhotoAdapter.removeData(i);
                }
                // Only entries with an empty src become main photos. When an entry's id is
                // positive, addData puts it straight into pid_photo_list without uploading.
                if (goodsModule.getGoods_imgs_all() != null)
                    for (GoodsImgsBean goodsImgsBean : goodsModule.getGoods_imgs_all()) {
                        if (TextUtils.isEmpty(goodsImgsBean.getSrc())) {
                            productionPhotoAdapter.addData(new FileModule(goodsImgsBean.getImg(), goodsImgsBean.getId()));
                        }
                    }

                for (int i = productionDetailAdapter.mDatas.size() - 1; i >= 0; i--) {
                    productionDetailAdapter.removeData(i);
                }
                if (goodsModule.getDesc_imgs_all() != null)
                    for (GoodsImgsBean goodsImgsBean : goodsModule.getDesc_imgs_all()) {
                        productionDetailAdapter.addData(new FileModule(goodsImgsBean.getImg(), goodsImgsBean.getId()));
                    }

                for (int i = productionVideoAdapter.mDatas.size() - 1; i >= 0; i--) {
                    productionVideoAdapter.removeData(i);
                }
                // The video strip gets one item whose path is the video image, whose pid is
                // goods_video, and whose videoUrl is the src of the first goods image, or null
                // when that list is null or empty. The video adapter plays videoUrl when it is
                // set.
                if (!TextUtils.isEmpty(goodsModule.getVideo_img())) {
                    productionVideoAdapter.addData(new FileModule(goodsModule.getVideo_img(), goodsModule.getGoods_video(), (goodsModule.getGoods_imgs_all() == null || goodsModule.getGoods_imgs_all().isEmpty()) ? null : goodsModule.getGoods_imgs_all().get(0).getSrc()));
                }

                for (int i = productionVideoTopPhotoAdapter.mDatas.size() - 1; i >= 0; i--) {
                    productionVideoTopPhotoAdapter.removeData(i);
                }
                if (!TextUtils.isEmpty(goodsModule.getGoods_video_img())) {
                    // The cover item keeps the server's cover id as its pid, so a positive id
                    // skips the upload and counts as finished.
                    productionVideoTopPhotoAdapter.addData(new FileModule(goodsModule.getGoods_video_img(), goodsModule.getGoods_video_img_id()));
                }

                // Runs after the stock text was set from getGoods_num and overwrites it with the
                // SKU total. A goods with no selected SKUs therefore ends with an empty stock
                // field.
                initSoldAllNumber();
                // Reloads the categories, which rebuilds the category lists and the picker.
                initProductionTypeList();
            }

            @Override
            public void onError(String message, int code) {
                ProgressUtil.missCircleProgress();
                ToastManager.showShortToast(message);
            }
        });
        GoodsMethods.getInstance().detailDataNew(subscriber, productionId + "");
        rxManager.add(subscriber);
    }

    public String getSelectModuleListStr(GoodsModule goodsBean) {
        return goodsBean.getService_description();
    }



    @Override
    protected void doLogicFunc() {
        // Order matters here. The adapters and pid lists must exist before initData's response or
        // any picked file calls addData, and getToken starts the token request before any file can
        // be added.
        statusContent();
        attachClickListener(mNext);
        attachClickListener(mProductionTypeChoose);
        attachClickListener(tv_productionType);
        getToken();
        initProductionPhoto();
        initProductionDetailPhoto();
        initProductionVideo();
        initProductionVideoTopPhoto();

        initSizeList();
        initColorList();
        initPidList();
        initProductionTypeList();
        initData(getProductionId());
    }

    /**
     * Three lists indexed in parallel by top-level category position: the titles, the sub-category
     * titles, and the sub-category beans whose ids are sent as the category id.
     */
    private List<String> productionTypeOneList;  //商品分类
    private List<List<String>> productionTypeTwoList;  //商品分类
    private List<List<ChooseFLBean.DataBean>> productionTypeAll;
    private OptionsPickerView pickerProductionType;   //商品分类

    /**
     * On success the three lists are rebuilt and then the picker. A category with no subs still
     * gets an empty inner list, so the same index points at the same category in all three.
     */
    private void initProductionTypeList() {
        //获取分类
        CommonSubscriber<ChooseFLBean> subscriber = new CommonSubscriber<>(new SubscriberListener<ChooseFLBean>() {
            @Override
            public void onNext(ChooseFLBean chooseFLBean) {
                List<ChooseFLBean.DataBean> data = chooseFLBean.getData();
                productionTypeAll = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<ChooseFLBean.DataBean> dataBeans = new ArrayList<>();
                    if (EmptyUtils.isNotEmpty(data.get(i).getSub())) {
                        for (int j = 0; j < data.get(i).getSub().size(); j++) {
                            dataBeans.add(data.get(i).getSub().get(j));
                        }
                    }
                    productionTypeAll.add(dataBeans);
                }

                productionTypeOneList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // A missing title becomes "" so the outer list keeps exactly one entry per
                    // category.
                    if (EmptyUtils.isNotEmpty(data.get(i).getTitle()))
                        productionTypeOneList.add(data.get(i).getTitle());
                    else
                        productionTypeOneList.add("");
                }

                productionTypeTwoList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<String> list = new ArrayList<>();
                    if (EmptyUtils.isNotEmpty(data.get(i).getSub())) {
                        for (int j = 0; j < data.get(i).getSub().size(); j++) {
                            list.add(data.get(i).getSub().get(j).getTitle());
                        }
                    }
                    productionTypeTwoList.add(list);
                }

                initProductionTypeOptionsPickers();
            }

            @Override
            public void onError(String message, int code) {
                showToastMsg(message);
            }
        });
        Goods_categoryMethods.getInstance().category(subscriber);
        rxManager.add(subscriber);
    }

    boolean hasSelectSKU() {
        return selectSKUModules != null && selectSKUModules.size() != 0;
    }

    FormValidationUtils formValidationUtils;

    /*
    判断是否录入完成
     */
    private boolean hasAddAll() {
        // validationEmpty runs twice, once for the check and once more to fetch the message for
        // the toast.
        if (!formValidationUtils.validationEmpty().isValidationOK()) {
            ToastManager.showShortToast(formValidationUtils.validationEmpty().getErrorMessage());
            return false;
        }
        // The product of the four strip sizes is 0 as soon as any strip is empty, for example
        // 1*1*3*0 = 0, so each of the four strips needs at least one item.
        if (productionVideoTopPhotoAdapter.getmDatas().size() * productionVideoAdapter.getmDatas().size() * productionPhotoAdapter.getmDatas().size() * productionDetailAdapter.getmDatas().size() <= 0) {
            showToastMsg("请填写完整的信息");
            return false;
        }
        return true;
    }

    /**
     * Parses the batch quantity. When called from submit, hasAddAll has already required the field
     * to be non-empty, but its text must still be a plain int.
     */
    private int getPfNumber() {
        return Integer.parseInt(et_pf_number.getText().toString());
    }

    @Override
    protected void onViewClicked(View view) {
        // Submit checks in this order: price relations, required fields and strips, then finished
        // uploads. Only after all three pass are the video size and the request arguments built.
        if (view.getId() == mNext.getId()) {
            //判断价格是否正确
            if (!TextUtils.isEmpty(judgeMoney())) {
                ToastManager.showShortToast(judgeMoney());
                return;
            }

            if (!hasAddAll()) {
                return;
            }

            if (!upLoadFinish()) {
                showToastMsg("正在上传文件,请稍后..");
                return;
            }

            int is_new;
            if (switch_new.isChecked()) {
                is_new = 1;
            } else {
                is_new = 0;
            }

            // The size stays {0, 0} when there is no video. A video with a remote videoUrl is
            // measured from that address; otherwise it is measured from the local file at uriPath.
            int[] videoWH = {0, 0};
            if (productionVideoAdapter.getmDatas().size() > 0) {
                if (TextUtils.isEmpty(productionVideoAdapter.getmDatas().get(0).getVideoUrl())) {
                    videoWH = getVideoWidthHeight(new File(productionVideoAdapter.getmDatas().get(0).getUriPath()));
                } else {
                    videoWH = getVideoWidthHeight(Uri.parse(productionVideoAdapter.getmDatas().get(0).getVideoUrl()));
                }
                System.out.println("长 宽 ： " + videoWH[0] + " -- " + videoWH[1]);
            }

            // Both branches send the same values. The pid lists are joined by getStringFromList,
            // the group deadline tag goes in as epoch milliseconds, and the pre-sale time is 0
            // when its tag is null.
            if (getProductionId() > 0) {
                upDataData(getProductionId(), getEditTextStr(tv_title), getEditTextStr(tv_retail_price), getEditTextStr(tv_whole_price), getEditTextStr(tv_goods_sn), getTextViewStr(tv_sold_status), productionTypeId, getSKUJsonString(selectSKUModules)
                        , getSKUJsonString(skuModuleList), getStringFromList(pid_photo_list), getStringFromList(pid_video_list), getStringFromList(pid_video_top_photo_list), getStringFromList(pid_photo_detail_list), is_new, videoWH, getPfNumber(), selectServerIDListStr, Float.parseFloat(getEditTextStr(et_group_money_1)), Float.parseFloat(getEditTextStr(et_group_money_2)), getInteger(getTextViewStr(et_group_number)), getInteger(getTextViewStr(et_group_member_number)), getLine((Date) tv_group_end_time.getTag()), tv_pre_sale_time.getTag() != null ? getLine((Date) tv_pre_sale_time.getTag()) : 0);
                //编辑
            } else {
                uploadServer(getEditTextStr(tv_title), getEditTextStr(tv_retail_price), getEditTextStr(tv_whole_price), getEditTextStr(tv_goods_sn), getTextViewStr(tv_sold_status), productionTypeId, getSKUJsonString(selectSKUModules)
                        , getSKUJsonString(skuModuleList), getStringFromList(pid_photo_list), getStringFromList(pid_video_list), getStringFromList(pid_video_top_photo_list), getStringFromList(pid_photo_detail_list), is_new, videoWH, getPfNumber(), selectServerIDListStr, Float.parseFloat(getEditTextStr(et_group_money_1)), Float.parseFloat(getEditTextStr(et_group_money_2)), getInteger(getTextViewStr(et_group_number)), getInteger(getTextViewStr(et_group_member_number)), getLine((Date) tv_group_end_time.getTag()), tv_pre_sale_time.getTag() == null ? 0 : getLine((Date) tv_pre_sale_time.getTag()));
            }
        } else if (view.getId() == mProductionTypeChoose.getId()) {
            // The category picker exists only after a category request has succeeded; before that,
            // taps here do nothing.
            if (pickerProductionType != null) pickerProductionType.show();
        } else if (view.getId() == tv_productionType.getId()) {
            if (pickerProductionType != null) pickerProductionType.show();
        }
    }

    /**
     * Null or empty text counts as 0; anything else must parse as an int.
     */
    int getInteger(String integer) {
        if (integer == null || integer.length() <= 0) return 0;
        return Integer.parseInt(integer);
    }

    /**
     * A null date becomes 0; otherwise the value is epoch milliseconds, which the request methods
     * divide by 1000.
     */
    private long getLine(Date date) {
        if (date != null) return date.getTime();
        return 0;
    }

    /**
     * A null SKU list is passed on as null rather than serialized; any other list becomes its Gson
     * JSON text.
     */
    private String getSKUJsonString(Object object) {
        if (object == null) return null;
        return new Gson().toJson(object);
    }

    /**
     * Built after categories load and replaced each time the category request succeeds.
     */
    private void initProductionTypeOptionsPickers() {
        pickerProductionType = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (productionTypeTwoList.get(options1).isEmpty()) return;
                // A category without subs cannot be picked: the return above leaves the text and
                // id as they were. The shown text joins the parent and child titles with no
                // separator, and the child's id becomes productionTypeId.
                tv_productionType.setText(productionTypeOneList.get(options1)
                        + productionTypeTwoList.get(options1).get(option2));
                productionTypeId = "" + productionTypeAll.get(options1).get(option2).getId();
            }
        }).setSubmitText(getString(com.common.R.string.app_confirm)).setCancelText(getString(com.common.R.string.app_cancel)).build();
        pickerProductionType.setPicker(productionTypeOneList, productionTypeTwoList); // 二级选择器
    }

    View ll_special_price;
    /**
     * Sent as the category id and parsed with Integer.parseInt on submit. It is set from the
     * server in edit mode or from the picker, and stays "" until one of those happens.
     */
    private String productionTypeId = "";

    /*
    判断价格是否正确
     */
    private String judgeMoney() {
        // The three checks follow their messages: group price 1 above group price 2, retail above
        // group price 1, and retail above wholesale. The first non-empty message is returned; if
        // all pass, the last check's empty result is returned.
        String res = GoodsEditUtils.judgeMoneyDiscount(et_group_money_2, et_group_money_1, "团购价格1需大于团购价格2");
        if (!TextUtils.isEmpty(res)) return res;
        res = GoodsEditUtils.judgeMoneyDiscount(et_group_money_1, tv_retail_price, "零售价格需大于团购价格1");
        if (!TextUtils.isEmpty(res)) return res;
        res = GoodsEditUtils.judgeMoneyDiscount(tv_whole_price, tv_retail_price, "零售价格需大于批发价格");
        if (!TextUtils.isEmpty(res)) return res;
        return res;
    }

    @Override
    protected void onHideSoftInput() {
        super.onHideSoftInput();
        // Price relations are checked again each time the keyboard hides, so a wrong relation
        // shows up before submit.
        if (!TextUtils.isEmpty(judgeMoney())) ToastManager.showShortToast(judgeMoney());
    }

    /**
     * Filled from config at start. The response carries the list as a JSON string, which Gson
     * parses into a typed list through a TypeToken.
     */
    List<MyCcBean> productionSizeList;
    List<String> productionSizeStrList;  //商品尺码

    public void initSizeList() {
        CommonSubscriber<CCBean> subscriber = new CommonSubscriber<>(new SubscriberListener<CCBean>() {
            @Override
            public void onNext(CCBean ccBean) {
                statusContent();
                String data = ccBean.getSize();
                Type type = new TypeToken<List<MyCcBean>>() {
                }.getType();
                productionSizeList = new Gson().fromJson(data, type);
                productionSizeStrList = new ArrayList<>();
                for (MyCcBean myColorBean : productionSizeList) {
                    // Each size label is the size followed by "码".
                    productionSizeStrList.add(myColorBean.getSize() + "码");
                }
                initProductionSizeOptionsPickers();
            }


            @Override
            public void onError(String error, int code) {
                statusContent();
                showToastMsg(error);
            }
        });
        System_configMethods.getInstance().getClothesSize(subscriber);
        rxManager.add(subscriber);
    }

    List<YSBean> productionColorList;
    List<String> productionColorStrList;  //商品颜色

    public void initColorList() {
        CommonSubscriber<YSBean> subscriber = new CommonSubscriber<>(new SubscriberListener<YSBean>() {
            @Override
            public void onNext(YSBean ysBean) {
                statusContent();
                String data = ysBean.getColor();
                Type type = new TypeToken<List<YSBean>>() {
                }.getType();
                // Same parsing as the size list; each color bean's color text becomes one label.
                productionColorList = new Gson().fromJson(data, type);
                productionColorStrList = new ArrayList<>();
                for (YSBean myColorBean : productionColorList) {
                    productionColorStrList.add(myColorBean.getColor());
                }
                initProductionColorOptionsPickers();
            }


            @Override
            public void onError(String error, int code) {
                statusContent();
                showToastMsg(error);
            }
        });
        System_configMethods.getInstance().getclothescolor(subscriber);
        rxManager.add(subscriber);
    }

    private void initProductionColorOptionsPickers() {

    }

    private void initProductionSizeOptionsPickers() {
    }

    /**
     * Base for the four strip adapters. It holds mDatas, so the upload helpers can read any
     * strip's items and count through one type.
     */
    public abstract class UpLoadAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        protected List<FileModule> mDatas;

        public int getListSize() {
            // A null list counts as 0. Unlike getItemCount, this count never includes the add
            // tile.
            return mDatas == null ? 0 : mDatas.size();
        }
    }

    /**
     * The main-photo strip, capped at MaxProductionPhoto items; below the cap an extra add tile
     * sits at the end.
     */
    public class ProductionPhotoAdapter extends UpLoadAdapter<ProductionPhotoAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionPhotoAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<FileModule>();
        }

        /**
         * Replaces the list without touching pid_photo_list, so the pid list and the strip can
         * drift apart.
         */
        public void setData(List<FileModule> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<FileModule> getmDatas() {
            return mDatas;
        }

        /**
         * At the cap the item is dropped with a toast before anything changes. An item with a
         * positive pid is already on the server and joins the pid list at once; any other item
         * starts an upload, and the upload's completion adds it to the pid list later.
         */
        public void addData(FileModule data) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            if (mDatas.size() >= MaxProductionPhoto) {
                ToastManager.showShortToast("最多上传5张");
                return;
            }
            mDatas.add(data);
            if (data.getPid() > 0) {
                pid_photo_list.add(data);
            } else
                upLoadOnePhoto(this, tv_load_production_all, "最多上传5张图片", pid_photo_list, data.getUriPath());
            notifyDataSetChanged();
        }

        public void removeData(int position) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            if (mDatas.size() > position) {
                // FileModule does not override equals, so this removes the same object from
                // pid_photo_list, which is the object upLoadOnePhoto added after setting its pid.
                FileModule removed = mDatas.remove(position);
                pid_photo_list.remove(removed);
                notifyDataSetChanged();
            }
            // The label is refreshed even when position was out of range and nothing was removed.
            resetLoadInfo(getListSize(), pid_photo_list.size(), tv_load_production_all, "最多上传5张图片");
        }

        @Override
        public int getItemCount() {
            // For example, 3 photos give 4 tiles (the photos plus the add tile), and 5 photos give
            // 5 tiles with no add tile.
            return mDatas == null ? 1 : (mDatas.size() >= MaxProductionPhoto) ? mDatas.size() : (mDatas.size() + 1);
        }

        @Override
        public ProductionPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_one, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.face = (ImageView) view.findViewById(com.example.live.R.id.face);
            viewHolder.no = (ImageView) view.findViewById(R.id.no);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ProductionPhotoAdapter.ViewHolder holder, final int pos) {
            // Below the cap the last position is the add tile, with no delete button and the add
            // image; at the cap every position is a real photo with a delete button.
            if (mDatas.size() < MaxProductionPhoto) {
                if (pos == getItemCount() - 1) {
                    holder.no.setVisibility(View.GONE);
                } else holder.no.setVisibility(View.VISIBLE);
            } else {
                holder.no.setVisibility(View.VISIBLE);
            }

            if (mDatas.size() < MaxProductionPhoto) {
                if (pos == getItemCount() - 1) {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(pos).getUriPath());
                }
            } else {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(pos).getUriPath());
            }

            holder.face.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the add tile opens the chooser; tapping a real photo does nothing.
                    if (mDatas.size() < MaxProductionPhoto && pos == getItemCount() - 1) {
                        mProductionType = Type_Production_Photo;
                        showPicCheck();
                    }
                }
            });

            holder.no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Below the cap the position check ignores the add tile, whose delete button
                    // is hidden anyway.
                    if (mDatas.size() < MaxProductionPhoto) {
                        if (pos < getItemCount() - 1) {
                            removeData(pos);
                            notifyDataSetChanged();
                        }
                    } else {
                        removeData(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }

    /**
     * The detail-photo strip has no item cap in the adapter; the add tile is always last, so
     * getItemCount is the item count plus 1.
     */
    public class ProductionDetailAdapter extends UpLoadAdapter<ProductionDetailAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionDetailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<FileModule>();
        }

        public void setData(List<FileModule> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<FileModule> getmDatas() {
            return mDatas;
        }

        /**
         * No cap is checked here; the album selector limits each pick to 9, and repeated picks
         * keep adding.
         */
        public void addData(FileModule data) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            mDatas.add(data);
            if (data.getPid() > 0) {
                pid_photo_detail_list.add(data);
            } else
                upLoadOnePhoto(this, tv_load_production_detail, "", pid_photo_detail_list, data.getUriPath());
            notifyDataSetChanged();
        }

        public void removeData(int position) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            if (mDatas.size() > position) {
                FileModule removed = mDatas.remove(position);
                // Removed by object, as in the main-photo strip, so the pid list loses the entry
                // that upLoadOnePhoto tagged.
                pid_photo_detail_list.remove(removed);
                notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_photo_detail_list.size(), tv_load_production_detail, "");
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 1 : 1 + mDatas.size();
        }

        @Override
        public ProductionDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_one, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.face = (ImageView) view.findViewById(com.example.live.R.id.face);
            viewHolder.no = (ImageView) view.findViewById(R.id.no);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ProductionDetailAdapter.ViewHolder holder, final int pos) {
            // The add tile is always the last position here because the strip is never full.
            if (pos == getItemCount() - 1) {
                holder.no.setVisibility(View.GONE);
            } else
                holder.no.setVisibility(View.VISIBLE);
            if (pos == getItemCount() - 1) {
                ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
            } else {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(pos).getUriPath());
            }
            holder.face.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (pos == getItemCount() - 1) {
                        mProductionType = Type_Production_PhotoDetail;
                        showPicCheck();
                    }
                }
            });

            holder.no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The add tile's hidden delete button is ignored by this position check.
                    if (pos < getItemCount() - 1) {
                        if (!mVideoId.equals("")) {
                            if (pos == 0) {
                                mVideoId = "";
                            } else
                                removeData(pos);
                        } else {
                            removeData(pos);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }


    /**
     * The video strip holds at most one item: an empty strip shows one add tile, and a filled
     * strip shows just the video.
     */
    public class ProductionVideoAdapter extends UpLoadAdapter<ProductionVideoAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionVideoAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<FileModule>();
        }

        public void setData(List<FileModule> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<FileModule> getmDatas() {
            return mDatas;
        }

        public void addData(FileModule data) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            mDatas.add(data);
            // A recorded video from EventVideo may already carry a positive pid, and then no
            // upload runs.
            if (data.getPid() > 0) {
                pid_video_list.add(data);
            } else
                upLoadOneVideo(this, tv_load_video, "只能上传" + "一" + "个视频", pid_video_list, data.getUriPath());
            notifyDataSetChanged();
        }

        public void removeData(int position) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            if (mDatas.size() > position) {
                // Both lists lose the entry at the same position, because upLoadOneVideo adds new
                // FileModule objects to pid_video_list, not the adapter's own item.
                mDatas.remove(position);
                if (pid_video_list.size() > position) {
                    pid_video_list.remove(position);
                }
                notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_video_list.size(), tv_load_video, "只能上传" + "一" + "个视频");
        }

        @Override
        public int getItemCount() {
            // For example, 0 items give 1 tile (the add tile), and 1 item gives 1 tile (the
            // video).
            return mDatas == null ? 1 : (mDatas.size() >= 1) ? mDatas.size() : (mDatas.size() + 1);
        }

        @Override
        public ProductionVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_one, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.face = (ImageView) view.findViewById(com.example.live.R.id.face);
            viewHolder.no = (ImageView) view.findViewById(R.id.no);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ProductionVideoAdapter.ViewHolder holder, final int pos) {
            if (mDatas.size() < 1) {
                if (pos == getItemCount() - 1) {
                    holder.no.setVisibility(View.GONE);
                } else holder.no.setVisibility(View.VISIBLE);
            } else {
                holder.no.setVisibility(View.VISIBLE);
            }

            if (mDatas.size() < 1) {
                if (pos == getItemCount() - 1) {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else {
                    // setImageBitmap shows a video thumbnail when one can be made from the path.
                    setImageBitmap(holder.face, mDatas.get(pos).getUriPath());
                }
            } else {
                setImageBitmap(holder.face, mDatas.get(pos).getUriPath());
            }

            holder.face.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDatas.size() < 1) {
                        if (pos == getItemCount() - 1) {
                            mProductionType = Type_Production_Video;
                            showPicCheck();
                        }
                    } else {
                        // Tapping the stored video plays its remote videoUrl when set, otherwise
                        // the local file at uriPath.
                        showVideoFragment(TextUtils.isEmpty(mDatas.get(pos).getVideoUrl()) ? mDatas.get(pos).getUriPath() : mDatas.get(pos).getVideoUrl());
                    }
                }
            });

            holder.no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDatas.size() < 1) {
                        if (pos < getItemCount() - 1) {
                            removeData(pos);
                            notifyDataSetChanged();
                        }
                    } else {
                        removeData(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }


    /**
     * The video cover strip, with one item at most; tapping an existing cover does nothing.
     */
    public class ProductionVideoTopPhotoAdapter extends UpLoadAdapter<ProductionVideoTopPhotoAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private Context mContext;

        public ProductionVideoTopPhotoAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mDatas = new ArrayList<FileModule>();
        }

        public void setData(List<FileModule> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<FileModule> getmDatas() {
            return mDatas;
        }

        public void addData(FileModule data) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            mDatas.add(data);
            if (data.getPid() > 0) {
                pid_video_top_photo_list.add(data);
            } else
                upLoadOnePhoto(this, tv_load_video_top, "只能上传" + "一" + "张封面图", pid_video_top_photo_list, data.getUriPath());
            notifyDataSetChanged();
        }

        public void removeData(int position) {
            if (mDatas == null) mDatas = new ArrayList<FileModule>();
            if (mDatas.size() > position) {
                // Both lists lose the entry at the same position.
                mDatas.remove(position);
                if (pid_video_top_photo_list.size() > position) {
                    pid_video_top_photo_list.remove(position);
                }
                notifyDataSetChanged();
            }
            resetLoadInfo(getListSize(), pid_video_top_photo_list.size(), tv_load_video_top, "只能上传" + "一" + "张封面图");
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 1 : (mDatas.size() >= 1) ? mDatas.size() : (mDatas.size() + 1);
        }

        @Override
        public ProductionVideoTopPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_one, parent,
                    false);
            ProductionVideoTopPhotoAdapter.ViewHolder viewHolder = new ProductionVideoTopPhotoAdapter.ViewHolder(view);
            viewHolder.face = (ImageView) view.findViewById(com.example.live.R.id.face);
            viewHolder.no = (ImageView) view.findViewById(R.id.no);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ProductionVideoTopPhotoAdapter.ViewHolder holder, final int pos) {
            if (mDatas.size() < 1) {
                if (pos == getItemCount() - 1) {
                    holder.no.setVisibility(View.GONE);
                } else holder.no.setVisibility(View.VISIBLE);
            } else {
                holder.no.setVisibility(View.VISIBLE);
            }

            if (mDatas.size() < 1) {
                if (pos == getItemCount() - 1) {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, R.drawable.btn_add_img);
                } else {
                    ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(pos).getUriPath());
                }
            } else {
                ImageLoaderUtils.displaySmallPhoto(holder.face, mDatas.get(pos).getUriPath());
            }

            holder.face.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDatas.size() < 1) {
                        if (pos == getItemCount() - 1) {
                            mProductionType = Type_Production_Video_TopPhoto;
                            showPicCheck();
                        }
                    }
                }
            });

            holder.no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDatas.size() < 1) {
                        if (pos < getItemCount() - 1) {
                            removeData(pos);
                            notifyDataSetChanged();
                        }
                    } else {
                        removeData(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView face;
            ImageView no;

            public ViewHolder(View arg0) {
                super(arg0);
            }
        }
    }

    /**
     * Each pid list runs in parallel to one adapter's mDatas. removeData removes the matching
     * entry from both. getStringFromList sends these pids, not the adapter items, to the server.
     */
    List<FileModule> pid_photo_list;       //图片id列表
    List<FileModule> pid_photo_detail_list;       //详情图片id列表
    List<FileModule> pid_video_list;       //视频id列表
    List<FileModule> pid_video_top_photo_list;       //视频封面图id列表

    /**
     * Must run before any addData or removeData, since every adapter's add and remove touch these
     * lists.
     */
    private void initPidList() {
        pid_video_list = new ArrayList<>();
        pid_photo_list = new ArrayList<>();
        pid_photo_detail_list = new ArrayList<>();
        pid_video_top_photo_list = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void recordVideoOK(EventVideo event) {
        // Runs on the main thread. An event with an empty path is ignored, and the event's pid
        // decides whether addData uploads the file.
        if (event != null && !TextUtils.isEmpty(event.getVideoPath())) {
            productionVideoAdapter.addData(new FileModule(event.getVideoPath(), event.getPid()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity may already be registered from onViewCreated; the check keeps it registered
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Filled by getToken once its request returns. Each upload reads whatever it holds at call
     * time, with all whitespace removed.
     */
    private String mtoken = "";

    /**
     * Returns without calling the handler for a null or empty path. The object key uses the
     * current milliseconds: 1000 gives "APP/File/android_1000.mp4". Progress is ignored and the
     * cancel signal always answers false, so the upload runs until the manager calls
     * completionHandler.
     */
    public void upLoadVideo(String filePath, UpCompletionHandler completionHandler) {
        if (filePath == null || "".equals(filePath)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("x:phone", "12345678");
        File file = new File(filePath);
        String key = "APP/File/android_" + System.currentTimeMillis() + ".mp4";
        String mToken = mtoken.replaceAll("\\s", "").trim();  //注意删除空格
        mUploadManager.put(file, key, mToken, completionHandler, new UploadOptions(
                map, null, false, new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {

            @Override
            public boolean isCancelled() {
                return false;
            }
        }));
    }


    /**
     * Same as upLoadVideo but with a .jpg key; only a null path returns early.
     */
    public void upLoadPhoto(String filePath, UpCompletionHandler completionHandler) {
        if (filePath == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("x:phone", "12345678");
        String mToken = mtoken.replaceAll("\\s", "").trim();  //注意删除空格
        File file = new File(filePath);
        String key = "APP/File/android_" + System.currentTimeMillis() + ".jpg";
        mUploadManager.put(file, key, mToken, completionHandler, new UploadOptions(
                map, null, false, new UpProgressHandler() {

            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {

            @Override
            public boolean isCancelled() {
                return false;
            }
        }));
    }

    /**
     * Shows the pending count at once, then uploads. On success the returned pid goes onto the
     * matching pending item, and that same object joins fileModuleList, which upLoadFinish
     * compares with the strip. On failure only a toast is shown and the item stays pending, so
     * submit stays blocked.
     */
    private void upLoadOnePhoto(final UpLoadAdapter upLoadAdapter, final TextView tvLoadInfo, final String maxInfo, final List<FileModule> fileModuleList, String uriPath) {
        if (tvLoadInfo != null) {
            resetLoadInfo(upLoadAdapter.getListSize(), fileModuleList.size(), tvLoadInfo, maxInfo);
        }

        upLoadPhoto(uriPath, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                if (responseInfo.isOK()) {
                    try {
                        String url = (String) response.get("url");
                        int pid = (int) response.get("pid");
                        // The item is found by path rather than position, because other uploads or
                        // removals may have shifted positions while this upload ran.
                        FileModule uploaded = findPendingModule(upLoadAdapter.mDatas, uriPath);
                        // The pid is recorded only while the pid list is shorter than the strip
                        // and a pending item with this path still exists, so an item removed
                        // during its upload gets no entry.
                        if (uploaded != null && fileModuleList.size() < upLoadAdapter.getListSize()) {
                            uploaded.setPid(pid);
                            fileModuleList.add(uploaded);
                        }

                        if (tvLoadInfo != null) {
                            resetLoadInfo(upLoadAdapter.getListSize(), fileModuleList.size(), tvLoadInfo, maxInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("图片上传失败");
                    }
                } else {
                    // A failed upload only toasts the error; the item stays in the strip without a
                    // pid.
                    ToastManager.showShortToast(responseInfo.error);
                }
            }
        });
    }

    /**
     * Returns the first item with pid 0 or below whose path equals uriPath, or null. With two
     * pending items of the same path, the earlier one takes the first finished upload.
     */
    private FileModule findPendingModule(List<FileModule> datas, String uriPath) {
        if (datas == null) return null;
        for (FileModule module : datas) {
            if (module.getPid() <= 0 && TextUtils.equals(module.getUriPath(), uriPath)) return module;
        }
        return null;
    }

    /**
     * This works the same as upLoadOnePhoto but sends an .mp4. Failed uploads and bad responses
     * show a message, and the pid list simply stays short.
     */
    private void upLoadOneVideo(final UpLoadAdapter upLoadAdapter, final TextView tvLoadInfo, final String maxInfo, final List<FileModule> fileModuleList, String uriPath) {
        if (tvLoadInfo != null) {
            resetLoadInfo(upLoadAdapter.getListSize(), fileModuleList.size(), tvLoadInfo, maxInfo);
        }
        upLoadVideo(uriPath, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                if (responseInfo.isOK()) {
                    try {
                        String url = (String) response.get("url");
                        int pid = (int) response.get("pid");
                        // Here the new entry is a fresh FileModule built from the returned url and
                        // pid rather than the adapter's own item, which is why the video strip
                        // removes pid entries by position.
                        if (fileModuleList.size() < upLoadAdapter.getListSize()) {
                            fileModuleList.add(new FileModule(url, pid));
                        }

                        if (tvLoadInfo != null) {
                            resetLoadInfo(upLoadAdapter.getListSize(), fileModuleList.size(), tvLoadInfo, maxInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastManager.showShortToast("视频上传失败");
                    }
                } else {
                    ToastManager.showShortToast(responseInfo.error);
                }
            }
        });
    }


    /*
    判断列表是否上传完成
     */
    private boolean upLoadFinish() {
        System.out.println("------- pid_photo_list : " + pid_photo_list.size() + " ====  productionPhotoAdapter : " + productionPhotoAdapter.getmDatas().size());
        System.out.println("------- pid_photo_detail_list : " + pid_photo_detail_list.size() + " ====  productionDetailAdapter : " + productionDetailAdapter.getmDatas().size());
        System.out.println("------- pid_video_list : " + pid_video_list.size() + " ====  productionVideoAdapter : " + productionVideoAdapter.getmDatas().size());
        System.out.println("------- pid_video_top_photo_list : " + pid_video_top_photo_list.size() + " ====  productionVideoTopPhotoAdapter : " + productionVideoTopPhotoAdapter.getmDatas().size());

        // A strip is done when its pid count equals its item count. For example, 3 photos with 2
        // pids make flag1 false, and submit shows the wait message.
        boolean flag1 = pid_photo_list.size() == productionPhotoAdapter.getmDatas().size();
        boolean flag2 = pid_photo_detail_list.size() == productionDetailAdapter.getmDatas().size();
        boolean flag3 = pid_video_list.size() == productionVideoAdapter.getmDatas().size();
        boolean flag4 = pid_video_top_photo_list.size() == productionVideoTopPhotoAdapter.getmDatas().size();

        if (flag1 && flag2 && flag3 && flag4) {
            return true;
        }
        return false;
    }

    /**
     * One strip item: uriPath is a local file path or a remote image address; pid is the server
     * id, positive once uploaded or loaded; videoUrl is a remote video address, used only by the
     * video strip.
     */
    class FileModule {
        String uriPath;
        String videoUrl;
        long pid;

        /**
         * Used when the pid is already known, as for loaded goods and recorded videos.
         */
        public FileModule(String uriPath, long pid) {
            this.uriPath = uriPath;
            this.pid = pid;
        }

        public FileModule(String uriPath, long pid, String videoUrl) {
            this.uriPath = uriPath;
            this.pid = pid;
            this.videoUrl = videoUrl;
        }

        /**
         * Leaves pid at 0, so addData treats the item as new and uploads it.
         */
        public FileModule(String uriPath) {
            this.uriPath = uriPath;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getUriPath() {
            return uriPath;
        }

        public void setUriPath(String uriPath) {
            this.uriPath = uriPath;
        }
    }


    /**
     * Joins pids with commas in list order: pids 11 and 12 give "11,12", and an empty list gives
     * "". The last-item check compares references.
     */
    private String getStringFromList(List<FileModule> fileModuleList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (FileModule data : fileModuleList) {
            stringBuilder.append(data.getPid());
            // 判断是否是最后一项
            if (fileModuleList.get(fileModuleList.size() - 1) != data) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString().trim();
    }

    private List<FileModule> getListFromString(String arrayString, String symbol) {
        if (TextUtils.isEmpty(arrayString)) return null;

        //先按分隔符分割字符串为字符串组
        String[] strArray = arrayString.split(symbol);
        //遍历字符串组,并添加到list中,最后返回list.
        List list = new ArrayList<>();
        for (String aStrArray : strArray) {
            list.add(new FileModule(aStrArray));
        }
        return list;
    }


    /**
     * Parses prices, stock, the category id and the video and cover pid strings as numbers; with
     * one item in each of those strips, each string is a single pid. Both times arrive in
     * milliseconds and are sent divided by 1000, so 86400000 becomes 86400.
     */
    private void uploadServer(final String title, final String retailPrice, final String wholePrice, final String goodsSn, final String goodsNum,
                              final String categoryId, final String selectSKUModules, final String skuModuleList, final String goods_imgs, final String goodsVideo, final String goodsVideoImg, final String descImgs
            , final int isNew, final int[] videoWH, final int pfNumber, String selectServerIDListStr, final float group_retail_price, final float group_whole_price,
                              final int group_wholesale, final int group_number, final long group_deadline, final long group_delivery_time) {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {

            @Override
            public void onNext(Object t) {
                // On success the progress circle closes, listeners are told to refresh, and the
                // screen finishes; on error it stays open with its form intact.
                statusContent();
                ProgressUtil.missCircleProgress();
                notifyPublish();
                showToastMsg("添加成功");
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });

        NormalMethods.getInstance("goods").addNewGoods(subscriber
                , title, Float.parseFloat(retailPrice), Float.parseFloat(wholePrice), 0f, pfNumber, goodsSn, Integer.parseInt(goodsNum)
                , Integer.parseInt(categoryId), selectSKUModules, skuModuleList, goods_imgs, Integer.parseInt(goodsVideo), Integer.parseInt(goodsVideoImg), descImgs
                , isNew, videoWH[0], videoWH[1], selectServerIDListStr, 1, group_retail_price, group_whole_price, group_wholesale, group_number, group_deadline / 1000, group_delivery_time / 1000);
        rxManager.add(subscriber);
    }

    /**
     * The edit request takes the same conversions as uploadServer plus the goods id; success shows
     * a message, posts the refresh event and finishes.
     */
    private void upDataData(final long productionId, final String title, final String retailPrice, final String wholePrice, final String goodsSn, final String stock
            , final String productionTypeId, final String selectSKUModules, final String skuModuleList, final String goods_imgs, final String goodsVideo, final String goodsVideoImg, final String descImgs
            , final int isNew, final int[] videoWH, final int pfNumber, String service_ids, final float group_retail_price, final float group_whole_price, final int group_wholesale
            , final int group_number, final long group_deadline, final long group_delivery_time) {
        ProgressUtil.showCircleProgress(this);
        CommonSubscriber subscriber = new CommonSubscriber<>(new SubscriberListener() {

            @Override
            public void onNext(Object t) {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg("编辑成功");
                notifyPublish();
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                ProgressUtil.missCircleProgress();
                showToastMsg(msg);
            }
        });

        NormalMethods.getInstance("goods").editGoods(subscriber
                , productionId, title, Float.parseFloat(retailPrice), Float.parseFloat(wholePrice), 0f, pfNumber, goodsSn, Integer.parseInt(stock), Integer.parseInt(productionTypeId), selectSKUModules, skuModuleList
                , goods_imgs, Integer.parseInt(goodsVideo), Integer.parseInt(goodsVideoImg), descImgs, isNew, videoWH[0], videoWH[1], service_ids, 1, group_retail_price, group_whole_price, group_wholesale, group_number, group_deadline / 1000, group_delivery_time / 1000);
        rxManager.add(subscriber);
    }


    /**
     * Width comes first, then height. MediaPlayer.create returns null when the file cannot be
     * opened, and then {0, 0} is returned. The player is released once measured.
     */
    protected int[] getVideoWidthHeight(File file) {
        MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(file));
        if (mp != null) {
            mp.getDuration();
        }
        int height = mp == null ? 0 : mp.getVideoHeight();
        int width = mp == null ? 0 : mp.getVideoWidth();
        if (mp != null) {
            mp.release();
        }
        return new int[]{width, height};
    }

    /**
     * Same as the File version but for a Uri; submit uses it when the video has a remote address.
     */
    protected int[] getVideoWidthHeight(Uri uri) {
        MediaPlayer mp = MediaPlayer.create(this, uri);
        if (mp != null) {
            mp.getDuration();
        }
        int height = mp == null ? 0 : mp.getVideoHeight();
        int width = mp == null ? 0 : mp.getVideoWidth();
        if (mp != null) {
            mp.release();
        }
        return new int[]{width, height};
    }

    //刷新数据
    private void notifyPublish() {
        // Posts on the org.greenrobot bus, a different bus from the de.greenrobot one this
        // activity registers on for EventVideo.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PublishEventModule());
    }

    /**
     * Checks the strip in mProductionType against its cap, then opens a chooser. The video strip
     * gets the chooser with a photo-merge option, and the other strips get the plain one.
     */
    private void showPicCheck() {
        switch (mProductionType) {
            case Type_Production_Photo:
                // getItemCount includes the add tile only while below the cap, so this compares
                // the tile count, not the item count, with the maximum.
                if (productionPhotoAdapter.getItemCount() > MaxProductionPhoto) {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
            case Type_Production_Video:
                if (productionVideoAdapter.getItemCount() > MaxProductionVideo) {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
            case Type_Production_Video_TopPhoto:
                if (productionVideoTopPhotoAdapter.getItemCount() > MaxProductionVideoTopPhoto) {
                    ToastManager.showShortToast("不能再加了");
                    return;
                }
                break;
        }

        if (mProductionType == Type_Production_Video) {
            PictureCheckDialog2Fragment pictureCheckDialog2Fragment = new PictureCheckDialog2Fragment();
            pictureCheckDialog2Fragment.show(getSupportFragmentManager(), "PictureCheckDialog2Fragment");
            this.getFragmentManager().executePendingTransactions();
            pictureCheckDialog2Fragment.setTakePhotoListener(new PictureCheckDialog2Fragment.onTakePhotoListener() {
                @Override
                public void takePhoto() {
                    // For video, taking a shot opens the recorder, started without a result; its
                    // file comes back through EventVideo.
                    if (mProductionType == Type_Production_Video){
                        startActivity(new Intent(GroupGoodsEditActivity.this, RecodeActivity.class));
                    }else
                    selectpicfromsys();
                }

                @Override
                public void takePicker() {
                    if (mProductionType == Type_Production_Video) {
                        selectVideoFromAlbum();
                    } else
                        selectPhotoFromAlbum();
                }

                @Override
                public void makeVideoFromPhotoMerge() {
                    // The merge option opens the multi-photo selector in video mode;
                    // onActivityResult then passes the chosen photos to PhotoMergeActivity.
                    selectPhotoFromAlbum();
                }
            });
        } else {
            PictureCheckDialogFragment pictureCheckDialogFragment = new PictureCheckDialogFragment();
            pictureCheckDialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
            this.getFragmentManager().executePendingTransactions();
            pictureCheckDialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
                @Override
                public void takePhoto() {
                    if (mProductionType == Type_Production_Video){
                        startActivity(new Intent(GroupGoodsEditActivity.this, RecodeActivity.class));
                    }else
                    selectpicfromsys();
                }

                @Override
                public void takePicker() {
                    if (mProductionType == Type_Production_Video) {
                        selectVideoFromAlbum();
                    } else
                        selectPhotoFromAlbum();
                }
            });
        }
    }


    /*
    重设上传提示
     */
    protected void resetLoadInfo(int listSize, int fileListSize, TextView tvInfo, String maxInfo) {

        // For example, 5 items with 2 pids show "2/5". When all items are uploaded, or the strip
        // is empty, the hint maxInfo is shown.
        if (listSize > 0) {
            if (fileListSize < listSize) {
                tvInfo.setText(fileListSize + "/" + listSize);
            } else {
                tvInfo.setText(maxInfo);
            }
        } else {
            tvInfo.setText(maxInfo);
        }
    }

    /**
     * Request codes for startActivityForResult. CameraPhotoRequestCode also serves as the result
     * code that marks camera results in onActivityResult.
     */
    private static final int SelectVideoRequestCode = 10010;
    private static final int SelectVideoTopPhotoRequestCode = 10012;
    private static final int SelectPhotoRequestCode = 100;
    private static final int SelectPhotoDetailRequestCode = 101;
    private static final int SelectPhotoVideoRequestCode = 102;
    private static final int CameraPhotoRequestCode = 5505;
    private static final int CameraPhotoDetailRequestCode = 5506;
    private static final int CameraVideoTopPhotoRequestCode = 5507;

    /**
     * Values for mProductionType, one per strip.
     */
    private static final int Type_Production_PhotoDetail = 1;
    private static final int Type_Production_Photo = 2;
    private static final int Type_Production_Video = 3;
    private static final int Type_Production_Video_TopPhoto = 4;


    /**
     * Item caps per strip; getItemCount, showPicCheck and selectPhotoFromAlbum compare against
     * these.
     */
    private static final int MaxProductionPhoto = 5;
    private static final int MaxProductionVideo = 1;
    private static final int MaxProductionVideoTopPhoto = 1;

    //选择视频
    public void selectVideoFromAlbum() {
        // The result comes back as SelectVideoRequestCode, and GetPathFromUri turns its uri into a
        // local path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SelectVideoRequestCode);
    }

    //选择照片，根据不同的ProductionType选择不同的函数
    public void selectPhotoFromAlbum() {
        switch (mProductionType) {
            case Type_Production_Photo:
                // Remaining slots are the cap minus the tiles plus the add tile: 2 photos give 3
                // tiles, and 5 - 3 + 1 = 3 more.
                int photoSelectLimit = MaxProductionPhoto - productionPhotoAdapter.getItemCount() + 1;
                if (photoSelectLimit > 0) {
                    MultiImageSelector.create(GroupGoodsEditActivity.this).showCamera(false).count(photoSelectLimit).multi().start(GroupGoodsEditActivity.this, SelectPhotoRequestCode);
                } else {
                    ToastManager.showShortToast("不能再加了");
                }
                break;
            case Type_Production_PhotoDetail:
                MultiImageSelector.create(GroupGoodsEditActivity.this).showCamera(false).count(9).multi().start(GroupGoodsEditActivity.this, SelectPhotoDetailRequestCode);
                break;
            case Type_Production_Video:
                // In video mode up to 20 photos can be picked, with the camera shown, for merging
                // into a video.
                MultiImageSelector.create().showCamera(true).count(20).multi().start(GroupGoodsEditActivity.this, SelectPhotoVideoRequestCode);
                break;
            case Type_Production_Video_TopPhoto:
                // A cover is a single image.
                MultiImageSelector.create(GroupGoodsEditActivity.this).showCamera(false).single().start(GroupGoodsEditActivity.this, SelectVideoTopPhotoRequestCode);
                break;
        }
    }

    //拍照，根据不同的ProductionType使用不同的请求码
    public void selectpicfromsys() {
        // There is no video case; the recorder is launched from showPicCheck instead.
        switch (mProductionType) {
            case Type_Production_Photo:
                startActivityForResult(new Intent(GroupGoodsEditActivity.this, Camera2RecordActivity.class), CameraPhotoRequestCode);
                break;
            case Type_Production_PhotoDetail:
                startActivityForResult(new Intent(GroupGoodsEditActivity.this, Camera2RecordActivity.class), CameraPhotoDetailRequestCode);
                break;
            case Type_Production_Video_TopPhoto:
                startActivityForResult(new Intent(GroupGoodsEditActivity.this, Camera2RecordActivity.class), CameraVideoTopPhotoRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results are recognized by a result code equal to CameraPhotoRequestCode rather
        // than RESULT_OK, and the request code then picks the strip. The returned uri becomes a
        // path through getFilePathFromData.
        if (resultCode == CameraPhotoRequestCode) {
            switch (requestCode) {
                case CameraPhotoRequestCode:
                    Uri iduser = data.getData();
                    productionPhotoAdapter.addData(new FileModule(getFilePathFromData(iduser)));
                    break;
                case CameraPhotoDetailRequestCode:
                    Uri pic = data.getData();
                    productionDetailAdapter.addData(new FileModule(getFilePathFromData(pic)));
                    break;
                case CameraVideoTopPhotoRequestCode:
                    Uri topuri = data.getData();
                    productionVideoTopPhotoAdapter.addData(new FileModule(getFilePathFromData(topuri)));
                    break;
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //商品添加
                case SelectVideoRequestCode:
                    String path = GetPathFromUri.getPath(this, data.getData());
                    productionVideoAdapter.addData(new FileModule(path));
                    break;
                case SelectVideoTopPhotoRequestCode:
                    List<String> mSelectTopList = data.getStringArrayListExtra("select_result");
                    // Each selected path is turned into a uri by GetUri and back into a file path
                    // before addData.
                    for (int i = 0; i < mSelectTopList.size(); i++) {
                        Uri uri = GetUri.getUri(this, mSelectTopList.get(i));
                        productionVideoTopPhotoAdapter.addData(new FileModule(getFilePathFromData(uri)));
                    }
                    break;
                case SelectPhotoRequestCode:
                    List<String> mSelectList = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectList.size(); i++) {
                        Uri uri = GetUri.getUri(this, mSelectList.get(i));
                        productionPhotoAdapter.addData(new FileModule(getFilePathFromData(uri)));
                    }
                    break;
                case SelectPhotoDetailRequestCode:
                    List<String> mSelectListPhoto = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectListPhoto.size(); i++) {
                        Uri uri = GetUri.getUri(this, mSelectListPhoto.get(i));
                        productionDetailAdapter.addData(new FileModule(getFilePathFromData(uri)));
                    }
                    break;
                case SelectPhotoVideoRequestCode:
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    // The selected photos go to PhotoMergeActivity, started without a result.
                    Intent intent = new Intent(this, PhotoMergeActivity.class);
                    intent.putStringArrayListExtra("data", photos);
                    startActivity(intent);
                    break;
                case SKUManagerRequestCode:
                    //接收返回来的sku信息
                    skuModuleList = data.getParcelableArrayListExtra("skuModuleList");
                    selectSKUModules = data.getParcelableArrayListExtra("selectSKUModules");
                    initSoldAllNumber();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Stock is the sum of the selected SKU numbers: 3 and 5 give "8". A null list or a total of 0
     * leaves the field empty, so the stock validation asks for it.
     */
    private void initSoldAllNumber() {
        int number = 0;
        if (selectSKUModules != null) {
            for (SelectSKUModule module : selectSKUModules) {
                number += module.getNumber();
            }
        }
        if (number > 0) {
            tv_sold_status.setText("" + number);
        } else tv_sold_status.setText("");
    }

    /**
     * A null uri gives null. No scheme or the file scheme gives the uri's path. The content scheme
     * gives the DATA column of the first row, and any other scheme gives null. The cursor is
     * closed whether or not a row was found.
     */
    public String getFilePathFromData(Uri data) {
        if (data == null) {
            return null;
        }
        String path = null;
        String scheme = data.getScheme();
        if (scheme == null)
            path = data.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = data.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(data, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    //展示视频
    SingleVideoPlayFragment singleVideoPlayFragment;

    /**
     * Hides the navigation bar while playing. The fragment is added to rl_contain and put on the
     * back stack so missVideoFragment can pop it.
     */
    private void showVideoFragment(String video) {
        m_navigationBar.setVisibility(View.GONE);
        singleVideoPlayFragment = new SingleVideoPlayFragment();
        singleVideoPlayFragment.setSingleVideoPlayFragmentDelegate(new SingleVideoPlayFragment.SingleVideoPlayFragmentDelegate() {
            @Override
            public void close() {
                missVideoFragment();
            }

            @Override
            public void start() {

            }

            @Override
            public void stop() {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("video", video);
        singleVideoPlayFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rl_contain, singleVideoPlayFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the top back-stack entry, which is the video fragment added in showVideoFragment, and
     * shows the bar again.
     */
    private void missVideoFragment() {
        m_navigationBar.setVisibility(View.VISIBLE);
        if (singleVideoPlayFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible video player; only otherwise does it leave the screen.
        if (singleVideoPlayFragment != null && singleVideoPlayFragment.isVisible()) {
            missVideoFragment();
        } else
            super.onBackPressed();
    }

    /**
     * Uses a video thumbnail when one can be made from the path, and otherwise loads the path as
     * an image, as for the cover image of a loaded goods.
     */
    protected void setImageBitmap(ImageView imageView, String path) {
        if (GetPathFromUri.getVideoThumbnail(path) == null) {
            ImageLoaderUtils.displaySmallPhoto(imageView, path);
        } else imageView.setImageBitmap(GetPathFromUri.getVideoThumbnail(path));
    }

    //获取七牛云token
    public void getToken() {
        // Stores the upload token on success. On error the token stays as it was, and later
        // uploads use that value.
        CommonSubscriber<TokenBean> subscriber = new CommonSubscriber<>(new SubscriberListener<TokenBean>() {
            @Override
            public void onNext(TokenBean tokenBean) {
                mtoken = tokenBean.getToken();
            }

            @Override
            public void onError(String message, int code) {
                showToastMsg(message);
            }
        });
        UploadMethods.getInstance().getqiniutoken(subscriber);
        rxManager.add(subscriber);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected boolean isWantControlNetError() {
        return true;
    }


}
