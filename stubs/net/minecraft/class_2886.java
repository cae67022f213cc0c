// Stand-in for the game's use-item packet.
package net.minecraft;

public record class_2886(class_1268 hand, int sequence, float yaw, float pitch) {}
