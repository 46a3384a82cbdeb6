// Stand-in for Minecraft's JumpingMount: a living mount.
package net.minecraft;

public class class_1316 extends class_1309 {
    public int jumpCooldown;

    public int method_45327() { return jumpCooldown; }
}
