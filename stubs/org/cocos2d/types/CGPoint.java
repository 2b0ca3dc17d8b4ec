/* Plain stand-in for the cocos2d-android engine: a point. */
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    public static CGPoint ccp(float x, float y) {
        CGPoint p = new CGPoint();
        p.x = x;
        p.y = y;
        return p;
    }

    public static CGPoint make(float x, float y) {
        return ccp(x, y);
    }

    public static CGPoint zero() {
        return ccp(0, 0);
    }

    public static CGPoint getZero() {
        return ccp(0, 0);
    }

    public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
        return ccp(a.x + b.x, a.y + b.y);
    }
}
