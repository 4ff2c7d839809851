package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.message.MessageActivity;

import com.brirator.pzhiboplay.AppDriver;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chatting with a shop from a goods detail; the conversation then shows in the messages' chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private static EditText input(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void askTheShopFromAGoodsDetailAndOpenTheGoodsCard() {
        app = AppDriver.launch(backend -> {
            JsonObject c = new JsonObject();
            c.addProperty("uid", 2);
            c.addProperty("goods_id", 1);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            backend.store().insert("collections", c);
        });
        app.logIn("13900139002");
        app.tap("goods_collect");
        app.tap("法式碎花连衣裙");
        app.tap("tv_kefu");
        assertTrue(app.top() instanceof ChatActivity);
        String shop = app.top().getIntent().getStringExtra("userId");
        assertNotNull(app.find("小王女装"));

        input(app.top().getWindow().getDecorView()).setText("这件有M码吗");
        app.tap("发送");
        assertNotNull(app.find("这件有M码吗"));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(shop);
        assertEquals(2, conversation.getAllMessages().size());
        assertEquals("这件有M码吗", ((com.hyphenate.chat.EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());

        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof GoodsDetailActivity);
        app.back();
        app.back();
        app.back();
        app.back();
        app.tap("购物车");
        app.tap("msg");
        assertTrue(app.top() instanceof MessageActivity);
        app.tap("这件有M码吗");
        assertTrue(app.top() instanceof ChatActivity);
    }
}
