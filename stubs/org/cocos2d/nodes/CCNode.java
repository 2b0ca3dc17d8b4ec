/*
 * Plain stand-in for the cocos2d-android engine: the node tree, with the actions and the
 * scheduled selectors that CCDirector steps each frame. Nothing is drawn.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    protected final ArrayList<CCNode> children = new ArrayList<>();
    protected final CGSize contentSize = CGSize.make(0, 0);
    /** False for layers, scenes and menus: their position is their origin. */
    protected boolean relativeAnchorPoint = true;

    private CCNode parentNode;
    private int zOrder, tag = -1;
    private final CGPoint position = CGPoint.zero();
    private final CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean paused;
    private final ArrayList<CCAction> actions = new ArrayList<>();
    private final ArrayList<String> selectors = new ArrayList<>();

    public void addChild(CCNode child) {
        addChild(child, 0, -1);
    }

    public void addChild(CCNode child, int z) {
        addChild(child, z, -1);
    }

    public void addChild(CCNode child, int z, int tag) {
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) i--;
        children.add(i, child);
        child.parentNode = this;
        child.zOrder = z;
        child.tag = tag;
    }

    public CCNode getChildByTag(int tag) {
        for (CCNode c : children) if (c.tag == tag) return c;
        return null;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode c : children) {
            c.parentNode = null;
            if (cleanup) c.cleanup();
        }
        children.clear();
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parentNode == null) return;
        parentNode.children.remove(this);
        parentNode = null;
        if (cleanup) cleanup();
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(CGPoint p) {
        setAnchorPoint(p.x, p.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint.x = x;
        anchorPoint.y = y;
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public float getRotation() {
        return rotation;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    /** This node's rectangle in its parent's space (rotation left out). */
    public CGRect getBoundingBox() {
        CGPoint o = origin();
        return CGRect.make(o.x, o.y, contentSize.width * scaleX, contentSize.height * scaleY);
    }

    /** Takes a point of this node's own space through every parent into the scene's space. */
    public CGPoint convertToWorldSpace(float x, float y) {
        for (CCNode n = this; n != null; n = n.parentNode) {
            CGPoint o = n.origin();
            x = o.x + x * n.scaleX;
            y = o.y + y * n.scaleY;
        }
        return CGPoint.ccp(x, y);
    }

    private CGPoint origin() {
        if (!relativeAnchorPoint) return getPosition();
        return CGPoint.ccp(position.x - anchorPoint.x * contentSize.width * scaleX,
                           position.y - anchorPoint.y * contentSize.height * scaleY);
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** Pauses this node alone, not its children. */
    public void pauseSchedulerAndActions() {
        paused = true;
    }

    public void resumeSchedulerAndActions() {
        paused = false;
    }

    /** Calls this node's public method of that name with the frame's dt each frame. */
    public void schedule(String selector) {
        selectors.add(selector);
    }

    public void unscheduleAllSelectors() {
        selectors.clear();
    }

    void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode c : children) c.cleanup();
    }

    /** This node and its subtree, parents before children, children in z order. */
    void collect(List<CCNode> out) {
        out.add(this);
        for (CCNode c : children) c.collect(out);
    }

    /** One frame: steps the actions and calls the selectors that are still in place. */
    void step(float dt) {
        if (paused) return;
        for (CCAction a : new ArrayList<>(actions)) {
            if (!actions.contains(a)) continue;
            a.step(dt);
            if (a.isDone()) actions.remove(a);
        }
        for (String s : new ArrayList<>(selectors)) {
            if (selectors.contains(s)) performSelector(this, s, dt);
        }
    }

    /** Calls target's public method of that name that takes as many arguments as given. */
    public static void performSelector(Object target, String name, Object... args) {
        try {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.invoke(target, args);
                    return;
                }
            }
            throw new IllegalArgumentException("No method " + name + " on " + target.getClass());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
