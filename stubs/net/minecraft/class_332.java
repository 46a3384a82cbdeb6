// Stand-in for Minecraft's DrawContext: records each draw as a line.
package net.minecraft;

import java.util.*;

public class class_332 {
    public final List<String> draws = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() { return matrices; }

    /**
     * Ignores textureWidth and textureHeight, which Minecraft needs to map u and v.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        draws.add(String.format("texture %s at %d,%d uv %.0f,%.0f size %dx%d", texture, x, y, u, v, width, height));
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draws.add(String.format("text \"%s\" at %d,%d color %08X scale %.2f", text, x, y, color, matrices.scale()));
        return x + textRenderer.method_1727(text);
    }
}
