// Stand-in for Minecraft's FoodComponent: the hunger it restores.
package net.minecraft;

public record class_4174(int method_19230) {}
