/* Plain stand-in for the cocos2d-android engine: a scene that hands over to another after its duration. */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
    private final float duration;
    private final CCScene inScene;
    private float elapsed;

    private CCFadeTransition(float duration, CCScene inScene) {
        this.duration = duration;
        this.inScene = inScene;
        schedule("tick");
    }

    public static CCFadeTransition transition(float duration, CCScene scene) {
        return new CCFadeTransition(duration, scene);
    }

    public void tick(float dt) {
        elapsed += dt;
        // Until then this scene shows nothing, unlike cocos2d, which fades the old scene out.
        if (elapsed >= duration) CCDirector.sharedDirector().replaceScene(inScene);
    }
}
