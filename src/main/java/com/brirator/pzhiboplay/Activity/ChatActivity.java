/*
 * Opens a one-to-one chat screen. During setNavigation it reads the peer's id, avatar and nickname
 * and the user's own avatar from the launching Intent. onViewCreated shows the nickname as the
 * title. doLogicFunc checks the id, runs loginHXBack and, only on success, adds a ChatFragment to
 * R.id.container. The fragment gets the Intent's extras and a delegate that opens order or goods
 * details from message cards. onNewIntent keeps this screen for the same peer and otherwise
 * finishes it and starts a fresh one with the new Intent.
 */
package com.brirator.pzhiboplay.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderDetailActivity;
import bom.hzxmkuar.pzhiboplay.util.LoginUtils;

import com.common.module.GoodsModule;
import com.common.mvp.BaseMvpActivity;
import com.common.mvp.BasePresenter;
import com.common.utils.SPUtils;
import com.common.utils.SoftHideKeyBoardUtil;
import com.common.widget.navigation.NavigationBar;
import com.common.widget.navigation.WidgetButton;
import com.common.widget.toast.ToastManager;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.ChatFragment;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.brirator.pzhiboplay.R;

public class ChatActivity extends BaseMvpActivity {
    /**
     * 环信相关
     */
    //被聊人的 id
    private String toChatUsername;// 对方用户的Id
    private String toChatUserAvatar; //对方用户的头像地址
    private String toChatUserAvatarMine; //自己的头像地址
    /**
     * Peer nickname from the "nickname" extra. It is the first title shown and may later be
     * replaced by a locally stored nick.
     */
    private String mNickname;

    private NavigationBar navigationBar;
    private WidgetButton btnBack;
    /**
     * Stays null until goToChatView runs, which happens only after loginHXBack reports success.
     */
    private EaseChatFragment chatFragment;

    @Override
    protected BasePresenter createPresenterInstance() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    protected void setNavigation() {
        super.setNavigation();
        // A missing "userId" extra leaves this null, and doLogicFunc then closes the screen.
        toChatUsername = getIntent().getStringExtra("userId"); //对方id
        toChatUserAvatar = getIntent().getStringExtra("userAvatar");//对方头像

        toChatUserAvatarMine = getIntent().getStringExtra("minephoto");//自己头像
        mNickname = getIntent().getStringExtra("nickname");//对方昵称
    }

    @Override
    protected void setStatusBar() {
        SoftHideKeyBoardUtil.assistActivity(((Activity) context));

    }

    /**
     * 重写：处理新的Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        statusContent();
        // Compares the new Intent's peer id with the current one. For example, if the screen is
        // open for "a" and an Intent for "a" arrives, the chat stays as it is. An Intent for "b"
        // finishes this instance and starts a new one, which reads the new extras from scratch.
        String username = intent.getStringExtra("userId");
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onViewCreated() {
        navigationBar = findViewById(R.id.chat_navigation);
        // Initial title taken from the Intent; doLogicFunc may overwrite it.
        navigationBar.setAppWidgeTitle(mNickname);
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
        // TextUtils.isEmpty catches both null and "", so a launch without a peer id shows a toast
        // and exits before any login is attempted.
        if (TextUtils.isEmpty(toChatUsername)) {
            ToastManager.showShortToast("找不到联系对象");
            finish();
            return;
        }
        // The fragment is attached only inside this callback. A failed login closes the screen, so
        // no chat UI appears without a successful loginHXBack.
        LoginUtils.loginHXBack(this, new LoginUtils.LoginHXOKDelegate() {
            @Override
            public void loginFinish(boolean success) {
                if (success) {
                    goToChatView();

                } else {
                    //登录异常的回调
                    ChatActivity.this.finish();
                }
            }
        });
        //返回按钮
        btnBack = new WidgetButton(context);
        btnBack.setBackgroundResource(R.mipmap.icon_back_white);
        navigationBar.setLeftMenu(btnBack);
        // Routes the custom back button through onBackPressed, so it behaves like the system back
        // key.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /*
        判断有用户信息时，设置用户昵称以及导航栏背景
        */
        if (EaseUserUtils.getUserInfo(toChatUsername) != null) {
            EaseUser easeUser = EaseUserUtils.getUserInfo(toChatUsername);
            if (easeUser != null) {
                navigationBar.setAppWidgeTitle(easeUser.getNick());//设置昵称
                navigationBar.setBgImageView(R.mipmap.bg_navigation);//设置导航栏背景
            }
        }


    }

    /**
     * 进入聊天页面的fragment中，自定义属性样式，自己在里去实现跳转
     */
    private void goToChatView() {
        chatFragment = new ChatFragment();
        // The message adapter calls back into this delegate when an order or goods card in the
        // chat is tapped.
        chatFragment.setAutoMessageDelegate(new EaseMessageAdapter.EaseMessageAdapterDelegate() {
            @Override
            public void showOrderDetail(long orderId, int typePerson) {
                // Order details receive the order id and the person type exactly as the adapter
                // reports them, under "orderId" and "type_person".
                Intent toOrder = new Intent(ChatActivity.this, OrderDetailActivity.class);
                toOrder.putExtra("orderId", orderId);
                toOrder.putExtra("type_person", typePerson);
                startActivity(toOrder);
            }

            @Override
            public void toGoodsDetail(GoodsModule goodsModule) {
                GoodsDetailActivity.isLoginAndToGoodsDetail(context, false, goodsModule, null);
            }
        });
        Bundle arguments = new Bundle();//聊天页面传递参
        //对方聊天id
        arguments.putString("userId", toChatUsername);
        //对方头像
        arguments.putString("userAvatar", toChatUserAvatar);
        //自己的头像
        arguments.putString("minephoto", toChatUserAvatarMine);
        //自己的昵称
        arguments.putString("minenickname", getIntent().getStringExtra("minenickname"));
        //对方的昵称
        arguments.putString("nickname", mNickname);
        //附带的多类型消息数据
        if (getIntent().getExtras().containsKey("chatMutiModule")) {
            arguments.putSerializable("chatMutiModule", getIntent().getSerializableExtra("chatMutiModule"));
            arguments.putString("muti_type", getIntent().getStringExtra("muti_type"));
        }


        // The user's own nickname and photo are saved to shared storage before the fragment is
        // added.
        SPUtils.setShareString("minenickname", getIntent().getStringExtra("minenickname"));
        SPUtils.setShareString("minephoto", toChatUserAvatarMine);
        // The fragment receives the launching Intent's full extras, including "userId",
        // "userAvatar", "minephoto", "nickname" and any "chatMutiModule" data.
        chatFragment.setArguments(getIntent().getExtras());

        // Adds rather than replaces. commit() runs the transaction asynchronously on the main
        // thread.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, chatFragment).commit();
    }

}
