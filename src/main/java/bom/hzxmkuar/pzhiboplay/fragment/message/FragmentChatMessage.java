/*
 * Lists the user's chat conversations from the Hyphenate chat client and lets each row open a
 * chat, be deleted, or show its peer's avatar and nickname. Loading is local and synchronous:
 * initDataFromServer pulls every conversation from the chat manager, keeps their ids in keyList
 * and the conversations in the adapter in the same order, and ends the pull-to-refresh at once.
 * Pull-to-refresh, onResume, a delete and readAll all run that same reload, and doLogicFunc
 * reaches it through autoRefresh. Opening a chat first fetches the current user's profile over the
 * network, so the chat screen gets both sides' nicknames and avatars.
 */
package bom.hzxmkuar.pzhiboplay.fragment.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bom.brirator.pzhiboplay.adapter.BaseEmptyAdapter;
import bom.brirator.pzhiboplay.adapter.BaseRecyclerAdapter;
import bom.brirator.pzhiboplay.viewHolder.message.ChatViewHolder;

import butterknife.BindView;

import com.common.retrofit.entity.result.UserInfoBean;
import com.common.retrofit.methods.UserMethods;
import com.common.retrofit.subscriber.CommonSubscriber;
import com.common.retrofit.subscriber.SubscriberListener;
import com.common.utils.newutils.ProgressUtil;
import com.common.widget.imageview.image.ImageLoaderUtils;
import com.common.widget.toast.ToastManager;
import com.example.live.R;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.brirator.pzhiboplay.Activity.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FragmentChatMessage extends BaseMessageFragment {

    @BindView(com.brirator.pzhiboplay.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds EMConversation items; the row at position i pairs with the id at keyList index i.
     */
    BaseEmptyAdapter baseEmptyAdapter;

    @Override
    protected int getLayoutId() {
        return com.brirator.pzhiboplay.R.layout.fragment_normal_message;
    }

    /**
     * Conversation ids parallel to the adapter's items: binding reads keyList.get(position)
     * together with the adapter item at the same position, so the two must always be cleared,
     * filled and reversed together.
     */
    List<String> keyList;

    @Override
    protected boolean isWantControlNetError() {
        return false;
    }

    @Override
    protected void onViewCreated(View view) {
        keyList = new ArrayList<>();
        // Every row is a ChatViewHolder whose delegate callbacks route avatar lookup, delete and
        // open-chat back into this fragment.
        baseEmptyAdapter = new BaseEmptyAdapter(getContext(), new BaseRecyclerAdapter.NormalAdapterDelegate() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChatViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(com.brirator.pzhiboplay.R.layout.viewholder_message_item, parent, false), new ChatViewHolder.ChatViewDelegate() {
                    @Override
                    public void initAvatarAndNickNameFromServer(String userId, ImageView iv, TextView tv, Handler.Callback callback) {
                        initAvatarAndNickName(userId, iv, tv, callback);
                    }

                    @Override
                    public void deleteItem(String userId, EMConversation emConversation) {
                        // The deletion result only picks the toast; the list reloads afterwards
                        // either way, so a failed delete just redraws the same rows.
                        boolean success = EMClient.getInstance().chatManager().deleteConversation(userId, true);
                        ToastManager.showShortToast(success ? "删除成功" : "删除失败");
                        initDataFromServer(true);
                    }

                    @Override
                    public void toChat(EMConversation emConversation,String[] avatar_nickname) {
                        ProgressUtil.showCircleProgress(getActivity());
                        // The current user's own profile is fetched first because the chat screen
                        // is given the own nickname and photo; the peer's avatar and nickname come
                        // from avatar_nickname at index 0 and 1, the order initAvatarAndNickName
                        // puts in its message.
                        CommonSubscriber commonSubscriber = new CommonSubscriber<UserInfoBean>(new SubscriberListener() {
                            @Override
                            public void onNext(Object o) {
                                ProgressUtil.missCircleProgress();
                                UserInfoBean infoBean= (UserInfoBean) o;
                                Intent intent = new Intent(context, ChatActivity.class);
                                // The peer id is taken from the user name on the conversation's
                                // last message.
                                intent.putExtra("userId", emConversation.getLastMessage().getUserName());
                                intent.putExtra("nickname", avatar_nickname[1]);
                                intent.putExtra("minenickname", infoBean.getNickname());
                                intent.putExtra("userAvatar", avatar_nickname[0]);
                                intent.putExtra("minephoto", infoBean.getFace_path());
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String msg, int code) {
                                // Both outcomes dismiss the spinner shown before the request, so
                                // it never outlives a failed lookup.
                                ProgressUtil.missCircleProgress();
                                ToastManager.showShortToast(msg);
                            }
                        });
                        UserMethods.getInstance().userDetail(commonSubscriber);
                        rxManager.add(commonSubscriber);
                    }
                });
            }

            // Pairs the conversation id at this position with the conversation at the same adapter
            // position, relying on keyList and the adapter having the same order and length.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ChatViewHolder) holder).bindData(keyList.get(position), (EMConversation) baseEmptyAdapter.getItem(position));
            }

            @Override
            public int getItemViewType(int position) {
                // A single row type, so every row is created as a ChatViewHolder.
                return 0;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseEmptyAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataFromServer(true);
            }
        });
        // All conversations arrive in one load, so paging is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void doLogicFunc() {
        // Starts the refresh animation, which fires the listener set in onViewCreated and so runs
        // initDataFromServer(true).
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected void initDataFromServer(boolean refresh) {
        baseEmptyAdapter.clear();
        keyList.clear();
        List<EMConversation> emConversationList = new ArrayList<>();
        EMChatManager emChatManager = EMClient.getInstance().chatManager();
        // Conversations are loaded into the chat manager before getAllConversations is read, so
        // the map reflects what the chat client has stored.
        emChatManager.loadAllConversations();
        Map<String, EMConversation> allConversations = emChatManager.getAllConversations();
        for (Map.Entry<String, EMConversation> cursor : allConversations.entrySet()) {
            keyList.add(cursor.getKey());
            emConversationList.add(cursor.getValue());
        }

        // Both lists are reversed together to keep keyList index i matched to conversation i;
        // entries read as A, B, C become C, B, A in both.
        Collections.reverse(emConversationList);
        Collections.reverse(keyList);
        baseEmptyAdapter.addAll(emConversationList);
        // Ends the refresh animation straight away, since the whole load above runs on the calling
        // thread.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void readAll(MessageDelegate messageDelegate) {
        // The unread count is read right after marking every conversation read and handed to the
        // caller before the list is rebuilt.
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
        messageDelegate.readAllEnd(EMClient.getInstance().chatManager().getUnreadMessageCount());
        initDataFromServer(true);
    }

    @Override
    public void refresh() {
        // Goes through doLogicFunc, so an outside refresh also shows the refresh animation.
        doLogicFunc();
    }


    /**
     * Fills in a blank avatar and the nickname the chat kit knows for the user ("昵称" when none).
     * The callback is invoked directly on the calling thread rather than posted. The message
     * object is {avatar, nickname}.
     */
    private void initAvatarAndNickName(String userId, ImageView iv, TextView tv, Handler.Callback callback) {
        EaseUser user = EaseUserUtils.getUserInfo(userId);
        String nickname = user == null ? "昵称" : user.getNick();
        ImageLoaderUtils.displayCircle(iv, "");
        tv.setText(nickname);
        Message message = new Message();
        message.obj = new String[]{"", nickname};
        callback.handleMessage(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so conversation changes made while another
        // screen was in front appear in the list.
        initDataFromServer(true);
    }
}
