/* Plain stand-in for the cocos2d-android engine: a particle emitter that emits nothing. */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCParticleGalaxy extends CCNode {
    private CGPoint gravity = CGPoint.zero();

    public static CCParticleGalaxy node() {
        return new CCParticleGalaxy();
    }

    public void setGravity(CGPoint gravity) {
        this.gravity = CGPoint.ccp(gravity.x, gravity.y);
    }
}
