// Stand-in for Minecraft's MatrixStack: keeps only the scale.
package net.minecraft;

import java.util.*;

public class class_4587 {
    private final Deque<Float> scales = new ArrayDeque<>(List.of(1F));

    public void method_22903() { scales.push(scales.peek()); }
    /**
     * Keeps x only, ignoring y and z.
     */
    public void method_22905(float x, float y, float z) { scales.push(scales.pop() * x); }
    public void method_22909() { scales.pop(); }
    public float scale() { return scales.peek(); }
}
