// Stand-in for Minecraft's AttributeInstance: one attribute's base value on one entity (modifiers are not used).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public void m_22100_(double value) { baseValue = value; }
    public double m_22135_() { return baseValue; }
}
