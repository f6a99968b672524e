// Stand-in of Minecraft's PoseStack, with translations only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public final class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Pose(0.0D, 0.0D, 0.0D));
    }

    public void pushPose() {
        this.poses.push(last());
    }

    public void popPose() {
        this.poses.pop();
    }

    public void translate(double x, double y, double z) {
        Pose pose = this.poses.pop();
        this.poses.push(new Pose(pose.x() + x, pose.y() + y, pose.z() + z));
    }

    public Pose last() {
        return this.poses.peek();
    }

    /**
     * Only an offset here; the game's Pose holds matrices.
     */
    public record Pose(double x, double y, double z) {
    }
}
