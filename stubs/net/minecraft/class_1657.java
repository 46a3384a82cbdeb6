// Stand-in for Minecraft's PlayerEntity; a hand holds food of the given value (0: none).
package net.minecraft;

public class class_1657 extends class_1309 {
    public float field_7510;
    public int field_7520, air = 300, mainHandFood, offHandFood;
    public class_1309 vehicle;
    public final class_1702 hungerManager = new class_1702();

    public class_1702 method_7344() { return hungerManager; }
    public int method_5669() { return air; }
    public int method_5748() { return 300; }

    /**
     * Makes a new stack on each call; Minecraft returns the held stack.
     */
    public class_1799 method_5998(class_1268 hand) {
        int food = hand == class_1268.field_5808 ? mainHandFood : offHandFood;
        return new class_1799(new class_1792(food > 0 ? new class_4174(food) : null));
    }
}
