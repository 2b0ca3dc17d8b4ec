/* Plain stand-in for the cocos2d-android engine: a layer that may take touches and keys. */
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean touchEnabled, keyEnabled;

    public CCLayer() {
        relativeAnchorPoint = false;
    }

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsKeyEnabled(boolean enabled) {
        keyEnabled = enabled;
    }

    public boolean isKeyEnabled() {
        return keyEnabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
