// Stand-in for Minecraft's LivingEntity, with Thermoo's members (cold below 0, warm above 0).
package net.minecraft;

public class class_1309 {
    public float health = 20, maxHealth = 20, absorption;
    public int armor, temperature, minTemperature = -100, maxTemperature = 100;
    public boolean frozen, hunger, poison, wither;

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public float method_6067() { return absorption; }
    /**
     * Effects are fixed flags in this stub; Minecraft checks the entity's active effects.
     */
    public boolean method_6059(class_1294 effect) { return effect == class_1294.field_5903 ? hunger : effect == class_1294.field_5899 ? poison : wither; }
    public int method_6096() { return armor; }
    public boolean method_32314() { return frozen; }
    public int thermoo$getTemperature() { return temperature; }
    public int thermoo$getMinTemperature() { return minTemperature; }
    public int thermoo$getMaxTemperature() { return maxTemperature; }
    public boolean thermoo$isCold() { return temperature < 0; }
    public boolean thermoo$isWarm() { return temperature > 0; }
}
