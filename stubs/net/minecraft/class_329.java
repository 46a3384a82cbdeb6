// Stand-in for Minecraft's InGameHud: each vanilla part is one draw from icons.png.
package net.minecraft;

public class class_329 {
    private static final class_2960 ICONS = new class_2960("textures/gui/icons.png");
    private final class_310 field_2035;
    private int field_2011;
    private int field_2029;

    public class_329(class_310 client, int scaledWidth, int scaledHeight) {
        field_2035 = client;
        field_2011 = scaledWidth;
        field_2029 = scaledHeight;
    }

    public void method_1753(class_332 ctx, float tickDelta) {
        method_1760(ctx);
        method_1741(ctx);
        if (field_2035.field_1724.vehicle instanceof class_1316 mount) method_1752(mount, ctx, field_2011 / 2 - 91);
        else method_1754(ctx, field_2011 / 2 - 91);
    }

    private class_1657 method_1737() { return field_2035.field_1724; }

    private class_1309 method_1734() { return method_1737().vehicle; }

    private int method_1744(class_1309 mount) { return mount == null ? 0 : Math.min(30, class_3532.method_15386(mount.method_6063() / 2)); }

    /**
     * Armor, food and air are one icon each in this stub, not Minecraft's rows of ten.
     */
    private void method_1760(class_332 ctx) {
        class_1657 player = method_1737();
        int health = class_3532.method_15386(player.method_6032()), lastHealth = health, absorption = class_3532.method_15386(player.method_6067());
        int food = player.method_7344().method_7586(), air = player.method_5669(), maxAir = player.method_5748();
        int left = field_2011 / 2 - 91, right = field_2011 / 2 + 91, top = field_2029 - 39;
        int lines = class_3532.method_15386((player.method_6063() + absorption) / 20), regeneratingHeartIndex = -1;
        int armor = player.method_6096();
        if (armor > 0) ctx.method_25290(ICONS, left, top - 10, 34, 9, 9, 9, 256, 256);
        method_37298(ctx, player, left, top, lines, regeneratingHeartIndex, player.method_6063(), lastHealth, health, absorption, false);
        if (method_1744(method_1734()) == 0) {
            if (food > 0) ctx.method_25290(ICONS, right - 9, top, 52, 27, 9, 9, 256, 256);
            if (air < maxAir) ctx.method_25290(ICONS, right - 9, top - 10, 16, 18, 9, 9, 256, 256);
        }
    }

    /**
     * Draws one heart whatever the health; Minecraft draws a heart for every two points, in rows.
     */
    private void method_37298(class_332 ctx, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex, float maxHealth, int lastHealth, int health, int absorption, boolean blinking) {
        ctx.method_25290(ICONS, x, y, 16, 0, 9, 9, 256, 256);
    }

    private void method_1741(class_332 ctx) {
        class_1309 mount = method_1734();
        if (mount != null && method_1744(mount) > 0) ctx.method_25290(ICONS, field_2011 / 2 + 82, field_2029 - 39, 52, 9, 9, 9, 256, 256);
    }

    private void method_1752(class_1316 mount, class_332 ctx, int x) { ctx.method_25290(ICONS, x, field_2029 - 29, 0, 84, 182, 5, 256, 256); }

    private void method_1754(class_332 ctx, int x) { ctx.method_25290(ICONS, x, field_2029 - 29, 0, 64, 182, 5, 256, 256); }
}
