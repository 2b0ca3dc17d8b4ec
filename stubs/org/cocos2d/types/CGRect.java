/* Plain stand-in for the cocos2d-android engine: a rectangle from its bottom-left corner. */
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin = CGPoint.zero();
    public CGSize size = CGSize.make(0, 0);

    public static CGRect make(float x, float y, float w, float h) {
        CGRect r = new CGRect();
        r.origin = CGPoint.ccp(x, y);
        r.size = CGSize.make(w, h);
        return r;
    }

    public static CGRect getZero() {
        return make(0, 0, 0, 0);
    }

    /** True when the two areas overlap. */
    public static boolean intersects(CGRect a, CGRect b) {
        return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
            && a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
    }
}
