/* Plain stand-in for the cocos2d-android engine: the root of a node tree that CCDirector runs. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    protected CCScene() {
        relativeAnchorPoint = false;
    }

    public static CCScene node() {
        return new CCScene();
    }
}
