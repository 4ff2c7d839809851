/*
 * Lets the user choose a carrier from a list bundled in the app's assets, enter a tracking number,
 * and submit both for the order id passed in the launching intent. doLogicFunc reads "wuliu.json"
 * through getJson, parses it into WLBean items, fills two parallel lists and only then builds the
 * picker from them. Tapping the name view opens the picker, and a pick shows the carrier's display
 * name while storing its code in `name`. Tapping the button checks both fields, then sends the
 * request. On success it posts a DeliverFinishEventModule(0) on the default EventBus and closes
 * the screen.
 */
package com.brirator.pzhiboplay.Activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bom.brirator.pzhiboplay.eventBus.DeliverFinishEventModule;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.retrofit.methods.Goods_orderMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.widget.editview.DeleteEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.bean.WLBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WLActivity extends BaseMvpActivity {
    private Button mButton;
    private TextView mName;
    private DeleteEditText mNum;
    private OptionsPickerView YSPickers;
    /**
     * Parallel lists: index i in mList1 (display names) and index i in mList2 (codes) come from
     * the same WLBean, so one picker index can read both.
     */
    private List<String> mList1 = new ArrayList<>();
    private List<String> mList2 = new ArrayList<>();
    /**
     * Code of the chosen carrier. It stays the empty string until a pick is made, and the button
     * handler uses that to refuse submission.
     */
    private String name = "";

    @Override
    protected void startbar() {
        super.startbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliu;
    }

    @Override
    protected BasePresenter createPresenterInstance() {
        return null;
    }

    @Override
    protected void setNavigation() {
        setNavigationBack("物流信息");
    }

    @Override
    protected void onViewCreated() {
        // Shows the content state at once, since this form waits on no request before it can be
        // used.
        statusContent();
        mName = (TextView) findViewById(R.id.name);
        mNum = (DeleteEditText) findViewById(R.id.num);
        mButton = (Button) findViewById(R.id.next);
    }

    /**
     * 读取assets下面的文件
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        // Lines are appended with no separator, so newlines are dropped; this is harmless for
        // JSON. On an IOException it still returns whatever was read so far, which may be an empty
        // string.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the asset stream is released on both the success
            // and the failure path.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void doLogicFunc() {
        attachClickListener(mButton);
        attachClickListener(mName);
        String json = getJson("wuliu.json", this);
        Type jsonType = new TypeToken<List<WLBean>>() {
        }.getType();
        // The parsed order sets the picker order, because both lists are filled by walking this
        // list front to back.
        List<WLBean> list = new Gson().fromJson(json, jsonType);
        for (WLBean bean : list) {
            mList1.add(bean.getName());
            mList2.add(bean.getCom());
        }
        // Must run after the loop, because setPicker is given mList1 and the listener indexes into
        // both lists.
        initYSOptionsPickers();
    }

    /**
     * 初始物流
     */
    private void initYSOptionsPickers() {
        YSPickers = new OptionsPickerView.Builder(context,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked row. For example, picking the third row shows
                        // mList1.get(2) and stores mList2.get(2) as the code sent to the server.
                        mName.setText(mList1.get(options1));
                        name = mList2.get(options1);
                    }
                }).setSubmitText(getString(R.string.app_confirm)).setCancelText(getString(R.string.app_cancel)).build();
        YSPickers.setPicker(mList1);
    }


    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == mButton.getId()) {
            // Each missing field makes the tap do nothing, with no message shown.
            if (name.equals("")) {
                return;
            }
            String num = getEditTextStr(mNum);
            if (num.equals("")) {
                return;
            }
            String id = getIntent().getStringExtra("id");
            goToHttpReqs(id, name, num);
        } else if (view.getId() == mName.getId()) {
            YSPickers.show();
        }
    }


    private void goToHttpReqs(String id, String name, String num) {
        CommonSubscriber<Object> commonSubscriber = new CommonSubscriber<>(new SubscriberListener<Object>() {
            @Override
            public void onNext(Object t) {
                // Tells EventBus subscribers that shipping was submitted before the screen closes.
                // On error the screen stays open and only shows the server message.
                EventBus.getDefault().post(new DeliverFinishEventModule(0));
                finish();
            }

            @Override
            public void onError(String msg, int code) {
                showToastMsg(msg);
            }
        });
        Goods_orderMethods.getInstance().logistics(commonSubscriber, id, name, num);
        rxManager.add(commonSubscriber);
    }
}
