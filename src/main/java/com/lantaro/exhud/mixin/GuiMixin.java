package com.lantaro.exhud.mixin;

import com.lantaro.exhud.ExHUD;
import com.lantaro.exhud.compat.CompatUtil;
import com.lantaro.exhud.ui.HealthBarTexture;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4174;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_329.class, priority = 1)
abstract class GuiMixin {

    /**
     * One width is shared by the health, absorption and temperature bars, so their fills stay in
     * proportion.
     */
    @Unique
    final float MAX_HEALTH_BAR_WIDTH = 78F;

    @Final
    @Shadow
    private class_310 field_2035;
    @Shadow
    private int field_2011;
    @Shadow
    private int field_2029;

    @Shadow
    protected abstract class_1657 method_1737();
    @Shadow
    protected abstract class_1309 method_1734();
    @Shadow
    protected abstract int method_1744(class_1309 mount);

    @Inject(method = "renderVehicleHealth",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;getVehicleMaxHearts(Lnet/minecraft/world/entity/LivingEntity;)I"),
            cancellable = true)
    private void exhud$renderVehicleHealth(class_332 ctx, CallbackInfo ci) {
        // Returning without cancelling lets the vanilla vehicle hearts draw.
        if (!ExHUD.renderCustomHealthbar()) return;
        class_1309 riddenEntity = this.method_1734();

        if (riddenEntity == null) return;

        // Fill in pixels is 78 / max * current, so max 20 and current 10 gives 39. It is capped at
        // 78 when current exceeds max.
        int healthBarWidth = (int) Math.min(MAX_HEALTH_BAR_WIDTH / riddenEntity.method_6063() * riddenEntity.method_6032(), MAX_HEALTH_BAR_WIDTH);

        int x = field_2011 / 2 + 13;
        int y = field_2029 - 37;

        ctx.method_25290(ExHUD.GUI_HEALTH_BARS, x, y, 0, HealthBarTexture.Empty.getYPos(), (int) MAX_HEALTH_BAR_WIDTH, 8, 128, 64);
        if (class_3532.method_15386(riddenEntity.method_6067()) > 0) ctx.method_25290(ExHUD.GUI_HEALTH_BARS, x, y, 0, HealthBarTexture.Absorption.getYPos(), (int) MAX_HEALTH_BAR_WIDTH, 8, 128, 64);
        ctx.method_25290(ExHUD.GUI_HEALTH_BARS, x, y, 0, ExHUD.healthbarTexture(riddenEntity).getYPos(), healthBarWidth, 8, 128, 64);

        String healthbar = ExHUD.FORMAT.format((riddenEntity.method_6032() + riddenEntity.method_6067())) + "/" + ExHUD.FORMAT.format(riddenEntity.method_6063());
        float healthPos = (field_2011 - this.field_2035.field_1772.method_1727(healthbar)) * 0.5f;

        // 10/7 is the inverse of the 0.7 matrix scale below.
        float textScale = 10f / 7f;

        exhud$renderEntityTemperature(ctx, riddenEntity, x, y - 2);

        class_4587 matrices = ctx.method_51448();
        // This push must be paired with the pop below, or the 0.7 scale leaks into later HUD
        // drawing.
        matrices.method_22903();
        matrices.method_22905(0.7f, 0.7f, 0.7f);
        ExHUD.drawBorderedText(ctx, this.field_2035.field_1772, healthbar, textScale, healthPos + 56f, y + 1.5f, 0xFFFFFF, 0x000000);
        matrices.method_22909();
        // Cancelling here skips the vanilla hearts after the custom bar is drawn.
        ci.cancel();
    }

    @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;renderJumpMeter(Lnet/minecraft/world/entity/PlayerRideableJumping;Lnet/minecraft/client/gui/GuiGraphics;I)V"))
    private void exhud$renderMountJumpBar(class_329 instance, class_1316 entity, class_332 ctx, int x, Operation<Void> original) {
        if (ExHUD.renderCustomJumpBar()) {
            // With no player, nothing is drawn and the original meter is not called either.
            if (field_2035.field_1724 != null) {
                float charge = field_2035.field_1724.method_3151();
                // Charge is scaled to 183 pixels, so 0.5 gives 91.
                int chargeWidth = (int)(charge * 183.0F);
                int y = field_2029 - 32 + 5;
                // Renders empty jump bar.
                ctx.method_25290(ExHUD.GUI_LEVEL_BARS, x, y, 0, 9, 182, 3, 256, 16);

                // When this value is positive, the full-width bar replaces the partial fill.
                if (entity.method_45327() > 0) {
                    // Renders charged jump bar.
                    ctx.method_25290(ExHUD.GUI_LEVEL_BARS, x, y, 0, 6, 182, 3, 256, 16);
                } else if (chargeWidth > 0) {
                    // Renders charging jump bar.
                    ctx.method_25290(ExHUD.GUI_LEVEL_BARS, x, y, 0, 12, chargeWidth, 3, 256, 16);
                }
            }
        } else original.call(instance, entity, ctx, x);
    }

    @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;renderExperienceBar(Lnet/minecraft/client/gui/GuiGraphics;I)V"))
    private void exhud$renderExperienceBar(class_329 instance, class_332 ctx, int x, Operation<Void> original) {
        if (ExHUD.renderCustomExperienceBar()) {
            class_1657 player = this.method_1737();

            // The progress fraction maps onto 183 pixels, so 0.5 gives 91.
            int currentExp = (int)(183 * player.field_7510);

            ctx.method_25290(ExHUD.GUI_LEVEL_BARS, field_2011 / 2 - 91, field_2029 - 32 + 5, 0, 0, 182, 3, 256, 16);
            ctx.method_25290(ExHUD.GUI_LEVEL_BARS, field_2011 / 2 - 91, field_2029 - 32 + 5, 0, 3, currentExp, 3, 256, 16);

            if (player.field_7520 > 0) {
                class_327 textRenderer = this.field_2035.field_1772;
                String level = String.valueOf(player.field_7520);
                int levelPos = (field_2011 - textRenderer.method_1727(level)) / 2;
                int y = field_2029 - 31 - 5;
                class_4587 matrices = ctx.method_51448();
                matrices.method_22903();
                // Four black copies offset by one pixel form an outline under the coloured text
                // drawn last.
                ctx.method_51433(textRenderer, level, levelPos + 1, y, 0, false);
                ctx.method_51433(textRenderer, level, levelPos - 1, y, 0, false);
                ctx.method_51433(textRenderer, level, levelPos, y + 1, 0, false);
                ctx.method_51433(textRenderer, level, levelPos, y - 1, 0, false);

                ctx.method_51433(textRenderer, level, levelPos, y, 8453920, false);
                matrices.method_22909();
            }
        } else original.call(instance, ctx, x);
    }

    @ModifyVariable(method = "renderPlayerHealth",
            at = @At(value = "STORE",
            target = "Lnet/minecraft/world/entity/player/Player;getArmorValue()I"),
            ordinal = 11)
    private int exhud$getArmor(int armor) {
        // With zero armor, vanilla draws no armor icons, so the custom "x" count below is the only
        // one shown.
        return ExHUD.renderCustomUtilities() ? 0 : armor;
    }

    @Inject(method = "renderPlayerHealth",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;getPlayerVehicleWithHealth()Lnet/minecraft/world/entity/LivingEntity;"),
            cancellable = true)
    private void exhud$renderStatusBars(class_332 ctx, CallbackInfo ci) {
        if (!ExHUD.renderCustomUtilities()) return;
        class_1309 riddenEntity = this.method_1734();

        // While a mount with a positive value is ridden, the whole status row is cancelled and
        // nothing custom is drawn.
        if (riddenEntity != null) {
            int mountMaxHearts = this.method_1744(riddenEntity);

            if (mountMaxHearts > 0) {
                ci.cancel();
                return;
            }
        }

        class_1657 player = this.method_1737();

        class_1702 hungerManager = player.method_7344();

        // The food level is multiplied by 5 to give a percent, so 17 becomes 85.
        int foodLevel = hungerManager.method_7586() * 5;
        // Air is clamped at 0 before scaling, so 150 of 300 gives 50.
        int airLevel = (int) (100 * Math.max(player.method_5669(), 0F) / player.method_5748());
        int armor = player.method_6096();
        boolean hunger = player.method_6059(class_1294.field_5903);

        ctx.method_25290(ExHUD.VANILLA_GUI_ICONS_TEXTURE, field_2011 / 2 + 12, field_2029 - 38, hunger ? 133 : 16, 27, 9, 9, 256, 256);
        ctx.method_25290(ExHUD.VANILLA_GUI_ICONS_TEXTURE, field_2011 / 2 + 12, field_2029 - 38, hunger ? 88 : 52, 27, 9, 9, 256, 256);

        // Armor icon, shifted left while the air bubble is shown
        ctx.method_25290(ExHUD.VANILLA_GUI_ICONS_TEXTURE, field_2011 / 2 + (airLevel < 100 ? 44 : 50), field_2029 - 38, 34, 9, 9, 9, 256, 256);

        // Render air bubble icon when air is not full
        if (airLevel < 100)
            ctx.method_25290(ExHUD.VANILLA_GUI_ICONS_TEXTURE, field_2011 / 2 + (armor < 10 ? 66 : armor < 100 ? 70 : 76), field_2029 - 38, 16, 18, 9, 9, 256, 256);

        class_1799 mainHandStack = player.method_5998(class_1268.field_5808);
        class_1799 offHandStack = player.method_5998(class_1268.field_5810);

        class_4174 mainHandFoodComponent = mainHandStack.method_7909().method_19264();
        class_4174 offHandFoodComponent = offHandStack.method_7909().method_19264();

        int heldFoodHunger = 0;

        // The main hand takes priority. The off hand is used only when the main hand stack doesn't
        // qualify.
        if (mainHandFoodComponent != null && mainHandStack.method_19267())
            heldFoodHunger = mainHandFoodComponent.method_19230();
        else if (offHandFoodComponent != null && offHandStack.method_19267())
            heldFoodHunger = offHandFoodComponent.method_19230();

        // This projects food after eating the held item, capped at 100. Food 80% plus a value of 6
        // gives 110, shown as 100.
        int projectedFoodLevel = Math.min(100, (foodLevel + (heldFoodHunger * 5)));

        float textScale = 10f / 7f;

        class_4587 matrices = ctx.method_51448();
        matrices.method_22903();
        matrices.method_22905(0.7f, 0.7f, 0.7f);

        // Renders armor
        ExHUD.drawBorderedText(ctx, this.field_2035.field_1772, "x" + armor, textScale, (field_2011 / 2f) + (airLevel < 100 ? 54f : 60f), field_2029 - 36f, 0xFFFFFF, 0x000000);

        // Renders hunger
        if (!ExHUD.enableFoodStat() || foodLevel >= 100 || heldFoodHunger <= 0) {
            ExHUD.drawBorderedText(ctx, this.field_2035.field_1772, foodLevel + "%", textScale, (field_2011 / 2f) + 22f, field_2029 - 36f, 0xFFFFFF, 0x000000);
        } else {
            // The tick steps 0 to 19 every 50 ms, so the pulse repeats each second.
            int tick = (int) ((System.currentTimeMillis() / 50) % 20);
            // Rate swings from 0 to 255. Tick 5 (sin 90°) gives 255 and tick 15 gives 0.
            int rate = (int) ((255.0 * Math.sin(Math.toRadians(18 * tick)) + 255.0) * 0.5);
            int white = 0xFFFFFF;
            int black = 0x000000;

            // Drawing is skipped while alpha is nearly zero.
            if (rate > 8) {
                // Shifting by 24 puts the rate in the alpha byte of an ARGB colour.
                int alpha = (rate << 24) & ~white;

                ExHUD.drawBorderedText(ctx, this.field_2035.field_1772, projectedFoodLevel + "%", textScale, (field_2011 / 2f) + 22f, field_2029 - 36f, white | alpha, black | alpha);
            }
        }

        // Renders remaining air
        if (airLevel < 100)
            ExHUD.drawBorderedText(ctx, this.field_2035.field_1772, airLevel + "%", textScale, (field_2011 / 2f) + (armor < 10 ? 76f : armor < 100 ? 80f : 86f), field_2029 - 36f, 0xFFFFFF, 0x000000);
        matrices.method_22909();
        ci.cancel();
    }

    @Inject(method = "renderHearts", at = @At("HEAD"), cancellable = true)
    private void exhud$renderHearts(class_332 context, class_1657 player, int x, int y, int lines, int regeneratingHeartIndex, float maxHealth, int lastHealth, int health,
                                   int absorption, boolean blinking, CallbackInfo ci) {
        // Returning without cancelling leaves the vanilla hearts in place.
        if (!ExHUD.renderCustomHealthbar()) return;

        // If max health is 0, the division gives NaN, and casting NaN to int yields 0.
        int healthBarWidth = (int) (Math.min((MAX_HEALTH_BAR_WIDTH / player.method_6063()) * player.method_6032(), MAX_HEALTH_BAR_WIDTH));

        context.method_25290(ExHUD.GUI_HEALTH_BARS, x, y + 2, 0, HealthBarTexture.Empty.getYPos(), (int) MAX_HEALTH_BAR_WIDTH, 8, 128, 64); // Empty

        context.method_25290(ExHUD.GUI_HEALTH_BARS, x, y + 2, 0, ExHUD.healthbarTexture(player).getYPos(), healthBarWidth, 8, 128, 64); // Health

        // renders thermoo afflictions
        exhud$renderEntityTemperature(context, player, x, y);

        if (absorption > 0) context.method_25290(ExHUD.GUI_HEALTH_BARS, x, y + 2, 0, HealthBarTexture.Absorption.getYPos(), healthBarWidth, 8, 128, 64); // Absorption

        String healthbar = ExHUD.FORMAT.format((player.method_6032() + player.method_6067())) + "/" + ExHUD.FORMAT.format(player.method_6063());
        float healthPos = (2f * (x + 91f) - this.field_2035.field_1772.method_1727(healthbar)) * 0.5f;

        float textScale = 10f / 7f;

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_22905(0.7f, 0.7f, 0.7f);

        ExHUD.drawBorderedText(context, this.field_2035.field_1772, healthbar, textScale, healthPos - 48f, y + 3.5f, 0xFFFFFF, 0x000000);

        matrices.method_22909();
        ci.cancel();
    }

    @Unique
    private void exhud$renderEntityTemperature(class_332 ctx, class_1309 entity, int x, int y) {
        // Thermoo is checked first because the thermoo$ methods are called only after it.
        if (CompatUtil.isThermooLoaded() && (entity.thermoo$isCold() || entity.thermoo$isWarm())) {
            HealthBarTexture texture = null;
            float afflictionWidth = 0F;

            int minTemp = entity.thermoo$getMinTemperature();
            int maxTemp = entity.thermoo$getMaxTemperature();

            // A non-zero limit guards the division. Cold uses absolute values, so min -100 and
            // temperature -50 give 39.
            if (entity.thermoo$isCold() && minTemp != 0) {
                texture = HealthBarTexture.Cold;

                afflictionWidth = Math.min((MAX_HEALTH_BAR_WIDTH / class_3532.method_15382(minTemp)) * class_3532.method_15382(entity.thermoo$getTemperature()), MAX_HEALTH_BAR_WIDTH);
            } else if (entity.thermoo$isWarm() && maxTemp != 0) {
                texture = HealthBarTexture.Warm;

                // Max 100 and temperature 25 give 19.5, drawn as 19.
                afflictionWidth = Math.min((MAX_HEALTH_BAR_WIDTH / maxTemp) * entity.thermoo$getTemperature(), MAX_HEALTH_BAR_WIDTH);
            }

            // The texture stays null when the matching limit is zero, and then nothing is drawn.
            if (texture != null) ctx.method_25290(ExHUD.GUI_HEALTH_BARS, x, y + 2, 0, texture.getYPos(), (int) afflictionWidth, 8, 128, 64);
        }
    }
}
