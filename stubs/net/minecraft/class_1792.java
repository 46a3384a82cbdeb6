// Stand-in for Minecraft's Item: its food component, null when it is no food.
package net.minecraft;

public record class_1792(class_4174 method_19264) {}
