/*
 * Builds and submits a live-room application from a title, a second text field, a start time, a
 * set of goods ids and an uploaded cover image, sending them through Live_roomMethods.addLive. On
 * start it requests an upload token and a server map of allowed hours. The hour keys both build
 * the date-hour picker's warning text and decide whether a picked time is accepted. The goods
 * chooser and the image flow return through onActivityResult: CameraUtils receives the token and a
 * Qiniu completion handler, and the handler stores the returned pid. Submitting only goes ahead
 * once all five values are non-empty.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bom.hzxmkuar.pzhiboplay.three_package.picker_view.CustomTimePickerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.result.TimeBean;
import com.common.retrofit.entity.result.TokenBean;
import com.common.retrofit.methods.Live_roomMethods;
import com.common.retrofit.methods.UploadMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.PictureCheckDialogFragment;
import com.brirator.pzhiboplay.utils.newutils.CameraUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZBSetActivity extends BaseMvpActivity {


    /**
     * mChoose_riqi and mRiqis both open the goods chooser, while mChoose and mYouxiao both open
     * the time picker; mRiqis and mYouxiao also display the current selection.
     */
    private LinearLayout mChoose_riqi, mChoose;
    private TextView mYouxiao, mRiqis;


    /**
     * Hour keys from the server map, kept as strings in map iteration order; onTimeSelect accepts
     * a time only if its hour matches one of these exactly.
     */
    private List<String> list1 = new ArrayList<>();
    /**
     * Map values added in the same order as list1, so index i of each list comes from the same
     * entry.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Hour keys parsed to int and sorted ascending, used only to build hourLabels.
     */
    private int[] mScore;
    /**
     * Space-separated hour list shown in the rejection toast, e.g. keys "20", "8", "14" give " 8时
     * 14时 20时".
     */
    private String hourLabels;

    /**
     * Stays null until the allowed-hours response arrives, so the click handlers check for null
     * before showing it.
     */
    private CustomTimePickerView pvCustomTime;

    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;

    private PictureCheckDialogFragment dialogFragment;

    private File tempFile;
    private ImageView mFace;
    private DeleteEditText mName, mMoney1;
    private Button mNext;

    private UploadManager mUploadManager;

    /**
     * shop_img holds the uploaded image's pid as text and stays empty until an upload succeeds;
     * mIds comes from the goods chooser, mTime is the accepted picker time, and mtoken stays empty
     * until getToken's response.
     */
    private String path = "";
    private String shop_img = "";
    private String mIds = "";
    private String mTime = "";
    private String mtoken = "";

    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;


    @Override
    protected void startbar() {
        super.startbar();


    }

    @Override
    protected void setNavigation() {
        setNavigationBack("直播设置");

    }

    /**
     * No presenter; every request here is made directly with subscribers.
     */
    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_set;
    }

    @Override
    protected void onViewCreated() {
        mFace = (ImageView) findViewById(R.id.add_face);
        mName = (DeleteEditText) findViewById(R.id.name);
        mMoney1 = (DeleteEditText) findViewById(R.id.phone);
        mNext = (Button) findViewById(R.id.next);
        mChoose_riqi = (LinearLayout) findViewById(R.id.choose_riqi);
        mChoose = (LinearLayout) findViewById(R.id.choose);
        mYouxiao = (TextView) findViewById(R.id.youxiao);
        mRiqis = (TextView) findViewById(R.id.riqis);
        // Uploads send 512 KB chunks, files above 1 MB are uploaded in chunks, and the connect and
        // response timeouts are 10 and 60 seconds, all against the fixed zone0 region.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(config);
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mNext);
        attachClickListener(mChoose_riqi);
        attachClickListener(mChoose);
        attachClickListener(mYouxiao);
        attachClickListener(mRiqis);
        attachClickListener(mFace);
        // The two requests run independently, so the picker and the token can arrive in either
        // order.
        gotoHttp();
        getToken();


    }


    /**
     * Stores the upload token for later image results; on error only a toast is shown and mtoken
     * keeps its previous value.
     */
    public void getToken() {
        CommonSubscriber mSubscriber = new CommonSubscriber(new SubscriberListener<TokenBean>(
        ) {
            @Override
            public void onNext(TokenBean response) {
                mtoken=response.getToken();
            }

            @Override
            public void onError(String msg, int code) {
                                showToastMsg(msg);
            }
        });
        UploadMethods.getInstance().getqiniutoken(mSubscriber);
        rxManager.add(mSubscriber);
    }

    /**
     * The response's time field is a JSON object string whose keys are hours; initTime turns it
     * into the picker's allowed hours.
     */
    public void gotoHttp() {
        CommonSubscriber mSubscriber = new CommonSubscriber(new SubscriberListener<TimeBean>(

        ) {
            @Override
            public void onNext(TimeBean response) {
                String live_time = response.getTime();
                initTime(live_time);

            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        Live_roomMethods.getInstance().getlivetime(mSubscriber);
        rxManager.add(mSubscriber);
    }

    /**
     * Parses the hour map, fills list1/list2, sorts the keys for display and only then builds the
     * picker; every key must be an integer string or parseInt throws.
     */
    private void initTime(String time) {

        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        HashMap<String, String> map = gson.fromJson(time, type);
        for (String mapKey : map.keySet()) {
            list1.add(mapKey);
            list2.add(map.get(mapKey));
        }
//排序
        mScore = new int[list1.size()];
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                mScore[i] = Integer.parseInt(list1.get(i));

            }
            // Ascending bubble sort: each pass moves the largest remaining value to the end, so
            // the inner bound shrinks by one per pass.
            for (int i = 0; i < mScore.length - 1; i++) {
                for (int j = 0; j < mScore.length - 1 - i; j++) {
                    if (mScore[j] > mScore[j + 1]) {
                        int temp = mScore[j];
                        mScore[j] = mScore[j + 1];
                        mScore[j + 1] = temp;
                    }
                }
            }
        }
        // Rebuilt from the sorted array so the toast lists hours in ascending order, not map
        // order.
        hourLabels = "";
        for (int i = 0; i < mScore.length; i++) {
            hourLabels = hourLabels + " " + mScore[i] + "时";
        }
        // The picker is created only here, after the allowed hours are known.
        initCustomTimePicker();
    }

    /**
     * The caller passes mTime as riqis and the second text field as phone; on success the screen
     * closes, on error it stays open so the user can retry.
     */
    private void gotoReq(String name, String riqis, String phone, String ids, String shop_img) {
        CommonSubscriber mSubscriber = new CommonSubscriber(new SubscriberListener(
        ) {
            @Override
            public void onNext(Object response) {
                statusContent();
                showToastMsg("提交审核成功");
                finish();


            }

            @Override
            public void onError(String msg, int code) {
                statusContent();
                                showToastMsg(msg);
            }
        });
        Live_roomMethods.getInstance().addLive(mSubscriber, name, riqis, phone, ids, shop_img);
        rxManager.add(mSubscriber);
    }


    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == mNext.getId()) {


            // All five values are required: the two text fields, the accepted time, the goods ids
            // and the pid of a successful image upload.
            if (getEditTextStr(mName).equals("") || mTime.equals("") || getEditTextStr(mMoney1).equals("") || mIds.equals("") || shop_img.equals("")) {
                showToastMsg("请填写完整的信息");

            } else {

                gotoReq(getEditTextStr(mName), mTime, getEditTextStr(mMoney1), mIds, shop_img);
            }
        } else if (v.getId() == mChoose_riqi.getId()) {
            // Request code 22 is the one onActivityResult matches to read the chosen ids.
            Intent intent = new Intent(context, ChooseSPActivity.class);
            startActivityForResult(intent, 22);


        } else if (v.getId() == mRiqis.getId()) {
            Intent intent = new Intent(context, ChooseSPActivity.class);
            startActivityForResult(intent, 22);


        } else if (v.getId() == mChoose.getId()) {

            // Before the hours response arrives the picker is null and the click does nothing.
            if (pvCustomTime != null) {
                pvCustomTime.show();
            }

        } else if (v.getId() == mYouxiao.getId()) {

            if (pvCustomTime != null) {
                pvCustomTime.show();
            }
        } else if (v.getId() == mFace.getId()) {

            showPicCheck();


        }

    }

    private void initCustomTimePicker() {

        // startDate is rebuilt from the current year, month, day, hour and minute, so nothing
        // earlier than the current minute can be chosen; the range ends at endDate.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat sdf_now_time_year = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_now_time_month = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_now_time_day = new SimpleDateFormat("dd");
        SimpleDateFormat sdf_now_time_hour = new SimpleDateFormat("HH");
        SimpleDateFormat sdf_now_time_minute = new SimpleDateFormat("mm");
        // The month is reduced by one because Calendar months are zero-based; seconds and
        // milliseconds remain from getInstance.
        startDate.set(Integer.parseInt(sdf_now_time_year.format(new Date(System.currentTimeMillis()))), Integer.parseInt(sdf_now_time_month.format(new Date(System.currentTimeMillis()))) - 1, Integer.parseInt(sdf_now_time_day.format(new Date(System.currentTimeMillis()))), Integer.parseInt(sdf_now_time_hour.format(new Date(System.currentTimeMillis()))), Integer.parseInt(sdf_now_time_minute.format(new Date(System.currentTimeMillis())))
        );
        Calendar endDate = Calendar.getInstance();
        // Month index 1 is February because months are zero-based.
        endDate.set(2038, 1, 1);
        //时间选择器 ，自定义布局
        pvCustomTime = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the hour decides acceptance: a time at 09:30 formats as "09", parses to 9
                // and is checked as "9", so a key written "09" would never match.
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                int time = Integer.parseInt(sdf.format(date));
                if (list1.contains("" + time)) {
                    String j = getTime(date);

                    mYouxiao.setText(j);
                    // The picker closes only on an accepted time; a rejected one leaves it open
                    // and lists the allowed hours.
                    pvCustomTime.dismiss();
                    mTime = j;
                } else {
                    showToastMsg("请在该时间段选择" + hourLabels);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button calls returnData, which delivers the
                        // wheel selection to onTimeSelect above; cancel just closes the picker.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        WheelView hour = (WheelView) v.findViewById(R.id.hour);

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
                .setType(CustomTimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Minute precision, e.g. a time of 14:05 on a given day gives "yyyy-MM-dd 14:05"; this
        // string is both displayed and submitted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Opens the photo source dialog and then sets its listener; either choice hands off to
     * CameraUtils, and the result comes back through onActivityResult.
     */
    private void showPicCheck() {

        dialogFragment = new PictureCheckDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PictureCheckDialogFragment");
        getFragmentManager().executePendingTransactions();
        dialogFragment.setTakePhotoListener(new PictureCheckDialogFragment.onTakePhotoListener() {
            @Override
            public void takePhoto() {
                CameraUtils.useCameraGetPhoto(ZBSetActivity.this);
            }

            @Override
            public void takePicker() {
                CameraUtils.useAlbumGetPhoto(ZBSetActivity.this);
            }

        });
    }


    // 获取图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including the goods chooser's code 22, is passed to CameraUtils first,
        // with the current upload token.
        CameraUtils.getPhotoResult(this,mtoken, requestCode, resultCode, data, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // A successful upload response must carry "url" for display and an integer
                        // "pid", which becomes shop_img for submission.
                        String url = (String) response.get("url");
                        int id = (Integer) response.get("pid");
                        //                        图片获取成功，展示
                        shop_img = id + "";
                        ImageLoaderUtils.displaySmallPhoto(mFace, url);
                    } catch (JSONException e) {
                       showToastMsg("接口格式错误");
                    }
                } else {
                   showToastMsg("上传失败");
                }
            }
        });


        // A cancelled chooser can return null data, and the resulting exception is caught; an
        // empty ids string resets the label to the prompt.
        if (requestCode == 22) {
            try {
                mIds = data.getStringExtra("ids");
                if (mIds.equals("")) {
                    mRiqis.setText("请选择商品");
                } else {
                    mRiqis.setText("已选择");
                }
            } catch (Exception e) {
                // no selection returned
            }
        }
        // The parent handler runs after both result paths.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
