// Stand-in for Minecraft's Screen: what it shows, as text.
package net.minecraft;

public class class_437 {
    private final String text;

    public class_437(String text) { this.text = text; }

    @Override
    public String toString() { return text; }
}
