// Stand-in for Minecraft's LivingEntity (class_1309), for running the mod without the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public float forwardSpeed, sidewaysSpeed, upwardSpeed, bodyYaw, headYaw, limbAmount, limbPos;
    protected boolean jumping;
    protected class_4095<?> brain;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private float health, movementSpeed;
    private int deathTime;

    // Attributes come from the defaults registered for the type; a type without any cannot be made.
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = standin.DefaultAttributeRegistry.get(type);
        if (defaults == null) throw new IllegalStateException("No default attributes registered for entity type " + type);
        for (class_6880<class_1320> attribute : defaults.getAttributes()) {
            attributes.put(attribute, new class_1324(attribute, defaults.getBaseValue(attribute)));
        }
        health = getMaxHealth();
        brain = createBrain();
    }

    public static class_5132.class_5133 createLivingAttributes() {
        // Minecraft registers more living attributes here, armor and armor toughness among them;
        // this stub has only these three.
        return new class_5132.class_5133().add(class_5134.GENERIC_MAX_HEALTH).add(class_5134.GENERIC_KNOCKBACK_RESISTANCE)
                .add(class_5134.field_23719);
    }

    protected class_4095<?> createBrain() { return new class_4095<>(); }

    public class_4095<?> method_18868() { return brain; }

    // --- attributes and health ---
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Entity " + this + " has no attribute " + attribute);
        return instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(class_5134.GENERIC_MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public boolean isDead() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return super.isAlive() && !isDead(); }

    public boolean method_5643(class_1282 source, float amount) {
        // Unlike Minecraft, the damage source is ignored, and there is no armor reduction or
        // invulnerability period after a hit; only the amount is subtracted.
        if (method_31481() || isDead() || method_37908().field_9236) return false;
        setHealth(health - amount);
        return true;
    }

    public float method_6029() { return movementSpeed; }
    public void method_6125(float speed) { movementSpeed = speed; }
    public void method_6100(boolean jumping) { this.jumping = jumping; }

    /**
     * Always false in this stub; Minecraft reports true while the entity sleeps in a bed.
     */
    public boolean method_6113() { return false; }

    public boolean method_6109() { return false; }
    public float method_17825() { return method_6109() ? 0.5F : 1.0F; }

    @Override
    public float getWidth() { return super.getWidth() * method_17825(); }

    @Override
    public float getHeight() { return super.getHeight() * method_17825(); }

    // --- tick ---
    @Override
    public void tick() {
        double oldX = method_23317(), oldZ = method_23321();
        super.tick();
        if (method_31481()) return;
        method_6007();
        float moved = (float) Math.min(1.0, Math.hypot(method_23317() - oldX, method_23321() - oldZ) * 4.0);
        limbAmount += (moved - limbAmount) * 0.4F;
        limbPos += limbAmount;
        bodyYaw = method_36454();
    }

    // Air runs out with the eyes under water (drowning at -20) and refills by 4 a tick outside;
    // a dead entity is removed after 20 ticks.
    @Override
    public void baseTick() {
        super.baseTick();
        if (isDead()) {
            if (++deathTime >= 20) method_31472();
            return;
        }
        if (isSubmergedInWater()) {
            method_5855(getAir() - 1);
            if (getAir() <= -20) {
                method_5855(0);
                method_5643(method_48923().drown(), 2.0F);
            }
        } else {
            method_5855(Math.min(getAir() + 4, method_5748()));
        }
    }

    // The AI runs (server side), then the jump or swim-up, then travel with the movement input.
    public void method_6007() {
        if (isDead() || method_6113()) {
            forwardSpeed = sidewaysSpeed = upwardSpeed = 0.0F;
            jumping = false;
        } else if (method_6034()) {
            tickNewAi();
        }
        if (jumping) {
            if (method_5816()) method_6010(class_3486.field_15517);
            else if (isOnGround()) jump();
        }
        sidewaysSpeed *= 0.98F;
        forwardSpeed *= 0.98F;
        method_6091(new class_243(sidewaysSpeed, upwardSpeed, forwardSpeed));
    }

    protected void tickNewAi() {
    }

    protected void method_6010(class_6862<class_3611> fluid) {
        method_18799(method_18798().method_1031(0.0, 0.04, 0.0));
    }

    protected void jump() {
        class_243 v = method_18798();
        // A fixed 0.42 here, whereas Minecraft scales jump velocity by the block's jump factor and
        // adds jump boost.
        method_18800(v.field_1352, 0.42, v.field_1350);
    }

    // In water: the input at 0.02, then water drag and a slow sink; else walking or air movement,
    // gravity and air drag. No gravity while noGravity is set.
    public void method_6091(class_243 input) {
        if (method_5799()) {
            method_5724(0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798().multiply(0.8, 0.8, 0.8);
            method_18799(hasNoGravity() ? v : v.method_1031(0.0, -0.005, 0.0));
        } else {
            boolean ground = isOnGround();
            method_5724(ground ? method_6029() : 0.02F, input);
            method_5784(class_1313.field_6308, method_18798());
            class_243 v = method_18798();
            // Fixed ground drag, whereas Minecraft derives it from the slipperiness of the block
            // underneath (0.6 × 0.91 = 0.546 for ordinary blocks), so ice is not modelled.
            double drag = ground ? 0.546 : 0.91;
            method_18800(v.field_1352 * drag, (hasNoGravity() ? v.field_1351 : v.field_1351 - 0.08) * 0.98, v.field_1350 * drag);
        }
    }

    // --- NBT ---
    @Override
    public void method_5652(class_2487 nbt) {
        nbt.putFloat("Health", health);
        nbt.method_10569("DeathTime", deathTime);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) setHealth(nbt.getFloat("Health"));
        deathTime = nbt.method_10550("DeathTime");
    }
}
