/* Plain stand-in for the cocos2d-android engine: a plain View (no GL) that hands touches and keys to CCDirector. */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return CCDirector.sharedDirector().dispatchTouch(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return CCDirector.sharedDirector().dispatchKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
