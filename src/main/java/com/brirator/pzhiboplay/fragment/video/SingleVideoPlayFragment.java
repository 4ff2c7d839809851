/*
 * Plays one video in a full-screen JCVideoPlayerStandard and passes player events to an optional
 * delegate. The video string comes from the "video" entry of the fragment's arguments.
 * onViewCreated finds the player, sets it up, starts it and switches it to full screen. Player
 * stop and start map to the delegate's stop and start, and both back and smallVideo map to close.
 * onDestroyView releases the players.
 */
package com.brirator.pzhiboplay.fragment.video;

import android.os.Bundle;
import android.view.View;

import com.common.mvp.BaseMvpFragment;
import com.common.mvp.BasePresenter;
import com.brirator.pzhiboplay.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class SingleVideoPlayFragment extends BaseMvpFragment {

    JCVideoPlayerStandard mJcVideoPlayerStandard;
    /**
     * Optional; every use is guarded by a null check, so events are simply dropped while it is
     * unset.
     */
    SingleVideoPlayFragmentDelegate singleVideoPlayFragmentDelegate;
    @Override
    protected BasePresenter createPresenterInstance() {
        // There is no presenter, so nothing in this fragment may rely on one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_video;
    }

    @Override
    protected void doLogicFunc() {
        statusContent();
    }

    @Override
    protected void onViewCreated(View view) throws IllegalAccessException {
        // The cast throws ClassCastException if the jc_video view is not a JCVideoPlayerStandard.
        mJcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
        mJcVideoPlayerStandard.setVisibility(View.VISIBLE);
        mJcVideoPlayerStandard.setFocusable(false);
        // getVideoString needs arguments to be set; without them getArguments returns null and the
        // call fails before playback starts.
        mJcVideoPlayerStandard.setUp(getVideoString(), 2, "");
        mJcVideoPlayerStandard.startVideo();
        mJcVideoPlayerStandard.setStopListener(new JCVideoPlayer.OnStopListiner() {
            @Override
            public void onStop() {
                if(singleVideoPlayFragmentDelegate != null){
                singleVideoPlayFragmentDelegate.stop();
                }
                // After the delegate hears about a stop, the player is sent back to full screen.
                mJcVideoPlayerStandard.startWindowFullscreen();

            }

            @Override
            public void onStart() {
                if(singleVideoPlayFragmentDelegate != null){
                    singleVideoPlayFragmentDelegate.start();
                    }
            }
        });
        mJcVideoPlayerStandard.setJcVideoPlayerStandardDelegate(new JCVideoPlayerStandard.JCVideoPlayerStandardDelegate() {
            @Override
            public void back() {
                // back and smallVideo both end in close, so the delegate cannot tell which one
                // happened.
                if(singleVideoPlayFragmentDelegate != null){
                    singleVideoPlayFragmentDelegate.close();
                    }
            }
        });
        mJcVideoPlayerStandard.setJcVideoPlayerDelegate(new JCVideoPlayer.JCVideoPlayerDelegate() {
            @Override
            public void smallVideo() {
                if(singleVideoPlayFragmentDelegate != null){
                    singleVideoPlayFragmentDelegate.close();
                }
            }
        });
          // Full screen is entered right after playback is started and the listeners are set.
          mJcVideoPlayerStandard.startWindowFullscreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // releaseAllVideos is static, so it stops every player and not just this fragment's.
        JCVideoPlayer.releaseAllVideos();

    }

    String getVideoString(){
        Bundle bundle = getArguments();
        // Returns null if the arguments have no "video" key.
        return  bundle.getString("video");
    }

    public interface SingleVideoPlayFragmentDelegate{
        void stop();
        void start();
        void close();
    }

    public void setSingleVideoPlayFragmentDelegate(SingleVideoPlayFragmentDelegate singleVideoPlayFragmentDelegate) {
        this.singleVideoPlayFragmentDelegate = singleVideoPlayFragmentDelegate;
    }

}
