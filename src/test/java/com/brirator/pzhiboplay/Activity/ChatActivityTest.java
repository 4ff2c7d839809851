/*
 * Drives the app through AppDriver under Robolectric to open shop chats from goods, group goods
 * and order screens. It checks the chat peer id, the cards shown in the chat and where tapping
 * them leads. Each test seeds the backend store in the launch callback, logs in by phone number,
 * then taps views by id name or by shown text. Chat state is read back from the Hyphenate client's
 * conversations. The last test plants a received order card in an EMConversation by reflection, so
 * the chat holds a card the user did not send.
 */
package com.brirator.pzhiboplay.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import bom.brirator.pzhiboplay.activity.GoodsDetailActivity;
import bom.brirator.pzhiboplay.activity.GoodsGroupDetailActivity;
import bom.brirator.pzhiboplay.activity.order.OrderDetailActivity;
import bom.hzxmkuar.pzhiboplay.activity.message.MessageActivity;

import com.brirator.pzhiboplay.AppDriver;
import com.brirator.pzhiboplay.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chatting with a shop from a goods detail, a group goods detail, an order row and an order detail;
 * the cards in the chat open their pages; the conversation then shows in the messages' chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Assigned at the start of each test; stop releases it after every test.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Depth-first search from a view for the first shown EditText, so the test can type into the
     * chat without knowing its id; returns null when the tree holds none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        // Children are visited in order, so an earlier shown EditText wins over a later one.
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
        // User 2 collects goods 1, so the collected list holds the goods whose detail page offers
        // tv_kefu; create_time is in seconds.
        app = AppDriver.launch(backend -> {
            JsonObject c = new JsonObject();
            c.addProperty("uid", 2);
            c.addProperty("goods_id", 1);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            backend.store().insert("collections", c);
        });
        // Logs in as the buyer whose rows use uid 2.
        app.logIn("13900139002");
        app.tap("goods_collect");
        app.tap("法式碎花连衣裙");
        app.tap("tv_kefu");
        assertTrue(app.top() instanceof ChatActivity);
        // The peer id is taken from the chat intent so the later SDK lookups use the same key.
        String shop = app.top().getIntent().getStringExtra("userId");
        assertNotNull(app.find("小王女装"));

        input(app.top().getWindow().getDecorView()).setText("这件有M码吗");
        app.tap("发送");
        assertNotNull(app.find("这件有M码吗"));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(shop);
        // Two messages with the typed text last means one message sits before it, and the goods
        // card tapped next is shown in this chat.
        assertEquals(2, conversation.getAllMessages().size());
        assertEquals("这件有M码吗", ((com.hyphenate.chat.EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());

        // Tapping the card's title opens the goods detail again.
        app.tap("法式碎花连衣裙");
        assertTrue(app.top() instanceof GoodsDetailActivity);
        // Four backs unwind goods detail, chat, goods detail and the collected list, leaving the
        // main screen.
        app.back();
        app.back();
        app.back();
        app.back();
        // The messages screen is reached through the msg view on the 购物车 tab.
        app.tap("购物车");
        app.tap("msg");
        assertTrue(app.top() instanceof MessageActivity);
        // The conversation row shows its last message, and opening it passes the shop's nickname
        // in the intent.
        app.tap("这件有M码吗");
        assertTrue(app.top() instanceof ChatActivity);
        assertEquals("小王女装", app.top().getIntent().getStringExtra("nickname"));

        app.back();
        // Climbs from the text view to the first ancestor holding tv_delete, which is the
        // conversation's row.
        View row = app.find("这件有M码吗");
        while (row.findViewById(R.id.tv_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_delete).performClick();
        // Lets the delete request and its toast finish before asserting.
        app.settle();
        assertEquals("删除成功", app.lastToast());
        assertNull(app.find("这件有M码吗"));
        // The conversation is gone from the client as well as from the list.
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get(shop));
    }

    /**
     * Chat peer id from the top screen's intent; only meaningful while ChatActivity is on top.
     */
    private String peer() {
        return app.top().getIntent().getStringExtra("userId");
    }

    @Test
    public void askTheShopFromAGroupGoodsAnOrderAndItsDetailAndOpenTheCards() {
        // Goods 3 is a group goods; order SN7 belongs to user 2 in shop 1 with shop_uid 1, and its
        // single line's sku text is what the order card shows.
        app = AppDriver.launch(backend -> {
            JsonObject c = new JsonObject();
            c.addProperty("uid", 2);
            c.addProperty("goods_id", 3);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            backend.store().insert("collections", c);
            backend.store().insert("orders", JsonParser.parseString(
                    "{\"uid\":2,\"shop_id\":1,\"shop_uid\":1,\"order_sn\":\"SN7\",\"pay_sn\":\"PS7\",\"status\":6,"
                    + "\"pay_status\":1,\"pay_type\":3,\"goods\":[{\"goods_id\":1,\"title\":\"法式碎花连衣裙\",\"goods_img\":\"\","
                    + "\"sku\":\"颜色:红色 尺码:S\",\"num\":1,\"price\":\"159.00\"}],\"total_price\":\"159.00\","
                    + "\"pay_money\":\"159.00\",\"comments\":\"\",\"person\":\"王芳\",\"tel\":\"13900000000\","
                    + "\"address\":\"杭州\",\"is_group\":0,\"group_id\":0,\"create_time\":1716000000}").getAsJsonObject());
        });
        app.logIn("13900139002");
        app.tap("goods_collect");
        app.tap("儿童运动套装");
        assertTrue(app.top() instanceof GoodsGroupDetailActivity);
        app.tap("tv_kefu");
        assertTrue(app.top() instanceof ChatActivity);
        // The group goods chat goes to hx3, while both order entries below go to hx1; the order's
        // shop_uid is 1.
        assertEquals("hx3", peer());
        app.tap("儿童运动套装");
        assertTrue(app.top() instanceof GoodsGroupDetailActivity);
        app.back();
        app.back();
        app.back();
        app.back();

        // The order row's tv_call_kefu opens the chat with a card for that order.
        app.tap("All_dingdan");
        app.tap("tv_call_kefu");
        assertTrue(app.top() instanceof ChatActivity);
        assertEquals("hx1", peer());
        app.tap("颜色:红色 尺码:S");
        assertTrue(app.top() instanceof OrderDetailActivity);
        // The card carries the backend id of SN7 as orderId; the getter falls back to 0 if the
        // extra is missing.
        assertEquals(app.backend.store().find("orders", "order_sn", "SN7").get("id").getAsLong(),
                app.top().getIntent().getLongExtra("orderId", 0));
        // The order detail offers the same chat entry.
        app.tap("tv_call_kefu");
        assertTrue(app.top() instanceof ChatActivity);
        assertEquals("hx1", peer());
    }

    /** An order card as the shop sends it, put into the conversation as received (the stand-in SDK receives nothing). */
    private static void receiveOrderCard(String from, String to, String json) throws Exception {
        // EMMessage's declared constructor taking type, direction, sender, receiver and body is
        // made accessible to build an incoming message directly.
        Constructor<EMMessage> create = EMMessage.class.getDeclaredConstructor(EMMessage.Type.class,
                EMMessage.Direct.class, String.class, String.class, EMMessageBody.class);
        create.setAccessible(true);
        EMMessage message = create.newInstance(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, from, to, new EMTextMessageBody("[订单]"));
        // The muti_type order and json attributes mark the text message as an order card; its
        // plain body is the 订单 label the messages list shows.
        message.setAttribute("muti_type", "order");
        message.setAttribute("json", json);
        // appendMessage is invoked on the sender's conversation, so the card appears in the chat
        // with hx1 as if received.
        Method append = EMConversation.class.getDeclaredMethod("appendMessage", EMMessage.class);
        append.setAccessible(true);
        append.invoke(EMClient.getInstance().chatManager().getConversation(from), message);
    }

    @Test
    public void aReceivedOrderCardWithoutAnOrderIdCanBeTapped() throws Exception {
        app = AppDriver.launch();
        app.logIn("13500135005");
        // The card's msg_info has goodId but no order id; the test checks that tapping its sku
        // line still opens the order detail.
        receiveOrderCard("hx1", "hx5", "{\"msg_type\":\"order\",\"msg_info\":[{\"goodId\":1,\"title\":\"法式碎花连衣裙\","
                + "\"content\":\"颜色:红色 尺码:S\",\"price\":\"159.00\",\"is_group\":0}]}");
        app.tap("购物车");
        app.tap("msg");
        // The conversation row shows the card's body text.
        app.tap("[订单]");
        assertTrue(app.top() instanceof ChatActivity);
        app.tap("颜色:红色 尺码:S");
        assertTrue(app.top() instanceof OrderDetailActivity);
    }
}
