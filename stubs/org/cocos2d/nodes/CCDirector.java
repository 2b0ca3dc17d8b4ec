/*
 * Plain stand-in for the cocos2d-android engine: runs one scene, steps it each frame on the main
 * looper and hands it the touches and keys of the attached view. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final long FRAME_MS = 1000 / 60;
    private static final CCDirector shared = new CCDirector();

    private CCGLSurfaceView view;
    private Handler handler;
    private CCScene runningScene;
    private CCMenuItem selectedItem;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, FRAME_MS);
            // Every frame passes a fixed 0.016 s, which is 1000 / 60 cut to 16 ms. cocos2d's
            // director passes the measured time since the last frame.
            for (CCNode n : nodes()) n.step(FRAME_MS / 1000f);
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(CCGLSurfaceView v) {
        view = v;
        handler = new Handler(Looper.getMainLooper());
        view.requestFocus();
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }

    /** The screen's size in pixels. */
    public CGSize winSize() {
        DisplayMetrics m = view.getResources().getDisplayMetrics();
        return CGSize.make(m.widthPixels, m.heightPixels);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    public void replaceScene(CCScene scene) {
        if (runningScene != null) ((CCNode) runningScene).cleanup();
        runningScene = scene;
        selectedItem = null;
    }

    public void end() {
        handler.removeCallbacks(frame);
        replaceScene(null);
        getActivity().finish();
    }

    /** The running scene's nodes in drawing order. */
    private ArrayList<CCNode> nodes() {
        ArrayList<CCNode> out = new ArrayList<>();
        if (runningScene != null) ((CCNode) runningScene).collect(out);
        return out;
    }

    /** Menus first, then the touch-enabled layers, topmost first; y runs up from the bottom. */
    public boolean dispatchTouch(MotionEvent event) {
        CGPoint p = CGPoint.ccp(event.getX(), winSize().height - event.getY());
        int action = event.getActionMasked();
        ArrayList<CCNode> nodes = nodes();
        Collections.reverse(nodes);
        if (action == MotionEvent.ACTION_DOWN) {
            for (CCNode n : nodes) {
                if (n instanceof CCMenuItem && ((CCMenuItem) n).isTouched(p)) {
                    selectedItem = (CCMenuItem) n;
                    return true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP && selectedItem != null) {
            CCMenuItem item = selectedItem;
            selectedItem = null;
            if (item.isTouched(p)) item.activate();
            return true;
        }
        // Only presses and releases reach layers here. cocos2d also delivers moves and cancels
        // through ccTouchesMoved and ccTouchesCancelled.
        for (CCNode n : nodes) {
            if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled()) {
                CCLayer layer = (CCLayer) n;
                if (action == MotionEvent.ACTION_DOWN ? layer.ccTouchesBegan(event)
                        : action == MotionEvent.ACTION_UP && layer.ccTouchesEnded(event)) break;
            }
        }
        return true;
    }

    public boolean dispatchKey(int keyCode, KeyEvent event) {
        ArrayList<CCNode> nodes = nodes();
        Collections.reverse(nodes);
        for (CCNode n : nodes) {
            if (n instanceof CCLayer && ((CCLayer) n).isKeyEnabled() && ((CCLayer) n).ccKeyDown(keyCode, event)) return true;
        }
        return false;
    }
}
