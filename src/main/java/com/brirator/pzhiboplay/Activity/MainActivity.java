/*
 * Runs the app's main screen, a bottom tab bar whose radio buttons are built from a panel
 * configuration and which switches fragments inside one container. doLogicFunc first asks for
 * permissions, which then start a location lookup. It next builds the tabs from a downloaded JSON
 * file, or from the bundled asset if that file is absent. After that it calls the server's system
 * check, which may queue a newer config download and offer an app update. RxBus and EventBus
 * events from elsewhere can select a tab, and the back key must be pressed twice within two
 * seconds to exit.
 */
package com.brirator.pzhiboplay.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import bom.hzxmkuar.pzhiboplay.activity.jump.JumpUtils;
import bom.brirator.pzhiboplay.eventBus.JumpEventModule;
import bom.brirator.pzhiboplay.eventBus.PermissionEventModule;
import bom.hzxmkuar.pzhiboplay.fragment.IndexFragment;
import bom.hzxmkuar.pzhiboplay.fragment.find.FindFragment;
import bom.hzxmkuar.pzhiboplay.module.FloatVideoModule;
import bom.hzxmkuar.pzhiboplay.module.LocalAppPanelModule;
import bom.hzxmkuar.pzhiboplay.service.DownLoadApkService;
import bom.hzxmkuar.pzhiboplay.service.DownLoadFileService;
import bom.hzxmkuar.pzhiboplay.util.BadgerUtils;
import bom.brirator.pzhiboplay.util.DefaultUtil;
import bom.brirator.pzhiboplay.util.PersonUtils;
import bom.brirator.pzhiboplay.util.PushUtils;

import com.amap.api.location.AMapLocation;
import com.common.location.LocationSubscriber;
import com.common.location.RxLocation;
import com.common.module.ImmerseModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.entity.DataCenter;
import com.common.retrofit.entity.result.system_check.AppPanelBottoms;
import com.common.retrofit.entity.result.system_check.AppPanelModule;
import com.common.retrofit.entity.result.system_check.SystemCheckBean;
import com.common.retrofit.entity.result.system_check.SystemCheckChild;
import com.common.retrofit.methods.HomeMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.rxbus.RxBus;
import com.common.rxbus.postevent.RxKeyEvent;
import com.common.utils.ActivityStack;
import com.common.utils.DialogUtils;
import com.common.utils.EmptyUtils;
import com.common.utils.LogUtils;
import com.common.utils.SPUtils;
import com.common.utils.ScreenUtils;
import com.common.utils.StringUtils;
import com.common.utils.newutils.FileUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.common.LoginActivity;
import com.brirator.pzhiboplay.fragment.FourFragment;
import com.brirator.pzhiboplay.fragment.fragment.New_mineFragment;
import com.brirator.pzhiboplay.fragment.fragment.live.Live_Fragment;
import com.brirator.pzhiboplay.utils.APKVersionCodeUtils;
import com.brirator.pzhiboplay.utils.DpUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseMvpActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Type carried by the last RANK_RESULT event; it is copied into the chosen fragment's
     * arguments on every tab switch.
     */
    int live_type;
    private RadioGroup mRadioGroup;
    /**
     * Mirrors the radio group's children in order, so rb[i] pairs with pageFragments.get(i) only
     * because publishPanel appends each button and its fragment together.
     */
    private RadioButton[] rb;
    /**
     * Position in rb and pageFragments of the tab now shown; onCheckedChanged hides the fragment
     * at this position before it moves on.
     */
    private int index;
    /**
     * Public static values that getLocation overwrites as strings on success; a failed lookup
     * leaves these initial values in place.
     */
    public static String mTitles1 = "";
    public static String mLatitude = "30.300436";
    public static String mLongitude = "120.314401";
    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    String url;
    String version;
    /**
     * One name serves both the file read at startup and the target handed to DownLoadFileService,
     * so the next launch reads what was downloaded.
     */
    String fileName = "pgc_sys.json";

    IndexFragment indexFragment;
    Live_Fragment live_fragment;
    FindFragment findFragment;
    FourFragment fourFragment;
    New_mineFragment new_mineFragment;

    private ArrayList<Fragment> pageFragments;
    /**
     * Set only by a RANK_RESULT event with status 3, then passed in fragment arguments and in
     * FloatVideoModule posts for the cart tab.
     */
    ImmerseModule immerseModuleCar;

    /**
     * Sticky delivery hands over a JumpEventModule posted before this activity registered;
     * removing it first stops it being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void jump(JumpEventModule jump) {
        EventBus.getDefault().removeStickyEvent(jump);
        if (!TextUtils.isEmpty(jump.getUrl())) {
            JumpUtils.parseIntentAndJump(this, jump.getUrl(), "");
        }
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this applies the translucent status bar and theme as
        // side effects.
        ScreenUtils.translateStatusBar(((Activity) context));
        setTheme(R.style.TranslucentTheme);
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addFilterActivity(this);
    }

    @Override
    protected void onViewCreated() {
        statusContent();
        // Registration happens here and unregistration in onDestroy; any pending sticky jump event
        // is delivered at this point.
        EventBus.getDefault().register(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.main_rg);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        mRadioGroup.setOnCheckedChangeListener(this);
        PersonUtils.initPersonInfo();
        pageFragments = new ArrayList<>();
        indexFragment = new IndexFragment();
        live_fragment = new Live_Fragment();
        findFragment = new FindFragment();
        fourFragment = new FourFragment();
        new_mineFragment = new New_mineFragment();
        // Sized from the buttons in the inflated layout; publishPanel resizes it after rebuilding
        // the buttons, and initTabLayout fills it.
        rb = new RadioButton[mRadioGroup.getChildCount()];
        // Event handling runs on the main thread because it checks radio buttons; the subscription
        // is kept in rxManager with the request subscribers.
        rxManager.add(RxBus.getDefault().toObservable(RxKeyEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxKeyEvent>() {
                    @Override
                    public void call(final RxKeyEvent rxKeyEvent) {
                        // For RANK_RESULT events the value is a tab tag, so a value of 3 selects
                        // the cart tab, tagged 3, which in turn runs onCheckedChanged.
                        if (EmptyUtils.isNotEventEmpty(rxKeyEvent,"RANK_RESULT")){
                            int status = (int) rxKeyEvent.getValue();
                            // If the cart tab is already current, setChecked(true) on a checked
                            // button fires no change, so the floating video event is posted
                            // directly here.
                            if (status == 3){
                                immerseModuleCar = rxKeyEvent.getImmerseModule();
                                if (Integer.parseInt(String.valueOf(rb[index].getTag())) == 3){
                                    EventBus.getDefault().post(new FloatVideoModule(immerseModuleCar,true));
                                }
                            }
                            // Stored before any button is checked, so the onCheckedChanged that
                            // follows puts the new type into the fragment arguments.
                            live_type = rxKeyEvent.getType();
                            for (RadioButton rb : rb) {
                                if (rb.getTag() != null){
                                    // Tags are stored as Integer, so String.valueOf gives "0" to
                                    // "4" and the parse gets back the tab kind.
                                    if (Integer.parseInt(String.valueOf(rb.getTag())) == status){
                                        rb.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Saves the shop free_status and live online flags to shared preferences, then rebuilds one
     * button for each enabled bottom entry, in the server's order. Each case appends the fragment
     * and its button in one step, which keeps list position and child position aligned. Entries
     * with status 0 drop their fragment, and nid values not listed are ignored.
     */
    private void publishPanel(AppPanelModule appPanelModel) {
        SPUtils.setShareInt("free_status",appPanelModel.getExtend().getShop().getFree_status());
        SPUtils.setShareInt("online", appPanelModel.getExtend().getLive().getOnline());
        mRadioGroup.removeAllViews();
        indexFragment.setAppPanelModule(appPanelModel);
        for (AppPanelBottoms bottoms : appPanelModel.getButtons().getBottom()) {
            switch (bottoms.getNid()) {
                case "home":
                    if (canAddFragment(bottoms)) {
                        pageFragments.add(indexFragment);
                        RadioButton radioButton = createRadioButton(bottoms.getTitle(), R.drawable.home_select);
                        // The tag names the tab kind whatever its position: if home is disabled,
                        // live sits at position 0 but keeps tag 1.
                        radioButton.setTag(0);
                        mRadioGroup.addView(radioButton);
                    } else {
                        missFragment(indexFragment);
                    }
                    break;
                case "live":
                    if (canAddFragment(bottoms)) {
                        pageFragments.add(live_fragment);
                        RadioButton radioButton = createRadioButton(bottoms.getTitle(), R.drawable.live_select);
                        radioButton.setTag(1);
                        mRadioGroup.addView(radioButton);
                    } else {
                        missFragment(live_fragment);
                    }
                    break;
                case "discover":
                    if (canAddFragment(bottoms)) {
                        pageFragments.add(findFragment);
                        RadioButton radioButton = createRadioButton(bottoms.getTitle(), R.drawable.found_select);
                        radioButton.setTag(2);
                        mRadioGroup.addView(radioButton);
                    } else {
                        missFragment(findFragment);
                    }
                    break;
                case "cart":
                    if (canAddFragment(bottoms)) {
                        pageFragments.add(fourFragment);
                        RadioButton radioButton = createRadioButton(bottoms.getTitle(), R.drawable.gwc_select);
                        radioButton.setTag(3);
                        mRadioGroup.addView(radioButton);
                    } else {
                        missFragment(fourFragment);
                    }
                    break;
                case "mine":
                    if (canAddFragment(bottoms)) {
                        pageFragments.add(new_mineFragment);
                        RadioButton radioButton = createRadioButton(bottoms.getTitle(), R.drawable.mine_select);
                        radioButton.setTag(4);
                        mRadioGroup.addView(radioButton);
                    } else {
                        missFragment(new_mineFragment);
                    }
                    break;
            }
        }

        // A fresh array sized to the new button count; initTabLayout then checks the first button,
        // which runs onCheckedChanged and shows the first fragment.
        rb = new RadioButton[mRadioGroup.getChildCount()];
        initTabLayout();
    }

    /**
     * Takes a disabled tab's fragment out of pageFragments so it holds no tab position.
     */
    private void missFragment(Fragment fragment) {
        if (pageFragments.contains(fragment)) {
            pageFragments.remove(fragment);
        }
    }

    /**
     * Any nonzero status, negative ones included, enables the tab.
     */
    private boolean canAddFragment(AppPanelBottoms bottoms) {
        return bottoms.getStatus() != 0;
    }

    /**
     * Builds a tab button with a 22.5dp square icon above its title; a null-bitmap button drawable
     * hides the radio circle. Width 0 with weight 1 shares the row equally among all buttons, and
     * height -1 is MATCH_PARENT.
     */
    private RadioButton createRadioButton(String name, int drawableId) {
        RadioButton radioButton = new RadioButton(this);
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // not be sized.
        drawable.setBounds(new Rect(0, 0, DpUtil.dip2px(this, 22.5f), DpUtil.dip2px(this, 22.5f)));
        radioButton.setCompoundDrawables(null, drawable, null, null);

        // tab titles arrive Base64-encoded
        String name1 = new String(Base64.decode(name.getBytes(), Base64.DEFAULT));

        radioButton.setButtonDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        radioButton.setText(name1);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        radioButton.setTextColor(Color.parseColor("#000000"));
        radioButton.setGravity(Gravity.CENTER);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, -1);
        layoutParams.weight = 1;
        radioButton.setLayoutParams(layoutParams);
        return radioButton;
    }

    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) context, true);
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        // This activity has no presenter.
        return null;
    }

    @Override
    protected void doLogicFunc() {
        // The tab bar is built right after the permission request starts; it does not wait for the
        // user's answer.
        requestCodePermission();
        checkSystemAndPublishPanel();
    }

    private static final int PERMISSION_REQUEST = 1003;

    /**
     * On API 23 and up, asks with request code 1 for whichever contact permissions are missing,
     * then runs HiPermission's multi-permission check. Both the finish and grant callbacks start a
     * location lookup, so getLocation can run more than once.
     */
    private void requestCodePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> contactPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                contactPermissions.add(Manifest.permission.READ_CONTACTS);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                contactPermissions.add(Manifest.permission.WRITE_CONTACTS);
            }
            if (!contactPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        contactPermissions.toArray(new String[0]), 1);
            }
        }
        HiPermission.create(context).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onFinish() {
                getLocation();
            }

            @Override
            public void onDeny(String permission, int requestCode) {
                LogUtils.i("ondeny");
            }

            @Override
            public void onGuarantee(String permission, int requestCode) {
                getLocation();
            }

            @Override
            public void onClose() {
            }
        });
    }

    /**
     * Uses the last known location. On success it writes the coordinates and address into the
     * static fields; on failure it writes fixed values into DataCenter instead and leaves the
     * static fields as they were.
     */
    private void getLocation() {
        RxLocation.get().locateLastKnown(context).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSuccess(AMapLocation aMapLocation) {
                statusContent();
                // An empty result keeps the previous static values.
                if (EmptyUtils.isEmpty(aMapLocation)) {
                    return;
                }

                // Concatenating with "" turns the double into its decimal string form.
                mLongitude = aMapLocation.getLongitude() + "";
                mLatitude = aMapLocation.getLatitude() + "";
                mTitles1 = aMapLocation.getAddress();
            }

            @Override
            public void onLocatedFail(AMapLocation aMapLocation) {
                statusContent();
                DataCenter.getInstance().setLatitude(30.300436);
                DataCenter.getInstance().setLongitude(120.314401);
                DataCenter.getInstance().setCityDirec("江干区");
            }
        });
    }


    /**
     * Builds the tabs synchronously from cached config so the bar exists before any network reply.
     * File lines are joined without newlines, which JSON parsing tolerates.
     */
    private void checkSystemAndPublishPanel() {
        File f = DownLoadFileService.getSysFile(getApplication(), fileName);
        StringBuilder builder = new StringBuilder();
        if (f.exists()) {
            BufferedReader reader = null;
            try {
                FileInputStream fin = new FileInputStream(f);
                reader = new BufferedReader(new InputStreamReader(fin));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // With no downloaded file, as on a first run, the bundled asset of the same name is
            // used.
            builder.append(StringUtils.getLocalJson(context, "pgc_sys.json"));
        }
        // The parsed wrapper's data is the AppPanelModule that publishPanel lays out.
        publishPanel(new Gson().fromJson(builder.toString(), LocalAppPanelModule.class).getData());

        CommonSubscriber<SystemCheckBean> subscriber = new CommonSubscriber<>(new SubscriberListener<SystemCheckBean>() {
            @Override
            public void onNext(SystemCheckBean systemCheckBean) {
                // Only responses whose version terminal is "3" are acted on.
                if (systemCheckBean.getVersion().getTerminal().equals("3")) {
                    String s = SPUtils.getShareString("config_version");
                    // A missing preference is treated as "", so a stored "" against a server value
                    // of "12" differs and starts a download.
                    if (s == null) {
                        s = "";
                    }
                    if (!s.equals(systemCheckBean.getConfig_version())) {
                        // The new config version is saved before the download starts; the version
                        // extra is the field that update() sets.
                        SPUtils.setShareString("config_version", systemCheckBean.getConfig_version());
                        Intent intentService = new Intent(context, DownLoadFileService.class);
                        intentService.putExtra("url", systemCheckBean.getFile());
                        intentService.putExtra("fileName", fileName);
                        intentService.putExtra("version", version);
                        context.startService(intentService);
                    }

                    // This local url shadows the field; only update() copies a url into the field.
                    String url = systemCheckBean.getUrl();
                    judgeUpdate(systemCheckBean.getVersion(), url);
                }
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        rxManager.add(subscriber);
        HomeMethods.getInstance().system_check(subscriber, APKVersionCodeUtils.getVerName(this));
    }

    /**
     * Fetches the panel for the given extend value and rebuilds the tab bar through publishPanel;
     * on error the current tabs stay as they are.
     */
    private void initAppPanel(String extend) {
        CommonSubscriber<AppPanelModule> subscriber = new CommonSubscriber<>(new SubscriberListener<AppPanelModule>() {
            @Override
            public void onNext(AppPanelModule appPanelModel) {
                publishPanel(appPanelModel);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        rxManager.add(subscriber);
        HomeMethods.getInstance().getAppPanel(subscriber, extend);
    }

    /**
     * Does nothing without a download url. An is_force value other than "0" shows the
     * single-button dialog, while "0" shows the two-button variant; both buttons call update.
     */
    private void judgeUpdate(final SystemCheckChild version, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!version.getIs_force().equals("0")) {

                DialogUtils.showSingleDownLoadDialog(this, version.getVer_num(), version.getDescribe(), new DialogUtils.DialogButtonModule("立即更新", new DialogUtils.DialogClickDelegate() {
                    @Override
                    public void click(DialogUtils.DialogButtonModule button) {
                        update(url, version.getVer_num());
                    }
                }));
            } else {
                DialogUtils.showDoubleDownLoadDialog(this, version.getVer_num(), version.getDescribe(), new DialogUtils.DialogButtonModule("立即更新", new DialogUtils.DialogClickDelegate() {
                    @Override
                    public void click(DialogUtils.DialogButtonModule button) {
                        update(url, version.getVer_num());
                    }
                }));
            }
        }
    }

    /**
     * Stores url and version in fields so that startService can read them later. If notifications
     * are disabled, it sends the user to system settings instead of starting the download.
     */
    private void update(String url, String version) {
        this.url = url;
        this.version = version;
        if (!DefaultUtil.isNotificationEnabled(MainActivity.this)) {
            DefaultUtil.wantToSetSystem(this);
        } else {
            startService();
        }
    }


    /**
     * Needs both stored values to be non-empty; the APK goes under the disk cache directory in
     * "/download/".
     */
    private void startService() {
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        if (TextUtils.isEmpty(this.version)) {
            return;
        }
        String path = FileUtils.getDiskCacheDir(MainActivity.this) + "/download/";
        Intent intentService = new Intent(context, DownLoadApkService.class);
        intentService.putExtra("url", this.url);
        intentService.putExtra("path", path);
        intentService.putExtra("version", this.version);
        context.startService(intentService);
    }


    /**
     * Copies the radio group's children into rb in order; publishPanel must have added at least
     * one button, since rb[0] is checked.
     */
    private void initTabLayout() {
        for (int i = 0; i < rb.length; i++) {
            rb[i] = (RadioButton) mRadioGroup.getChildAt(i);
        }
        rb[0].setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel(String data) {
        // A "购物车" string event selects the tab tagged 3; the cast works because tags were set as
        // autoboxed ints.
        if (Objects.equals(data, "购物车")) {
            for (RadioButton rb : rb) {
                if (rb.getTag() != null){
                    if (((Integer) rb.getTag()) == 3) {
                        rb.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Requests one permission on demand. It uses PERMISSION_REQUEST, while the contact request
     * uses code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPermission(PermissionEventModule module) {
        // Below API 23 nothing is requested, and a permission already granted is not asked for
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, module.getWaitPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{module.getWaitPermission()}, PERMISSION_REQUEST);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // If the first press came at 10000 ms, a second at 11500 ms is 1500 ms later, within
            // 2000, so the app exits; one at 12500 ms shows the toast again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出" + getString(R.string.app_name),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            }
            ActivityStack.getInstance().appExit();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any APK download when the activity is destroyed, and unregisters from EventBus to
        // match the registration in onViewCreated.
        stopService(new Intent(context, DownLoadApkService.class));
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PushUtils.goOutAndInitJPush(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PushUtils.judgeJPushAndInit(this);
    }

    /**
     * Finds the position i of the checked button and shows pageFragments.get(i), hiding the
     * fragment at index; the tag then decides the login check, the floating video post and the
     * soft-input callbacks.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Before publishPanel has run there are no fragments to switch.
        if (pageFragments.isEmpty()) {
            return;
        }
        // Resets index when a rebuild left fewer tabs than the old position.
        if (index >= pageFragments.size()){
            index = 0;
        }
        for (int i = 0; i < rb.length; i++) {
            if (rb[i].getId() == checkedId) {
                if (Integer.parseInt(String.valueOf(rb[i].getTag())) == 3 || Integer.parseInt(String.valueOf(rb[i].getTag())) == 4) {
                    // Cart and mine tabs need a login; with UserId 0 it opens LoginActivity and
                    // checks the first tab, which runs this listener again, and returns without
                    // moving index.
                    if (DataCenter.UserId == 0) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        rb[0].setChecked(true);
                        return;
                    }
                }
                Fragment fragment = pageFragments.get(i);
                // The else branch sets arguments before a fragment is first added, so an added
                // fragment already has a Bundle to update.
                if (fragment.isAdded()){
                    fragment.getArguments().putInt("live_type", live_type);
                    fragment.getArguments().putParcelable("immerseModule",immerseModuleCar);
                    transaction.hide(pageFragments.get(index)).show(fragment).commitAllowingStateLoss();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_type", live_type);
                    bundle.putParcelable("immerseModule",immerseModuleCar);
                    fragment.setArguments(bundle);
                    // On the first selection index equals i, so the new fragment is only added,
                    // since there is nothing else to hide.
                    if (pageFragments.get(index) != fragment){
                        transaction.hide(pageFragments.get(index)).add(R.id.main_layout,fragment).commitAllowingStateLoss();
                    }else{
                        transaction.add(R.id.main_layout,fragment).commitAllowingStateLoss();
                    }
                }

                // The cart tab shows the floating video with the stored module; every other tab
                // posts a hide event.
                if (Integer.parseInt(String.valueOf(rb[i].getTag())) == 3) {
                    EventBus.getDefault().post(new FloatVideoModule(immerseModuleCar,true));
                    fourFragment.setVisible(true);
                } else {
                    EventBus.getDefault().post(new FloatVideoModule(false));
                    fourFragment.setVisible(false);
                }
                // Leaving the home tab tells indexFragment soft input is shown, and returning to
                // home tells it soft input is hidden.
                if (Integer.parseInt(String.valueOf(rb[i].getTag())) != 0) {
                    onShowSoftInput();

                } else {
                    onHideSoftInput();
                }
                // Updated last, so the hide calls above still used the previous tab.
                index = i;
            }
        }
    }

    @Override
    protected void onHideSoftInput() {
        super.onHideSoftInput();
        if (indexFragment != null) {
            indexFragment.onInputSoftHide();
        }
    }

    protected void onShowSoftInput() {
        if (indexFragment != null) {
            indexFragment.onInputSoftShow();
        }
    }

    @Override
    protected void onPause() {
        if (DataCenter.UserId != 0) {
            // Badge count adds the Hyphenate unread count to the stored allUnReadNumber; a count
            // of 0 or a logged-out user clears the badge.
            int unReadNumber = EMClient.getInstance().chatManager().getUnreadMessageCount() + SPUtils.getShareInt("allUnReadNumber");
            if (unReadNumber > 0) {
                BadgerUtils.setBadger(MainActivity.this, 1, unReadNumber);
            } else {
                BadgerUtils.clearBadger(MainActivity.this);
            }
        } else {
            BadgerUtils.clearBadger(MainActivity.this);
        }
        super.onPause();
    }
}
