// Stand-in for Minecraft's (ranged) Attribute: default value and bounds.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        // NaN stays NaN here; Minecraft returns the minimum for it.
        return Math.max(min, Math.min(max, value));
    }
}
